package tablet.sp.print.sewoo;

import tablet.sp.print.sewoo.sdk.com.sewoo.port.android.DeviceConnection;
import tablet.sp.print.sewoo.sdk.com.sewoo.port.android.USBPortConnection;

/**
 * Holds the open Sewoo USB connection between SewooPrint's open() and print().
 */
public class ConnectionInfo {
    private static ConnectionInfo instance;

    private USBPortConnection connection;

    public static synchronized ConnectionInfo getInstance() {
        if (instance == null)
            instance = new ConnectionInfo();
        return instance;
    }

    public void setConnection(USBPortConnection connection) {
        this.connection = connection;
    }

    public DeviceConnection getConnection() {
        return connection;
    }
}
