package tablet.sp.print.bematech.utils;

/**
 * Classe que coverte string para linguagem aceita pela impressora
 */
public class CodePage860Converter  extends CodePageConverter{

	/**
	 * This table keeps the 437 layout from 0xB0 upward, box lines and Greek letters included. It
	 * changes only slots between 0x80 and 0xAF, where Portuguese capitals and tilde letters
	 * replace other accented letters. The bytes produced only make sense under this code page.
	 */
	public CodePage860Converter() {
		// super() builds the inherited map before any entries are added.
		super();
		
		// Every key below is above 0x7F, so none of them replaces an ASCII entry.
		map.putAll(AsciiTable.ascii);
		
		// TABELA 0x80  -  0xFF
		map.put((char)0x00c7,(byte) 0x80 ); // Ç    Ç  
		map.put((char)0x00fc,(byte) 0x81 ); // ü    ü  
		map.put((char)0x00e9,(byte) 0x82 ); // é    é  
		map.put((char)0x00e2,(byte) 0x83 ); // â    â  
		map.put((char)0x00e3,(byte) 0x84 ); // ã    ã  
		map.put((char)0x00E0,(byte) 0x85 ); // à    à  
		map.put((char)0x00C1,(byte) 0x86 ); // Á    Á  
		map.put((char)0x00E7,(byte) 0x87 ); // ç    ç  
		map.put((char)0x00EA,(byte) 0x88 ); // ê    ê  
		// Ê goes to 0x89 here, where the 437 table has ë, but to 0xD2 in the 850 table.
		map.put((char)0x00CA,(byte) 0x89 ); // Ê    Ê  
		map.put((char)0x00E8,(byte) 0x8A ); // è    è  
		map.put((char)0x00CD,(byte) 0x8B ); // Í    Í
		map.put((char)0x00D4,(byte) 0x8C ); // Ô    Ô  
		map.put((char)0x00EC,(byte) 0x8D ); // ì    ì  
		// Ã is 0x8E here and 0xC7 in the 850 table.
		map.put((char)0x00C3,(byte) 0x8E ); // Ã    Ã  
		map.put((char)0x00C2,(byte) 0x8F ); // Â    Â  
		
		map.put((char)0x00C9,(byte) 0x90 ); // É    É  
		map.put((char)0x00C0,(byte) 0x91 ); // À    À  
		map.put((char)0x00C8,(byte) 0x92 ); // È    È  
		map.put((char)0x00F4,(byte) 0x93 ); // ô    ô  
		// õ is 0x94 here and Õ is 0x99, while the 850 table uses 0xE4 and 0xE5.
		map.put((char)0x00F5,(byte) 0x94 ); // õ    õ  
		map.put((char)0x00F2,(byte) 0x95 ); // ò    ò  
		map.put((char)0x00DA,(byte) 0x96 ); // Ú    Ú  
		map.put((char)0x00F9,(byte) 0x97 ); // ù    ù  
		map.put((char)0x00CC,(byte) 0x98 ); // Ì    Ì  
		map.put((char)0x00D5,(byte) 0x99 ); // Õ    Õ  
		map.put((char)0x00DC,(byte) 0x9A ); // Ü    Ü  
		map.put((char)0x00A2,(byte) 0x9B ); // ¢    ¢  
		map.put((char)0x00A3,(byte) 0x9C ); // £    £  
		map.put((char)0x00D9,(byte) 0x9D ); // Ù    Ù  
		map.put((char)0x20a7,(byte) 0x9E ); // ₧    ₧  
		map.put((char)0x00D3,(byte) 0x9F ); // Ó    Ó  
		
		map.put((char)0x00E1,(byte) 0xA0 ); // á    á  
		map.put((char)0x00ED,(byte) 0xA1 ); // í    í  
		map.put((char)0x00F3,(byte) 0xA2 ); // ó    ó  
		map.put((char)0x00FA,(byte) 0xA3 ); // ú    ú  
		map.put((char)0x00F1,(byte) 0xA4 ); // ñ    ñ  
		map.put((char)0x00D1,(byte) 0xA5 ); // Ñ    Ñ  
		map.put((char)0x00AA,(byte) 0xA6 ); // ª    ª  
		map.put((char)0x00BA,(byte) 0xA7 ); // º    º  
		map.put((char)0x00BF,(byte) 0xA8 ); // ¿    ¿  
		// Ò takes 0xA9, the slot the 437 table gives to ⌐ and the 850 table to ®.
		map.put((char)0x00D2,(byte) 0xA9 ); // Ò    Ò  
		map.put((char)0x00AC,(byte) 0xAA ); // ¬    ¬  
		map.put((char)0x00BD,(byte) 0xAB ); // ½    ½  
		map.put((char)0x00BC,(byte) 0xAC ); // ¼    ¼  
		map.put((char)0x00A1,(byte) 0xAD ); // ¡    ¡  
		map.put((char)0x00AB,(byte) 0xAE ); // «    «  
		map.put((char)0x00BB,(byte) 0xAF ); // »    »  
		
		map.put((char)0x2591,(byte) 0xB0 ); // ░    ░  
		map.put((char)0x2592,(byte) 0xB1 ); // ▒    ▒  
		map.put((char)0x2593,(byte) 0xB2 ); // ▓    ▓  
		map.put((char)0x2502,(byte) 0xB3 ); // │    │  
		map.put((char)0x2524,(byte) 0xB4 ); // ┤    ┤  
		map.put((char)0x2561,(byte) 0xB5 ); // ╡    ╡  
		map.put((char)0x2562,(byte) 0xB6 ); // ╢    ╢  
		map.put((char)0x2556,(byte) 0xB7 ); // ╖    ╖  
		map.put((char)0x2555,(byte) 0xB8 ); // ╕    ╕  
		map.put((char)0x2563,(byte) 0xB9 ); // ╣    ╣  
		map.put((char)0x2551,(byte) 0xBA ); // ║    ║  
		map.put((char)0x2557,(byte) 0xBB ); // ╗    ╗  
		map.put((char)0x255D,(byte) 0xBC ); // ╝    ╝  
		map.put((char)0x255C,(byte) 0xBD ); // ╜    ╜  
		map.put((char)0x255B,(byte) 0xBE ); // ╛    ╛  
		map.put((char)0x2510,(byte) 0xBF ); // ┐    ┐  
		
		map.put((char)0x2514,(byte) 0xC0 ); // └    └  
		map.put((char)0x2534,(byte) 0xC1 ); // ┴    ┴  
		map.put((char)0x252C,(byte) 0xC2 ); // ┬    ┬  
		map.put((char)0x251C,(byte) 0xC3 ); // ├    ├  
		map.put((char)0x2500,(byte) 0xC4 ); // ─    ─  
		map.put((char)0x253C,(byte) 0xC5 ); // ┼    ┼  
		map.put((char)0x255E,(byte) 0xC6 ); // ╞    ╞  
		map.put((char)0x255F,(byte) 0xC7 ); // ╟    ╟  
		map.put((char)0x255A,(byte) 0xC8 ); // ╚    ╚  
		map.put((char)0x2554,(byte) 0xC9 ); // ╔    ╔  
		map.put((char)0x2569,(byte) 0xCA ); // ╩    ╩  
		map.put((char)0x2566,(byte) 0xCB ); // ╦    ╦  
		map.put((char)0x2560,(byte) 0xCC ); // ╠    ╠  
		map.put((char)0x2550,(byte) 0xCD ); // ═    ═  
		map.put((char)0x256C,(byte) 0xCE ); // ╬    ╬  
		map.put((char)0x2567,(byte) 0xCF ); // ╧    ╧  
		
		map.put((char)0x2568,(byte) 0xD0 ); // ╨    ╨  
		map.put((char)0x2564,(byte) 0xD1 ); // ╤    ╤  
		map.put((char)0x2565,(byte) 0xD2 ); // ╥    ╥  
		map.put((char)0x2559,(byte) 0xD3 ); // ╙    ╙  
		map.put((char)0x2558,(byte) 0xD4 ); // ╘    ╘  
		map.put((char)0x2552,(byte) 0xD5 ); // ╒    ╒  
		map.put((char)0x2553,(byte) 0xD6 ); // ╓    ╓  
		map.put((char)0x256B,(byte) 0xD7 ); // ╫    ╫  
		map.put((char)0x256A,(byte) 0xD8 ); // ╪    ╪  
		map.put((char)0x2518,(byte) 0xD9 ); // ┘    ┘  
		map.put((char)0x250C,(byte) 0xDA ); // ┌    ┌  
		map.put((char)0x2588,(byte) 0xDB ); // █    █  
		map.put((char)0x2584,(byte) 0xDC ); // ▄    ▄  
		map.put((char)0x258C,(byte) 0xDD ); // ▌    ▌  
		map.put((char)0x2590,(byte) 0xDE ); // ▐    ▐  
		map.put((char)0x2580,(byte) 0xDF ); // ▀    ▀  
		
		map.put((char)0x03B1,(byte) 0xE0 ); // α    α  
		map.put((char)0x00DF,(byte) 0xE1 ); // ß    ß  
		map.put((char)0x0393,(byte) 0xE2 ); // Γ    Γ  
		map.put((char)0x03C0,(byte) 0xE3 ); // π    π  
		map.put((char)0x03A3,(byte) 0xE4 ); // Σ    Σ  
		map.put((char)0x03C3,(byte) 0xE5 ); // σ    σ  
		map.put((char)0x00B5,(byte) 0xE6 ); // µ    µ  
		map.put((char)0x03C4,(byte) 0xE7 ); // τ    τ  
		map.put((char)0x03A6,(byte) 0xE8 ); // Φ    Φ  
		map.put((char)0x0398,(byte) 0xE9 ); // Θ    Θ  
		map.put((char)0x03A9,(byte) 0xEA ); // Ω    Ω  
		map.put((char)0x03B4,(byte) 0xEB ); // δ    δ  
		map.put((char)0x221E,(byte) 0xEC ); // ∞    ∞  
		map.put((char)0x03C6,(byte) 0xED ); // φ    φ  
		map.put((char)0x03B5,(byte) 0xEE ); // ε    ε  
		map.put((char)0x2229,(byte) 0xEF ); // ∩    ∩  
		
		map.put((char)0x2261,(byte) 0xF0 ); // ≡    ≡  
		map.put((char)0x00B1,(byte) 0xF1 ); // ±    ±  
		map.put((char)0x2265,(byte) 0xF2 ); // ≥    ≥  
		map.put((char)0x2264,(byte) 0xF3 ); // ≤    ≤  
		map.put((char)0x2320,(byte) 0xF4 ); // ⌠    ⌠  
		map.put((char)0x2321,(byte) 0xF5 ); // ⌡    ⌡  
		map.put((char)0x00F7,(byte) 0xF6 ); // ÷    ÷  
		map.put((char)0x2248,(byte) 0xF7 ); // ≈    ≈  
		map.put((char)0x00B0,(byte) 0xF8 ); // °    °  
		map.put((char)0x2219,(byte) 0xF9 ); // ∙    ∙  
		map.put((char)0x00B7,(byte) 0xFA ); // ·    ·  
		map.put((char)0x221A,(byte) 0xFB ); // √    √  
		map.put((char)0x207F,(byte) 0xFC ); // ⁿ    ⁿ  
		map.put((char)0x00B2,(byte) 0xFD ); // ²    ²  
		map.put((char)0x25A0,(byte) 0xFE ); // ■    ■  
		// Only the no-break space lands on 0xFF; an ordinary space stays at 0x20.
		map.put((char)0x00A0,(byte) 0xFF ); // NBSP    NBSP  
	}
}
