/*
 * Builds the JSON envelope for one API request. Each instance fixes a requestId, a millisecond
 * timestamp and a 64-character random session key when it is constructed, and ApiClient creates
 * one per send. buildBody encrypts the parameters with the session key, RSA-encrypts the session
 * key, signs the sorted fields with SHA-256 and returns the whole map as JSON.
 */
package com.pingan.ocft.speechrecognizer.api;

import android.text.TextUtils;

import com.bonree.agent.android.instrumentation.Instrumented;
import com.bonree.agent.android.instrumentation.JSONObjectInstrumentation;
import com.pingan.ocft.speechrecognizer.util.log.Logger2;
import com.pingan.ocft.speechrecognizer.config.SpeechConfig;
import com.pingan.ocft.speechrecognizer.util.CryptoUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * api请求参数处理类
 *简单的构造一下json格式
 */
@Instrumented
public final class ParamsHelper {

    private String sessionKey = "";
    private String timestamp = "";
    /**
     * The UUID string without its dashes, which is 32 hex characters.
     */
    public String requestId = UUID.randomUUID().toString().replace("-", "");

    public ParamsHelper() {
        //ParamsHelper类主要处理以下操作：
        //1.产生请求中的随机字符串sessionKey
        //2.产生请求中的随机字符串requestId
        //3.产生请求中的请求时间timestamp
        //4.对sessionKey进行rsa加密并放入请求数据map集合中
        timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date());
        sessionKey = CryptoUtils.randomString(64);

    }

    /**
     * 为请求创建body参数
     * http相关
     *
     * @param apiRequest 请求封装类
     */
    public final String buildBody(ApiRequest apiRequest) {
        // Stored on the request so the response handler decrypts with this same key.
        apiRequest.sessionKey = sessionKey;
        //使用rsa公钥对sessionKey进行加密
        String paramsEncrypt = apiRequest.encryptRsa(sessionKey, SpeechConfig.deviceId);
        //对请求主体字符串进行加密操作
        String requestData = CryptoUtils.encrypt(!TextUtils.isEmpty(apiRequest.getBody())?apiRequest.getBody():toJsonString(apiRequest.getParams()), sessionKey);

        // TreeMap sorts keys in String natural order, which fixes their order in the signed
        // string: client_id, encodeKey, format, method, requestData, requestId, secret,
        // signMethod, timestamp, version.
        Map<String, String> reqMap = new TreeMap<String, String>();
        // If RSA encryption failed, this value is null; it then appears as encodeKey=null in the
        // signed string, and org.json put drops the key from the JSON output.
        reqMap.put("encodeKey", paramsEncrypt);
        reqMap.put("format", "json");
        reqMap.put("method", apiRequest.apiMethod);
        reqMap.put("client_id", SpeechConfig.appId);
        reqMap.put("requestData", requestData);
        reqMap.put("version", "1.0");
        reqMap.put("signMethod", "sha256");

        reqMap.put("timestamp", timestamp);
        reqMap.put("requestId", requestId);
        Logger2.debug("ParamsHelper", "reqMap: " + reqMap);
        // Added after the debug log, so the log line omits it. It is still part of the hashed
        // string and of the returned body.
        reqMap.put("secret", SpeechConfig.userId);
        // Hashes the map's toString form "{client_id=..., encodeKey=..., ...}" before "sign" is
        // inserted, so the signature does not cover itself.
        String sign = ApiRequest.sha256Hex(reqMap.toString());
        reqMap.put("sign", sign);

        return toJsonString(reqMap);
    }

    /**
     * Map<String, String> -> json string
     *
     * @param map 要转为json的map类型
     */
    private static String toJsonString(Map<String, String> map) {
        // A null or empty map serializes to "{}", and so does a JSONException. Entries with empty
        // keys are skipped.
        if (map == null || map.size() == 0) {
            return "{}";
        }
        String jsonString;
        try {
            JSONObject jsonObject = new JSONObject();
            for (String key : map.keySet()) {
                if (!TextUtils.isEmpty(key)) {
                    jsonObject.put(key, map.get(key));
                }
            }
            jsonString = JSONObjectInstrumentation.toString(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
            jsonString = "{}";
        }
        return jsonString;
    }

}
