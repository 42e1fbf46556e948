package com.brivetor.device.inventory;

/**
 * Magnetic stripe reader kinds an inventory reports; none is known here.
 */
enum MsrSupported {
}
