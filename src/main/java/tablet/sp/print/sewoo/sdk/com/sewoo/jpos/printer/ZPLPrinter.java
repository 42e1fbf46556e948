/*
 * Builds ZPL label commands as byte requests and adds them to a RequestQueue, either the one from
 * RequestQueue.getInstance() or the one owned by a DeviceConnection; nothing here writes to a port
 * directly. A format is opened with ^XA by startPage, or by the font, speed and darkness setters
 * when none is open, and endPage appends the ^PQ quantity and ^XZ; the startXA flag shared between
 * them keeps that pairing. Text, barcodes, images and shapes each queue a ^FO origin followed by
 * their field command. The printAndroidFont overloads render text with Android's StaticLayout into
 * a bitmap and send it as a binary ^GF graphic. The status queries queue a request, wait 100 ms
 * and read the reply through readByteData, which picks its read path from the connection's type.
 */
package tablet.sp.print.sewoo.sdk.com.sewoo.jpos.printer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout.Alignment;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;

import tablet.sp.print.sewoo.sdk.com.sewoo.jpos.image.ImageLoader;
import tablet.sp.print.sewoo.sdk.com.sewoo.jpos.image.MobileImageConverter;
import tablet.sp.print.sewoo.sdk.com.sewoo.jpos.request.BlockingReadStatus;
import tablet.sp.print.sewoo.sdk.com.sewoo.jpos.request.RequestQueue;
import tablet.sp.print.sewoo.sdk.com.sewoo.port.android.DeviceConnection;
import tablet.sp.print.sewoo.sdk.com.sewoo.port.android.USBPortConnection;
import tablet.sp.print.sewoo.sdk.com.sewoo.port.android.WiFiPortConnection;

public class ZPLPrinter {

	/**
	 * Encoding used when a constructor is given no charset; the no-argument and connection-only
	 * constructors pass it on.
	 */
	private static final String defaultCharset = "ISO-8859-1";
	/**
	 * Encoding for text, barcode data and the ^FO and ^GF headers; the shape, page and setting
	 * commands use the platform default from getBytes() instead.
	 */
	private String charset;
	/**
	 * Every command built here is added to this queue, and which queue it holds depends on the
	 * constructor used.
	 */
	RequestQueue requestQueue;
	/**
	 * True while a ^XA format is open; startPage and the setters set it, and endPage clears it
	 * after sending ^XZ.
	 */
	protected boolean startXA = false;
	/**
	 * Timeout handed to BlockingReadStatus when there is no connection, and to USB connections
	 * before each read.
	 */
	private int blockingTimeout = 5000;
	/**
	 * Null for the charset-only constructors, which makes readByteData fall back to
	 * BlockingReadStatus.
	 */
	private DeviceConnection connection;
	/**
	 * Origin used by the align-based printAndroidFont overloads; both stay at 0 until setAndroidXY
	 * is called.
	 */
	private int absX, absY;
	
	/**
	 * Reads a reply into readData and returns the count from the chosen path: BlockingReadStatus
	 * when there is no connection, a plain read for Wi-Fi, a read after applying blockingTimeout
	 * for USB, and -1 for any other connection type.
	 */
	private int readByteData(byte[] readData) throws IOException, InterruptedException {
		if(connection == null) {
			BlockingReadStatus m_status = new BlockingReadStatus(blockingTimeout);
			return m_status.readData(readData);
		}
			
		if(connection instanceof WiFiPortConnection) {
			return connection.readData(readData);
		} else if(connection instanceof USBPortConnection) {
			connection.setTimeout(blockingTimeout);
			return connection.readData(readData);
		}
			
		return -1;
	}

	public ZPLPrinter() {
		this(defaultCharset);
	}

	/**
	 * Gets its queue from RequestQueue.getInstance() and leaves connection null, so reads go
	 * through BlockingReadStatus.
	 */
	public ZPLPrinter(String charset) {
		this.charset = charset;
		requestQueue = RequestQueue.getInstance();
	}

	public ZPLPrinter(final DeviceConnection connection) {
		this(defaultCharset, connection);
	}
	

	/**
	 * Takes the queue from the connection so that requests follow that port; a null connection
	 * throws here because getQueue is called on it.
	 */
	public ZPLPrinter(String charset, final DeviceConnection connection) {
		this.charset = charset;
		requestQueue = connection.getQueue();
		this.connection = connection;
	}

	/**
	 * Affects only requests built after the call; bytes already queued keep the encoding they were
	 * built with.
	 */
	public void setCharSet(String charset) {
		this.charset = charset;
	}

	/**
	 * Queues ^CI followed by the number, so type 13 gives "^CI13". It opens a format first if none
	 * is open and leaves it open, so the command sits in the same format as the fields that follow
	 * and endPage closes it.
	 */
	public void setInternationalFont(int type)
	{
		String strData = "^CI" + type;
		
		if(!startXA)
		{
			requestQueue.addRequest(("^XA").getBytes());
			startXA = true;
		}					
		
		requestQueue.addRequest(strData.getBytes());

		if(!startXA)
			requestQueue.addRequest(("^XZ").getBytes());		
	}
	
	/**
	 * Opens a ZPL format with ^XA unless one is already open, so repeated calls queue only one
	 * ^XA.
	 */
	public void startPage()
	{
		if(!startXA)
		{
			requestQueue.addRequest(("^XA").getBytes());
			startXA = true;
		}			
	}
	
	/**
	 * For example, endPage(3) queues "^PQ3,0,0,N" and then "^XZ".
	 */
	public void endPage(int nCount) {
		endPage(nCount, 0, 0, "N");
	}
	
	/**
	 * Does nothing when no format is open, so a call without startPage, or a second call, drops
	 * the quantity. Otherwise it builds ^PQ from the four values in order, closes the format with
	 * ^XZ and clears startXA so that the next setter or startPage opens a new one.
	 */
	public void endPage(int pNum, int pInt, int pLen, String pSymbol) {

		String strData;
		
		if(startXA)
		{
			strData = "^PQ" + pNum + "," +  pInt +  "," + pLen + "," + pSymbol ;
			
			requestQueue.addRequest(strData.getBytes());
			requestQueue.addRequest(("^XZ").getBytes());
			startXA = false;
		}
	}

	/**
	 * Queues ^PR followed by the speed text as given, so "4" gives "^PR4", inside a format that is
	 * opened here if needed.
	 */
	public void setSpeed(String speed)
	{
		// ZPL
		String strData = "^PR" + speed;
		
		if(!startXA)
		{
			requestQueue.addRequest(("^XA").getBytes());
			startXA = true;
		}					
		
		requestQueue.addRequest(strData.getBytes());

		if(!startXA)
			requestQueue.addRequest(("^XZ").getBytes());
	}
	
	/**
	 * Queues ~SD followed by strData unchanged, so the caller supplies the exact value text; like
	 * the other setters it opens a format if none is open.
	 */
	public void setDarkness(String strData)
	{
		String command = "~SD" + strData;
		
		if(!startXA)
		{
			requestQueue.addRequest(("^XA").getBytes());
			startXA = true;
		}			
		
		requestQueue.addRequest(command.getBytes());

		if(!startXA)
			requestQueue.addRequest(("^XZ").getBytes());
	}
	
	/**
	 * Sends ^PO orientation, ^MN media tracking, ^PW print width and ^LL label length as one
	 * request, so ('N','Y',576,400) gives "^PON^MNY^PW576^LL400". It neither checks nor sets
	 * startXA, so call startPage first to place it inside a format.
	 */
	public void setupPrinter(char pO, char mN, int nWidth, int nHeight)
	{

		String PO, MN, PW, LL;

		PO = "^PO" + pO;
		MN = "^MN" + mN;
		PW = "^PW" + nWidth;
		LL = "^LL" + nHeight;
	
		requestQueue.addRequest((PO + MN + PW + LL).getBytes());
	}
	
	/**
	 * Queues three requests in order: the ^FO origin, the ^A font selection and the ^FD data
	 * ending in ^FS. Font '0', orientation 'N', height 30 and width 20 at (10,20) with "ABC" give
	 * "^FO10,20", "^A0N,30,20" and "^FDABC^FS". An unsupported charset throws on the first
	 * getBytes, before anything is queued.
	 */
	public void printTextFormat(char fontType, char orientation, int height,
			int width, int x, int y, String text, String start, String gap)
			throws UnsupportedEncodingException {
		String fo = "^FO" + x + "," + y;
		String fontFormat = "^A" + fontType + orientation + "," + height + ","
				+ width;
		String printText = "^FD" + text;
		// ^SF serialization is added only when both start and gap are given; if either is null the
		// field is left plain.
		if (start != null && gap != null)
			printText += "^SF" + start + "," + gap;
		printText += "^FS";
		requestQueue.addRequest(fo.getBytes(charset));
		requestQueue.addRequest(fontFormat.getBytes(charset));
		requestQueue.addRequest(printText.getBytes(charset));
	}

	/**
	 * Same as printTextFormat with no ^SF part.
	 */
	public void printText(char fontType, char orientation, int height,
			int width, int x, int y, String text)
			throws UnsupportedEncodingException {
		printTextFormat(fontType, orientation, height, width, x, y, text, null,
				null);
	}
	
	/**
	 * Queues ^BY with the list items joined by commas, so ["2","3.0","60"] gives "^BY2,3.0,60". A
	 * null or empty list queues nothing.
	 */
	public void setBarcodeField(ArrayList<String> dataList)
	{
		StringBuffer strData;
		
		strData = new StringBuffer("^BY");
		
		if(dataList == null)
			return;
		
		Iterator<String>  itr = dataList.iterator();
		
		if(itr.hasNext())
		{
			strData.append(itr.next());
		}
		else
			return;

		while(itr.hasNext())
		{
			strData.append(',');
			strData.append(itr.next());
		}	
		
		requestQueue.addRequest(strData.toString().getBytes());
	}

	/**
	 * Sends a barcode field; the parameter list is joined with commas after the barcode command.
	 * A null list sends the command without parameters, an empty list sends nothing.
	 */
	public void printBarcode(String barcodeType, ArrayList<String> dataList,
			int x, int y, String textData)
			throws UnsupportedEncodingException {
		StringBuffer strData;

		strData = new StringBuffer();
		// Origin, command, parameters and data share one request; for printQRCode the result reads
		// like "^FO10,10^BQN,5,2,M^FD...^FS".
		strData.append("^FO" + x + "," + y);
		strData.append(barcodeType);
		
		if(dataList != null)
		{
			Iterator<String>  itr = dataList.iterator();
			
			if(itr.hasNext())
			{
				strData.append(itr.next());
			}
			else
				return;
		
			while(itr.hasNext())
			{
				strData.append(',');
				strData.append(itr.next());
			}	
		}
		
		strData.append("^FD" + textData + "^FS");
		
		// Encoded with charset, so non-ASCII barcode data follows whatever setCharSet last chose.
		requestQueue.addRequest(strData.toString().getBytes(charset));
	}

	/**
	 * Loads the file into a pixel array, converts it to 1-bit bytes using the loader's threshold,
	 * and queues the ^FO origin, a binary ^GF header and the raw bytes as three separate requests.
	 */
	public void printImage(String imgPath, int x, int y) throws IOException {
		
		String fo = "^FO" + x + "," + y;
		ImageLoader imgLoader = new ImageLoader();
		MobileImageConverter imgConverter = new MobileImageConverter();

		int imgByteList[][] = imgLoader.imageLoad(imgPath);
		int c = (imgByteList.length * imgByteList[0].length) / 8;
		// Bytes per row come from getByteWidth applied to the array's first dimension, which this
		// code treats as the image width.
		int line_count = imgConverter.getByteWidth(imgByteList.length);
		byte imgPrintStr[] = imgConverter.convertBitImage(imgByteList,
				imgLoader.getThresHoldValue());

		int size = imgPrintStr.length;

		// In the binary form the total byte count and the field count are both the converted
		// length; 1200 bytes at 30 bytes per row give "^GFB,1200,1200,30," with the data following
		// directly in the next request.
		String GFA = "^GFB," + size + "," + size + "," + line_count + ",";
		
		// Image Printing Processing
		
		requestQueue.addRequest(fo.getBytes(charset));
		requestQueue.addRequest(GFA.getBytes(charset));
		// The bitmap bytes are queued as they are, without passing through charset, since any byte
		// value may occur in them.
		requestQueue.addRequest(imgPrintStr);
	}

	// Print Image
	public void printImage(Bitmap imgBt, int x, int y) throws IOException {

		String fo = null;

		fo = "^FO" + x + "," + y;

		ImageLoader imgLoader = new ImageLoader();
		MobileImageConverter imgConverter = new MobileImageConverter();
		
		// Same sequence as the file version, but the pixels come from the given Bitmap through
		// getByteArray.
		int imgByteList[][]= imgLoader.getByteArray(imgBt);
		int c = (imgByteList.length * imgByteList[0].length) / 8;
		int line_count = imgConverter.getByteWidth(imgByteList.length);
		byte imgPrintStr[]=imgConverter.convertBitImage(imgByteList, imgLoader.getThresHoldValue());
		int size = imgPrintStr.length;


		String GFA = "^GFB," + size + "," + size + "," + line_count + ",";
		// Image Printing Processing
		requestQueue.addRequest(fo.getBytes(charset));
		requestQueue.addRequest(GFA.getBytes(charset));
		requestQueue.addRequest(imgPrintStr);
	}

	
	/**
	 * Renders data as black text on a white RGB_565 bitmap srcLength pixels wide, with
	 * StaticLayout wrapping lines at that width and supplying the height. align selects normal
	 * (0), centered (1) or opposite-edge (2) alignment; no layout is built for other values, so
	 * only 0 to 2 work.
	 */
	private Bitmap SewooDrawText(String data, int srcLength, int size, int align)
	{
		Bitmap bitmap = null;
		StaticLayout sl = null;		
		
		TextPaint textPaint = new TextPaint(TextPaint.LINEAR_TEXT_FLAG | TextPaint.ANTI_ALIAS_FLAG);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setColor(Color.BLACK);
		textPaint.setTextSize(size);

		switch(align)
		{
			case 0:
				sl = new StaticLayout(data, textPaint, srcLength, Alignment.ALIGN_NORMAL, 1, 
		        		   0, false);
				break;
			case 1:
				sl = new StaticLayout(data, textPaint, srcLength, Alignment.ALIGN_CENTER, 1,
			        		   0, false);
				break;
			case 2:
				sl = new StaticLayout(data, textPaint, srcLength, Alignment.ALIGN_OPPOSITE, 1,
		        		   0, false);
				break;
			default:
				break;
		}

		bitmap = Bitmap.createBitmap(srcLength, sl.getHeight(), Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);

		Paint bitmapPaint = new Paint(TextPaint.LINEAR_TEXT_FLAG | TextPaint.ANTI_ALIAS_FLAG);
		bitmapPaint.setStyle(Paint.Style.FILL);
		bitmapPaint.setColor(Color.WHITE);		
		// The bitmap is filled white before the text is drawn so that no pixel of the background
		// is left at its initial value.
		canvas.drawPaint(bitmapPaint);
		canvas.save();
		canvas.translate(0, 0);
		sl.draw(canvas);
		canvas.restore();		

		return bitmap;
	}
	
	/**
	 * Same rendering with an optional typeface; null keeps the paint's default face.
	 */
	private Bitmap SewooDrawText(Typeface typeface, String data, int srcLength, int size, int align)
	{
		Bitmap bitmap = null;
		StaticLayout sl = null;		
		
		TextPaint textPaint = new TextPaint(TextPaint.LINEAR_TEXT_FLAG | TextPaint.ANTI_ALIAS_FLAG);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setColor(Color.BLACK);
		if(typeface != null)
			textPaint.setTypeface(typeface);
		textPaint.setTextSize(size);

		switch(align)
		{
			case 0:
				sl = new StaticLayout(data, textPaint, srcLength, Alignment.ALIGN_NORMAL, 1, 
		        		   0, false);
				break;
			case 1:
				sl = new StaticLayout(data, textPaint, srcLength, Alignment.ALIGN_CENTER, 1,
			        		   0, false);
				break;
			case 2:
				sl = new StaticLayout(data, textPaint, srcLength, Alignment.ALIGN_OPPOSITE, 1,
		        		   0, false);
				break;
			default:
				break;
		}

		bitmap = Bitmap.createBitmap(srcLength, sl.getHeight(), Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);

		Paint bitmapPaint = new Paint(TextPaint.LINEAR_TEXT_FLAG | TextPaint.ANTI_ALIAS_FLAG);
		bitmapPaint.setStyle(Paint.Style.FILL);
		bitmapPaint.setColor(Color.WHITE);		
		canvas.drawPaint(bitmapPaint);
		canvas.save();
		canvas.translate(0, 0);
		sl.draw(canvas);
		canvas.restore();		

		return bitmap;
	}
	
	
	/**
	 * Adds style flags: bold uses fake-bold stroking, italic a horizontal skew, and underline the
	 * paint's underline; the skew is set in both branches, so a non-italic call has zero skew.
	 */
	private Bitmap SewooDrawText(Typeface typeface, boolean bold, boolean italic, boolean underline, String data, int srcLength, int size, int align)
	{
		Bitmap bitmap = null;
		StaticLayout sl = null;		
		
		TextPaint textPaint = new TextPaint(TextPaint.LINEAR_TEXT_FLAG | TextPaint.ANTI_ALIAS_FLAG);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setColor(Color.BLACK);
		if(typeface != null)
			textPaint.setTypeface(typeface);

		textPaint.setFakeBoldText(bold);
		
		// A negative skew slants the glyphs to the right, imitating italic for faces that have no
		// italic style.
		if (italic)
			textPaint.setTextSkewX((float) -0.25);
		else
			textPaint.setTextSkewX(0);
		
		textPaint.setUnderlineText(underline);
		
		textPaint.setTextSize(size);

		switch(align)
		{
			case 0:
				sl = new StaticLayout(data, textPaint, srcLength, Alignment.ALIGN_NORMAL, 1, 
		        		   0, false);
				break;
			case 1:
				sl = new StaticLayout(data, textPaint, srcLength, Alignment.ALIGN_CENTER, 1,
			        		   0, false);
				break;
			case 2:
				sl = new StaticLayout(data, textPaint, srcLength, Alignment.ALIGN_OPPOSITE, 1,
		        		   0, false);
				break;
			default:
				break;
		}

		bitmap = Bitmap.createBitmap(srcLength, sl.getHeight(), Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);

		Paint bitmapPaint = new Paint(TextPaint.LINEAR_TEXT_FLAG | TextPaint.ANTI_ALIAS_FLAG);
		bitmapPaint.setStyle(Paint.Style.FILL);
		bitmapPaint.setColor(Color.WHITE);		
		canvas.drawPaint(bitmapPaint);
		canvas.save();
		canvas.translate(0, 0);
		sl.draw(canvas);
		canvas.restore();		

		return bitmap;
	}
	
	/**
	 * Sets the origin for the align-based printAndroidFont overloads; it persists across calls
	 * until it is changed.
	 */
	public void setAndroidXY(int x, int y)
	{
		absX = x;
		absY = y;
	}
	
	/**
	 * Renders the text at srcLength width with the given alignment, then queues it like printImage
	 * at (absX, absY). Call setAndroidXY first, since the origin comes from fields and not from
	 * arguments.
	 */
	public void printAndroidFont(String data, int srcLength, int size, int align) throws IOException 
	{		
		Bitmap imgBt = SewooDrawText(data, srcLength, size, align);		
		String fo = "^FO" + absX + "," + absY;
		ImageLoader imgLoader = new ImageLoader();
		MobileImageConverter imgConverter = new MobileImageConverter();

		int imgByteList[][] = imgLoader.getByteArray(imgBt);
		int c = (imgByteList.length * imgByteList[0].length) / 8;
		int line_count = imgConverter.getByteWidth(imgByteList.length);
		byte imgPrintStr[] = imgConverter.convertBitImage(imgByteList,
				imgLoader.getThresHoldValue());

		int size1 = imgPrintStr.length;

		// If the converter returns 48 bytes per row over 40 rows, size1 is 1920 and the header
		// reads "^GFB,1920,1920,48,".
		String GFA = "^GFB," + size1 + "," + size1 + "," + line_count + ",";
		// Image Printing Processing
		requestQueue.addRequest(fo.getBytes(charset));
		requestQueue.addRequest(GFA.getBytes(charset));
		requestQueue.addRequest(imgPrintStr);
	}

	
	/**
	 * Typeface variant of the aligned path; the rest matches the plain version.
	 */
	public void printAndroidFont(Typeface typeface, String data, int srcLength, int size, int align) throws IOException 
	{		
		Bitmap imgBt = SewooDrawText(typeface, data, srcLength, size, align);		
		String fo = "^FO" + absX + "," + absY;
		ImageLoader imgLoader = new ImageLoader();
		MobileImageConverter imgConverter = new MobileImageConverter();

		int imgByteList[][] = imgLoader.getByteArray(imgBt);
		int c = (imgByteList.length * imgByteList[0].length) / 8;
		int line_count = imgConverter.getByteWidth(imgByteList.length);
		byte imgPrintStr[] = imgConverter.convertBitImage(imgByteList,
				imgLoader.getThresHoldValue());

		int size1 = imgPrintStr.length;

		String GFA = "^GFB," + size1 + "," + size1 + "," + line_count + ",";
		// Image Printing Processing
		requestQueue.addRequest(fo.getBytes(charset));
		requestQueue.addRequest(GFA.getBytes(charset));
		requestQueue.addRequest(imgPrintStr);
	}
	
	/**
	 * Bold variant; bold is passed on while italic and underline are forced off.
	 */
	public void printAndroidFont(Typeface typeface, boolean bold, String data, int srcLength, int size, int align) throws IOException 
	{		
		Bitmap imgBt = SewooDrawText(typeface, bold, false, false, data, srcLength, size, align);
		
		String fo = "^FO" + absX + "," + absY;
		ImageLoader imgLoader = new ImageLoader();
		MobileImageConverter imgConverter = new MobileImageConverter();

		int imgByteList[] [] = imgLoader.getByteArray(imgBt);
		int c = (imgByteList.length * imgByteList[0].length) / 8;
		int line_count = imgConverter.getByteWidth(imgByteList.length);
		byte imgPrintStr[] = imgConverter.convertBitImage(imgByteList,
				imgLoader.getThresHoldValue());

		int size1 = imgPrintStr.length;

		String GFA = "^GFB," + size1 + "," + size1 + "," + line_count + ",";
		// Image Printing Processing
		requestQueue.addRequest(fo.getBytes(charset));
		requestQueue.addRequest(GFA.getBytes(charset));
		requestQueue.addRequest(imgPrintStr);
	}

	/**
	 * Bold and italic are passed on; underline is forced off.
	 */
	public void printAndroidFont(Typeface typeface, boolean bold, boolean italic, String data, int srcLength, int size, int align) throws IOException 
	{		
		Bitmap imgBt = SewooDrawText(typeface, bold, italic, false, data, srcLength, size, align);
		
		String fo = "^FO" + absX + "," + absY;
		ImageLoader imgLoader = new ImageLoader();
		MobileImageConverter imgConverter = new MobileImageConverter();

		int imgByteList[] [] = imgLoader.getByteArray(imgBt);
		int c = (imgByteList.length * imgByteList[0].length) / 8;
		int line_count = imgConverter.getByteWidth(imgByteList.length);
		byte imgPrintStr[] = imgConverter.convertBitImage(imgByteList,
				imgLoader.getThresHoldValue());

		int size1 = imgPrintStr.length;

		String GFA = "^GFB," + size1 + "," + size1 + "," + line_count + ",";
		// Image Printing Processing
		requestQueue.addRequest(fo.getBytes(charset));
		requestQueue.addRequest(GFA.getBytes(charset));
		requestQueue.addRequest(imgPrintStr);
	}

	/**
	 * Passes all three style flags to the eight-argument aligned renderer.
	 */
	public void printAndroidFont(Typeface typeface, boolean bold, boolean italic, boolean underline, String data, int srcLength, int size, int align) throws IOException 
	{		
		Bitmap imgBt = SewooDrawText(typeface, bold, italic, underline, data, srcLength, size, align);
		
		String fo = "^FO" + absX + "," + absY;
		ImageLoader imgLoader = new ImageLoader();
		MobileImageConverter imgConverter = new MobileImageConverter();

		int imgByteList[] [] = imgLoader.getByteArray(imgBt);
		int c = (imgByteList.length * imgByteList[0].length) / 8;
		int line_count = imgConverter.getByteWidth(imgByteList.length);
		byte imgPrintStr[] = imgConverter.convertBitImage(imgByteList,
				imgLoader.getThresHoldValue());

		int size1 = imgPrintStr.length;

		String GFA = "^GFB," + size1 + "," + size1 + "," + line_count + ",";
		// Image Printing Processing
		requestQueue.addRequest(fo.getBytes(charset));
		requestQueue.addRequest(GFA.getBytes(charset));
		requestQueue.addRequest(imgPrintStr);
	}
	
	
	
	/**
	 * Unlike the aligned renderers, sizes the bitmap to the text rather than to srcLength: the
	 * measured width is rounded up to a multiple of 8 pixels, that is whole bytes per row, and the
	 * layout uses that width with normal alignment.
	 */
	private Bitmap SewooDrawText(String data, int srcLength, int size)
	{
		Bitmap bitmap = null;
		StaticLayout sl = null;		

		TextPaint textPaint = new TextPaint(TextPaint.LINEAR_TEXT_FLAG | TextPaint.ANTI_ALIAS_FLAG);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setColor(Color.BLACK);

		textPaint.setTextSize(size);

		
		// 픽셀 단위로 나타낸 텍스트폭 조정
		float width = textPaint.measureText(data);	
		// For example, a measured width of 101.3 gives 101/8 = 12, then 13 for the remainder of
		// 5.3, so the width is 104. Any remainder rounds up, so 96.5 gives 104.
		int w = (int)width / 8;
		if (width % 8 > 0)
			w += 1;		
		width = w * 8;

		// The layout width equals the rounded measured width, so the bitmap is only as wide as the
		// text plus the padding to the next multiple of 8.
		sl = new StaticLayout(data, textPaint, (int)width, Alignment.ALIGN_NORMAL, 1, 
				0, false);
	
		bitmap = Bitmap.createBitmap((int)width, sl.getHeight(), Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		
		Paint bitmapPaint = new Paint(TextPaint.LINEAR_TEXT_FLAG | TextPaint.ANTI_ALIAS_FLAG);
		bitmapPaint.setStyle(Paint.Style.FILL);
		bitmapPaint.setColor(Color.WHITE);		
		canvas.drawPaint(bitmapPaint);				
		canvas.save();
		canvas.translate(0, 0);
		sl.draw(canvas);
		canvas.restore();		


		return bitmap;
	}
	
	/**
	 * Same as the three-argument measured-width renderer, with an optional typeface; null keeps
	 * the default face.
	 */
	private Bitmap SewooDrawText(Typeface typeface, String data, int srcLength, int size)
	{
		Bitmap bitmap = null;
		StaticLayout sl = null;		

		TextPaint textPaint = new TextPaint(TextPaint.LINEAR_TEXT_FLAG | TextPaint.ANTI_ALIAS_FLAG);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setColor(Color.BLACK);
		if(typeface != null)
			textPaint.setTypeface(typeface);		
		textPaint.setTextSize(size);

		
		// 픽셀 단위로 나타낸 텍스트폭 조정
		float width = textPaint.measureText(data);	
		// Rounds up to a multiple of 8: 64.0 stays 64, while 64.2 becomes 72.
		int w = (int)width / 8;
		if (width % 8 > 0)
			w += 1;		
		width = w * 8;

		sl = new StaticLayout(data, textPaint, (int)width, Alignment.ALIGN_NORMAL, 1, 
				0, false);
	
		bitmap = Bitmap.createBitmap((int)width, sl.getHeight(), Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		
		Paint bitmapPaint = new Paint(TextPaint.LINEAR_TEXT_FLAG | TextPaint.ANTI_ALIAS_FLAG);
		bitmapPaint.setStyle(Paint.Style.FILL);
		bitmapPaint.setColor(Color.WHITE);		
		canvas.drawPaint(bitmapPaint);				
		canvas.save();
		canvas.translate(0, 0);
		sl.draw(canvas);
		canvas.restore();		


		return bitmap;
	}
	
	
	/**
	 * Styled variant of the measured-width renderer; measureText runs after the typeface, style
	 * flags and size are set, so the measurement uses the same paint that draws.
	 */
	private Bitmap SewooDrawText(Typeface typeface, boolean bold, boolean italic, boolean underline, String data, int srcLength, int size)
	{
		Bitmap bitmap = null;
		StaticLayout sl = null;		

		TextPaint textPaint = new TextPaint(TextPaint.LINEAR_TEXT_FLAG | TextPaint.ANTI_ALIAS_FLAG);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setColor(Color.BLACK);
		if(typeface != null)
			textPaint.setTypeface(typeface);
		
		textPaint.setFakeBoldText(bold);
		
		if (italic)
			textPaint.setTextSkewX((float) -0.25);		
		else
			textPaint.setTextSkewX(0);
		
		textPaint.setUnderlineText(underline);
		textPaint.setTextSize(size);

		
		// 픽셀 단위로 나타낸 텍스트폭 조정
		float width = textPaint.measureText(data);	
		int w = (int)width / 8;
		if (width % 8 > 0)
			w += 1;		
		width = w * 8;

		sl = new StaticLayout(data, textPaint, (int)width, Alignment.ALIGN_NORMAL, 1, 
				0, false);
	
		bitmap = Bitmap.createBitmap((int)width, sl.getHeight(), Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		
		Paint bitmapPaint = new Paint(TextPaint.LINEAR_TEXT_FLAG | TextPaint.ANTI_ALIAS_FLAG);
		bitmapPaint.setStyle(Paint.Style.FILL);
		bitmapPaint.setColor(Color.WHITE);		
		canvas.drawPaint(bitmapPaint);				
		canvas.save();
		canvas.translate(0, 0);
		sl.draw(canvas);
		canvas.restore();		


		return bitmap;
	}
	
	
	/**
	 * Renders at the text's own width and queues it at (px, py). Returns -1 without queueing
	 * anything when the byte width times 8 exceeds srcLength, otherwise 0; for a 104-pixel render
	 * with srcLength 100, if getByteWidth gives 13, then 13*8 = 104 > 100 and the call fails.
	 */
	public int printAndroidFont(int px, int py, String data, int srcLength, int size) throws IOException 
	{		
		Bitmap imgBt = SewooDrawText(data, srcLength, size);		
		String fo = "^FO" + px + "," + py;
		ImageLoader imgLoader = new ImageLoader();
		MobileImageConverter imgConverter = new MobileImageConverter();

		int imgByteList[][] = imgLoader.getByteArray(imgBt);
		
		// The check runs before conversion and queueing, so a -1 result leaves the queue
		// untouched.
		if(imgConverter.getByteWidth(imgByteList.length) * 8 > srcLength)
			return -1;
		
		int c = (imgByteList.length * imgByteList[0].length) / 8;
		int line_count = imgConverter.getByteWidth(imgByteList.length);
		byte imgPrintStr[] = imgConverter.convertBitImage(imgByteList,
				imgLoader.getThresHoldValue());

		int size1 = imgPrintStr.length;		

		String GFA = "^GFB," + size1 + "," + size1 + "," + line_count + ",";
		// Image Printing Processing
		requestQueue.addRequest(fo.getBytes(charset));
		requestQueue.addRequest(GFA.getBytes(charset));
		requestQueue.addRequest(imgPrintStr);
		
		return 0;
		
	}
	
	
	/**
	 * Typeface variant of the measured-width path, with the same -1 check against srcLength.
	 */
	public int printAndroidFont(int px, int py, Typeface typeface, String data, int srcLength, int size) throws IOException 
	{		
		Bitmap imgBt = SewooDrawText(typeface, data, srcLength, size);		
		String fo = "^FO" + px + "," + py;
		ImageLoader imgLoader = new ImageLoader();
		MobileImageConverter imgConverter = new MobileImageConverter();

		int imgByteList[][] = imgLoader.getByteArray(imgBt);
		
		if(imgConverter.getByteWidth(imgByteList.length) * 8 > srcLength)
			return -1;
		
		int c = (imgByteList.length * imgByteList[0].length) / 8;
		int line_count = imgConverter.getByteWidth(imgByteList.length);
		byte imgPrintStr[] = imgConverter.convertBitImage(imgByteList,
				imgLoader.getThresHoldValue());

		int size1 = imgPrintStr.length;		

		String GFA = "^GFB," + size1 + "," + size1 + "," + line_count + ",";
		// Image Printing Processing
		requestQueue.addRequest(fo.getBytes(charset));
		requestQueue.addRequest(GFA.getBytes(charset));
		requestQueue.addRequest(imgPrintStr);
		
		return 0;
	}

	/**
	 * Bold variant; italic and underline are forced off.
	 */
	public int printAndroidFont(int px, int py, Typeface typeface, boolean bold, String data, int srcLength, int size) throws IOException 
	{		
		Bitmap imgBt = SewooDrawText(typeface, bold, false, false, data, srcLength, size);		
		String fo = "^FO" + px + "," + py;
		ImageLoader imgLoader = new ImageLoader();
		MobileImageConverter imgConverter = new MobileImageConverter();

		int imgByteList[][] = imgLoader.getByteArray(imgBt);
		
		if(imgConverter.getByteWidth(imgByteList.length) * 8 > srcLength)
			return -1;
		
		int c = (imgByteList.length * imgByteList[0].length) / 8;
		int line_count = imgConverter.getByteWidth(imgByteList.length);
		byte imgPrintStr[] = imgConverter.convertBitImage(imgByteList,
				imgLoader.getThresHoldValue());

		int size1 = imgPrintStr.length;		

		String GFA = "^GFB," + size1 + "," + size1 + "," + line_count + ",";
		// Image Printing Processing
		requestQueue.addRequest(fo.getBytes(charset));
		requestQueue.addRequest(GFA.getBytes(charset));
		requestQueue.addRequest(imgPrintStr);
		
		return 0;
	}

	/**
	 * Bold and italic are passed on; underline is forced off.
	 */
	public int printAndroidFont(int px, int py, Typeface typeface, boolean bold, boolean italic, String data, int srcLength, int size) throws IOException 
	{		
		Bitmap imgBt = SewooDrawText(typeface, bold, italic, false, data, srcLength, size);		
		String fo = "^FO" + px + "," + py;
		ImageLoader imgLoader = new ImageLoader();
		MobileImageConverter imgConverter = new MobileImageConverter();

		int imgByteList[][] = imgLoader.getByteArray(imgBt);
		
		if(imgConverter.getByteWidth(imgByteList.length) * 8 > srcLength)
			return -1;
		
		int c = (imgByteList.length * imgByteList[0].length) / 8;
		int line_count = imgConverter.getByteWidth(imgByteList.length);
		byte imgPrintStr[] = imgConverter.convertBitImage(imgByteList,
				imgLoader.getThresHoldValue());

		int size1 = imgPrintStr.length;		

		String GFA = "^GFB," + size1 + "," + size1 + "," + line_count + ",";
		// Image Printing Processing
		requestQueue.addRequest(fo.getBytes(charset));
		requestQueue.addRequest(GFA.getBytes(charset));
		requestQueue.addRequest(imgPrintStr);
		
		return 0;
	}
	
	/**
	 * Passes all three style flags to the measured-width renderer, with the same -1 check against
	 * srcLength.
	 */
	public int printAndroidFont(int px, int py, Typeface typeface, boolean bold, boolean italic, boolean underline, String data, int srcLength, int size) throws IOException 
	{		
		Bitmap imgBt = SewooDrawText(typeface, bold, italic, underline, data, srcLength, size);		
		String fo = "^FO" + px + "," + py;
		ImageLoader imgLoader = new ImageLoader();
		MobileImageConverter imgConverter = new MobileImageConverter();

		int imgByteList[][] = imgLoader.getByteArray(imgBt);
		
		if(imgConverter.getByteWidth(imgByteList.length) * 8 > srcLength)
			return -1;
		
		int c = (imgByteList.length * imgByteList[0].length) / 8;
		int line_count = imgConverter.getByteWidth(imgByteList.length);
		byte imgPrintStr[] = imgConverter.convertBitImage(imgByteList,
				imgLoader.getThresHoldValue());

		int size1 = imgPrintStr.length;		

		String GFA = "^GFB," + size1 + "," + size1 + "," + line_count + ",";
		// Image Printing Processing
		requestQueue.addRequest(fo.getBytes(charset));
		requestQueue.addRequest(GFA.getBytes(charset));
		requestQueue.addRequest(imgPrintStr);
		
		return 0;
	}
	
	
	
	
	/**
	 * Queues ^FO, then ^GD with width, height, thickness, color and the direction character, both
	 * in the platform default encoding.
	 */
	public void printDiagonalLine(int x, int y, int width, int height,
			int thick, char color, char type) {
		String graphicDiagonal = "^GD" + width + "," + height + "," + thick
				+ "," + color + "," + type;
		String fo = "^FO" + x + "," + y;
		requestQueue.addRequest(fo.getBytes());
		requestQueue.addRequest(graphicDiagonal.getBytes());
	}

	/**
	 * ^GC takes a diameter, so width is the circle's diameter; (50,60,100,3,'B') queues "^FO50,60"
	 * and "^GC100,3,B".
	 */
	public void printCircle(int x, int y, int width, int thick, char color) {
		String graphicCircle = "^GC" + width + "," + thick + "," + color;
		String fo = "^FO" + x + "," + y;
		requestQueue.addRequest(fo.getBytes());
		requestQueue.addRequest(graphicCircle.getBytes());
	}

	/**
	 * ^GE parameters in order: width, height, border thickness and color, after the ^FO origin.
	 */
	public void printEllipse(int x, int y, int width, int height,
			int thick, char color) {
		String graphicEllipse = "^GE" + width + "," + height + "," + thick
				+ "," + color;
		String fo = "^FO" + x + "," + y;
		requestQueue.addRequest(fo.getBytes());
		requestQueue.addRequest(graphicEllipse.getBytes());
	}

	/**
	 * (10,20,200,100,3,'B',0) queues "^FO10,20" then "^GB200,100,3,B,0"; radius is the corner
	 * rounding value and goes last.
	 */
	public void printRectangle(int x, int y, int width, int height,
			int thick, char color, int radius) {
		String graphicRectangle = "^GB" + width + "," + height + "," + thick
				+ "," + color + "," + radius;
		String fo = "^FO" + x + "," + y;
		requestQueue.addRequest(fo.getBytes());
		requestQueue.addRequest(graphicRectangle.getBytes());
	}

	/**
	 * Builds the ^B7 parameters in the order orientation, an empty second field, securityLv,
	 * store, rowCnt and trcLv, so 'N',5,3,10,'N' gives "^B7N,,5,3,10,N" after the origin.
	 */
	public void printPDF417(int x, int y, char orientation,
			int securityLv, int store, int rowCnt, char trcLv, String data)
			throws UnsupportedEncodingException {
		ArrayList<String> params = new ArrayList<String>();
		params.add(new Character(orientation).toString());
		params.add("");
		params.add(Integer.toString(securityLv));
		params.add(Integer.toString(store));
		params.add(Integer.toString(rowCnt));
		params.add(new Character(trcLv).toString());
		printBarcode("^B7", params, x, y, data);
	}

	/**
	 * Orientation is fixed to N, so cellSize 5, mode 2 and 'M' give "^BQN,5,2,M"; data goes into
	 * ^FD unchanged, with no prefix added here.
	 */
	public void printQRCode(int x, int y, int cellSize, int dataInputMode,
			char errorCorrectLv, String data)
			throws UnsupportedEncodingException {
		ArrayList<String> params = new ArrayList<String>();
		params.add("N");
		params.add(Integer.toString(cellSize));
		params.add(Integer.toString(dataInputMode));
		params.add(new Character(errorCorrectLv).toString());
		printBarcode("^BQ", params, x, y, data);
	}
	
	/**
	 * data matrix 2d barcode.
	 */
	public void printDataMatrix(int x, int y, char orientation,
			int height, int heightRatio, int qualityLv, String data)
			throws UnsupportedEncodingException {
		// The empty parameters leave the columns, rows, format and escape ^BX fields blank.
		ArrayList<String> params = new ArrayList<String>();
		params.add(new Character(orientation).toString());
		params.add(Integer.toString(height));
		params.add(Integer.toString(qualityLv));
		params.add("");
		params.add("");
		params.add("");
		params.add("");
		// heightRatio becomes the eighth field, so orientation 'N', height 10, quality 200 and
		// ratio 1 give "^BXN,10,200,,,,,1".
		params.add(Integer.toString(heightRatio));
		printBarcode("^BX", params, x, y, data);
	}
	
	/**
	 * Sends the three-byte query 0x1C 'E' 'C', waits 100 ms and returns the last byte read,
	 * sign-extended to int. If the read returns 0 or -1 the index is negative, and the resulting
	 * exception, like any other, yields -1.
	 */
	public int getEmulation() {
		byte[] readData = new byte[8];
		byte[] readBuf = new byte[] { 0x1c, 'E', 'C' };

		// The request is only queued here; the sleep gives the queue time to send it before the
		// read starts.
		requestQueue.addRequest(readBuf);
		try {
			Thread.sleep(100);
			return readData[readByteData(readData)-1];
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * Sends ESC 'v', waits 100 ms and reads up to 256 bytes. Returns -1 for no data or any
	 * exception, 1 when the reply contains the first name checked, 2 when it contains the second,
	 * and 0 otherwise.
	 */
	public int getModel() {
		byte[] readData = new byte[256];
		byte[] getModel = new byte[] { 0x1b, 'v' };
		int index;
		String model;
		
		requestQueue.addRequest(getModel);
		
		try {
			Thread.sleep(100);
			index = readByteData(readData);
			if(index <= 0)
				return -1;
			// Decoded with the platform default charset, and only the bytes actually read are
			// used.
			model = new String(readData, 0, index);

			// Checked first, so a reply containing both substrings returns 1.
			if( model.indexOf("LK-B30") != -1) 
				return 1;
			
			if( model.indexOf("LK-P") == -1) 
				return 0;
			else
				return 2;
			
		} catch (Exception e) {
			return -1;
		}
	}
	
	/**
	 * Direct command for ZPL Language
	 */
	public void directCommand(String strData) throws UnsupportedEncodingException {
		// Queued as given, with no ^XA or ^XZ wrapping and no change to startXA, and encoded with
		// charset.
		requestQueue.addRequest(strData.getBytes(charset));
	}
	
	/**
	 * Public access to readByteData, with the same connection-dependent read path and -1 for
	 * unsupported connection types.
	 */
	public int readData(byte[] readData) throws IOException, InterruptedException {
		return readByteData(readData);
	}

}
