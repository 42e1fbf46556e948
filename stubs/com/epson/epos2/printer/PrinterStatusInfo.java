/*
 * Stand-in for the Epson ePOS2 SDK: the status of a connected stand-in printer, which is online
 * with paper and no error.
 */
package com.epson.epos2.printer;

public class PrinterStatusInfo {
    private final int connection;

    PrinterStatusInfo(boolean connected) {
        this.connection = connected ? Printer.TRUE : Printer.FALSE;
    }

    public int getConnection() { return connection; }

    public int getOnline() { return connection; }

    public int getCoverOpen() { return Printer.FALSE; }

    public int getPaper() { return Printer.PAPER_OK; }

    public int getPaperFeed() { return Printer.FALSE; }

    public int getPanelSwitch() { return Printer.SWITCH_OFF; }

    public int getErrorStatus() { return Printer.NO_ERR; }

    public int getAutoRecoverError() { return Printer.UNKNOWN; }

    public int getBatteryLevel() { return Printer.UNKNOWN; }
}
