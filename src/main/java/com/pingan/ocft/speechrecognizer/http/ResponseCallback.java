package com.pingan.ocft.speechrecognizer.http;

/**
 * <p>文件描述：HTTPS请求回调接口<p>
 */
public interface ResponseCallback {

    /**
     * 成功
     * @param responseBody 返回内容
     */
    void onSuccess(String responseBody);

    /**
     * 失败
     * @param code 错误码
     * @param message 失败消息
     */
    void onFailure(int code, String message);
}
