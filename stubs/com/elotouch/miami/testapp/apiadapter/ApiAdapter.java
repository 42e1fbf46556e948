/*
 * Stand-in for the Elo PayPoint ApiAdapter (com.elotouch...apiadapter, not served): the access
 * to the platform's barcode reader, customer display, printer and cash drawer. It keeps what it is
 * given (reader state and callback, backlight, display lines). It drives no hardware: printing
 * fails with an IOException and the cash drawer with an IllegalStateException, as on a machine
 * without the Elo peripherals.
 */
package com.elotouch.miami.testapp.apiadapter;

import android.graphics.Bitmap;

import com.brivetor.device.inventory.Inventory;
import com.brivetor.device.peripherals.BarCodeReader;

import java.io.IOException;

public class ApiAdapter {

    /**
     * Receives the activity lifecycle events ("onResume", "onPause", ...) the adapter follows.
     */
    public static class ActivityMonitor {
        private String lastEvent;

        public void onActivityEvent(String event) {
            lastEvent = event;
        }
    }

    private final Inventory inventory;
    private final ActivityMonitor activityMonitor = new ActivityMonitor();
    private boolean barCodeReaderEnabled = false;
    private BarCodeReader.BarcodeReadCallback barCodeReaderCallback;
    private boolean backlight = false;
    private final String[] cfdLines = new String[]{"", ""};

    ApiAdapter(Inventory inventory) {
        this.inventory = inventory;
    }

    public ActivityMonitor getActivityMonitor() {
        return activityMonitor;
    }

    // region Barcode reader
    public boolean isBarCodeReaderEnabled() {
        return barCodeReaderEnabled;
    }

    public void setBarCodeReaderEnabled(boolean enabled) {
        barCodeReaderEnabled = enabled && inventory.hasBarCodeReader();
    }

    public void setBarCodeReaderCallback(BarCodeReader.BarcodeReadCallback callback) {
        barCodeReaderCallback = callback;
    }

    public boolean isBarCodeReaderKbdMode() {
        return inventory.barCodeReaderSupportsKeyboardMode();
    }
    // endregion

    // region Customer display
    public void cfdSetBacklight(boolean on) {
        backlight = on;
    }

    public void cfdClear() {
        cfdLines[0] = "";
        cfdLines[1] = "";
    }

    /**
     * @param line 1 or 2
     */
    public void cfdSetLine(int line, String text) {
        if (line >= 1 && line <= cfdLines.length) {
            cfdLines[line - 1] = text;
        }
    }
    // endregion

    // region Printer and cash drawer
    public void printImage(Bitmap bitmap, int x, int y, int height, int width) throws IOException {
        throw new IOException("Elo printer not available");
    }

    public void printDemo() throws IOException {
        throw new IOException("Elo printer not available");
    }

    public void openCashDrawer() {
        throw new IllegalStateException("Elo cash drawer not available");
    }
    // endregion
}
