/*
 * Keeps one process-wide SharedPreferences, named after the app's package and opened in private
 * mode, and wraps string, boolean and int writes plus string reads on it. getInstance must run
 * before any other method, because the static preferences field is set only by the constructor.
 * Each access locks on that preferences object.
 */
package com.fenralia.haofang.statsdk.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.bonree.agent.android.instrumentation.Instrumented;

@Instrumented
public class SharedPreferencesHelper {
    private static SharedPreferencesHelper instance;
    private static SharedPreferences preferences;

    /**
     * Only the context from the first call is used, so later callers get the file chosen then.
     */
    public static synchronized SharedPreferencesHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPreferencesHelper(context);
        }
        return instance;
    }

    private SharedPreferencesHelper(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * commit writes synchronously on the calling thread, and its success result is dropped.
     */
    public void putString2(String key, String value) {
        synchronized (SharedPreferencesHelper.preferences) {
            preferences.edit().putString(key, value).commit();
        }
    }

    public String getString(String key) {
        String string;
        synchronized (SharedPreferencesHelper.preferences) {
            // A missing key yields an empty string, so an absent entry and a stored empty value
            // look the same.
            string = preferences.getString(key, "");
        }
        return string;
    }

    public void putBoolean2(final String key, final boolean value) {
        synchronized (SharedPreferencesHelper.preferences) {
            preferences.edit().putBoolean(key, value).commit();
        }
    }

    public void putInt2(final String key, final int value) {
        synchronized (SharedPreferencesHelper.preferences) {
            preferences.edit().putInt(key, value).commit();
        }
    }
}
