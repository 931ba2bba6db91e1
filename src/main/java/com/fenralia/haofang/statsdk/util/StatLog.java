package com.fenralia.haofang.statsdk.util;

import android.util.Log;

import com.fenralia.haofang.statsdk.constants.StaticsConfig;

/**
 * 统计sdk日志，仅在调试开关打开时输出（错误日志总是输出）
 */
public class StatLog {

    public static boolean isDebug() {
        return StaticsConfig.debugLog;
    }

    public static void debug(String tag, String msg) {
        if (isDebug()) {
            Log.d(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
