package tablet.sp.print.sewoo.sdk.com.sewoo.port.android;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A port that is connected by name (host or address) and gives its streams.
 */
public interface PortInterface {
    void connect(String name) throws IOException;

    void disconnect() throws IOException, InterruptedException;

    boolean isConnected();

    InputStream getInputStream() throws IOException;

    OutputStream getOutputStream() throws IOException;
}
