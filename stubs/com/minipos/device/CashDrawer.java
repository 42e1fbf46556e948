/*
 * Stand-in for the minipos SDK's cash drawer (a device): a kick is recorded as a "[drawer ...]"
 * line in the printer's output, <filesDir>/printer-out/ec_line.bin.
 */
package com.minipos.device;

import printerout.PrinterOut;

public class CashDrawer {
    public static CashDrawer newInstance() {
        return new CashDrawer();
    }

    public void kickOutPin2(int millis) {
        PrinterOut.step(Printer.BRAND, "drawer pin2 " + millis + "ms");
    }
}
