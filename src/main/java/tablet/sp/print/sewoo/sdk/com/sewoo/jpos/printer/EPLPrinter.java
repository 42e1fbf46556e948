/*
 * Builds text command lines for a label printer and queues them, encoded in charSet, on a request
 * queue: either the one from RequestQueue.getInstance() or the one owned by a DeviceConnection.
 * Each print method appends comma-separated tokens to the shared stringBuffer and ends the line
 * with CRLF. It then encodes the buffer, queues it and replaces the buffer, so commands leave in
 * call order. setupPrinter's block ends with an N line, endPage sends a P line with the copy
 * count, and the other print methods queue their lines in between. Android text is drawn into an
 * RGB_565 Bitmap, thresholded by MobileImageConverter and sent as a graphic header followed by raw
 * image bytes; printer replies are read through readByteData.
 */
package tablet.sp.print.sewoo.sdk.com.sewoo.jpos.printer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.regex.Pattern;

import tablet.sp.print.sewoo.sdk.com.sewoo.jpos.image.ImageLoader;
import tablet.sp.print.sewoo.sdk.com.sewoo.jpos.image.MobileImageConverter;
import tablet.sp.print.sewoo.sdk.com.sewoo.jpos.request.BlockingReadStatusEPL;
import tablet.sp.print.sewoo.sdk.com.sewoo.jpos.request.RequestQueue;
import tablet.sp.print.sewoo.sdk.com.sewoo.port.android.DeviceConnection;
import tablet.sp.print.sewoo.sdk.com.sewoo.port.android.USBPortConnection;
import tablet.sp.print.sewoo.sdk.com.sewoo.port.android.WiFiPortConnection;

public class EPLPrinter {
    private final String TAG = "EPLChecker";
    private static final String defaultCharset = "ISO-8859-1";

    private static final String COMMA = ",";
    private static final String CRLF = "\r\n";

    /**
     * Pause in milliseconds that printerResults sleeps before each status read, so every poll
     * takes at least one second.
     */
    private static final long STATUS_CHECK_INTERVAL = 1000;

    /**
     * Holds the last value setupPrinter checked; after a failed call it is the rejected input, or
     * speed minus one when only the direction check fails.
     */
    private int value;
    /**
     * Status nibble from the last printerResults read; reset to 0 at the start of each poll.
     */
    private int statusVal;
    /**
     * Destination of all queued commands; set once in a constructor and not reassigned by any
     * method shown.
     */
    private RequestQueue requestQueue;
    /**
     * Encoding used for command text by the print methods and write(String); if getBytes throws,
     * the print methods catch it and leave the text in stringBuffer, where it goes out ahead of
     * the next command.
     */
    private String charSet;
    /**
     * Lower bound for the offset check in setupPrinter: -508 for gap type 1, 0 for the other gap
     * types.
     */
    private int minOffset;
    /**
     * Collects the tokens of the command being built; once a line is complete it is encoded,
     * queued and replaced with a new buffer.
     */
    private StringBuffer stringBuffer;
    /**
     * Table of application identifiers read by index: each entry gives an AI string, that string's
     * length and a data length, used by printGS1 and SearchNextAi.
     */
    private GS1Command gs1cmd;
    /**
     * Receives the bracketed form of raw GS1 input; recreated at the start of each raw-input
     * printGS1 call.
     */
    private StringBuffer gs1Buffer;
    
    /**
     * Null when built by the charset-only constructors; readByteData then reads through a
     * BlockingReadStatusEPL instead.
     */
    private DeviceConnection connection;
	/**
	 * Timeout handed to BlockingReadStatusEPL and to USB connections before each read.
	 */
	private int blockingTimeout = 2000;

    /**
     * Replaces the buffer with a new one rather than emptying it; the constructors call it first
     * because stringBuffer starts out null.
     */
    private void clearBuffer() {
        this.stringBuffer = new StringBuffer();
    }

    private StringBuffer getBuffer() {
        return this.stringBuffer;
    }

    /**
     * Terminates a command: the token is followed by CRLF, so the next token starts a new printer
     * line.
     */
    private void addTokenLast(String token) {
        this.stringBuffer.append(token);
        this.stringBuffer.append("\r\n");
    }

    /**
     * Same as the string overload; StringBuffer.append writes the int in decimal, e.g. 832 becomes
     * "832".
     */
    private void addTokenLast(int token) {
        this.stringBuffer.append(token);
        this.stringBuffer.append("\r\n");
    }

    /**
     * Appends a field plus its comma separator, with no space, so consecutive calls build
     * "x,y,..." style argument lists.
     */
    private void addTokenComma(String token) {
        this.stringBuffer.append(token);
        this.stringBuffer.append(",");
    }

    private void addTokenComma(int token) {
        this.stringBuffer.append(token);
        this.stringBuffer.append(",");
    }

    /**
     * Appends with no separator; used for the command letter and for the quote marks that enclose
     * data.
     */
    private void addTokenString(String token) {
        this.stringBuffer.append(token);
    }

    /**
     * Defaults to ISO-8859-1 with no connection.
     */
    public EPLPrinter() {
        this("ISO-8859-1");
    }

    public EPLPrinter(String charSet) {
        this.clearBuffer();
        this.charSet = charSet;
        // Without a connection the queue comes from RequestQueue.getInstance(), and reads fall
        // back to BlockingReadStatusEPL.
        this.requestQueue = RequestQueue.getInstance();
        this.gs1cmd = GS1Command.getInstance();
    }

    public EPLPrinter(DeviceConnection connection) {
        this("ISO-8859-1", connection);
    }

    public EPLPrinter(String charSet, DeviceConnection connection) {
        this.clearBuffer();
        this.charSet = charSet;
        // getQueue is called on connection here, so passing null throws a NullPointerException
        // before any field but the buffer and charSet is set.
        this.requestQueue = connection.getQueue();
        this.connection = connection;
        this.gs1cmd = GS1Command.getInstance();
    }

    /**
     * Affects only commands encoded after the call; bytes already queued keep their earlier
     * encoding.
     */
    public void setCharSet(String charSet) {
        this.charSet = charSet;
    }
    
    /**
     * Reads whatever the printer has sent into readbyte and returns the byte count; the caller
     * decides how much of the array is meaningful from that count.
     */
    private int readByteData(byte[] readbyte) throws IOException, InterruptedException {
    	if (connection == null) {
    		// No connection: a fresh BlockingReadStatusEPL is created for each read, with
    		// blockingTimeout.
    		return new BlockingReadStatusEPL(blockingTimeout).readData(readbyte);
    	} else if (connection instanceof WiFiPortConnection) {
    		// WiFi connections are read without setting a timeout here.
    		return connection.readData(readbyte);
    	} else if (connection instanceof USBPortConnection) {
    		// USB connections get blockingTimeout set before every read.
    		connection.setTimeout(blockingTimeout);
    		return connection.readData(readbyte);
    	}
    	// Any other connection type returns -1 without reading, which callers treat as no data.
    	return -1;
    }
      
	/**********************************************************************************/
	/*                                  기본 명령.                                     */
	/**********************************************************************************/

    public void write(byte[] data) {
        // Queues raw bytes unchanged, bypassing stringBuffer and charSet; sendByte differs only in
        // passing false instead of true as the second addRequest argument.
        this.requestQueue.addRequest(data, true);
    }

    public void sendByte(byte[] data) {
        this.requestQueue.addRequest(data, false);
    }
    
	/**
	 * 외부에서 바로 데이터를 읽어온다.
	 */
	public int receiveByte(byte[] data) throws IOException, InterruptedException {
		// Reads directly from the printer through the same path printerResults and getModel use,
		// returning the byte count or -1.
		return readByteData(data);
	}

    /**
     * Checks each argument in turn and returns at the first failure: -2 width (20-104), -3 height
     * (10-3500), -4 gap type (0-2), -5 gap (1-12), -6 offset (minOffset to 508), -7 density
     * (0-15), -8 speed (2-6), -9 direction (0-1). It returns 0 once the block is queued.
     * Integer.parseInt runs outside any try, so non-numeric text throws NumberFormatException.
     * Nothing is appended until every check passes, but text already in stringBuffer is sent with
     * the block.
     */
    public int setupPrinter(String width, String height, int gapType, String gapHeight, String offset, int density, int speed, int direction) {
        int widthValue = Integer.parseInt(width);
        this.value = widthValue;
        if(widthValue >= 20 && widthValue <= 104) {
            // Each unit becomes 8 dots: width "104" gives 832, the largest value the range allows.
            int widthDots = widthValue * 8;
            int heightValue = Integer.parseInt(height);
            this.value = heightValue;
            if(heightValue >= 10 && heightValue <= 3500) {
                int heightDots = heightValue * 8;
                this.value = gapType;
                if(gapType >= 0 && gapType <= 2) {
                    int gapValue = Integer.parseInt(gapHeight);
                    this.value = gapValue;
                    if(gapValue >= 1 && gapValue <= 12) {
                        int gapDots = gapValue * 8;
                        int offsetValue = Integer.parseInt(offset);
                        this.value = offsetValue;
                        // only black mark media allows a negative offset
                        if(gapType == 1) {
                            this.minOffset = -508;
                        } else {
                            this.minOffset = 0;
                        }
                        if(offsetValue >= this.minOffset && offsetValue <= 508) {
                            // Offset is also scaled by 8; with gap type 1, "-2" becomes -16 dots,
                            // and its sign is written separately in the Q line.
                            int offsetDots = offsetValue * 8;
                            this.value = density;
                            if(density >= 0 && density <= 15) {
                                // Density 0-15 is written as D1 to D16.
                                int darkness = density + 1;
                                this.value = speed;
                                if(speed >= 2 && speed <= 6) {
                                    // Speed 2-6 is written as S1 to S5; value now holds this
                                    // shifted number, so a direction failure leaves speed minus
                                    // one in it.
                                    int speedValue = speed - 1;
                                    this.value = speedValue;
                                    if(direction >= 0 && direction <= 1) {
                                        // The block is built in a fixed order: I8,E, q width, S
                                        // speed, WM, D darkness, ZT or ZB from direction, the Q
                                        // line, then N.
                                        this.addTokenLast("I8,E");
                                        if(widthDots > 832) {
                                            this.addTokenLast("q832");
                                        } else {
                                            this.addTokenLast("q" + widthDots);
                                        }

                                        this.addTokenLast("S" + speedValue);
                                        this.addTokenLast("WM");
                                        this.addTokenLast("D" + darkness);
                                        if(direction == 0) {
                                            this.addTokenLast("ZT");
                                        } else {
                                            this.addTokenLast("ZB");
                                        }

                                        // The Q line carries height dots, gap dots, then a signed
                                        // offset only when it is nonzero. Trace: height "40", gap
                                        // type 1, gap "3" and offset "-2" give heightDots 320,
                                        // gapDots 24 and offsetDots -16, so the line is
                                        // Q320,B24-16. Gap type 0 with offset "2" gives
                                        // Q320,24+16.
                                        if(gapType == 0) {
                                            if(offsetDots == 0) {
                                                this.addTokenLast("Q" + heightDots + "," + gapDots);
                                            } else if(offsetDots < 0) {
                                                this.addTokenLast("Q" + heightDots + "," + gapDots + "-" + Math.abs(offsetDots));
                                            } else {
                                                this.addTokenLast("Q" + heightDots + "," + gapDots + "+" + offsetDots);
                                            }
                                        } else if(gapType == 1) {
                                            if(offsetDots == 0) {
                                                this.addTokenLast("Q" + heightDots + "," + "B" + gapDots);
                                            } else if(offsetDots < 0) {
                                                this.addTokenLast("Q" + heightDots + "," + "B" + gapDots + "-" + Math.abs(offsetDots));
                                            } else {
                                                this.addTokenLast("Q" + heightDots + "," + "B" + gapDots + "+" + offsetDots);
                                            }
                                        } else {
                                            // Gap type 2 ignores height, gap and offset and sends
                                            // the fixed line Q1,0.
                                            this.addTokenLast("Q1,0");
                                        }

                                        this.addTokenLast("N");

                                        // If encoding throws, the exception is swallowed, the
                                        // buffer keeps the block and the method still returns 0.
                                        try {
                                            this.requestQueue.addRequest(this.getBuffer().toString().getBytes(this.charSet));
                                            this.clearBuffer();
                                        } catch (Exception e) {
                                            ;
                                        }

                                        return 0;
                                    } else {
                                        return -9;
                                    }
                                } else {
                                    return -8;
                                }
                            } else {
                                return -7;
                            }
                        } else {
                            return -6;
                        }
                    } else {
                        return -5;
                    }
                } else {
                    return -4;
                }
            } else {
                return -3;
            }
        } else {
            return -2;
        }
    }

    /**
     * Appends the P line with the copy count (2 gives P2) and queues it along with anything still
     * in the buffer; returns 0 even when encoding fails.
     */
    public int endPage(int copies) {
        this.addTokenLast("P" + copies);

        try {
            this.requestQueue.addRequest(this.getBuffer().toString().getBytes(this.charSet));
            this.clearBuffer();
        } catch (Exception e) {
            ;
        }

        return 0;
    }

    /**
     * With autoResult true it blocks in printerResults after queuing and returns that status (0,
     * 2, 4, 8 or -1). With autoResult false, or if encoding throws before the queue call, it
     * returns 0.
     */
    public int endPage(int copies, boolean autoResult) {
        this.addTokenLast("P" + copies);

        try {
            this.requestQueue.addRequest(this.getBuffer().toString().getBytes(this.charSet));
            this.clearBuffer();
            if(autoResult) {
            	return printerResults();
            }
        } catch (Exception e) {
            ;
        }

        return 0;
    }

    /**
     * Emits A x,y,rotation,font,h,v,N or R,"data" as one line. Rotation 90, 180 and 270 map to
     * codes 1 to 3; 0 and any other value give 0. Trace: (10, 20, 90, 3, 1, 1, 0, "AB") produces
     * A10,20,1,3,1,1,N,"AB" plus CRLF. Returns 0 in every case.
     */
    public int printDeviceFont(int x, int y, int rotation, int font, int horizontalMultiplier, int verticalMultiplier, int reverse, String data) {
        int rotationCode = 0;
        if(rotation != 0) {
            if(rotation == 90) {
                rotationCode = 1;
            } else if(rotation == 180) {
                rotationCode = 2;
            } else if(rotation == 270) {
                rotationCode = 3;
            }
        }

        // data is placed between the quotes exactly as given, in charSet encoding.
        this.addTokenString("A");
        this.addTokenComma(x);
        this.addTokenComma(y);
        this.addTokenComma(rotationCode);
        this.addTokenComma(font);
        this.addTokenComma(horizontalMultiplier);
        this.addTokenComma(verticalMultiplier);
        if(reverse == 0) {
            this.addTokenComma("N");
        } else {
            this.addTokenComma("R");
        }

        this.addTokenString("\"");
        this.addTokenString(data);
        this.addTokenLast("\"");

        try {
            this.requestQueue.addRequest(this.getBuffer().toString().getBytes(this.charSet));
            this.clearBuffer();
        } catch (Exception e) {
            ;
        }

        return 0;
    }

    /**
     * Same pattern under the B letter: barcodeType is copied as the fourth field, and
     * humanReadable 0 gives N while any other value gives B. Trace: (0, 50, 0, "1", 2, 4, 80, 1,
     * "123") yields B0,50,0,1,2,4,80,B,"123". Rotation uses the same 0/90/180/270 mapping, with
     * unlisted values giving 0.
     */
    public int printBarCode(int x, int y, int rotation, String barcodeType, int narrowBar, int wideBar, int height, int humanReadable, String data) {
        int rotationCode = 0;
        if(rotation == 0) {
            rotationCode = 0;
        } else if(rotation == 90) {
            rotationCode = 1;
        } else if(rotation == 180) {
            rotationCode = 2;
        } else if(rotation == 270) {
            rotationCode = 3;
        }

        this.addTokenString("B");
        this.addTokenComma(x);
        this.addTokenComma(y);
        this.addTokenComma(rotationCode);
        this.addTokenComma(barcodeType);
        this.addTokenComma(narrowBar);
        this.addTokenComma(wideBar);
        this.addTokenComma(height);
        if(humanReadable == 0) {
            this.addTokenComma("N");
        } else {
            this.addTokenComma("B");
        }

        this.addTokenString("\"");
        this.addTokenString(data);
        this.addTokenLast("\"");

        try {
            this.requestQueue.addRequest(this.getBuffer().toString().getBytes(this.charSet));
            this.clearBuffer();
        } catch (Exception e) {
            ;
        }

        return 0;
    }

    /**
     * Returns -2 when model is outside 0-1 and -3 when errorLevel is outside 0-3, appending
     * nothing in either case. Model 0 or 1 is written as 1 or 2, and error levels 0 to 3 as L, M,
     * Q and H. Trace: (10, 20, 1, 4, 1, "X") gives b10,20,Q,2,4,M,"X".
     */
    public int printQRCode(int x, int y, int model, int cellSize, int errorLevel, String data) {
        if(model >= 0 && model <= 1) {
            int modelCode = model + 1;
            if(errorLevel >= 0 && errorLevel <= 3) {
                String errorCode;
                switch(errorLevel) {
                case 0:
                    errorCode = "L";
                    break;
                case 1:
                    errorCode = "M";
                    break;
                case 2:
                    errorCode = "Q";
                    break;
                case 3:
                    errorCode = "H";
                    break;
                default:
                    errorCode = null;
                }
    
                // Starts from an empty buffer, so text left behind by an earlier failed encoding
                // is discarded here instead of being sent.
                this.clearBuffer();
                this.addTokenString("b");
                this.addTokenComma(x);
                this.addTokenComma(y);
                this.addTokenComma("Q");
                this.addTokenComma(modelCode);
                this.addTokenComma(cellSize);
                this.addTokenComma(errorCode);
                this.addTokenString("\"");
                this.addTokenString(data);
                this.addTokenLast("\"");
    
                try {
                    this.requestQueue.addRequest(this.getBuffer().toString().getBytes(this.charSet));
                    this.clearBuffer();
                } catch (Exception e) {
                    ;
                }
    
                return 0;
            } else {
                return -3;
            }
        } else {
            return -2;
        }
    }

    /**
     * Uses the rotation mapping of printDeviceFont and produces b x,y,D,rotation,cellSize,"data";
     * (10, 20, 180, 5, "X") gives b10,20,D,2,5,"X". Returns 0.
     */
    public int printDataMatrix(int x, int y, int rotation, int cellSize, String data) {
        int rotationCode = 0;
        if(rotation != 0) {
            if(rotation == 90) {
                rotationCode = 1;
            } else if(rotation == 180) {
                rotationCode = 2;
            } else if(rotation == 270) {
                rotationCode = 3;
            }
        }

        // Like printQRCode, it drops any leftover buffer text before building.
        this.clearBuffer();
        this.addTokenString("b");
        this.addTokenComma(x);
        this.addTokenComma(y);
        this.addTokenComma("D");
        this.addTokenComma(rotationCode);
        this.addTokenComma(cellSize);
        this.addTokenString("\"");
        this.addTokenString(data);
        this.addTokenLast("\"");

        try {
            this.requestQueue.addRequest(this.getBuffer().toString().getBytes(this.charSet));
            this.clearBuffer();
        } catch (Exception e) {
            ;
        }

        return 0;
    }

    /**
     * The fixed options s0,c0,f0 and l4,t0,o0 surround the module sizes, so (10, 20, 400, 200, 2,
     * 6, "D") produces b10,20,P,400,200,s0,c0,f0,x2,y6,l4,t0,o0,"D". The buffer is cleared first,
     * as in printQRCode, and the result is 0.
     */
    public int printPDF417(int x, int y, int maxWidth, int maxHeight, int moduleWidth, int moduleHeight, String data) {
        this.clearBuffer();
        this.addTokenString("b");
        this.addTokenComma(x);
        this.addTokenComma(y);
        this.addTokenComma("P");
        this.addTokenComma(maxWidth);
        this.addTokenComma(maxHeight);
        this.addTokenString("s0,c0,f0,x");
        this.addTokenComma(moduleWidth);
        this.addTokenString("y");
        this.addTokenComma(moduleHeight);
        this.addTokenComma("l4,t0,o0");
        this.addTokenString("\"");
        this.addTokenString(data);
        this.addTokenLast("\"");

        try {
            this.requestQueue.addRequest(this.getBuffer().toString().getBytes(this.charSet));
            this.clearBuffer();
        } catch (Exception e) {
            ;
        }

        return 0;
    }

    /**
     * Finds where the next application identifier starts, so a variable-length field can end
     * there. Each table string is searched for from index 4 onward and the smallest hit wins. 200
     * is both the starting value and the cut-off: hits at 200 or later are ignored, and with no
     * hit the whole length is returned. Trace: if the table held "17" and data were "ABCDE17XY",
     * indexOf gives 5 and the field is ABCDE.
     */
    private int SearchNextAi(String data) {
        int nearest = 200;

        for(int aiIndex = 0; aiIndex < this.gs1cmd.getAiTotalLength(); ++aiIndex) {
            // Starting at index 4 means a field ends no earlier than its fourth character, unless
            // it runs to the end of the data.
            int position = data.indexOf(this.gs1cmd.getAiString(aiIndex), 4);
            if(position != 0 && position != -1 && position >= 4 && position < nearest) {
                nearest = position;
            }
        }

        if(nearest == 200) {
            return data.length();
        } else {
            return nearest;
        }
    }

    /**
     * Builds b x,y,R,type,0,magnification,separatorHeight,barHeight,segmentWidth,"data". Input
     * starting with [ is taken as already bracketed and copied unchanged. Other input is split
     * into bracketed AIs and their data using gs1cmd. The method returns -1 after more than 20
     * outer passes that fail to use up the data; nothing is queued then, and the partial command
     * stays in stringBuffer.
     */
    public int printGS1(int x, int y, int type, int magnification, int separatorHeight, int barHeight, int segmentWidth, String data) {
        this.addTokenString("b");
        this.addTokenComma(x);
        this.addTokenComma(y);
        this.addTokenComma("R");
        this.addTokenComma(type);
        this.addTokenComma("0");
        this.addTokenComma(magnification);
        this.addTokenComma(separatorHeight);
        this.addTokenComma(barHeight);
        this.addTokenComma(segmentWidth);
        this.addTokenString("\"");
        if(data.startsWith("[")) {
            this.addTokenString(data);
        } else {
            int remaining = 0;
            int loopCount = 0;
            // The bracketed text goes into the command only after all input has been consumed.
            this.gs1Buffer = new StringBuffer();
            remaining = data.length();

            while(true) {
                // remaining reaches 0 either when every field has been consumed or when a
                // too-short fixed field has been copied raw.
                if(remaining <= 0) {
                    this.addTokenString(this.gs1Buffer.toString());
                    break;
                }

                // the index only advances on a mismatch, so after a match the same AI is checked again
                int aiIndex = 0;
                while(aiIndex < this.gs1cmd.getAiTotalLength()) {
                    if(!data.startsWith(this.gs1cmd.getAiString(aiIndex))) {
                        ++aiIndex;
                        continue;
                    }
                    String ai;
                    String aiData;
                    // Entries whose data length is not 100 are fixed length: the AI plus exactly
                    // that many characters. Trace: if the table gave AI "01" a data length of 14,
                    // "0112345678901234" becomes [01]12345678901234 and data becomes empty.
                    if(this.gs1cmd.getAiDataLength(aiIndex) != 100) {
                        ai = data.substring(0, this.gs1cmd.getAiStringLength(aiIndex));
                        // When the rest is shorter than the AI plus its fixed data, it is appended
                        // without brackets and remaining falls to 0, because remaining equals the
                        // data length at this point. The break ends the pass, and the outer loop
                        // then finishes.
                        if(ai.length() + this.gs1cmd.getAiDataLength(aiIndex) > data.length()) {
                            this.gs1Buffer.append(data);
                            remaining -= data.length();
                            break;
                        } else {
                            this.gs1Buffer.append("[" + ai + "]");
                            // replaceFirst treats ai as a pattern; it strips the prefix because
                            // data starts with it. The data part goes through Pattern.quote, so
                            // its characters match literally.
                            data = data.replaceFirst(ai, "");
                            aiData = data.substring(0, this.gs1cmd.getAiDataLength(aiIndex));
                            this.gs1Buffer.append(aiData);
                            data = data.replaceFirst(Pattern.quote(aiData), "");
                            remaining = data.length();
                        }
                    } else if (data.startsWith("91") && data.length() == 19) {
                    	if(data.length() == 19) {
                            ai = data.substring(0, this.gs1cmd.getAiStringLength(aiIndex));
                            this.gs1Buffer.append("[" + ai + "]");
                            data = data.replaceFirst(ai, "");
                            aiData = data.substring(0, 17);
                            this.gs1Buffer.append(aiData);
                            data = data.replaceFirst(Pattern.quote(aiData), "");
                            remaining = data.length();
                        }                     
                    } else {
                        // Any other variable field runs up to the next AI that SearchNextAi finds,
                        // or to the end of the data.
                        ai = data.substring(0, this.gs1cmd.getAiStringLength(aiIndex));
                        this.gs1Buffer.append("[" + ai + "]");
                        data = data.replaceFirst(ai, "");
                        aiData = data.substring(0, this.SearchNextAi(data));
                        this.gs1Buffer.append(aiData);
                        data = data.replaceFirst(Pattern.quote(aiData), "");
                        remaining = data.length();
                    }
                }
                // A pass that matches no table entry leaves data unchanged, so this count is what
                // ends input with an unknown prefix, returning -1 on the 21st pass.
                ++loopCount;
                if(loopCount > 20) {
                    return -1;
                }
            }
        }

        this.addTokenLast("\"");

        try {
            this.requestQueue.addRequest(this.getBuffer().toString().getBytes(this.charSet));
            this.clearBuffer();
        } catch (Exception e) {
            ;
        }

        return 0;
    }

    /**
     * Identical to the other printGS1 except that segments is written as a field after
     * segmentWidth; the splitting rules, the bracketed-input shortcut and the -1 result after more
     * than 20 passes are the same.
     */
    public int printGS1(int x, int y, int type, int magnification, int separatorHeight, int barHeight, int segmentWidth, int segments, String data) {
        this.addTokenString("b");
        this.addTokenComma(x);
        this.addTokenComma(y);
        this.addTokenComma("R");
        this.addTokenComma(type);
        this.addTokenComma("0");
        this.addTokenComma(magnification);
        this.addTokenComma(separatorHeight);
        this.addTokenComma(barHeight);
        this.addTokenComma(segmentWidth);
        this.addTokenComma(segments);
        this.addTokenString("\"");
        if(data.startsWith("[")) {
            this.addTokenString(data);
        } else {
            int remaining = 0;
            int loopCount = 0;
            this.gs1Buffer = new StringBuffer();
            remaining = data.length();

            while(true) {
                if(remaining <= 0) {
                    this.addTokenString(this.gs1Buffer.toString());
                    break;
                }

                // the index only advances on a mismatch, so after a match the same AI is checked again
                int aiIndex = 0;
                while(aiIndex < this.gs1cmd.getAiTotalLength()) {
                    if(!data.startsWith(this.gs1cmd.getAiString(aiIndex))) {
                        ++aiIndex;
                        continue;
                    }
                    String ai;
                    String aiData;
                    if(this.gs1cmd.getAiDataLength(aiIndex) != 100) {
                        ai = data.substring(0, this.gs1cmd.getAiStringLength(aiIndex));
                        if(ai.length() + this.gs1cmd.getAiDataLength(aiIndex) > data.length()) {
                            this.gs1Buffer.append(data);
                            remaining -= data.length();
                            break;
                        } else {
                            this.gs1Buffer.append("[" + ai + "]");
                            data = data.replaceFirst(ai, "");
                            aiData = data.substring(0, this.gs1cmd.getAiDataLength(aiIndex));
                            this.gs1Buffer.append(aiData);
                            data = data.replaceFirst(Pattern.quote(aiData), "");
                            remaining = data.length();
                        }
                    } else if (data.startsWith("91") && data.length() == 19) {
                    	if(data.length() == 19) {
                            ai = data.substring(0, this.gs1cmd.getAiStringLength(aiIndex));
                            this.gs1Buffer.append("[" + ai + "]");
                            data = data.replaceFirst(ai, "");
                            aiData = data.substring(0, 17);
                            this.gs1Buffer.append(aiData);
                            data = data.replaceFirst(Pattern.quote(aiData), "");
                            remaining = data.length();
                        }                     
                    } else {
                        ai = data.substring(0, this.gs1cmd.getAiStringLength(aiIndex));
                        this.gs1Buffer.append("[" + ai + "]");
                        data = data.replaceFirst(ai, "");
                        aiData = data.substring(0, this.SearchNextAi(data));
                        this.gs1Buffer.append(aiData);
                        data = data.replaceFirst(Pattern.quote(aiData), "");
                        remaining = data.length();
                    }
                }
                ++loopCount;
                if(loopCount > 20) {
                    return -1;
                }
            }
        }

        this.addTokenLast("\"");

        try {
            this.requestQueue.addRequest(this.getBuffer().toString().getBytes(this.charSet));
            this.clearBuffer();
        } catch (Exception e) {
            ;
        }

        return 0;
    }

    /**
     * Emits LO x,y,width,height; (0, 100, 400, 3) gives LO0,100,400,3. Returns 0.
     */
    public int printLine(int x, int y, int width, int height) {
        this.addTokenString("LO");
        this.addTokenComma(x);
        this.addTokenComma(y);
        this.addTokenComma(width);
        this.addTokenLast(height);

        try {
            this.requestQueue.addRequest(this.getBuffer().toString().getBytes(this.charSet));
            this.clearBuffer();
        } catch (Exception e) {
            ;
        }

        return 0;
    }

    /**
     * Emits LS x1,y1,thickness,x2,y2; (0, 0, 2, 100, 50) gives LS0,0,2,100,50.
     */
    public int printDiagonalLine(int x1, int y1, int thickness, int x2, int y2) {
        this.addTokenString("LS");
        this.addTokenComma(x1);
        this.addTokenComma(y1);
        this.addTokenComma(thickness);
        this.addTokenComma(x2);
        this.addTokenLast(y2);

        try {
            this.requestQueue.addRequest(this.getBuffer().toString().getBytes(this.charSet));
            this.clearBuffer();
        } catch (Exception e) {
            ;
        }

        return 0;
    }

    /**
     * Same field order as printDiagonalLine under the X letter: (10, 10, 3, 200, 100) gives
     * X10,10,3,200,100.
     */
    public int printBox(int x1, int y1, int thickness, int x2, int y2) {
        this.addTokenString("X");
        this.addTokenComma(x1);
        this.addTokenComma(y1);
        this.addTokenComma(thickness);
        this.addTokenComma(x2);
        this.addTokenLast(y2);

        try {
            this.requestQueue.addRequest(this.getBuffer().toString().getBytes(this.charSet));
            this.clearBuffer();
        } catch (Exception e) {
            ;
        }

        return 0;
    }

    /**
     * Returns -1 when the loader yields null for the path. Otherwise it thresholds the pixels with
     * the loader's value and queues them through printGraphicC at (x, y), returning 0. The first
     * dimension of the pixel array feeds getByteWidth and the second is passed as the height.
     */
    public int printBitmap(String path, int x, int y) throws IOException {
        ImageLoader imageLoader = new ImageLoader();
        MobileImageConverter imageConverter = new MobileImageConverter();
        int[][] data = imageLoader.imageLoad(path);
        if(data == null) {
            return -1;
        } else {
            byte[] result = imageConverter.convertBitImageEPL(data, imageLoader.getThresHoldValue());
            this.printGraphicC(imageConverter.getByteWidth(data.length), data[0].length, x, y, result);
            return 0;
        }
    }
    
    /**
     * Same conversion for an in-memory Bitmap, but with no null check and no result code.
     */
    public void printBitmap(Bitmap bitmap, int x, int y)
			throws IOException {
		ImageLoader imageLoader = new ImageLoader();
		MobileImageConverter imageConverter = new MobileImageConverter();
		int[][] data = imageLoader.getByteArray(bitmap);
		byte[] result = imageConverter.convertBitImageEPL(data, imageLoader.getThresHoldValue());
		printGraphicC(imageConverter.getByteWidth(data.length), data[0].length, x, y, result);
	}

    /**
     * Queues only the GW x,y,byteWidth,height header. It ends in a comma with no CRLF, so the
     * image bytes queued next continue the same command.
     */
    private void printGraphicC(int byteWidth, int height, int x, int y) {
        this.addTokenString("GW");
        this.addTokenComma(x);
        this.addTokenComma(y);
        this.addTokenComma(byteWidth);
        this.addTokenComma(height);

        try {
            this.requestQueue.addRequest(this.getBuffer().toString().getBytes(this.charSet));
            this.clearBuffer();
        } catch (Exception e) {
            ;
        }

    }

    /**
     * Queues the header, the image bytes and a closing CRLF as three separate requests in that
     * order; the header must go first. imageData is queued as given, without charSet encoding.
     */
    public void printGraphicC(int byteWidth, int height, int x, int y, byte[] imageData) throws UnsupportedEncodingException {
        this.printGraphicC(byteWidth, height, x, y);
        this.requestQueue.addRequest(imageData);
        this.requestQueue.addRequest(CRLF.getBytes());
        this.clearBuffer();
    }
    
	// Polls the status byte until the printer is idle (0) or reports an error (4, 2 or 8).
	private int printerResults() {
		// Only the last byte of each read matters, so 64 bytes are enough to hold a burst of
		// replies.
		byte[] readbyte = new byte[64];
		try {
			// Starting at 0 means a first poll that reads nothing returns 0 at once.
			statusVal = 0;
			while (true) {
				Thread.sleep(STATUS_CHECK_INTERVAL);
				// The count from readByteData decides whether readbyte holds fresh data.
				int nReadByte = readByteData(readbyte);
				//UsbPrinter readByte는 리턴을 받아야 함.
				
				if(nReadByte > 0) {
					// Only the last byte received counts; a read of zero or fewer bytes keeps the
					// previous status.
					statusVal = (int) readbyte[nReadByte-1];
				}
				
				// Trace: byte 0x26 masks to 6; bit 0 is clear and bit 2 is set, so 4 is returned.
				// Byte 0x09 masks to 9; bit 0 is set, so the loop polls again. Byte 0x08 leaves
				// only bit 3, so 8 is returned.
				statusVal = statusVal & 0x0F;
				if(((statusVal & 1) <= 0) && statusVal > 0){
					if((statusVal & 4) > 0)
						return 4;
					else {
						if ((statusVal & 2) > 0)
							return 2;
						else
							return 8;
					}
				}
				else if(statusVal == 0) {
					return 0;
				}
			}
		} catch (Exception e) {
			// Any exception from sleeping or reading, including interruption, ends the poll with
			// -1.
			return -1;
		}
	}

    /**
     * Encodes with charSet and queues directly, bypassing stringBuffer; unlike the print methods
     * it lets UnsupportedEncodingException reach the caller.
     */
    public void write(String data) throws UnsupportedEncodingException {
        this.requestQueue.addRequest(data.getBytes(this.charSet), true);
    }

    /**
     * Renders text into a bitmap exactly width pixels wide, wrapping lines through StaticLayout
     * with no extra spacing; the layout's height becomes the bitmap height. align must be 0
     * (normal), 1 (center) or 2 (opposite); any other value leaves the layout null before
     * getHeight is called.
     */
    private Bitmap SewooDrawText(String text, int width, int textSize, int align) {
        TextPaint textPaint = new TextPaint(65);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(-16777216);
        textPaint.setTextSize((float)textSize);
        StaticLayout layout;
        switch(align) {
        case 0:
            layout = new StaticLayout(text, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
            break;
        case 1:
            layout = new StaticLayout(text, textPaint, width, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
            break;
        case 2:
            layout = new StaticLayout(text, textPaint, width, Layout.Alignment.ALIGN_OPPOSITE, 1.0F, 0.0F, false);
            break;
        default:
            layout = null;
        }

        // RGB_565 carries no alpha, so the background paint covers the whole canvas before the
        // layout draws the text on top.
        Bitmap bitmap = Bitmap.createBitmap(width, layout.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        Paint background = new Paint(65);
        background.setStyle(Paint.Style.FILL);
        background.setColor(-1);
        canvas.drawPaint(background);
        canvas.save();
        canvas.translate(0.0F, 0.0F);
        layout.draw(canvas);
        canvas.restore();
        return bitmap;
    }

    /**
     * Same as the plain renderer but applies typeface when it is not null; with null the paint
     * keeps its default typeface.
     */
    private Bitmap SewooDrawText(Typeface typeface, String text, int width, int textSize, int align) {
        TextPaint textPaint = new TextPaint(65);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(-16777216);
        if(typeface != null) {
            textPaint.setTypeface(typeface);
        }

        textPaint.setTextSize((float)textSize);
        StaticLayout layout;
        switch(align) {
        case 0:
            layout = new StaticLayout(text, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
            break;
        case 1:
            layout = new StaticLayout(text, textPaint, width, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
            break;
        case 2:
            layout = new StaticLayout(text, textPaint, width, Layout.Alignment.ALIGN_OPPOSITE, 1.0F, 0.0F, false);
            break;
        default:
            layout = null;
        }

        Bitmap bitmap = Bitmap.createBitmap(width, layout.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        Paint background = new Paint(65);
        background.setStyle(Paint.Style.FILL);
        background.setColor(-1);
        canvas.drawPaint(background);
        canvas.save();
        canvas.translate(0.0F, 0.0F);
        layout.draw(canvas);
        canvas.restore();
        return bitmap;
    }

    /**
     * Adds fake bold, a -0.25 horizontal skew for italic, and underline to the wrapped rendering;
     * the same three align codes apply.
     */
    private Bitmap SewooDrawText(Typeface typeface, boolean bold, boolean italic, boolean underline, String text, int width, int textSize, int align) {
        TextPaint textPaint = new TextPaint(65);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(-16777216);
        if(typeface != null) {
            textPaint.setTypeface(typeface);
        }

        textPaint.setFakeBoldText(bold);
        if(italic) {
            textPaint.setTextSkewX(-0.25F);
        } else {
            textPaint.setTextSkewX(0.0F);
        }

        textPaint.setUnderlineText(underline);
        textPaint.setTextSize((float)textSize);
        StaticLayout layout;
        switch(align) {
        case 0:
            layout = new StaticLayout(text, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
            break;
        case 1:
            layout = new StaticLayout(text, textPaint, width, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
            break;
        case 2:
            layout = new StaticLayout(text, textPaint, width, Layout.Alignment.ALIGN_OPPOSITE, 1.0F, 0.0F, false);
            break;
        default:
            layout = null;
        }

        Bitmap bitmap = Bitmap.createBitmap(width, layout.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        Paint background = new Paint(65);
        background.setStyle(Paint.Style.FILL);
        background.setColor(-1);
        canvas.drawPaint(background);
        canvas.save();
        canvas.translate(0.0F, 0.0F);
        layout.draw(canvas);
        canvas.restore();
        return bitmap;
    }

    /**
     * Renders wrapped text and queues it as a graphic at x 0 and the given y; there is no width
     * check and no result code.
     */
    public void printAndroidFont(String text, int width, int textSize, int y, int align) throws IOException {
        Bitmap bitmap = this.SewooDrawText(text, width, textSize, align);
        ImageLoader imageLoader = new ImageLoader();
        MobileImageConverter imageConverter = new MobileImageConverter();
        int[][] data = imageLoader.getByteArray(bitmap);
        byte[] result = imageConverter.convertBitImageEPL(data, imageLoader.getThresHoldValue());
        this.printGraphicC(imageConverter.getByteWidth(data.length), data[0].length, 0, y, result);
    }

    /**
     * Typeface variant; conversion and placement at x 0 match the version above.
     */
    public void printAndroidFont(Typeface typeface, String text, int width, int textSize, int y, int align) throws IOException {
        Bitmap bitmap = this.SewooDrawText(typeface, text, width, textSize, align);
        ImageLoader imageLoader = new ImageLoader();
        MobileImageConverter imageConverter = new MobileImageConverter();
        int[][] data = imageLoader.getByteArray(bitmap);
        byte[] result = imageConverter.convertBitImageEPL(data, imageLoader.getThresHoldValue());
        this.printGraphicC(imageConverter.getByteWidth(data.length), data[0].length, 0, y, result);
    }

    /**
     * Bold only: italic and underline are passed to the renderer as false.
     */
    public void printAndroidFont(Typeface typeface, boolean bold, String text, int width, int textSize, int y, int align) throws IOException {
        Bitmap bitmap = this.SewooDrawText(typeface, bold, false, false, text, width, textSize, align);
        ImageLoader imageLoader = new ImageLoader();
        MobileImageConverter imageConverter = new MobileImageConverter();
        int[][] data = imageLoader.getByteArray(bitmap);
        byte[] result = imageConverter.convertBitImageEPL(data, imageLoader.getThresHoldValue());
        this.printGraphicC(imageConverter.getByteWidth(data.length), data[0].length, 0, y, result);
    }

    /**
     * Bold and italic; underline is passed as false.
     */
    public void printAndroidFont(Typeface typeface, boolean bold, boolean italic, String text, int width, int textSize, int y, int align) throws IOException {
        Bitmap bitmap = this.SewooDrawText(typeface, bold, italic, false, text, width, textSize, align);
        ImageLoader imageLoader = new ImageLoader();
        MobileImageConverter imageConverter = new MobileImageConverter();
        int[][] data = imageLoader.getByteArray(bitmap);
        byte[] result = imageConverter.convertBitImageEPL(data, imageLoader.getThresHoldValue());
        this.printGraphicC(imageConverter.getByteWidth(data.length), data[0].length, 0, y, result);
    }

    /**
     * Passes all three style flags through; the rest matches the other wrapped variants.
     */
    public void printAndroidFont(Typeface typeface, boolean bold, boolean italic, boolean underline, String text, int width, int textSize, int y, int align) throws IOException {
        Bitmap bitmap = this.SewooDrawText(typeface, bold, italic, underline, text, width, textSize, align);
        ImageLoader imageLoader = new ImageLoader();
        MobileImageConverter imageConverter = new MobileImageConverter();
        int[][] data = imageLoader.getByteArray(bitmap);
        byte[] result = imageConverter.convertBitImageEPL(data, imageLoader.getThresHoldValue());
        this.printGraphicC(imageConverter.getByteWidth(data.length), data[0].length, 0, y, result);
    }

    // The bitmap width is the measured text width rounded up to whole bytes; the width argument is not used.
    private Bitmap SewooDrawText(String text, int width, int textSize) {
        // Unlike the wrapped renderers, this one sizes the bitmap to the measured text instead of
        // a caller width.
        TextPaint textPaint = new TextPaint(65);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(-16777216);
        textPaint.setTextSize((float)textSize);
        float textWidth = textPaint.measureText(text);
        // Example: 101.5 px gives 12 whole bytes and a remainder of 5.5. It is above 0, so the
        // result is 13 bytes, a 104-pixel bitmap. A remainder under one pixel, as in 96.4, also
        // adds a byte, giving 104.
        int byteCount = (int)(textWidth / 8.0F);
        float remainder = textWidth % 8.0F;
        if(remainder > 0) {
            ++byteCount;
        }

        int bitmapWidth = byteCount * 8;
        // The layout wraps at the rounded width, and its height sets the bitmap height.
        StaticLayout layout = new StaticLayout(text, textPaint, bitmapWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, layout.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        Paint background = new Paint(65);
        background.setStyle(Paint.Style.FILL);
        background.setColor(-1);
        canvas.drawPaint(background);
        canvas.save();
        canvas.translate(0.0F, 0.0F);
        layout.draw(canvas);
        canvas.restore();
        return bitmap;
    }

    /**
     * Typeface variant of the measured-width renderer; the rounding up to whole bytes is the same.
     */
    private Bitmap SewooDrawText(Typeface typeface, String text, int width, int textSize) {
        TextPaint textPaint = new TextPaint(65);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(-16777216);
        if(typeface != null) {
            textPaint.setTypeface(typeface);
        }

        textPaint.setTextSize((float)textSize);
        float textWidth = textPaint.measureText(text);
        int byteCount = (int)(textWidth / 8.0F);
        float remainder = textWidth % 8.0F;
        if(remainder > 0) {
            ++byteCount;
        }

        int bitmapWidth = byteCount * 8;
        StaticLayout layout = new StaticLayout(text, textPaint, bitmapWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, layout.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        Paint background = new Paint(65);
        background.setStyle(Paint.Style.FILL);
        background.setColor(-1);
        canvas.drawPaint(background);
        canvas.save();
        canvas.translate(0.0F, 0.0F);
        layout.draw(canvas);
        canvas.restore();
        return bitmap;
    }

    /**
     * The style flags are set before measureText, so the measurement uses the styled paint and the
     * rounding is applied to that width.
     */
    private Bitmap SewooDrawText(Typeface typeface, boolean bold, boolean italic, boolean underline, String text, int width, int textSize) {
        TextPaint textPaint = new TextPaint(65);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(-16777216);
        if(typeface != null) {
            textPaint.setTypeface(typeface);
        }

        textPaint.setFakeBoldText(bold);
        if(italic) {
            textPaint.setTextSkewX(-0.25F);
        } else {
            textPaint.setTextSkewX(0.0F);
        }

        textPaint.setUnderlineText(underline);
        textPaint.setTextSize((float)textSize);
        float textWidth = textPaint.measureText(text);
        int byteCount = (int)(textWidth / 8.0F);
        float remainder = textWidth % 8.0F;
        if(remainder > 0) {
            ++byteCount;
        }

        int bitmapWidth = byteCount * 8;
        StaticLayout layout = new StaticLayout(text, textPaint, bitmapWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, layout.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        Paint background = new Paint(65);
        background.setStyle(Paint.Style.FILL);
        background.setColor(-1);
        canvas.drawPaint(background);
        canvas.save();
        canvas.translate(0.0F, 0.0F);
        layout.draw(canvas);
        canvas.restore();
        return bitmap;
    }

    /**
     * Draws at (x, y) with the bitmap sized to the text. If the converter's byte width times 8
     * exceeds width, it returns -1 without queuing; otherwise it queues the graphic and returns 0.
     * Here width acts only as that limit.
     */
    public int printAndroidFont(int x, int y, String text, int width, int textSize) throws IOException {
        Bitmap bitmap = this.SewooDrawText(text, width, textSize);
        ImageLoader imageLoader = new ImageLoader();
        MobileImageConverter imageConverter = new MobileImageConverter();
        int[][] data = imageLoader.getByteArray(bitmap);
        if(imageConverter.getByteWidth(data.length) * 8 > width) {
            return -1;
        } else {
            byte[] result = imageConverter.convertBitImageEPL(data, imageLoader.getThresHoldValue());
            this.printGraphicC(imageConverter.getByteWidth(data.length), data[0].length, x, y, result);
            return 0;
        }
    }

    /**
     * Typeface variant with the same width limit and results.
     */
    public int printAndroidFont(int x, int y, Typeface typeface, String text, int width, int textSize) throws IOException {
        Bitmap bitmap = this.SewooDrawText(typeface, text, width, textSize);
        ImageLoader imageLoader = new ImageLoader();
        MobileImageConverter imageConverter = new MobileImageConverter();
        int[][] data = imageLoader.getByteArray(bitmap);
        if(imageConverter.getByteWidth(data.length) * 8 > width) {
            return -1;
        } else {
            byte[] result = imageConverter.convertBitImageEPL(data, imageLoader.getThresHoldValue());
            this.printGraphicC(imageConverter.getByteWidth(data.length), data[0].length, x, y, result);
            return 0;
        }
    }

    /**
     * Bold variant with italic and underline passed as false; same limit and results.
     */
    public int printAndroidFont(int x, int y, Typeface typeface, boolean bold, String text, int width, int textSize) throws IOException {
        Bitmap bitmap = this.SewooDrawText(typeface, bold, false, false, text, width, textSize);
        ImageLoader imageLoader = new ImageLoader();
        MobileImageConverter imageConverter = new MobileImageConverter();
        int[][] data = imageLoader.getByteArray(bitmap);
        if(imageConverter.getByteWidth(data.length) * 8 > width) {
            return -1;
        } else {
            byte[] result = imageConverter.convertBitImageEPL(data, imageLoader.getThresHoldValue());
            this.printGraphicC(imageConverter.getByteWidth(data.length), data[0].length, x, y, result);
            return 0;
        }
    }

    /**
     * Bold and italic variant with underline passed as false; same limit and results.
     */
    public int printAndroidFont(int x, int y, Typeface typeface, boolean bold, boolean italic, String text, int width, int textSize) throws IOException {
        Bitmap bitmap = this.SewooDrawText(typeface, bold, italic, false, text, width, textSize);
        ImageLoader imageLoader = new ImageLoader();
        MobileImageConverter imageConverter = new MobileImageConverter();
        int[][] data = imageLoader.getByteArray(bitmap);
        if(imageConverter.getByteWidth(data.length) * 8 > width) {
            return -1;
        } else {
            byte[] result = imageConverter.convertBitImageEPL(data, imageLoader.getThresHoldValue());
            this.printGraphicC(imageConverter.getByteWidth(data.length), data[0].length, x, y, result);
            return 0;
        }
    }

    /**
     * Passes all style flags through; same width limit, -1 on overflow and 0 after queuing.
     */
    public int printAndroidFont(int x, int y, Typeface typeface, boolean bold, boolean italic, boolean underline, String text, int width, int textSize) throws IOException {
        Bitmap bitmap = this.SewooDrawText(typeface, bold, italic, underline, text, width, textSize);
        ImageLoader imageLoader = new ImageLoader();
        MobileImageConverter imageConverter = new MobileImageConverter();
        int[][] data = imageLoader.getByteArray(bitmap);
        if(imageConverter.getByteWidth(data.length) * 8 > width) {
            return -1;
        } else {
            byte[] result = imageConverter.convertBitImageEPL(data, imageLoader.getThresHoldValue());
            this.printGraphicC(imageConverter.getByteWidth(data.length), data[0].length, x, y, result);
            return 0;
        }
    }

    /**
     * Sends a two-byte query, waits 100 ms, then reads up to 256 bytes through readByteData.
     * Returns -1 when nothing arrives or any exception occurs. A reply containing the first model
     * string tested returns 1, the second returns 2, checked in that order, and any other reply
     * returns 0.
     */
    public int getModel() {
        byte[] readbyte = new byte[256];

        byte[] command = new byte[]{27, 118};
        this.requestQueue.addRequest(command);

        try {
        	Thread.sleep(100);
        	
            int nReadByte = readByteData(readbyte);
            if (nReadByte <= 0)
            	return -1;
            
            // Decodes the reply with the platform default charset, not charSet, and only up to the
            // count actually read.
            String model = new String(readbyte, 0, nReadByte);
            if(model.indexOf("LK-B30") != -1) {
                return 1;
            } else {
                return model.indexOf("LK-P") != -1?2:0;
            }
        } catch (Exception e) {
            return -1;
        }
    }
}
