/*
 * Builds printer command bytes and puts them on a RequestQueue, and for status and card-reader
 * calls reads the reply through readByteData. Text goes out either through the OLEPOSCommand
 * helper (viscii mode) or as String.getBytes in the chosen charset. Images, whether loaded from a
 * file, passed as a Bitmap or rendered from text with a StaticLayout, go through ImageLoader and
 * MobileImageConverter into a raster; that raster is split into 4096-byte requests on USB
 * connections and sent as one GS_v request on others. Status queries share blockingTimeout and the
 * asbMode flag, and start a TimeOutChecker thread when no connection was given. Card-reader
 * exchanges wrap data in a NAD/PCB/length/LRC block and keep sequence and retry state in fields;
 * other exchanges wrap raw payloads in a length-prefixed header and poll for a complete reply.
 */
package tablet.sp.print.sewoo.sdk.com.sewoo.jpos.printer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import tablet.sp.print.sewoo.sdk.com.sewoo.jpos.command.ESCPOS;
import tablet.sp.print.sewoo.sdk.com.sewoo.jpos.image.ImageLoader;
import tablet.sp.print.sewoo.sdk.com.sewoo.jpos.image.MobileImageConverter;
import tablet.sp.print.sewoo.sdk.com.sewoo.jpos.request.BlockingReadStatus;
import tablet.sp.print.sewoo.sdk.com.sewoo.jpos.request.RequestQueue;
import tablet.sp.print.sewoo.sdk.com.sewoo.jpos.request.TimeOutChecker;
import tablet.sp.print.sewoo.sdk.com.sewoo.port.android.DeviceConnection;
import tablet.sp.print.sewoo.sdk.com.sewoo.port.android.USBPortConnection;
import tablet.sp.print.sewoo.sdk.com.sewoo.port.android.WiFiPortConnection;

public class ESCPOSPrinter {

    /**
     * Byte value 29, placed first in the raster header built by divideBitmap and in the 2D-code
     * byte arrays below.
     */
    private static final byte GS=29;
    /**
     * Tag passed to Log.e when ICR_SendReceive gets no reply bytes.
     */
    private final String TAG="";
    /**
     * Largest raster slice, in bytes, that divideBitmap puts in one request.
     */
    private static final int limitBuffer = 4096;
    /**
     * Used in place of an empty charset name; the constructors and setCharSet then also switch to
     * viscii mode.
     */
    private static final String defaultCharset = "ISO-8859-1";
    /**
     * Encoding used by String.getBytes for printString, printText, barcode and 2D-code data
     * whenever viscii mode is off.
     */
    private String charSet;
    protected ESCPOS escpos;
    protected RequestQueue requestQueue;
    private OLEPOSCommand olepos;
    private DeviceConnection connection;
    /**
     * True only after an empty charset name; it routes text through olepos's viscii paths instead
     * of String.getBytes.
     */
    private boolean bViscii;
    /**
     * Last status byte kept by printerCheck and read by status() and printerStatus(); each check
     * clears it first. The byte is sign-extended, so a reply byte of 0x90 is stored as -112.
     */
    private int statusVal;
    private final int sts_drawer_close=4;
    private final int sts_cover_open=4;
    private final int sts_paper_near=12;
    private final int sts_paper_end=96;
    /**
     * One-byte array that lineFeed queues once per requested line; the same array is reused for
     * every call.
     */
    private final byte[] LF = new byte[] {0x0a};
    /**
     * Set by asbOn and cleared by asbOff; while it is set, the status-reading methods return -1
     * before sending anything.
     */
    private boolean asbMode;
    /**
     * Milliseconds used by readByteData (BlockingReadStatus and the USB timeout) and by the
     * TimeOutChecker threads. printerCheck() and printerResults() reset it to 5000, and their
     * timeout overloads and ZEPE_SetTimeOut overwrite it, so a value set by one of these affects
     * all later reads.
     */
    private int blockingTimeout = 5000;

    /**
     * Total bytes gathered by the last PP_Receive or pass-through exchange; ICR_SendReceive takes
     * it as the length of the received block.
     */
    private int readsize = 0;
    /**
     * These four fields are static, so every instance in the process shares one NAD, one sequence
     * state and one stored timeout; card exchanges on two printers at once would change each
     * other's PCB.
     */
    private static byte ucNAD = (byte) 0x42;
    private static byte ucPCB = 0x00;
    private static byte ucNewPCB = 0x00;
    private static long uliTimeOut = 2000L;
    /**
     * Per-instance retry count for ICR_SendReceive, which gives up once it reaches 3.
     */
    private byte ucRetry = 0;

    /**
     * Chooses how to read by connection type: with no connection, a BlockingReadStatus built with
     * blockingTimeout does the read, and otherwise the connection reads into buffer. The return
     * value is the byte count, or a negative number that callers treat as a failed read.
     */
    private int readByteData(byte[] buffer) throws IOException, InterruptedException {
        if(connection == null) {
            BlockingReadStatus	brs;
            brs = new BlockingReadStatus(blockingTimeout);
            return brs.readData(buffer);
        } else if (connection instanceof WiFiPortConnection){
            return connection.readData(buffer);
        } else if (connection instanceof USBPortConnection) {
            connection.setTimeout(blockingTimeout);
            return connection.readData(buffer);
        }
        // A connection that is neither WiFi nor USB gets -1 here, so every status query on it
        // fails.
        return -1;
    }

    /**
     * Passes the default charset name, which is not empty, so this constructor leaves viscii mode
     * off and queues a UTF-8 mode request with a 0 flag.
     */
    public ESCPOSPrinter(){
        this(defaultCharset);
    }

    /**
     * Same as the no-argument constructor, but the queue comes from the given connection and reads
     * go through it.
     */
    public ESCPOSPrinter(DeviceConnection deviceconnection){
        this(defaultCharset, deviceconnection);
    }

    /**
     * An empty name selects the default charset and viscii mode without queueing a UTF-8 mode
     * request; a null name throws NullPointerException from equalsIgnoreCase.
     */
    public ESCPOSPrinter(String charSet) {
        if(charSet.equalsIgnoreCase("")) {
            this.charSet = defaultCharset;
            escpos = new ESCPOS();
            requestQueue = RequestQueue.getInstance();
            olepos = new OLEPOSCommand(requestQueue);
            bViscii = true;
        } else {
            this.charSet = charSet;
            escpos = new ESCPOS();
            requestQueue = RequestQueue.getInstance();
            olepos = new OLEPOSCommand(charSet, requestQueue);
            setUTF8Mode(charSet);
            bViscii = false;
        }
    }

    /**
     * Works like the charset constructor, but the queue is taken from deviceconnection and
     * readByteData uses that connection; deviceconnection must not be null.
     */
    public ESCPOSPrinter(String charSet, DeviceConnection deviceconnection) {
        if(charSet.equalsIgnoreCase("")) {
            this.charSet = defaultCharset;
            escpos = new ESCPOS();
            requestQueue = deviceconnection.getQueue();
            connection = deviceconnection;
            olepos = new OLEPOSCommand(requestQueue);
            bViscii = true;
        } else {
            this.charSet = charSet;
            escpos = new ESCPOS();
            requestQueue = deviceconnection.getQueue();
            connection = deviceconnection;
            olepos = new OLEPOSCommand(charSet, requestQueue);
            setUTF8Mode(charSet);
            bViscii = false;
        }
    }

    /**
     * Queues a three-byte request whose third byte is 1 when the name equals "UTF-8" ignoring
     * case, and 0 otherwise.
     */
    public void setUTF8Mode(String charSet) {
        byte[] csdata=new byte[3];

        if(charSet.equalsIgnoreCase("UTF-8")) {
            csdata[2]=1;
            requestQueue.addRequest(csdata);
        } else {
            csdata[2]=0;
            requestQueue.addRequest(csdata);
        }
    }

    /**
     * Unlike the constructors, an empty name keeps the current olepos, and a non-empty name queues
     * a mode request only for UTF-8. Switching from UTF-8 to another charset here therefore sends
     * no request with the 0 flag.
     */
    public void setCharSet(String charSet) {
        if(charSet.equalsIgnoreCase("")) {
            this.charSet = defaultCharset;
            bViscii = true;
        } else {
            this.charSet = charSet;
            olepos = new OLEPOSCommand(charSet, requestQueue);
            if(charSet.equalsIgnoreCase("UTF-8"))
                setUTF8Mode(charSet);
            bViscii = false;
        }
    }

    /**
     * The charset is applied before the codepage is checked, so a return of 1 means the charset
     * changed but no ESC_t request was sent.
     */
    public int setCharSet(String charSet, int codepage) {
        if(charSet.equalsIgnoreCase("")) {
            this.charSet = defaultCharset;
            bViscii = true;
            return 0;
        } else {
            this.charSet = charSet;
            olepos = new OLEPOSCommand(charSet, requestQueue);
            if(charSet.equalsIgnoreCase("UTF-8"))
                setUTF8Mode(charSet);
        }
        bViscii = false;
        // Accepted codepages are 0 to 5, 16 to 19 and 40 to 58. For example, 17 queues ESC_t(17),
        // while 25 or 59 returns 1 and queues nothing.
        if(codepage < 0 || codepage > 58)
            return 1;
        if((codepage >= 6 && codepage <= 15) || (codepage >= 20 && codepage <= 39))
            return 1;
        requestQueue.addRequest(escpos.ESC_t(codepage));
        return 0;
    }

    /**
     * Uses the same ranges as setCharSet(String, int): returns 0 after queueing ESC_t, or 1 with
     * nothing queued.
     */
    public int setCodepage(int codepage) {
        if(codepage < 0 || codepage > 58)
            return 1;
        if((codepage >= 6 && codepage <= 15) || (codepage >= 20 && codepage <= 39))
            return 1;
        requestQueue.addRequest(escpos.ESC_t(codepage));
        return 0;
    }

    public void setWeb(int web) {
        olepos.setWeb(web);
    }

    public void setAsync(boolean blockingMode) {
        requestQueue.setRequest(blockingMode);
    }

    public void setAlignment(int alignment) {
        requestQueue.addRequest(escpos.ESC_a(alignment));
    }

    /**
     * Every attribute is sent either on or off, so the call fully replaces the previous style. For
     * example, fontStyle 0x109 (0x100 + 0x08 + 0x01) sends ESC_EXCLAMATION(1), ESC_E(1), GS_B(0)
     * and ESC_HYPHEN(2); bit 0x100 wins over 0x80. fontType goes to GS_EXCLAMATION unchanged.
     */
    public void setText(int fontType, int fontStyle) {
        if((fontStyle & 0x01) > 0)
            requestQueue.addRequest(escpos.ESC_EXCLAMATION(1));
        else
            requestQueue.addRequest(escpos.ESC_EXCLAMATION(0));
        requestQueue.addRequest(escpos.GS_EXCLAMATION(fontType));

        if((fontStyle & 0x08) > 0)
            requestQueue.addRequest(escpos.ESC_E(1));
        else
            requestQueue.addRequest(escpos.ESC_E(0));

        if((fontStyle & 0x10) > 0)
            requestQueue.addRequest(escpos.GS_B(1));
        else
            requestQueue.addRequest(escpos.GS_B(0));

        if((fontStyle & 0x100) > 0)
            requestQueue.addRequest(escpos.ESC_HYPHEN(2));
        else if((fontStyle & 0x80) > 0)
            requestQueue.addRequest(escpos.ESC_HYPHEN(1));
        else
            requestQueue.addRequest(escpos.ESC_HYPHEN(0));
    }

    /**
     * Returns 1 without sending anything when viscii mode is off; otherwise it returns olepos's
     * result.
     */
    public int printNormalViscii(String viscii) throws UnsupportedEncodingException {
        if(bViscii)
            return olepos.parseVisciiCMD(viscii);
        return 1;
    }

    public int printStringViscii(String viscii) throws UnsupportedEncodingException {
        if(bViscii)
            return olepos.convertSendViscii(viscii);
        return 1;
    }

    /**
     * In viscii mode the string is parsed by parseVisciiCMD, and otherwise by parseJposCMD; the
     * parser's result is discarded.
     */
    public void printNormal(String escCmd) throws UnsupportedEncodingException {
        if(bViscii)
            olepos.parseVisciiCMD(escCmd);
        else
            olepos.parseJposCMD(escCmd);
    }

    /**
     * Outside viscii mode the text is encoded with charSet and queued as one request, so an
     * unknown charset name throws UnsupportedEncodingException before anything is queued.
     */
    public void printString(String text) throws UnsupportedEncodingException {
        if(bViscii)
            olepos.convertSendViscii(text);
        else
            requestQueue.addRequest(text.getBytes(charSet));
    }

    /**
     * Queues the bytes exactly as given, with the same false flag the status commands use.
     */
    public void sendByte(byte[] data) {
        requestQueue.addRequest(data,false);
    }

    public int receiveByte(byte[] buffer) throws IOException, InterruptedException {
        return readByteData(buffer);
    }

    /**
     * Unlike setText, this sends only the attributes whose bits are set, then the text, then
     * resets emphasis, bold, reverse, underline and alignment to 0.
     */
    public void printText(String text, int alignment, int fontStyle, int fontType) throws UnsupportedEncodingException {
        requestQueue.addRequest(escpos.ESC_a(alignment));

        if((fontStyle & 0x01) > 0)
            requestQueue.addRequest(escpos.ESC_EXCLAMATION(1));
        requestQueue.addRequest(escpos.GS_EXCLAMATION(fontType));

        if((fontStyle & 0x08) > 0)
            requestQueue.addRequest(escpos.ESC_E(1));

        if((fontStyle & 0x10) > 0)
            requestQueue.addRequest(escpos.GS_B(1));

        if((fontStyle & 0x100) > 0)
            requestQueue.addRequest(escpos.ESC_HYPHEN(2));
        else if((fontStyle & 0x80) > 0)
            requestQueue.addRequest(escpos.ESC_HYPHEN(1));

        if(bViscii)
            olepos.convertSendViscii(text);
        else
            requestQueue.addRequest(text.getBytes(charSet));

        // GS_EXCLAMATION is not among the resets, so the fontType given here still applies to text
        // queued afterwards.
        requestQueue.addRequest(escpos.ESC_EXCLAMATION(0));
        requestQueue.addRequest(escpos.ESC_E(0));
        requestQueue.addRequest(escpos.GS_B(0));
        requestQueue.addRequest(escpos.ESC_HYPHEN(0));
        requestQueue.addRequest(escpos.ESC_a(0));
    }

    /**
     * Queues an 8-byte header, then the raster in slices of at most limitBuffer bytes. For
     * example, a 10000-byte raster becomes the header followed by requests of 4096, 4096 and 1808
     * bytes. Always returns 0.
     */
    private int divideBitmap(int width, int xL, int xH, int yL, int yH, byte[] raster) {
        byte[] headerByte = new byte[] { GS, 0x76, 0x30, (byte) width, (byte)xL, (byte)xH, (byte)yL, (byte)yH};
        byte[] dataByte;
        int start = 0;
        int size = limitBuffer;

        if(raster.length <= limitBuffer)
            size = raster.length;
        requestQueue.addRequest(headerByte);

        // A raster of 4096 bytes or fewer is queued as one request after the header.
        if(raster.length > size) {
            int remain = raster.length;
            while(remain > 0) {
                if(remain > size) {
                    dataByte = new byte[size];
                    System.arraycopy(raster, start, dataByte, 0, size);
                    requestQueue.addRequest(dataByte);
                    start += size;
                } else {
                    dataByte = new byte[remain];
                    System.arraycopy(raster, start, dataByte, 0, remain);
                    requestQueue.addRequest(dataByte);
                    start += remain;
                }
                remain = raster.length - start;
            }
        } else
            requestQueue.addRequest(raster);

        return 0;
    }

    /**
     * Forwards alignment into the private overload's threshold slot, which is what ends up in
     * ESC_a; width 0 selects the unscaled file path.
     */
    public int printBitmap(String fileName, int alignment) throws IOException {
        return printBitmap(fileName, alignment, 0, 0);
    }

    /**
     * Forwards width into the private overload's threshold slot and threshold into its width slot,
     * which picks the scaling case.
     */
    public int printBitmap(String fileName, int width, int threshold) throws IOException {
        return printBitmap(fileName, width, threshold, 0);
    }

    /**
     * The third argument chooses scaling and the second is what reaches ESC_a or
     * printBitmapBrightness's alignment slot. Values of 4 and up scale to that pixel width; 0 to 3
     * keep or double the size.
     */
    public int printBitmap(Bitmap mBitmap, int threshold, int width) throws IOException {
        int height;
        int mWidth = mBitmap.getWidth();
        int mHeight = mBitmap.getHeight();

        // Height keeps the aspect ratio with integer division: an 800x600 bitmap with width 400
        // becomes 400x300, and a 0-pixel-wide bitmap would throw ArithmeticException.
        if(width >= 4) {
            height = (mHeight * width) / mWidth;
            printBitmapBrightness(Bitmap.createScaledBitmap(mBitmap, width, height, false), threshold, 0,0,0);
        } else if(mWidth == width && width == 0) {
            ImageLoader imageLoader = new ImageLoader();
            MobileImageConverter mic = new MobileImageConverter();
            int imageBits[][] = imageLoader.getByteArray(mBitmap);
            if(imageBits != null) {
                byte[] imageData = mic.convertBitImage(imageBits, imageLoader.getThresHoldValue());
                requestQueue.addRequest(escpos.ESC_a(threshold));
                if(connection instanceof USBPortConnection)
                    divideBitmap(0, mic.getxL(), mic.getxH(), mic.getyL(), mic.getyH(), imageData);
                else
                    requestQueue.addRequest(escpos.GS_v(width, mic.getxL(), mic.getxH(), mic.getyL(), mic.getyH(), imageData));
                requestQueue.addRequest(escpos.ESC_a(0));
            } else
                return -1;
        } else
            switch(width) {
                case 0:
                    printBitmapBrightness(Bitmap.createScaledBitmap(mBitmap, mWidth, mHeight, false), threshold, 0,0,0);
                    break;
                case 1:
                    printBitmapBrightness(Bitmap.createScaledBitmap(mBitmap, mWidth*2, mHeight, false), threshold, 0,0,0);
                    break;
                case 2:
                    printBitmapBrightness(Bitmap.createScaledBitmap(mBitmap, mWidth, mHeight*2, false), threshold, 0,0,0);
                    break;
                case 3:
                    printBitmapBrightness(Bitmap.createScaledBitmap(mBitmap, mWidth*2, mHeight*2, false), threshold, 0,0,0);
            }
        return 0;
    }

    /**
     * threshold becomes the brightness value subtracted from the converter threshold, and mode 1
     * selects the reversed conversion; 0 is passed as the GS_v mode.
     */
    public int printImageFile(String fileName, int width, int threshold, int mode) throws IOException {
        return printBitmapBrightness(fileName, width, 0, threshold, mode);
    }

    /**
     * Reads only the image bounds first, so the full decode can use a sample size that shrinks
     * large files before the exact scale.
     */
    private int printBitmap(String fileName, int threshold, int width, int mode) throws IOException {
        Bitmap mBitmap;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fileName, options);

        final int mWidth = options.outWidth;
        final int mHeight = options.outHeight;
        int height;

        // The decoder subsamples by the computed factor, and createScaledBitmap then reaches the
        // exact width x height, e.g. a 2000x1000 file at width 500 decodes at factor 4 and prints
        // 500x250.
        if(width >= 4) {
            height = (mHeight * width) / mWidth;
            options.inSampleSize = calculateInSampleSize(options, width, height);
            options.inJustDecodeBounds = false;

            mBitmap = BitmapFactory.decodeFile(fileName, options);
            printBitmapBrightness(Bitmap.createScaledBitmap(mBitmap, width, height, false), threshold, 0,0,0);
        } else if(width == 0) {
            ImageLoader imageLoader = new ImageLoader();
            int imageBits[][] = imageLoader.imageLoad(fileName);
            if(imageBits != null) {
                MobileImageConverter mic = new MobileImageConverter();
                byte[] imageData = mic.convertBitImage(imageBits, imageLoader.getThresHoldValue());
                requestQueue.addRequest(escpos.ESC_a(threshold));
                if(connection instanceof USBPortConnection)
                    divideBitmap(0, mic.getxL(), mic.getxH(), mic.getyL(), mic.getyH(), imageData);
                else
                    requestQueue.addRequest(escpos.GS_v(width, mic.getxL(), mic.getxH(), mic.getyL(), mic.getyH(), imageData));
                requestQueue.addRequest(escpos.ESC_a(0));
            } else
                return -1;
        } else {
            // The requested size equals the file's own size here, so calculateInSampleSize returns
            // 1 and the file decodes at full resolution before being doubled.
            options.inSampleSize = calculateInSampleSize(options, mWidth, mHeight);
            options.inJustDecodeBounds = false;
            mBitmap = BitmapFactory.decodeFile(fileName, options);

            switch(width) {
                case 1:
                    printBitmapBrightness(Bitmap.createScaledBitmap(mBitmap, mWidth*2, mHeight, false), threshold, 0,0,0);
                    break;
                case 2:
                    printBitmapBrightness(Bitmap.createScaledBitmap(mBitmap, mWidth, mHeight*2, false), threshold, 0,0,0);
                    break;
                case 3:
                    printBitmapBrightness(Bitmap.createScaledBitmap(mBitmap, mWidth*2, mHeight*2, false), threshold, 0,0,0);
            }
        }

        return 0;
    }

    /**
     * Returns the larger of the rounded height and width ratios, or 1 when the image is no larger
     * than requested. For example, 2000x1000 against 500x250 gives ratios 4 and 4, so 4; 1000x1000
     * against 400x300 gives round(2.5)=3 and round(3.33)=3.
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? widthRatio : heightRatio;
        }
        return inSampleSize;
    }

    /**
     * The second argument is what reaches ESC_a, the third is the first GS_v argument, and
     * brightness lowers the converter threshold. The alignment is reset to 0 after the image.
     */
    private int printBitmapBrightness(String fileName, int width, int threshold, int brightness, int negative) throws IOException {
        ImageLoader imageLoader = new ImageLoader();
        int imageBits[][] = imageLoader.imageLoadGrayscale(fileName);
        byte[] imageData;

        if(imageBits != null) {
            MobileImageConverter mic = new MobileImageConverter();
            // The loader's threshold is raised by 60 and then lowered by brightness; a loader
            // value of 128 with brightness 20 gives 168.
            int threadValue = 60 + imageLoader.getThresHoldValue();
            if(negative == 1)
                imageData = mic.convertBitImageReverse(imageBits, threadValue-brightness);
            else
                imageData = mic.convertBitImage(imageBits, threadValue-brightness);
            requestQueue.addRequest(escpos.ESC_a(width));
            // USB connections get the raster split into 4096-byte requests through divideBitmap
            // with mode 0; other connections, or no connection, get a single GS_v request.
            if(connection instanceof USBPortConnection)
                divideBitmap(0, mic.getxL(), mic.getxH(), mic.getyL(), mic.getyH(), imageData);
            else
                requestQueue.addRequest(escpos.GS_v(threshold, mic.getxL(), mic.getxH(), mic.getyL(), mic.getyH(), imageData));
            requestQueue.addRequest(escpos.ESC_a(0));
        } else
            return -1;
        return 0;
    }

    /**
     * Width 0 means the bitmap is printed at its own size, and threshold is what reaches ESC_a.
     */
    public int printBitmap(Bitmap mBitmap, int threshold) throws IOException {
        return printBitmap(mBitmap, threshold, 0);
    }

    /**
     * Bitmap counterpart of printImageFile: width reaches ESC_a, threshold lowers the converter
     * threshold, and mode 1 reverses the image.
     */
    public int printBitmap(Bitmap mBitmap, int width, int threshold, int mode) throws IOException {
        return printBitmapBrightness(mBitmap, width, 0, threshold, mode);
    }

    /**
     * Same steps as the file version, but ImageLoader.getByteArray reads pixels from the given
     * Bitmap; a null pixel array returns -1 and queues nothing.
     */
    private int printBitmapBrightness(Bitmap mBitmap, int width, int threshold, int brightness, int negative) throws IOException {
        ImageLoader imageLoader = new ImageLoader();
        MobileImageConverter mic = new MobileImageConverter();
        byte[] imageData;

        int imageBits[][] = imageLoader.getByteArray(mBitmap);
        if(imageBits != null) {
            int threadValue = 60 + imageLoader.getThresHoldValue();
            if(negative == 1)
                imageData = mic.convertBitImageReverse(imageBits, threadValue-brightness);
            else
                imageData = mic.convertBitImage(imageBits, threadValue-brightness);
            requestQueue.addRequest(escpos.ESC_a(width));
            if(connection instanceof USBPortConnection)
                divideBitmap(0, mic.getxL(), mic.getxH(), mic.getyL(), mic.getyH(), imageData);
            else
                requestQueue.addRequest(escpos.GS_v(threshold, mic.getxL(), mic.getxH(), mic.getyL(), mic.getyH(), imageData));
            requestQueue.addRequest(escpos.ESC_a(0));
        }
        else
            return -1;
        return 0;
    }

    /**
     * Renders text black on white into a bitmap of the given width, with height taken from the
     * wrapped layout. align must be 0 (normal), 1 (centre) or 2 (opposite); other values leave no
     * layout to measure.
     */
    private Bitmap SewooDrawText(String text, int width, int textSize, int align) {
        StaticLayout mTextLayout = null;
        TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG | TextPaint.LINEAR_TEXT_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(0xff000000);
        textPaint.setTextSize(textSize);

        switch(align) {
            case 0:
                mTextLayout = new StaticLayout(text, textPaint,
                        width, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
                break;
            case 1:
                mTextLayout = new StaticLayout(text, textPaint,
                        width, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
                break;
            case 2:
                mTextLayout = new StaticLayout(text, textPaint,
                        width, Layout.Alignment.ALIGN_OPPOSITE, 1.0F, 0.0F, false);
                break;
        }

        // RGB_565 has no alpha, so the canvas is first filled white; the layout then draws black
        // glyphs onto that background for the later threshold step.
        Bitmap mBitmap = Bitmap.createBitmap(width, mTextLayout.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(mBitmap);
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        canvas.drawPaint(mPaint);

        canvas.save();
        canvas.translate(0, 0);

        mTextLayout.draw(canvas);
        canvas.restore();

        return mBitmap;
    }

    /**
     * Same rendering as the plain overload; a null typeface keeps TextPaint's default font.
     */
    private Bitmap SewooDrawText(Typeface typeface, String text, int width, int textSize, int align) {
        StaticLayout mTextLayout = null;
        TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG | TextPaint.LINEAR_TEXT_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(0xff000000);

        if(typeface != null)
            textPaint.setTypeface(typeface);

        textPaint.setTextSize(textSize);

        switch(align) {
            case 0:
                mTextLayout = new StaticLayout(text, textPaint,
                        width, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
                break;
            case 1:
                mTextLayout = new StaticLayout(text, textPaint,
                        width, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
                break;
            case 2:
                mTextLayout = new StaticLayout(text, textPaint,
                        width, Layout.Alignment.ALIGN_OPPOSITE, 1.0F, 0.0F, false);
                break;
        }

        Bitmap mBitmap = Bitmap.createBitmap(width, mTextLayout.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(mBitmap);
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        canvas.drawPaint(mPaint);

        canvas.save();
        canvas.translate(0, 0);

        mTextLayout.draw(canvas);
        canvas.restore();

        return mBitmap;
    }

    /**
     * Bold uses fake bold, italic uses a -0.25 horizontal skew, and underline uses the paint's
     * underline flag, so any typeface can be styled without a bold or italic variant of it.
     */
    private Bitmap SewooDrawText(Typeface typeface, boolean bold, boolean italic, boolean underline,
                                 String text, int width, int textSize, int align) {
        StaticLayout mTextLayout = null;
        TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG | TextPaint.LINEAR_TEXT_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(0xff000000);

        if(typeface != null)
            textPaint.setTypeface(typeface);

        textPaint.setFakeBoldText(bold);
        if(italic)
            textPaint.setTextSkewX(-0.25f);
        else
            textPaint.setTextSkewX(0.0f);
        textPaint.setUnderlineText(underline);

        textPaint.setTextSize(textSize);

        switch(align) {
            case 0:
                mTextLayout = new StaticLayout(text, textPaint,
                        width, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
                break;
            case 1:
                mTextLayout = new StaticLayout(text, textPaint,
                        width, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
                break;
            case 2:
                mTextLayout = new StaticLayout(text, textPaint,
                        width, Layout.Alignment.ALIGN_OPPOSITE, 1.0F, 0.0F, false);
                break;
        }

        Bitmap mBitmap = Bitmap.createBitmap(width, mTextLayout.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(mBitmap);
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        canvas.drawPaint(mPaint);

        canvas.save();
        canvas.translate(0, 0);

        mTextLayout.draw(canvas);
        canvas.restore();

        return mBitmap;
    }

    /**
     * Prints text as an image: it is rendered to a bitmap, thresholded with the loader's own
     * value, and sent with GS_v mode 0. No ESC_a is queued, because alignment is handled inside
     * the layout width. Returns -1 if no pixel data is produced.
     */
    public int printAndroidFont(String text, int width, int textSize, int align) throws IOException {
        Bitmap mBitmap = SewooDrawText(text, width, textSize, align);

        ImageLoader imageLoader = new ImageLoader();
        MobileImageConverter mic = new MobileImageConverter();
        int imageBits[][] = imageLoader.getByteArray(mBitmap);

        if(imageBits != null) {
            byte[] imageData = mic.convertBitImage(imageBits, imageLoader.getThresHoldValue());
            if(connection instanceof USBPortConnection)
                divideBitmap(0, mic.getxL(), mic.getxH(), mic.getyL(), mic.getyH(), imageData);
            else
                requestQueue.addRequest(escpos.GS_v(0, mic.getxL(), mic.getxH(), mic.getyL(), mic.getyH(), imageData));
        } else
            return -1;
        return 0;
    }

    /**
     * Same as the plain printAndroidFont, with the typeface passed to the renderer.
     */
    public int printAndroidFont(Typeface typeface, String text, int width, int textSize, int align) throws IOException {
        Bitmap mBitmap = SewooDrawText(typeface, text, width, textSize, align);

        ImageLoader imageLoader = new ImageLoader();
        MobileImageConverter mic = new MobileImageConverter();
        int imageBits[][] = imageLoader.getByteArray(mBitmap);

        if(imageBits != null) {
            byte[] imageData = mic.convertBitImage(imageBits, imageLoader.getThresHoldValue());
            if(connection instanceof USBPortConnection)
                divideBitmap(0, mic.getxL(), mic.getxH(), mic.getyL(), mic.getyH(), imageData);
            else
                requestQueue.addRequest(escpos.GS_v(0, mic.getxL(), mic.getxH(), mic.getyL(), mic.getyH(), imageData));
        } else
            return -1;
        return 0;
    }

    /**
     * Passes false for italic and underline to the styled renderer.
     */
    public int printAndroidFont(Typeface typeface, boolean bold, String text, int width, int textSize, int align) throws IOException {
        Bitmap mBitmap = SewooDrawText(typeface, bold, false, false, text, width, textSize, align);

        ImageLoader imageLoader = new ImageLoader();
        MobileImageConverter mic = new MobileImageConverter();
        int imageBits[][] = imageLoader.getByteArray(mBitmap);

        if(imageBits != null) {
            byte[] imageData = mic.convertBitImage(imageBits, imageLoader.getThresHoldValue());
            if(connection instanceof USBPortConnection)
                divideBitmap(0, mic.getxL(), mic.getxH(), mic.getyL(), mic.getyH(), imageData);
            else
                requestQueue.addRequest(escpos.GS_v(0, mic.getxL(), mic.getxH(), mic.getyL(), mic.getyH(), imageData));
        } else
            return -1;
        return 0;
    }

    /**
     * Passes false for underline to the styled renderer.
     */
    public int printAndroidFont(Typeface typeface, boolean bold, boolean italic, String text, int width,
                                int textSize, int align) throws IOException {
        Bitmap mBitmap = SewooDrawText(typeface, bold, italic, false, text, width, textSize, align);

        ImageLoader imageLoader = new ImageLoader();
        MobileImageConverter mic = new MobileImageConverter();
        int imageBits[][] = imageLoader.getByteArray(mBitmap);

        if(imageBits != null) {
            byte[] imageData = mic.convertBitImage(imageBits, imageLoader.getThresHoldValue());
            if(connection instanceof USBPortConnection)
                divideBitmap(0, mic.getxL(), mic.getxH(), mic.getyL(), mic.getyH(), imageData);
            else
                requestQueue.addRequest(escpos.GS_v(0, mic.getxL(), mic.getxH(), mic.getyL(), mic.getyH(), imageData));
        } else
            return -1;
        return 0;
    }

    /**
     * Full styled variant; all other printAndroidFont overloads follow the same send path.
     */
    public int printAndroidFont(Typeface typeface, boolean bold, boolean italic, boolean underline, String text,
                                int width, int textSize, int align) throws IOException {
        Bitmap mBitmap = SewooDrawText(typeface, bold, italic, underline, text, width, textSize, align);

        ImageLoader imageLoader = new ImageLoader();
        MobileImageConverter mic = new MobileImageConverter();
        int imageBits[][] = imageLoader.getByteArray(mBitmap);

        if(imageBits != null) {
            byte[] imageData = mic.convertBitImage(imageBits, imageLoader.getThresHoldValue());
            if(connection instanceof USBPortConnection)
                divideBitmap(0, mic.getxL(), mic.getxH(), mic.getyL(), mic.getyH(), imageData);
            else
                requestQueue.addRequest(escpos.GS_v(0, mic.getxL(), mic.getxH(), mic.getyL(), mic.getyH(), imageData));
        } else
            return -1;
        return 0;
    }

    /**
     * Sends, in order, alignment, module width, height and text position, then the GS_k barcode,
     * then alignment 0. An unknown barcodeType gives symbol 0 and the data is still sent.
     */
    public void printBarCode(String fontData, int barcodeType, int height, int width, int alignment, int textPosition)
            throws UnsupportedEncodingException {
        byte[] command;
        byte[] param = null;
        int n;

        // Only type 111 maps to 0x49, and only that data is re-encoded by parseCode128; every
        // other type is encoded with charSet.
        n = getBarCodeSymbol(barcodeType);
        if(n == 0x49) //CODE128
            param = parseCode128(fontData);
        else
            param = fontData.getBytes(charSet);
        requestQueue.addRequest(escpos.ESC_a(alignment));
        requestQueue.addRequest(escpos.GS_w(width));
        requestQueue.addRequest(escpos.GS_h(height));
        requestQueue.addRequest(escpos.GS_H(textPosition));
        command = escpos.GS_k(n, param.length, param);
        requestQueue.addRequest(command);
        requestQueue.addRequest(escpos.ESC_a(0));
    }

    /**
     * Queues the shared LF array lf times; zero or negative counts queue nothing.
     */
    public void lineFeed(int lf) {
        for(int i = 0; i < lf; i++)
            requestQueue.addRequest(LF);
    }

    /**
     * Resets blockingTimeout to 5000 ms, overriding any earlier ZEPE_SetTimeOut value, and runs
     * the retrying check.
     */
    public int printerCheck(){
        blockingTimeout = 5000;
        return printerCheck(blockingTimeout);
    }

    /**
     * Repeats the single check at most three times. A -1 result exits at once; a nonzero status
     * byte retries after 1.5 s; a multi-byte reply (100) retries after 2 s. The last result is
     * returned, and statusVal keeps the last status.
     */
    public int printerCheck(int timeout) {
        int printerResponse=0;
        int errorcount=0;

        while(true) {
            printerResponse = printerCheck(timeout,false);
            if (printerResponse != 100) {
                if (statusVal != 0x00) {
                    errorcount++;
                    try {
                        Thread.sleep(1500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else
                    errorcount = 3;
            } else {
                errorcount++;
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (errorcount == 3) break;
        }

        return printerResponse;
    }

    /**
     * Sends a DLE_EOT(5) status request and classifies the reply: no reply or a read error gives
     * -1, more than one byte gives 100, and a single nonzero byte is stored in statusVal and gives
     * 0.
     */
    public int printerCheck(int timeout,boolean detailResults) {
        Thread checkTimeout = null;
        byte[] resultCmd = {};
        byte[] printerStatus;
        byte[] deviceReply;
        int readResult;
        int sts;
        if(asbMode)
            return -1;
        blockingTimeout = timeout;
        statusVal = 0;

        printerStatus = new byte[64];

        // The 200 ms pause gives the printer time to answer before the read starts.
        this.requestQueue.addRequest(escpos.DLE_EOT(5), false);
        try {
            Thread.sleep(200);
            // Without a connection, a TimeOutChecker thread runs alongside the read and is
            // interrupted if the read finishes first.
            if(connection == null){
                checkTimeout = new Thread(new TimeOutChecker(escpos.DLE_EOT(5), blockingTimeout));
                checkTimeout.start();
            }
            readResult = this.readByteData(printerStatus);

            if(checkTimeout != null && checkTimeout.isAlive()) {
                checkTimeout.interrupt();
            }
        } catch (Exception e) {
            return -1;
        }

        if(readResult < 0)
            return -1;

        // Reached only for a zero-length read, which is reported as -1 with statusVal cleared.
        if(readResult <= 0) {
            statusVal = 0x00;
            return -1;
        }

        // A reply longer than one byte is not parsed; 100 tells printerCheck(int) to wait 2 s and
        // try again.
        if(readResult > 1) {
            statusVal = 0x00;
            return 100;
        }

        // Takes the last byte read, so with exactly one byte this is printerStatus[0].
        statusVal = printerStatus[readResult - 1];
        if (statusVal != 0) {
            return 0;
        }

        if (!detailResults) {
            resultCmd[2] = 0;
            this.requestQueue.addRequest(resultCmd, false);
            return 0;
        }
        resultCmd[2] = -1;

        if(asbMode)
            return -1;

        deviceReply = new byte[64];
        this.requestQueue.addRequest(resultCmd, false);
        try {
            Thread.sleep(200);
            if(connection == null){
                checkTimeout = new Thread(new TimeOutChecker(resultCmd, blockingTimeout));
                checkTimeout.start();
            }
            sts = this.readByteData(deviceReply);

            if(checkTimeout != null && checkTimeout.isAlive()) {
                checkTimeout.interrupt();
            }
        } catch (Exception e) {
            return -1;
        }

        if (sts < 0)
            return -1;

        if (sts >= 4) {
            if ((deviceReply[sts - 4] & 0x20) > 0)
                statusVal = 0x10;
            if ((deviceReply[sts - 2] & 0x1c) > 0)
                statusVal = 0x20;
            return 0;
        }

        return -1;
    }

    /**
     * Returns the value left by the last printerCheck, which printerStatus tests bit by bit.
     */
    public int status() {
        return statusVal;
    }

    private int checkResults(boolean detailResults) {
        Thread checkTimeout = null;
        byte[] resultCmd = {};
        byte[] printerStatus;
        int sts;

        if(!detailResults){
            resultCmd[2] = 0;
            this.requestQueue.addRequest(resultCmd, false);
            return 0;
        }
        resultCmd[2] = -1;

        if(asbMode)
            return -1;

        printerStatus = new byte[64];

        this.requestQueue.addRequest(resultCmd, false);
        try {
            Thread.sleep(200);
            if(connection == null){
                checkTimeout = new Thread(new TimeOutChecker(resultCmd, blockingTimeout));
                checkTimeout.start();
            }
            sts = this.readByteData(printerStatus);

            if(checkTimeout != null && checkTimeout.isAlive()) {
                checkTimeout.interrupt();
            }
        } catch(Exception e){
            return -1;
        }

        if (sts < 0)
            return -1;

        if (sts < 4)
            return -1;

        // Bit 0x20 of the fourth-from-last byte is tested first and returns 0x10; only when it is
        // clear are bits 0x1c of the second-from-last byte tested, returning 0x20.
        if ((printerStatus[sts - 4] & 0x20) > 0)
            return 0x10;

        if ((printerStatus[sts - 2] & 0x1c) > 0)
            return 0x20;

        return 0;
    }

    public int printerResults(){
        blockingTimeout = 5000;
        return printerResults(blockingTimeout);
    }

    /**
     * Sets blockingTimeout to the given value for this read and later ones, then reads a reply and
     * classifies it by length; replies of 1 to 3 bytes give -1.
     */
    public int printerResults(int timeout) {
        Thread checkTimeout = null;
        byte[] deviceReply = {};
        byte[] printerStatus;
        int sts;

        if(asbMode)
            return -1;

        blockingTimeout = timeout;
        printerStatus = new byte[64];
        this.requestQueue.addRequest(deviceReply, false);
        try {
            Thread.sleep(200);
            if(connection == null){
                checkTimeout = new Thread(new TimeOutChecker(deviceReply, blockingTimeout));
                checkTimeout.start();
            }
            sts = this.readByteData(printerStatus);

            if(checkTimeout != null && checkTimeout.isAlive()) {
                checkTimeout.interrupt();
            }
        } catch (Exception e) {
            return -1;
        }

        if(sts < 0)
            return -1;

        // Seven or more bytes must match two fixed byte values at fixed offsets from the end to
        // give 0. Four to six bytes are tested with the same bit rules as checkResults, and a
        // reply with neither bit set falls through to -1.
        if(sts >= 7) {
            if(printerStatus[sts - 2] == 0x46 && printerStatus[sts - 7] == 0x37) {
                checkResults(false);
                return 0;
            }
            else
                return -1;
        } else if(sts >= 4) {
            if((printerStatus[sts - 4] & 0x20) > 0)
                return 0x10;
            if((printerStatus[sts - 2] & 0x1c) > 0)
                return 0x20;
        }

        return -1;
    }

    /**
     * Turns printerCheck's result into one code: -1 stays -1, 100 becomes 0, and a status byte is
     * tested in priority order 0x08 gives 8, 0x20 with 0x10 gives 48, 0x20 gives 32, 0x10 gives
     * 16, 0x40 gives 64. For example, 0x28 gives 8 because 0x08 is checked first, and a byte with
     * only other bits gives 0.
     */
    public int printerStatus(){
        int ret=0;
        int result = printerCheck();
        if(result!=0){
            if(result==-1)
                return -1;
            else
                result=0;
        }else {
            ret = status();
            if(ret==0x00) {
                result = 0;
            } else {
                if((ret & 0x08) > 0) {
                    result = 8;
                } else {
                    if((ret & 0x20) > 0) {
                        if((ret & 0x10) > 0) {
                            result = 48;
                        } else {
                            result = 32;
                        }
                    }
                    else if((ret & 0x10) > 0) {
                        result = 16;
                    }
                    else if((ret & 0x40) > 0) {
                        result = 64;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Passes number as FS_p's first argument and 0 as its second, unlike the two-argument
     * overload, which passes type first.
     */
    public void printNVBitmap(int number){
        byte[] command = escpos.FS_p(number, 0);
        requestQueue.addRequest(command);
    }

    public void printNVBitmap(int type, int number){
        byte[] command = escpos.FS_p(type, number);
        requestQueue.addRequest(command);
    }

    public void printPDF417(String text, int width, int height, int level, int alignment)
            throws UnsupportedEncodingException{
        byte[] GS_op={};
        byte[] GS_md={};
        byte[] bar_op={};
        byte[] GS_print={};

        int len;
        if(width == 0)
            len = text.length() + 3;
        else
            len = width + 3;
        if(text.getBytes(charSet).length != len)
            len = text.getBytes(charSet).length;
        bar_op[3] = (byte) (len % 256);
        bar_op[4] = (byte) (len / 256);
        requestQueue.addRequest(escpos.ESC_a(alignment));
        requestQueue.addRequest(GS_op);
        requestQueue.addRequest(GS_md);
        requestQueue.addRequest(bar_op);
        requestQueue.addRequest(text.getBytes(charSet));
        requestQueue.addRequest(GS_print);
        requestQueue.addRequest(escpos.ESC_a(0));
    }

    public void printQRCode(String text, int len, int size, int level, int alignment)
            throws UnsupportedEncodingException {
        byte[] GS_md={};
        byte[] GS_size={};
        byte[] GS_print={};
        byte[] bar_op={};

        if(len == 0)
            len = text.length();
        int len2= text.getBytes(charSet).length;
        if(len2 != len)
            len = text.getBytes(charSet).length;
        len = len + 3;
        bar_op[3] = (byte) (len % 256);
        bar_op[4] = (byte) (len / 256);

        requestQueue.addRequest(escpos.ESC_a(alignment));
        requestQueue.addRequest(GS_md);
        requestQueue.addRequest(GS_size);
        requestQueue.addRequest(bar_op);
        requestQueue.addRequest(text.getBytes(charSet));
        requestQueue.addRequest(GS_print);
        requestQueue.addRequest(escpos.ESC_a(0));
    }

    public void printQRCode(String text, int len, int moduleSize, int version, int ecLevel, int alignment)
            throws UnsupportedEncodingException {
        byte[] GS_md={GS, 0x28, 0x6B, 0x04, 0x00, 0x31, 0x41, 0x00, 0x00};
        byte[] GS_size={};
        byte[] GS_ec={};
        byte[] GS_print={};
        byte[] bar_op={};

        // The module size is split into decimal digits, ones first: 23 puts 3 in byte 7 and 2 in
        // byte 8.
        GS_md[7] = (byte) (moduleSize % 10);
        GS_md[8] = (byte) (moduleSize / 10);

        // A len of 0 means the text's character count, and the encoded byte count replaces it
        // whenever they differ, so the byte count always wins. Three is added, so "ABC" in UTF-8
        // gives 6, split as low 6 and high 0.
        if(len == 0)
            len = text.length();
        int len2= text.getBytes(charSet).length;
        if(len2 != len)
            len = text.getBytes(charSet).length;
        len = len + 3;
        bar_op[3] = (byte) (len % 256);
        bar_op[4] = (byte) (len / 256);

        requestQueue.addRequest(escpos.ESC_a(alignment));
        requestQueue.addRequest(GS_md);
        requestQueue.addRequest(GS_size);
        requestQueue.addRequest(GS_ec);
        requestQueue.addRequest(bar_op);
        requestQueue.addRequest(text.getBytes(charSet));
        requestQueue.addRequest(GS_print);
        requestQueue.addRequest(escpos.ESC_a(0));
    }

    /**
     * Returns -1 without sending anything when size is outside 2 to 16; otherwise it queues the
     * DataMatrix data block with a little-endian length, surrounded by alignment commands, and
     * returns 0.
     */
    public int printDataMatrix(String text, int len, int size, int alignment) throws UnsupportedEncodingException {
        byte[] GS_op={};
        byte[] GS_md={};
        byte[] GS_print={};
        byte[] GS_end={};

        if((size < 2) || (size > 16))
            return -1;

        if(len == 0)
            len = text.length();
        int len2= text.getBytes(charSet).length;
        if(len2 != len)
            len = text.getBytes(charSet).length;
        len = len + 3;
        // The length is the encoded byte count plus 3, split low then high: 300 bytes gives 303,
        // which becomes 47 and 1.
        byte[] len_b={(byte) (len % 256), (byte) (len / 256)};
        byte[] data_op={GS, 0x28, 0x6B, len_b[0], len_b[1], 0x36, 0x50, 0x30};
        requestQueue.addRequest(escpos.ESC_a(alignment));
        requestQueue.addRequest(GS_op);
        requestQueue.addRequest(GS_md);
        requestQueue.addRequest(data_op);
        requestQueue.addRequest(text.getBytes(charSet));
        requestQueue.addRequest(GS_print);
        requestQueue.addRequest(GS_end);
        requestQueue.addRequest(escpos.ESC_a(0));
        return 0;
    }

    public boolean isASBMode() {
        return this.asbMode;
    }

    /**
     * Queues GS_a(0x0f) and sets asbMode only when it was off; calling it twice returns -1 the
     * second time with nothing sent.
     */
    public int asbOn() {
        if(!asbMode){
            this.requestQueue.addRequest(escpos.GS_a(0x0f), false);
            asbMode=true;
            return 0;
        } else
            return -1;
    }

    /**
     * Mirror of asbOn: queues GS_a(0) and clears asbMode, or returns -1 if it was already off.
     */
    public int asbOff(){
        if(asbMode){
            this.requestQueue.addRequest(escpos.GS_a(0), false);
            asbMode=false;
            return 0;
        } else
            return -1;
    }

    /**
     * Sends DLE_EOT(2) and DLE_EOT(4), reading one byte after each, and ORs flags: bit 0x04 of the
     * first gives 16, bits 0x0c of the second give 4, and bits 0x60 of the second give 32. For
     * example, first 0x04 and second 0x60 give 48. A zero-length read leaves the byte at 0 instead
     * of failing.
     */
    public int printerSts() throws IOException, InterruptedException {
        byte[] x={0x00};
        byte[] y={0x00};
        int ret=0;
        if(asbMode){
            return -1;
        } else {
            this.requestQueue.addRequest(escpos.DLE_EOT(2), false);
            if(readByteData(x)<0) {
                return -1;
            } else {
                this.requestQueue.addRequest(escpos.DLE_EOT(4), false);
                if(readByteData(y)<0) {
                    return -1;
                } else {
                    if((x[0] & 0x04)>0){
                        ret=ret | 16;
                    }
                    if((y[0] & 0x0c) >0){
                        ret=ret|4;
                    }
                    if((y[0] & 0x60) >0){
                        ret=ret|32;
                    }
                    return ret;
                }
            }
        }
    }

    /**
     * Sends DLE_EOT(1), waits 100 ms, and returns 1 if bit 0x04 of the reply is set and 0
     * otherwise; -1 in ASB mode or on a read error.
     */
    public int drawerSts() throws IOException, InterruptedException {
        byte[] x={0x00};
        int ret=0;
        if(asbMode){
            return -1;
        } else {
            this.requestQueue.addRequest(escpos.DLE_EOT(1), false);
            Thread.sleep(100);
            if(readByteData(x)<0) {
                return -1;
            } else {
                if((x[0] & 0x04)>0){
                    ret=1;
                }else{
                    ret=0;
                }
            }
        }
        return ret;
    }

    /**
     * pnum, t1 and t2 are passed to ESC_p unchanged, with no range check.
     */
    public void openDrawer(int pnum, int t1, int t2) {
        requestQueue.addRequest(escpos.ESC_p(pnum, t1, t2));
    }

    public void cutPaper() {
        byte[] command={};
        requestQueue.addRequest(command);
    }

    /**
     * With enable, it queues two requests, waits 2 s, then reads with a 3 s checker thread when
     * there is no connection; a failed read queues the disable request and returns -1. Disabling
     * waits 500 ms. Any exception, including an interrupted sleep, returns -1.
     */
    @Deprecated
    public int enabledICR(boolean enable){
        int l;
        byte[] rData=new byte[64];
        byte[] enableICRCmd={};
        byte[] disableICRCmd={};
        byte[] testCmd={};
        boolean status=true;
        Thread checkTimeout = null;

        try {
            if(enable) {
                this.requestQueue.addRequest(enableICRCmd);
                this.requestQueue.addRequest(testCmd);

                Thread.sleep(2000);
                if(connection == null){
                    checkTimeout = new Thread(new TimeOutChecker(testCmd, 3000L));
                    checkTimeout.start();
                }
                l = this.readByteData(rData);
                if(checkTimeout != null && checkTimeout.isAlive()) {
                    checkTimeout.interrupt();
                }
                if(l<0)
                    status=false;
            } else {
                this.requestQueue.addRequest(disableICRCmd);
                Thread.sleep(500);
            }

            if(status)
                return 0;
            else {
                this.requestQueue.addRequest(disableICRCmd);
                return -1;
            }
        } catch(Exception e) {
            return -1;
        }
    }

    /**
     * Queues a request, waits 1 s, then reads with a 2 s checker when there is no connection. It
     * returns -1 on a read error, 0 if a 0x3b byte appears before the last byte read, and
     * otherwise queues the disable request and returns 1.
     */
    @Deprecated
    public int enabledPower() {
        Thread checkTimeout = null;
        byte[] rData=new byte[64];
        byte[] testCmd={};
        byte[] disableICRCmd={};

        try {
            this.requestQueue.addRequest(testCmd);

            Thread.sleep(1000);
            if(connection == null){
                checkTimeout = new Thread(new TimeOutChecker(testCmd, 2000L));
                checkTimeout.start();
            }
            int l = this.readByteData(rData);
            if(checkTimeout != null && checkTimeout.isAlive()) {
                checkTimeout.interrupt();
            }
            if(l<0) {
                return -1;
            } else {
                for(int i=0;i<(l-1);i++) {
                    if( (rData[i]==0x3b) &&
                            ( (rData[i+1]>=0x60) || (rData[i+1]<=0x6f) ) ) {
                        return 0;
                    }
                }
            }
            this.requestQueue.addRequest(disableICRCmd);
            return 1;

        } catch(Exception e) {
            return -1;
        }
    }

    /**
     * Waits 500 ms after queueing so the printer can act before the next command; returns -1 only
     * when the sleep is interrupted.
     */
    @Deprecated
    public int disabledPower() {
        try {
            byte[] command={};

            this.requestQueue.addRequest(command);
            Thread.sleep(500);
            return 0;
        }catch(Exception e) {
            return -1;
        }
    }

    /**
     * XOR of the first uiLength bytes. For example, 0x42, 0x00, 0x01, 0x10 gives 0x42^0x01^0x10 =
     * 0x53, and a length of 0 gives 0.
     */
    private byte VTB_ComputeLRC(byte[] uszBuffer, int uiLength) {
        int i;
        byte uszLRC=0;

        for (i=0;i<uiLength;i++)
            uszLRC^=uszBuffer[i];
        return uszLRC;
    }

    /**
     * Reads the byte just past the checked range, which in a received block is its trailing LRC.
     */
    private byte VTB_GetLRC(byte[] uszBuffer, int uiLength) {
        return uszBuffer[uiLength];
    }

    /**
     * Returns 0 when the two LRC bytes match and 4098 when they differ; TL_GBP_CheckResponse
     * counts 4098 as a retry.
     */
    private int VTB_TestLRCs(byte uszLRC1, byte uszLRC2) {
        if (uszLRC1==uszLRC2)
            return 0;
        else
            return 4098;
    }

    private int TL_GBP_TestPCB(byte ucRecvPCB, byte ucExpectedPCB) {
        int iRet = 0;
        byte ucLastPCB = ucPCB;
        if((ucLastPCB & 0x0F) != 0) {
            if(ucLastPCB == 0x81)
                ucPCB = 0;
            else
                ucPCB = (byte)0x40;
        } else if(ucLastPCB == 0xC0 && ucRecvPCB != 0xE0) {
            ucPCB = 0;
            return 4104;
        }
        if(ucRecvPCB >= 0x80 && ucRecvPCB != 0xE0) {
            if((ucRecvPCB & 0x0F) == 1) {
                return 4098;
            }
            if(ucRecvPCB == 0x82) {
                ucPCB = 0;
            } else {
                ucPCB = (byte)0x40;
            }
            iRet = 4100;
        } else if(ucRecvPCB != 0xE0) {
            // For a data block, the received PCB must equal the expected sequence value; a
            // mismatch resets the link and returns the reset's error or, if the reset succeeded,
            // 4101.
            byte ucCurPCB = ucPCB;
            if(ucCurPCB != ucRecvPCB) {
                int iResult = TL_Reset();
                if (iResult != 0)
                    return iResult;
                else
                    return 4101;
            }
            // Flipping bit 0x40 alternates the expected sequence between 0x00 and 0x40 after each
            // accepted block.
            ucPCB = (byte)(ucCurPCB ^ 0x40);
        }
        // ucNewPCB receives the updated sequence, which TL_GBP_CheckResponse then stores back as
        // ucPCB.
        ucNewPCB = ucPCB;
        return iRet;
    }

    /**
     * Writes NAD, PCB, length, payload and XOR LRC into pucData, which needs uiLen+4 bytes. A
     * 2-byte payload becomes a 6-byte block. When the PCB is anything but 0x00 or 0x40, the
     * payload is dropped and only a 4-byte block is built.
     */
    private void TL_GBP_Make(byte[] pucBuffer, byte[] pucData, int uiLen) {
        int i;
        byte ucLRC;

        if (ucPCB != (byte)0 && ucPCB != (byte)0x40)
            uiLen=0;
        pucData[0]=ucNAD;
        pucData[1]=ucPCB;
        pucData[2]=(byte)uiLen;
        for (i=0;i<uiLen;i++)
            pucData[i+3]=pucBuffer[i];
        ucLRC=VTB_ComputeLRC(pucData, uiLen+3);
        pucData[uiLen+3]=ucLRC;
    }

    /**
     * Prefixes the block with three fixed bytes and a one-byte length, so uiLen must be at most
     * 255 to survive the byte cast. It always returns 1, which makes VP_Send return 0.
     */
    private int PP_Send(int uiLen, byte[] pucCommand) {
        byte[] pucBuffer = new byte[uiLen+4];

        pucBuffer[0]=0x1b;
        pucBuffer[1]=0x5b;
        pucBuffer[2]=0x42;
        pucBuffer[3]=(byte)uiLen;
        System.arraycopy(pucCommand, 0, pucBuffer, 4, uiLen);
        this.requestQueue.addRequest(pucBuffer);

        return 1;
    }

    /**
     * Polls up to five times, sleeping 500 ms before each read and appending the bytes to
     * pucCommand from offset 0, so pucCommand must hold everything received. It returns 0 whether
     * or not a full block arrived within five reads, and -1 on a negative read or any exception;
     * readsize holds the total byte count either way.
     */
    int PP_Receive(int b, byte[] pucCommand) {
        int				i=0;
        int				j=0;
        byte[] rData=new byte[280];
        int l=0;
        boolean			zStop=false;
        Thread checkTimeout = null;

        try {
            readsize = 0;

            while((i<5) && (!zStop)) {
                Thread.sleep(500);
                if(connection == null) {
                    checkTimeout = new Thread(new TimeOutChecker(null));
                    checkTimeout.start();
                }
                l=this.readByteData(rData);
                if(checkTimeout != null && checkTimeout.isAlive()) {
                    checkTimeout.interrupt();
                }
                if(l<0)
                    return -1;
                else {
                    System.arraycopy(rData, 0, pucCommand, j, l);
                    j=j+l;
                    readsize=j;

                    // a complete frame starts with 0x24 and carries its length in byte 2
                    if(j>3) {
                        // For example, a reply starting 0x24, any byte, 0x05 is complete once 9
                        // bytes (5 + 4) have arrived.
                        if(pucCommand[0]==0x24 && (pucCommand[2]&0xff)+4==j)
                            zStop=true;
                    }
                    i++;
                }
            }
            return 0;
        } catch(Exception e) {
            return -1;
        }
    }

    /**
     * Turns PP_Send's success value 1 into 0; any other value would give 4102.
     */
    private int VP_Send(int uiLen, byte[] pucCommand) {
        int	iReturn;
        iReturn = PP_Send( uiLen, pucCommand );
        if( iReturn != 1 ) {
            return 4102;
        }
        return 0;
    }

    /**
     * Maps PP_Receive results 1, 2 and 3 to 4103, 4099 and 4106; any other result, including 0,
     * gives 0.
     */
    private int VP_Receive(int iTime, byte[] pucCommand) {
        byte[]	rData = new byte[259];
        int		iReturn;
        iReturn = PP_Receive( 0, rData );

        if( iReturn != 0 ) {
            if( iReturn == 1 ) {
                return 4103;
            }
            if( iReturn == 2 ) {
                return 4099;
            }
            if( iReturn == 3 ) {
                return 4106;
            }
        }
        return 0;
    }

    private int TL_Send(int uiLen, byte[] pucCommand) {
        return VP_Send( uiLen, pucCommand );
    }

    /**
     * Clears a 259-byte buffer, receives into it, and copies all 259 bytes into pucCommands only
     * when the receive returns 0, so pucCommands must hold at least 259 bytes.
     */
    @Deprecated
    private int TL_Receive(byte[] pucCommands, int uiTimeOut) {
        int		i;
        int		iReturn;
        byte[] pucCommand = new byte[259];

        for(i=0;i<259;i++) {
            pucCommand[i] = 0;
        }

        // read the reception
        iReturn = VP_Receive(259,pucCommand);

        if( iReturn == 0 ) {
            for(i=0;i<259;i++) {
                pucCommands[i]=pucCommand[i];
            }
        }

        return iReturn;
    }

    /**
     * The value is kept in the static uliTimeOut, where VP_GetTimeOut reads it back; PP_SetTimeOut
     * ignores its argument and returns 2000.
     */
    private void VP_SetTimeOut(long uiTimeOut) {
        uliTimeOut = uiTimeOut;
        PP_SetTimeOut(uliTimeOut);
        return;
    }

    private long PP_SetTimeOut(long uiTimeOut) {
        return 2000;
    }

    private long VP_GetTimeOut() {
        return uliTimeOut;
    }

    private void TL_GBP_SetSeqNumber(byte ucPCB_parameter) {
        ucPCB= ucPCB_parameter;
    }

    /**
     * Checks the trailing LRC first: on a mismatch it counts a retry, sets ucPCB to 0x81 or 0x91
     * depending on its current value, and returns 4098. Otherwise TL_GBP_TestPCB decides; 4098 and
     * 4100 count as retries, and every other result sets ucRetry to 3, so ICR_SendReceive attempts
     * no further round.
     */
    private int TL_GBP_CheckResponse(byte iRetry, byte[] pucData, int uiDataLen) {
        byte ucLRC;
        byte ucLRCchk;
        int iResult;

        // calculate the lrc
        ucLRC=VTB_ComputeLRC( pucData, uiDataLen-1 );
        ucLRCchk=VTB_GetLRC( pucData, uiDataLen-1 );
        iResult=VTB_TestLRCs( ucLRCchk, ucLRC );

        if( iResult != 0 ) {
            ucRetry=(byte) (ucRetry+1);
            if( ucPCB== 0x00  ||
                    ucPCB== 0x81 ) {
                ucPCB= (byte)0x81;
            } else {
                ucPCB= (byte)0x91;
            }
            return 4098;
        }
        iResult = TL_GBP_TestPCB(pucData[1], ucNewPCB); // check received PCB
        TL_GBP_SetSeqNumber(ucNewPCB); // Set Sequence number

        if(iResult == 4098 || iResult == 4100) { // retry
            ucRetry=(byte) (ucRetry+1);
        } else { // stop
            ucRetry= 3;
        }
        return iResult;
    }

    /**
     * Sends a 4-byte block with PCB 0xC0 and no payload, reads the reply, and then sets the
     * sequence back to 0x00 whatever the reply was. It returns PP_Receive's result.
     */
    private int TL_Reset() {
        byte[]	uszCommand=new byte[4];
        byte[]	rData=new byte[259];
        int	iResult;

        uszCommand[0]=ucNAD;
        uszCommand[1]=ucPCB=(byte)0xC0;
        uszCommand[2]=0x00;
        uszCommand[3]=VTB_ComputeLRC(uszCommand,3);
        this.TL_Send(4,uszCommand);
        iResult=this.PP_Receive(0,rData);
        TL_GBP_SetSeqNumber((byte) 0x00);
        return iResult;
    }

    private void TL_SetTimeOut(long uiTimeOut) {
        VP_SetTimeOut(uiTimeOut);
        return;
    }

    private long TL_GetTimeOut() {
        return VP_GetTimeOut();
    }

    /**
     * Turns one nibble of a byte into an uppercase hex digit; negative bytes are first shifted
     * into 0..255. For example, 0xAF gives 'A' for the high nibble and 'F' for the low one.
     */
    private char uplow(byte data,boolean up){
        int c;

        c=data;
        if(c<0)
            c=256+c;
        if (up)
            c=c/16;
        else
            c=c%16;
        if (c>9) {
            switch(c) {
                case 10:return 'A';
                case 11:return 'B';
                case 12:return 'C';
                case 13:return 'D';
                case 14:return 'E';
                case 15:return 'F';
                default:return 0x00;
            }
        } else
            return (char)(c+48);
    }

    /**
     * Writes each byte as two hex digits and a space, with a CRLF before every 8th byte and
     * another before every 16th. Byte 0 therefore gets two line breaks and byte 8 gets one.
     */
    private String getHexString(byte[] data,int l){
        int i;
        StringBuffer scf=new StringBuffer();
        for(i=0;i<l;i++){
            if((i%8)==0)
                scf.append("\r\n");
            if((i%16)==0)
                scf.append("\r\n");
            scf.append(uplow(data[i],true));
            scf.append(uplow(data[i],false));
            scf.append(" ");
        }
        return scf.toString();
    }

    /**
     * Masking with 0xFF reads the stored byte as unsigned, so payloads of 128 to 255 bytes are not
     * reported as negative.
     */
    public int getResponseSize() {
        return Appreadsize & 0xFF;
    }

    private byte Appreadsize=(byte) 0x00;
    private boolean bPowerUP = false;
    private boolean bCardInserted = false;
    private boolean bCheckCard = false;
    private byte[] enableICRCmd={};
    private byte[] disableICRCmd={};
    /**
     * Copies cmdSend bytes of pucCommand into a 0xFF-filled buffer, wraps them in a block, sends
     * it and reads the reply, retrying on the codes handled below until ucRetry reaches 3. On
     * success the payload, without its 3-byte header and trailing LRC, is copied into pucAppRxBuf,
     * its length is stored for getResponseSize, and 0 is returned; otherwise an error code or -1
     * is returned.
     */
    public int ICR_SendReceive(byte cmdSend, byte[] pucCommand, byte ucBytes, byte[] pucAppRxBuf) {
        byte uszCommand[] = new byte[259];
        byte rData[] = new byte[259];
        byte rData2[] = new byte[259];
        int iResult = 0;
        int i = 0;
        int iDataLen2 = 0;
        ucRetry = 0x00;
        ucNewPCB=0x00;
        Appreadsize=(byte) 0x00;

        for (i = 0; i < 259; i++) {
            uszCommand[i]=(byte) 0xFF;
            rData2[i] = (byte)0xFF;
        }

        // A single-byte command 0x12 asks for the card check after the reply, and a single-byte
        // 0x11 clears both the power and card flags before sending.
        if( (pucCommand.length==1) && (pucCommand[0]==0x12) ) {
            bCheckCard=true;
        }
        if( (pucCommand.length==1) && (pucCommand[0]==0x11) ) {
            bPowerUP = false;
            bCardInserted=false;
        }

        // cmdSend is a signed byte, so values above 127 are negative and copy nothing, which sends
        // an empty block.
        for (i = 0; i < cmdSend; i++) {
            uszCommand[i] = pucCommand[i];
        }
        int	iDataLen = i;

        // The loop ends when a reply passes TL_GBP_CheckResponse or when ucRetry reaches 3; in the
        // second case iDataLen2 is 0 and the copy below adds nothing.
        for(;;) {
            if( ucRetry >= 3 ) {
                iDataLen2 = 0;
                break;
            }
            TL_GBP_Make(uszCommand, rData, iDataLen);

            // This will send the command.
            TL_Send(iDataLen+4, rData);
            iResult = this.PP_Receive(0,rData);
            if( iResult != 0 ) {
                // A failure with no bytes received returns at once and logs the size.
                if( readsize == 0x00 ) {
                    Log.e(TAG, "readsize="+readsize);
                    return iResult;
                }
                // Result 4099 resets the link under a 500 ms stored timeout, restores the old
                // value, and returns the reset's error or 4101 even when the reset succeeds.
                if( iResult == 4099 ) {
                    long iTimeOut=this.TL_GetTimeOut();
                    TL_SetTimeOut(500);
                    iResult = TL_Reset();
                    ucRetry++;
                    TL_SetTimeOut(iTimeOut);
                    if( iResult == 0 ) {
                        iResult = 4101;
                    }
                    return iResult;
                }
                // Result 4106 counts a retry and sets ucPCB to 0x81 or 0x91, so TL_GBP_Make sends
                // the next block without payload.
                if( iResult == 4106 ) {
                    ucRetry++;
                    if( (ucPCB==0x00) || (ucPCB==0x81) )
                        ucPCB=((byte)0x81);
                    else
                        ucPCB=((byte)0x91);
                } else {
                    return iResult;
                }
                continue;
            }

            iDataLen2 = readsize;
            iResult = TL_GBP_CheckResponse( ucRetry, rData, iDataLen2 );
            if( iResult != 0 ) {
                return iResult;
            }
            ucRetry=(byte)0;

            break;
        }
        if (iResult != 0) {
            return iResult;
        }

        // After a 0x12 command, the power flag is set and a 0x3b byte anywhere before the last
        // received byte marks a card as inserted.
        if(bCheckCard==true) {
            bPowerUP = true;
            for(i=0;i<(iDataLen2-1);i++) {
                if( (rData[i]==0x3b) &&
                        ( (rData[i+1]>=0x60) || (rData[i+1]<=0x6f) ) ) {
                    bCardInserted = true;
                    break;
                }
            }
            bCheckCard=false;
        }

        // For example, a 10-byte reply copies bytes 3 to 8 into the caller's buffer, and the
        // stored size is 10 - 4 = 6.
        for (i = 3; i < iDataLen2 - 1; i++)
            pucAppRxBuf[i - 3] = rData[i];

        Appreadsize=(byte) (iDataLen2-4);
        return 0;
    }

    /**
     * Enabling only queues the request; disabling also waits 500 ms so the printer can switch
     * before the next command. Always returns 0.
     */
    public int ICRMode(boolean bEnable){
        if(bEnable) {
            this.requestQueue.addRequest(enableICRCmd);
        } else {
            this.requestQueue.addRequest(disableICRCmd);
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return(0);
    }

    public boolean cardInserted(){
        return bCardInserted;
    }

    private boolean bBypassEnabled=false;
    /**
     * Same requests as ICRMode, but it also records the state in bBypassEnabled. Always returns 0.
     */
    public int setBypass(boolean isEnable){
        if(isEnable) {
            this.requestQueue.addRequest(enableICRCmd);
            bBypassEnabled=true;
        } else {
            this.requestQueue.addRequest(disableICRCmd);
            bBypassEnabled=false;
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return(0);
    }

    private int iReadPos = -1;
    private boolean bTwoBytesEnabled = false;
    /**
     * Sets where EMVII_SendReceive finds the reply's length field and whether it is one or two
     * bytes. It must be called first: with the default -1, the first length check reads index -1,
     * the exception is caught, and the exchange returns -1.
     */
    public int setReadSizePosition(int pos, boolean twoBytesEnabled) {
        iReadPos = pos;
        bTwoBytesEnabled = twoBytesEnabled;
        return(0);
    }

    /**
     * Sends the payload behind a three-byte prefix and a two-byte length, then reads up to five
     * times, 500 ms apart, until the total matches the length field chosen by setReadSizePosition.
     * It returns the byte count copied into retrieveData, which may be a partial reply after five
     * reads, or -1 on a read error or exception. len 0 means the whole of wrData.
     */
    public int EMVII_SendReceive(int len, byte[] wrData, byte[] retrieveData) {
        byte[] dtEMV;
        byte[]	rData = new byte[2062];
        byte[]	rData2 = new byte[2062];
        int		i,j,l;
        int		iResult = -1;
        boolean	zStop;
        Thread checkTimeout = null;

        if(len==0)
            len=wrData.length;
        dtEMV = new byte[len+5];

        dtEMV[0]=0x1b;
        dtEMV[1]=0x5b;
        dtEMV[2]=0x42;
        // Unlike PP_Send, the length here is two bytes, high byte first, so payloads above 255
        // bytes fit.
        dtEMV[3]=(byte) (len/256);
        dtEMV[4]=(byte) (len%256);

        for (i=0;i<len;i++) {
            dtEMV[i+5]=wrData[i];
        }

        requestQueue.addRequest(dtEMV);

        try {
            i=0;
            j=0;
            zStop=false;
            readsize=0;
            while((i<5) && (!zStop)) {
                Thread.sleep(500);
                if(connection == null) {
                    checkTimeout = new Thread(new TimeOutChecker(null, blockingTimeout));
                    checkTimeout.start();
                }
                l=this.readByteData(rData);
                if(checkTimeout != null && checkTimeout.isAlive()) {
                    checkTimeout.interrupt();
                }
                if(l<0)
                    return -1;
                else {
                    System.arraycopy(rData, 0, rData2, j, l);
                    j=j+l;
                    readsize=j;
                    // The expected total is the length field plus the bytes up to and including
                    // it. With position 1 and two-byte lengths, bytes 0x00 0x0A expect 10+1+2 = 13
                    // bytes; with position 2 and one byte 0x05, the total is 5+2+1 = 8.
                    if(j>(iReadPos+1)){
                        if(bTwoBytesEnabled) {
                            if(j==((rData2[iReadPos]&0xff)*256+(rData2[iReadPos+1]&0xff)+iReadPos+2))
                                zStop=true;
                        } else {
                            if(j==((rData2[iReadPos]&0xff)+iReadPos+1))
                                zStop=true;
                        }
                    }
                    i++;
                }
            }
        }catch(Exception e) {
            return iResult;
        }
        for(i=0;i<readsize;i++) {
            retrieveData[i]=rData2[i];
        }
        return readsize;
    }

    /**
     * Wraps the payload in an inner block (0x02, two-byte length len+1, data, 0x03, LRC) behind
     * the three-byte prefix and outer length len+5, making len+10 bytes. It then polls like
     * EMVII_SendReceive, returning the bytes read or -1.
     */
    public int ZEPE_SendReceive(int len, byte[] wrData, byte[] retrieveData){
        byte[] dtEMV;
        byte[]	rData = new byte[2062];
        byte[]	rData2 = new byte[2062];
        int		i,j,l;
        int		iResult = -1;
        boolean	zStop;
        Thread checkTimeout = null;
        byte LRC=0;

        if(len==0)
            len=wrData.length;
        dtEMV = new byte[len+10];

        dtEMV[0]=0x1b;
        dtEMV[1]=0x5b;
        dtEMV[2]=0x42;
        dtEMV[3]=(byte) ((len+5)/256);
        dtEMV[4]=(byte) ((len+5)%256);
        dtEMV[5]=0x02;
        dtEMV[6]=(byte) ((len+1)/256);
        dtEMV[7]=(byte) ((len+1)%256);

        for (i=0;i<len;i++){
            dtEMV[i+8]=wrData[i];
        }

        // The LRC covers the two inner length bytes, the data and the 0x03 byte, but not the 0x02.
        // For example, data 0x10 0x20 gives length bytes 0x00 0x03 and LRC
        // 0x00^0x03^0x10^0x20^0x03 = 0x30.
        dtEMV[len+8]=0x03;
        for (int s = 0; s<len+3; s++){
            LRC=(byte) (LRC^dtEMV[s+6]);
        }
        dtEMV[len+9]=LRC;

        requestQueue.addRequest(dtEMV);

        try {
            i=0;
            j=0;
            zStop=false;
            readsize=0;
            while((i<5) && (!zStop)) {
                Thread.sleep(500);
                if(connection == null) {
                    checkTimeout = new Thread(new TimeOutChecker(null, blockingTimeout));
                    checkTimeout.start();
                }
                l=this.readByteData(rData);
                if(checkTimeout != null && checkTimeout.isAlive()) {
                    checkTimeout.interrupt();
                }
                if(l<0) return -1;
                else {
                    System.arraycopy(rData, 0, rData2, j, l);
                    j=j+l;
                    readsize=j;
                    // A reply is complete when it starts with 0x02, its total equals the
                    // big-endian length in bytes 1 and 2 plus 4, and its second-to-last byte is
                    // 0x03. For example, length 3 means a 7-byte reply with 0x03 at index 5.
                    if(j>4) {
                        int k;
                        k= (rData2[1]&0xff)*256+(rData2[2]&0xff);
                        if (rData2[0]==0x02) {
                            if (j==k+4){
                                if(rData2[j-2]==0x03){
                                    zStop=true;
                                }
                            }
                        }
                    }
                    i++;
                }
            }
        }catch(Exception e){
            return iResult;
        }
        for(i=0;i<readsize;i++){
            retrieveData[i]=rData2[i];
        }
        return readsize;
    }

    /**
     * Same exchange, except is2ByteLength stores len instead of len+1 as the inner length and
     * expects a reply one byte longer than its length field plus 4.
     */
    public int ZEPE_SendReceive(int len, byte[] wrData, byte[] retrieveData, boolean is2ByteLength){
        byte[] dtEMV;
        byte[]	rData = new byte[2062];
        byte[]	rData2 = new byte[2062];
        int		i,j,l;
        int		iResult = -1;
        boolean	zStop;
        Thread checkTimeout = null;
        byte LRC=0;

        if(len==0)
            len=wrData.length;
        dtEMV = new byte[len+10];

        dtEMV[0]=0x1b;
        dtEMV[1]=0x5b;
        dtEMV[2]=0x42;
        dtEMV[3]=(byte) ((len+5)/256);
        dtEMV[4]=(byte) ((len+5)%256);
        dtEMV[5]=0x02;
        if (is2ByteLength) {
            dtEMV[6]=(byte) ((len)/256);
            dtEMV[7]=(byte) ((len)%256);
        } else {
            dtEMV[6]=(byte) ((len+1)/256);
            dtEMV[7]=(byte) ((len+1)%256);
        }

        for (i=0;i<len;i++){
            dtEMV[i+8]=wrData[i];
        }

        dtEMV[len+8]=0x03;
        for (int s = 0; s<len+3; s++){
            LRC=(byte) (LRC^dtEMV[s+6]);
        }
        dtEMV[len+9]=LRC;

        requestQueue.addRequest(dtEMV);

        try {
            i=0;
            j=0;
            zStop=false;
            readsize=0;
            while((i<5) && (!zStop)) {
                Thread.sleep(500);
                if(connection == null) {
                    checkTimeout = new Thread(new TimeOutChecker(null, blockingTimeout));
                    checkTimeout.start();
                }
                l=this.readByteData(rData);
                if(checkTimeout != null && checkTimeout.isAlive()) {
                    checkTimeout.interrupt();
                }
                if(l<0) return -1;
                else {
                    System.arraycopy(rData, 0, rData2, j, l);
                    j=j+l;
                    readsize=j;
                    if(j>4) {
                        int k;
                        k= (rData2[1]&0xff)*256+(rData2[2]&0xff);
                        // With is2ByteLength, a length field of 3 means an 8-byte reply; without
                        // it, the same field means 7 bytes.
                        if (is2ByteLength) {
                            if (rData2[0]==0x02) {
                                k=k+5;
                                if (j==k){
                                    if(rData2[j-2]==0x03){
                                        zStop=true;
                                    }
                                }
                            }
                        } else {
                            if (rData2[0]==0x02) {
                                k=k+4;
                                if (j==k){
                                    if(rData2[j-2]==0x03){
                                        zStop=true;
                                    }
                                }
                            }
                        }
                    }
                    i++;
                }
            }
        }catch(Exception e){
            return iResult;
        }
        for(i=0;i<readsize;i++){
            retrieveData[i]=rData2[i];
        }
        return readsize;
    }

    /**
     * Builds the same block as the overloads above and only queues it; nothing is read, and the
     * result is always 0.
     */
    public int ZEPE_SendReceive(int len, byte[] wrData, boolean is2ByteLength){
        byte[] dtEMV;
        int		i;
        byte LRC=0;

        if(len==0)
            len=wrData.length;
        dtEMV = new byte[len+10];

        dtEMV[0]=0x1b;
        dtEMV[1]=0x5b;
        dtEMV[2]=0x42;
        dtEMV[3]=(byte) ((len+5)/256);
        dtEMV[4]=(byte) ((len+5)%256);
        dtEMV[5]=0x02;
        if (is2ByteLength) {
            dtEMV[6]=(byte) ((len)/256);
            dtEMV[7]=(byte) ((len)%256);
        } else {
            dtEMV[6]=(byte) ((len+1)/256);
            dtEMV[7]=(byte) ((len+1)%256);
        }

        for (i=0;i<len;i++){
            dtEMV[i+8]=wrData[i];
        }

        dtEMV[len+8]=0x03;
        for (int s = 0; s<len+3; s++){
            LRC=(byte) (LRC^dtEMV[s+6]);
        }
        dtEMV[len+9]=LRC;

        requestQueue.addRequest(dtEMV);

        return 0;
    }

    /**
     * Sets the shared blockingTimeout, so it also changes the status reads; printerCheck() and
     * printerResults() later reset it to 5000.
     */
    public void ZEPE_SetTimeOut(int timeout){
        blockingTimeout = timeout;
    }

    public long ZEPE_GetTimeOut(){
        return blockingTimeout;
    }

    /**
     * Converts value into dots and sends it to GS_W as low and high bytes. Unit 0 is taken as is,
     * unit 1 is divided by 0.125, and unit 2 is multiplied by 25.4 (the millimetres in an inch)
     * before that division; any other unit sends 0. For example, unit 1 with 70 gives 560, which
     * becomes xL 48 and xH 2.
     */
    public void printWidth(int value, int unit) {
        switch(unit) {
            case 0:
                break;
            case 1:
                value = (int)((double)value / 0.125);
                break;
            case 2:
                value = (int)((double)value * 25.4 / 0.125);
                break;
            default:
                value = 0;
        }
        // Rounds up to a multiple of 8: unit 2 with 2 gives 406 after truncation, then 408, sent
        // as xL 152 and xH 1.
        int	modValue = value % 8;
        if( modValue > 0)
            value += 8 - modValue;
        int xL = value % 256;
        int xH = value / 256;

        requestQueue.addRequest(escpos.GS_W(xL, xH));
    }

    /**
     * Queues a single raw command byte, with no wrapping by the escpos helper.
     */
    public void printPageModeData() {
        byte[] command = {0x0c};
        requestQueue.addRequest(command);
    }

    public void clearPageModeData() {
        byte[] command = {0x18};
        requestQueue.addRequest(command);
    }

    /**
     * true queues ESC_L and false queues ESC_S; page-mode data is printed with printPageModeData
     * or discarded with clearPageModeData.
     */
    public void setPageMode(boolean enable) {
        if(enable)
            requestQueue.addRequest(escpos.ESC_L());
        else
            requestQueue.addRequest(escpos.ESC_S());
    }

    public void setPrintDirection(int direction) {
        requestQueue.addRequest(escpos.ESC_T(direction));
    }

    private void setDPI(int xdpi, int ydpi) {
        requestQueue.addRequest(escpos.GS_P(xdpi, ydpi));
    }

    /**
     * Uses the same value for both axes of GS_P.
     */
    public void setDPI(int dpi) {
        setDPI(dpi, dpi);
    }

    /**
     * Each value is split into a low byte and a high byte capped at 255: x = 600 gives 88 and 2.
     * Negative values keep their sign through % and / and are passed on as they are.
     */
    private void setPrintingArea(int x, int y, int width, int height) {
        int xL = x % 256;
        int xH = x / 256;
        if(xH > 255)
            xH = 255;

        int yL = y % 256;
        int yH = y / 256;
        if(yH > 255)
            yH = 255;

        int dxL = width % 256;
        int dxH = width / 256;
        if(dxH > 255)
            dxH = 255;

        int dyL = height % 256;
        int dyH = height / 256;
        if(dyH > 255)
            dyH = 255;

        requestQueue.addRequest(escpos.ESC_W(xL, xH, yL, yH, dxL, dxH, dyL, dyH));
    }

    public void setPrintingArea(int width, int height) {
        setPrintingArea(0, 0, width, height);
    }

    /**
     * Uses a fixed area width of 512 from origin 0,0.
     */
    @Deprecated
    public void setPrintingArea(int height) {
        setPrintingArea(0, 0, 512, height);
    }

    /**
     * Same low/high split as setPrintingArea: 300 gives xL 44 and xH 1. The other three position
     * setters split their argument the same way.
     */
    public void setAbsoluteHorizontal(int position) {
        int xL = position % 256;
        int xH = position / 256;
        if(xH > 255)
            xH = 255;
        requestQueue.addRequest(escpos.ESC_DOLLAR(xL, xH));
    }

    public void setRelativeHorizontal(int position) {
        int xL = position % 256;
        int xH = position / 256;
        if(xH > 255)
            xH = 255;
        requestQueue.addRequest(escpos.ESC_BACKSLASH(xL, xH));
    }

    public void setAbsoluteVertical(int position) {
        int xL = position % 256;
        int xH = position / 256;
        if(xH > 255)
            xH = 255;
        requestQueue.addRequest(escpos.GS_DOLLAR(xL, xH));
    }

    public void setRelativeVertical(int position) {
        int xL = position % 256;
        int xH = position / 256;
        if(xH > 255)
            xH = 255;
        requestQueue.addRequest(escpos.GS_BACKSLASH(xL, xH));
    }

    /**
     * Set true at the start of each parseCode128 call and updated after every token; it decides
     * whether the next token's leading digits are packed into pairs.
     */
    private boolean isCodeC;
    /**
     * Skips the 2-character prefix and packs the remaining digits two per byte behind two fixed
     * lead bytes; an odd count ends with a one-digit byte. For example, "XX1234" gives 0x7B, 0x43,
     * 12, 34, and "XX12345" gives 0x7B, 0x43, 12, 34, 5. A non-digit throws NumberFormatException.
     */
    private byte[] convertCodeC(String text) {
        byte[] codeC;
        int textLen = text.length();
        int len = textLen-2;
        int codeCLen = (len/2) + len%2 + 2;
        codeC = new byte[codeCLen];
        boolean oddFlag = false;

        if((textLen%2) > 0)
            oddFlag = true;

        int index = 2;

        codeC[0] = (byte) 0x7B;
        codeC[1] = (byte) 0x43;

        for(int i = 2; i < codeCLen; i++) {
            if(i == codeCLen-1 && oddFlag)
                codeC[i] = Byte.parseByte(text.substring(index, index+1));
            else
                codeC[i] = Byte.parseByte(text.substring(index, index+2));
            index = index + 2;
        }
        return codeC;
    }

    /**
     * The token must be at least 2 characters long for the prefix substring. In the digit-packing
     * branch, text from the next '{' onward is kept as charset bytes after the packed digits.
     */
    private byte[] InnerParsingToken(String token) throws UnsupportedEncodingException {
        byte[] arraySubC;
        String prefixToken = token.substring(0,2);
        String token2 = null;

        if(!prefixToken.equals("")) {
            arraySubC = token.getBytes(charSet);
        } else {
            int index = token.indexOf("{", 2);
            if(isCodeC) {
                if(index > 0){
                    token2 = token.substring(0, index);
                    byte[] codeC = convertCodeC(token2);
                    String token3 = token.substring(index, token.length());
                    byte[] subC = token3.getBytes(charSet);
                    arraySubC = new byte[codeC.length + subC.length];
                    System.arraycopy(codeC, 0, arraySubC, 0, codeC.length);
                    System.arraycopy(subC, 0, arraySubC, codeC.length, subC.length);
                } else
                    arraySubC = convertCodeC(token);
            } else {
                arraySubC = token.getBytes(charSet);
            }
        }

        // A token ending in '{' turns packing off for the next token; any other ending turns it
        // back on.
        if(token.charAt(token.length()-1) == '{')
            isCodeC = false;
        else
            isCodeC = true;

        return arraySubC;
    }

    /**
     * Encodes a CODE128 string token by token into a buffer sized to the character count, then
     * trims it to the bytes actually written. isCodeC is reset so each barcode starts with packing
     * enabled.
     */
    private byte[] parseCode128(String text) throws UnsupportedEncodingException {
        int start1 = 0;
        int start2 = -1;
        int stringLen = 0;
        byte[] barCode;
        byte[] token;

        barCode = new byte[text.length()];
        isCodeC = true;

        stringLen = text.length();
        start1 = 0;
        start2 = text.indexOf("", start1+1);

        int len = 0;
        while(start2 >= 0) {
            if(start2 > 0) {
                token = InnerParsingToken(text.substring(start1, start2));
                System.arraycopy(token, 0, barCode, len, token.length);
                len = len + token.length;
            }
            start1 = start2;
            start2 = text.indexOf("", start1+1);
        }
        token = InnerParsingToken(text.substring(start1, stringLen));
        System.arraycopy(token, 0, barCode, len, token.length);
        len = len + token.length;
        byte[] newArray = new byte[len];
        System.arraycopy(barCode, 0, newArray, 0, len);
        return newArray;
    }

    /**
     * Maps public type codes 101 to 111 to the symbol byte passed to GS_k, with 103 and 105
     * sharing 0x44 and 104 and 106 sharing 0x43. Any other code gives 0.
     */
    protected int getBarCodeSymbol(int type) {
        switch(type) {
            case 101:
                return 0x41;
            case 102:
                return 0x42;
            case 103:
                return 0x44;
            case 104:
                return 0x43;
            case 105:
                return 0x44;
            case 106:
                return 0x43;
            case 107:
                return 0x46;
            case 108:
                return 0x47;
            case 109:
                return 0x45;
            case 110:
                return 0x48;
            case 111:
                return 0x49;
        }
        return 0;
    }

    /**
     * Returns the last byte of the reply as a signed value. A zero-length read makes the index -1,
     * and the catch turns that into -1, as it does for any read error.
     */
    public int getEmulation(){
        int ack = -1;
        byte[] buffer = new byte[8];
        byte[] data = {};

        this.requestQueue.addRequest(data);
        try {
            Thread.sleep(100);
            ack = buffer[readByteData(buffer) - 1];
        } catch (Exception e) {
            ack = -1;
        }
        return ack;
    }

    /**
     * Returns -1 when nothing is read; otherwise the reply is decoded with the platform's default
     * charset and matched into 1, 2 or 0.
     */
    public int getModel(){
        int ack = -1;
        int size = 0;
        String value = "";
        byte[] buffer = new byte[256];
        byte[] data = {};
        this.requestQueue.addRequest(data);
        try {
            Thread.sleep(100);
            size = readByteData(buffer);
            if(size <= 0)
                return -1;

            value = new String(buffer, 0, size);
            if(value.indexOf("") != -1){
                return 1;
            } else if(value.indexOf("") != -1){
                return 2;
            } else {
                return 0;
            }
        } catch (Exception e) {
            ack = -1;
        }
        return ack;
    }

}
