/*
 * Builds a lookup table from Java chars to single printer bytes. The constructor first copies
 * every entry of AsciiTable.ascii, then adds one entry for each byte from 0x80 to 0xFF: accented
 * Latin letters, currency and typographic signs, shading and box-drawing pieces, and Greek and
 * mathematical symbols. All entries are gathered in a temporary HashMap and then copied into the
 * inherited map field. How characters are later looked up and written depends on
 * CodePageConverter.
 */
package tablet.sp.print.bematech.utils;

import java.util.HashMap;

/**
 * Declares no fields or methods of its own; its only per-instance state is the inherited map,
 * filled once in the constructor.
 */
public class CodePage863Converter extends CodePageConverter {

    /**
     * Needed because the anonymous HashMap subclass below is Serializable but declares no
     * serialVersionUID.
     */
    @SuppressWarnings("serial")
    public CodePage863Converter() {
        // Double-brace initialisation: the anonymous subclass's instance initializer runs the put
        // calls, then map.putAll copies the finished entries, replacing any same-key entries map
        // already held. The temporary map is not kept after the copy.
        map.putAll(new HashMap<Character, Byte>(){{
                
            // ASCII goes in first so that the explicit puts below win for any key they share;
            // reversing the order would let the ASCII table overwrite those high-byte entries.
            putAll(AsciiTable.ascii);
        
            put('\u00C7', (byte) 0x80);  // CCEDIL
            put('\u00FC', (byte) 0x81);  // udieresis
            put('\u00E9', (byte) 0x82);  // eacute
            put('\u00E2', (byte) 0x83);  // acircumflex
            put('\u00C2', (byte) 0x84);  // Acircumflex
            put('\u00E0', (byte) 0x85);  // agrave
            put('\u00B6', (byte) 0x86);  // paragraph
            put('\u00E7', (byte) 0x87);  // ccedil
            put('\u00EA', (byte) 0x88);  // ecircumflex
            put('\u00EB', (byte) 0x89);  // edieresis
            put('\u00E8', (byte) 0x8A);  // egrave
            put('\u00EF', (byte) 0x8B);  // idieresis
            put('\u00EE', (byte) 0x8C);  // icircumflex
            // Values rise by exactly one per line, from 0x80 here to 0xFF at the end, giving 128
            // entries. A new entry should take an unused byte so that the order stays readable.
            put('\u2017', (byte) 0x8D);  // underscoredbl
            put('\u00C0', (byte) 0x8E);  // Agrave
            put('\u00A7', (byte) 0x8F);  // section
            put('\u00C9', (byte) 0x90);  // Eacute
            put('\u00C8', (byte) 0x91);  // Egrave
            put('\u00CA', (byte) 0x92);  // Ecircumflex
            put('\u00F4', (byte) 0x93);  // ocircumflex
            put('\u00CB', (byte) 0x94);  // Edieresis
            put('\u00CF', (byte) 0x95);  // Idieresis
            put('\u00FB', (byte) 0x96);  // ucircumflex
            put('\u00F9', (byte) 0x97);  // ugrave
            put('\u00A4', (byte) 0x98);  // curren
            put('\u00D4', (byte) 0x99);  // Ocircumflex
            put('\u00DC', (byte) 0x9A);  // Udieresis
            // If a character were listed twice, HashMap would keep only the later put, and the
            // earlier byte would be lost without any error.
            put('\u00A2', (byte) 0x9B);  // cent
            put('\u00A3', (byte) 0x9C);  // sterling
            put('\u00D9', (byte) 0x9D);  // Ugrave
            put('\u00DB', (byte) 0x9E);  // Ucircumflex
            put('\u0192', (byte) 0x9F);  // florin
            put('\u00A6', (byte) 0xA0);  // brokenbar
            put('\u00B4', (byte) 0xA1);  // acute
            put('\u00F3', (byte) 0xA2);  // oacute
            put('\u00FA', (byte) 0xA3);  // uacute
            put('\u00A8', (byte) 0xA4);  // dieresis
            put('\u00B8', (byte) 0xA5);  // cedilla
            put('\u00B3', (byte) 0xA6);  // threesuperior
            put('\u00AF', (byte) 0xA7);  // macron
            put('\u00CE', (byte) 0xA8);  // Icircumflex
            put('\u2310', (byte) 0xA9);  // revlogicalnot
            put('\u00AC', (byte) 0xAA);  // logicalnot
            put('\u00BD', (byte) 0xAB);  // onehalf
            put('\u00BC', (byte) 0xAC);  // onequarter
            put('\u00BE', (byte) 0xAD);  // threequarters
            put('\u00AB', (byte) 0xAE);  // guillemotleft
            put('\u00BB', (byte) 0xAF);  // guillemotright
            // 0xB0 to 0xDF map shade, box-drawing and block characters, all taken from Unicode's
            // U+2500 to U+259F range.
            put('\u2591', (byte) 0xB0);  // SHADELIGHT
            put('\u2592', (byte) 0xB1);  // SHADEMED
            put('\u2593', (byte) 0xB2);  // SHADEDARK
            put('\u2502', (byte) 0xB3);  // FORMSV
            put('\u2524', (byte) 0xB4);  // FORMSVSINGLELEFT
            put('\u2561', (byte) 0xB5);  // FORMSVDBLSINGLELEFT
            put('\u2562', (byte) 0xB6);  // FORMSVSINGLEDBLLEFT
            put('\u2556', (byte) 0xB7);  // FORMDRSINGLEDBLLEFT
            put('\u2555', (byte) 0xB8);  // FORMDRDBLSINGLELEFT
            put('\u2563', (byte) 0xB9);  // FORMSVDBLDBLLEFT
            put('\u2551', (byte) 0xBA);  // FORMSVDBL
            put('\u2557', (byte) 0xBB);  // FORMDRDBL
            put('\u255D', (byte) 0xBC);  // FORMURDBL
            put('\u255C', (byte) 0xBD);  // FORMURSINGLEDBLLEFT
            put('\u255B', (byte) 0xBE);  // FORMURDBLSINGLELEFT
            put('\u2510', (byte) 0xBF);  // FORMDRSINGLELEFT
            put('\u2514', (byte) 0xC0);  // FORMURSINGLERIGHT
            put('\u2534', (byte) 0xC1);  // FORMULSINGLEH
            put('\u252C', (byte) 0xC2);  // FORMDLSINGLEH
            put('\u251C', (byte) 0xC3);  // FORMSVSINGLERIGHT
            put('\u2500', (byte) 0xC4);  // FORMH
            put('\u253C', (byte) 0xC5);  // FORMSVSINGLEH
            put('\u255E', (byte) 0xC6);  // FORMSVSINGLEDBLRIGHT
            put('\u255F', (byte) 0xC7);  // FORMSVDBLSINGLERIGHT
            put('\u255A', (byte) 0xC8);  // FORMURDBLDBL
            put('\u2554', (byte) 0xC9);  // FORMDRDBLDBL
            put('\u2569', (byte) 0xCA);  // FORMULDBLDBLH
            put('\u2566', (byte) 0xCB);  // FORMDLDBLDBLH
            put('\u2560', (byte) 0xCC);  // FORMSVDBLDBLRIGHT
            put('\u2550', (byte) 0xCD);  // FORMDBLH
            put('\u256C', (byte) 0xCE);  // FORMSVDBLDBLH
            put('\u2567', (byte) 0xCF);  // FORMULSINGLEDBLH
            put('\u2568', (byte) 0xD0);  // FORMULDBLSINGLEH
            put('\u2564', (byte) 0xD1);  // FORMDLSINGLEDBLH
            put('\u2565', (byte) 0xD2);  // FORMDLDBLSINGLEH
            put('\u2559', (byte) 0xD3);  // FORMURDBLSINGLERIGHT
            put('\u2558', (byte) 0xD4);  // FORMURSINGLEDBLRIGHT
            put('\u2552', (byte) 0xD5);  // FORMDRSINGLEDBLRIGHT
            put('\u2553', (byte) 0xD6);  // FORMDRDBLSINGLERIGHT
            put('\u256B', (byte) 0xD7);  // FORMSVDBLH
            put('\u256A', (byte) 0xD8);  // FORMSVSINGLEDBLH
            put('\u2518', (byte) 0xD9);  // FORMURSINGLELEFT
            put('\u250C', (byte) 0xDA);  // FORMDRSINGLERIGHT
            put('\u2588', (byte) 0xDB);  // SHADEFULL
            put('\u2584', (byte) 0xDC);  // SHADEDOWN
            put('\u258C', (byte) 0xDD);  // SHADELEFT
            put('\u2590', (byte) 0xDE);  // SHADERIGHT
            put('\u2580', (byte) 0xDF);  // SHADEUP
            put('\u03B1', (byte) 0xE0);  // GREEKalpha
            put('\u00DF', (byte) 0xE1);  // germandbls
            put('\u0393', (byte) 0xE2);  // GREEKGamma
            put('\u03C0', (byte) 0xE3);  // GREEKpi
            put('\u03A3', (byte) 0xE4);  // GREEKSigma
            put('\u03C3', (byte) 0xE5);  // GREEKsigma
            put('\u00B5', (byte) 0xE6);  // mu
            put('\u03C4', (byte) 0xE7);  // GREEKtau
            put('\u03A6', (byte) 0xE8);  // GREEKPhi
            put('\u0398', (byte) 0xE9);  // GREEKTheta
            put('\u03A9', (byte) 0xEA);  // GREEKOmega
            put('\u03B4', (byte) 0xEB);  // GREEKdelta
            put('\u221E', (byte) 0xEC);  // INFINITY
            put('\u03C6', (byte) 0xED);  // GREEKphi
            put('\u03B5', (byte) 0xEE);  // GREEKepsilon
            put('\u2229', (byte) 0xEF);  // INTERSECTION
            put('\u2261', (byte) 0xF0);  // IDENTICAL
            put('\u00B1', (byte) 0xF1);  // plusminus
            put('\u2265', (byte) 0xF2);  // GREATERTHANOREQUAL
            put('\u2264', (byte) 0xF3);  // LESSTHANOREQUAL
            put('\u2320', (byte) 0xF4);  // INTEGRALTP
            put('\u2321', (byte) 0xF5);  // INTEGRALBT
            put('\u00F7', (byte) 0xF6);  // divide
            put('\u2248', (byte) 0xF7);  // APPROXEQUAL
            put('\u00B0', (byte) 0xF8);  // DEGREE
            put('\u2219', (byte) 0xF9);  // bulletoperator
            put('\u00B7', (byte) 0xFA);  // periodcentered
            put('\u221A', (byte) 0xFB);  // radical
            put('\u207F', (byte) 0xFC);  // superscriptn
            put('\u00B2', (byte) 0xFD);  // twosuperior
            put('\u25A0', (byte) 0xFE);  // filledbox
            // Closes the high half of the table. Together with the ASCII entries, the map can
            // cover at most 256 byte values, but nothing here stops two characters from sharing
            // one byte.
            put('\u00A0', (byte) 0xFF);  // nbspace
        }});
    }
}
