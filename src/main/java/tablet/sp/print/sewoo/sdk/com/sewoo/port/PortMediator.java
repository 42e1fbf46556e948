package tablet.sp.print.sewoo.sdk.com.sewoo.port;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Holds the streams of the port that is open now (Bluetooth or Wi-Fi), so the request handler
 * and the status readers reach it without a reference to the port.
 */
public class PortMediator {
    private static PortMediator instance;

    private InputStream is;
    private OutputStream os;

    public static synchronized PortMediator getInstance() {
        if (instance == null)
            instance = new PortMediator();
        return instance;
    }

    public synchronized InputStream getIs() {
        return is;
    }

    public synchronized void setIs(InputStream is) {
        this.is = is;
    }

    public synchronized OutputStream getOs() {
        return os;
    }

    public synchronized void setOs(OutputStream os) {
        this.os = os;
    }
}
