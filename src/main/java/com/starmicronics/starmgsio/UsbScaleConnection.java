/*
 * Drives a scale over USB host mode: it finds the device by vendor ID, product ID and a
 * bus-address identifier, opens it on a background thread, and then exchanges bytes through bulk
 * transfers. connect and disconnect each start a worker thread and report the outcome through the
 * callback. Both workers, read, write, isOpen and isAttached all synchronize on the connection
 * object, so I/O waits while an open or close is in progress. OpenThread fills usbDevice,
 * usbInterface, the two endpoints and deviceConnection, and CloseThread clears them; read and
 * write return -1 until deviceConnection is set. disconnect can cancel a permission request that
 * OpenThread is still waiting on.
 */
package com.starmicronics.starmgsio;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import java.util.HashMap;

class UsbScaleConnection implements ScaleConnection
{
    /**
     * Device names under this prefix carry the bus and address numbers that toIdentifier turns
     * into identifiers.
     */
    private static final String USB_DEVICE_PATH_PREFIX = "/dev/bus/usb/";
    private static final int PERMISSION_TIMEOUT_MS = 10000;
    /**
     * write splits data into bulk transfers of at most 32 KiB each.
     */
    private static final int MAX_TRANSFER_SIZE = 32 * 1024;

    private Context context;
    private ConnectionInfo connectionInfo;
    private UsbDevice usbDevice;
    private UsbInterface usbInterface;
    private UsbEndpoint inEndpoint;
    private UsbEndpoint outEndpoint;
    private UsbDeviceConnection deviceConnection;
    private Thread openThread;
    private Thread closeThread;
    private UsbPermissionRequester permissionRequester = null;

    UsbScaleConnection(Context context, ConnectionInfo connectionInfo)
    {
        this.context = context;
        this.connectionInfo = connectionInfo;
    }

    /**
     * Builds a bus-address identifier from a device path by dropping leading zeros from both
     * numbers. Example: /dev/bus/usb/001/012 becomes 1-12. A path without the prefix gives null.
     */
    static String toIdentifier(String path) {
        if(!path.startsWith(USB_DEVICE_PATH_PREFIX)) {
            return null;
        }
        String[] segments = path.substring(USB_DEVICE_PATH_PREFIX.length()).split("/");
        String bus = segments[0];
        String address = segments[1];

        return bus.replaceFirst("^0+", "") + "-" + address.replaceFirst("^0+", "");
    }


    /**
     * Returns the first attached device whose vendor ID matches and whose product ID appears in
     * either ID list. An empty identifier accepts any such device; otherwise the device's own
     * identifier must match exactly. Returns null when the USB service is missing or no device
     * matches.
     */
    private UsbDevice findDevice(String deviceIdentifier) {

        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);

        if(null == usbManager) {
            return null;
        }

        HashMap<String, UsbDevice> devices = usbManager.getDeviceList();
        for (UsbDevice device : devices.values())
        {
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

            if (deviceIdentifier.compareTo("") != 0) {
                String identifier = toIdentifier(device.getDeviceName());
                if (null == identifier || (0 != deviceIdentifier.compareTo(identifier))) {
                    continue;
                }
            }
            return device;
        }
        return null;
    }

    /**
     * Copies the requested slice into a working buffer and sends it in chunks, moving the unsent
     * tail to the front after each transfer so the next one starts at index 0. Example: 40000
     * bytes go out as 32768 and then 7232. A negative transfer result is returned as is; a
     * zero-byte transfer stops the loop, after which count is returned.
     */
    @Override
    public int write(final byte[] buffer, final int offset, final int count, final int timeout)
    {
        synchronized (this)
        {
            if (null == deviceConnection)
            {
                return -1;
            }
            final int finalSize = count;


            int remainingSize = finalSize;
            int sentSize = 0;
            byte[] sendBuffer = new byte[finalSize];
            System.arraycopy(buffer, offset, sendBuffer, 0, count);
            while (remainingSize > 0) {
                int size = MAX_TRANSFER_SIZE;
                if (MAX_TRANSFER_SIZE >= remainingSize) {
                    size = remainingSize;
                }
                int resultSize = deviceConnection.bulkTransfer(outEndpoint, sendBuffer, size, timeout);
                if (0 == resultSize) {
                    break;
                } else if (resultSize < 0) {
                    return resultSize;
                }
                sentSize += resultSize;
                remainingSize -= resultSize;
                System.arraycopy(buffer, offset + sentSize, sendBuffer, 0, remainingSize);
            }
            return count;
        }
    }

    /**
     * Matches attached devices against the stored identifier, derives the scale type from the
     * product name and stores it in connectionInfo; returns INVALID when no device matches.
     */
    @Override
    public ScaleType detectScaleType() {

        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);

        HashMap<String, UsbDevice> devices = usbManager.getDeviceList();
        for (UsbDevice device : devices.values())
        {
            String deviceName = device.getDeviceName();
            String identifier = toIdentifier(deviceName);
            if(connectionInfo.getIdentifier().equals(identifier)) {
                ScaleType type = ScaleType.getScaleTypeFromProductName(device.getProductName());
                connectionInfo.setScaleType(type);
                return type;
            }
        }
        return ScaleType.INVALID;
    }

    /**
     * Does nothing while an earlier open is still running, so overlapping connect calls start only
     * one open.
     */
    @Override
    public void connect(ConnectCallback callback)
    {
        if (null != openThread && openThread.isAlive())
        {
            return;
        }
        openThread = new OpenThread(callback);
        openThread.start();
    }

    /**
     * A single bulk transfer fills the buffer from offset to its end, so the size comes from the
     * space left in the buffer rather than from count. With a nonzero offset the data goes through
     * a temporary array, because the transfer writes from index 0. Returns the transfer's byte
     * count or its negative result.
     */
    @Override
    public int read(final byte[] buffer, final int offset, final int count, final int timeout)
    {
        synchronized (this)
        {
            if (null == deviceConnection)
            {
                return -1;
            }

            int receivedSize = 0;
            if (offset == 0) {
                receivedSize = deviceConnection.bulkTransfer(inEndpoint, buffer, buffer.length, timeout);
            } else {
                byte[] receiveBuffer = new byte[buffer.length - offset];
                receivedSize = deviceConnection.bulkTransfer(inEndpoint, receiveBuffer, receiveBuffer.length, timeout);
                if (receivedSize > 0) {
                    System.arraycopy(receiveBuffer, 0, buffer, offset, receivedSize);
                }
            }
            return receivedSize;
        }
    }

    /**
     * Cancels any pending permission wait first so that an OpenThread blocked in requestPermission
     * can finish. If a close is already running, this call returns without reporting to its
     * callback.
     */
    @Override
    public void disconnect(ConnectCallback callback)
    {
        if(null != permissionRequester) {
            permissionRequester.cancel();
            permissionRequester = null;
        }
        if (null != closeThread && closeThread.isAlive()) {
            return;
        }
        closeThread = new CloseThread(callback);
        closeThread.start();

    }

    @Override
    public boolean isOpen()
    {
        synchronized (this)
        {
            return deviceConnection != null;
        }
    }

    /**
     * Reports whether the opened device is still in the system device list, comparing by device
     * ID.
     */
    @Override
    public boolean isAttached()
    {
        synchronized (this)
        {

            UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);

            if(null == usbManager) {
                return false;
            }

            HashMap<String, UsbDevice> devices = usbManager.getDeviceList();
            for (UsbDevice device : devices.values())
            {
                if (device.getDeviceId() == usbDevice.getDeviceId())
                {
                    return true;
                }
            }

            return false;
        }
    }

    // Thread class for connecting
    class OpenThread extends Thread
    {
        ConnectCallback callback;

        OpenThread(ConnectCallback callback)
        {
            this.callback = callback;
        }

        /**
         * Holds the connection lock for the whole open, so an open that starts later sees
         * usbDevice set and reports RESULT_ALREADY_OPENED.
         */
        @Override
        public void run()
        {
            synchronized (UsbScaleConnection.this)
            {
                if (usbDevice != null)
                {
                    callback.onConnectResult(UsbScaleConnection.this, ConnectResult.RESULT_ALREADY_OPENED);
                    return;
                }

                usbDevice = findDevice(connectionInfo.getIdentifier());

                UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);

                if (usbDevice == null)
                {
                    callback.onConnectResult(UsbScaleConnection.this, ConnectResult.RESULT_NOT_FIND_DEVICE);
                } else {

                    // Kept in a field so that disconnect can cancel the wait of up to 10 seconds.
                    permissionRequester = new UsbPermissionRequester(context, PERMISSION_TIMEOUT_MS);

                    if (!permissionRequester.requestPermission(usbDevice)) {
                        permissionRequester = null;
                        usbDevice = null;
                        callback.onConnectResult(UsbScaleConnection.this, ConnectResult.RESULT_NOT_GRANTED_PERMISSION);
                        return;
                    }

                    permissionRequester = null;

                    // Interface 0 is the default; the loop below then switches to the last
                    // interface reporting the CDC data class, if there is one.
                    usbInterface = usbDevice.getInterface(0);
                    if (usbInterface == null || usbManager == null) {
                        usbDevice = null;
                        callback.onConnectResult(UsbScaleConnection.this, ConnectResult.RESULT_UNKNOWN_ERROR);
                    } else {
                        for (int index = 0; index < usbDevice.getInterfaceCount(); index++) {
                            UsbInterface ui = usbDevice.getInterface(index);
                            if (ui.getInterfaceClass() == UsbConstants.USB_CLASS_CDC_DATA) {
                                usbInterface = ui;
                            }
                        }

                        int endpointCount = usbInterface.getEndpointCount();
                        // If several endpoints share a direction, the last one is kept.
                        for (int index = 0; index < endpointCount; index++) {
                            UsbEndpoint endpoint = usbInterface.getEndpoint(index);
                            switch (endpoint.getDirection()) {
                                case UsbConstants.USB_DIR_IN:
                                    inEndpoint = endpoint;
                                    break;
                                case UsbConstants.USB_DIR_OUT:
                                    outEndpoint = endpoint;
                                    break;
                            }
                        }
                        deviceConnection = usbManager.openDevice(usbDevice);
                        if (deviceConnection == null) {
                            usbDevice = null;
                            callback.onConnectResult(UsbScaleConnection.this, ConnectResult.RESULT_FAILED);
                            return;
                        }
                        // Claimed with force set, which detaches any kernel driver bound to the
                        // interface.
                        deviceConnection.claimInterface(usbInterface, true);

                        deviceConnection.controlTransfer(0x41, 0, 1, 0, null, 0, 1000);

                        // The baud rate is sent as four little-endian bytes. Example: 9600
                        // (0x2580) becomes 0x80, 0x25, 0x00, 0x00.
                        int baudRate = connectionInfo.getBaudRate();
                        byte[] msg = {
                                (byte) baudRate,
                                (byte) (baudRate >> 8),
                                (byte) (baudRate >> 16),
                                (byte) (baudRate >> 24),
                        };
                        deviceConnection.controlTransfer(0x41, 0x1e, 0, 0, msg, msg.length, 1000);

                        callback.onConnectResult(UsbScaleConnection.this, ConnectResult.RESULT_SUCCESS);
                    }
                }
            }
        }
    }

    // Thread class for disconnecting
    class CloseThread extends Thread
    {
        ConnectCallback callback;

        CloseThread(ConnectCallback callback)
        {
            this.callback = callback;
        }

        @Override
        public void run()
        {
            // Releases the interface and closes the connection only if one is open, but always
            // clears the state and reports success, passing a null connection to the callback.
            synchronized (UsbScaleConnection.this)
            {
                if (deviceConnection != null)
                {
                    deviceConnection.controlTransfer(0x41, 0, 0, 0, null, 0, 100);
                    deviceConnection.releaseInterface(usbInterface);
                    deviceConnection.close();
                }
                usbDevice = null;
                usbInterface = null;
                deviceConnection = null;
                callback.onConnectResult(null, ConnectResult.RESULT_SUCCESS);
            }
        }
    }
}
