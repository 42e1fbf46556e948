/*
 * Builds the list of scanners to search with for the requested interface type. It holds one
 * Bluetooth LE scanner or one USB scanner, or both (Bluetooth first) for any other value. A new
 * list is built on each call.
 */
package com.starmicronics.starmgsio;

import android.content.Context;

import java.util.ArrayList;

class ConnectionFactory {
    private ConnectionFactory() {
    }

    static ArrayList<ConnectionManager> createConnections(Context context, StarDeviceManager.InterfaceType interfaceType) {
        ArrayList<ConnectionManager> connections = new ArrayList<>();
        switch (interfaceType) {
            case BluetoothLowEnergy:
                connections.add(new BluetoothScaleScanner(context));
                break;
            case USB:
                connections.add(new UsbScaleScanner(context));
                break;
            default:
                connections.add(new BluetoothScaleScanner(context));
                connections.add(new UsbScaleScanner(context));
                break;
        }
        return connections;
    }
}
