/*
 * Stand-in for the Epson ePOS2 SDK: a printer found by Discovery.
 */
package com.epson.epos2.discovery;

public class DeviceInfo {
    private final String target;

    public DeviceInfo(String target) {
        this.target = target;
    }

    public String getTarget() {
        return target;
    }
}
