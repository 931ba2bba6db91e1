/*
 * Holds three cache refresh intervals in milliseconds as int constants: 600000 (ten minutes),
 * 1800000 (half an hour) and 7200000 (two hours).
 */
package com.fenralia.haofang.api;

public class ApiCache {

    /**
     * 短期缓存刷新时间： 10分钟
     */
    public static final int CACHE_REFRESH_SHORT_TIME = 1 * 10 * 60 * 1000;
    /**
     * 中期缓存刷新时间 ：半小时
     */
    public static final int CACHE_REFRESH_MIDIUM_TIME = 1 * 30 * 60 * 1000;
    /**
     * 长期缓存刷新时间 ： 2小时
     */
    public static final int CACHE_REFRESH_LONG_TIME = 1 * 120 * 60 * 1000;
}
