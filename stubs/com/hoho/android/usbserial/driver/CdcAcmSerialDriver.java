/*
 * Stand-in for usb-serial-for-android (com.hoho.android.usbserial, not served): a small driver
 * for USB CDC-ACM serial devices, the class USB scales and USB-serial adapters of that class use.
 * Other chips (FTDI, CP210x, CH34x, PL2303) are not driven.
 */
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbRequest;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeoutException;

public class CdcAcmSerialDriver implements UsbSerialDriver {
    private static final int USB_RT_ACM = UsbConstants.USB_TYPE_CLASS | 0x01;
    private static final int SET_LINE_CODING = 0x20;
    private static final int SET_CONTROL_LINE_STATE = 0x22;

    private final UsbDevice device;
    private final UsbSerialPort port;

    public CdcAcmSerialDriver(UsbDevice device) {
        this.device = device;
        this.port = new CdcAcmSerialPort();
    }

    /**
     * True when the device has a CDC data interface.
     */
    static boolean probe(UsbDevice device) {
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            if (device.getInterface(i).getInterfaceClass() == UsbConstants.USB_CLASS_CDC_DATA) {
                return true;
            }
        }
        return false;
    }

    @Override
    public UsbDevice getDevice() {
        return device;
    }

    @Override
    public List<UsbSerialPort> getPorts() {
        return Collections.singletonList(port);
    }

    private class CdcAcmSerialPort implements UsbSerialPort {
        private UsbDeviceConnection connection;
        private UsbInterface controlInterface;
        private UsbInterface dataInterface;
        private UsbEndpoint readEndpoint;
        private UsbEndpoint writeEndpoint;
        private UsbRequest readRequest;

        @Override
        public void open(UsbDeviceConnection connection) throws IOException {
            if (connection == null) {
                throw new IOException("Device not opened");
            }
            if (this.connection != null) {
                throw new IOException("Already open");
            }
            for (int i = 0; i < device.getInterfaceCount(); i++) {
                UsbInterface usbInterface = device.getInterface(i);
                if (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_COMM && controlInterface == null) {
                    controlInterface = usbInterface;
                } else if (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_CDC_DATA && dataInterface == null) {
                    dataInterface = usbInterface;
                }
            }
            if (dataInterface == null) {
                throw new IOException("No CDC data interface");
            }
            if (controlInterface != null && !connection.claimInterface(controlInterface, true)) {
                throw new IOException("Could not claim control interface");
            }
            if (!connection.claimInterface(dataInterface, true)) {
                throw new IOException("Could not claim data interface");
            }
            for (int i = 0; i < dataInterface.getEndpointCount(); i++) {
                UsbEndpoint endpoint = dataInterface.getEndpoint(i);
                if (endpoint.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK) {
                    continue;
                }
                if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                    readEndpoint = endpoint;
                } else {
                    writeEndpoint = endpoint;
                }
            }
            if (readEndpoint == null || writeEndpoint == null) {
                throw new IOException("No bulk endpoints");
            }
            this.connection = connection;
            readRequest = new UsbRequest();
            if (!readRequest.initialize(connection, readEndpoint)) {
                throw new IOException("Could not set up reading");
            }
            // DTR and RTS on.
            controlTransfer(SET_CONTROL_LINE_STATE, 0x03, null);
        }

        @Override
        public void close() throws IOException {
            if (connection == null) {
                throw new IOException("Already closed");
            }
            if (controlInterface != null) {
                connection.releaseInterface(controlInterface);
            }
            readRequest.close();
            connection.releaseInterface(dataInterface);
            connection.close();
            connection = null;
        }

        @Override
        public void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException {
            if (connection == null) {
                throw new IOException("Not open");
            }
            // Line coding: rate (4 bytes, little endian), stop bits (0 = 1, 1 = 1.5, 2 = 2),
            // parity (0 none, 1 odd, 2 even), data bits.
            byte stop = (byte) (stopBits == 2 ? 2 : 0);
            byte[] msg = {
                    (byte) (baudRate & 0xff),
                    (byte) ((baudRate >> 8) & 0xff),
                    (byte) ((baudRate >> 16) & 0xff),
                    (byte) ((baudRate >> 24) & 0xff),
                    stop,
                    (byte) parity,
                    (byte) dataBits
            };
            controlTransfer(SET_LINE_CODING, 0, msg);
        }

        @Override
        public int read(byte[] dest, int timeoutMillis) throws IOException {
            if (connection == null) {
                throw new IOException("Not open");
            }
            // One packet per request; the request's buffer position tells how many bytes came.
            ByteBuffer buffer = ByteBuffer.wrap(dest, 0, Math.min(dest.length, readEndpoint.getMaxPacketSize()));
            if (!readRequest.queue(buffer)) {
                throw new IOException("Read failed");
            }
            try {
                connection.requestWait(timeoutMillis);
            } catch (TimeoutException e) {
                readRequest.cancel();
                connection.requestWait();
                return 0;
            }
            return buffer.position();
        }

        @Override
        public void write(byte[] src, int timeoutMillis) throws IOException {
            if (connection == null) {
                throw new IOException("Not open");
            }
            int offset = 0;
            while (offset < src.length) {
                int length = Math.min(src.length - offset, writeEndpoint.getMaxPacketSize());
                byte[] chunk = new byte[length];
                System.arraycopy(src, offset, chunk, 0, length);
                int written = connection.bulkTransfer(writeEndpoint, chunk, length, timeoutMillis);
                if (written <= 0) {
                    throw new IOException("Write failed after " + offset + " of " + src.length + " bytes");
                }
                offset += written;
            }
        }

        private void controlTransfer(int request, int value, byte[] data) throws IOException {
            int index = controlInterface != null ? controlInterface.getId() : 0;
            int length = data != null ? data.length : 0;
            if (connection.controlTransfer(USB_RT_ACM, request, value, index, data, length, 5000) < 0) {
                throw new IOException("Control transfer " + request + " failed");
            }
        }
    }
}
