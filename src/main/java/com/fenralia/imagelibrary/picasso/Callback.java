package com.fenralia.imagelibrary.picasso;

/**
 * 图片加载结果回调
 */
public interface Callback {

    void onSuccess();

    void onError();
}
