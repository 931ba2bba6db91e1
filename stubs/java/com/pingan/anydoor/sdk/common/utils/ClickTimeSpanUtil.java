// Stand-in for the any-door SDK's ClickTimeSpanUtil: tells a second click within the given span (no real SDK here).
package com.pingan.anydoor.sdk.common.utils;

public class ClickTimeSpanUtil {
    private static long lastClickTime;

    public static synchronized boolean isFastDoubleClick(long spanMillis) {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < spanMillis;
        lastClickTime = now;
        return fast;
    }
}
