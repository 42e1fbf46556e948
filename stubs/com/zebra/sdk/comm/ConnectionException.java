/*
 * Stand-in for the Zebra Link-OS SDK (a printer SDK no registry serves): only the members the
 * app calls. What the printer is sent goes to <filesDir>/printer-out/zebra.bin.
 */
package com.zebra.sdk.comm;

public class ConnectionException extends Exception {
    public ConnectionException(String message) {
        super(message);
    }
}
