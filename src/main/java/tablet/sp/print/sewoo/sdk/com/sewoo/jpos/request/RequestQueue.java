package tablet.sp.print.sewoo.sdk.com.sewoo.jpos.request;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * First-in first-out queue of the bytes bound for a printer. The printers add to it and a sender
 * thread (RequestHandler, or a connection's own thread) takes from it and writes to the port.
 * getInstance() is the queue of the Bluetooth and Wi-Fi ports; each USB connection has its own.
 */
public class RequestQueue {
    private static RequestQueue instance;

    private final LinkedBlockingQueue<RequestItem> queue = new LinkedBlockingQueue<>();
    /** In blocking mode, adding print data waits until the sender has taken it. */
    private boolean blocking;

    public static synchronized RequestQueue getInstance() {
        if (instance == null)
            instance = new RequestQueue();
        return instance;
    }

    public void addRequest(byte[] data) {
        addRequest(data, true);
    }

    public void addRequest(byte[] data, boolean printData) {
        if (data == null)
            return;
        queue.add(new RequestItem(data, printData));
        if (blocking && printData) {
            // Waits at most 3 seconds so a queue without a sender cannot hang the caller.
            long end = System.currentTimeMillis() + 3000;
            try {
                while (!queue.isEmpty() && System.currentTimeMillis() < end)
                    Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public void setRequest(boolean blocking) {
        this.blocking = blocking;
    }

    /**
     * Waits until a request is there and takes it.
     */
    public RequestItem dequeue() throws InterruptedException {
        return queue.take();
    }

    public void clearQueue() {
        queue.clear();
    }

    public boolean isEmpty() {
        return queue.isEmpty();
    }
}
