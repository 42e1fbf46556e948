/*
 * Stand-in for the com.zj.usbsdk USB printer SDK (generic "China" USB printers; an SDK no
 * registry serves): only the members the app calls. Devices and permissions go through Android's
 * UsbManager; what is sent is appended to <filesDir>/printer-out/china.bin.
 */
package com.zj.usbsdk;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Handler;

import java.io.UnsupportedEncodingException;

import printerout.PrinterOut;

public class UsbController {
    private static final String BRAND = "china";
    private static final String ACTION_USB_PERMISSION = "com.zj.usbsdk.USB_PERMISSION";

    private final Context context;
    private final Handler handler;
    private final UsbManager usbManager;

    public UsbController(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        this.usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        PrinterOut.init(context);
    }

    /** The attached device with this vendor and product id, or null. */
    public UsbDevice getDev(int vendorId, int productId) {
        if (usbManager == null)
            return null;
        for (UsbDevice device : usbManager.getDeviceList().values())
            if (device.getVendorId() == vendorId && device.getProductId() == productId)
                return device;
        return null;
    }

    public boolean isHasPermission(UsbDevice device) {
        return usbManager != null && usbManager.hasPermission(device);
    }

    public void getPermission(UsbDevice device) {
        Intent intent = new Intent(ACTION_USB_PERMISSION).setPackage(context.getPackageName());
        usbManager.requestPermission(device, PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_MUTABLE));
    }

    /** The printer's status byte; the stand-in printer always reports 0 (ready). */
    public int revByte(UsbDevice device) {
        return 0;
    }

    public void openCashBox(UsbDevice device) {
        PrinterOut.step(BRAND, "drawer");
    }

    public void sendMsg(String msg, String charset, UsbDevice device) {
        try {
            PrinterOut.bytes(BRAND, msg.getBytes(charset));
        } catch (UnsupportedEncodingException e) {
            PrinterOut.text(BRAND, msg);
        }
    }

    public void close() {
        // Nothing stays open between calls.
    }
}
