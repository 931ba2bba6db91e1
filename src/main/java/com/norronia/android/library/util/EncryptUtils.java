package com.norronia.android.library.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要工具：MD5 结果为 32 位小写十六进制串
 */
public class EncryptUtils {

    public static String Md5(String plainText) {
        if (plainText == null) {
            return null;
        }
        MessageDigest md = md5Digest();
        try {
            md.update(plainText.getBytes("UTF-8"));
        } catch (IOException e) {
            md.update(plainText.getBytes());
        }
        return toHex(md.digest());
    }

    /**
     * 文件的 MD5，文件不存在或读取失败时返回 null
     */
    public static String Md5File(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        MessageDigest md = md5Digest();
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                md.update(buffer, 0, len);
            }
            return toHex(md.digest());
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static MessageDigest md5Digest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
