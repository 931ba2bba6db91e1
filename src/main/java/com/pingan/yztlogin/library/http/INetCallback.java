package com.pingan.yztlogin.library.http;

/**
 * 网络请求回调。
 */
public interface INetCallback<T> {
    /**
     * 成功回调函数。
     *
     * @param entity 返回的成时的实体。
     */
    void onSuccess(T entity);

    /**
     * 错误回调函数。
     *
     * @param code       错误编号。
     * @param errMessage 错误或异常信息。
     */
    void onFailed(int code, String errMessage);
}
