/*
 * Stand-in for usb-serial-for-android's UsbSerialProber (com.hoho.android.usbserial, not served):
 * lists the attached USB devices that CdcAcmSerialDriver can drive. With nothing attached, as on
 * this machine, the list is empty.
 */
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.util.ArrayList;
import java.util.List;

public class UsbSerialProber {
    private static final UsbSerialProber DEFAULT = new UsbSerialProber();

    public static UsbSerialProber getDefaultProber() {
        return DEFAULT;
    }

    public List<UsbSerialDriver> findAllDrivers(UsbManager usbManager) {
        List<UsbSerialDriver> drivers = new ArrayList<>();
        if (usbManager == null) {
            return drivers;
        }
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            if (CdcAcmSerialDriver.probe(device)) {
                drivers.add(new CdcAcmSerialDriver(device));
            }
        }
        return drivers;
    }
}
