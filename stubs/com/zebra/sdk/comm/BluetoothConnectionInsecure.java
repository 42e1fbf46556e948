/*
 * Stand-in for the Zebra Link-OS SDK's Bluetooth connection (a device). It opens for any valid
 * Bluetooth address and appends what is written to <filesDir>/printer-out/zebra.bin.
 */
package com.zebra.sdk.comm;

import android.bluetooth.BluetoothAdapter;

import printerout.PrinterOut;

public class BluetoothConnectionInsecure implements Connection {
    private final String macAddress;
    private boolean connected;

    public BluetoothConnectionInsecure(String macAddress) {
        this.macAddress = macAddress;
    }

    @Override
    public void open() throws ConnectionException {
        if (macAddress == null || !BluetoothAdapter.checkBluetoothAddress(macAddress.toUpperCase()))
            throw new ConnectionException("Invalid Bluetooth address: " + macAddress);
        connected = true;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public void write(byte[] data) throws ConnectionException {
        if (!connected)
            throw new ConnectionException("Connection is not open");
        PrinterOut.bytes("zebra", data);
    }

    @Override
    public void close() {
        connected = false;
    }
}
