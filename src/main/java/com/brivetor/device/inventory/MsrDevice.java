package com.brivetor.device.inventory;

/**
 * Magnetic stripe readers the inventory recognises by USB vendor id. No reader's id is known
 * here, so none is listed and none is found.
 */
enum MsrDevice {
    ;

    private MsrSupported deviceType;
    private int vendorId;

    /**
     * @return the reader with this USB vendor id, or null
     */
    static MsrDevice findDevice(int vendorId) {
        for (MsrDevice device : values()) {
            if (device.vendorId == vendorId) {
                return device;
            }
        }
        return null;
    }

    MsrSupported getDeviceType() {
        return deviceType;
    }
}
