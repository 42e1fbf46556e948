package tablet.sp.print.sewoo.sdk.com.sewoo.request.android;

import java.io.IOException;
import java.io.InputStream;

import tablet.sp.print.sewoo.sdk.com.sewoo.jpos.request.RequestQueue;

public interface MultiConnector {

	/**
	 * Open the socket
	 * @param connectInfo - The device that we need to connect to 
	 * @throws IOException
	 */
	public void connect(String connectInfo) throws IOException;
    public void disconnect() throws IOException, InterruptedException;
    public InputStream getInputStream() throws IOException;
    public RequestQueue getQueue();
}
