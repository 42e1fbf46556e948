/*
 * Stand-in for BarCodeReader of the Elo PayPoint device SDK (not served): only the callback type
 * a scan is delivered to.
 */
package com.brivetor.device.peripherals;

public class BarCodeReader {

    public interface BarcodeReadCallback {
        void onBarcodeRead(byte[] data);
    }
}
