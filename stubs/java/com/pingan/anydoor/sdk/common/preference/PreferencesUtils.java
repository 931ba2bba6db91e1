// Stand-in for the any-door SDK's PreferencesUtils: the SDK's own shared-preference files (no real SDK here).
package com.pingan.anydoor.sdk.common.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.pingan.anydoor.sdk.PAAnydoorInternal;

public class PreferencesUtils {
    private static final String PREFERENCE_NAME = "belvoRix_preferences";
    private static final String SHARE_DATA_NAME = "belvoRix_share_data";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return getInt(context, key, -1);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return prefs(context).getLong(key, defaultValue);
    }

    /** Clears the SDK preference file of the initialised SDK; does nothing before init. */
    public static void clearSharedPre() {
        Context context = PAAnydoorInternal.getInstance().getContext();
        if (context != null) {
            prefs(context).edit().clear().apply();
        }
    }

    public static void setShareData(Context context, String key, String value) {
        context.getSharedPreferences(SHARE_DATA_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getShareData(Context context, String key) {
        return context.getSharedPreferences(SHARE_DATA_NAME, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void clearShareData(Context context) {
        context.getSharedPreferences(SHARE_DATA_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
