package tablet.sp.print.bematech.utils;

/**
 * Classe que coverte string para linguagem aceita pela impressora
 */
public class CodePage850Converter  extends CodePageConverter{

	/**
	 * This table has the same layout as the 437 table: ASCII first, then one key per byte from
	 * 0x80 to 0xFF. Many slots that 437 gives to box lines and Greek letters carry Latin capitals
	 * and symbols here instead. The same character can therefore get a different byte in each
	 * converter. For example, ß is 0xE1 in both tables, but Ó is 0xE0 here and 0x9F in the 860
	 * table.
	 */
	public CodePage850Converter() {
		// super() builds the inherited map before any entries are added.
		super();
		
		// No key below is under 0x80, so the ASCII entries are never overwritten.
		map.putAll(AsciiTable.ascii);
		
		// TABELA 0x80  -  0xFF
		map.put((char)0x00c7,(byte) 0x80 ); // Ç    Ç  
		map.put((char)0x00fc,(byte) 0x81 ); // ü    ü  
		map.put((char)0x00e9,(byte) 0x82 ); // é    é  
		map.put((char)0x00e2,(byte) 0x83 ); // â    â  
		map.put((char)0x00e4,(byte) 0x84 ); // ä    ä  
		map.put((char)0x00E0,(byte) 0x85 ); // à    à  
		map.put((char)0x00E5,(byte) 0x86 ); // å    å  
		map.put((char)0x00E7,(byte) 0x87 ); // ç    ç  
		map.put((char)0x00EA,(byte) 0x88 ); // ê    ê  
		map.put((char)0x00EB,(byte) 0x89 ); // ë    ë  
		map.put((char)0x00E8,(byte) 0x8A ); // è    è  
		map.put((char)0x00EF,(byte) 0x8B ); // ï    ï  
		map.put((char)0x00EE,(byte) 0x8C ); // î    î  
		map.put((char)0x00EC,(byte) 0x8D ); // ì    ì  
		map.put((char)0x00C4,(byte) 0x8E ); // Ä    Ä  
		map.put((char)0x00C5,(byte) 0x8F ); // Å    Å  
		
		map.put((char)0x00C9,(byte) 0x90 ); // É    É  
		map.put((char)0x00E6,(byte) 0x91 ); // æ    æ  
		map.put((char)0x00C6,(byte) 0x92 ); // Æ    Æ  
		map.put((char)0x00F4,(byte) 0x93 ); // ô    ô  
		map.put((char)0x00F6,(byte) 0x94 ); // ö    ö  
		map.put((char)0x00F2,(byte) 0x95 ); // ò    ò  
		map.put((char)0x00FB,(byte) 0x96 ); // û    û  
		map.put((char)0x00F9,(byte) 0x97 ); // ù    ù  
		map.put((char)0x00FF,(byte) 0x98 ); // ÿ    ÿ  
		map.put((char)0x00D6,(byte) 0x99 ); // Ö    Ö  
		map.put((char)0x00DC,(byte) 0x9A ); // Ü    Ü  
		map.put((char)0x00F8,(byte) 0x9B ); // ø    ø  
		map.put((char)0x00A3,(byte) 0x9C ); // £    £  
		map.put((char)0x00D8,(byte) 0x9D ); // Ø    Ø  
		map.put((char)0x00D7,(byte) 0x9E ); // ×    ×  
		map.put((char)0x0192,(byte) 0x9F ); // ƒ    ƒ  
		
		map.put((char)0x00E1,(byte) 0xA0 ); // á    á  
		map.put((char)0x00ED,(byte) 0xA1 ); // í    í  
		map.put((char)0x00F3,(byte) 0xA2 ); // ó    ó  
		map.put((char)0x00FA,(byte) 0xA3 ); // ú    ú  
		map.put((char)0x00F1,(byte) 0xA4 ); // ñ    ñ  
		map.put((char)0x00D1,(byte) 0xA5 ); // Ñ    Ñ  
		map.put((char)0x00AA,(byte) 0xA6 ); // ª    ª  
		map.put((char)0x00BA,(byte) 0xA7 ); // º    º  
		map.put((char)0x00BF,(byte) 0xA8 ); // ¿    ¿  
		// 0xA9 holds ® here, where the 437 table has ⌐.
		map.put((char)0x00AE,(byte) 0xA9 ); // ®    ®  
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
		// 0xB5 to 0xB8 hold Á, Â, À and © instead of double box lines.
		map.put((char)0x00C1,(byte) 0xB5 ); // Á    Á  
		map.put((char)0x00C2,(byte) 0xB6 ); // Â    Â  
		map.put((char)0x00C0,(byte) 0xB7 ); // À    À  
		map.put((char)0x00A9,(byte) 0xB8 ); // ©    ©  
		map.put((char)0x2563,(byte) 0xB9 ); // ╣    ╣  
		map.put((char)0x2551,(byte) 0xBA ); // ║    ║  
		map.put((char)0x2557,(byte) 0xBB ); // ╗    ╗  
		map.put((char)0x255D,(byte) 0xBC ); // ╝    ╝  
		map.put((char)0x00A2,(byte) 0xBD ); // ¢    ¢  
		map.put((char)0x00A5,(byte) 0xBE ); // ¥    ¥  
		map.put((char)0x2510,(byte) 0xBF ); // ┐    ┐  
		
		map.put((char)0x2514,(byte) 0xC0 ); // └    └  
		map.put((char)0x2534,(byte) 0xC1 ); // ┴    ┴  
		map.put((char)0x252C,(byte) 0xC2 ); // ┬    ┬  
		map.put((char)0x251C,(byte) 0xC3 ); // ├    ├  
		map.put((char)0x2500,(byte) 0xC4 ); // ─    ─  
		map.put((char)0x253C,(byte) 0xC5 ); // ┼    ┼  
		// The Portuguese tilde letters sit at ã 0xC6, Ã 0xC7, õ 0xE4 and Õ 0xE5.
		map.put((char)0x00E3,(byte) 0xC6 ); // ã    ã  
		map.put((char)0x00C3,(byte) 0xC7 ); // Ã  Ã  Ã  
		map.put((char)0x255A,(byte) 0xC8 ); // ╚    ╚  
		map.put((char)0x2554,(byte) 0xC9 ); // ╔    ╔  
		map.put((char)0x2569,(byte) 0xCA ); // ╩    ╩  
		map.put((char)0x2566,(byte) 0xCB ); // ╦    ╦  
		map.put((char)0x2560,(byte) 0xCC ); // ╠    ╠  
		map.put((char)0x2550,(byte) 0xCD ); // ═    ═  
		map.put((char)0x256C,(byte) 0xCE ); // ╬    ╬  
		map.put((char)0x00A4,(byte) 0xCF ); // ¤    ¤  
		
		map.put((char)0x00F0,(byte) 0xD0 ); // ð    ð  
		map.put((char)0x00D0,(byte) 0xD1 ); // Ð    Ð  
		map.put((char)0x00CA,(byte) 0xD2 ); // Ê    Ê  
		map.put((char)0x00CB,(byte) 0xD3 ); // Ë    Ë  
		map.put((char)0x00C8,(byte) 0xD4 ); // È    È  
		map.put((char)0x0131,(byte) 0xD5 ); // ı    ı  
		map.put((char)0x00CD,(byte) 0xD6 ); // Í    Í  
		map.put((char)0x00CE,(byte) 0xD7 ); // Î    Î  
		map.put((char)0x00CF,(byte) 0xD8 ); // Ï    Ï  
		map.put((char)0x2518,(byte) 0xD9 ); // ┘    ┘  
		map.put((char)0x250C,(byte) 0xDA ); // ┌    ┌  
		map.put((char)0x2588,(byte) 0xDB ); // █    █  
		map.put((char)0x2584,(byte) 0xDC ); // ▄    ▄  
		map.put((char)0x00A6,(byte) 0xDD ); // ¦    ¦  
		map.put((char)0x00CC,(byte) 0xDE ); // Ì    Ì  
		map.put((char)0x2580,(byte) 0xDF ); // ▀    ▀  
		
		map.put((char)0x00D3,(byte) 0xE0 ); // Ó    Ó  
		map.put((char)0x00DF,(byte) 0xE1 ); // ß    ß  
		map.put((char)0x00D4,(byte) 0xE2 ); // Ô    Ô  
		map.put((char)0x00D2,(byte) 0xE3 ); // Ò    Ò  
		map.put((char)0x00F5,(byte) 0xE4 ); // õ    õ  
		map.put((char)0x00D5,(byte) 0xE5 ); // Õ    Õ  
		map.put((char)0x00B5,(byte) 0xE6 ); // µ    µ  
		map.put((char)0x00FE,(byte) 0xE7 ); // þ    þ  
		map.put((char)0x00DE,(byte) 0xE8 ); // Þ    Þ  
		map.put((char)0x00DA,(byte) 0xE9 ); // Ú    Ú  
		map.put((char)0x00DB,(byte) 0xEA ); // Û    Û  
		map.put((char)0x00D9,(byte) 0xEB ); // Ù    Ù  
		map.put((char)0x00FD,(byte) 0xEC ); // ý    ý  
		map.put((char)0x00DD,(byte) 0xED ); // Ý    Ý  
		map.put((char)0x00AF,(byte) 0xEE ); // ¯    ¯  
		map.put((char)0x00B4,(byte) 0xEF ); // ´    ´  
		
		// The soft hyphen 0x00AD is a key of its own, mapped to 0xF0. It is not folded into the
		// ordinary hyphen 0x2D.
		map.put((char)0x00AD,(byte) 0xF0 ); // SHY    SHY  
		map.put((char)0x00B1,(byte) 0xF1 ); // ±    ±  
		map.put((char)0x2017,(byte) 0xF2 ); // ‗    ‗  
		map.put((char)0x00BE,(byte) 0xF3 ); // ¾    ¾  
		map.put((char)0x00B6,(byte) 0xF4 ); // ¶    ¶  
		map.put((char)0x00A7,(byte) 0xF5 ); // §    §  
		map.put((char)0x00F7,(byte) 0xF6 ); // ÷    ÷  
		map.put((char)0x00B8,(byte) 0xF7 ); // ¸    ¸  
		map.put((char)0x00B0,(byte) 0xF8 ); // °    °  
		map.put((char)0x00A8,(byte) 0xF9 ); // ¨    ¨  
		map.put((char)0x00B7,(byte) 0xFA ); // ·    ·  
		map.put((char)0x00B9,(byte) 0xFB ); // ¹    ¹  
		map.put((char)0x00B3,(byte) 0xFC ); // ³    ³  
		map.put((char)0x00B2,(byte) 0xFD ); // ²    ²  
		map.put((char)0x25A0,(byte) 0xFE ); // ■    ■  
		// Only the no-break space lands on 0xFF; an ordinary space stays at 0x20.
		map.put((char)0x00A0,(byte) 0xFF ); // NBSP    NBSP  
	}
}
