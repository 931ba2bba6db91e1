// Stand-in for the older any-door SDK's DisplayUtils: spacing of the plugin grid in pixels (no real SDK here).
package com.pingan.anydoor.common.utils;

import android.content.res.Resources;

public class DisplayUtils {
    private static final DisplayUtils instance = new DisplayUtils();

    public static DisplayUtils getInstance() {
        return instance;
    }

    private int dp(float value) {
        return (int) (value * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** Space between two plugin cells. */
    public int getItemSpacing() {
        return dp(4);
    }

    /** Left and right margin of the plugin grid. */
    public int getMarginOffset() {
        return dp(10);
    }
}
