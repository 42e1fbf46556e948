package com.brivetor.device.inventory;

/**
 * Cash drawers the inventory knows: one on the platform's GPIO, or one driven by the printer.
 */
enum CashDrawerDevice {
    GENERIC_VIA_GPIO(CashDrawerSupported.GENERIC_VIA_GPIO),
    GENERIC_VIA_PRINTER(CashDrawerSupported.GENERIC_VIA_PRINTER);

    private final CashDrawerSupported deviceType;

    CashDrawerDevice(CashDrawerSupported deviceType) {
        this.deviceType = deviceType;
    }

    CashDrawerSupported getDeviceType() {
        return deviceType;
    }
}
