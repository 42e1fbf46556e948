package tablet.sp.print.sewoo.sdk.com.sewoo.jpos.command;

/**
 * Builds ESC/POS command bytes. Each method is named after its command (ESC_a is ESC 'a' n,
 * GS_EXCLAMATION is GS '!' n, and so on) and returns the command with its parameters.
 */
public class ESCPOS {
    private static final byte DLE = 0x10;
    private static final byte ESC = 0x1B;
    private static final byte FS = 0x1C;
    private static final byte GS = 0x1D;

    private static byte[] cmd(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++)
            out[i] = (byte) values[i];
        return out;
    }

    private static byte[] join(byte[] head, byte[] data) {
        byte[] out = new byte[head.length + data.length];
        System.arraycopy(head, 0, out, 0, head.length);
        System.arraycopy(data, 0, out, head.length, data.length);
        return out;
    }

    /** ESC ! n: print mode (font, emphasis, double height/width, underline). */
    public byte[] ESC_EXCLAMATION(int n) { return cmd(ESC, '!', n); }

    /** ESC E n: emphasis on (1) or off (0). */
    public byte[] ESC_E(int n) { return cmd(ESC, 'E', n); }

    /** ESC - n: underline off (0), 1 dot (1) or 2 dots (2). */
    public byte[] ESC_HYPHEN(int n) { return cmd(ESC, '-', n); }

    /** ESC M n: character font. */
    public byte[] ESC_M(int n) { return cmd(ESC, 'M', n); }

    /** ESC a n: justification, 0 left, 1 centre, 2 right. */
    public byte[] ESC_a(int n) { return cmd(ESC, 'a', n); }

    /** ESC d n: print and feed n lines. */
    public byte[] ESC_d(int n) { return cmd(ESC, 'd', n); }

    /** ESC J n: print and feed n dots. */
    public byte[] ESC_J(int n) { return cmd(ESC, 'J', n); }

    /** ESC t n: character code table. */
    public byte[] ESC_t(int n) { return cmd(ESC, 't', n); }

    /** ESC T n: print direction in page mode. */
    public byte[] ESC_T(int n) { return cmd(ESC, 'T', n); }

    /** ESC L: page mode. */
    public byte[] ESC_L() { return cmd(ESC, 'L'); }

    /** ESC S: standard mode. */
    public byte[] ESC_S() { return cmd(ESC, 'S'); }

    /** ESC p m t1 t2: drawer kick on pin m, on for t1 and off for t2 (2 ms units). */
    public byte[] ESC_p(int m, int t1, int t2) { return cmd(ESC, 'p', m, t1, t2); }

    /** ESC $ nL nH: absolute print position. */
    public byte[] ESC_DOLLAR(int nL, int nH) { return cmd(ESC, '$', nL, nH); }

    /** ESC \ nL nH: relative print position. */
    public byte[] ESC_BACKSLASH(int nL, int nH) { return cmd(ESC, '\\', nL, nH); }

    /** ESC W: print area in page mode (origin, then size, each as low and high byte). */
    public byte[] ESC_W(int xL, int xH, int yL, int yH, int dxL, int dxH, int dyL, int dyH) {
        return cmd(ESC, 'W', xL, xH, yL, yH, dxL, dxH, dyL, dyH);
    }

    /** GS ! n: character size. */
    public byte[] GS_EXCLAMATION(int n) { return cmd(GS, '!', n); }

    /** GS B n: white/black reverse. */
    public byte[] GS_B(int n) { return cmd(GS, 'B', n); }

    /** GS / m: print the downloaded bit image. */
    public byte[] GS_SLASH(int m) { return cmd(GS, '/', m); }

    /** GS H n: position of the barcode's human-readable text. */
    public byte[] GS_H(int n) { return cmd(GS, 'H', n); }

    /** GS h n: barcode height in dots. */
    public byte[] GS_h(int n) { return cmd(GS, 'h', n); }

    /** GS w n: barcode module width. */
    public byte[] GS_w(int n) { return cmd(GS, 'w', n); }

    /** GS a n: automatic status back. */
    public byte[] GS_a(int n) { return cmd(GS, 'a', n); }

    /** GS W nL nH: printing area width. */
    public byte[] GS_W(int nL, int nH) { return cmd(GS, 'W', nL, nH); }

    /** GS P x y: horizontal and vertical motion units. */
    public byte[] GS_P(int x, int y) { return cmd(GS, 'P', x, y); }

    /** GS $ nL nH: absolute vertical position in page mode. */
    public byte[] GS_DOLLAR(int nL, int nH) { return cmd(GS, '$', nL, nH); }

    /** GS \ nL nH: relative vertical position in page mode. */
    public byte[] GS_BACKSLASH(int nL, int nH) { return cmd(GS, '\\', nL, nH); }

    /**
     * GS k: print a barcode of type m. Types 65 and above take a length byte before the data;
     * lower types end the data with NUL.
     */
    public byte[] GS_k(int m, int n, byte[] data) {
        if (m >= 65)
            return join(cmd(GS, 'k', m, n), data);
        return join(join(cmd(GS, 'k', m), data), new byte[]{0});
    }

    /** GS v 0 m xL xH yL yH d...: raster bit image. */
    public byte[] GS_v(int m, int xL, int xH, int yL, int yH, byte[] data) {
        return join(cmd(GS, 'v', '0', m, xL, xH, yL, yH), data);
    }

    /** GS * x y d...: define a downloaded bit image of x*8 by y*8 dots. */
    public byte[] GS_ASTERISK(int x, int y, byte[] data) {
        return join(cmd(GS, '*', x, y), data);
    }

    /** FS p n m: print NV bit image n in mode m. */
    public byte[] FS_p(int n, int m) { return cmd(FS, 'p', n, m); }

    /** FS M n: magnetic stripe reader mode. */
    public byte[] FS_M(int n) { return cmd(FS, 'M', n); }

    /** DLE EOT n: real-time status request. */
    public byte[] DLE_EOT(int n) { return cmd(DLE, 0x04, n); }

    /** Asks the magnetic stripe reader for its data (reader mode 0). */
    public byte[] msrdataRequest() { return FS_M(0); }
}
