package com.fenralia.haofang.widget;

import android.content.Context;

/**
 * dp 与 px 换算
 */
public class DpUtil {

    /**
     * dp 转 px，四舍五入到整数像素
     */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5F);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }
}
