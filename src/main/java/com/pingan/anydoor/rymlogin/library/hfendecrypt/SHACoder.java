/*
 * Computes an HMAC-SHA1 of a string under a string key, returning either the raw 20-byte MAC or
 * its Base64 text. Each call builds its own Mac. Both the key and the message are encoded with the
 * platform default charset. Errors are logged, not thrown.
 */
package com.pingan.anydoor.rymlogin.library.hfendecrypt;

import android.util.Base64;

import com.pingan.yztlogin.library.hflog.YLog;

import java.security.InvalidKeyException;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * 描述：Mac安全编码组件
 */
public class SHACoder {

    public static final String HMAC_SHA1 = "HmacSHA1";

    /**
     * encodeHmacSHA1 ：初始化HmacSHA1摘要 <br/>
     *
     * @param data       消息
     * @param privateKey 密钥
     * @return byte[] 数据摘要，失败时返回null
     */
    public static byte[] encodeHmacSHA1(String data, String privateKey) {
        // An empty key makes SecretKeySpec throw IllegalArgumentException, which the general catch
        // turns into a null result.
        try {
            // 实例化Mac factory
            Mac mac = Mac.getInstance(HMAC_SHA1);
            // 获得秘密密钥
            SecretKey secretKey = new SecretKeySpec(privateKey.getBytes(), HMAC_SHA1);
            // 初始化Mac
            mac.init(secretKey);
            // 执行消息摘要
            byte[] hmac = mac.doFinal(data.getBytes());
            if (hmac != null) {
                return hmac;
            }
        } catch (InvalidKeyException e) {
            YLog.i(e.toString());
        } catch (Exception e1) {
            YLog.i(e1.toString());
        }

        // Reached after a logged exception.
        return null;
    }

    /**
     * encodeHmacSHA1toString ：初始化HmacSHA1摘要
     *
     * @param data       消息
     * @param privateKey 密钥
     * @return String Base64编码的数据摘要，失败时返回空字符串
     */

    public static String encodeHmacSHA1toString(String data, String privateKey) {
        try {
            // 实例化 Mac
            Mac mac = Mac.getInstance(HMAC_SHA1);
            // 获得秘密密钥
            SecretKey secretKey = new SecretKeySpec(privateKey.getBytes(), HMAC_SHA1);
            // 初始化Mac
            mac.init(secretKey);
            // 执行摘要 得到字节串
            byte[] hmac = mac.doFinal(data.getBytes());
            // 判空
            if (hmac != null) {
                // NO_WRAP keeps the output on one line; a 20-byte MAC becomes 28 Base64
                // characters.
                return Base64.encodeToString(hmac, Base64.NO_WRAP);
            }
        } catch (InvalidKeyException e) {
            YLog.i(e.toString());
        } catch (Exception e1) {
            YLog.i(e1.toString());
        }
        // Failure yields an empty string here, unlike the null from encodeHmacSHA1.
        return "";
    }
}
