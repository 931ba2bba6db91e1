/*
 * Callback through which a finished download reports its id, parameter, URL, status code and
 * result data.
 */
package com.pingan.core.manifest.http.download;

/**
 * 下载回调接口
 * 
 */
public interface HttpDownLoadListener {
    void onDownLoadResult(int id, Object param, String url, int statuscode, Object data);
}
