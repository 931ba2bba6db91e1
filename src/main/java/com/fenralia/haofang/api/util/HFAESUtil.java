/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding and passes ciphertext
 * around as Base64 text. The key is built from the raw bytes of a key string. encrypt and decrypt
 * reverse each other when given the same key string. Each one logs any failure and returns null
 * rather than throwing. getMD5Key derives a key string from a fixed seed.
 */
package com.fenralia.haofang.api.util;

import com.norronia.android.library.util.DevUtil;
import com.fenralia.haofang.newbusiness.im.util.MD5Util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密算法
 */
public class HFAESUtil {
    /**
     * 加密模式
     */
    private final static String CIPHER_MODE = "AES/ECB/PKCS5Padding";
    /**
     * 加密算法
     */
    private static final String ALGORITHM = "AES";
    private static final String TAG = "AESUtil";

    /**
     * The key string's bytes in the platform charset must be 16, 24 or 32 long, or init throws and
     * null is returned. Base64.DEFAULT output may contain line breaks.
     */
    public static String encrypt(String secretKey, String str) {
        String getEnryptJson = null;

        try {
            //获取加密方式
            Cipher cipher = Cipher.getInstance(CIPHER_MODE);
            //获得秘钥key
            SecretKeySpec key = new SecretKeySpec(secretKey.getBytes(), ALGORITHM);
            //进行初始化
            cipher.init(Cipher.ENCRYPT_MODE, key);
            //加密
            byte[] result = cipher.doFinal(str.getBytes());
            //以base64输出 to base64
            return android.util.Base64.encodeToString(result, android.util.Base64.DEFAULT);
        } catch (Exception e) {
            DevUtil.i(TAG, "加密异常" + e.getMessage());
            e.printStackTrace();
        }
        return getEnryptJson;
    }

    /**
     * Base64.DEFAULT decoding accepts the line breaks that encrypt emits. A wrong key, bad padding
     * or non-Base64 input all end in null.
     */
    public static String decrypt(String secretKey, String str) {
        String DecryptJson = null;
        try {
            // Base64 解码为byte数组
            byte[] doFinal = android.util.Base64.decode(str.getBytes(), android.util.Base64.DEFAULT);
            // 获取加密方式
            Cipher cipher = Cipher.getInstance(CIPHER_MODE);
            // 获取key
            SecretKeySpec key = new SecretKeySpec((secretKey).getBytes(), ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] result = cipher.doFinal(doFinal);

            DecryptJson = new String(result, "UTF-8");
        } catch (Exception e) {
            DevUtil.i(TAG, "解密异常" + e.getMessage());
            e.printStackTrace();
        }
        return DecryptJson;
    }

    /**
     * Keeps the characters from index 16 onward of MD5Util.md5 of the seed and upper-cases them. A
     * 32-character digest leaves 16, which is an AES-128 key length.
     */
    public static String getMD5Key() {
        //AES P密碼
        String AES_PASSWORD = "AES_KEY_SEED_PLACEHOLDER";
        return MD5Util.md5(AES_PASSWORD).substring(16).toUpperCase();
    }
}
