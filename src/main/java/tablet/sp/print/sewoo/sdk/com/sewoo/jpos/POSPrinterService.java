/*
 * Translates OPOS-style print calls into ESC/POS command bytes and appends them, in call order, to
 * the shared RequestQueue instance. Text from printNormal is split at each ESC '|' sequence, and
 * each segment is matched against the three-, four-, five- and six-character command tables in
 * that order. The first match is queued as a printer command with any trailing text after it, and
 * unmatched segments go out unchanged. Barcode printing queues height, width, alignment and text
 * position before the barcode itself, and Code128 data is packed by parseCode128, which shares the
 * isCodeC flag with InnerParsingToken. Bitmap printing loads pixels, thresholds them and queues a
 * raster command whose size fields are read from the converter after conversion.
 */
package tablet.sp.print.sewoo.sdk.com.sewoo.jpos;

import java.io.IOException;

import tablet.sp.print.sewoo.sdk.com.sewoo.jpos.command.ESCPOS;
import tablet.sp.print.sewoo.sdk.com.sewoo.jpos.image.ImageLoader;
import tablet.sp.print.sewoo.sdk.com.sewoo.jpos.image.MobileImageConverter;
import tablet.sp.print.sewoo.sdk.com.sewoo.jpos.request.RequestQueue;
import tablet.sp.print.sewoo.sdk.jpos.JposExceptionSewoo;

public class POSPrinterService {
	/**
	 * Escape byte 27; embedded commands in print text start with this byte followed by '|'.
	 */
	private final char esc = 27;

	private ESCPOS escpos = new ESCPOS();

	public final String fontTypefaceList = "font A,font B";

	private int recLineChars;
	private int recLineWidth;
	private int mapMode;
	/**
	 * Set true by parseCode128, then after each token by InnerParsingToken: false when the token
	 * ends in '{', otherwise true. While it is false, the next "{C" token is sent unpacked.
	 */
	private boolean isCodeC; // Code C 처리 유/무

	private MobileImageConverter imageConverter = new MobileImageConverter();
	private ImageLoader imageLoader = new ImageLoader();
	private RequestQueue rQueue = RequestQueue.getInstance();
	
	//출력(OPOS 호환)
	public void printNormal(int station,String printdata) throws JposExceptionSewoo {
		parseJposCMD(printdata);
	}
	
	//바코드 출력
	public void printBarCode(int station, String data, int symbology, int height, 
			int width, int alignment, int textPosition) throws JposExceptionSewoo {
		byte barCodeType = getBarCodeSymbol(symbology);
		byte[] barcode;
		// Symbology 110 maps to 'I' (73), the only type whose data goes through parseCode128;
		// every other type is sent as its raw bytes.
		if (barCodeType == 'I') {
			barcode = parseCode128(data);
		} else {
			barcode = data.getBytes();
		}
		// The length is taken after parsing because Code C packing stores two digits per byte.
		int barcodeLength = barcode.length;
		// These settings are queued before GS k so they apply to this barcode.
		setBarCodeHeight(height);
		setBarCodeWidth(width, barcodeLength);
		alignment(alignment);
		setBarCodeDataPosition(textPosition);
		rQueue.addRequest(escpos.GS_k(barCodeType, barcodeLength, barcode));
	}
	
	//파일 경로 출력
	public int printBitmap(int station, String filename, int height, int width) 
			throws JposExceptionSewoo, IOException {
		int[][] image = imageLoader.imageLoad(filename);
		if (image == null) {
			return -1;
		}
		// getThresHoldValue() reports the value stored by the imageLoad call just above, so these
		// two calls must stay in this order.
		byte[] imageCommand = imageConverter.convertBitImage(image,
				imageLoader.getThresHoldValue());
		// The size fields are read after convertBitImage, so they describe this image.
		int xL = imageConverter.getxL();
		int xH = imageConverter.getxH();
		int yL = imageConverter.getyL();
		int yH = imageConverter.getyH();
		// The width argument serves as an alignment code: -3 maps to ESC a 2, -2 to ESC a 1, and
		// anything else to ESC a 0.
		alignment(width);
		rQueue.addRequest(escpos.GS_v(0, xL, xH, yL, yH, imageCommand));
		return 0;
	}
	
	public int printBitmap(int station,
			int[][] filename, int height, int width) 
				throws JposExceptionSewoo, IOException {
		if (filename == null) {
			return -1;
		}
		// Java evaluates the threshold argument before convertBitImage runs, computing it from
		// this same array.
		byte[] imageCommand = imageConverter.convertBitImage(filename,
				imageLoader.getThresHoldValue(filename));
		int xL = imageConverter.getxL();
		int xH = imageConverter.getxH();
		int yL = imageConverter.getyL();
		int yH = imageConverter.getyH();
		alignment(width);
		rQueue.addRequest(escpos.GS_v(0, xL, xH, yL, yH, imageCommand));
		return 0;
	}
	public int setBitmap(int bitmapNumber, int station,
			String fileName, int width, int alignment) throws IOException {
		int[][] data = imageLoader.imageLoad(fileName);
		if (data == null) {
			return -1;
		}
		int thresholdValue = imageLoader.getThresHoldValue();
		// Arguments are evaluated left to right, so getaX and getaY are read before
		// convertGSAsteriskImage processes this data.
		rQueue.addRequest(escpos.GS_ASTERISK(imageConverter.getaX(),
				imageConverter.getaY(),
				imageConverter.convertGSAsteriskImage(data, thresholdValue)));
		return 0;
	}

	/**
	 * Each lengthNCMD helper checks the first N characters of a segment, queues the matching
	 * command and returns N, or returns -1 so the caller tries the next length. ESC|N queues four
	 * commands, each with argument 0.
	 */
	private int lengthThreeCMD(String cmd) {
		int cmdLen = 3;
		if (cmd.substring(0, 3).equals(esc + "|N")) {
			rQueue.addRequest(escpos.ESC_EXCLAMATION(0));
			rQueue.addRequest(escpos.GS_B(0));
			rQueue.addRequest(escpos.ESC_a(0));
			rQueue.addRequest(escpos.ESC_M(0));
		} else {
			return -1;
		}
		return cmdLen;
	}

	private int lengthFourCMD(String cmd) {
		int cmdLen = 4;
		String temp = cmd.substring(0, 4);

		// Size codes 1C to 4C map to GS ! values 0, 16, 1 and 17.
		if (temp.equals(esc + "|" + '1' + "C")) {
			rQueue.addRequest(escpos.GS_EXCLAMATION(0));
		} else if (temp.equals(esc + "|" + '2' + "C")) {
			rQueue.addRequest(escpos.GS_EXCLAMATION(16));
		} else if (temp.equals(esc + "|" + '3' + "C")) {
			rQueue.addRequest(escpos.GS_EXCLAMATION(1));
		} else if (temp.equals(esc + "|" + '4' + "C")) {
			rQueue.addRequest(escpos.GS_EXCLAMATION(17));
		} else if (temp.equals(esc + "|" + 'r' + 'A')) {
			rQueue.addRequest(escpos.ESC_a(2));
		} else if (temp.equals(esc + "|" + 'c' + 'A')) {
			rQueue.addRequest(escpos.ESC_a(1));
		} else if (temp.equals(esc + "|" + 'l' + 'A')) {
			rQueue.addRequest(escpos.ESC_a(0));
		} else if (temp.equals(esc + "|" + 'u' + 'C')) {
			rQueue.addRequest(escpos.ESC_HYPHEN(1));
		} else if (temp.equals(esc + "|" + 'b' + 'C')) {
			rQueue.addRequest(escpos.ESC_E(1));
		} else if (temp.charAt(3) == 'B') {
			rQueue.addRequest(escpos.GS_SLASH(0));
		} else {
			return -1;
		}

		return cmdLen;
	}

	private int lengthFiveCMD(String cmd) {
		int cmdLen = 5;
		int val = 0;
		String temp = cmd.substring(0, 5);

		if (temp.equals(esc + "|" + '!' + 'b' + 'C')) {
			rQueue.addRequest(escpos.ESC_E(0));
		} else if (temp.equals(esc + "|" + '1' + 'u' + 'C')) {
			rQueue.addRequest(escpos.ESC_HYPHEN(1));
		} else if (temp.equals(esc + "|" + '2' + 'u' + 'C')) {
			rQueue.addRequest(escpos.ESC_HYPHEN(2));
		} else if (temp.equals(esc + "|" + '!' + 'u' + 'C')) {
			rQueue.addRequest(escpos.ESC_HYPHEN(0));
		} else if (temp.equals(esc + "|" + '0' + 'u' + 'C')) {
			rQueue.addRequest(escpos.ESC_HYPHEN(0));
		}

		else if (temp.charAt(4) == 'B') {
			// Reached by any five-character segment whose fifth character is 'B' and which matched
			// none of the bold or underline codes above.
			rQueue.addRequest(escpos.GS_SLASH(0));
		} else if (temp.equals(esc + "|" + 'r' + 'v' + 'C')) {
			rQueue.addRequest(escpos.GS_B(1));
		} else if (temp.substring(3, 5).equals("hC")) {
			// Digit n from 2 to 8 gives (n-1)*16, so ESC|3hC gives 32; other digits give 0, and a
			// non-digit makes parseInt throw NumberFormatException.
			switch (Integer.parseInt(temp.substring(2, 3))) {
			case 2:
				val = 16;
				break;
			case 3:
				val = 32;
				break;
			case 4:
				val = 48;
				break;
			case 5:
				val = 64;
				break;
			case 6:
				val = 80;
				break;
			case 7:
				val = 96;
				break;
			case 8:
				val = 112;
				break;
			default:
				break;
			}
			rQueue.addRequest(escpos.GS_EXCLAMATION(val));
		} else if (temp.substring(3, 5).equals("vC")) {
			// Digits 1 to 8 become n-1, so ESC|2vC gives 1; 0 and 9 give 0.
			int mode = Integer.parseInt(temp.substring(2, 3));
			if (mode < 1 || mode > 8) {
				mode = 0;
			} else {
				mode--;
			}
			rQueue.addRequest(escpos.GS_EXCLAMATION(mode));
		} else if (temp.substring(3, 5).equals("fT")) {
			int value = Integer.parseInt(temp.substring(2, 3));
			int val1 = 0;
			// Only digit 2 leaves value equal to 1 after the decrement and selects ESC M 1; every
			// other digit selects 0.
			if ((--value) == 1) {
				val1 = value;
			}
			rQueue.addRequest(escpos.ESC_M(val1));
		}

		else if (temp.substring(3, 5).equals("fP")) {
			rQueue.addRequest(escpos.ESC_d(1));
		} else if (temp.substring(3, 5).equals("lF")) {
			rQueue.addRequest(escpos.ESC_d(Integer.parseInt(temp.substring(2,
					3))));
		} else if (temp.substring(3, 5).equals("uF")) {
			rQueue.addRequest(escpos.ESC_J(Integer.parseInt(temp.substring(2,
					3))));
		}

		else {
			return -1;
		}

		return cmdLen;
	}

	private int lengthSixCMD(String cmd) {
		int cmdLen = 6;

		String temp = cmd.substring(0, 6);

		// Six-character forms carry a two-digit count at index 2, so ESC|12lF queues ESC d 12.
		if (temp.substring(4, 6).equals("fP")) {
			rQueue.addRequest(escpos.ESC_d(1));
		} else if (temp.substring(4, 6).equals("lF")) {
			rQueue.addRequest(escpos.ESC_d(Integer
					.parseInt(temp.substring(2, 4))));
		} else if (temp.substring(4, 6).equals("uF")) {
			rQueue.addRequest(escpos.ESC_J(Integer.parseInt(temp
					.substring(2, 4))));
		} else if (temp.equals(esc + "|" + '!' + 'r' + 'v' + 'C')) {
			rQueue.addRequest(escpos.GS_B(0));
		} else {
			return -1;
		}

		return cmdLen;
	}

	private void convertCommand(String cmd) throws JposExceptionSewoo {
		// 명령어가 아니면 그대로 전송
		int cmdLen = -1;

		int lenJposcmd = cmd.length();

		// Each length is tried only if the segment is long enough and no shorter form matched, so
		// the shortest matching prefix wins.
		if (lenJposcmd >= 3) {
			cmdLen = lengthThreeCMD(cmd);
		}

		if (cmdLen < 0 && lenJposcmd >= 4) {
			cmdLen = lengthFourCMD(cmd);
		}

		if (cmdLen < 0 && lenJposcmd >= 5) {
			cmdLen = lengthFiveCMD(cmd);
		}
		if (cmdLen < 0 && lenJposcmd >= 6) {
			cmdLen = lengthSixCMD(cmd);
		}

		// An unmatched segment is sent whole, including its ESC and '|'.
		if (cmdLen < 0) {
			rQueue.addRequest(cmd.getBytes());
		} else if (lenJposcmd > cmdLen) {
			rQueue.addRequest(cmd.substring(cmdLen, lenJposcmd).getBytes());
			rQueue.addRequest(escpos.ESC_EXCLAMATION(0));
			rQueue.addRequest(escpos.GS_B(0));
		}

	}

	private void parseJposCMD(String printData) throws JposExceptionSewoo {
		int stringLen = printData.length();
		int pos, tmp;

		// Text without ESC| is queued as it is. Otherwise any text before the first ESC| is queued
		// raw, and each ESC| starts a segment that runs to the next one or to the end.
		pos = printData.indexOf(esc + "|", 0);

		if (pos < 0) {
			rQueue.addRequest(printData.getBytes());
		} else {
			if (pos > 0) {
				rQueue.addRequest(printData.substring(0, pos).getBytes());
			}
			while (true) {
				// Searching from pos + 1 skips the ESC| at pos itself.
				tmp = printData.indexOf(esc + "|", pos + 1);
				if (tmp < 0) {
					convertCommand(printData.substring(pos, stringLen));
					break;
				}
				convertCommand(printData.substring(pos, tmp));
				pos = tmp;
			}
		}

	}

	/***************************** Barcode파트 ************************************/
	// 바코드 넓이 설정
	public int setBarCodeWidth(int width, int barcodelength) {
		// Clamps to 2..6, so 1 becomes 2 and 9 becomes 6; the method always returns 0.
		if (width < 2) {
			width = 2;
		} else if (width > 6) {
			width = 6;
		}
		rQueue.addRequest(escpos.GS_w(width));
		return 0;
	}

	// 바코드 높이 설정
	public int setBarCodeHeight(int height) throws JposExceptionSewoo {
		// Clamps to 1..255 and returns the value actually queued.
		if (height > 255) {
			height = 255;
		} else if (height < 1) {
			height = 1;
		}

		rQueue.addRequest(escpos.GS_h(height));
		return height;
	}

	// 바코드 데이터 위치 설정
	public int setBarCodeDataPosition(int dataposition) {
		int value = 0;
		// -11, -12 and -13 map to 0, 1 and 2; any other value queues 0.
		switch (dataposition) {
		case -11:
			value = 0;
			break;
		case -12:
			value = 1;
			break;
		case -13:
			value = 2;
			break;
		}
		rQueue.addRequest(escpos.GS_H(value));
		return value;
	}

	public int alignment(int alignment) throws JposExceptionSewoo {
		int alignmentnum = 0;
		// -3 and -2 map to ESC a 2 and 1; every other value, including 0, maps to 0.
		switch (alignment) {
		case -3:
			alignmentnum = 2;
			break;
		case -2:
			alignmentnum = 1;
			break;
		default:
			alignmentnum = 0;
			break;
		}
		rQueue.addRequest(escpos.ESC_a(alignmentnum));
		return alignmentnum;
	}

	public void selectPrinterModel(int frame) {
		// Frame 20 gives 32 characters per line and 30 gives 48; other frames leave recLineChars
		// as it was, while mapMode and recLineWidth are always set.
		mapMode = 1;
		recLineWidth = 2;

		switch (frame) {
		case 20: {
			recLineChars = 32;
			break;
		}
		case 30: {
			recLineChars = 48;
			break;
		}
		default:
			break;
		}
	}

	public int getMapMode() {
		return mapMode;
	}

	public int getRecLineWidth() {
		return recLineWidth;
	}

	public int getRecLineChars() {
		return recLineChars;
	}

	/**
	 * Packs a "{C" token's digits two per byte after the two prefix bytes, so "{C1234" becomes
	 * '{','C',12,34. With an odd digit count the last byte holds one digit: for "{C123", codeLen
	 * is 3, totalCodeLen 4 and evenPosition 3, giving '{','C',12,3. Non-digit text makes
	 * Byte.parseByte throw NumberFormatException.
	 */
	private byte[] convertCodeC(String codeCchar) {

		/*******************************************************************/
		/* CodeC Algorithm */
		int codeLen = codeCchar.length() - 2;
		int totalCodeLen = (codeLen / 2) + 2 + (codeLen % 2); // "{C" 2자리 를 추가한것
		int evenPosition = (codeLen / 2) + 1 + (codeLen % 2);

		boolean isCodeCEnd = false;
		byte[] coverted = new byte[totalCodeLen];

		// The string length is odd exactly when the digit count is, since the prefix adds two
		// characters.
		if (codeCchar.length() % 2 > 0) {
			isCodeCEnd = true;
		}

		for (int i = 0, j = 2; i < totalCodeLen; i++) {

			if (i == 0) {
				coverted[i] = '{';
			} else if (i == 1) {
				coverted[i] = 'C';
			} else {
				if (i == evenPosition && isCodeCEnd) {
					coverted[i] = Byte.parseByte(codeCchar.substring(j, j + 1));
				} else {
					coverted[i] = Byte.parseByte(codeCchar.substring(j, j + 2));
				}
				j += 2;
			}
		}

		return coverted;
	}

	/**
	 * Encodes one token from parseCode128; substring(0, 2) needs at least two characters. Tokens
	 * not starting with "{C", and "{C" tokens while isCodeC is false, are sent unchanged.
	 */
	private byte[] InnerParsingToken(String cmd) {

		byte[] innercmds;
		String tmp = cmd.substring(0, 2);

		if (tmp.equals("{C") == false) {
			innercmds = cmd.getBytes();

		} else {

			/* CodeC Parsing */
			int pos = cmd.indexOf("{", 2);
			if (isCodeC == false) {
				innercmds = cmd.getBytes();
			} else {
				// When another '{' follows, only the digits before it are packed, and the rest is
				// appended as raw bytes.
				if (pos > 0) {
					byte[] codeByte;
					codeByte = convertCodeC(cmd.substring(0, pos));
					byte[] cmdByte;
					cmdByte = cmd.substring(pos, cmd.length()).getBytes();

					innercmds = new byte[codeByte.length + cmdByte.length];

					System.arraycopy(codeByte, 0, innercmds, 0, codeByte.length);
					System.arraycopy(cmdByte, 0, innercmds, codeByte.length,
							cmdByte.length);
				} else {
					innercmds = convertCodeC(cmd);
				}
			}

		}

		// A token ending in '{' clears the flag so the next "{C" token is sent unpacked.
		if (cmd.charAt(cmd.length() - 1) == '{') {
			isCodeC = false;
		} else {
			isCodeC = true;
		}

		return innercmds;
	}

	/**
	 * Splits the data before each "{C" and concatenates the encoded tokens, so "{BAB{C1234" gives
	 * "{BAB" unchanged followed by '{','C',12,34. The search starts at prevpos + 1 so the "{C" at
	 * the current start stays in its own token.
	 */
	private byte[] parseCode128(String cmd) {

		isCodeC = true;

		// The buffer is sized by character count, and the final copy trims it to the bytes
		// actually written.
		byte[] barcode = new byte[cmd.length()];

		int minpos;
		int prevpos = 0;

		int barcodelength = 0;
		int camandlen = cmd.length();

		while (true) {

			minpos = cmd.indexOf("{C", prevpos + 1);

			if (minpos < 0) {

				byte[] innerparse = InnerParsingToken(cmd.substring(prevpos,
						camandlen));

				System.arraycopy(innerparse, 0, barcode, barcodelength,
						innerparse.length);
				barcodelength += innerparse.length;

				byte[] tmp = new byte[barcodelength];
				System.arraycopy(barcode, 0, tmp, 0, barcodelength);

				return tmp;
			} else {

				if (minpos > 0) {

					byte[] innerparse = InnerParsingToken(cmd.substring(
							prevpos, minpos));

					System.arraycopy(innerparse, 0, barcode, barcodelength,
							innerparse.length);
					barcodelength += innerparse.length;

				}
			}

			prevpos = minpos;
		}

	}

	/**
	 * Maps symbology IDs 101 to 110, except 105, to GS k type bytes 65 to 73; unrecognised IDs
	 * give 0.
	 */
	public byte getBarCodeSymbol(int barcode) {
		byte symbol = 0;
		switch (barcode) {
		case 101:
			symbol = 65;
			break;
		case 102:
			symbol = 66;
			break;
		case 103:
			symbol = 68;
			break;
		case 104:
			symbol = 67;
			break;
		case 106:
			symbol = 70;
			break;
		case 107:
			symbol = 71;
			break;
		case 108:
			symbol = 69;
			break;
		case 109:
			symbol = 72;
			break;
		case 110:
			symbol = 73;
			break;
		default: // wrong symbol ID
			break;

		}
		return symbol;
	}

	/******************************************* 자기카드 리더기 관련 *********************************************/
	public boolean getCapRecBarCode() {
		return true;
	}

	public void sendMSRInit() {
		// These card-reader requests use the two-argument addRequest with false, unlike the print
		// commands.
		rQueue.addRequest(escpos.msrdataRequest(), false);
	}

	public void sendMSRMode(int mode) {
		rQueue.addRequest(escpos.FS_M(mode), false);
	}

	public void sendMSRStatusCheck() {
		rQueue.addRequest(escpos.DLE_EOT(5), false);
	}

	public void sendMSRtoNormalMode() {
		rQueue.addRequest(escpos.DLE_EOT(7), false);
	}
}
