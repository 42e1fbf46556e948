/*
 * Tracks a magnetic stripe reader found only by matching a USB vendor ID. Platform information is
 * ignored.
 */
package com.brivetor.device.inventory;

import android.content.Context;
import android.hardware.usb.UsbDevice;

import com.brivetor.device.enums.EloPlatform;

class MsrInventory {

    private static final String TAG = MsrInventory.class.getSimpleName();

    private Context context;
    private MsrDevice msrDevice;

    MsrInventory(Context context) {
        this.context = context;
    }

    void clearInventory() {
        this.msrDevice = null;
    }

    void collectPlatformDevice(EloPlatform platform) {
        // Nothing to collect. MSRs are found by USB device.
    }

    void collectUsbDevice(UsbDevice usbDevice) {
        // A vendor ID that is not recognised keeps the previous match, so the last recognised
        // device wins.
        MsrDevice tmpMsr = MsrDevice.findDevice(usbDevice.getVendorId());
        if (tmpMsr != null) {
            msrDevice = tmpMsr;
        }
    }

    boolean hasMsr() {
        return this.msrDevice != null;
    }

    MsrSupported getDeviceType() {
        return msrDevice != null ? msrDevice.getDeviceType() : null;
    }
}
