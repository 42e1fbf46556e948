/*
 * Stand-in for the posprinter SDK: the printers attached to the Android device.
 */
package net.posprinter.utils;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.util.ArrayList;
import java.util.List;

public class PosPrinterDev {
    public enum PortType {
        USB
    }

    /** Names of the attached USB devices (UsbManager), or null when there is none. */
    public static List<String> GetUsbPathNames(Context context) {
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (usbManager == null || usbManager.getDeviceList().isEmpty())
            return null;
        List<String> names = new ArrayList<>();
        for (UsbDevice device : usbManager.getDeviceList().values())
            names.add(device.getDeviceName());
        return names;
    }
}
