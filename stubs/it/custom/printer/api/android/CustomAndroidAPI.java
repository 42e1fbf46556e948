/*
 * Stand-in for the Custom Android printer API's entry point. EnumUsbDevices lists the USB devices
 * attached to the Android device (UsbManager); getPrinterDriverUSB opens a stand-in printer on
 * one of them.
 */
package it.custom.printer.api.android;

import android.app.Activity;
import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import printerout.PrinterOut;

public class CustomAndroidAPI {

    public static UsbDevice[] EnumUsbDevices(Activity activity) throws CustomException {
        UsbManager usbManager = (UsbManager) activity.getSystemService(Context.USB_SERVICE);
        if (usbManager == null)
            throw new CustomException("USB host not available");
        return usbManager.getDeviceList().values().toArray(new UsbDevice[0]);
    }

    public CustomPrinter getPrinterDriverUSB(UsbDevice device, Activity activity) throws CustomException {
        if (device == null)
            throw new CustomException("No device");
        PrinterOut.init(activity);
        String name = device.getProductName();
        return new CustomPrinter(name != null ? name : device.getDeviceName());
    }
}
