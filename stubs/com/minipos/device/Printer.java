/*
 * Stand-in for the minipos SDK's built-in printer (a device): the bytes written to its stream are
 * appended to <filesDir>/printer-out/ec_line.bin.
 */
package com.minipos.device;

import java.io.IOException;
import java.io.OutputStream;

import printerout.PrinterOut;

public class Printer {
    static final String BRAND = "ec_line";

    private boolean open = true;

    public static Printer newInstance() {
        return new Printer();
    }

    public boolean ready() {
        return open;
    }

    public OutputStream getOutputStream() {
        return new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                write(new byte[]{(byte) b}, 0, 1);
            }

            @Override
            public void write(byte[] b, int off, int len) throws IOException {
                if (!open)
                    throw new IOException("printer closed");
                PrinterOut.bytes(BRAND, b, off, len);
            }
        };
    }

    public void close() {
        open = false;
    }
}
