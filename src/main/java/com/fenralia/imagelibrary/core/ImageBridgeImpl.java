package com.fenralia.imagelibrary.core;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.fenralia.imagelibrary.cache.ImageCacheManager;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.IOException;
import java.io.File;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * 用 Picasso 加载图片。setup 之前的请求使用默认缓存（内存十分之一、磁盘 DEFAULT_CACHE_SIZE）
 */
public class ImageBridgeImpl implements ImageBridge {

    private static final float DEFAULT_RATIO = 0.1f;

    private Context context;
    private Picasso picasso;
    private Cache diskCache;
    /**
     * 正在下载的图片地址与其进度监听（目标控件实现了 ProgressListener 时）
     */
    private final Map<String, ImageResponseBody.ProgressListener> progressListeners = new ConcurrentHashMap<>();

    public ImageBridgeImpl(Context context) {
        this.context = context;
    }

    @Override
    public synchronized void setup(Context context, float ratio, long cacheSize) {
        this.context = context.getApplicationContext();
        if (picasso != null) {
            picasso.shutdown();
            if (diskCache != null) {
                try {
                    diskCache.close();
                } catch (IOException ignored) {
                }
            }
        }
        picasso = build(this.context, ratio, cacheSize);
    }

    private synchronized Picasso picasso(ImageView v) {
        if (picasso == null) {
            Context base = context != null ? context : v.getContext();
            context = base.getApplicationContext();
            picasso = build(context, DEFAULT_RATIO, ImageCacheManager.DEFAULT_CACHE_SIZE);
        }
        return picasso;
    }

    private Picasso build(Context context, float ratio, long cacheSize) {
        diskCache = ImageCacheManager.createDiskCache(context, cacheSize);
        OkHttpClient client = new OkHttpClient.Builder()
                .cache(diskCache)
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response response = chain.proceed(chain.request());
                        String url = chain.request().url().toString();
                        ImageResponseBody.ProgressListener listener = progressListeners.get(url);
                        if (listener == null || response.body() == null) {
                            return response;
                        }
                        return response.newBuilder()
                                .body(new ImageResponseBody(response.body(), listener, url))
                                .build();
                    }
                })
                .build();
        return new Picasso.Builder(context)
                .memoryCache(ImageCacheManager.createMemoryCache(ratio))
                .downloader(new OkHttp3Downloader(client))
                .build();
    }

    @Override
    public void loadResource(ImageView v, int localId, boolean fade, LoaderCallback callback) {
        RequestCreator request = picasso(v).load(localId);
        into(fade(request, fade), v, callback, null);
    }

    @Override
    public void loadFile(ImageView v, File file, int localId, LoaderCallback callback) {
        RequestCreator request = placeholder(picasso(v).load(file), localId);
        into(request, v, callback, null);
    }

    @Override
    public void loadUrl(ImageView v, String url, int localId, LoaderCallback callback, boolean fade) {
        RequestCreator request = placeholder(picasso(v).load(emptyToNull(url)), localId);
        into(fade(request, fade), v, callback, url);
    }

    @Override
    public void loadUrlResized(ImageView v, String url, int localId, int width, int height, boolean fade,
            boolean flag, LoaderCallback callback) {
        RequestCreator request = placeholder(picasso(v).load(emptyToNull(url)), localId)
                .transform(new PaTransformation(width, height));
        into(cache(fade(request, fade), flag), v, callback, url);
    }

    @Override
    public void loadFileResized(ImageView v, File file, int localId, int width, int height, boolean fade,
            boolean flag, LoaderCallback callback) {
        RequestCreator request = placeholder(picasso(v).load(file), localId)
                .transform(new PaTransformation(width, height));
        into(cache(fade(request, fade), flag), v, callback, null);
    }

    @Override
    public void cancel(ImageView v) {
        picasso(v).cancelRequest(v);
        progressListeners.values().removeAll(Collections.singleton(v));
    }

    /**
     * 空地址按 null 处理，Picasso 只显示占位图
     */
    private static String emptyToNull(String url) {
        return TextUtils.isEmpty(url) ? null : url;
    }

    private static RequestCreator placeholder(RequestCreator request, int localId) {
        if (localId != 0) {
            request.placeholder(localId).error(localId);
        }
        return request;
    }

    private static RequestCreator fade(RequestCreator request, boolean fade) {
        return fade ? request : request.noFade();
    }

    private static RequestCreator cache(RequestCreator request, boolean flag) {
        return flag ? request : request.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
    }

    private void into(RequestCreator request, ImageView v, final LoaderCallback callback, final String url) {
        progressListeners.values().removeAll(Collections.singleton(v));
        if (url != null && v instanceof ImageResponseBody.ProgressListener) {
            progressListeners.put(url, (ImageResponseBody.ProgressListener) v);
        }
        request.into(v, new Callback() {
            @Override
            public void onSuccess() {
                if (url != null) {
                    progressListeners.remove(url);
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(Exception e) {
                if (url != null) {
                    progressListeners.remove(url);
                }
                if (callback != null) {
                    callback.onError();
                }
            }
        });
    }
}
