/*
 * Sends SDK API requests once the app info is configured and an access token is available, and
 * reports every outcome through an ApiCallback. send checks the configuration and asks the shared
 * TokenManager for a token. Without a token, the request is parked in pendingRequests, which
 * TokenManager's listener later drains by calling doRequest or fails with ERROR_REQUEST_TOKEN.
 * doRequest builds an encrypted, signed body with a fresh ParamsHelper, sends it through HttpUtils
 * and unwraps the response. A "13012" ret re-parks the request and forces a token refresh. Access
 * to pendingRequests is guarded by synchronizing on the map itself.
 */
package com.pingan.ocft.speechrecognizer.api;

import com.pingan.ocft.speechrecognizer.http.HttpUtils;
import com.pingan.ocft.speechrecognizer.http.ResponseCallback;
import com.pingan.ocft.speechrecognizer.util.log.Logger2;
import com.pingan.ocft.speechrecognizer.config.SpeechConfig;
import com.pingan.ocft.speechrecognizer.util.CryptoUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * api请求操作类
 *
 */
public final class ApiClient {
    /**
     * Both are static, so every request in the process shares one cached token and one fetch
     * cycle. The listener's callbacks work directly on pendingRequests below.
     */
    private static TokenManager.TokenListener tokenListener = new TokenManager.TokenListener();
    private static TokenManager tokenManager = new TokenManager(tokenListener);;

    /**
     * Requests waiting for a token, each mapped to its callback. ApiRequest does not override
     * equals or hashCode, so keys compare by identity, and queuing the same request object twice
     * keeps only the later callback.
     */
    static final Map<ApiRequest, ApiCallback> pendingRequests = new HashMap<ApiRequest, ApiCallback>();


    /**
     * 发送请求
     * @param request 请求封装类
     * @param callback 请求回调类
     */
    public static void send(ApiRequest request, ApiCallback callback) {

        //验证sdk是否已初始化
        //未初始化时，利用callback实例回馈错误信息给调用者
        if(!SpeechConfig.isAppInfoComplete()) {
            // Returns before asking for a token, so an unconfigured SDK does not start a token
            // fetch.
            callback.onFailure("ERROR_NOT_INITED", "sdk not initialized");
            return;
        }

        // A null here also starts a token fetch inside TokenManager when none is running, so the
        // queued request below is later resent by onTokenReady or failed by onTokenFailed.
        String token = tokenManager.getToken();
        //token为null：token请求失败或者token正在请求
        if ((token) == null) {
            //Token请求失败或者Token正在请求
            //加入待请求队列，超过上限则返回错误
            synchronized (pendingRequests) {
                // The size check runs before the insert, so the map can reach 11 entries. At size
                // 10 the request is still queued and the size becomes 11; only the next request is
                // rejected.
                if (pendingRequests.size() > 10) {
                    callback.onFailure("ERROR_TOKEN_ERROR", "token error");
                }else {
                    pendingRequests.put(request, callback);
                }
            }

        } else {
            doRequest(request, callback);
        }
    }

    /**
     * Package-private so TokenListener.onTokenReady can resend queued requests. Each call builds a
     * new ParamsHelper, so a resent request gets a new requestId, timestamp and session key.
     */
    static void doRequest(final ApiRequest request, final ApiCallback callback) {
        ParamsHelper paramsHelper = new ParamsHelper();
        // The same ParamsHelper supplies requestId here and inside the body, so the URL and the
        // signed body carry the same id.
        String url = request.getUrl() + "?access_token=" + tokenManager.getToken() + "&requestId=" + paramsHelper.requestId;

        String body;
        Map<String, String> headers;
        headers = new HashMap<String, String>();

        //检查token状态，过期时触发重新获取
        tokenManager.getToken();
        // Must run before the HTTP call, because buildBody stores the generated session key on the
        // request and the response handlers decrypt responseData with request.sessionKey.
        body = paramsHelper.buildBody(request);
        headers.put("Content-Type", "application/json;charset=UTF-8");
        headers.put("Accept", "application/json");


        //get请求
        if (request.getMethod() != null && request.getMethod().equals("GET")) {
            // Requests made through ApiRequest.Builder always carry method "POST", so they take
            // the POST branch. This GET branch sends no body.
            HttpUtils.get(url, null, headers, new ResponseCallback() {
                @Override
                public void onSuccess(String jsonResponse) {
                    Logger2.debug("HttpManager", "onResponse: " + jsonResponse);
                    try {
                        JSONObject reObject = new JSONObject(jsonResponse);
                        String ret = reObject.getString("ret");
                        // The response is unwrapped in two layers: the outer ret must be "0", then
                        // data.responseCode must be "000000". Any other responseCode goes to
                        // onFailure with the server's own code and message.
                        if ("0".equals(ret)) {
                            //{"ret": 0,"data": {"responseCode": "000000","responseMessage": " ","transTime": " ","responseData": " "}}
                            JSONObject dataObject = reObject.getJSONObject("data");
                            String responseCode = dataObject.getString("responseCode");
                            if (!"000000".equals(responseCode)) {
                                String responseMessage = dataObject.optString("responseMessage");
                                callback.onFailure(responseCode, responseMessage);
                            } else {
                                String responseData = dataObject.getString("responseData");
                                // Decrypts with the session key generated for this particular
                                // send. The decrypted text is parsed as JSON, and its inner
                                // responseCode is passed to onSuccess unchecked. responseData
                                // arrives as null when it is absent or not an object.
                                String realResponse = CryptoUtils.decrypt(responseData, request.sessionKey);
                                JSONObject objResponse = new JSONObject(realResponse);
                                String code = objResponse.getString("responseCode");
                                Logger2.info("HttpManager", "onRealResponse: " + realResponse);
                                callback.onSuccess(code, objResponse.optString("responseMessage"), objResponse.optJSONObject("responseData"));
                            }
                            return;
                        } else if ("13012".equals(ret)) {
                            //需要刷新Token，并将ApipRequest重新加入待请求map
                            //Refresh Token，重新将请求放入队列
                            //请求放入队列的时候要判断是否超过了请求队列上限
                            synchronized (pendingRequests) {
                                // Same 11-entry ceiling as in send. When it is hit, the caller
                                // gets ERROR_TOKEN_ERROR and no refresh is started.
                                if (pendingRequests.size() > 10) {
                                    callback.onFailure("ERROR_TOKEN_ERROR", "token error");
                                    return;
                                } else {
                                    pendingRequests.put(request, callback);
                                }
                            }
                            // refreshToken drops the cached token and fetches even if a fetch is
                            // running. onTokenReady then resends the requeued request with the new
                            // token and a new ParamsHelper.
                            tokenManager.refreshToken();
                            return;
                        } else {
                            // Any other ret is passed through as the failure code. optString
                            // yields an empty message when "msg" is missing.
                            String msg = reObject.optString("msg");
                            callback.onFailure(ret, msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        String msg = e.getMessage();
                        // Parse errors in either layer are reported as ERROR_RESPONSE_DECODE with
                        // the exception message. This includes a missing "ret", "data" or
                        // "responseCode".
                        callback.onFailure("ERROR_RESPONSE_DECODE", msg);
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    Logger2.debug("HttpManager", "onError: " + errorMessage);

                    // -1 and -2 map to named errors; any other error code is reported with its
                    // numeric value.
                    if (errorCode == -1) {
                        //网络无连接
                        callback.onFailure("ERROR_NO_NETWORK", errorMessage);
                    } else if (errorCode == -2) {
                        //请求超时
                        callback.onFailure("ERROR_TIMEOUT", errorMessage);
                    } else {
                        callback.onFailure(String.valueOf(errorCode), errorMessage);
                    }
                }
            });

        } else if (request.getMethod() != null && request.getMethod().equals("POST")){

            // Mirrors the GET handler step for step and differs only in sending the body, so any
            // change to response handling has to be made in both handlers.
            HttpUtils.post(url, body, headers, new ResponseCallback() {
                @Override
                public void onSuccess(String jsonResponse) {
                    Logger2.debug("HttpManager", "onResponse: " + jsonResponse);
                    try {
                        JSONObject reObject = new JSONObject(jsonResponse);
                        String ret = reObject.getString("ret");
                        if ("0".equals(ret)) {
                            //{"ret": 0,"data": {"responseCode": "000000","responseMessage": " ","transTime": " ","responseData": " "}}
                            JSONObject dataObject = reObject.getJSONObject("data");
                            String responseCode = dataObject.getString("responseCode");
                            if (!"000000".equals(responseCode)) {
                                String responseMessage = dataObject.optString("responseMessage");
                                callback.onFailure(responseCode, responseMessage);
                            } else {
                                String responseData = dataObject.getString("responseData");
                                String realResponse = CryptoUtils.decrypt(responseData, request.sessionKey);
                                JSONObject objResponse = new JSONObject(realResponse);
                                String code = objResponse.getString("responseCode");
                                Logger2.info("HttpManager", "onRealResponse: " + realResponse);
                                callback.onSuccess(code, objResponse.optString("responseMessage"), objResponse.optJSONObject("responseData"));
                            }
                            return;
                        } else if ("13012".equals(ret)) {
                            //需要刷新Token，并将ApipRequest重新加入待请求map
                            //Refresh Token，重新将请求放入队列
                            //请求放入队列的时候要判断是否超过了请求队列上限
                            synchronized (pendingRequests) {
                                if (pendingRequests.size() > 10) {
                                    callback.onFailure("ERROR_TOKEN_ERROR", "token error");
                                    return;
                                } else {
                                    pendingRequests.put(request, callback);
                                }
                            }
                            tokenManager.refreshToken();
                            return;
                        } else {
                            String msg = reObject.optString("msg");
                            callback.onFailure(ret, msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        String msg = e.getMessage();
                        callback.onFailure("ERROR_RESPONSE_DECODE", msg);
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    Logger2.debug("HttpManager", "onError: " + errorMessage);

                    if (errorCode == -1) {
                        //网络无连接
                        callback.onFailure("ERROR_NO_NETWORK", errorMessage);
                    } else if (errorCode == -2) {
                        //请求超时
                        callback.onFailure("ERROR_TIMEOUT", errorMessage);
                    } else {
                        callback.onFailure(String.valueOf(errorCode), errorMessage);
                    }
                }
            });
        }

    }

}
