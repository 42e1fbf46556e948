package tablet.sp.print.black_pos.sdk;

import java.nio.charset.StandardCharsets;

/**
 * ESC/POS command builders of the Black POS printers.
 */
public class PrinterCommand {

    /** ESC @: initialise the printer. */
    public static byte[] POS_Set_PrtInit() {
        return new byte[]{0x1B, 0x40};
    }

    /** ESC J n: print and feed n dots. */
    public static byte[] POS_Set_PrtAndFeedPaper(int feed) {
        return new byte[]{0x1B, 0x4A, (byte) feed};
    }

    /** GS V m: cut, 0 full and 1 partial. */
    public static byte[] POS_Set_Cut(int cut) {
        return new byte[]{0x1D, 0x56, (byte) cut};
    }

    /**
     * A CODE128 barcode: GS H (text position: 0 none, 1 above, 2 below), GS w (module width
     * 2-6), GS h (height, given in units of 8 dots), then GS k 73 with the data in code set B.
     */
    public static byte[] getBarCommand(String data, int textPosition, int moduleWidth, int height) {
        byte[] code = ("{B" + data).getBytes(StandardCharsets.ISO_8859_1);
        byte[] out = new byte[13 + code.length];
        byte[] head = {0x1D, 0x48, (byte) textPosition, 0x1D, 0x77, (byte) moduleWidth,
                0x1D, 0x68, (byte) Math.min(255, height * 8), 0x1D, 0x6B, 73, (byte) code.length};
        System.arraycopy(head, 0, out, 0, head.length);
        System.arraycopy(code, 0, out, head.length, code.length);
        return out;
    }
}
