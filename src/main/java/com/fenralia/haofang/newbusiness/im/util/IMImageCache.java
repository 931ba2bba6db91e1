package com.fenralia.haofang.newbusiness.im.util;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 聊天图片和头像的内存缓存，按 key（媒体路径或用户名）存取
 */
public class IMImageCache {
    private static IMImageCache instance;

    private final LruCache<String, Bitmap> cache;

    private IMImageCache() {
        // An eighth of the heap, counted in kilobytes.
        int maxSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        cache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount() / 1024;
            }
        };
    }

    public static synchronized IMImageCache getInstance() {
        if (instance == null) {
            instance = new IMImageCache();
        }
        return instance;
    }

    public Bitmap getBitmap(String key) {
        return key == null ? null : cache.get(key);
    }

    public void putBitmap(String key, Bitmap bitmap) {
        if (key != null && bitmap != null) {
            cache.put(key, bitmap);
        }
    }
}
