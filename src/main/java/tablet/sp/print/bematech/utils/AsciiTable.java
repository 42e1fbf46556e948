/*
 * Builds one shared lookup from each printable ASCII character, plus DEL, to the byte with the
 * same code, from 0x20 through 0x7F. The static initializer fills it once, when the class is first
 * initialized, for example when a converter constructor reads the field. Each converter shown
 * copies it into its own map with putAll and then adds its entries for 0x80 and above.
 */
package tablet.sp.print.bematech.utils;

import java.util.HashMap;

/**
 * Package-private, so only classes in this utils package can reach the table directly.
 */
class AsciiTable {

	/**
	 * Holds 96 entries, one for each code from 0x20 to 0x7F, and each character's value equals its
	 * own code. Characters below 0x20, such as newline or tab, have no entry, so HashMap.get
	 * returns null for them. The map is static and mutable, and converters copy it when they are
	 * constructed, so a later put here reaches only converters built after it.
	 */
	public static final HashMap<Character, Byte> ascii = new HashMap<Character, Byte>();

	static {
		/**
		 * TABELA ASCII
		 */
	
		ascii.put(' ',(byte) 0x20 );  // <ESPAÇO>
		// Every value up to 0x7E is below 0x80, so the byte cast keeps it unchanged: '!' is stored
		// as 33.
		ascii.put('!',(byte) 0x21 );  // !
		ascii.put('"',(byte) 0x22 );  // "
		ascii.put('#',(byte) 0x23 );  // #
		ascii.put('$',(byte) 0x24 );  // $
		ascii.put('%',(byte) 0x25 );  // %
		ascii.put('&',(byte) 0x26 );  // &
		ascii.put('\'',(byte) 0x27 ); // '
		ascii.put('(',(byte) 0x28 );  // (
		ascii.put(')',(byte) 0x29 );  // )
		ascii.put('*',(byte) 0x2A );  // *
		ascii.put('+',(byte) 0x2B );  // +
		ascii.put(',',(byte) 0x2C );  // ,
		ascii.put('-',(byte) 0x2D );  // -
		ascii.put('.',(byte) 0x2E );  // .
		ascii.put('/',(byte) 0x2F );  // /
		
		ascii.put('0',(byte) 0x30 );  // 0
		ascii.put('1',(byte) 0x31 );  // 1
		ascii.put('2',(byte) 0x32 );  // 2
		ascii.put('3',(byte) 0x33 );  // 3
		ascii.put('4',(byte) 0x34 );  // 4
		ascii.put('5',(byte) 0x35 );  // 5
		ascii.put('6',(byte) 0x36 );  // 6
		ascii.put('7',(byte) 0x37 );  // 7
		ascii.put('8',(byte) 0x38 );  // 8
		ascii.put('9',(byte) 0x39 );  // 9
		ascii.put(':',(byte) 0x3A );  // :
		ascii.put(';',(byte) 0x3B );  // ;
		ascii.put('<',(byte) 0x3C );  // <
		ascii.put('=',(byte) 0x3D );  // =
		ascii.put('>',(byte) 0x3E );  // >
		ascii.put('?',(byte) 0x3F );  // ?
		
		ascii.put('@',(byte) 0x40 );  // @
		ascii.put('A',(byte) 0x41 );  // A
		ascii.put('B',(byte) 0x42 );  // B
		ascii.put('C',(byte) 0x43 );  // C
		ascii.put('D',(byte) 0x44 );  // D
		ascii.put('E',(byte) 0x45 );  // E
		ascii.put('F',(byte) 0x46 );  // F
		ascii.put('G',(byte) 0x47 );  // G
		ascii.put('H',(byte) 0x48 );  // H
		ascii.put('I',(byte) 0x49 );  // I
		ascii.put('J',(byte) 0x4A );  // J
		ascii.put('K',(byte) 0x4B );  // K
		ascii.put('L',(byte) 0x4C );  // L
		ascii.put('M',(byte) 0x4D );  // M
		ascii.put('N',(byte) 0x4E );  // N
		ascii.put('O',(byte) 0x4F );  // O
		
		ascii.put('P',(byte) 0x50 );  // P
		ascii.put('Q',(byte) 0x51 );  // Q
		ascii.put('R',(byte) 0x52 );  // R
		ascii.put('S',(byte) 0x53 );  // S
		ascii.put('T',(byte) 0x54 );  // T
		ascii.put('U',(byte) 0x55 );  // U
		ascii.put('V',(byte) 0x56 );  // V
		ascii.put('W',(byte) 0x57 );  // W
		ascii.put('X',(byte) 0x58 );  // X
		ascii.put('Y',(byte) 0x59 );  // Y
		ascii.put('Z',(byte) 0x5A );  // Z
		ascii.put('[',(byte) 0x5B );  // [
		// The backslash key needs the escaped literal; its code is 0x5C, which is 92.
		ascii.put('\\',(byte) 0x5C ); // \
		ascii.put(']',(byte) 0x5D );  // ]
		ascii.put('^',(byte) 0x5E );  // ^
		ascii.put('_',(byte) 0x5F );  // _
		
		ascii.put('`',(byte) 0x60 );  // `
		ascii.put('a',(byte) 0x61 );  // a
		ascii.put('b',(byte) 0x62 );  // b
		ascii.put('c',(byte) 0x63 );  // c
		ascii.put('d',(byte) 0x64 );  // d
		ascii.put('e',(byte) 0x65 );  // e
		ascii.put('f',(byte) 0x66 );  // f
		ascii.put('g',(byte) 0x67 );  // g
		ascii.put('h',(byte) 0x68 );  // h
		ascii.put('i',(byte) 0x69 );  // i
		ascii.put('j',(byte) 0x6A );  // j
		ascii.put('k',(byte) 0x6B );  // k
		ascii.put('l',(byte) 0x6C );  // l
		ascii.put('m',(byte) 0x6D );  // m
		ascii.put('n',(byte) 0x6E );  // n
		ascii.put('o',(byte) 0x6F );  // o
		
		ascii.put('p',(byte) 0x70 );  // p
		ascii.put('q',(byte) 0x71 );  // q
		ascii.put('r',(byte) 0x72 );  // r
		ascii.put('s',(byte) 0x73 );  // s
		ascii.put('t',(byte) 0x74 );  // t
		ascii.put('u',(byte) 0x75 );  // u
		ascii.put('v',(byte) 0x76 );  // v
		ascii.put('w',(byte) 0x77 );  // w
		ascii.put('x',(byte) 0x78 );  // x
		ascii.put('y',(byte) 0x79 );  // y
		ascii.put('z',(byte) 0x7A );  // z
		ascii.put('{',(byte) 0x7B );  // {
		ascii.put('|',(byte) 0x7C );  // |
		ascii.put('}',(byte) 0x7D );  // }
		ascii.put('~',(byte) 0x7E );  // ~
		// DEL has no printable literal, so its key is made by casting 0x7F to char. At 127 it is
		// the largest value a Java byte holds, so no value in this table is negative.
		ascii.put((char)0x7F,(byte) 0x7F ); // <DEL>
	}
}
