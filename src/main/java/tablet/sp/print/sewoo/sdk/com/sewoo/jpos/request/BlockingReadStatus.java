package tablet.sp.print.sewoo.sdk.com.sewoo.jpos.request;

import java.io.IOException;
import java.io.InputStream;

import tablet.sp.print.sewoo.sdk.com.sewoo.port.PortMediator;

/**
 * Reads a printer's reply from the open port (PortMediator), waiting at most the timeout for the
 * first bytes.
 */
public class BlockingReadStatus {
    protected final int timeout;

    public BlockingReadStatus() {
        this(3000);
    }

    public BlockingReadStatus(int timeout) {
        this.timeout = timeout;
    }

    /**
     * Returns the number of bytes read into buffer, or -1 when no port is open or nothing arrived
     * in time.
     */
    public int readData(byte[] buffer) throws IOException, InterruptedException {
        InputStream is = PortMediator.getInstance().getIs();
        if (is == null)
            return -1;
        long end = System.currentTimeMillis() + timeout;
        while (is.available() <= 0) {
            if (System.currentTimeMillis() >= end)
                return -1;
            Thread.sleep(50);
        }
        // Gives the rest of the reply a moment to arrive.
        Thread.sleep(100);
        return is.read(buffer, 0, Math.min(buffer.length, is.available()));
    }
}
