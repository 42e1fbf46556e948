/*
 * Stand-in for BcrEnableControl of the Elo PayPoint device SDK (not served): how a barcode reader
 * is switched on. No reader is known here, so it has no constants.
 */
package com.brivetor.device.enums;

public enum BcrEnableControl {
}
