/*
 * Determines the printer from the platform, where PayPoint 1 and PayPoint Refresh imply a built-in
 * printer, and from USB vendor IDs. Capability queries are answered from the chosen device and
 * return false or null when there is none.
 */
package com.brivetor.device.inventory;

import android.content.Context;
import android.hardware.usb.UsbDevice;

import com.brivetor.device.enums.ConnectionType;
import com.brivetor.device.enums.EloPlatform;

class PrinterInventory {

    private static final String TAG = PrinterInventory.class.getSimpleName();

    private Context context;
    private PrinterDevice printerDevice;
    private int numCashDrawersSupported;

    PrinterInventory(Context context) {
        this.context = context;
    }

    void clearInventory() {
        this.printerDevice = null;
        this.numCashDrawersSupported = 0;
    }

    void collectPlatformDevice(EloPlatform platform) {
        switch (platform) {
            case PAYPOINT_REFRESH:
            case PAYPOINT_1:
                // On these platforms a later collectUsbDevice call with a recognised vendor ID
                // replaces this built-in choice.
                this.printerDevice = PrinterDevice.RONGTA;
                break;
            default:
                break;
        }
    }

    void collectUsbDevice(UsbDevice usbDevice) {
        // A vendor ID that is not recognised leaves any platform or earlier USB choice unchanged.
        PrinterDevice tmpPrinter = PrinterDevice.findDevice(usbDevice.getVendorId());
        if (tmpPrinter != null) {
            printerDevice = tmpPrinter;
        }
    }

    boolean hasPrinter() {
        return this.printerDevice != null;
    }

    int numCashDrawersSupported() {
        return printerDevice.numCashDrawersSupported();
    }
    
    PrinterSupported getDeviceType() {
        return printerDevice != null ? printerDevice.getDeviceType() : null;
    }
    
    boolean isChineseModeSupported() {
        return hasPrinter() && printerDevice.isChineseModeSupported();
    }
    
    boolean isPaperOutSupported() {    
        return hasPrinter() && printerDevice.isPaperOutSupported();
    }
    
    ConnectionType connectionType() {
        return hasPrinter() ? printerDevice.connectionType() : null;
    }
}
