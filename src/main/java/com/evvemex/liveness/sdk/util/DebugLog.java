/*
 * Gates Android logging behind a static flag that is off by default; log writes at error level
 * under one fixed tag only when enabled.
 */
package com.evvemex.liveness.sdk.util;

import android.util.Log;

/**
 * 调试log
 */
public class DebugLog {
    private static boolean enabled = false;

    /**
     * 输出调试log消息
     *
     * @param msg
     */
    public static void log(String msg) {
        if (enabled) {
            Log.e("PaFaceDetector", msg);
        }
    }

    /**
     * 设置是否打开调试log
     *
     * @param enabled
     */
    public static void setEnabled(boolean enabled) {
        DebugLog.enabled = enabled;
    }
}
