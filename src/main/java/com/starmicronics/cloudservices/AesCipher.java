/*
 * Encrypts strings into Base64 text and decrypts Base64 text back into strings, using AES in CBC
 * mode with PKCS5 padding and a key and IV that are fixed when the class loads. One eagerly
 * created instance holds a single Cipher plus the key and IV specs, which the private constructor
 * builds and getInstance hands out. encrypt and decrypt each re-initialise that shared Cipher in
 * their own mode before doFinal, so calls on the shared instance must not run at the same time on
 * different threads. A crypto failure inside either method is printed and gives null. A failure
 * during setup leaves the fields null, and then both methods throw IllegalStateException.
 */
package com.starmicronics.cloudservices;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class AesCipher {
    /** 暗号鍵 */
    private static final String KEY = "";
    /** 初期化ベクター */
    private static final String IV = "";

    /**
     * Created when the class loads; the constructor catches its own checked exceptions, so
     * creation does not fail on them.
     */
    private static AesCipher INSTANCE = new AesCipher();

    /**
     * These stay null if the constructor caught an exception, which encrypt and decrypt check for
     * before use.
     */
    private Cipher              cipher  = null;
    private AlgorithmParameterSpec ivSpec = null;
    private SecretKeySpec        keySpec= null;

    /**
     * コンストラクタ
     */
    private AesCipher() {
        try {
            // The UTF-8 bytes become the raw AES key, which must be 16, 24 or 32 bytes long; a
            // wrong length shows up as InvalidKeyException at init, and the caller then gets null.
            byte[] key = KEY.getBytes("UTF-8");
            keySpec = new SecretKeySpec(key, "AES");

            // CBC needs a 16-byte IV; any other length gives InvalidAlgorithmParameterException at
            // init, and the method returns null.
            byte[] iv = IV.getBytes("UTF-8");
            ivSpec = new IvParameterSpec(iv);

            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        } catch (UnsupportedEncodingException | NoSuchAlgorithmException | NoSuchPaddingException e) {
            e.printStackTrace();
        }
    }

    /**
     * インスタンスを取得する
     * @return AesCipher のインスタンス
     */
    static AesCipher getInstance() {
        return INSTANCE;
    }

    /**
     * データを暗号化する
     * @param baseString 暗号化する文字列
     * @return 暗号化したBase64文字列
     */
    String encrypt(String baseString) {
        // An empty input is rejected before any crypto work; a null input fails here with
        // NullPointerException.
        if (0 == baseString.length()) {
            throw new IllegalArgumentException("baseString.length() is 0");
        }
        if ((null == cipher) || (null == keySpec) || (null == ivSpec)) {
            throw new IllegalStateException();
        }

        try {
            byte[] baseBytes = baseString.getBytes("UTF-8");
            // Init runs on every call with the same fixed IV, so identical plaintexts always
            // produce identical Base64 output.
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            byte[] bytes = cipher.doFinal(baseBytes);
            // NO_WRAP keeps the output on one line with no newlines, matching the flag decrypt
            // uses.
            String base64String = Base64.encodeToString(bytes, Base64.NO_WRAP);

            return base64String;
        } catch (InvalidAlgorithmParameterException | UnsupportedEncodingException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
            e.printStackTrace();
        }

        // Reached only after one of the caught exceptions above.
        return null;
    }

    /**
     * データを復号化する
     * @param baseString 復号化するBase64文字列
     * @return 復号化した文字列
     */
    String decrypt(String baseString) {
        if (0 == baseString.length()) {
            throw new IllegalArgumentException("baseString.length() is 0");
        }
        if ((null == cipher) || (null == keySpec) || (null == ivSpec)) {
            throw new IllegalStateException();
        }

        try {
            // Malformed Base64 makes decode throw IllegalArgumentException, which this catch list
            // does not include, so it reaches the caller.
            byte[] bytes = Base64.decode(baseString, Base64.NO_WRAP);

            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            // Data made with a different key or IV, or changed after encryption, usually fails the
            // padding check here and ends in null.
            byte[] encryptedData = cipher.doFinal(bytes);

            // The decrypted bytes are read as UTF-8, the same charset encrypt used.
            String decryptedData = new String(encryptedData, "UTF-8");

            return decryptedData;
        } catch (InvalidAlgorithmParameterException | UnsupportedEncodingException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
            e.printStackTrace();
        }

        return null;
    }
}
