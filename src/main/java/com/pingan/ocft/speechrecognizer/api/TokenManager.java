/*
 * Caches one access token and requests a new one from the token endpoint when none is cached or
 * the cached one has expired. getToken returns null whenever a fetch is needed, and starts one
 * unless one is in progress. The fetch retries on failure and finally reports through
 * TokenListener, which either resends or fails every request queued in ApiClient.pendingRequests.
 * The fetching flag and retryCount are unsynchronized fields shared by callers and HTTP callbacks.
 */
package com.pingan.ocft.speechrecognizer.api;

import com.pingan.ocft.speechrecognizer.http.HttpUtils;
import com.pingan.ocft.speechrecognizer.http.ResponseCallback;
import com.pingan.ocft.speechrecognizer.config.SpeechConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Token管理类
 *
 */
public final class TokenManager {
    private TokenListener listener;

    /**
     * 记录当前的token信息.
     */
    private Token token = null;
    /**
     * 当前进行的retry计数.
     */

    private int retryCount = 0;
    /**
     * 正在获取token
     */

    private boolean fetching = false;

    public TokenManager(TokenListener listener) {
        this.listener = listener;
    }

    /**
     * 获取Token
     */
    public final String getToken() {
        boolean fetch = false;
        //判断有没有获取过Token或者说Token超时了
        if (token == null) {
            fetch = true;
        } else {
            // Expiry is compared in whole minutes since the epoch. For example, a token stored at
            // minute 1000 with expires_in 100 has expireTimeMinutes 1100 and counts as expired
            // from minute 1100 on.
            long nowtime = System.currentTimeMillis() / 1000 / 60;
            if (nowtime >= token.expireTimeMinutes) {
                fetch = true;
            }
        }
        if (fetch && !fetching) {
            fetchToken();
        }
        // Whenever a fetch was needed, null is returned even if a fetch was already running, so
        // callers queue rather than use an expired token.
        Token token = fetch ? null : this.token;
        if (token != null) {
            return token.accessToken;
        }
        return null;
    }

    /**
     * 刷新token
     */
    public final void refreshToken() {
        // Unlike getToken, this fetches even when a fetch is already in progress.
        token = null;
        fetchToken();
    }


    /**
     * 请求.
     */
    private void fetchToken() {
        // Stays true across retries and is reset only on success or after the retries run out.
        fetching = true;

        String url = ApiUrls.getTokenUrl() + "?client_id=" + SpeechConfig.appId + "&grant_type=client_credentials&client_secret=" + SpeechConfig.appKey;

        HttpUtils httpUtils = new HttpUtils();
        //get请求
        httpUtils.get(url, null, null, new ResponseCallback() {

            @Override
            public void onSuccess(String jsonResponse) {
                Token token = null;

                try {
                    //{"ret": 0,"data": {"access_token": "...","expires_in": ...,"openid": "..."}}
                    JSONObject reObj = new JSONObject(jsonResponse);
                    String ret = reObj.getString("ret");
                    if ("0".equals(ret)) {
                        JSONObject dataObject = reObj.getJSONObject("data");
                        String tokenStr = dataObject.getString("access_token");
                        token = new Token();
                        token.accessToken = tokenStr;
                        // expires_in is treated as minutes and defaults to 100 when it is absent
                        // or not numeric.
                        token.expiresInMinutes = dataObject.optInt("expires_in",100);
                        dataObject.optString("openid","");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (token != null) {
                    fetching = false;
                    retryCount = 0;
                    long nowTime = System.currentTimeMillis() / 1000 / 60;
                    token.expireTimeMinutes = nowTime + (token.expiresInMinutes);
                    TokenManager.this.token = token;
                    //看有没有监听器
                    if (listener != null) {
                        listener.onTokenReady();
                    }
                } else {
                    // A ret other than "0", or a parse error, produces no token and goes through
                    // the same retry path as an HTTP error.
                    onFailure(0, "");
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                //获取Token失败时重试
                if (retryCount <= 3) {
                    retryCount++;
                    fetchToken();
                } else {
                    //重试次数用完，通知监听器获取失败
                    retryCount = 0;
                    fetching = false;
                    if (listener != null) {
                        listener.onTokenFailed();
                    }
                }
            }
        });
    }

    /**
     * token.
     */
    public static final class Token {
        /**
         * Set on success to the fetch minute plus expiresInMinutes.
         */
        long expireTimeMinutes;
        int expiresInMinutes;
        String accessToken;
    }

    /**
     * 监听器.
     */
    public static class TokenListener {
        TokenListener() {
        }

        /**
         * token请求完成.
         */
        public void onTokenReady() {
            // Holds the pendingRequests lock while resending every queued request, then empties
            // the map.
            synchronized (ApiClient.pendingRequests) {
                if (ApiClient.pendingRequests.size() > 0) {
                    for (ApiRequest apiRequest : ApiClient.pendingRequests.keySet()) {
                        ApiClient.doRequest(apiRequest, ApiClient.pendingRequests.get(apiRequest));
                    }
                    ApiClient.pendingRequests.clear();
                }
            }
        }

        /**
         * token请求失败
         */
        public void onTokenFailed() {
            // Every queued callback receives ERROR_REQUEST_TOKEN, then the map is emptied so later
            // token results do not reach those callbacks.
            synchronized (ApiClient.pendingRequests) {
                if (ApiClient.pendingRequests.size() > 0) {
                    for (ApiRequest apiRequest : ApiClient.pendingRequests.keySet()) {
                        ApiCallback callback;
                        callback = ApiClient.pendingRequests.get(apiRequest);
                        callback.onFailure("ERROR_REQUEST_TOKEN", "request token failed");
                    }
                    ApiClient.pendingRequests.clear();
                }
            }
        }
    }
}
