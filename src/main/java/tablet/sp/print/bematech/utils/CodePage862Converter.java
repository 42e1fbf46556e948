package tablet.sp.print.bematech.utils;

import java.util.HashMap;

/**
 * Maps characters to single bytes for code page 862: Hebrew letters, symbols and box drawing in
 * the upper half, on top of whatever AsciiTable.ascii supplies. Every byte from 0x80 to 0xFF is
 * the value of exactly one entry below, so each upper-half byte has a single source character.
 */
public class CodePage862Converter extends CodePageConverter {

    /**
     * HashMap is Serializable, so the anonymous subclass built in this constructor would otherwise
     * be flagged for having no serialVersionUID.
     */
    @SuppressWarnings("serial")
    public CodePage862Converter() {
        // The anonymous HashMap's instance initializer runs every put below before map.putAll
        // receives it, so map gets the finished table in one call. Unqualified put and putAll
        // inside the braces act on that temporary map, not on map.
        map.putAll(new HashMap<Character, Byte>(){{
                
            // Copied first on purpose. A later put with the same key replaces the earlier value,
            // so if AsciiTable.ascii holds any character listed below, the code page byte wins.
            putAll(AsciiTable.ascii);
        
            // The 27 Hebrew letters, final forms included, run in code point order from U+05D0 to
            // U+05EA, so byte = 0x80 + (code point - 0x05D0). Shin, U+05E9, gives 0x80 + 0x19 =
            // 0x99. Final forms keep their code point slot, so each sits just before its base
            // letter.
            put('\u05D0', (byte) 0x80); // Hebrew Letter Alef
            put('\u05D1', (byte) 0x81); // Hebrew Letter Bet
            put('\u05D2', (byte) 0x82); // Hebrew Letter Gimel
            put('\u05D3', (byte) 0x83); // Hebrew Letter Dalet
            put('\u05D4', (byte) 0x84); // Hebrew Letter He
            put('\u05D5', (byte) 0x85); // Hebrew Letter Vav
            put('\u05D6', (byte) 0x86); // Hebrew Letter Zayin
            put('\u05D7', (byte) 0x87); // Hebrew Letter Het
            put('\u05D8', (byte) 0x88); // Hebrew Letter Tet
            put('\u05D9', (byte) 0x89); // Hebrew Letter Yod
            put('\u05DA', (byte) 0x8A); // Hebrew Letter Final Kaf
            put('\u05DB', (byte) 0x8B); // Hebrew Letter Kaf
            put('\u05DC', (byte) 0x8C); // Hebrew Letter Lamed
            put('\u05DD', (byte) 0x8D); // Hebrew Letter Final Mem
            put('\u05DE', (byte) 0x8E); // Hebrew Letter Mem
            put('\u05DF', (byte) 0x8F); // Hebrew Letter Final Nun
            put('\u05E0', (byte) 0x90); // Hebrew Letter Nun
            put('\u05E1', (byte) 0x91); // Hebrew Letter Samekh
            put('\u05E2', (byte) 0x92); // Hebrew Letter Ayin
            put('\u05E3', (byte) 0x93); // Hebrew Letter Final Pe
            put('\u05E4', (byte) 0x94); // Hebrew Letter Pe
            put('\u05E5', (byte) 0x95); // Hebrew Letter Final Tsadi
            put('\u05E6', (byte) 0x96); // Hebrew Letter Tsadi
            put('\u05E7', (byte) 0x97); // Hebrew Letter Qof
            put('\u05E8', (byte) 0x98); // Hebrew Letter Resh
            put('\u05E9', (byte) 0x99); // Hebrew Letter Shin
            put('\u05EA', (byte) 0x9A); // Hebrew Letter Tav
            put('\u00A2', (byte) 0x9B); // Cent Sign
            put('\u00A3', (byte) 0x9C); // Pound Sign
            put('\u00A5', (byte) 0x9D); // Yen Sign
            put('\u20A7', (byte) 0x9E); // Peseta Sign
            put('\u0192', (byte) 0x9F); // F With Hook
            // From 0x9E through 0xFF this table matches CodePage865Converter except at 0xAF, where
            // this one has » and that one has ¤.
            put('\u00E1', (byte) 0xA0); // Latin Small Letter A With Acute
            put('\u00ED', (byte) 0xA1); // Latin Small Letter I With Acute
            put('\u00F3', (byte) 0xA2); // Latin Small Letter O With Acute
            put('\u00FA', (byte) 0xA3); // Latin Small Letter U With Acute
            put('\u00F1', (byte) 0xA4); // Latin Small Letter N With Tilde
            put('\u00D1', (byte) 0xA5); // Latin Capital Letter N With Tilde
            put('\u00AA', (byte) 0xA6); // Feminine Ordinal Indicator
            put('\u00BA', (byte) 0xA7); // Masculine Ordinal Indicator
            put('\u00BF', (byte) 0xA8); // Inverted Question Mark
            put('\u2310', (byte) 0xA9); // Reversed Not Sign
            put('\u00AC', (byte) 0xAA); // Not Sign
            put('\u00BD', (byte) 0xAB); // Vulgar Fraction One Half
            put('\u00BC', (byte) 0xAC); // Vulgar Fraction One Quarter
            put('\u00A1', (byte) 0xAD); // Inverted Exclamation Mark
            put('\u00AB', (byte) 0xAE); // Left-Pointing Double Angle Quotation Mark
            put('\u00BB', (byte) 0xAF); // Right-Pointing Double Angle Quotation Mark
            // 0xB0 to 0xDF hold the same shade, box drawing and block characters at the same bytes
            // in the 863, 865 and 866 converters as well.
            put('\u2591', (byte) 0xB0); // Light Shade
            put('\u2592', (byte) 0xB1); // Medium Shade
            put('\u2593', (byte) 0xB2); // Dark Shade
            put('\u2502', (byte) 0xB3); // Box Drawings Light Vertical
            put('\u2524', (byte) 0xB4); // Box Drawings Light Vertical And Left
            put('\u2561', (byte) 0xB5); // Box Drawings Vertical Single And Left Double
            put('\u2562', (byte) 0xB6); // Box Drawings Vertical Double And Left Single
            put('\u2556', (byte) 0xB7); // Box Drawings Down Double And Left Single
            put('\u2555', (byte) 0xB8); // Box Drawings Down Single And Left Double
            put('\u2563', (byte) 0xB9); // Box Drawings Double Vertical And Left
            put('\u2551', (byte) 0xBA); // Box Drawings Double Vertical
            put('\u2557', (byte) 0xBB); // Box Drawings Double Down And Left
            put('\u255D', (byte) 0xBC); // Box Drawings Double Up And Left
            put('\u255C', (byte) 0xBD); // Box Drawings Up Double And Left Single
            put('\u255B', (byte) 0xBE); // Box Drawings Up Single And Left Double
            put('\u2510', (byte) 0xBF); // Box Drawings Light Down And Left
            put('\u2514', (byte) 0xC0); // Box Drawings Light Up And Right
            put('\u2534', (byte) 0xC1); // Box Drawings Light Up And Horizontal
            put('\u252C', (byte) 0xC2); // Box Drawings Light Down And Horizontal
            put('\u251C', (byte) 0xC3); // Box Drawings Light Vertical And Right
            put('\u2500', (byte) 0xC4); // Box Drawings Light Horizontal
            put('\u253C', (byte) 0xC5); // Box Drawings Light Vertical And Horizontal
            put('\u255E', (byte) 0xC6); // Box Drawings Vertical Single And Right Double
            put('\u255F', (byte) 0xC7); // Box Drawings Vertical Double And Right Single
            put('\u255A', (byte) 0xC8); // Box Drawings Double Up And Right
            put('\u2554', (byte) 0xC9); // Box Drawings Double Down And Right
            put('\u2569', (byte) 0xCA); // Box Drawings Double Up And Horizontal
            put('\u2566', (byte) 0xCB); // Box Drawings Double Down And Horizontal
            put('\u2560', (byte) 0xCC); // Box Drawings Double Vertical And Right
            put('\u2550', (byte) 0xCD); // Box Drawings Double Horizontal
            put('\u256C', (byte) 0xCE); // Box Drawings Double Vertical And Horizontal
            put('\u2567', (byte) 0xCF); // Box Drawings Up Single And Horizontal Double
            put('\u2568', (byte) 0xD0); // Box Drawings Up Double And Horizontal Single
            put('\u2564', (byte) 0xD1); // Box Drawings Down Single And Horizontal Double
            put('\u2565', (byte) 0xD2); // Box Drawings Down Double And Horizontal Single
            put('\u2559', (byte) 0xD3); // Box Drawings Up Double And Right Single
            put('\u2558', (byte) 0xD4); // Box Drawings Up Single And Right Double
            put('\u2552', (byte) 0xD5); // Box Drawings Down Single And Right Double
            put('\u2553', (byte) 0xD6); // Box Drawings Down Double And Right Single
            put('\u256B', (byte) 0xD7); // Box Drawings Vertical Double And Horizontal Single
            put('\u256A', (byte) 0xD8); // Box Drawings Vertical Single And Horizontal Double
            put('\u2518', (byte) 0xD9); // Box Drawings Light Up And Left
            put('\u250C', (byte) 0xDA); // Box Drawings Light Down And Right
            put('\u2588', (byte) 0xDB); // Full Block
            put('\u2584', (byte) 0xDC); // Lower Half Block
            put('\u258C', (byte) 0xDD); // Left Half Block
            put('\u2590', (byte) 0xDE); // Right Half Block
            put('\u2580', (byte) 0xDF); // Upper Half Block
            // 0xE0 to 0xFF match CodePage863Converter and CodePage865Converter byte for byte.
            // CodePage866Converter puts Cyrillic letters here instead.
            put('\u03B1', (byte) 0xE0); // Greek Small Letter Alpha
            put('\u00DF', (byte) 0xE1); // Latin Small Letter Sharp S
            put('\u0393', (byte) 0xE2); // Greek Capital Letter Gamma
            put('\u03C0', (byte) 0xE3); // Greek Small Letter Pi
            put('\u03A3', (byte) 0xE4); // Greek Capital Letter Sigma
            put('\u03C3', (byte) 0xE5); // Greek Small Letter Sigma
            put('\u00B5', (byte) 0xE6); // Micro Sign
            put('\u03C4', (byte) 0xE7); // Greek Small Letter Tau
            put('\u03A6', (byte) 0xE8); // Greek Capital Letter Phi
            put('\u0398', (byte) 0xE9); // Greek Capital Letter Theta
            put('\u03A9', (byte) 0xEA); // Greek Capital Letter Omega
            put('\u03B4', (byte) 0xEB); // Greek Small Letter Delta
            put('\u221E', (byte) 0xEC); // Infinity
            put('\u03C6', (byte) 0xED); // Greek Small Letter Phi
            put('\u03B5', (byte) 0xEE); // Greek Small Letter Epsilon
            put('\u2229', (byte) 0xEF); // Intersection
            put('\u2261', (byte) 0xF0); // Identical To
            put('\u00B1', (byte) 0xF1); // Plus-Minus Sign
            put('\u2265', (byte) 0xF2); // Greater-Than Or Equal To
            put('\u2264', (byte) 0xF3); // Less-Than Or Equal To
            put('\u2320', (byte) 0xF4); // Top Half Integral
            put('\u2321', (byte) 0xF5); // Bottom Half Integral
            put('\u00F7', (byte) 0xF6); // Division Sign
            put('\u2248', (byte) 0xF7); // Almost Equal To
            put('\u00B0', (byte) 0xF8); // Degree Sign
            put('\u2219', (byte) 0xF9); // Bullet Operator
            put('\u00B7', (byte) 0xFA); // Middle Dot
            put('\u221A', (byte) 0xFB); // Square Root
            put('\u207F', (byte) 0xFC); // Superscript Latin Small Letter N
            put('\u00B2', (byte) 0xFD); // Superscript Two
            put('\u25A0', (byte) 0xFE); // Black Square
            // (byte) 0xFF stores -1, just as (byte) 0x80 stores -128. Reading any of these values
            // back as an int needs & 0xFF to get 0x80 to 0xFF rather than a negative number.
            put('\u00A0', (byte) 0xFF); // No-Break Space
        }});
    }
}
