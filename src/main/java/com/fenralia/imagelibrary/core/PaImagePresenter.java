/*
 * Forwards each setup, load and cancel call unchanged to one ImageBridge, held by a single shared
 * presenter. The first getInstance call creates that presenter together with an ImageBridgeImpl
 * built from the context it was given. Later calls return the same object and ignore their context
 * argument. The only argument the presenter supplies itself is the flag value passed in
 * loadFileResized.
 */
package com.fenralia.imagelibrary.core;

import android.content.Context;
import android.widget.ImageView;

import java.io.File;

/**
 * @description 将图片加载请求转交给 ImageBridge
 */
public class PaImagePresenter {
    private ImageBridge bridge;
    private Context context;
    private static PaImagePresenter instance;

    /**
     * Synchronized so that two threads making the first call at once still create only one
     * presenter and one bridge.
     */
    public static synchronized PaImagePresenter getInstance(Context context) {
        if (instance == null) {
            instance = new PaImagePresenter(context, new ImageBridgeImpl(context));
        }
        return instance;
    }

    private PaImagePresenter(Context context, ImageBridge bridge) {
        this.context = context;
        this.bridge = bridge;
    }

    public void setup(Context context, float ratio, long cacheSize) {
        bridge.setup(context, ratio, cacheSize);
    }

    public void loadResource(ImageView v, int localId, boolean fade, LoaderCallback callback) {
        bridge.loadResource(v, localId, fade, callback);
    }

    public void loadFile(ImageView v, File file, int localId, LoaderCallback callback) {
        bridge.loadFile(v, file, localId, callback);
    }

    public void loadUrl(ImageView v, String url, int localId, LoaderCallback callback, boolean
            fade) {
        bridge.loadUrl(v, url, localId, callback, fade);
    }

    public void loadUrlResized(ImageView v, String url, int localId, int width, int height,
            boolean fade, boolean flag, LoaderCallback callback) {
        bridge.loadUrlResized(v, url, localId, width, height, fade, flag, callback);
    }

    public void loadFileResized(ImageView v, File file, int localId, int width, int height, boolean
            fade, LoaderCallback callback) {
        // Resized file loads always pass true for the flag argument, which loadUrlResized instead
        // takes from its caller.
        bridge.loadFileResized(v, file, localId, width, height, fade, true, callback);
    }

    protected void cancel(ImageView v) {
        bridge.cancel(v);
    }
}
