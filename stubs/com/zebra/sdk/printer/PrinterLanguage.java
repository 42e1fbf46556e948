/*
 * Stand-in for the Zebra Link-OS SDK: the command languages of a printer.
 */
package com.zebra.sdk.printer;

public enum PrinterLanguage {
    ZPL, CPCL, LINE_PRINT
}
