package com.brivetor.device.inventory;

/**
 * Customer-facing display kinds an inventory reports.
 */
enum CfdSupported {
    TWO_LINE
}
