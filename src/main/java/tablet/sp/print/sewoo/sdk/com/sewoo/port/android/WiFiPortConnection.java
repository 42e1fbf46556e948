package tablet.sp.print.sewoo.sdk.com.sewoo.port.android;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

import tablet.sp.print.sewoo.sdk.com.sewoo.jpos.request.RequestQueue;

/**
 * A connection over a TCP socket channel. Its queue is written to the socket by its own thread.
 */
public class WiFiPortConnection implements DeviceConnection {
    private final SocketChannel channel;
    private final RequestQueue queue = new RequestQueue();
    private final Thread sender;
    private int timeout = 3000;

    public WiFiPortConnection(SocketChannel channel) {
        this.channel = channel;
        sender = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (!Thread.currentThread().isInterrupted()) {
                        ByteBuffer data = ByteBuffer.wrap(queue.dequeue().getRequestData());
                        while (data.hasRemaining())
                            WiFiPortConnection.this.channel.write(data);
                    }
                } catch (Exception e) {
                    queue.clearQueue();
                }
            }
        });
        sender.start();
    }

    @Override
    public void close() throws IOException, InterruptedException {
        // Lets the queue drain for up to 3 seconds.
        for (int i = 0; i < 3 && !queue.isEmpty(); i++)
            Thread.sleep(1000);
        sender.interrupt();
        channel.close();
    }

    @Override
    public int read(byte[] buffer) throws IOException, InterruptedException {
        return readData(buffer);
    }

    /**
     * Returns the bytes that arrive within the timeout, or -1 when none do.
     */
    @Override
    public int readData(byte[] buffer) throws IOException, InterruptedException {
        channel.configureBlocking(false);
        try {
            ByteBuffer in = ByteBuffer.wrap(buffer);
            long end = System.currentTimeMillis() + timeout;
            while (System.currentTimeMillis() < end) {
                int n = channel.read(in);
                if (n < 0)
                    break;
                if (in.position() > 0)
                    return in.position();
                Thread.sleep(50);
            }
            return -1;
        } finally {
            channel.configureBlocking(true);
        }
    }

    @Override
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    @Override
    public RequestQueue getQueue() {
        return queue;
    }
}
