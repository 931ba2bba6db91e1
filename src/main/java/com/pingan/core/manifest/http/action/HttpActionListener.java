/*
 * Callback through which a finished network request reports its id, parameter, URL, status code
 * and result data.
 */
package com.pingan.core.manifest.http.action;

/**
 * 网络请求回调接口
 * 
 */
public interface HttpActionListener {
    void onActionResult(int id, Object param, String url, int statuscode, Object data);
}
