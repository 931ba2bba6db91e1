/*
 * Encrypts and decrypts strings with AES under a key derived from a seed string, and converts
 * between bytes and uppercase hex text. encrypt derives the key, encrypts the plaintext bytes and
 * hex-encodes the result; decrypt reverses those steps in the opposite order with a key derived
 * the same way, so a round trip needs the same seed on both sides. Strings become bytes through
 * the platform default charset.
 */
package com.norronia.android.library.util;

import android.annotation.SuppressLint;
import android.os.Build;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

@SuppressLint({"TrulyRandom"})
public class AESUtil {
    private static final int JELLY_BEAN_4_2 = 17;
    private static final String HEX = "0123456789ABCDEF";
    public static final String SP_KEY = "YOUR_SP_KEY_PLACEHOLDER";

    public static String encrypt(String seedKey, String plainText) throws Exception {
        return toHex(encrypt(getRawKey(seedKey.getBytes()), plainText.getBytes()));
    }

    public static String decrypt(String seedKey, String encryptText) throws Exception {
        return new String(decrypt(getRawKey(seedKey.getBytes()), toByte(encryptText)));
    }

    // Derives a 256-bit AES key from a SHA1PRNG seeded with the given bytes.
    @SuppressLint({"TrulyRandom"})
    private static byte[] getRawKey(byte[] seed) throws Exception {
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
        SecureRandom sr;
        // On API 17 and above the generator is requested from the provider named Crypto rather
        // than the default one.
        if (Build.VERSION.SDK_INT >= 17) {
            sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
        } else {
            sr = SecureRandom.getInstance("SHA1PRNG");
        }
        sr.setSeed(seed);
        keyGenerator.init(256, sr);
        return keyGenerator.generateKey().getEncoded();
    }

    private static byte[] encrypt(byte[] raw, byte[] clear) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        // Mode 1 is Cipher.ENCRYPT_MODE; mode 2 in decrypt is Cipher.DECRYPT_MODE.
        cipher.init(1, skeySpec);
        return cipher.doFinal(clear);
    }

    private static byte[] decrypt(byte[] raw, byte[] encrypted) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(2, skeySpec);
        return cipher.doFinal(encrypted);
    }

    public static String toHex(String txt) {
        return toHex(txt.getBytes());
    }

    public static String fromHex(String hex) {
        return new String(toByte(hex));
    }

    // Reads two hex digits per byte: "4F" gives 79; an odd length drops the last character, and a
    // non-hex digit throws NumberFormatException.
    public static byte[] toByte(String hexString) {
        int len = hexString.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++) {
            result[i] = Integer.valueOf(hexString.substring(i * 2, (i * 2) + 2), 16).byteValue();
        }
        return result;
    }

    public static String toHex(byte[] buf) {
        if (buf == null) {
            return "";
        }
        StringBuffer result = new StringBuffer(buf.length * 2);
        for (byte b : buf) {
            appendHex(result, b);
        }
        return result.toString();
    }

    private static void appendHex(StringBuffer sb, byte b) {
        // Masking with 15 after the shift drops the sign bits: byte -1 gives index 15 twice, so
        // "FF".
        sb.append(HEX.charAt((b >> 4) & 15)).append(HEX.charAt(b & 15));
    }
}
