/*
 * Builds a CPCL print job as text in memory. Each public method appends one or more command lines
 * to a shared StringBuffer, separating tokens with single spaces and ending lines with CR LF.
 * Callers read the result with getBuffer and start over with clearBuffer; nothing is encoded or
 * sent here. The media choice made in setMedia is kept in a flag that printForm reads later, so
 * setMedia has to run before printForm for continuous media to leave out the FORM line. A 2D
 * barcode is written in three private steps in order: a header line with range-checked options,
 * the data line, then a terminator for that type.
 */
package tablet.sp.print.sewoo.sdk.com.sewoo.jpos.command;

import java.io.UnsupportedEncodingException;

/**
 * CPCL Command for Sewoo printer
 * @see CPCLConst
 */
public class CPCL {

    /**
     * Set true only by setMedia for continuous media and false for every other media value. It
     * starts false, so until setMedia is called, printForm writes FORM before PRINT.
     */
    private boolean contPaper;
    /**
     * Holds the accumulated command text. clearBuffer replaces it with a new object instead of
     * emptying it, so a reference taken earlier through getBuffer keeps the old contents.
     */
    private StringBuffer stringBuffer;
    /**
     * Line terminator that the addTokenLast helpers append to close each command line.
     */
    private final static String CRLF = "\r\n";
    private final static String EXCL = "!";
    private final static String SPACE = " ";

    /**
     * Constructor
     */
    public CPCL() {
        // Starts each instance with an empty buffer, the same state clearBuffer gives.
        clearBuffer();
    }

    /**
     * Clear a buffer.
     */
    public void clearBuffer() {
        stringBuffer = new StringBuffer();
    }

    /**
     * Get the buffer.
     */
    public StringBuffer getBuffer() {
        // Returns the live buffer, not a copy. Text appended to it from outside becomes part of
        // the job, and later commands keep extending this same object until clearBuffer swaps it
        // out.
        return this.stringBuffer;
    }

    /**
     * Appends the last token of a command and ends the line. The int overload writes the number in
     * decimal.
     */
    private void addTokenLast(String data) {
        this.stringBuffer.append(data).append(CRLF);
    }

    private void addTokenLast(int data) {
        this.stringBuffer.append(data).append(CRLF);
    }

    /**
     * Appends a token followed by one space; used for every token except the last on a line.
     */
    private void addTokenSpace(String data) {
        this.stringBuffer.append(data).append(SPACE);
    }

    private void addTokenSpace(int data) {
        this.stringBuffer.append(data).append(SPACE);
    }

    /**
     * Appends text as is, with no separator and no line end, so the next append continues the same
     * line.
     */
    private void addTokenString(String data) {
        this.stringBuffer.append(data);
    }

    /**
     * Maps a rotation value to the text command keyword. Any value other than the 90, 180 and 270
     * constants, including LK_CPCL_NO_ROTATION and out-of-range numbers, gives plain T.
     */
    private String rotateTEXT(int rotate) {
        String command = "";
        switch (rotate) { //문자열, Barcode 회전 셋팅
            default:  // 0도 회전
                command = "T";
                break;
            case CPCLConst.LK_CPCL_90_ROTATION: // 90도 회전
                command = "T90";
                break;
            case CPCLConst.LK_CPCL_180_ROTATION: // 180도 회전
                command = "T180";
                break;
            case CPCLConst.LK_CPCL_270_ROTATION: // 270도 회전
                command = "T270";
                break;
        }
        return command;
    }

    /**
     * Only the 90-degree constant selects VB. Every other value, including the 180 and 270
     * constants, gives B.
     */
    private String rotabeBarcode(int rotate) {
        String command = "";
        switch (rotate) {
        default:
                command = "B";
                break;
        case CPCLConst.LK_CPCL_90_ROTATION:
                command = "VB";
                break;
        }
        return command;
    }

    // Converts the bytes to a hex string, two digits per byte
    private String convertSTR(byte[] data) {
        StringBuffer result = new StringBuffer();
        for (byte value : data) {
            // Masking the shifted value with 0x0F keeps only the high nibble even for negative
            // bytes, where sign extension would otherwise set higher bits. For example, byte -1
            // (0xFF) gives F then F, and 0x3A gives 3 then A.
            result.append(AtoF((value >> 4) & 0x0F));
            result.append(AtoF(value & 0x0F));
        }
        return result.toString();
    }

    /**
     * Turns a value from 0 to 15 into one uppercase hex digit. Values 10 to 15 map to A to F;
     * values 0 to 9 fall through to their decimal string.
     */
    private String AtoF(int value) {
        switch (value) {
            case 10:
                return "A";
            case 11:
                return "B";
            case 12:
                return "C";
            case 13:
                return "D";
            case 14:
                return "E";
            case 15:
                return "F";
        }
        return String.valueOf(value);
    }

    /**
     * Print headder
     *
     * @param iOffset	print offset 
     * @param iHeiget	print heigth
     * @param iWidth	print width 
     * @param iQty		print quatity
     * @param iCount	last header value
     */
    public void setForm(int iOffset, int iHeiget, int iWidth, int iQty, int iCount) {
        // Writes the header line with "!" as its first token, followed by the values in parameter
        // order. For example, offset 0, height 200, width 400, quantity 1 and count 1 give "! 0
        // 200 400 1 1" followed by CR LF.
        this.addTokenSpace(EXCL);
        this.addTokenSpace(iOffset);
        this.addTokenSpace(iHeiget);
        this.addTokenSpace(iWidth);
        this.addTokenSpace(iQty);
        this.addTokenLast(iCount);
    }

    /**
     * Print form
     *
     * @throws UnsupportedEncodingException
     */
    public void printForm() throws UnsupportedEncodingException {
        // FORM is skipped when contPaper is set, so continuous media ends with PRINT alone, while
        // label and black-mark media get FORM then PRINT.
        if (!this.contPaper)
            this.addTokenLast("FORM");
        this.addTokenLast("PRINT");
    }

    /**
     * set measurement unit
     *
     * @param iType	0 : Inch, 1 : Centimetter, 2 : Millimeter, 3: Dots
     * @see CPCLConst
     */
    public void setMeasure(int iType) {
        // Values 0, 1 and 2 select inches, centimetres and millimetres, matching LK_CPCL_INCH,
        // LK_CPCL_CENTI and LK_CPCL_MILLI. Any other value, not only LK_CPCL_DOTS, falls through
        // to dots.
        String command = "";
        switch (iType) {
            case 0:
                command = "IN-INCHES";
                break;
            case 1:
                command = "IN-CENTIMETERS";
                break;
            case 2:
                command = "IN-MILLIMETERS";
                break;
            default:
                command = "IN-DOTS";
                break;
        }
        this.addTokenLast(command);
    }

    /**
     * Set text justification
     *
     * @param alignment
     * @see CPCLConst
     */
    public void setJustification(int alignment) { //페이지에 정렬을 설정할 때 사용
        // A value other than the three alignment constants appends nothing at all.
        switch (alignment) {
            case CPCLConst.LK_CPCL_LEFT:
                this.addTokenLast("LEFT");
                break;
            case CPCLConst.LK_CPCL_CENTER:
                this.addTokenLast("CENTER");
                break;
            case CPCLConst.LK_CPCL_RIGHT:
                this.addTokenLast("RIGHT");
        }
    }

    /**
     * Print text
     *
     * @param iRotate	rotate printer, reference CPCLConst constant
     * @see CPCLConst#LK_CPCL_0_ROTATION
     * @param iXPos		x postion printer
     * @param iYPos		y postion printer
     * @param iFont		font number
     * @param iFontSize font size
     * @param content	text data
     * @param iCount	print Count
     */
    public void printCPCLText(int iRotate, int iXPos, int iYPos, int iFont, int iFontSize,String content, int iCount) {
        // CPCL takes the font and size before the position, so 90-degree rotation with 10, 20, 4, 0
        // and "ABC" gives "T90 4 0 10 20 ABC".
        this.addTokenSpace(rotateTEXT(iRotate));
        this.addTokenSpace(iFont);
        this.addTokenSpace(iFontSize);
        this.addTokenSpace(iXPos);
        this.addTokenSpace(iYPos);
        this.addTokenLast(content);
        // COUNT goes on its own line after the text line; a count of 1 or less writes no COUNT
        // line.
        if (iCount > 1) {
            this.addTokenSpace("COUNT");
            this.addTokenLast(iCount);
        }
    }

    /**
     * Extend line data
     *
     * @param iDirection	See CPCLConst#LK_CPCL_CONCAT
     * @param iOffset
     * @param iSpace		line space
     * @see CPCLConst#LK_CPCL_CONCAT
     */
    public void setConcat(int iDirection, int iOffset, int iSpace) {
        // Any direction other than LK_CPCL_VCONCAT, not only LK_CPCL_CONCAT, opens a horizontal
        // CONCAT block.
        switch (iDirection) {
            default:
                this.addTokenSpace("CONCAT");
                break;
            case CPCLConst.LK_CPCL_VCONCAT:
                this.addTokenSpace("VCONCAT");
        }
        this.addTokenSpace(iOffset);
        this.addTokenLast(iSpace);
    }

    /**
     * Print character to Concat
     *
     * @param iHalf	half size 
     * @param iLength text length
     * @param iOffset offset position
     * @param content send data
     */
    public void concatText(int iHalf, int iLength, int iOffset, String content) {
        // Adds one segment line inside the block opened by setConcat. The block stays open until
        // resetConcat writes ENDCONCAT.
        this.addTokenSpace(iHalf);
        this.addTokenSpace(iLength);
        this.addTokenSpace(iOffset);
        this.addTokenLast(content);
    }

    /**
     * Ending Concat Mode
     *
     */
    public void resetConcat() {
        this.addTokenLast("ENDCONCAT");
    }

    /**
     * Set Multi Line
     *
     * @param iSpace ML space line
     */
    public void setMultiLine(int iSpace) {
        // Opens a multi-line block that runs until resetMultiLine writes ENDML. The multiLineText
        // header and the multiLineData lines written between them form its content.
        this.addTokenSpace("ML");
        this.addTokenLast(iSpace);
    }

    /**
     * Set Multiline text
     *
     * @param iRotate
     * @param xPos
     * @param yPos
     * @param iFont
     * @param iFontSize
     */
    public void multiLineText(int iRotate, int xPos, int yPos, int iFont, int iFontSize) {
        // Uses the same token order as printCPCLText, but the line ends at the y position with no
        // text; the text lines come afterwards through multiLineData.
        this.addTokenSpace(rotateTEXT(iRotate));
        this.addTokenSpace(iFont);
        this.addTokenSpace(iFontSize);
        this.addTokenSpace(xPos);
        this.addTokenLast(yPos);
    }

    /**
     * Print Multiline data
     *
     * @param sendData
     */
    public void multiLineData(String sendData) {
        this.addTokenLast(sendData);
    }

    /**
     * Ending MultiLine mode
     *
     */
    public void resetMultiLine() {
        this.addTokenLast("ENDML");
    }

    /**
     * Set Magnify
     *
     * @param iWidth
     * @param iHeight
     */
    public void setMagnify(int iWidth, int iHeight) {
        this.addTokenSpace("SETMAG");
        this.addTokenSpace(iWidth);
        this.addTokenLast(iHeight);
    }

    /**
     * Reset Magnify
     *
     */
    public void resetMagnify() {
        // Writes SETMAG 0 0, the same line that setMagnify(0, 0) produces.
        this.addTokenSpace("SETMAG");
        this.addTokenSpace(0);
        this.addTokenLast(0);
    }

    /**
     * Print Barcode
     *
     * @param iRoate
     * @param iBarcodeType
     * @param iWidthStyle
     * @param iXfactor
     * @param xPos
     * @param yPos
     * @param iHeight
     * @param contents
     * @param iCount
     */
    public void printCPCLBarcode(int iRoate, String iBarcodeType, int iWidthStyle, int iXfactor, int xPos, int yPos, int iHeight, String contents, int iCount) {
        // Height is written before the x and y positions. For example, rotation 0, type 128, width
        // 1, ratio 1, x 10, y 20, height 50 and data 123 give "B 128 1 1 50 10 20 123".
        this.addTokenSpace(rotabeBarcode(iRoate));
        this.addTokenSpace(iBarcodeType);
        this.addTokenSpace(iWidthStyle);
        this.addTokenSpace(iXfactor);
        this.addTokenSpace(iHeight);
        this.addTokenSpace(xPos);
        this.addTokenSpace(yPos);
        this.addTokenLast(contents);
        if (iCount > 1) {
            this.addTokenSpace("COUNT");
            this.addTokenLast(iCount);
        }
        // Every call ends with BARCODE-TEXT OFF, which cancels any readable-text setting made by
        // setCPCLBarcode once this barcode is written.
        this.addTokenLast("BARCODE-TEXT OFF");
    }

    /**
     * Print Box
     *
     * @param iXfactor
     * @param yPos
     * @param xPos
     * @param iHeight
     * @param iWidth
     */
    public void printBox(int iXfactor, int yPos, int xPos, int iHeight, int iWidth) {
        // Tokens are written in parameter order, so yPos comes before xPos, followed by height and
        // then width.
        this.addTokenSpace("BOX");
        this.addTokenSpace(iXfactor);
        this.addTokenSpace(yPos);
        this.addTokenSpace(xPos);
        this.addTokenSpace(iHeight);
        this.addTokenLast(iWidth);
    }

    /**
     * Print line
     *
     * @param xPos
     * @param yPos
     * @param iXFactor
     * @param iHeight
     * @param iWidth
     */
    public void printLine(int xPos, int yPos, int iXFactor, int iHeight, int iWidth) {
        this.addTokenSpace("LINE");
        this.addTokenSpace(xPos);
        this.addTokenSpace(yPos);
        this.addTokenSpace(iXFactor);
        this.addTokenSpace(iHeight);
        this.addTokenLast(iWidth);
    }

    public void inverseLine(int xPos, int yPos, int iXPos, int yDot, int iWidth) {
        // Writes the same five-number layout as printLine, under the INVERSE-LINE keyword.
        this.addTokenSpace("INVERSE-LINE");
        this.addTokenSpace(xPos);
        this.addTokenSpace(yPos);
        this.addTokenSpace(iXPos);
        this.addTokenSpace(yDot);
        this.addTokenLast(iWidth);
    }

    public void setPattern(int iPattern) {
        this.addTokenSpace("PATTERN");
        this.addTokenLast(iPattern);
    }

    public void printGraphic(int xPos, int yPos, int iWidth, int iHeight, byte[] bData) {
        // The bitmap goes inline as hexadecimal text on the same line, two characters per byte, so
        // a 3-byte array adds six characters. The byte count is not checked against the width and
        // height.
        this.addTokenSpace("EG");
        this.addTokenSpace(xPos);
        this.addTokenSpace(yPos);
        this.addTokenSpace(iWidth);
        this.addTokenSpace(iHeight);
        this.addTokenLast(convertSTR(bData));
    }

    public void printGraphicC(int xPos, int yPos, int iWidth, int iHeight) {
        // Unlike printGraphic, this writes only the CG header tokens, each followed by a space,
        // with no data and no line end. Whatever the caller appends next, for example through
        // userString, continues the same line.
        this.addTokenSpace("CG");
        this.addTokenSpace(xPos);
        this.addTokenSpace(yPos);
        this.addTokenSpace(iWidth);
        this.addTokenSpace(iHeight);
    }

    public void printGraphicZ(int xPos, int yPos, int iWidth, int iHeight, int iZoom) {
        // Like printGraphicC, this leaves the line open after the zoom token and writes no data.
        this.addTokenSpace("ZCG");
        this.addTokenSpace(xPos);
        this.addTokenSpace(yPos);
        this.addTokenSpace(iWidth);
        this.addTokenSpace(iHeight);
        this.addTokenSpace(iZoom);
    }

    public void setContrast(int iContrast) {
        this.addTokenSpace("CONTRAST");
        this.addTokenLast(iContrast);
    }

    public void setPageWidth(int iWidth) {
        this.addTokenSpace("PAGE-WIDTH");
        this.addTokenLast(iWidth);
    }

    public void printCPCLImage(String str, int xPos, int yPos) {
        this.addTokenSpace("PCX");
        this.addTokenSpace(xPos);
        this.addTokenSpace(yPos);
        // The name is written after !< on the same line. For example, printCPCLImage("LOGO.PCX",
        // 0, 30) gives "PCX 0 30 !<LOGO.PCX".
        this.addTokenLast("!<" + str);
    }

    public void setSpeed(int printSpeed) {
        this.addTokenSpace("SPEED");
        this.addTokenLast(printSpeed);
    }

    public void setTone(int iTone) {
        this.addTokenSpace("TONE");
        this.addTokenLast(iTone);
    }
 
    public void setCPCLBarcode(int position, int font_style, int font_Size) {
        // The setting stays in the job only until the next printCPCLBarcode or resetCPCLBarcode,
        // since both write BARCODE-TEXT OFF.
        this.addTokenSpace("BARCODE-TEXT");
        this.addTokenSpace(position);
        this.addTokenSpace(font_style);
        this.addTokenLast(font_Size);
    }
 
    public void resetCPCLBarcode() {
        this.addTokenLast("BARCODE-TEXT OFF");
    }

    /**
     * Print 2D Barcode
     * @param iRoate
     * @param iType
     * @param iMode
     * @param iCellWidth
     * @param iForceSize
     * @param iColumn
     * @param iRow
     * @param iErrLevel
     * @param contents
     */
    public void printCPCL2DBarCode(int iRoate, String iType, int iMode, int iCellWidth, int iForceSize, int iColumn, int iRow, int iErrLevel, String contents) {
        // Runs the header, data and terminator steps in that order. For a type other than the four
        // names handled, the header writes only the rotation, type and mode tokens with no line
        // end, the data continues that same line, and no terminator follows.
        setCPCL2DBarcode(iRoate, iType, iMode, iCellWidth, iForceSize, iColumn, iRow, iErrLevel);
        this.CPCL2DBarcodeData(contents);
        this.resetCPCL2DBarcode(iType);
    }

    public void setMedia(int bau_media) {
        // Label and black-mark media both write LABEL and differ only in the sensing line; an
        // unknown value writes LABEL alone. Every branch sets contPaper, which printForm reads.
        switch (bau_media) {
            case CPCLConst.LK_CPCL_LABEL:
                this.addTokenLast("LABEL");
                this.addTokenLast("GAP-SENSE");
                this.contPaper = false;
                break;
            case CPCLConst.LK_CPCL_BLACKMARK:
                this.addTokenLast("LABEL");
                this.addTokenLast("BAR-SENSE");
                this.contPaper = false;
                break;
            case CPCLConst.LK_CPCL_CONTINUOUS:
                this.addTokenLast("JOURNAL");
                this.contPaper = true;
                break;
            default:
                this.addTokenLast("LABEL");
                this.contPaper = false;
        }
    }

    public void setCountry(String Country) {
        this.addTokenSpace("COUNTRY");
        this.addTokenLast(Country);
    }

    public void resetCountry() {
        // Writes a COUNTRY USA line.
        this.setCountry("USA");
    }

    public void setCharSet(String charset) {
        this.addTokenSpace("CHAR-SET7");
        this.addTokenLast(charset);
    }

    public void setFormMode() {
    }

    public void setJournalMode() {
    }

    /**
     * Writes the header line for a 2D symbol. Out-of-range options are replaced with fixed
     * fallback values instead of being rejected. The locals are reused across branches with
     * different meanings, so read each branch's assignments to see which parameter is written
     * after which keyword.
     */
    private void setCPCL2DBarcode(int iRoate, String iType, int iMode, int iCellWidth, int iForceSize, int iColumn, int iRow, int iErrLevel) {
        int initRow;
        int initColumn;
        int initMode;
        int checkForceValue;
        int checkCellWidth;
        int checkRow;
        this.addTokenSpace(this.rotabeBarcode(iRoate));
        this.addTokenSpace(iType);
        this.addTokenSpace(iMode);
        // For PDF-417, iForceSize in 1 to 32 goes after XD (otherwise 2), iColumn in 1 to 32 after
        // YD (otherwise 6), iRow in 1 to 30 after C (otherwise 3), and iErrLevel in 0 to 8 after S
        // (otherwise 1). For example, cell width 2 with values 40, 5, 10 and 3 ends the line with
        // "2 XD 2 YD 5 C 10 S 3".
        if(iType.equals("PDF-417")) {
            this.addTokenSpace(iCellWidth);
            initColumn = iForceSize;
            if(iForceSize < 1 || iForceSize > 32) {
                initColumn = 2;
            }

            initMode = iColumn;
            if(iColumn < 1 || iColumn > 32) {
                initMode = 6;
            }

            checkForceValue = iRow;
            if(iRow < 1 || iRow > 30) {
                checkForceValue = 3;
            }

            checkCellWidth = iErrLevel;
            if(iErrLevel < 0 || iErrLevel > 8) {
                checkCellWidth = 1;
            }

            this.addTokenSpace("XD");
            this.addTokenSpace(initColumn);
            this.addTokenSpace("YD");
            this.addTokenSpace(initMode);
            this.addTokenSpace("C");
            this.addTokenSpace(checkForceValue);
            this.addTokenSpace("S");
            this.addTokenLast(checkCellWidth);
        } else if(iType.equals("MAXICODE")) {
            // For MAXICODE, only the cell width is written before the line ends; the other options
            // are ignored.
            this.addTokenLast(iCellWidth);
        } else if(iType.equals("QRCODE")) {
            this.addTokenSpace(iCellWidth);
            checkForceValue = iForceSize;
            if(iForceSize < 1 || iForceSize > 24) {
                checkForceValue = 4;
            }

            checkCellWidth = iColumn;
            if(iColumn < 1 || iColumn > 40) {
                checkCellWidth = 0;
            }

            checkRow = iRow;
            if(iRow < 0 || iRow > 3) {
                checkRow = 1;
            }

            initRow = iErrLevel;
            if(iErrLevel < 0 || iErrLevel > 7) {
                initRow = 8;
            }

            this.addTokenSpace("VER");
            this.addTokenSpace(checkCellWidth);
            this.addTokenSpace("ECL");
            this.addTokenSpace(checkRow);
            this.addTokenSpace("MS");
            this.addTokenSpace(checkForceValue);
            this.addTokenSpace("MSK");
            this.addTokenLast(initRow);
        } else if(iType.equals("DATAMATRIX")) {
            this.addTokenSpace(iCellWidth);
            checkForceValue = iForceSize;
            if(iForceSize < 1 || iForceSize > 24) {
                checkForceValue = 4;
            }

            checkCellWidth = iRow;
            if(iRow != 0 && iRow != 50) {
                if(iRow != 80 && iRow != 100 && iRow != 140 && iRow != 200) {
                    checkCellWidth = 0;
                } else {
                    checkCellWidth = iRow;
                }
            }

            this.addTokenSpace("ECC");
            this.addTokenSpace(checkCellWidth);
            this.addTokenSpace("CS");
            this.addTokenLast(checkForceValue);
        }

    }

    private void CPCL2DBarcodeData(String contents) {
        this.addTokenLast(contents);
    }

    /**
     * Closes the 2D block with the END keyword for the same four type names that setCPCL2DBarcode
     * handles; any other type gets no terminator.
     */
    private void resetCPCL2DBarcode(String iType) {
        if(iType.equals("PDF-417")) {
            this.addTokenLast("ENDPDF");
        } else if(iType.equals("MAXICODE")) {
            this.addTokenLast("ENDMAXICODE");
        } else if(iType.equals("DATAMATRIX")) {
            this.addTokenLast("ENDDATAMATRIX");
        } else if(iType.equals("QRCODE")) {
            this.addTokenLast("ENDQRCODE");
        }

    }

    /**
     * When superC is true, the text is ended with CR LF like a complete command; otherwise it is
     * appended as is, which is what the one-argument overload always does.
     */
    public void userString(String content, boolean superC) {
        if(superC) {
            this.addTokenLast(content);
        } else {
            this.addTokenString(content);
        }

    }

    public void userString(String content) {
        this.addTokenString(content);
    }
}
