/*
 * Stand-in for the minipos device SDK of EC Line terminals (built-in printer and cash drawer; an
 * SDK no registry serves): only the members the app calls. The printer writes to
 * <filesDir>/printer-out/ec_line.bin.
 */
package com.minipos.device;

import android.content.Context;

import printerout.PrinterOut;

public class SDK {
    public static void init(Context context) {
        PrinterOut.init(context);
    }
}
