/*
 * Marks a two-line customer display as present on the three PayPoint platforms and on no others.
 * USB devices are ignored.
 */
package com.brivetor.device.inventory;

import android.content.Context;
import android.hardware.usb.UsbDevice;

import com.brivetor.device.enums.EloPlatform;

class CfdInventory {

    private static final String TAG = CfdInventory.class.getSimpleName();

    private Context context;
    private CfdDevice cfdDevice;

    CfdInventory(Context context) {
        this.context = context;
    }

    void clearInventory() {
        this.cfdDevice = null;
    }
    
    void collectPlatformDevice(EloPlatform platform) {
        switch (platform) {
            case PAYPOINT_1:
            case PAYPOINT_REFRESH:
            case PAYPOINT_2:
                cfdDevice = CfdDevice.TWO_LINE;
                break;
            // Other platforms leave cfdDevice as it was, so only clearInventory resets it.
            default:
                break;
        }
    }

    void collectUsbDevice(UsbDevice usbDevice) {
        // No CFDs are identified by USB device.
    }

    boolean hasCfd() {
        return this.cfdDevice != null;
    }

    CfdSupported getDeviceType() {
        return cfdDevice != null ? cfdDevice.getDeviceType() : null;
    }
}
