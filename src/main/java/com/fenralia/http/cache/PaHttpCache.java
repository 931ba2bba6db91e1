package com.fenralia.http.cache;

/**
 * 请求缓存
 */
public class PaHttpCache {

    private PaHttpCacheMode mode;
    /**
     * -1 means the entry never expires (see isExpiredAt).
     */
    private int maxAge;

    public PaHttpCache(PaHttpCacheMode mode, int maxAge) {
        this.mode = mode;
        this.maxAge = maxAge;
    }

    /**
     * Return the cache mode
     *
     * @return mode
     */
    public PaHttpCacheMode getMode() {
        return mode;
    }

    /**
     * Return the cache age
     *
     * @return cache age, -1 never expired.
     */
    public int getMaxAge() {
        return maxAge;
    }

    /**
     * Builder class for cache policy
     */
    public static final class Builder {

        /**
         * Defaults to -1, so the cache never expires unless changed.
         */
        int maxAge = -1;
    }
}
