// Stand-in for the core SDK's data Utils (no real SDK here).
package com.pingan.core.data.utils;

import android.os.Build;

public class Utils {
    /** True when the device runs the given API level or a later one. */
    public static boolean isApiLevelAbove(int level) {
        return Build.VERSION.SDK_INT >= level;
    }
}
