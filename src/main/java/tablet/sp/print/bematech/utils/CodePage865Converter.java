package tablet.sp.print.bematech.utils;

import java.util.HashMap;

/**
 * Character-to-byte table for code page 865: accented Latin letters including Æ, Ø and Å, symbols
 * and box drawing in the upper half, over AsciiTable.ascii. Each byte from 0x80 to 0xFF is the
 * value of exactly one entry.
 */
public class CodePage865Converter extends CodePageConverter {

    /**
     * HashMap is Serializable, so the anonymous subclass below would otherwise be flagged for
     * having no serialVersionUID.
     */
    @SuppressWarnings("serial")
    public CodePage865Converter() {
        // Double-brace initialization: the anonymous map is filled by its instance initializer,
        // then copied into map. Unqualified put and putAll below act on the anonymous map.
        map.putAll(new HashMap<Character, Byte>(){{
                
            // Order matters. Puts after this replace any value for the same key, so a character
            // present both here and below ends up with its code page byte.
            putAll(AsciiTable.ascii);

            // Positions follow the code page, not code points, and cases are split. Ä is 0x8E and
            // ä is 0x84; Å is 0x8F and å is 0x86.
            put('\u00C7', (byte) 0x80); // Latin Capital Letter C With Cedilla
            put('\u00FC', (byte) 0x81); // Latin Small Letter U With Diaeresis
            put('\u00E9', (byte) 0x82); // Latin Small Letter E With Acute
            put('\u00E2', (byte) 0x83); // Latin Small Letter A With Circumflex
            put('\u00E4', (byte) 0x84); // Latin Small Letter A With Diaeresis
            put('\u00E0', (byte) 0x85); // Latin Small Letter A With Grave
            put('\u00E5', (byte) 0x86); // Latin Small Letter A With Ring Above
            put('\u00E7', (byte) 0x87); // Latin Small Letter C With Cedilla
            put('\u00EA', (byte) 0x88); // Latin Small Letter E With Circumflex
            put('\u00EB', (byte) 0x89); // Latin Small Letter E With Diaeresis
            put('\u00E8', (byte) 0x8A); // Latin Small Letter E With Grave
            put('\u00EF', (byte) 0x8B); // Latin Small Letter I With Diaeresis
            put('\u00EE', (byte) 0x8C); // Latin Small Letter I With Circumflex
            put('\u00EC', (byte) 0x8D); // Latin Small Letter I With Grave
            put('\u00C4', (byte) 0x8E); // Latin Capital Letter A With Diaeresis
            put('\u00C5', (byte) 0x8F); // Latin Capital Letter A With Ring Above
            put('\u00C9', (byte) 0x90); // Latin Capital Letter E With Acute
            put('\u00E6', (byte) 0x91); // Latin Small Letter Ae
            put('\u00C6', (byte) 0x92); // Latin Capital Letter Ae
            put('\u00F4', (byte) 0x93); // Latin Small Letter O With Circumflex
            put('\u00F6', (byte) 0x94); // Latin Small Letter O With Diaeresis
            put('\u00F2', (byte) 0x95); // Latin Small Letter O With Grave
            put('\u00FB', (byte) 0x96); // Latin Small Letter U With Circumflex
            put('\u00F9', (byte) 0x97); // Latin Small Letter U With Grave
            put('\u00FF', (byte) 0x98); // Latin Small Letter Y With Diaeresis
            put('\u00D6', (byte) 0x99); // Latin Capital Letter O With Diaeresis
            put('\u00DC', (byte) 0x9A); // Latin Capital Letter U With Diaeresis
            // ø and Ø take 0x9B and 0x9D, the bytes that hold ¢ and ¥ in CodePage862Converter.
            // Neither ¢ nor ¥ has an entry in this table.
            put('\u00F8', (byte) 0x9B); // Latin Small Letter O With Stroke
            put('\u00A3', (byte) 0x9C); // Pound Sign
            put('\u00D8', (byte) 0x9D); // Latin Capital Letter O With Stroke
            put('\u20A7', (byte) 0x9E); // Peseta Sign
            put('\u0192', (byte) 0x9F); // Latin Small Letter F With Hook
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
            // ¤ occupies 0xAF, so » has no entry in this table while « at 0xAE does.
            put('\u00A4', (byte) 0xAF); // Currency Sign
            // 0xB0 to 0xDF match the shade, box drawing and block characters of the 862, 863 and
            // 866 converters byte for byte.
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
            // 0xE0 to 0xFF are identical to the 862 and 863 tables.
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
            // (byte) 0xFF stores -1 and (byte) 0x80 stores -128. Reading one back as an int needs
            // & 0xFF to recover the 0x80 to 0xFF value.
            put('\u00A0', (byte) 0xFF); // No-Break Space
        }});
    }
}
