package com.pingan.yztlogin.library.hfutils;

/**
 * 十六进制工具
 */
public class HFHexUtils {

    /**
     * Lower-case hex, two digits a byte; null gives null.
     */
    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
