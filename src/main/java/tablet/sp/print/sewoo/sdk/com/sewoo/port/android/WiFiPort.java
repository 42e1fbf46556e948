/*
 * Opens TCP connections to a network printer and hands their streams to the shared PortMediator on
 * connect. A single lazily created instance holds one socket and its streams; each connect
 * replaces them, and disconnect waits briefly for the shared RequestQueue to empty before closing
 * them. open instead returns a separate WiFiPortConnection built on a SocketChannel.
 */
package tablet.sp.print.sewoo.sdk.com.sewoo.port.android;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.channels.SocketChannel;

import tablet.sp.print.sewoo.sdk.com.sewoo.jpos.request.RequestQueue;
import tablet.sp.print.sewoo.sdk.com.sewoo.port.PortMediator;

public class WiFiPort implements PortInterface 
{
	private static WiFiPort wifiPort;
	
	private Socket socket;
	private InputStream inputStream;
	private OutputStream outputStream;
	private SocketChannel sc;
	/**
	 * Port used by open(name) and connect(host) when no port is given.
	 */
	private static int DefaultPort = 9100;
	/**
	 * In the three-argument connect this becomes the read timeout while the argument sets the
	 * connect timeout; the two-argument connect uses it only as the connect timeout.
	 */
	private int timeout = 3000;
	

	public static WiFiPort getInstance() 
	{
		if(wifiPort == null)
		{
			wifiPort = new WiFiPort();
		}
		return wifiPort;
	}
	
	public WiFiPortConnection open(String name) throws IOException
	{
		return open(name, DefaultPort);
	}
	
	public WiFiPortConnection open(String host, int port) throws IOException
	{
		InetSocketAddress IA = new InetSocketAddress(InetAddress.getByName(host), port);
		return new WiFiPortConnection(SocketChannel.open(IA));
	}


	public void connect(String host, int port) throws IOException {
		PortMediator mediator = PortMediator.getInstance();
		InetSocketAddress info = new InetSocketAddress(InetAddress.getByName(host), port);
		socket = new Socket();
		socket.connect(info, timeout);
		outputStream = socket.getOutputStream();
		inputStream = socket.getInputStream();
		mediator.setIs(inputStream);
		mediator.setOs(outputStream);
	}

	public void connect(String host, int port, int timeout) throws IOException {
		PortMediator mediator = PortMediator.getInstance();
		InetSocketAddress info = new InetSocketAddress(InetAddress.getByName(host), port);
		socket = new Socket();
		socket.setSoTimeout(this.timeout);
		socket.connect(info, timeout);
		outputStream = socket.getOutputStream();
		inputStream = socket.getInputStream();
		mediator.setIs(inputStream);
		mediator.setOs(outputStream);
	}

	@Override
	public void connect(String host) throws IOException {
		connect(host, DefaultPort);
	}

	@Override
	public InputStream getInputStream() throws IOException {
		// Without a socket, the last stored stream is returned, which is null before connect and
		// after disconnect.
		if(socket != null)
			inputStream = socket.getInputStream();
		return inputStream;
	}

	@Override
	public OutputStream getOutputStream() throws IOException
	{
		if(socket != null)
			outputStream = socket.getOutputStream();
		return outputStream;
	}
	
	public int getModel() {
		int model = -1;
		
		byte[] buffer;
		
		buffer = new byte[256];
		
		int iRet = 0;
		
		try {
			byte[] firmware = {0x1b, 0x76};
			outputStream.write(firmware);
			outputStream.flush();
			
			// Reads once after 100 ms, so only the first chunk of a slower or split reply is
			// classified.
			Thread.sleep(100);

			iRet = inputStream.read(buffer);
			
			if(iRet > 0) {
				
				String strBuffer = new String(buffer,0,iRet);
				
				// Example: a reply containing "LK-P" gives 2; one containing "B30" but not "LK-P"
				// gives 1; any other non-empty reply gives 0; no bytes or any exception, including
				// having no stream yet, gives -1.
				int nIndex = strBuffer.indexOf("LK-P");
									
				if(nIndex != -1) {
					model = 2;
				} else if(strBuffer.indexOf("LK-B30") != -1) {
					model = 1;
				} else {
					nIndex = strBuffer.indexOf("B30");
					if(nIndex != -1) {
						model = 1;
					} else {
						model = 0;
					}
				}
			}
			
		} catch(Exception e) {
			model = -1;
		}
		return model;
	}

	@Override
	public void disconnect() throws IOException, InterruptedException {
		// Up to four one-second waits for queued requests; then the streams and socket are closed
		// and nulled, which makes isConnected return false.
		int timeOut = 0;
        RequestQueue queue = RequestQueue.getInstance();
        
        while(!queue.isEmpty())
        {
            if(timeOut >= 4) {
                break;
            }

            Thread.sleep(1000);
            timeOut++;
        }

        if(outputStream != null) {
            outputStream.close();
            outputStream = null;
        }

        if(inputStream != null) {
            inputStream.close();
            inputStream = null;
        }
        if(socket != null) {
            socket.close();
            socket = null;
        }
	}

	@Override
	public boolean isConnected() {
		boolean connect = false;
		if(socket != null) {
			connect = socket.isConnected();
		}
		return connect;
	}		
}
