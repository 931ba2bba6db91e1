/*
 * RSA-encrypts a login password with a caller-supplied hex modulus and public exponent 65537.
 * consBigInteger lays the password's UTF-8-style bytes into a key-sized buffer with PKCS#1 v1.5
 * type 2 padding. encryptLoginPwd raises that value to the exponent modulo the modulus and returns
 * upper-case hex, left-padded with zeros to 256 characters.
 */
package com.pingan.anydoor.yztlogin.sdk.utils;

import java.math.BigInteger;
import java.security.SecureRandom;

public class EncryptUtil {

    /**
     * 加密登录密码
     */
    public static String encryptLoginPwd(String rawPwd, String modulusString) {

        BigInteger modulus = new BigInteger(modulusString, 16);
        BigInteger encryptionExponent = new BigInteger("10001", 16);
        int bitLength = modulus.bitLength();
        // Key length in bytes, rounded up: a 1024-bit modulus gives (1024 + 7) >> 3 = 128, whose
        // ciphertext fits the 256 hex digits padded to below.
        int k = bitLength + 7 >> 3;
        BigInteger encryptedInt = consBigInteger(rawPwd, k);

        // Null means the password is too long for this key.
        if (encryptedInt == null) {
            return null;
        }

        encryptedInt = encryptedInt.modPow(encryptionExponent, modulus);

        if (encryptedInt == null) {
            return null;
        }

        String encryptedPassword = encryptedInt.toString(16)
                .toUpperCase();
        int fixLength = 256 - encryptedPassword.length();

        for (int i = 0; i < fixLength; i++) {
            encryptedPassword = 0 + encryptedPassword;
        }

        return encryptedPassword;
    }

    private static BigInteger consBigInteger(String content, int keyLength) {
        // Padding needs 11 bytes beyond the data (00, 02, at least 8 random bytes, 00 separator);
        // with keyLength 128 the encoded password may be at most 117 bytes.
        if (keyLength < encodedLength(content) + 11) {
            return null;
        }

        byte[] allBytes = new byte[keyLength];// 转换成byte后，默认都是0
        int index = content.length() - 1;
        int rightMark = keyLength;

        while (index >= 0 && rightMark > 0) {
            char charForByte = content.charAt(index--);

            // Encodes each char right to left: below 128 one byte, below 2048 two bytes, otherwise
            // three; e.g. 'é' (233) becomes C3 A9.
            if (charForByte < 128) {
                --rightMark;
                allBytes[rightMark] = (byte) charForByte;
            } else if ((charForByte > 127) && (charForByte < 2048)) {
                --rightMark;
                allBytes[rightMark] = (byte) ((charForByte & 63) | 128);
                --rightMark;
                allBytes[rightMark] = (byte) ((charForByte >> 6) | 192);
            } else {
                --rightMark;
                allBytes[rightMark] = (byte) ((charForByte & 63) | 128);
                --rightMark;
                allBytes[rightMark] = (byte) (((charForByte >> 6) & 63) | 128);
                --rightMark;
                allBytes[rightMark] = (byte) ((charForByte >> 12) | 224);
            }
        }
        --rightMark;
        allBytes[rightMark] = 0;// 0分隔并填充随机数字
        SecureRandom random = new SecureRandom();
        byte randomByte[] = new byte[rightMark];// 临时存放随机数字的Byte数组

        // Fills down to index 2 with nonzero random bytes, redrawing whenever the first drawn byte
        // is zero, since a zero here would be read as the separator.
        while (rightMark > 2) {// 剩余的部分填充随机数字
            randomByte[0] = 0;

            while (randomByte[0] == 0) {
                random.nextBytes(randomByte);
            }
            --rightMark;
            allBytes[rightMark] = randomByte[0];
        }

        // The leading 00 02 marks the block type; the zero first byte also keeps the BigInteger
        // positive and below the modulus.
        allBytes[--rightMark] = 2;// 00前第一个字节为2
        allBytes[--rightMark] = 0;// 00前第二个字节为0

        return new BigInteger(allBytes);
    }

    private static int encodedLength(String content) {
        int length = 0;
        for (int i = 0; i < content.length(); i++) {
            char c = content.charAt(i);
            length += c < 128 ? 1 : (c < 2048 ? 2 : 3);
        }
        return length;
    }
}
