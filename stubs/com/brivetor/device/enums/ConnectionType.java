/*
 * Stand-in for ConnectionType of the Elo PayPoint device SDK (not served): how a printer is
 * attached.
 */
package com.brivetor.device.enums;

public enum ConnectionType {
    BUILT_IN,
    USB
}
