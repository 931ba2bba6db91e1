package com.fenralia.imagelibrary.cache;

import android.content.Context;

import com.squareup.picasso.LruCache;

import java.io.File;

import okhttp3.Cache;

/**
 * 图片缓存：内存缓存按系统内存的比例分配，磁盘缓存为固定大小
 */
public class ImageCacheManager {

    /**
     * 磁盘缓存的默认大小：50MB
     */
    public static final long DEFAULT_CACHE_SIZE = 50L * 1024 * 1024;

    private static final String DISK_CACHE_DIR = "pa-image-cache";

    /**
     * 内存缓存，大小为虚拟机最大内存乘以 ratio
     */
    public static LruCache createMemoryCache(float ratio) {
        long maxMemory = Runtime.getRuntime().maxMemory();
        return new LruCache((int) Math.max(1, Math.min(Integer.MAX_VALUE, maxMemory * ratio)));
    }

    /**
     * 应用缓存目录下的磁盘缓存，大小为 cacheSize 字节
     */
    public static Cache createDiskCache(Context context, long cacheSize) {
        return new Cache(new File(context.getCacheDir(), DISK_CACHE_DIR), cacheSize);
    }
}
