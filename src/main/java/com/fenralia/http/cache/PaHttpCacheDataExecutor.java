/*
 * A singleton that wraps the cache DAO. One ReentrantLock makes find and store run one at a time
 * across every thread that calls them.
 */
package com.fenralia.http.cache;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 缓存数据执行者
 */
public enum PaHttpCacheDataExecutor {

    INSTANCE;

    private Lock lock;
    private PaHttpCacheDataDao dao;

    PaHttpCacheDataExecutor() {
        lock = new ReentrantLock();
        dao = new PaHttpCacheDataDao();
    }

    /**
     * Returns null only when the DAO throws a RuntimeException. A missing key yields the DAO's
     * empty entity instead.
     */
    public PaHttpCacheEntity find(String key) {
        lock.lock();
        try {
            return dao.findByKey(key);
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            lock.unlock();
        }
        return null;
    }

    /**
     * The key is set on the caller's own entity object. Returns null if saving fails.
     */
    public PaHttpCacheEntity store(String key, PaHttpCacheEntity entity) {
        lock.lock();
        try {
            entity.setKey(key);
            if (dao.save(entity) == -1) {
                return null;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The unlock in finally runs on every path, including the early returns.
            lock.unlock();
        }
        return entity;
    }
}
