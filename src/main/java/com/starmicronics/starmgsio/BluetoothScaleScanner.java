/*
 * Runs a low-latency BLE scan and turns advertisements from recognised scales into connection info
 * that is reported to a callback. startScan creates or clears the list of found scales, stores the
 * callback and starts the scan. Each scan result is dropped if it lacks a device, address or name,
 * or advertises no known scale service UUID, or repeats an address already in the list. Otherwise
 * it is recorded and announced on the main thread. stopScan clears the callback and ends the scan,
 * and both it and startScan lock this object while they change the scanner and callback.
 */
package com.starmicronics.starmgsio;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;

import java.util.ArrayList;

/**
 * Performs BLE scanning
 */
class BluetoothScaleScanner implements ConnectionManager {
    private Context context = null;
    private ArrayList<ConnectionInfo> connections = null;
    private StarDeviceManagerCallback callback = null;
    private BluetoothLeScanner scanner  = null;
    /**
     * Bound to the main looper, so onDiscoverScale always runs on the main thread, whatever thread
     * delivers scan results.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private final ScanCallback scanCallback = new ScanCallback() {
        /**
         * {@inheritDoc}
         */
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            if (!isValidScanResult(result)) {
                return;
            }

            BluetoothDevice device = result.getDevice();
            String macAddress = device.getAddress();
            String name = device.getName();

            ScaleType type = detectScaleType(result);

            if (type == ScaleType.INVALID) {
                return; // not a known scale
            }

            // avoid duplicate entries for the same scale
            for (ConnectionInfo c : connections) {
                // Addresses are compared ignoring case, so one scale is reported once per scan
                // even if its address arrives in a different letter case.
                if (macAddress.equalsIgnoreCase(c.getMacAddress())) {
                    return;
                }
            }
            ConnectionInfo connectionInfo = new ScaleConnectionInfo.ScaleConnectionInfoBuilder().bindBle(macAddress, name, type)
                    .build();
            connections.add(connectionInfo);
            notifyDiscovered(connectionInfo);
        }
    };

    BluetoothScaleScanner(Context context){
        this.context = context;
    }

    @Override
    public void stopScan() {
        synchronized (this) {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (scanner != null) {
                // Cleared before stopping so that discovery runnables already posted find no
                // callback and drop their result.
                callback = null;
                // The platform scanner is only told to stop when Bluetooth is ready, but the
                // reference is dropped either way so that a later startScan can begin again.
                if (BluetoothSupport.isBluetoothReady(context, bluetoothAdapter)) {
                    scanner.stopScan(scanCallback);
                }
                scanner = null;
            }
        }
    }

    @Override
    public void startScan(StarDeviceManagerCallback callback) {
        synchronized (this) {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // A non-null scanner means a scan is running, so a second start is ignored and the
            // first callback is kept; if Bluetooth is not ready nothing starts and the callback is
            // never stored.
            if (scanner == null && BluetoothSupport.isBluetoothReady(context, bluetoothAdapter)) {
                if (connections == null) {
                    connections = new ArrayList<>();
                } else {
                    connections.clear();
                }
                this.callback = callback;
                ScanSettings settings = new ScanSettings.Builder()
                        .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                        .build();

                scanner = bluetoothAdapter.getBluetoothLeScanner();
                // A null filter list delivers every advertisement, and scales are picked out in
                // onScanResult instead.
                scanner.startScan(null, settings, scanCallback);
            }
        }
    }

    private boolean isValidScanResult(ScanResult result){
        if (result == null) {
            return false;
        }

        BluetoothDevice device = result.getDevice();

        return (device != null
                && device.getAddress() != null
                && device.getName() != null);
    }

    private ScaleType detectScaleType(ScanResult result) {
        if (result == null ||
                result.getScanRecord() == null ||
                result.getScanRecord().getServiceUuids() == null) { // not a valid scan record
            return ScaleType.INVALID;
        }

        // The first advertised UUID that matches decides the type, with MGS tested before MGTS for
        // each UUID; for example, UUIDs [unrelated, MGTS] give MGTS.
        for(ParcelUuid p : result.getScanRecord().getServiceUuids()) {
            if (ScaleType.MGS.isValidServiceUUID(p.getUuid().toString())) {
                return ScaleType.MGS;
            } else if (ScaleType.MGTS.isValidServiceUUID(p.getUuid().toString())) {
                return ScaleType.MGTS;
            }
        }

        return ScaleType.INVALID;
    }

    private void notifyDiscovered(final ConnectionInfo info) {
        synchronized (this) {
            if (callback != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // the scan may have been stopped before this runs
                        StarDeviceManagerCallback current = callback;
                        if (current != null) {
                            current.onDiscoverScale(info);
                        }
                    }
                });
            }
        }
    }
}
