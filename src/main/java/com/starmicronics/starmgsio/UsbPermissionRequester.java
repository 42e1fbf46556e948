/*
 * Asks Android for access to one USB device and blocks the calling thread until access is granted,
 * the request is cancelled, or a timeout passes. Requests are throttled across all instances
 * through the static lastRequestTime. A request that comes within three seconds of the previous
 * one is not sent, and the method returns the current permission state at once. The static
 * pendingReceivers map, guarded by its own lock, holds receivers keyed by device name. When a
 * device already has an entry and the interval has passed, every receiver in the map is
 * unregistered and the map is emptied.
 */
package com.starmicronics.starmgsio;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * {@code UsbPermissionRequester} requests permission to access a USB device.
 */
class UsbPermissionRequester {

    private static final String PERMISSION_ACTION = "com.starmicronics.starmgsio.USB_PERMISSION";
    private static final int DEFAULT_TIMEOUT_MS = 5000;
    /**
     * Minimum gap between two system permission requests, shared by all instances.
     */
    private static final int PERMISSION_INTERVAL_MS = 3000;

    private static final HashMap<String, BroadcastReceiver> pendingReceivers = new HashMap<>();
    private static long lastRequestTime = 0;

    private boolean cancelled = false;
    private Context context;
    private long timeoutMs;

    UsbPermissionRequester(Context context) {
        this(context, DEFAULT_TIMEOUT_MS);
    }

    /**
     * A negative timeout is clamped to zero, which makes the wait loop give up after its first 100
     * ms poll.
     */
    UsbPermissionRequester(Context context, int timeoutMs) {
        this.context = context;
        this.timeoutMs = timeoutMs;
        if (this.timeoutMs < 0) {
            this.timeoutMs = 0;
        }
    }

    void cancel() {
        cancelled = true;
    }

    /**
     * Returns true if permission is held when the method ends. cancelled is reset first, so a
     * cancel issued before this call has no effect.
     */
    @SuppressWarnings("NewApi")
    boolean requestPermission(UsbDevice device) {
        boolean requested = false;
        cancelled = false;
        final UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (null == usbManager) {
            return false;
        }

        if (null != device && !usbManager.hasPermission(device)) {
            synchronized (pendingReceivers) {
                PendingIntent pendingIntent;
                // Android 12 and later require a mutability flag on a PendingIntent, hence
                // FLAG_IMMUTABLE there.
                if (Build.VERSION_CODES.S <= Build.VERSION.SDK_INT) {
                    pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(PERMISSION_ACTION), PendingIntent.FLAG_IMMUTABLE);
                } else {
                    pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(PERMISSION_ACTION), 0);
                }
                if (pendingReceivers.get(device.getDeviceName()) == null) {
                    if (PERMISSION_INTERVAL_MS < (System.currentTimeMillis() - lastRequestTime)) {
                        lastRequestTime = System.currentTimeMillis();
                        usbManager.requestPermission(device, pendingIntent);
                    } else {
                        // A request was sent too recently; setting requested skips the wait loop.
                        requested = true;
                    }
                } else {
                    if (PERMISSION_INTERVAL_MS < (System.currentTimeMillis() - lastRequestTime)) {
                        lastRequestTime = 0;
                        Iterator<Map.Entry<String, BroadcastReceiver>> it = pendingReceivers.entrySet().iterator();
                        while (it.hasNext()) {
                            context.unregisterReceiver(it.next().getValue());
                        }
                        pendingReceivers.clear();
                    }
                    requested = true;
                }
            }
            long start = System.currentTimeMillis();
            // Polls every 100 ms. Example: with a 10000 ms timeout and no answer, the loop ends
            // after roughly 100 polls. Interrupts are swallowed, so the wait continues after one.
            while (!usbManager.hasPermission(device) && !requested) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) { /*ignore*/ }

                if (cancelled || usbManager.hasPermission(device) || timeoutMs < (System.currentTimeMillis() - start)) {
                    if (usbManager.hasPermission(device)) {
                        // Resetting the timestamp lets the next request go out without waiting out
                        // the three-second interval.
                        lastRequestTime = 0;
                    }
                    synchronized (pendingReceivers) {
                        pendingReceivers.remove(device.getDeviceName());
                    }
                    break;
                }
            }
        }
        return usbManager.hasPermission(device);
    }
}
