// Stand-in for the any-door SDK's ViewTools: screen size and dp conversion (no real SDK here).
package com.pingan.anydoor.anydoorui.nativeui.utils;

import android.content.Context;

public class ViewTools {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHitgth(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
