// Stand-in for the core SDK's PreferencesUtil: keeps the SDK version code each package stored (no real SDK here).
package com.pingan.core.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

public class PreferencesUtil {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("pa_core_version_codes", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        prefs(context);
    }

    /** Stores this app's version code under its package name. */
    public static void setVersionCodes(Context context) {
        int code = 0;
        try {
            code = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 本包一定存在
        }
        prefs(context).edit().putInt(context.getPackageName(), code).apply();
    }

    /** The stored version code of pkg, "" meaning this app; 0 when none is stored. */
    public static int getVersionCode(Context context, String pkg) {
        String key = pkg == null || pkg.isEmpty() ? context.getPackageName() : pkg;
        return prefs(context).getInt(key, 0);
    }
}
