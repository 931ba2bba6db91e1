package com.pingan.anydoor.rymlogin.library.hfendecrypt;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * 描述：DES加密解密
 */
public class DESCoder {

    /**
     * ALGORITHM 算法 <br/>
     */
    public static final String KEY_ALGORITHM = "DESede";

    // 逆序存储的Cipher转换名称，使用前由getDesKey还原
    public static final String CIPHER_ALGORITHM = "gniddaP5SCKP/BCE/edeSED";

    /**
     * 转换密钥<br/>
     * @param key
     * 二进制密钥
     * @return Key 密钥
     * @throws Exception
     *             异常
     */
    private static Key changeKey(byte[] key) throws Exception {
        DESedeKeySpec spec = new DESedeKeySpec(key);// 实例化DES密钥材料
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(KEY_ALGORITHM);
        SecretKey secretKey = keyFactory.generateSecret(spec);
        return secretKey;
    }

    /**
     * 解密
     *
     * @param data
     * 待解密数据
     * @param key
     * 密钥
     * @return byte[] 解密后的数据
     * @throws Exception
     *             异常
     */
    public static byte[] decode(byte[] data, byte[] key) throws Exception {
        byte[] bt = null;
        try {
            Key k = changeKey(key);// 还原密钥
             Cipher c = Cipher.getInstance(getDesKey());// 实例化Cipher对象，它用于完成实际的解密操作
            c.init(Cipher.DECRYPT_MODE, k);// 初始化Cipher对象，设置为解密模式
            bt = c.doFinal(data);// 执行解密操作 
        } catch (Exception e) {
            throw e;
        } 

        return bt;
    }

    /**
     * 加密
     *
     * @param data
     * 待加密数据
     * @param key
     * 密钥
     * @return byte[] 加密后的数据
     * @throws Exception
     *             异常
     */
    public static byte[] encode(byte[] data, byte[] key) throws Exception {
        byte[] bt = null;
        // 还原密钥
         Key k = changeKey(key);
        // 实例化Cipher对象，它用于完成实际的加密操作
         Cipher c = Cipher.getInstance(getDesKey());
        // 初始化Cipher对象，设置为加密模式
        c.init(Cipher.ENCRYPT_MODE, k);
        // 执行加密操作
        bt = c.doFinal(data);
        return bt;
    }

    /**
     * 生成密钥
     *
     * @return byte[] 二进制密钥
     * @throws Exception
     *             异常
     */
    public static byte[] initKey() throws Exception {
        // 实例化密钥生成器
        KeyGenerator kg = KeyGenerator.getInstance(KEY_ALGORITHM);
        kg.init(168);
        // 生成密钥
        SecretKey secretKey = kg.generateKey();
        // 获取二进制密钥编码形式
        return secretKey.getEncoded();
    }

    /**
     * getDesKey 将逆序存储的Cipher转换名称还原 <br/>
     * @return Cipher转换名称
     */
    private static String getDesKey()  {
        StringBuilder builder = new StringBuilder();
        char[] cc = CIPHER_ALGORITHM.toCharArray();
        for (int i = 0; i < cc.length; i++) {
            builder.append(cc[cc.length - i - 1]);
        }
        return builder.toString();
    }

}
