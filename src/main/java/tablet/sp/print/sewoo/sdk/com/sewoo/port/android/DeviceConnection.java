package tablet.sp.print.sewoo.sdk.com.sewoo.port.android;

import java.io.IOException;

import tablet.sp.print.sewoo.sdk.com.sewoo.jpos.request.RequestQueue;

/**
 * An open printer connection with its own request queue (USB or Wi-Fi).
 */
public interface DeviceConnection {
    void close() throws IOException, InterruptedException;

    int read(byte[] buffer) throws IOException, InterruptedException;

    int readData(byte[] buffer) throws IOException, InterruptedException;

    void setTimeout(int timeout) throws IOException, InterruptedException;

    RequestQueue getQueue();
}
