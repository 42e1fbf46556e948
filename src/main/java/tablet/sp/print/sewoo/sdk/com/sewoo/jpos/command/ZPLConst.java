/*
 * Groups ZPL command codes and single-character parameter values as interface constants, so
 * printer code can build command strings by concatenation instead of repeating literals;
 * implementing or importing the interface exposes all of them.
 */
package tablet.sp.print.sewoo.sdk.com.sewoo.jpos.command;

public interface ZPLConst {
    /**
     * Each barcode constant is the two-character field command, caret included, that starts that
     * symbology in a label format.
     */
    String BARCODE_Aztec = "^BO";
    String BARCODE_Code11 = "^B1";
    String BARCODE_Industrial_2OF5 = "^BI";
    String BARCODE_Interleaved_2OF5 = "^B2";
    String BARCODE_Standard_2OF5 = "^BJ";
    String BARCODE_LOGMARS = "^BL";
    String BARCODE_MSI = "^BM";
    String BARCODE_Plessey = "^BP";
    String BARCODE_TLC39 = "^BT";
    String BARCODE_Codabar = "^BK";
    String BARCODE_Code39 = "^B3";
    String BARCODE_Code49 = "^B4";
    String BARCODE_PlanetCode = "^B5";
    String BARCODE_PDF417 = "^B7";
    String BARCODE_EAN8 = "^B8";
    String BARCODE_UPCE = "^B9";
    String BARCODE_Code93 = "^BA";
    String BARCODE_Code128 = "^BC";
    String BARCODE_EAN13 = "^BE";
    String BARCODE_MicroPDF417 = "^BF";
    String BARCODE_RSS = "^BR";
    String BARCODE_CODABLOCK = "^BB";
    String BARCODE_QRCode = "^BQ";
    String BARCODE_DataMatrix = "^BX";
    String BARCODE_UPSMAXICODE = "^BD";
    String BARCODE_POSTNET = "^BZ";
    String BARCODE_UPCA = "^BU";
    String BARCODE_UPCEANEXT = "^BS";

    /**
     * Font identifiers are the single characters passed as the font name; digits and letters are
     * separate codes.
     */
    char FONT_0 = '0';
    char FONT_1 = '1';
    char FONT_2 = '2';
    char FONT_3 = '3';
    char FONT_4 = '4';
    char FONT_5 = '5';
    char FONT_6 = '6';
    char FONT_7 = '7';
    char FONT_8 = '8';
    char FONT_9 = '9';
    char FONT_A = 'A';
    char FONT_B = 'B';
    char FONT_C = 'C';
    char FONT_D = 'D';
    char FONT_E = 'E';
    char FONT_F = 'F';
    char FONT_G = 'G';
    char FONT_H = 'H';
    char FONT_P = 'P';
    char FONT_Q = 'Q';
    char FONT_R = 'R';
    char FONT_S = 'S';
    char FONT_T = 'T';
    char FONT_U = 'U';
    char FONT_V = 'V';

    char LINE_COLOR_B = 'B';
    char LINE_COLOR_W = 'W';

    /**
     * Orientation codes as ZPL takes them: N normal, R 90 degrees, I 180 degrees, B 270 degrees.
     */
    char ROTATION_0 = 'N';
    char ROTATION_90 = 'R';
    char ROTATION_180 = 'I';
    char ROTATION_270 = 'B';

    /**
     * Media sensing codes for gap, black mark, continuous and web media.
     */
    char SENSE_GAP = 'Y';
    char SENSE_BLACKMARK = 'M';
    char SENSE_CONTINUOUS = 'N';
    char SENSE_WEB = 'W';

    int LK_TXX_MODEL = 0;
    int LK_BXX_MODEL = 1;
    int LK_PXX_MODEL = 2;

    int DM_QUALITY_0 = 0;
    int DM_QUALITY_50 = 50;
    int DM_QUALITY_80 = 80;
    int DM_QUALITY_100 = 100;
    int DM_QUALITY_140 = 140;
    int DM_QUALITY_200 = 200;

    char DIAGONAL_R = 'R';
    char DIAGONAL_L = 'L';

    /**
     * QR error correction levels L, M, Q and H recover roughly 7, 15, 25 and 30 percent of damaged
     * codewords.
     */
    char QRCODE_ECL_L = 'L';
    char QRCODE_ECL_M = 'M';
    char QRCODE_ECL_Q = 'Q';
    char QRCODE_ECL_H = 'H';
}
