/*
 * Stand-in for the Zebra Link-OS SDK's printer factory. The stand-in printer starts in ZPL and
 * switches language when sent the setvar "device.languages" command, as a Zebra printer does.
 */
package com.zebra.sdk.printer;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ZebraPrinterFactory {
    private static final Pattern SET_LANGUAGE =
            Pattern.compile("!\\s*U1\\s+setvar\\s+\"device\\.languages\"\\s+\"([a-z_]+)\"");

    /** The language of the stand-in printer, kept between connections. */
    private static PrinterLanguage language = PrinterLanguage.ZPL;

    public static ZebraPrinter getInstance(final Connection connection)
            throws ConnectionException, ZebraPrinterLanguageUnknownException {
        if (!connection.isConnected())
            throw new ConnectionException("Connection is not open");
        return new ZebraPrinter() {
            @Override
            public PrinterLanguage getPrinterControlLanguage() {
                synchronized (ZebraPrinterFactory.class) {
                    return language;
                }
            }

            @Override
            public void sendCommand(String command) throws ConnectionException {
                connection.write(command.getBytes(StandardCharsets.UTF_8));
                Matcher m = SET_LANGUAGE.matcher(command);
                if (m.find()) {
                    String name = m.group(1).toUpperCase(Locale.ROOT);
                    synchronized (ZebraPrinterFactory.class) {
                        if (name.equals("LINE_PRINT"))
                            language = PrinterLanguage.LINE_PRINT;
                        else if (name.equals("ZPL"))
                            language = PrinterLanguage.ZPL;
                        else if (name.equals("CPCL"))
                            language = PrinterLanguage.CPCL;
                    }
                }
            }
        };
    }
}
