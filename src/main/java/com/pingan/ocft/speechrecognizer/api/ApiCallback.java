package com.pingan.ocft.speechrecognizer.api;

import org.json.JSONObject;

/**
 * http请求回调类
 *
 */
public interface ApiCallback {
    /**
     * 请求成功
     * @param code 响应状态码
     * @param message 相应提示
     * @param responseData 响应数据
     */
    void onSuccess(String code, String message, JSONObject responseData);

    /**
     * 请求失败
     * @param code 状态码
     * @param message 错误描述信息
     */
    void onFailure(String code, String message);
}
