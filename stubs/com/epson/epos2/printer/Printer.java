/*
 * Stand-in for the Epson ePOS2 SDK's Printer (a device). The add* calls build a job; sendData
 * appends it, in order, to <filesDir>/printer-out/epson.bin (text as sent, other steps as
 * "[step]" lines) and then tells the ReceiveListener on another thread.
 */
package com.epson.epos2.printer;

import android.content.Context;
import android.graphics.Bitmap;

import com.epson.epos2.Epos2Exception;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import printerout.PrinterOut;

public class Printer {
    private static final String BRAND = "epson";

    public static final int FALSE = 0;
    public static final int TRUE = 1;
    public static final int UNKNOWN = -3;
    public static final int PARAM_DEFAULT = -2;

    public static final int MODEL_ANK = 0;

    public static final int ALIGN_LEFT = 0;
    public static final int ALIGN_CENTER = 1;
    public static final int COLOR_1 = 1;
    public static final int MODE_MONO = 0;
    public static final int HALFTONE_DITHER = 0;
    public static final int HRI_BELOW = 2;
    public static final int FONT_A = 0;
    public static final int CUT_FEED = 1;

    public static final int PAPER_OK = 0;
    public static final int PAPER_NEAR_END = 1;
    public static final int PAPER_EMPTY = 2;
    public static final int SWITCH_OFF = 0;
    public static final int SWITCH_ON = 1;
    public static final int NO_ERR = 0;
    public static final int MECHANICAL_ERR = 1;
    public static final int AUTOCUTTER_ERR = 2;
    public static final int UNRECOVER_ERR = 3;
    public static final int AUTORECOVER_ERR = 4;
    public static final int HEAD_OVERHEAT = 0;
    public static final int MOTOR_OVERHEAT = 1;
    public static final int BATTERY_OVERHEAT = 2;
    public static final int WRONG_PAPER = 3;
    public static final int BATTERY_LEVEL_0 = 0;
    public static final int BATTERY_LEVEL_1 = 1;

    private final ByteArrayOutputStream job = new ByteArrayOutputStream();
    private ReceiveListener listener;
    private String target;

    public Printer(int series, int lang, Context context) throws Epos2Exception {
        PrinterOut.init(context);
    }

    public void setReceiveEventListener(ReceiveListener listener) {
        this.listener = listener;
    }

    public void connect(String target, int timeout) throws Epos2Exception {
        if (target == null || target.isEmpty())
            throw new Epos2Exception(Epos2Exception.ERR_PARAM);
        this.target = target;
    }

    public void disconnect() throws Epos2Exception {
        if (target == null)
            throw new Epos2Exception(Epos2Exception.ERR_ILLEGAL);
        target = null;
    }

    public void beginTransaction() throws Epos2Exception {
        if (target == null)
            throw new Epos2Exception(Epos2Exception.ERR_ILLEGAL);
    }

    public void endTransaction() throws Epos2Exception {
        if (target == null)
            throw new Epos2Exception(Epos2Exception.ERR_ILLEGAL);
    }

    public PrinterStatusInfo getStatus() {
        return new PrinterStatusInfo(target != null);
    }

    public void addTextAlign(int align) throws Epos2Exception {
        step("align " + align);
    }

    public void addText(String text) throws Epos2Exception {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        job.write(data, 0, data.length);
    }

    public void addFeedLine(int lines) throws Epos2Exception {
        for (int i = 0; i < lines; i++)
            job.write('\n');
    }

    public void addImage(Bitmap data, int x, int y, int width, int height, int color, int mode,
                         int halftone, double brightness, int compress) throws Epos2Exception {
        step("image " + width + "x" + height);
    }

    public void addBarcode(String data, int type, int hri, int font, int width, int height) throws Epos2Exception {
        step("barcode " + type + " " + data);
    }

    public void addCut(int type) throws Epos2Exception {
        step("cut");
    }

    public void addCommand(byte[] data) throws Epos2Exception {
        job.write(data, 0, data.length);
    }

    public void clearCommandBuffer() {
        job.reset();
    }

    public void sendData(int timeout) throws Epos2Exception {
        if (target == null)
            throw new Epos2Exception(Epos2Exception.ERR_CONNECT);
        PrinterOut.bytes(BRAND, job.toByteArray());
        job.reset();
        final ReceiveListener l = listener;
        if (l != null) {
            final Printer printer = this;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    l.onPtrReceive(printer, 0, new PrinterStatusInfo(true), null);
                }
            }).start();
        }
    }

    private void step(String step) {
        byte[] data = ("\n[" + step + "]\n").getBytes(StandardCharsets.US_ASCII);
        job.write(data, 0, data.length);
    }
}
