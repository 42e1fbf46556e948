package com.brivetor.device.inventory;

/**
 * Barcode reader kinds an inventory reports; none is known here.
 */
enum BcrSupported {
}
