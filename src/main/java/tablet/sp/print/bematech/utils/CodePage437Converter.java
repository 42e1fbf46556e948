/*
 * Builds a character-to-byte map for a single-byte printer character set. The constructor runs the
 * superclass constructor, copies the 96 ASCII entries for 0x20 to 0x7F from AsciiTable, then adds
 * one entry for each byte from 0x80 to 0xFF, 128 more. The upper-half keys are Unicode characters,
 * many outside Latin-1, such as box-drawing and Greek letters. Every one of them is above 0x7F, so
 * none overwrites an ASCII entry, and the copy and the puts give the same result in either order.
 */
package tablet.sp.print.bematech.utils;

/**
 * Classe que coverte string para linguagem aceita pela impressora
 */
public class CodePage437Converter extends CodePageConverter {

	public CodePage437Converter() {
		// The superclass constructor finishes before this body runs; the puts below rely on map
		// being non-null by then.
		super();
		
		// Copies the shared ASCII entries instead of listing them again, so plain letters, digits
		// and punctuation map to their own codes. Control characters below 0x20 get no entry here
		// either.
		map.putAll(AsciiTable.ascii);
		
		//  TABELA 0x80 - 0xFF
		map.put((char)0x00c7,(byte) 0x80 ); // Ç
		// Bytes above 0x7F do not fit a signed Java byte, so the cast wraps them: 0x80 is stored
		// as -128 and 0x81 as -127. Reading one back as an int gives the negative number unless it
		// is masked with 0xFF, which turns -127 into 129.
		map.put((char)0x00fc,(byte) 0x81 ); // ü
		map.put((char)0x00e9,(byte) 0x82 ); // é
		map.put((char)0x00e2,(byte) 0x83 ); // â
		map.put((char)0x00e4,(byte) 0x84 ); // ä
		map.put((char)0x00E0,(byte) 0x85 ); // à
		map.put((char)0x00E5,(byte) 0x86 ); // å
		map.put((char)0x00E7,(byte) 0x87 ); // ç
		map.put((char)0x00EA,(byte) 0x88 ); // ê
		map.put((char)0x00EB,(byte) 0x89 ); // ë
		map.put((char)0x00E8,(byte) 0x8A ); // è
		map.put((char)0x00EF,(byte) 0x8B ); // ï
		map.put((char)0x00EE,(byte) 0x8C ); // î
		map.put((char)0x00EC,(byte) 0x8D ); // ì
		map.put((char)0x00C4,(byte) 0x8E ); // Ä
		map.put((char)0x00C5,(byte) 0x8F ); // Å
		
		map.put((char)0x00C9,(byte) 0x90 ); // É
		map.put((char)0x00E6,(byte) 0x91 ); // æ
		map.put((char)0x00C6,(byte) 0x92 ); // Æ
		map.put((char)0x00F4,(byte) 0x93 ); // ô
		map.put((char)0x00F6,(byte) 0x94 ); // ö
		map.put((char)0x00F2,(byte) 0x95 ); // ò
		map.put((char)0x00FB,(byte) 0x96 ); // û
		map.put((char)0x00F9,(byte) 0x97 ); // ù
		map.put((char)0x00FF,(byte) 0x98 ); // ÿ
		map.put((char)0x00D6,(byte) 0x99 ); // Ö
		map.put((char)0x00DC,(byte) 0x9A ); // Ü
		map.put((char)0x00A2,(byte) 0x9B ); // ¢
		map.put((char)0x00A3,(byte) 0x9C ); // £
		map.put((char)0x00A5,(byte) 0x9D ); // ¥
		// U+20A7 is above 0xFF but still fits in one char, so the (char) cast keeps it whole, like
		// the box-drawing and Greek keys further down.
		map.put((char)0x20A7,(byte) 0x9E ); // ₧
		map.put((char)0x0192,(byte) 0x9F ); // ƒ
		
		map.put((char)0x00E1,(byte) 0xA0 ); // á
		map.put((char)0x00ED,(byte) 0xA1 ); // í
		map.put((char)0x00F3,(byte) 0xA2 ); // ó
		map.put((char)0x00FA,(byte) 0xA3 ); // ú
		map.put((char)0x00F1,(byte) 0xA4 ); // ñ
		map.put((char)0x00D1,(byte) 0xA5 ); // Ñ
		map.put((char)0x00AA,(byte) 0xA6 ); // ª
		map.put((char)0x00BA,(byte) 0xA7 ); // º
		map.put((char)0x00BF,(byte) 0xA8 ); // ¿
		map.put((char)0x2310,(byte) 0xA9 ); // ⌐
		map.put((char)0x00AC,(byte) 0xAA ); // ¬
		map.put((char)0x00BD,(byte) 0xAB ); // ½
		map.put((char)0x00BC,(byte) 0xAC ); // ¼
		map.put((char)0x00A1,(byte) 0xAD ); // ¡
		map.put((char)0x00AB,(byte) 0xAE ); // «
		map.put((char)0x00BB,(byte) 0xAF ); // »
		
		// Bytes 0xB0 to 0xDF are shade, block and box-drawing glyphs, keyed by their Unicode
		// characters from U+2500 to U+25FF.
		map.put((char)0x2591,(byte) 0xB0 ); // ░
		map.put((char)0x2592,(byte) 0xB1 ); // ▒
		map.put((char)0x2593,(byte) 0xB2 ); // ▓
		map.put((char)0x2502,(byte) 0xB3 ); // │
		map.put((char)0x2524,(byte) 0xB4 ); // ┤
		map.put((char)0x2561,(byte) 0xB5 ); // ╡
		map.put((char)0x2562,(byte) 0xB6 ); // ╢
		map.put((char)0x2556,(byte) 0xB7 ); // ╖
		map.put((char)0x2555,(byte) 0xB8 ); // ╕
		map.put((char)0x2563,(byte) 0xB9 ); // ╣
		map.put((char)0x2551,(byte) 0xBA ); // ║
		map.put((char)0x2557,(byte) 0xBB ); // ╗
		map.put((char)0x255D,(byte) 0xBC ); // ╝
		map.put((char)0x255C,(byte) 0xBD ); // ╜
		map.put((char)0x255B,(byte) 0xBE ); // ╛
		map.put((char)0x2510,(byte) 0xBF ); // ┐
		
		map.put((char)0x2514,(byte) 0xC0 ); // └
		map.put((char)0x2534,(byte) 0xC1 ); // ┴
		map.put((char)0x252C,(byte) 0xC2 ); // ┬
		map.put((char)0x251C,(byte) 0xC3 ); // ├
		map.put((char)0x2500,(byte) 0xC4 ); // ─
		map.put((char)0x253C,(byte) 0xC5 ); // ┼
		map.put((char)0x255E,(byte) 0xC6 ); // ╞
		map.put((char)0x255F,(byte) 0xC7 ); // ╟
		map.put((char)0x255A,(byte) 0xC8 ); // ╚
		map.put((char)0x2554,(byte) 0xC9 ); // ╔
		map.put((char)0x2569,(byte) 0xCA ); // ╩
		map.put((char)0x2566,(byte) 0xCB ); // ╦
		map.put((char)0x2560,(byte) 0xCC ); // ╠
		map.put((char)0x2550,(byte) 0xCD ); // ═
		map.put((char)0x256C,(byte) 0xCE ); // ╬
		map.put((char)0x2567,(byte) 0xCF ); // ╧
		
		map.put((char)0x2568,(byte) 0xD0 ); // ╨
		map.put((char)0x2564,(byte) 0xD1 ); // ╤
		map.put((char)0x2565,(byte) 0xD2 ); // ╥
		map.put((char)0x2559,(byte) 0xD3 ); // ╙
		map.put((char)0x2558,(byte) 0xD4 ); // ╘
		map.put((char)0x2552,(byte) 0xD5 ); // ╒
		map.put((char)0x2553,(byte) 0xD6 ); // ╓
		map.put((char)0x256B,(byte) 0xD7 ); // ╫
		map.put((char)0x256A,(byte) 0xD8 ); // ╪
		map.put((char)0x2518,(byte) 0xD9 ); // ┘
		map.put((char)0x250C,(byte) 0xDA ); // ┌
		map.put((char)0x2588,(byte) 0xDB ); // █
		map.put((char)0x2584,(byte) 0xDC ); // ▄
		map.put((char)0x258C,(byte) 0xDD ); // ▌
		map.put((char)0x2590,(byte) 0xDE ); // ▐
		map.put((char)0x2580,(byte) 0xDF ); // ▀
		
		// From 0xE0 the bytes hold mostly Greek letters and math signs; 0xE0 wraps to -32, and
		// each byte after it adds one, up to 0xFF at -1.
		map.put((char)0x03B1,(byte) 0xE0 ); // α
		map.put((char)0x00DF,(byte) 0xE1 ); // ß
		map.put((char)0x0393,(byte) 0xE2 ); // Γ
		map.put((char)0x03C0,(byte) 0xE3 ); // π
		map.put((char)0x03A3,(byte) 0xE4 ); // Σ
		map.put((char)0x03C3,(byte) 0xE5 ); // σ
		map.put((char)0x00B5,(byte) 0xE6 ); // µ
		map.put((char)0x03C4,(byte) 0xE7 ); // τ
		map.put((char)0x03A6,(byte) 0xE8 ); // Φ
		map.put((char)0x0398,(byte) 0xE9 ); // Θ
		map.put((char)0x03A9,(byte) 0xEA ); // Ω
		map.put((char)0x03B4,(byte) 0xEB ); // δ
		map.put((char)0x221E,(byte) 0xEC ); // ∞
		map.put((char)0x03C6,(byte) 0xED ); // φ
		map.put((char)0x03B5,(byte) 0xEE ); // ε
		map.put((char)0x2229,(byte) 0xEF ); // ∩
		
		map.put((char)0x2261,(byte) 0xF0 ); // ≡
		map.put((char)0x00B1,(byte) 0xF1 ); // ±
		map.put((char)0x2265,(byte) 0xF2 ); // ≥
		map.put((char)0x2264,(byte) 0xF3 ); // ≤
		map.put((char)0x2320,(byte) 0xF4 ); // ⌠
		map.put((char)0x2321,(byte) 0xF5 ); // ⌡
		map.put((char)0x00F7,(byte) 0xF6 ); // ÷
		map.put((char)0x2248,(byte) 0xF7 ); // ≈
		map.put((char)0x00B0,(byte) 0xF8 ); // °
		map.put((char)0x2219,(byte) 0xF9 ); // ∙
		map.put((char)0x00B7,(byte) 0xFA ); // ·
		map.put((char)0x221A,(byte) 0xFB ); // √
		map.put((char)0x207F,(byte) 0xFC ); // ⁿ
		map.put((char)0x00B2,(byte) 0xFD ); // ²
		map.put((char)0x25A0,(byte) 0xFE ); // ■
		// The no-break space U+00A0 gets its own byte, 0xFF, stored as -1, while the ordinary
		// space keeps 0x20 from the ASCII table, so the two print from different codes.
		map.put((char)0x00A0,(byte) 0xFF ); // NBSP
	}
}
