package com.pingan.anydoor.rymlogin.library.hfendecrypt;

import android.util.Base64;

import com.pingan.yztlogin.library.hflog.YLog;

import java.security.Key;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * 描述：RSA安全编码组件
 */
public class RSACoder {

    /**
     * ALGORITHM 算法
     */
    public static final String KEY_ALGORITHM  = "RSA";

    private static final String ALGORITHM     = "SHA1withRSA";
    private static final String ENCODE        = "UTF-8";
    private static final String PRIVATE_KEY   = "RSAPrivateKey";
    /**
     * decodeByPrivateKey : 私钥解密 <br/>
     *
     * @param data    待解密数据
     * @param key     私钥
     * @param keyName Cipher算法名称，为空时使用密钥工厂的算法
     * @return byte[] 解密数据
     * @throws Exception
     */
    public static byte[] decodeByPrivateKey(byte[] data, byte[] key, String keyName)
            throws Exception {
        // 取得私钥
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(key);

        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);

        // 生成私钥
        PrivateKey privateKey = keyFactory.generatePrivate(pkcs8KeySpec);

        // 数据解密
        Cipher cipher = getCipher(keyFactory, keyName);
        cipher.init(Cipher.DECRYPT_MODE, privateKey);

        return cipher.doFinal(data);
    }

    /**
     * decodeByPublicKey : 公钥解密 <br/>
     *
     * @param data
     * 待解密数据
     * @param key
     * 公钥
     * @param keyName
     * Cipher算法名称，为空时使用密钥工厂的算法
     * @return byte[] 解密数据
     * @throws Exception
     */
    public static byte[] decodeByPublicKey(byte[] data, byte[] key, String keyName)
            throws Exception {
        // 取得公钥
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(key);
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
        // 生成公钥
        PublicKey publicKey = keyFactory.generatePublic(keySpec);
        // 数据解密
        Cipher cipher = getCipher(keyFactory, keyName);
        cipher.init(Cipher.DECRYPT_MODE, publicKey);
        return cipher.doFinal(data);
    }

    /**
     * encodeByPublicKey : 公钥加密 <br/>
     *
     * @param data    数据
     * @param key     公钥
     * @param keyName Cipher算法名称，为空时使用密钥工厂的算法
     * @return byte[] 加密数据
     * @throws Exception
     */
    public static byte[] encodeByPublicKey(byte[] data, byte[] key, String keyName)
            throws Exception {
        // 取得公钥
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(key);
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
        PublicKey publicKey = keyFactory.generatePublic(x509KeySpec);
        // 数据加密
        Cipher cipher = getCipher(keyFactory, keyName);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return cipher.doFinal(data);
    }

    /**
     * encodeByPrivateKey : 私钥加密 <br/>
     *
     * @param data    数据
     * @param key     私钥
     * @param keyName Cipher算法名称，为空时使用密钥工厂的算法
     * @return byte[] 返回加密后的数据
     * @throws Exception
     */
    public static byte[] encodeByPrivateKey(byte[] data, byte[] key, String keyName)
            throws Exception {
        // 取得私钥
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(key);

        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);

        // 生成私钥
        PrivateKey privateKey = keyFactory.generatePrivate(pkcs8KeySpec);

        // 数据加密
        Cipher cipher = getCipher(keyFactory, keyName);
        cipher.init(Cipher.ENCRYPT_MODE, privateKey);
        return cipher.doFinal(data);
    }

    /**
     * getCipher : 获取Cipher <br/>
     * 算法名称为空时使用密钥工厂的算法
     *
     * @param keyFactory KeyFactory 密钥工厂
     * @param keyName    Cipher算法名称
     * @throws Exception
     */
    private static Cipher getCipher(KeyFactory keyFactory, String keyName) throws Exception {
        if (keyName == null || keyName.isEmpty()) {
            return Cipher.getInstance(keyFactory.getAlgorithm());
        } else {
            return Cipher.getInstance(keyName);
        }
    }

    /**
     * getPrivateKey : 从密钥map中取出私钥编码
     *
     * @param keyMap 密钥map
     * @throws Exception
     */
    public static byte[] getPrivateKey(Map<String, Object> keyMap) throws Exception {
        Key key = (Key) keyMap.get(PRIVATE_KEY);
        return key.getEncoded();
    }

    private static final String PROVIDER_BC   = "BC";

    /**
    *
    * @param plainText
    *            待签名字符串
    * @param privateKeyBase64
    *            Base64编码的PKCS8私钥
    * @param ENCODE
    *            字符编码
    * @param PROVIDER_BC
    *            密钥工厂提供者
    * @param ALGORITHM
    *            签名算法
    * @return 签名结果，参数为空时返回null
    * @throws Exception
    */
public static String sign(String plainText, String privateKeyBase64, String ENCODE, String PROVIDER_BC, String ALGORITHM) throws Exception {
    if (plainText != null && privateKeyBase64 != null && ENCODE != null && PROVIDER_BC != null && ALGORITHM != null) {

           //Base64解码私钥
           byte[] pribyte = Base64.decode(privateKeyBase64, Base64.NO_WRAP);
           //定义密钥格式
           PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(pribyte);
           //获取密钥工厂
           KeyFactory keyf = KeyFactory.getInstance("RSA", PROVIDER_BC);
           //生成私钥
           PrivateKey myprikey;
           myprikey = keyf.generatePrivate(pkcs8KeySpec);
           Signature signet = null;
           //获取签名实例
           signet = Signature.getInstance(ALGORITHM);
           //初始化签名
           signet.initSign(myprikey);
           //对签名内容重新进行编码
           signet.update(plainText.getBytes(ENCODE));
           byte[] signed = signet.sign();
           //对签名结果进行base64编码
           return Base64.encodeToString(signed, Base64.NO_WRAP);

    } else {
           return null;
    }
}
    /**
     * getPublicKey : 从密钥map中取出公钥编码
     *
     * @param keyMap
     * 密钥map
     * @throws Exception
     */
    public static byte[] getPublicKey(Map<String, Object> keyMap) throws Exception {
        Key key = (Key) keyMap.get(PUBLIC_KEY);
        return key.getEncoded();
    }

    private static final String PUBLIC_KEY    = "RSAPublicKey";

public static  String verifySignKey;

public static boolean verifySign(String plainText,String source) {
    return verifySign(plainText,source,verifySignKey,PROVIDER_BC,ALGORITHM,ENCODE);
}
public static boolean verifySign(String plainText,String source, String project_public_key,String PROVIDER_BC,String ALGORITHM, String ENCODE) {
if(plainText!=null&&project_public_key!=null&&ENCODE!=null&&PROVIDER_BC!=null&&ALGORITHM!=null){
    try {
        //初始化密钥工厂 根据RSA密钥算法得到密钥工厂用于后续密钥相关操作
        KeyFactory keyFactory = KeyFactory.getInstance("RSA", PROVIDER_BC);
        //Base64解码公钥
        byte[] pubbyte = Base64.decode(project_public_key, Base64.NO_WRAP);
        //生成X.509格式的密钥
        PublicKey pubic = keyFactory.generatePublic(new X509EncodedKeySpec(pubbyte));
        //按指定签名算法生成签名实例，把密钥赋给签名
        Signature signet = Signature.getInstance(ALGORITHM);
        signet.initVerify(pubic);
        //重新对要验证的字符串进行编码
        signet.update(plainText.getBytes(ENCODE));
    
        //对获取的签名字符串进行base64解码
        byte[] temp=Base64.decode(source, Base64.NO_WRAP);
        //校验公钥和签名
        if(signet.verify(temp)){
            return true;
        }else{
            return false;
        }
    } catch (Exception e) {
        YLog.e(e.toString());
    }
}
return false;
}

}
