/*
 * Computes MD5 digests of strings or byte arrays and renders them as lowercase hexadecimal text,
 * two digits per byte. The string variant encodes with the platform default charset and delegates
 * to the byte-array variant.
 */
package com.pingan.core.manifest.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5工具集
 * 
 */
public class Md5Util {

    public static String getMd5(String src) {
        byte[] bs = src.getBytes();
        String md5 = Md5Util.getMd5Bytes(bs);
        return md5;
    }

    /**
     * Returns null for null input or when the MD5 algorithm is unavailable. Otherwise it returns a
     * 32-character hex string.
     */
    public static String getMd5Bytes(byte[] bs) {
        String md5 = null;
        if (bs != null) {
            try {
                MessageDigest digester = MessageDigest.getInstance("MD5");
                digester.update(bs);
                byte[] digest = digester.digest();
                md5 = toHexString(digest);
            } catch (NoSuchAlgorithmException e) {
                md5 = null;
            }
        }
        return md5;
    }

    private static String toHexString(byte[] b) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            // Bytes 0 to 15 would print as a single hex digit, so a leading zero is added.
            // Negative bytes are masked into 128–255 and already give two digits. For example,
            // 0x0A becomes "0a" and -1 becomes "ff".
            if (b[i] >= 0x00 && b[i] < 0x10) {
                buffer.append("0");
            }
            buffer.append(Integer.toHexString(b[i] & 0xFF));
        }
        return buffer.toString();
    }
}
