package com.brivetor.device.inventory;

/**
 * Cash drawer kinds an inventory reports.
 */
enum CashDrawerSupported {
    GENERIC_VIA_GPIO,
    GENERIC_VIA_PRINTER
}
