/*
 * Stand-in for the Epson ePOS2 SDK's printer discovery. It reports each USB device attached to
 * the Android device (UsbManager) as a printer with target "USB:<device name>".
 */
package com.epson.epos2.discovery;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.epson.epos2.Epos2Exception;

import printerout.PrinterOut;

public class Discovery {
    public static final int TYPE_ALL = 0;
    public static final int TYPE_PRINTER = 1;
    public static final int FILTER_NONE = 0;
    public static final int FILTER_NAME = 1;

    private static boolean running;

    public static synchronized void start(Context context, FilterOption filterOption, DiscoveryListener listener)
            throws Epos2Exception {
        running = true;
        PrinterOut.init(context);
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (usbManager == null)
            return;
        for (UsbDevice device : usbManager.getDeviceList().values())
            listener.onDiscovery(new DeviceInfo("USB:" + device.getDeviceName()));
    }

    public static synchronized void stop() throws Epos2Exception {
        if (!running)
            throw new Epos2Exception(Epos2Exception.ERR_PROCESSING);
        running = false;
    }
}
