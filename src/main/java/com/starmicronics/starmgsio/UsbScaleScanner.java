/*
 * Discovers attached USB scales by polling the system device list every 500 ms on a background
 * thread until stopScan is called. Each poll keeps devices that have at least one interface, the
 * matching vendor ID and a product ID from either ID list. On Android 10 and later it also asks
 * for permission, and it skips any device without a bus-address identifier or product name. A
 * device is reported once per scan: its ConnectionInfo is added to discoveredScales, which
 * startScan empties, and onDiscoverScale is posted to the main thread.
 */
package com.starmicronics.starmgsio;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * {@code UsbScaleScanner} implements {@code ConnectionManager} for USB.
 */
class UsbScaleScanner implements ConnectionManager {

    private Context context;
    /**
     * Scales already reported in the current scan; used to suppress repeat callbacks across polls.
     */
    private ArrayList<ConnectionInfo> discoveredScales = new ArrayList<>();
    private ScaleTask scanThread = null;
    /**
     * Holds the requester for the device currently being checked, so stopScan can cancel its wait.
     */
    private UsbPermissionRequester permissionRequester = null;

    /**
     * Creates a scanner for USB scales.
     *
     * @param context Application Context
     */
    UsbScaleScanner(Context context) {
        this.context = context;
    }

    @Override
    public void stopScan() {
        // Dropping the reference lets a later startScan create a new thread even if the old one
        // has not finished yet.
        if (null != scanThread) {
            scanThread.requestStop();
            scanThread = null;
            if (null != permissionRequester) {
                permissionRequester.cancel();
            }
        }
    }

    @Override
    public void startScan(final StarDeviceManagerCallback callback) {

        // While a scan is running this call is ignored, and the running scan keeps its original
        // callback.
        if (null != scanThread && scanThread.isAlive()) {
            return;
        }

        discoveredScales.clear();

        scanThread = new UsbScanThread(callback, new Handler(Looper.getMainLooper()));
        scanThread.start();
    }

    /**
     * {@code UsbScanThread} is a thread class that repeatedly searches for attached USB scales.
     */
    private class UsbScanThread extends ScaleTask {

        private StarDeviceManagerCallback callback;
        private Handler handler;

        /**
         * The thread will be started by {@code UsbScaleScanner#startScan}.
         *
         * @param callback The callback to notify the detected model.
         * @param handler  Attached thread handler.
         */
        UsbScanThread(StarDeviceManagerCallback callback, Handler handler) {
            this.callback = callback;
            this.handler = handler;
            stopRequested = false;
        }

        /**
         * Method to repeatedly execute search processing.
         */
        @Override
        public void run() {
            // An interrupt during the sleep also ends the loop.
            while (false == stopRequested) {
                scanDevices(callback);
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    break;
                }
            }
        }

        private void scanDevices(final StarDeviceManagerCallback scanCallback) {

            UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
            if (null == usbManager) {
                return;
            }

            HashMap<String, UsbDevice> devices = usbManager.getDeviceList();
            for (final UsbDevice device : devices.values()) {

                if (device.getInterfaceCount() == 0) {
                    continue;
                }

                if (device.getVendorId() != ScaleUsbIds.VENDOR_ID) {
                    continue;
                }

                boolean isDetectionTarget = false;
                for (int productId : ScaleUsbIds.PRODUCT_IDS) {
                    if (productId == device.getProductId()) {
                        isDetectionTarget = true;
                        break;
                    }
                }

                for (int productId : ScaleUsbIds.OTHER_PRODUCT_IDS) {
                    if (productId == device.getProductId()) {
                        isDetectionTarget = true;
                        break;
                    }
                }

                if (!isDetectionTarget) {
                    continue;
                }

                // A fresh requester is made for each device. On Android 10 and later the poll can
                // wait up to the default five seconds for a device without permission, and skips
                // that device for this poll if access is not granted.
                permissionRequester = new UsbPermissionRequester(context);

                if (Build.VERSION_CODES.Q <= Build.VERSION.SDK_INT) {
                    if (!permissionRequester.requestPermission(device)) {
                        continue;
                    }
                }

                String identifier = UsbScaleConnection.toIdentifier(device.getDeviceName());
                String model = device.getProductName();

                if (null == identifier) {
                    continue;
                }
                if (null == model) {
                    continue;
                }

                // Matching is by identifier only, so a bus address already reported is not
                // reported again during this scan.
                boolean found = false;
                for (ConnectionInfo discoveredScale : discoveredScales) {
                    if (identifier.compareTo(discoveredScale.getIdentifier()) == 0) {
                        found = true;
                        break;
                    }
                }

                if (false == found) {
                    final ConnectionInfo connectionInfo = new ScaleConnectionInfo.ScaleConnectionInfoBuilder().
                            bindUsb(identifier, model).
                            build();

                    discoveredScales.add(connectionInfo);

                    // The callback runs on the main looper, not on this scanning thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            scanCallback.onDiscoverScale(connectionInfo);
                        }
                    });
                }
            }
        }
    }
}
