package com.fenralia.http.cache;

/**
 * 缓存模式
 */
public enum PaHttpCacheMode {
    /**
     * 不使用缓存，只请求网络
     */
    NO_CACHE,
    /**
     * 缓存未过期时使用缓存，否则请求网络
     */
    CACHE_ELSE_NETWORK,
    /**
     * 有网络时请求网络，无网络时使用缓存
     */
    NO_NETWORK_ELSE_CACHE
}
