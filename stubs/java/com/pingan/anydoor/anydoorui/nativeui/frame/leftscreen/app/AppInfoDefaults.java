// Stand-in for the any-door SDK's AppInfoDefaults: fills what a stored app entry lacks (no real SDK here).
package com.pingan.anydoor.anydoorui.nativeui.frame.leftscreen.app;

import android.text.TextUtils;

import com.pingan.anydoor.anydoorui.module.app.model.AppInfo;

public class AppInfoDefaults {
    /** The bar's blue, as "r,g,b" like the server sends. */
    private static final String DEFAULT_BG_COLOR = "15,126,197";

    public static void applyDefaults(AppInfo appInfo) {
        if (TextUtils.isEmpty(appInfo.bgColor)) {
            appInfo.bgColor = DEFAULT_BG_COLOR;
        }
    }
}
