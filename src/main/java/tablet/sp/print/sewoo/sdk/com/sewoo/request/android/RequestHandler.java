package tablet.sp.print.sewoo.sdk.com.sewoo.request.android;

import java.io.IOException;
import java.io.OutputStream;

import tablet.sp.print.sewoo.sdk.com.sewoo.jpos.request.RequestQueue;
import tablet.sp.print.sewoo.sdk.com.sewoo.port.PortMediator;

/**
 * Runnable that will run as long as the thread is not interrupted, and write out all data that is in the RequestQueue to the
 * actual port.
 *
 */
public class RequestHandler implements Runnable {

	private RequestQueue requestQueue;
	private OutputStream outputStream;

	/**
	 * Default constructor
	 */
	public RequestHandler() {
		this.requestQueue = RequestQueue.getInstance();
		this.requestQueue.clearQueue(); // Make sure that any previous requests are cleared
	}

	/**
	 * A wrapper for the general write and flush method
	 * @param out
	 * @throws IOException
	 * @throws InterruptedException
	 */
	private void smallWrite(byte[] out) throws IOException, InterruptedException {
		outputStream.write(out);
		outputStream.flush();
	}

	@Override
	public void run() {
		byte[] temp = new byte[1];
		long currTime = System.currentTimeMillis();

		try {
			outputStream = PortMediator.getInstance().getOs();
			// Initial single-byte write before sending requests
			this.smallWrite(temp);
			Thread.sleep(600);
			
			while (!Thread.currentThread().isInterrupted()) {
				// Write out requests until we are interrupted
				temp = requestQueue.dequeue().getRequestData();
				if ((System.currentTimeMillis() - currTime) > 59000) {
					this.smallWrite(new byte[1]); // Periodic keep-alive write
					currTime = System.currentTimeMillis();
					Thread.sleep(600);
				}
				this.smallWrite(temp);
			}
		} catch (InterruptedException ie) {
			requestQueue.clearQueue();
		} catch (Exception e) {
		}
	}
}
