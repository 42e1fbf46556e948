/*
 * Wraps an Android USB device connection so that outgoing bytes go through a RequestQueue drained
 * by a background sender thread, while reads poll the input endpoint from a short-lived worker
 * thread. The constructor starts the sender at once, so the output endpoint should be set before
 * anything is queued. close lets the queue drain for a few seconds, then releases the interface,
 * closes the connection and interrupts the sender.
 */
package tablet.sp.print.sewoo.sdk.com.sewoo.port.android;

import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.util.Log;

import java.io.IOException;

import tablet.sp.print.sewoo.sdk.com.sewoo.jpos.request.RequestQueue;

public class USBPortConnection implements DeviceConnection {
	private UsbInterface usbInterface;

	public UsbEndpoint endPointInput;
	public UsbEndpoint endPointOutput;
	/**
	 * Read timeout in milliseconds, shared by readData and the worker thread; with the default 0
	 * the worker exits before any transfer, so readData returns -1 until setTimeout is given a
	 * positive value.
	 */
	public int timeOut  = 0;

	public UsbDeviceConnection usbDeviceConnection;
	public  RequestQueue queue;

	private Thread requestHandler;

	protected USBPortConnection(UsbDeviceConnection usbDeviceConnection) {
		this.usbDeviceConnection = usbDeviceConnection;
		queue = new RequestQueue();
		requestHandler = new Thread(new SenderThread());
		requestHandler.start();
	}

	class SenderThread implements Runnable {
		@Override
		public void run() {
			while(!Thread.currentThread().isInterrupted()) {
				try {
					byte[] data = queue.dequeue().getRequestData();
					usbDeviceConnection.bulkTransfer(endPointOutput, data, data.length, 2000);
					Thread.sleep(10);
				}
				catch(Exception e) {
					// Any failure, including an interrupt from close, empties the queue and ends
					// this thread for good, so later requests are never sent.
					queue.clearQueue();
					break;
				}
			}
		}
	}
	
	public void setInterface(UsbInterface usbInterface) {
		this.usbInterface = usbInterface;
	}
	
	public void setEndPointIn(UsbEndpoint endPointInput) {
		this.endPointInput = endPointInput;
	}
	
	public void setEndPointOut(UsbEndpoint endPointOutput) {
		this.endPointOutput = endPointOutput;
	}

	@Override
	public void close() throws InterruptedException {
		// Polls once per second and stops after three sleeps, so at most about 3 s is spent
		// waiting for queued data to go out.
		int timeOut = 0;
		while(!queue.isEmpty()) {
			if(timeOut >= 3) {
				break;
			}
			Thread.sleep(1000);
			timeOut++;
		}
		
		usbDeviceConnection.releaseInterface(usbInterface);
		usbDeviceConnection.close();
		
		if(requestHandler != null && requestHandler.isAlive()) {
			requestHandler.interrupt();
		}
	}

	@Override
	public int read(byte[] buffer) throws IOException, InterruptedException {
		int iRet = readData(buffer);
		return iRet;
	}
	
	@Override
	public void setTimeout(int timeout) throws IOException, InterruptedException {
		this.timeOut = timeout;
	}
	
	public int getTimeout() {
		return timeOut;
	}
	
	@Override
	public int readData(byte[] buffer) throws InterruptedException {
		
		ReadStatusThread rStatusThread = new ReadStatusThread();
		Thread th = new Thread(rStatusThread);
		th.start();
		
		long startTime = System.currentTimeMillis();
		// Example with timeOut 1000: the worker sleeps 200 ms and then tries transfers; this side
		// sleeps 400 ms, checks every 100 ms, and stops waiting once more than 1000 ms have passed
		// or the worker has finished.
		Thread.sleep(400);
		
		while(th.isAlive()) {
			long waitTime = System.currentTimeMillis() - startTime;
			if(waitTime > timeOut) {
				break;
			}
			Thread.sleep(100);
		}

		byte[] readBuffer = rStatusThread.getBuffer();
		// No reply was captured in time, so a fixed three-byte request is queued for the sender
		// and -1 is returned.
		if(readBuffer == null) {
			byte[] cover_open = {0x10,0x04,0x01};
			queue.addRequest(cover_open);
			Thread.sleep(100);
			return -1;
		}
		
		if(readBuffer.length > buffer.length) {
			System.arraycopy(readBuffer, 0, buffer, 0, buffer.length);
			return buffer.length;
		}
		
		System.arraycopy(readBuffer, 0, buffer, 0, readBuffer.length);
		return readBuffer.length;
	}
	
	public int readData(byte[] buffer, int timeout) {
		return usbDeviceConnection.bulkTransfer(endPointInput, buffer, buffer.length, timeout);
	}

	@Override
	public RequestQueue getQueue(){
		return queue;
	}

	class ReadStatusThread implements Runnable {
		
		private byte[] readData;
		private final static String TAG = "USBPortConnection RThread";
		
		@Override
		public void run() {
			byte[] buf = new byte[256];
			int iRet = 0;
			try {
				long startTime = System.currentTimeMillis();
				Thread.sleep(200);
				
				while(true) {
					if( (System.currentTimeMillis() - startTime) >= timeOut ) {
						break;
					}
					
					// One reply holds at most 256 bytes; the first positive count is kept and ends
					// the loop.
					iRet = usbDeviceConnection.bulkTransfer(endPointInput, buf, buf.length, timeOut);
					
					if(iRet > 0) {
						setBuffer(buf, 0, iRet);
						break;
					}
					Thread.sleep(100);
				}
				
			} catch(InterruptedException e) {
				Log.e("USBPortConnection", "run() : " + e.getMessage());
			}
		}
		
		synchronized public byte[] getBuffer() {
			return readData;
		}
		
		synchronized public void setBuffer(byte[] src, int start, int length) {
			readData = new byte[length-start];
			System.arraycopy(src, start, readData, 0, length);
		}
	}
}
