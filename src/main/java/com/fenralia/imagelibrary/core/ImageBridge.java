package com.fenralia.imagelibrary.core;

import android.content.Context;
import android.widget.ImageView;

import java.io.File;

/**
 * 图片加载的实现接口，由 PaImagePresenter 转交请求
 */
public interface ImageBridge {

    void setup(Context context, float ratio, long cacheSize);

    void loadResource(ImageView v, int localId, boolean fade, LoaderCallback callback);

    void loadFile(ImageView v, File file, int localId, LoaderCallback callback);

    void loadUrl(ImageView v, String url, int localId, LoaderCallback callback, boolean fade);

    void loadUrlResized(ImageView v, String url, int localId, int width, int height, boolean fade,
            boolean flag, LoaderCallback callback);

    void loadFileResized(ImageView v, File file, int localId, int width, int height, boolean fade,
            boolean flag, LoaderCallback callback);

    void cancel(ImageView v);
}
