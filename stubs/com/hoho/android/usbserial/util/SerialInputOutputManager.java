/*
 * Stand-in for usb-serial-for-android's SerialInputOutputManager (com.hoho.android.usbserial, not
 * served): a thread that reads a port and hands each chunk to the listener.
 */
package com.hoho.android.usbserial.util;

import com.hoho.android.usbserial.driver.UsbSerialPort;

import java.io.IOException;
import java.util.Arrays;

public class SerialInputOutputManager implements Runnable {
    private static final int READ_TIMEOUT_MS = 200;

    public interface Listener {
        void onNewData(byte[] data);

        void onRunError(Exception e);
    }

    private final UsbSerialPort port;
    private final Listener listener;
    private volatile boolean running = false;
    private Thread thread;

    public SerialInputOutputManager(UsbSerialPort port, Listener listener) {
        this.port = port;
        this.listener = listener;
    }

    public synchronized void start() {
        if (running) {
            throw new IllegalStateException("Already started");
        }
        running = true;
        thread = new Thread(this, SerialInputOutputManager.class.getSimpleName());
        thread.start();
    }

    public synchronized void stop() {
        running = false;
    }

    @Override
    public void run() {
        byte[] buffer = new byte[4096];
        try {
            while (running) {
                int size = port.read(buffer, READ_TIMEOUT_MS);
                if (size > 0 && listener != null) {
                    listener.onNewData(Arrays.copyOf(buffer, size));
                }
            }
        } catch (IOException e) {
            running = false;
            if (listener != null) {
                listener.onRunError(e);
            }
        }
    }
}
