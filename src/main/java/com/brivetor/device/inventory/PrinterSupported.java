package com.brivetor.device.inventory;

/**
 * Printer kinds an inventory reports.
 */
enum PrinterSupported {
    RONGTA
}
