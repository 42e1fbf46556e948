/*
 * Stand-in for the Epson ePOS2 SDK: told when a print job has finished.
 */
package com.epson.epos2.printer;

public interface ReceiveListener {
    void onPtrReceive(Printer printer, int code, PrinterStatusInfo status, String printJobId);
}
