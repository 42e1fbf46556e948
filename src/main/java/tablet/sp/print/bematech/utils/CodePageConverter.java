package tablet.sp.print.bematech.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the code page converters: each subclass fills map with the byte of every character its
 * code page holds.
 */
public abstract class CodePageConverter {
    protected Map<Character, Byte> map = new HashMap<Character, Byte>();

    /**
     * Encodes the text in this code page. Control characters (below 0x20) pass as themselves and
     * a character the page lacks becomes '?'.
     */
    public byte[] convert(String text) {
        byte[] out = new byte[text.length()];
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            Byte b = map.get(c);
            if (b != null)
                out[i] = b;
            else if (c < 0x20)
                out[i] = (byte) c;
            else
                out[i] = '?';
        }
        return out;
    }
}
