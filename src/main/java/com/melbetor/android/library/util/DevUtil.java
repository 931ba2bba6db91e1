package com.melbetor.android.library.util;

import android.os.Build;
import android.util.Log;

/**
 * 图片加载库的调试工具
 */
public class DevUtil {

    /**
     * 调试日志开关，默认关闭
     */
    private static boolean isDebug = false;

    public static void log(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static boolean hasHoneycombMR1() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1;
    }
}
