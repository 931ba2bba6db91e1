/*
 * Describes one API call (url, method, API method name and parameters) assembled through Builder.
 * It also offers two static helpers used by ParamsHelper: RSA encryption of a string with a Base64
 * X.509 public key, and a SHA-256 hex digest. The public sessionKey field is written by
 * ParamsHelper.buildBody and read back by ApiClient to decrypt the response.
 */
package com.pingan.ocft.speechrecognizer.api;

import android.text.TextUtils;
import android.util.Base64;

import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * 网络请求的request
 *
 */
public class ApiRequest {


    private String url;
    private String method;
    public String apiMethod;
    private Map<String, String> params;
    private String body;

    public String sessionKey = null;

    /**
     * body is always null, so getBody returns null and ParamsHelper serializes params instead.
     * params refers to the builder's own map object.
     */
    private ApiRequest(Builder builder) {
        url = builder.url;
        method = builder.method;
        apiMethod = builder.apiMethod;
        params = builder.params;
        body = null;
    }

    /**
     * 获取url
     */
    public final String getUrl() {
        return url;
    }

    /**
     * 获取请求方法
     */
    public final String getMethod() {
        return method;
    }

    /**
     * 获取参数
     */
    public final Map<String, String> getParams() {
        return params;
    }

    /**
     * 获取body
     */
    public final String getBody() {
        return body;
    }


    /**
     * rsa加密
     *
     * @param content   原始内容
     * @param publicKey 公钥
     */
    public static String encryptRsa(String content, String publicKey) {
        // Returns null for null input and for any failure while decoding the key, building the
        // cipher or encrypting, so callers cannot tell these causes apart.
        if (content != null && publicKey != null) {
            try {
                byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
                X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
                KeyFactory keyFactory = KeyFactory.getInstance("RSA");
                PublicKey pubKey = keyFactory.generatePublic(keySpec);
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(Cipher.ENCRYPT_MODE, pubKey);
                String rescontent;
                byte plaintext[] = cipher.doFinal(content.getBytes("UTF-8"));
                rescontent = android.util.Base64.encodeToString(plaintext, android.util.Base64.DEFAULT);
                if (rescontent == null) {
                    return null;
                }
                // Base64.DEFAULT inserts line breaks into long output, so CR and LF are stripped
                // to give a single-line string.
                rescontent = rescontent.replaceAll("\\r", "").replaceAll("\\n", "");
                return rescontent;
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * sha256
     *
     * @param content 原始字符串
     */
    public static String sha256Hex(String content) {
        // getBytes() uses the platform default charset, so how non-ASCII content is hashed depends
        // on that charset.
        byte[] b = content.getBytes();
        MessageDigest sha256Digest;
        String result = "";
        try {
            sha256Digest = MessageDigest.getInstance("SHA-256");
            sha256Digest.update(b);
            b = sha256Digest.digest();
            String stmp;
            for (int i = 0; i < b.length; i++) {
                // Each byte is masked to 0..255 and padded to two hex digits; for example, byte
                // 0x0A gives "a", which becomes "0a". The digest thus yields 64 lowercase hex
                // characters.
                stmp = (Integer.toHexString(b[i] & 0xFF));
                if (stmp.length() == 1) {
                    result += "0";
                }
                result += stmp;
            }
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
        return result;
    }

    /**
     * builder
     */
    public static final class Builder {
        private String url;
        private String method;
        public String apiMethod;
        private Map<String, String> params;

        public Builder() {

        }

        /**
         * 设置url
         *
         * @param url 网络连接url
         */
        public final Builder setUrl(String url) {
            this.url = url;
            // This is the only place method is assigned, so every built request uses "POST".
            this.method = "POST";
            return this;
        }

        /**
         * 设置参数
         */
        public final Builder addParam(String key, String value) {
            // Null or empty keys are ignored. A repeated key overwrites the earlier value, and a
            // null value is stored as given.
            if (TextUtils.isEmpty(key)) {
                return this;
            }
            if (params == null) {
                params = new HashMap<String, String>();
            }
            params.put(key, value);
            return this;
        }


        /**
         * 创建ApiRequest
         */
        public final ApiRequest build() {
            // apiMethod has no setter and must be assigned through the builder's public field.
            // Without setUrl the url stays null, and build throws.
            if (url == null || apiMethod == null) {
                throw new IllegalStateException("url is null or apimethod is null");
            }
            return new ApiRequest(this);
        }
    }

}
