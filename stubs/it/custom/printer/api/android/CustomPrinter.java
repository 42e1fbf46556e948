/*
 * Stand-in for the Custom Android printer API's printer (a device). It appends what it is sent to
 * <filesDir>/printer-out/custom.bin: bytes as sent, other steps as "[step]" lines.
 */
package it.custom.printer.api.android;

import android.graphics.Bitmap;

import printerout.PrinterOut;

public class CustomPrinter {
    private static final String BRAND = "custom";

    private final String printerName;
    private boolean open = true;

    public CustomPrinter(String printerName) {
        this.printerName = printerName;
    }

    public String getPrinterName() {
        return printerName;
    }

    public void printImage(Bitmap image, int alignment, int scaleMode, int width) throws CustomException {
        check();
        PrinterOut.step(BRAND, "image " + image.getWidth() + "x" + image.getHeight());
    }

    public void printBarcode(String code, int type, int moduleWidth, int textPosition, int offset, int height)
            throws CustomException {
        check();
        PrinterOut.step(BRAND, "barcode " + type + " " + code);
    }

    public void writeData(byte[] data) throws CustomException {
        check();
        PrinterOut.bytes(BRAND, data);
    }

    public void cut(int cutType) throws CustomException {
        check();
        PrinterOut.step(BRAND, "cut " + cutType);
    }

    public void close() throws CustomException {
        open = false;
    }

    private void check() throws CustomException {
        if (!open)
            throw new CustomException("Printer closed");
    }
}
