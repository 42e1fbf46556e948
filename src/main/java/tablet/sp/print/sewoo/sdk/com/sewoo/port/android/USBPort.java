package tablet.sp.print.sewoo.sdk.com.sewoo.port.android;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the USB printers attached to the device through Android's USB host API.
 */
public class USBPort {
    private static final String ACTION_USB_PERMISSION = "tablet.sp.print.sewoo.USB_PERMISSION";

    private final UsbManager usbManager;
    private final Context context;

    public USBPort(UsbManager usbManager, Context context) {
        this.usbManager = usbManager;
        this.context = context;
    }

    /**
     * Opens the index-th attached device that has a bulk OUT endpoint. Returns null when there is
     * no such device, when permission is missing (it is then asked for, and the caller tries
     * again), or when the device cannot be opened.
     */
    public USBPortConnection connect_device(int index) {
        if (usbManager == null)
            return null;
        List<UsbDevice> printers = new ArrayList<>();
        for (UsbDevice device : usbManager.getDeviceList().values())
            if (findInterface(device) != null)
                printers.add(device);
        if (index < 0 || index >= printers.size())
            return null;
        UsbDevice device = printers.get(index);
        if (!usbManager.hasPermission(device)) {
            PendingIntent intent = PendingIntent.getBroadcast(context, 0,
                    new Intent(ACTION_USB_PERMISSION), PendingIntent.FLAG_IMMUTABLE);
            usbManager.requestPermission(device, intent);
            return null;
        }
        UsbInterface usbInterface = findInterface(device);
        UsbDeviceConnection deviceConnection = usbManager.openDevice(device);
        if (deviceConnection == null)
            return null;
        deviceConnection.claimInterface(usbInterface, true);
        USBPortConnection connection = new USBPortConnection(deviceConnection);
        connection.setInterface(usbInterface);
        for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
            UsbEndpoint endpoint = usbInterface.getEndpoint(i);
            if (endpoint.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK)
                continue;
            if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT)
                connection.setEndPointOut(endpoint);
            else
                connection.setEndPointIn(endpoint);
        }
        return connection;
    }

    /**
     * The first interface of the device with a bulk OUT endpoint, or null.
     */
    static UsbInterface findInterface(UsbDevice device) {
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            UsbInterface usbInterface = device.getInterface(i);
            for (int e = 0; e < usbInterface.getEndpointCount(); e++) {
                UsbEndpoint endpoint = usbInterface.getEndpoint(e);
                if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK
                        && endpoint.getDirection() == UsbConstants.USB_DIR_OUT)
                    return usbInterface;
            }
        }
        return null;
    }
}
