/*
 * Stand-in for EloPlatform of the Elo PayPoint device SDK (not served): the Elo platforms the
 * inventories know.
 */
package com.brivetor.device.enums;

public enum EloPlatform {
    PAYPOINT_1,
    PAYPOINT_2,
    PAYPOINT_REFRESH
}
