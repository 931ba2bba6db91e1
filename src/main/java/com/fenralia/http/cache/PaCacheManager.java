/*
 * A singleton that front-ends the cache store. enqueue looks up a key on a cached thread pool and
 * delivers the entity to the callback on that worker thread, not the caller's. put stores an
 * entity synchronously on the calling thread. Both go through PaHttpCacheDataExecutor, which
 * serializes database access.
 */
package com.fenralia.http.cache;

import com.fenralia.http.response.callback.IPaCacheDataCallBack;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 缓存数据管理
 */
public enum PaCacheManager {

    INSTANCE;

    private ExecutorService executor = Executors.newCachedThreadPool();

    private PaHttpCacheDataExecutor dataExecutor = PaHttpCacheDataExecutor.INSTANCE;

    public void enqueue(String key, IPaCacheDataCallBack callback) {
        executor.execute(new CacheCall(callback, key));
    }

    public PaHttpCacheEntity put(String key, PaHttpCacheEntity entity) {
        return dataExecutor.store(key, entity);
    }

    final class CacheCall implements Runnable {

        private final String key;
        private final IPaCacheDataCallBack callback;

        private CacheCall(IPaCacheDataCallBack callback, String key) {
            this.callback = callback;
            this.key = key;
        }

        @Override
        public void run() {
            PaHttpCacheEntity entity = dataExecutor.find(key);
            // The lookup still runs when callback is null; its result is simply dropped.
            if (callback == null) return;
            callback.onCacheData(entity);
        }
    }
}
