package tablet.sp.print.bematech.utils;

import java.util.HashMap;

/**
 * Character-to-byte table for code page 866: Cyrillic letters, box drawing and a few symbols in
 * the upper half, over AsciiTable.ascii. Each byte from 0x80 to 0xFF is the value of exactly one
 * entry.
 */
public class CodePage866Converter extends CodePageConverter {
    
    /**
     * HashMap is Serializable, so the anonymous subclass below would otherwise be flagged for
     * having no serialVersionUID.
     */
    @SuppressWarnings("serial")
    public CodePage866Converter() {
        // The anonymous map's instance initializer runs every put before map.putAll copies the
        // result. Bare put and putAll inside the braces refer to the anonymous map, not map.
        map.putAll(new HashMap<Character, Byte>(){{
            
            // Kept first so the entries below replace any AsciiTable.ascii value with the same
            // key.
            putAll(AsciiTable.ascii);
        
            // Capitals U+0410 to U+042F are contiguous, so byte = 0x80 + (code point - 0x0410).
            // Zhe, U+0416, gives 0x80 + 6 = 0x86.
            put('\u0410', (byte) 0x80); // Cyrillic Capital Letter A
            put('\u0411', (byte) 0x81); // Cyrillic Capital Letter Be
            put('\u0412', (byte) 0x82); // Cyrillic Capital Letter Ve
            put('\u0413', (byte) 0x83); // Cyrillic Capital Letter Ge
            put('\u0414', (byte) 0x84); // Cyrillic Capital Letter De
            put('\u0415', (byte) 0x85); // Cyrillic Capital Letter Ie
            put('\u0416', (byte) 0x86); // Cyrillic Capital Letter Zhe
            put('\u0417', (byte) 0x87); // Cyrillic Capital Letter Ze
            put('\u0418', (byte) 0x88); // Cyrillic Capital Letter I
            put('\u0419', (byte) 0x89); // Cyrillic Capital Letter Short I
            put('\u041A', (byte) 0x8A); // Cyrillic Capital Letter Ka
            put('\u041B', (byte) 0x8B); // Cyrillic Capital Letter El
            put('\u041C', (byte) 0x8C); // Cyrillic Capital Letter Em
            put('\u041D', (byte) 0x8D); // Cyrillic Capital Letter En
            put('\u041E', (byte) 0x8E); // Cyrillic Capital Letter O
            put('\u041F', (byte) 0x8F); // Cyrillic Capital Letter Pe
            put('\u0420', (byte) 0x90); // Cyrillic Capital Letter Er
            put('\u0421', (byte) 0x91); // Cyrillic Capital Letter Es
            put('\u0422', (byte) 0x92); // Cyrillic Capital Letter Te
            put('\u0423', (byte) 0x93); // Cyrillic Capital Letter U
            put('\u0424', (byte) 0x94); // Cyrillic Capital Letter Ef
            put('\u0425', (byte) 0x95); // Cyrillic Capital Letter Ha
            put('\u0426', (byte) 0x96); // Cyrillic Capital Letter Tse
            put('\u0427', (byte) 0x97); // Cyrillic Capital Letter Che
            put('\u0428', (byte) 0x98); // Cyrillic Capital Letter Sha
            put('\u0429', (byte) 0x99); // Cyrillic Capital Letter Shcha
            put('\u042A', (byte) 0x9A); // Cyrillic Capital Letter Hard Sign
            put('\u042B', (byte) 0x9B); // Cyrillic Capital Letter Yeru
            put('\u042C', (byte) 0x9C); // Cyrillic Capital Letter Soft Sign
            put('\u042D', (byte) 0x9D); // Cyrillic Capital Letter E
            put('\u042E', (byte) 0x9E); // Cyrillic Capital Letter Yu
            put('\u042F', (byte) 0x9F); // Cyrillic Capital Letter Ya
            // Small letters are split in two runs. а to п (U+0430 to U+043F) map to 0xA0 to 0xAF.
            // After the box drawing block, р to я continue at 0xE0, so р (U+0440) is 0xE0, not
            // 0xB0.
            put('\u0430', (byte) 0xA0); // Cyrillic Small Letter A
            put('\u0431', (byte) 0xA1); // Cyrillic Small Letter Be
            put('\u0432', (byte) 0xA2); // Cyrillic Small Letter Ve
            put('\u0433', (byte) 0xA3); // Cyrillic Small Letter Ge
            put('\u0434', (byte) 0xA4); // Cyrillic Small Letter De
            put('\u0435', (byte) 0xA5); // Cyrillic Small Letter Ie
            put('\u0436', (byte) 0xA6); // Cyrillic Small Letter Zhe
            put('\u0437', (byte) 0xA7); // Cyrillic Small Letter Ze
            put('\u0438', (byte) 0xA8); // Cyrillic Small Letter I
            put('\u0439', (byte) 0xA9); // Cyrillic Small Letter Short I
            put('\u043A', (byte) 0xAA); // Cyrillic Small Letter Ka
            put('\u043B', (byte) 0xAB); // Cyrillic Small Letter El
            put('\u043C', (byte) 0xAC); // Cyrillic Small Letter Em
            put('\u043D', (byte) 0xAD); // Cyrillic Small Letter En
            put('\u043E', (byte) 0xAE); // Cyrillic Small Letter O
            put('\u043F', (byte) 0xAF); // Cyrillic Small Letter Pe
            // 0xB0 to 0xDF match the same range in the 862, 863 and 865 converters byte for byte.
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
            // Second small-letter run: byte = 0xE0 + (code point - 0x0440). я, U+044F, gives 0xE0
            // + 0x0F = 0xEF.
            put('\u0440', (byte) 0xE0); // Cyrillic Small Letter Er
            put('\u0441', (byte) 0xE1); // Cyrillic Small Letter Es
            put('\u0442', (byte) 0xE2); // Cyrillic Small Letter Te
            put('\u0443', (byte) 0xE3); // Cyrillic Small Letter U
            put('\u0444', (byte) 0xE4); // Cyrillic Small Letter Ef
            put('\u0445', (byte) 0xE5); // Cyrillic Small Letter Ha
            put('\u0446', (byte) 0xE6); // Cyrillic Small Letter Tse
            put('\u0447', (byte) 0xE7); // Cyrillic Small Letter Che
            put('\u0448', (byte) 0xE8); // Cyrillic Small Letter Sha
            put('\u0449', (byte) 0xE9); // Cyrillic Small Letter Shcha
            put('\u044A', (byte) 0xEA); // Cyrillic Small Letter Hard Sign
            put('\u044B', (byte) 0xEB); // Cyrillic Small Letter Yeru
            put('\u044C', (byte) 0xEC); // Cyrillic Small Letter Soft Sign
            put('\u044D', (byte) 0xED); // Cyrillic Small Letter E
            put('\u044E', (byte) 0xEE); // Cyrillic Small Letter Yu
            put('\u044F', (byte) 0xEF); // Cyrillic Small Letter Ya
            // These letters fall outside both alphabetic runs and are listed in pairs, capital on
            // the even byte and small on the following odd one, from 0xF0 to 0xF7.
            put('\u0401', (byte) 0xF0); // Cyrillic Capital Letter Io
            put('\u0451', (byte) 0xF1); // Cyrillic Small Letter Io
            put('\u0404', (byte) 0xF2); // Cyrillic Capital Letter Ukrainian Ie
            put('\u0454', (byte) 0xF3); // Cyrillic Small Letter Ukrainian Ie
            put('\u0407', (byte) 0xF4); // Cyrillic Capital Letter Yi
            put('\u0457', (byte) 0xF5); // Cyrillic Small Letter Yi
            put('\u040E', (byte) 0xF6); // Cyrillic Capital Letter Short U
            put('\u045E', (byte) 0xF7); // Cyrillic Small Letter Short U
            // 0xF8 to 0xFB hold the same four symbols as in the other three tables, but 0xFC and
            // 0xFD differ (№ and ¤ here).
            put('\u00B0', (byte) 0xF8); // Degree Sign
            put('\u2219', (byte) 0xF9); // Bullet Operator
            put('\u00B7', (byte) 0xFA); // Middle Dot
            put('\u221A', (byte) 0xFB); // Square Root
            put('\u2116', (byte) 0xFC); // Numero Sign
            put('\u00A4', (byte) 0xFD); // Currency Sign
            put('\u25A0', (byte) 0xFE); // Black Square
            // (byte) 0xFF stores -1, as (byte) 0x80 stores -128. Mask with 0xFF to read these
            // values back as 0x80 to 0xFF.
            put('\u00A0', (byte) 0xFF); // No-Break Space
        }});
    }
}
