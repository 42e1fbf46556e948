package com.brivetor.device.inventory;

/**
 * Customer-facing displays the inventory knows: the platform's two-line display.
 */
enum CfdDevice {
    TWO_LINE(CfdSupported.TWO_LINE);

    private final CfdSupported deviceType;

    CfdDevice(CfdSupported deviceType) {
        this.deviceType = deviceType;
    }

    CfdSupported getDeviceType() {
        return deviceType;
    }
}
