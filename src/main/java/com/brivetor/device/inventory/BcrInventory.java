/*
 * Records which barcode reader, if any, is present. It takes the first recognised match from USB
 * vendor IDs and keeps the platform separately. Every capability query returns false or null until
 * a device has been matched.
 */
package com.brivetor.device.inventory;

import android.content.Context;
import android.hardware.usb.UsbDevice;

import com.brivetor.device.enums.BcrEnableControl;
import com.brivetor.device.enums.EloPlatform;

class BcrInventory {

    private static final String TAG = BcrInventory.class.getSimpleName();

    private Context context;
    private BcrDevice bcrDevice;
    private EloPlatform platform;

    BcrInventory(Context context) {
        this.context = context;
    }

    void clearInventory() {
        // Only the device is cleared. The platform survives until collectPlatformDevice runs
        // again.
        this.bcrDevice = null;
    }

    void collectPlatformDevice(EloPlatform platform) {
        this.platform = platform;
    }

    void collectUsbDevice(UsbDevice usbDevice) {
        // A vendor ID that matches no device leaves the earlier match in place, and a later match
        // replaces it, so the last recognised device wins.
        BcrDevice tmpBcr = BcrDevice.findDevice(usbDevice.getVendorId());
        if (tmpBcr != null) {
            bcrDevice = tmpBcr;
        }
    }

    boolean hasBcr() {
        return bcrDevice != null;
    }

    BcrSupported getDeviceType() {
        return bcrDevice != null ? bcrDevice.getDeviceType() : null;
    }
    
    boolean bcrSupports2d() {
        return hasBcr() && bcrDevice.supports2d();
    }
    
    boolean supportsKeyboardMode() {
        return hasBcr() && bcrDevice.supportsKeyboardMode();
    }
    
    boolean supportsVComMode() {
        return hasBcr() && bcrDevice.supportsVComMode();
    }
    
    boolean canSetKeyboardMode() {
        return hasBcr() && bcrDevice.canSetKeyboardMode();
    }
    
    boolean canSetVComMode() {
        return hasBcr() && bcrDevice.canSetVComMode();
    }
    
    BcrEnableControl enableControl() {
        // The platform is null here if collectPlatformDevice was never called.
        return hasBcr() ? bcrDevice.enableControl(platform) : null;
    }
}
