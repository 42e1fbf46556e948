/*
 * Encrypts and decrypts byte arrays with Triple DES (DESede) in ECB mode with PKCS5 padding, using
 * one fixed 24-byte key held in the class. Each call to encrypt or decrypt builds a fresh Cipher,
 * so no cipher state is shared between calls. The key bytes pass through bytesToHex and back
 * through hexToBytes before they are wrapped in a SecretKeySpec. Every checked failure (missing
 * algorithm or padding, bad key, wrong block size, bad padding) and a failed hex parse print a
 * stack trace, and the method then returns null instead of throwing.
 */
package com.bixolon.printer.utility;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * This class provides functions encrypting and decrypting byte arrays.
 */
public final class Encryptor {
    private static final String ALGORITHM = "DESede";
    /**
     * Because of PKCS5 padding, encrypt always adds 1 to 8 bytes and rounds up to a multiple of 8,
     * so 10 input bytes give 16 and 16 input bytes give 24.
     */
    private static final String TRANSFORMATION = ALGORITHM + "/ECB/PKCS5Padding";
    // 24-byte DESede key
    private static final byte[] KEY = {
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, 
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, 
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00
    };
    
    /**
     * Converts hex string to byte array.
     *
     * @param    s Hex string
     * @return    bin Byte array
     */
    private static byte[] hexToBytes(final String s) {
        // Parses hex digits two at a time and skips whitespace, so "4f a" gives the single byte
        // 0x4F: the trailing lone digit is dropped by the bufLen/2 cut. Any other non-hex
        // character throws a RuntimeException. buf is sized from the raw character count, which is
        // never smaller than the byte count, so the result is trimmed into bin at the end.
        char[] chars = s.toCharArray();
        byte[] buf = new byte[chars.length / 2];
        int bufLen = 0;
        byte shift = 0;
        int len = 0;
        int digit;
        for (char aChar : chars) {
            if (!Character.isWhitespace(aChar)) {
                digit = Character.digit(aChar, 16);
                if (digit == -1) throw new RuntimeException("invalid digit");
                // An odd count means a high nibble is already waiting in shift. With "4F", shift
                // holds 4, then digit 15 completes 0x4F.
                if ((bufLen & 1) != 0) {
                    buf[bufLen / 2] = (byte) (shift << 4 | digit);
                    shift = 0;
                } else {
                    shift = (byte) digit;
                }
                bufLen++;
            }
        }
        len = bufLen/2;
        byte[] bin = new byte[len];
        System.arraycopy(buf, 0, bin, 0, len);
        return bin;
    }
    
    /**
     * Converts byte array to hex string.
     *
     * @param    bytes Byte array
     * @return    result Hex string
     */
    public static String bytesToHex(final byte[] bytes) {
        // %02X prints each byte as two uppercase digits and treats negative bytes as unsigned, so
        // (byte) 0xF0 gives "F0". The result is always exactly twice the input length.
        StringBuilder result = new StringBuilder(2 * bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            result.append(String.format("%02X", bytes[i]));
        }
        return result.toString();
    }
    
    /**
     * Encrypts byte array.
     *
     * @param    sendBuffer Byte array to encrypt
     * @return    Encrypted byte array
     */
    public static byte[] encrypt(final byte[] sendBuffer) {
        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance(TRANSFORMATION);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
            return null;
        }
        
        // The round trip through hex gives hexToBytes the same 24 bytes as KEY, which is the
        // length DESede requires.
        String hex = bytesToHex(KEY);
        byte[] bytes = null;
        try {
            bytes = hexToBytes(hex);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
        SecretKeySpec skeySpec = new SecretKeySpec(bytes, ALGORITHM);
        
        try {
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
            return null;
        }
        
        try {
           // A failure in doFinal falls through to the shared return null below.
           return cipher.doFinal(sendBuffer);
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        
        return null;
    }
    
    /**
     * Decrypts byte array.
     *
     * @param    retBuffer Byte array to decrypt
     * @return    Decrypted byte array
     */
    public static byte[] decrypt(final byte[] retBuffer) {
        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance(TRANSFORMATION);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
            return null;
        }
        
        String hex = bytesToHex(KEY);
        byte[] bytes = null;
        try {
            bytes = hexToBytes(hex);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
        SecretKeySpec skeySpec = new SecretKeySpec(bytes, ALGORITHM);
        
        try {
            // Decryption needs the same key and transformation as encrypt. An input length that is
            // not a multiple of 8 causes IllegalBlockSizeException, and padding that does not
            // check out on the last block causes BadPaddingException. Both end with a null result.
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
            return null;
        }
        
        try {
           return cipher.doFinal(retBuffer);
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        
        return null;
    }
}
