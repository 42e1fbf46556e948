package com.brivetor.device.inventory;

import com.brivetor.device.enums.ConnectionType;

/**
 * Printers the inventory knows. The built-in RONGTA printer is found by platform, not by USB id,
 * so it carries no vendor id; its cash drawer is on the platform (see CashDrawerInventory).
 */
enum PrinterDevice {
    RONGTA(PrinterSupported.RONGTA, ConnectionType.BUILT_IN, -1, false, true, 0);

    private final PrinterSupported deviceType;
    private final ConnectionType connectionType;
    private final int vendorId;
    private final boolean chineseModeSupported;
    private final boolean paperOutSupported;
    private final int numCashDrawersSupported;

    PrinterDevice(PrinterSupported deviceType, ConnectionType connectionType, int vendorId,
                  boolean chineseModeSupported, boolean paperOutSupported, int numCashDrawersSupported) {
        this.deviceType = deviceType;
        this.connectionType = connectionType;
        this.vendorId = vendorId;
        this.chineseModeSupported = chineseModeSupported;
        this.paperOutSupported = paperOutSupported;
        this.numCashDrawersSupported = numCashDrawersSupported;
    }

    /**
     * @return the printer with this USB vendor id, or null
     */
    static PrinterDevice findDevice(int vendorId) {
        for (PrinterDevice device : values()) {
            if (device.vendorId == vendorId) {
                return device;
            }
        }
        return null;
    }

    PrinterSupported getDeviceType() {
        return deviceType;
    }

    ConnectionType connectionType() {
        return connectionType;
    }

    boolean isChineseModeSupported() {
        return chineseModeSupported;
    }

    boolean isPaperOutSupported() {
        return paperOutSupported;
    }

    int numCashDrawersSupported() {
        return numCashDrawersSupported;
    }
}
