/*
 * Stand-in for the Zebra Link-OS SDK: a printer on an open connection.
 */
package com.zebra.sdk.printer;

import com.zebra.sdk.comm.ConnectionException;

public interface ZebraPrinter {
    PrinterLanguage getPrinterControlLanguage();

    void sendCommand(String command) throws ConnectionException;
}
