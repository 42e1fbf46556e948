package com.starmicronics.starmgsio;

/**
 * Receives the scales found by {@link StarDeviceManager#scanForScales(StarDeviceManagerCallback)}.
 */
public abstract class StarDeviceManagerCallback {
    public void onDiscoverScale(ConnectionInfo connectionInfo) {
    }
}
