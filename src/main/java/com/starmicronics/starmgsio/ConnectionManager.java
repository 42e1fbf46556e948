package com.starmicronics.starmgsio;

/**
 * Searches for scales on one interface.
 */
interface ConnectionManager {
    void startScan(StarDeviceManagerCallback callback);

    void stopScan();
}
