package com.fenralia.haofang.statsdk.db.helper;

/**
 * 接入方提供的统计参数
 */
public interface StaticsListener {

    /**
     * 接入应用的id，即上报时的页面分组
     */
    int getAppId();

    /**
     * 将页面名称映射为上报用的页面id
     */
    String getPageId(String pageName);
}
