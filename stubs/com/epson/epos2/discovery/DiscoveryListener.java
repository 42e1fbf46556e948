/*
 * Stand-in for the Epson ePOS2 SDK: receives the printers Discovery finds.
 */
package com.epson.epos2.discovery;

public interface DiscoveryListener {
    void onDiscovery(DeviceInfo deviceInfo);
}
