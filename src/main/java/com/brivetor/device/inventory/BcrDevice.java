package com.brivetor.device.inventory;

import com.brivetor.device.enums.BcrEnableControl;
import com.brivetor.device.enums.EloPlatform;

/**
 * Barcode readers the inventory recognises by USB vendor id, with what each can do. No reader's
 * id is known here, so none is listed and none is found.
 */
enum BcrDevice {
    ;

    private BcrSupported deviceType;
    private int vendorId;
    private boolean supports2d;
    private boolean supportsKeyboardMode;
    private boolean supportsVComMode;
    private boolean canSetKeyboardMode;
    private boolean canSetVComMode;
    private BcrEnableControl enableControl;

    /**
     * @return the reader with this USB vendor id, or null
     */
    static BcrDevice findDevice(int vendorId) {
        for (BcrDevice device : values()) {
            if (device.vendorId == vendorId) {
                return device;
            }
        }
        return null;
    }

    BcrSupported getDeviceType() {
        return deviceType;
    }

    boolean supports2d() {
        return supports2d;
    }

    boolean supportsKeyboardMode() {
        return supportsKeyboardMode;
    }

    boolean supportsVComMode() {
        return supportsVComMode;
    }

    boolean canSetKeyboardMode() {
        return canSetKeyboardMode;
    }

    boolean canSetVComMode() {
        return canSetVComMode;
    }

    BcrEnableControl enableControl(EloPlatform platform) {
        return enableControl;
    }
}
