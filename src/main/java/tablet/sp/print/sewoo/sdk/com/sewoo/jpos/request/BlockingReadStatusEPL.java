package tablet.sp.print.sewoo.sdk.com.sewoo.jpos.request;

import java.io.IOException;
import java.io.InputStream;

import tablet.sp.print.sewoo.sdk.com.sewoo.port.PortMediator;

/**
 * Reads an EPL printer's reply, which is a text line: bytes are taken until CR or LF, the buffer
 * is full, or the timeout passes.
 */
public class BlockingReadStatusEPL extends BlockingReadStatus {

    public BlockingReadStatusEPL(int timeout) {
        super(timeout);
    }

    @Override
    public int readData(byte[] buffer) throws IOException, InterruptedException {
        InputStream is = PortMediator.getInstance().getIs();
        if (is == null)
            return -1;
        long end = System.currentTimeMillis() + timeout;
        int count = 0;
        while (count < buffer.length && System.currentTimeMillis() < end) {
            if (is.available() <= 0) {
                Thread.sleep(50);
                continue;
            }
            int b = is.read();
            if (b < 0)
                break;
            if ((b == '\r' || b == '\n') && count > 0)
                break;
            if (b != '\r' && b != '\n')
                buffer[count++] = (byte) b;
        }
        return count > 0 ? count : -1;
    }
}
