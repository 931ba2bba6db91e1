/*
 * Single-method callback that passes one string to onWidthDraw.
 */
package com.fenralia.haofang.business.pub.util;

/**
 * des 回调
 */
public interface WidthDrawCallBack {

    void onWidthDraw(String removeData);
}
