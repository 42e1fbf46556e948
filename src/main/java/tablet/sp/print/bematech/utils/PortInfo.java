package tablet.sp.print.bematech.utils;

import android.app.PendingIntent;
import android.hardware.usb.UsbManager;

/**
 * Where a Bematech printer is: the port name ("USB" for the USB host port) and, for USB, the
 * UsbManager and the intent used to ask for permission. port is the TCP port of a network printer.
 */
public class PortInfo {
    private String portName;
    private final int port;
    private UsbManager usbManager;
    private PendingIntent intent;

    public PortInfo(String portName, int port) {
        this.portName = portName;
        this.port = port;
    }

    public String getPortName() {
        return portName;
    }

    public void setPortName(String portName) {
        this.portName = portName;
    }

    public UsbManager getUsbManager() {
        return usbManager;
    }

    public void setUsbManager(UsbManager usbManager) {
        this.usbManager = usbManager;
    }

    public PendingIntent getIntent() {
        return intent;
    }

    public void setIntent(PendingIntent intent) {
        this.intent = intent;
    }
}
