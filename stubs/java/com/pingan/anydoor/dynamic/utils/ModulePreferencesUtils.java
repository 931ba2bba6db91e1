// Stand-in for the any-door SDK's ModulePreferencesUtils: the module manager's own preference file (no real SDK here).
package com.pingan.anydoor.dynamic.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class ModulePreferencesUtils {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("belvoRix_module_preferences", Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, -1);
    }
}
