package com.pingan.ocft.speechrecognizer.http;

import java.util.Map;

public final class HttpUtils {

    /**
     * Timeouts in milliseconds, read by every connection HttpRequest2 opens; 15000 means 15
     * seconds. A change affects only connections opened afterwards.
     */
    public static int readTimeout = 15000;

    public static int connectTimeout = 15000;

    /**
     * GET请求
     *
     * @param url      url
     * @param params   参数（当前未使用）
     * @param headers  头部
     * @param callback 回调接口
     */
    public static void get(String url, Map<String, String> params, Map<String, String> headers, ResponseCallback callback) {
        // params is not passed on, so a GET sent from here never gets a query string.
        HttpDispatcher.execute(new HttpRequest2(url, "GET", null, headers, null), callback);
    }

    /**
     * POST请求
     *
     * @param url      url
     * @param json     json内容
     * @param headers  头部
     * @param callback 回调接口
     */
    public static void post(String url, String json, Map<String, String> headers, ResponseCallback callback) {
        HttpDispatcher.execute(new HttpRequest2(url, "POST", null, headers, json), callback);
    }
}
