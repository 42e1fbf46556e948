package tablet.sp.print.black_pos.sdk;

/**
 * Fixed ESC/POS commands of the Black POS printers. ESC_Align's last byte is the justification
 * (0 left, 1 centre, 2 right) and is set by the caller before sending.
 */
public class Command {
    /** ESC @: initialise the printer. */
    public static byte[] ESC_Init = new byte[]{0x1B, 0x40};
    /** ESC a n: justification. */
    public static byte[] ESC_Align = new byte[]{0x1B, 0x61, 0x00};
    /** GS V m n: feed n dots and cut (m = 66). */
    public static byte[] GS_V_m_n = new byte[]{0x1D, 0x56, 0x42, 0x00};
    /** LF: print and feed one line. */
    public static byte[] LF = new byte[]{0x0A};
}
