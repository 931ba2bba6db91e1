package com.fenralia.http;

import com.fenralia.http.request.PaHttpRequestParams;
import com.fenralia.http.response.callback.IPaHttpResponseCallback;

/**
 * pa Http request
 */
public interface PaHttp {
    /**
     * 执行一个网络请求，通过回调更新状态。
     *
     * @param paHttpRequestParams 网路请求参数
     * @param callback            回调
     */
    void execute(PaHttpRequestParams paHttpRequestParams, IPaHttpResponseCallback callback) throws PaHttpException;
}
