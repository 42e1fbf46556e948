/*
 * Stand-in for the Bixolon Android SDK's BixolonPrinter (a printer SDK no registry serves): only
 * the members the app calls. It connects to any valid Bluetooth address or attached USB device
 * and appends what is printed to <filesDir>/printer-out/bixolon.bin (text as sent, other steps as
 * "[step]" lines). It reports to the handler as the app reads it: what 1 with arg1 = state
 * (0 none, 1 connecting, 2 connected), what 5 a toast text under "toast", what 8 when a call made
 * with its last flag true has been printed, and what 10 the attached USB devices (or null).
 */
package com.bixolon.printer;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.HashSet;
import java.util.Set;

import printerout.PrinterOut;

public class BixolonPrinter {
    private static final String BRAND = "bixolon";

    private static final int MESSAGE_STATE_CHANGE = 1;
    private static final int MESSAGE_TOAST = 5;
    private static final int MESSAGE_PRINT_COMPLETE = 8;
    private static final int MESSAGE_USB_DEVICE_SET = 10;
    private static final int STATE_NONE = 0;
    private static final int STATE_CONNECTING = 1;
    private static final int STATE_CONNECTED = 2;

    private final Context context;
    private final Handler handler;
    private boolean connected;

    public BixolonPrinter(Context context, Handler handler, Object looper) {
        this.context = context;
        this.handler = handler;
        PrinterOut.init(context);
    }

    public void findUsbPrinters() {
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        Set<UsbDevice> devices = null;
        if (usbManager != null && !usbManager.getDeviceList().isEmpty())
            devices = new HashSet<>(usbManager.getDeviceList().values());
        handler.obtainMessage(MESSAGE_USB_DEVICE_SET, devices).sendToTarget();
    }

    public void connect(UsbDevice device) {
        open(device != null);
    }

    public void connect(String address) {
        open(address != null && BluetoothAdapter.checkBluetoothAddress(address.toUpperCase()));
    }

    private void open(boolean reachable) {
        state(STATE_CONNECTING);
        if (reachable) {
            connected = true;
            state(STATE_CONNECTED);
        } else {
            Message msg = handler.obtainMessage(MESSAGE_TOAST);
            Bundle data = new Bundle();
            data.putString("toast", "Unable to connect device");
            msg.setData(data);
            msg.sendToTarget();
            state(STATE_NONE);
        }
    }

    public void disconnect() {
        if (connected) {
            connected = false;
            state(STATE_NONE);
        }
    }

    public void printText(String text, int alignment, int attribute, int size, boolean getResponse) {
        if (!connected)
            return;
        PrinterOut.text(BRAND, text);
        done(getResponse);
    }

    public void printBitmap(Bitmap bitmap, int alignment, int width, int level, boolean dither,
                            boolean compress, boolean getResponse) {
        if (!connected)
            return;
        PrinterOut.step(BRAND, "image " + bitmap.getWidth() + "x" + bitmap.getHeight());
        done(getResponse);
    }

    public void print1dBarcode(String data, int barCodeSystem, int alignment, int width, int height,
                               int characterPosition, boolean getResponse) {
        if (!connected)
            return;
        PrinterOut.step(BRAND, "barcode " + barCodeSystem + " " + data);
        done(getResponse);
    }

    public void lineFeed(int lines, boolean getResponse) {
        if (!connected)
            return;
        for (int i = 0; i < lines; i++)
            PrinterOut.text(BRAND, "\n");
        done(getResponse);
    }

    public void cutPaper(boolean getResponse) {
        if (!connected)
            return;
        PrinterOut.step(BRAND, "cut");
        done(getResponse);
    }

    public void kickOutDrawer(int connectorPin) {
        if (connected)
            PrinterOut.step(BRAND, "drawer " + connectorPin);
    }

    public void executeDirectIo(byte[] command, boolean getResponse) {
        if (!connected)
            return;
        PrinterOut.bytes(BRAND, command);
        done(getResponse);
    }

    private void state(int state) {
        handler.obtainMessage(MESSAGE_STATE_CHANGE, state, 0).sendToTarget();
    }

    private void done(boolean getResponse) {
        if (getResponse)
            handler.obtainMessage(MESSAGE_PRINT_COMPLETE).sendToTarget();
    }
}
