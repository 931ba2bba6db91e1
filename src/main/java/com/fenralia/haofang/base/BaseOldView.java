package com.fenralia.haofang.base;

/**
 * 旧版页面的view
 */
public interface BaseOldView {
}
