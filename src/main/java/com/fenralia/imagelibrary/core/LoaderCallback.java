package com.fenralia.imagelibrary.core;

/**
 * 图片加载结果回调
 */
public interface LoaderCallback {

    void onSuccess();

    void onError();
}
