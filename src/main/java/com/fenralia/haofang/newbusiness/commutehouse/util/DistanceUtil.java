package com.fenralia.haofang.newbusiness.commutehouse.util;

import android.content.Context;

/**
 * dp 与像素的换算
 */
public class DistanceUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, int dp) {
        return dp2px(context, dp);
    }
}
