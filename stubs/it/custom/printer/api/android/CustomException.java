/*
 * Stand-in for the Custom Android printer API (a printer SDK no registry serves): only the members
 * the app calls. The printer writes what it is sent to <filesDir>/printer-out/custom.bin.
 */
package it.custom.printer.api.android;

public class CustomException extends Exception {
    public CustomException(String message) {
        super(message);
    }
}
