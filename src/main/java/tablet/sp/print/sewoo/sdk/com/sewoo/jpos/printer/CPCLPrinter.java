/*
 * Sends printer commands through a request queue and reads status replies back. Command text built
 * in the CPCL superclass buffer is encoded with the chosen charset and queued. Bitmaps and
 * Android-rendered text are turned into bit images and queued after a graphic header. Status
 * queries queue a fixed byte sequence and read the reply. With no DeviceConnection, the shared
 * RequestQueue singleton is used and replies are read through BlockingReadStatus, guarded by a
 * TimeOutChecker thread; with a connection, its own queue and readData are used. The polling
 * methods keep the low four bits of the last reply byte in statusVal, which status() returns, and
 * overwrite blockingTimeout, which later reads reuse. GS1 data without brackets is split into
 * bracketed AI groups using the GS1Command table before it is emitted as a barcode line.
 */
package tablet.sp.print.sewoo.sdk.com.sewoo.jpos.printer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import tablet.sp.print.sewoo.sdk.com.sewoo.jpos.command.CPCL;
import tablet.sp.print.sewoo.sdk.com.sewoo.jpos.image.ImageLoader;
import tablet.sp.print.sewoo.sdk.com.sewoo.jpos.image.MobileImageConverter;
import tablet.sp.print.sewoo.sdk.com.sewoo.jpos.request.BlockingReadStatus;
import tablet.sp.print.sewoo.sdk.com.sewoo.jpos.request.RequestQueue;
import tablet.sp.print.sewoo.sdk.com.sewoo.jpos.request.TimeOutChecker;
import tablet.sp.print.sewoo.sdk.com.sewoo.port.android.DeviceConnection;
import tablet.sp.print.sewoo.sdk.com.sewoo.port.android.USBPortConnection;
import tablet.sp.print.sewoo.sdk.com.sewoo.port.android.WiFiPortConnection;

public class CPCLPrinter extends CPCL {

    /**
     * ISO-8859-1 maps each char from 0 to 255 to exactly one byte, so form text converts byte for
     * byte.
     */
    private static final String defaultCharset = "ISO-8859-1";
    /**
     * Used by every getBytes call that encodes buffered command text; image bytes and the trailing
     * CRLF are not encoded with it.
     */
    private String charSet;
    /**
     * Every outgoing command and image goes through this queue. It is either the process-wide
     * singleton or the queue owned by the connection, depending on the constructor.
     */
    private RequestQueue requestQueue;
    /**
     * Null in the two constructors without a connection; readByteData uses that null to choose
     * BlockingReadStatus.
     */
    private DeviceConnection connection;        // usb / wifi 등 Data 전송방법이 여러개인경우 사용한다.

    /**
     * Holds the low nibble of the last non-empty status reply. It is 0 until a status method has
     * read at least one byte.
     */
    private int statusVal;                      // 프린터 status 상태 값

    /**
     * In milliseconds. It is shared state: printerCheck, printForm(boolean) and printerResults
     * overwrite it, and readByteData passes the current value to BlockingReadStatus and to USB
     * connections.
     */
    private int blockingTimeout = 5000;         // Default 시간값

    public CPCLPrinter() {
        // Delegates so that the default charset and the singleton queue setup live in one place.
        this(defaultCharset);
    }

    public CPCLPrinter(String charset) {
        this.charSet = charset;

        // Without a connection, all instances built this way share one queue, so their requests
        // interleave in that queue.
        requestQueue = RequestQueue.getInstance();
        // Every constructor must set gs1cmd, since printGS1 and SearchNextAi use it without a null
        // check.
        gs1cmd = GS1Command.getInstance();
    }

    public CPCLPrinter(DeviceConnection connection) {
        // Passing a null connection here reaches connection.getQueue() and throws
        // NullPointerException.
        this(defaultCharset, connection);
    }

    public CPCLPrinter(String charset, DeviceConnection connection) {
        this.charSet = charset;
        // The queue comes from the connection, so commands go to that connection rather than to
        // the singleton.
        this.requestQueue = connection.getQueue();
        this.connection = connection;

        gs1cmd = GS1Command.getInstance();
    }

    // Read String 값 처리
    private int readByteData(byte buffer[]) throws IOException, InterruptedException {
        // Stays -1 when the connection is neither WiFiPortConnection nor USBPortConnection, so
        // callers see the same result as a failed read.
        int readBytes = -1;

        if (connection == null) {
            // A new reader is built per call, so a changed blockingTimeout takes effect on the
            // next read.
            BlockingReadStatus blockingReadStatus = new BlockingReadStatus(this.blockingTimeout);
            readBytes = blockingReadStatus.readData(buffer);
        } else {
            if (connection instanceof WiFiPortConnection) {
                // No timeout is set for Wi-Fi, so blockingTimeout does not limit this read.
                readBytes = connection.readData(buffer);                // 상태값 읽기
            } else if (connection instanceof USBPortConnection){
                // The timeout must be set before readData, because the USB read uses whatever
                // value the connection holds.
                connection.setTimeout(blockingTimeout);
                readBytes = connection.readData(buffer);
            }
       }
        return readBytes;
    }

    @Deprecated
    public void sendPrinter() throws UnsupportedEncodingException {


    }

    /**
     * write and sendByte differ only in the boolean flag they pass to addRequest; neither touches
     * the command buffer.
     */
    public void write(byte[] buffer) {
        requestQueue.addRequest(buffer, true);
    }

    public void sendByte(byte[] buffer) {
        // sendByte() 호출 시 Byte 데이터 출력
        requestQueue.addRequest(buffer, false);
    }

    public int receiveByte(byte[] inVal) throws IOException, InterruptedException {
        // Returns the byte count from readByteData, or -1 when there is no reader for the
        // connection type.
        return readByteData(inVal);
    }

    @Override
    public void printForm() throws UnsupportedEncodingException {
        // The superclass call runs first so its additions are in the buffer before the text is
        // encoded and queued.
        super.printForm();
        requestQueue.addRequest(getBuffer().toString().getBytes(charSet));
        // Clearing after queuing keeps a later printForm or printGraphicC from queuing the same
        // form text again.
        clearBuffer();
    }

    // 프린터 상태를 요청하고 응답을 읽는다. 응답이 있으면 0, 실패하면 -1
    public int printerCheck(int iBlockingTime) {
        // Eight bytes is the reply size assumed here; only the last byte read is examined.
        byte buffer[] = new byte[8];
        final byte[] bStatus = new byte[]{27, 102};
        int readBytes = 0;
        Thread t = null;
        // Stored in the shared field, so later reads through readByteData also use this timeout.
        this.blockingTimeout = iBlockingTime;
        requestQueue.addRequest(bStatus);   // 프린터의 상태를 읽기

        try {
            // The short pause gives the printer time to answer the queued request before the read
            // starts.
            Thread.sleep(100); // 100msec
            if(connection == null) {
                // Used only in singleton-queue mode, where BlockingReadStatus does the read; it
                // gets the same request bytes and the timeout.
                t = new Thread(new TimeOutChecker(bStatus, iBlockingTime));
                t.start();
            }
            readBytes = readByteData(buffer);
            // The checker is stopped once the read has returned, so it does not run on after a
            // reply has already arrived.
            if(t != null && t.isAlive()) {
                t.interrupt();
                t = null;
            }

            if (readBytes > 0) {
                // Keeps only the low four status bits. For example, a last byte of 0x35 stores
                // 0x05.
                statusVal = buffer[readBytes - 1] & 0x0f;
            }

            // Any reply count of zero or more returns 0, even when nothing was read and statusVal
            // is unchanged. A negative count returns -1.
            if (readBytes < 0) return -1;               // not connect
            if (readBytes < 0) return -1;               // write timeout
            return 0;                                   // no error
        } catch (Exception e) {
            // InterruptedException from the sleep and IOException from the read both end here as
            // -1.
            return -1;
        }
    }

    // 디폴트 타임아웃 5초
    public int printerCheck() {
        // Resets the shared timeout to the 5 second default before the check, instead of reusing a
        // value left by an earlier call.
        blockingTimeout = 5000;
        return printerCheck(blockingTimeout);
    }

    public int printerResults() {
        // Same 5 second reset as printerCheck(), applied to the result polling.
        blockingTimeout = 5000;
        return printerResults(blockingTimeout);
    }
    /**
     * Queues the form like printForm(). When type is true it then polls status for up to 5 seconds
     * and returns 0 when ready, an error code (0x0008, 0x0004, 0x0002, 0x0010), 0x0100 on an empty
     * read, or -1 on an exception.
     */
    public int printForm(boolean type) throws UnsupportedEncodingException {
        super.printForm();
        requestQueue.addRequest(getBuffer().toString().getBytes(charSet));
        clearBuffer();

        // With type false the caller gets 0 right after queuing; no status is requested.
        if ( type == false ) return 0;

        byte buffer[] = new byte[8];
        final byte bStatus[] = new byte[]{27, 102};
        int readBytes = 0;
        Thread t = null;

        // Fixed at 5000 ms here, so this method ignores any timeout set earlier through
        // printerCheck(int).
        this.blockingTimeout = 5000;

        long timer1;
        timer1 = System.currentTimeMillis();

        // The window is measured from timer1, and the busy branch moves timer1 forward, so a
        // printer that keeps reporting busy keeps the loop running.
        while ((System.currentTimeMillis() - timer1) < blockingTimeout) {
            // A fresh status request is queued on every pass, so each read answers a new query.
            requestQueue.addRequest(bStatus);               // 프린터의 상태를 읽기

            try {
                // Presets the first byte to all four low bits before each read.
                buffer[0] = 0x0f;
                Thread.sleep(100);         // 100msec
                if(connection == null) {
                    t = new Thread(new TimeOutChecker(bStatus, this.blockingTimeout));
                    t.start();
                }
                readBytes = readByteData(buffer);
                if(t != null && t.isAlive()) {
                    t.interrupt();
                    t = null;
                }

                if (readBytes > 0) {
                    statusVal = buffer[readBytes - 1] & 0x0f;
                    
                    /* STATUS BYTE 1 */
                    /* BUSY FLAG */
                    if ((buffer[readBytes - 1] & (byte) 0x01) > 0) {
                        // Restarting the timer while busy gives the printer a full new 5 seconds
                        // after each busy reply; the 500 ms sleep spaces out the next query.
                        timer1 = System.currentTimeMillis();
                        Thread.sleep(500);
                    }
                    /* COMMAND NEW FLAG */
                    else {
                        /* ERROR FLAG */
                        if ((buffer[readBytes - 1] & (byte) 0x0e) > 0) {
                            /* PAPER JAM */
                            if ((buffer[readBytes - 1] & (byte) 0x08) > 0)
                                return 0x0008;
                            else {
                                /* HEAD OPEN */
                                if (((buffer[readBytes - 1] & (byte) 0x04) > 0) && ((buffer[readBytes - 1] & (byte) 0x02) > 0))
                                    return 0x0004;
                                    /* BATTERY LOW (Ready) */
                                else if ((buffer[readBytes - 1] & (byte) 0x02) > 0)
                                    return 0x0002;
                                    /* HEAD TEMP. ERROR */
                                else
                                    return 0x0010;
                            }
                        }
                    }

                    // Reached for a busy reply and for a reply with no error bits. Only when all
                    // four low bits are clear does it return 0; a busy reply such as 0x01 leaves
                    // statusVal at 1, so polling continues. Error bits are decoded in order: 0x08
                    // wins over the others, so 0x0C gives 0x0008; 0x06 gives 0x0004; 0x02 alone
                    // gives 0x0002; 0x04 alone gives 0x0010.
                    if ((statusVal & 0x0f) == 0x0000)
                        return 0x0000;
                } else {
                    /* TIMEOUT */
                    return 0x0100;
                }
            } catch (Exception e) {
                // Any exception during a pass, including an interrupted sleep, stops polling with
                // -1.
                return -1;
            }
        }

        // Reached only when the window runs out while the last replies were non-zero but had no
        // error bits, for example a printer still busy; that case is reported as 0, like success.
        return 0;
    }

    /**
     * Waits 1.5 seconds, then polls status like printForm(boolean) with the same return codes. It
     * differs in that the caller's timeout is used and busy replies sleep 1 second without
     * restarting the window.
     */
    public int printerResults(int iBlockingTime) {
        byte buffer[] = new byte[8];
        final byte bStatus[] = new byte[]{27, 102};
        int readBytes = 0;
        Thread t = null;
        long timer1;

        this.blockingTimeout = iBlockingTime;
        // The start time is taken before the 1.5 second sleep, and the loop allows blockingTimeout
        // + 1500 ms, so about blockingTimeout of polling time is left after the sleep. For
        // example, 5000 gives a 6500 ms window, of which 1500 ms is the sleep.
        timer1 = System.currentTimeMillis();

        try { Thread.sleep(1500); }
        catch (InterruptedException e) {
            // An interrupt during the first wait is only printed; polling still starts.
            e.printStackTrace();
        }

        while ((System.currentTimeMillis() - timer1) < blockingTimeout + 1500) {
            requestQueue.addRequest(bStatus);               // 프린터의 상태를 읽기

            try {
                buffer[0] = 0x0f;
                Thread.sleep(100);         // 100msec
                if(connection == null) {
                    t = new Thread(new TimeOutChecker(bStatus, iBlockingTime));
                    t.start();
                }
                readBytes = readByteData(buffer);
                if(t != null && t.isAlive()) {
                    t.interrupt();
                    t = null;
                }

                if (readBytes > 0) {
                    statusVal = buffer[readBytes - 1] & 0x0f;

                    /* STATUS BYTE 1 */
                    /* BUSY FLAG */
                    if ((buffer[readBytes - 1] & (byte) 0x01) > 0) {
                        // Unlike printForm(boolean), the timer is not reset here, so a printer
                        // that stays busy runs out the window and the method returns 0.
                        Thread.sleep(1000);
                    }
                    /* COMMAND NEW FLAG */
                    else {
                        /* ERROR FLAG */
                        if ((buffer[readBytes - 1] & (byte) 0x0e) > 0) {
                            /* PAPER JAM */
                            if ((buffer[readBytes - 1] & (byte) 0x08) > 0)
                                return 0x0008;
                            else {
                                /* HEAD OPEN */
                                if (((buffer[readBytes - 1] & (byte) 0x04) > 0) && ((buffer[readBytes - 1] & (byte) 0x02) > 0))
                                    return 0x0004;
                                    /* BATTERY LOW (Ready) */
                                else if ((buffer[readBytes - 1] & (byte) 0x02) > 0)
                                    return 0x0002;
                                    /* HEAD TEMP. ERROR */
                                else
                                    return 0x0010;
                            }
                        }
                    }

                    // Same decoding as in printForm(boolean): 0 only when the low nibble is clear,
                    // otherwise the earlier branch has already returned an error code or the loop
                    // polls again.
                    if ((statusVal & 0x0f) == 0x0000)
                        return 0x0000;
                } else {
                    /* TIMEOUT */
                    return 0x0100;
                }
            } catch (Exception e) {
                return -1;
            }
        }

        return 0;
    }

    public int status() {
        // Returns the value stored by the most recent status read; it does not query the printer.
        return statusVal;
    }

    /*
        Bitmap 출력
     */

    // 이미지 파일을 읽어서 출력
    public int printBitmap(String fileName, int iCenter, int yAxis) throws IOException {
        /* Bitmap 객체 생성 */
        ImageLoader il = new ImageLoader();
        /* 만들어진 Bitmap 객체의 Data 를 이미지용 Converter 로 변환*/
        MobileImageConverter mic = new MobileImageConverter();
        // Indexed as [x][y]: image.length is passed on as the width and image[0].length as the
        // height.
        int[][] image = null;
        /*
         * RGB Byte Data를 Handling, Threshold 값과 비교하여, 흑/백 여부 판별  Converting.
         */

        // ImageLoader를 이용해서 지정한 Bitmap Resource 를  RGB Byte 변환.
        image = il.imageLoad(fileName);

        // 이미지 크기와 이진 데이터를 추출하여 Byte 배열로 변환
        if (image == null) {
            // A file that ImageLoader cannot load returns -1 before anything is queued.
            return -1;
        }
        else {
            // Pixels are turned into bits by comparing them against the loader's threshold value.
            byte[] data = mic.convertBitImage(image, il.getThresHoldValue());
            // iCenter is passed as the x position of the graphic.
            printGraphicC(mic.getByteWidth(image.length), image[0].length, iCenter, yAxis, data);
            return 0;
        }
    }

    /**
     * No null check here: an empty result from getByteArray fails when image.length is read and
     * escapes as a NullPointerException.
     */
    public void printBitmap(Bitmap barcodeBmp, int iCenter, int yAxis) throws IOException {
        ImageLoader il = new ImageLoader();
        MobileImageConverter mic = new MobileImageConverter();
        int[][] image = null;

        image = il.getByteArray(barcodeBmp);
        byte[] data = mic.convertBitImage(image, il.getThresHoldValue());
        printGraphicC(mic.getByteWidth(image.length), image[0].length, iCenter, yAxis, data);
    }

    // 안드로이드에서 제공하는 폰트를 이미지로 변환한다.
    private Bitmap SewooDrawText(String text, int drawWidth, int textSize, int textAlign) {
        // Anti-aliased black text is drawn on white, so the later threshold step decides which
        // edge pixels print.
        TextPaint textPaintBlack = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        textPaintBlack.setStyle(Paint.Style.FILL);
        textPaintBlack.setColor(Color.BLACK);
        textPaintBlack.setTextSize(textSize);

        StaticLayout staticLayout = null;
        // textAlign values 0, 1 and 2 choose left, center and opposite alignment. Any other value
        // leaves staticLayout null, and the getHeight call below throws NullPointerException.
        switch (textAlign) {
            case 0 /*DRAW_TEXT_LEFT*/:
                // Lines wrap at drawWidth, so long text grows the bitmap downward, not sideways.
                staticLayout = new StaticLayout(text, textPaintBlack, drawWidth,  Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
                break;
            case 1 /*DRAW_TEXT_CENTER*/:
                staticLayout = new StaticLayout(text, textPaintBlack, drawWidth,  Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
                break;
            case 2 /*DRAW_TEXT_RIGHT*/:
                staticLayout = new StaticLayout(text, textPaintBlack, drawWidth,  Layout.Alignment.ALIGN_OPPOSITE, 1.0F, 0.0F, false);
                break;
        }

        // 텍스트를 출력하기 위한 Buffer 생성을 위한 Bitmap 생성 (source bitmap)
        Bitmap textBitmap = Bitmap.createBitmap(drawWidth, staticLayout.getHeight(), Bitmap.Config.RGB_565);
        Canvas textCanvas = new Canvas(textBitmap);

        // 캔버스 초기화
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        // A new RGB_565 bitmap starts with all pixels zero, which is black, so it must be painted
        // white first or the whole area would print solid.
        textCanvas.drawPaint(paint);            // 전체 흰색으로 칠하기

        // save and restore keep any canvas state change made during the draw from outliving it.
        textCanvas.save();
        textCanvas.translate(0, 0);
        staticLayout.draw(textCanvas);
        textCanvas.restore();

        return textBitmap;
    }

    // 폰트를 지정하여 이미지로 출력한다.
    private Bitmap SewooDrawText(Typeface customFont, String text, int drawWidth, int textSize, int textAlign) {
        TextPaint textPaintBlack = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        textPaintBlack.setStyle(Paint.Style.FILL);
        textPaintBlack.setColor(Color.BLACK);
        if (customFont != null) textPaintBlack.setTypeface(customFont);
        textPaintBlack.setTextSize(textSize);

        StaticLayout staticLayout = null;
        switch (textAlign) {
            case 0 /*DRAW_TEXT_LEFT*/:
                staticLayout = new StaticLayout(text, textPaintBlack, drawWidth,  Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
                break;
            case 1 /*DRAW_TEXT_CENTER*/:
                staticLayout = new StaticLayout(text, textPaintBlack, drawWidth,  Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
                break;
            case 2 /*DRAW_TEXT_RIGHT*/:
                staticLayout = new StaticLayout(text, textPaintBlack, drawWidth,  Layout.Alignment.ALIGN_OPPOSITE, 1.0F, 0.0F, false);
                break;
        }

        // 텍스트를 출력하기 위한 Buffer 생성을 위한 Bitmap 생성 (source bitmap)
        Bitmap textBitmap = Bitmap.createBitmap(drawWidth, staticLayout.getHeight(), Bitmap.Config.RGB_565);
        Canvas textCanvas = new Canvas(textBitmap);

        // 캔버스 초기화
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        textCanvas.drawPaint(paint);            // 전체 흰색으로 칠하기

        textCanvas.save();
        textCanvas.translate(0, 0);
        staticLayout.draw(textCanvas);
        textCanvas.restore();

        return textBitmap;
    }

    // 폰트/Bold 처리하여 이미지로 출력한다.
    private Bitmap SewooDrawText(Typeface customFont, boolean bold, boolean italic, boolean under, String text, int drawWidth, int textSize, int textAlign) {
        TextPaint textPaintBlack = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        textPaintBlack.setStyle(Paint.Style.FILL);
        textPaintBlack.setColor(Color.BLACK);
        if (customFont != null) textPaintBlack.setTypeface(customFont);
        textPaintBlack.setFakeBoldText(bold);
        // A negative skew slants the glyph tops to the right.
        if (italic) textPaintBlack.setTextSkewX(-0.25f);
        else textPaintBlack.setTextSkewX(0f);
        textPaintBlack.setUnderlineText(under);
        textPaintBlack.setTextSize(textSize);

        StaticLayout staticLayout = null;
        switch (textAlign) {
            case 0 /*DRAW_TEXT_LEFT*/:
                staticLayout = new StaticLayout(text, textPaintBlack, drawWidth,  Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
                break;
            case 1 /*DRAW_TEXT_CENTER*/:
                staticLayout = new StaticLayout(text, textPaintBlack, drawWidth,  Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
                break;
            case 2 /*DRAW_TEXT_RIGHT*/:
                staticLayout = new StaticLayout(text, textPaintBlack, drawWidth,  Layout.Alignment.ALIGN_OPPOSITE, 1.0F, 0.0F, false);
                break;
        }

        // 텍스트를 출력하기 위한 Buffer 생성을 위한 Bitmap 생성 (source bitmap)
        Bitmap textBitmap = Bitmap.createBitmap(drawWidth, staticLayout.getHeight(), Bitmap.Config.RGB_565);
        Canvas textCanvas = new Canvas(textBitmap);

        // 캔버스 초기화
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        textCanvas.drawPaint(paint);            // 전체 흰색으로 칠하기

        textCanvas.save();
        textCanvas.translate(0, 0);
        staticLayout.draw(textCanvas);
        textCanvas.restore();

        return textBitmap;
    }


    /**
     * center is passed on as the alignment index 0, 1 or 2, not as a position; the graphic is
     * always placed at x = 0 and y = yAxis.
     */
    public void printAndroidFont(String text, int drawWidth, int textSize, int yAxis, int center) throws IOException {      // 기본 시스템 폰트
        // 안드로이드 Font 를 Bitmap으로 변환한다.
        Bitmap textBmp = SewooDrawText(text, drawWidth, textSize, center);
        // printBitmap과 동일하다.
        ImageLoader il = new ImageLoader();
        MobileImageConverter mic = new MobileImageConverter();
        int[][] image = null;

        image = il.getByteArray(textBmp);
        byte[] data = mic.convertBitImage(image, il.getThresHoldValue());
        printGraphicC(mic.getByteWidth(image.length), image[0].length, 0, yAxis, data);
    }

    /**
     * Same as the system-font overload, but with a chosen typeface; x stays 0.
     */
    public void printAndroidFont(Typeface customFont, String text, int drawWidth, int textSize, int yAxis, int center) throws IOException {     // 특정 폰트 지정
        // 안드로이드 Font 를 Bitmap으로 변환한다.
        Bitmap textBmp = SewooDrawText(customFont, text, drawWidth, textSize, center);
        // printBitmap과 동일하다.
        ImageLoader il = new ImageLoader();
        MobileImageConverter mic = new MobileImageConverter();
        int[][] image = null;

        image = il.getByteArray(textBmp);
        byte[] data = mic.convertBitImage(image, il.getThresHoldValue());
        printGraphicC(mic.getByteWidth(image.length), image[0].length, 0, yAxis, data);
    }

    /**
     * Italic and underline are forced off; only bold is taken from the caller.
     */
    public void printAndroidFont(Typeface customFont, boolean bold, String text, int drawWidth, int textSize, int yAxis, int center) throws IOException {     // 특정 폰트 지정
        // 안드로이드 Font 를 Bitmap으로 변환한다.
        Bitmap textBmp = SewooDrawText(customFont, bold, false, false, text, drawWidth, textSize, center);
        // printBitmap과 동일하다.
        ImageLoader il = new ImageLoader();
        MobileImageConverter mic = new MobileImageConverter();
        int[][] image = null;

        image = il.getByteArray(textBmp);
        byte[] data = mic.convertBitImage(image, il.getThresHoldValue());
        printGraphicC(mic.getByteWidth(image.length), image[0].length, 0, yAxis, data);
    }

    /**
     * Underline is forced off; bold and italic come from the caller.
     */
    public void printAndroidFont(Typeface customFont, boolean bold, boolean italic, String text, int drawWidth, int textSize, int yAxis, int center) throws IOException {     // 특정 폰트 지정
        // 안드로이드 Font 를 Bitmap으로 변환한다.
        Bitmap textBmp = SewooDrawText(customFont, bold, italic, false, text, drawWidth, textSize, center);
        // printBitmap과 동일하다.
        ImageLoader il = new ImageLoader();
        MobileImageConverter mic = new MobileImageConverter();
        int[][] image = null;

        image = il.getByteArray(textBmp);
        byte[] data = mic.convertBitImage(image, il.getThresHoldValue());
        printGraphicC(mic.getByteWidth(image.length), image[0].length, 0, yAxis, data);
    }

    /**
     * All three style flags come from the caller; alignment and x = 0 work as in the other
     * overloads.
     */
    public void printAndroidFont(Typeface customFont, boolean bold, boolean italic, boolean under, String text, int drawWidth, int textSize, int yAxis, int center) throws IOException {     // 특정 폰트 지정
        // 안드로이드 Font 를 Bitmap으로 변환한다.
        Bitmap textBmp = SewooDrawText(customFont, bold, italic, under, text, drawWidth, textSize, center);
        // printBitmap과 동일하다.
        ImageLoader il = new ImageLoader();
        MobileImageConverter mic = new MobileImageConverter();
        int[][] image = null;

        image = il.getByteArray(textBmp);
        byte[] data = mic.convertBitImage(image, il.getThresHoldValue());
        printGraphicC(mic.getByteWidth(image.length), image[0].length, 0, yAxis, data);
    }

    /**
     * The header text that super.printGraphicC leaves in the buffer is queued first, then the raw
     * image bytes, then a CRLF. The image bytes must follow their header directly, so this order
     * is required.
     */
    public void printGraphicC(int byteWidth, int height, int iX, int iY, byte[] imageData) throws UnsupportedEncodingException {
        super.printGraphicC(byteWidth, height, iX, iY);
        requestQueue.addRequest(getBuffer().toString().getBytes(charSet));
        // Raw bit data is queued as given, with no charset conversion, so byte values above 0x7F
        // stay intact.
        requestQueue.addRequest(imageData);
        requestQueue.addRequest("\r\n".getBytes());
        clearBuffer();
    }

    /*
        Android Font Printing
     */

    // 텍스트 폭을 8 픽셀 단위로 맞춰서 이미지로 변환한다.
    private Bitmap SewooDrawText(String text, int drawWidth, int textSize) {
        TextPaint textPaintBlack = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        textPaintBlack.setStyle(Paint.Style.FILL);
        textPaintBlack.setColor(Color.BLACK);
        textPaintBlack.setTextSize(textSize);

        float maxWidth = textPaintBlack.measureText(text);
        // The measured width is rounded up to a multiple of 8 because the graphic data carries 8
        // horizontal pixels per byte. For example, 101.3 px gives 12, the remainder 5.3 adds 1,
        // and the width is 104. 96.0 stays 96, and 96.5 gives 104. The caller's drawWidth is
        // overwritten here.
        drawWidth = (int) (maxWidth / (float) 8);
        if (maxWidth % (float) 8 > 0) drawWidth++;          // 나머지가 0이 아니면 8개처리
        drawWidth *= 8;

        // Laid out at the rounded width with left alignment. Empty text measures 0, which gives a
        // width of 0, and Bitmap.createBitmap then throws IllegalArgumentException.
        StaticLayout staticLayout = new StaticLayout(text, textPaintBlack, drawWidth,  Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);

        // 텍스트를 출력하기 위한 Buffer 생성을 위한 Bitmap 생성 (source bitmap)
        Bitmap textBitmap = Bitmap.createBitmap(drawWidth, staticLayout.getHeight(), Bitmap.Config.RGB_565);
        Canvas textCanvas = new Canvas(textBitmap);

        // 캔버스 초기화
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        textCanvas.drawPaint(paint);            // 전체 흰색으로 칠하기

        textCanvas.save();
        textCanvas.translate(0, 0);
        staticLayout.draw(textCanvas);
        textCanvas.restore();

        return textBitmap;
    }

    /**
     * Measured with the custom typeface already applied, so the rounded width fits that font.
     */
    private Bitmap SewooDrawText(Typeface customFont, String text, int drawWidth, int textSize) {
        TextPaint textPaintBlack = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        textPaintBlack.setStyle(Paint.Style.FILL);
        textPaintBlack.setColor(Color.BLACK);
        if (customFont != null) textPaintBlack.setTypeface(customFont);
        textPaintBlack.setTextSize(textSize);

        float maxWidth = textPaintBlack.measureText(text);
        // Same rounding to a multiple of 8 as the system-font version; the drawWidth argument is
        // replaced.
        drawWidth = (int) (maxWidth / (float) 8);
        if (maxWidth % (float) 8 > 0) drawWidth++;          // 나머지가 0이 아니면 8개처리
        drawWidth *= 8;

        StaticLayout staticLayout = new StaticLayout(text, textPaintBlack, drawWidth,  Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);

        // 텍스트를 출력하기 위한 Buffer 생성을 위한 Bitmap 생성 (source bitmap)
        Bitmap textBitmap = Bitmap.createBitmap(drawWidth, staticLayout.getHeight(), Bitmap.Config.RGB_565);
        Canvas textCanvas = new Canvas(textBitmap);

        // 캔버스 초기화
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        textCanvas.drawPaint(paint);            // 전체 흰색으로 칠하기

        textCanvas.save();
        textCanvas.translate(0, 0);
        staticLayout.draw(textCanvas);
        textCanvas.restore();

        return textBitmap;
    }

    /**
     * The style flags are applied before measureText, so bold affects the measured width that
     * decides the bitmap size.
     */
    private Bitmap SewooDrawText(Typeface customFont, boolean bold, boolean italic, boolean under, String text, int drawWidth, int textSize) {
        TextPaint textPaintBlack = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        textPaintBlack.setStyle(Paint.Style.FILL);
        textPaintBlack.setColor(Color.BLACK);
        if (customFont != null) textPaintBlack.setTypeface(customFont);
        textPaintBlack.setFakeBoldText(bold);
        if (italic) textPaintBlack.setTextSkewX(-0.25f);
        else textPaintBlack.setTextSkewX(0f);
        textPaintBlack.setUnderlineText(under);
        textPaintBlack.setTextSize(textSize);

        float maxWidth = textPaintBlack.measureText(text);
        // Rounded up to whole bytes as in the other measured-width helpers.
        drawWidth = (int) (maxWidth / (float) 8);
        if (maxWidth % (float) 8 > 0) drawWidth++;          // 나머지가 0이 아니면 8개처리
        drawWidth *= 8;

        StaticLayout staticLayout = new StaticLayout(text, textPaintBlack, drawWidth,  Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);

        // 텍스트를 출력하기 위한 Buffer 생성을 위한 Bitmap 생성 (source bitmap)
        Bitmap textBitmap = Bitmap.createBitmap(drawWidth, staticLayout.getHeight(), Bitmap.Config.RGB_565);
        Canvas textCanvas = new Canvas(textBitmap);

        // 캔버스 초기화
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        textCanvas.drawPaint(paint);            // 전체 흰색으로 칠하기

        textCanvas.save();
        textCanvas.translate(0, 0);
        staticLayout.draw(textCanvas);
        textCanvas.restore();

        return textBitmap;
    }

    // Returns the result of the print command
    public int printAndroidFont(int iX, int iY, String text, int drawWidth, int textSize) throws IOException {      // 기본 시스템 폰트
        // 안드로이드 Font 를 Bitmap으로 변환한다.
        Bitmap textBmp = SewooDrawText(text, drawWidth, textSize);
        // printBitmap과 동일하다.
        ImageLoader il = new ImageLoader();
        MobileImageConverter mic = new MobileImageConverter();
        int[][] image = null;

        image = il.getByteArray(textBmp);
        
        // Because the helper ignores drawWidth when sizing, this is where the caller's limit is
        // applied: the byte width times 8 is compared with drawWidth. For example, text measured
        // at 101.3 px gives a 104 px bitmap, which fails a drawWidth of 100 if it converts to 13
        // bytes.
        if (mic.getByteWidth(image.length)*8 > drawWidth) return -1;

        byte[] data = mic.convertBitImage(image, il.getThresHoldValue());
        printGraphicC(mic.getByteWidth(image.length), image[0].length, iX, iY, data);
        return 0;
    }

    // Returns the result of the print command
    public int printAndroidFont(int iX, int iY, Typeface customFont, String text, int drawWidth, int textSize) throws IOException {     // 특정 폰트 지정
        // 안드로이드 Font 를 Bitmap으로 변환한다.
        Bitmap textBmp = SewooDrawText(customFont, text, drawWidth, textSize);
        // printBitmap과 동일하다.
        ImageLoader il = new ImageLoader();
        MobileImageConverter mic = new MobileImageConverter();
        int[][] image = null;

        image = il.getByteArray(textBmp);

        // The limit is checked before conversion, so text that is too wide never reaches the
        // queue.
        if (mic.getByteWidth(image.length)*8 > drawWidth) return -1;

        byte[] data = mic.convertBitImage(image, il.getThresHoldValue());
        printGraphicC(mic.getByteWidth(image.length), image[0].length, iX, iY, data);
        return 0;
    }

    // Returns the result of the print command
    public int printAndroidFont(int iX, int iY, Typeface customFont, boolean bold, String text, int drawWidth, int textSize) throws IOException {     // 특정 폰트 지정
        // 안드로이드 Font 를 Bitmap으로 변환한다.
        Bitmap textBmp = SewooDrawText(customFont, bold, false, false, text, drawWidth, textSize);
        // printBitmap과 동일하다.
        ImageLoader il = new ImageLoader();
        MobileImageConverter mic = new MobileImageConverter();
        int[][] image = null;

        image = il.getByteArray(textBmp);

        if (mic.getByteWidth(image.length)*8 > drawWidth) return -1;

        byte[] data = mic.convertBitImage(image, il.getThresHoldValue());
        printGraphicC(mic.getByteWidth(image.length), image[0].length, iX, iY, data);
        return 0;
    }

    // Returns the result of the print command
    public int printAndroidFont(int iX, int iY, Typeface customFont, boolean bold, boolean italic, String text, int drawWidth, int textSize) throws IOException {     // 특정 폰트 지정
        // 안드로이드 Font 를 Bitmap으로 변환한다.
        Bitmap textBmp = SewooDrawText(customFont, bold, italic, false, text, drawWidth, textSize);
        // printBitmap과 동일하다.
        ImageLoader il = new ImageLoader();
        MobileImageConverter mic = new MobileImageConverter();
        int[][] image = null;

        image = il.getByteArray(textBmp);

        if (mic.getByteWidth(image.length)*8 > drawWidth) return -1;

        byte[] data = mic.convertBitImage(image, il.getThresHoldValue());
        printGraphicC(mic.getByteWidth(image.length), image[0].length, iX, iY, data);
        return 0;
    }

    // Returns the result of the print command
    public int printAndroidFont(int iX, int iY, Typeface customFont, boolean bold, boolean italic, boolean under, String text, int drawWidth, int textSize) throws IOException {     // 특정 폰트 지정
        // 안드로이드 Font 를 Bitmap으로 변환한다.
        Bitmap textBmp = SewooDrawText(customFont, bold, italic, under, text, drawWidth, textSize);
        // printBitmap과 동일하다.
        ImageLoader il = new ImageLoader();
        MobileImageConverter mic = new MobileImageConverter();
        int[][] image = null;

        image = il.getByteArray(textBmp);

        if (mic.getByteWidth(image.length)*8 > drawWidth) return -1;

        byte[] data = mic.convertBitImage(image, il.getThresHoldValue());
        printGraphicC(mic.getByteWidth(image.length), image[0].length, iX, iY, data);
        return 0;
    }

    // 대상 프린터의 Emulation 값을 응답의 마지막 바이트로 반환한다. 실패하면 -1
    public int getEmulation() {

        int readBytes = 0;
        byte statusBuffer[] = new byte[8];
        byte statusCommand[] = new byte[]{0x1c, 0x45, 0x43};

        requestQueue.addRequest(statusCommand);
        try {
            Thread.sleep(100); // 100msec

            // Reads at most 8 bytes, using whatever timeout the shared field holds now.
            readBytes = readByteData(statusBuffer);
            // The byte is returned as a signed value, so replies of 0x80 and above come out
            // negative. A read of zero or fewer bytes makes the index -1, which throws and lands
            // in the catch, giving -1.
            return statusBuffer[readBytes - 1];

        } catch (Exception e) {
        }

        return -1;
    }

    // 대상 프린터의 Model 정보 제시 1: LK-B30, 2: LK-P, 0: 그 외, -1: 실패
    public int getModel() {

        int readBytes = 0;
        // A larger buffer than the status reads, since the reply is text to be searched.
        byte statusBuffer[] = new byte[256];
        byte statusCommand[] = new byte[]{0x1b, 0x76};

        requestQueue.addRequest(statusCommand);
        try {
            Thread.sleep(100); // 100msec

            readBytes = readByteData(statusBuffer);
            if (readBytes <= 0)
                return -1;

            // Decoded with the platform default charset, not charSet.
            String tempString = new String(statusBuffer, 0, readBytes);
            // The first model string is tested first, so a reply that contains both strings
            // returns 1.
            if (tempString.indexOf("LK-B30") != -1) return 1;

            if (tempString.indexOf("LK-P") != -1) return 2;

            return 0;

        } catch (Exception e) {
        }

        return -1;
    }

    // GS1 처리용 기능. AI 와 DATA 가 이어진 문자열을 [AI]DATA[AI]DATA[AI]DATA 형식으로 변환해서 출력한다.
    private GS1Command gs1cmd;              // AI 와 데이터 관련 클래스
    /**
     * Replaced with a new buffer on each unbracketed printGS1 call and holds the bracketed result
     * until it is emitted.
     */
    private StringBuffer gs1Buffer;


    /**
     * Returns the smallest index of 4 or more at which any AI string occurs, or the whole
     * length if there is none. For example, hits at 6 and 9 give 6. The search for each AI
     * starts at index 4, so an AI also found at index 0 to 3 is still found later. Hits at
     * index 200 or beyond are ignored.
     */
    private int SearchNextAi(String aiString) {
        // 200 is both the search cap and the marker for no hit, so a smallest hit found exactly at
        // 200 also counts as none.
        int minLength = 200;
        for(int i = 0; i < gs1cmd.getAiTotalLength(); i++) {
            int tempLocation = aiString.indexOf(gs1cmd.getAiString(i), 4);
            // Since the search already starts at 4, the checks for 0 and for below 4 never decide
            // anything; only -1 and the cap filter hits.
            if (tempLocation != 0 && tempLocation != -1 && tempLocation >= 4 && tempLocation < minLength)
                minLength = tempLocation;
        }
        if(minLength == 200) return aiString.length();
        else return minLength;
    }

    /**
     * Emits one barcode line through userString. It returns 0 on success and -1 when the data
     * cannot be split within 21 passes; iReserved is not read.
     */
    public int printGS1(int iReserved, String BCtype, int iX, int iBCwidth, int iBCratio, int iBCheight, String charData) {
        String tempAiData = charData;
        if (tempAiData.startsWith("[")) {		// 이미 [AI] 형식인 경우는 그대로 처리한다.
            // Input starting with "[" is taken as already bracketed and passed through unchanged.
            super.userString("B " + BCtype + " " + iX + " " + iBCwidth + " " + iBCratio + " " + iBCheight + " " + charData, true);
        }
        else {
            gs1Buffer = new StringBuffer();
            String strAiTemp = null;

            // Counts passes of the outer loop; data that never shrinks, such as text that starts
            // with no known AI, returns -1 after 21 passes and emits nothing.
            int circlecount = 0;

            int totalAiDataLength = tempAiData.length();
            while(totalAiDataLength > 0) {
                // 일치하는 AI 를 처리한 뒤에는 같은 AI 를 다시 검사한다.
                for(int i = 0; i < gs1cmd.getAiTotalLength() ; ) {
                    if(tempAiData.startsWith(gs1cmd.getAiString(i))) {
                        // Per the existing comment, a data length of 100 in the table marks a
                        // variable-length AI, which ends at the next AI found by SearchNextAi or
                        // at the end of the data.
                        if(gs1cmd.getAiDataLength(i) == 100) {      // 가변 길이 데이터
                            // Input starting with "91" and exactly 19 characters long takes the 17
                            // characters after the AI as its data; with a two-character AI that is
                            // the whole rest of the input, so it is not cut at an AI-like
                            // substring.
                            if(tempAiData.startsWith("91") && 19 == tempAiData.length()) {
                                if ( 19 == tempAiData.length() ) {
                                    strAiTemp = tempAiData.substring(0, gs1cmd.getAiStringLength(i));
                                    gs1Buffer.append("[" + strAiTemp + "]");
                                    // The AI is at the start, since startsWith matched, so
                                    // removing its first occurrence strips the leading AI.
                                    tempAiData = tempAiData.replaceFirst(strAiTemp, "");
                                    strAiTemp = tempAiData.substring(0, 17);
                                }
                            }
                            else {
                                strAiTemp = tempAiData.substring(0, gs1cmd.getAiStringLength(i));
                                gs1Buffer.append("[" + strAiTemp + "]");
                                tempAiData = tempAiData.replaceFirst(strAiTemp, "");
                                // SearchNextAi only looks from index 4 on, so a variable field is
                                // at least 4 characters long unless the data ends sooner.
                                strAiTemp = tempAiData.substring(0, SearchNextAi(tempAiData));
                            }
                            gs1Buffer.append(strAiTemp);
                            // The consumed data is cut off, and the loop condition is updated to
                            // the remaining length.
                            tempAiData = tempAiData.substring(strAiTemp.length());
                            totalAiDataLength = tempAiData.length();
                        }
                        else {
                            strAiTemp = tempAiData.substring(0, gs1cmd.getAiStringLength(i));
                            // A fixed-length field is split only when the AI plus its full data
                            // length fits. For an entry with a two-character AI and length 4,
                            // input of that AI followed by 1234 and more becomes [AI]1234, and the
                            // rest is scanned again.
                            if((strAiTemp.length() + gs1cmd.getAiDataLength(i)) <= tempAiData.length()) {
                                gs1Buffer.append("[" + strAiTemp + "]");
                                tempAiData = tempAiData.replaceFirst(strAiTemp, "");
                                strAiTemp = tempAiData.substring(0, gs1cmd.getAiDataLength(i));
                                gs1Buffer.append(strAiTemp);
                                tempAiData = tempAiData.substring(strAiTemp.length());
                                totalAiDataLength = tempAiData.length();
                            }
                            else {
                                // Too short for the fixed length: the remainder, AI included, is
                                // appended without brackets and the input ends, since
                                // totalAiDataLength becomes 0.
                                gs1Buffer.append(tempAiData);
                                totalAiDataLength = totalAiDataLength - tempAiData.length();
                                tempAiData = "";
                            }
                        }
                    }
                    else {
                        i++;
                    }
                }
                circlecount = circlecount + 1;
                if(circlecount > 20) return -1;
            }

            // Builds the barcode line from type, x, module width, ratio, height and the bracketed
            // data, in that order.
            super.userString("B " + BCtype + " " + iX + " " + iBCwidth + " " + iBCratio + " " + iBCheight + " " + gs1Buffer, true);
        }

        return 0;
    }

}
