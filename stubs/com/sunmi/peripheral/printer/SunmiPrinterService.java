/*
 * Stand-in for the built-in printer service of Sunmi terminals (a device; the vendor's service is
 * not available here). It accepts what the app prints and appends it to
 * <filesDir>/printer-out/sunmi.bin (see printerout.PrinterOut).
 */
package com.sunmi.peripheral.printer;

import android.content.Context;
import android.graphics.Bitmap;

import printerout.PrinterOut;

public class SunmiPrinterService {
    private static final String BRAND = "sunmi";

    /** Connects to the terminal's printer service. */
    public static SunmiPrinterService bind(Context context) {
        PrinterOut.init(context);
        return new SunmiPrinterService();
    }

    public void printText(String text) {
        PrinterOut.text(BRAND, text);
    }

    public void printBitmap(Bitmap bitmap) {
        PrinterOut.step(BRAND, "image " + bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    public void printBarCode(String data) {
        PrinterOut.step(BRAND, "barcode " + data);
    }

    public void lineWrap(int lines) {
        for (int i = 0; i < lines; i++)
            PrinterOut.text(BRAND, "\n");
    }

    public void cutPaper() {
        PrinterOut.step(BRAND, "cut");
    }

    public void openDrawer() {
        PrinterOut.step(BRAND, "drawer");
    }
}
