package com.norronia.android.library.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.norronia.android.library.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用的偏好设置：包装以包名命名的 SharedPreferences 文件，进程内单例。
 * 对象和字符串列表以 JSON 文本保存
 */
public class SharedPreferencesHelper {

    private static SharedPreferencesHelper instance;

    private final SharedPreferences preferences;

    public static synchronized SharedPreferencesHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPreferencesHelper(context.getApplicationContext());
        }
        return instance;
    }

    private SharedPreferencesHelper(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    /**
     * 没有保存过时返回空串
     */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    /**
     * 同 {@link #getString(String)}
     */
    public String getValue(String key) {
        return getString(key);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void put(String key, int value) {
        putInt(key, value);
    }

    public void putInteger(String key, int value) {
        putInt(key, value);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public int getInteger(String key, int defValue) {
        return getInt(key, defValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    public void removeByKey(String key) {
        remove(key);
    }

    /**
     * 对象转为 JSON 保存，null 时删除该项
     */
    public void putObject(String key, Object value) {
        if (value == null) {
            remove(key);
        } else {
            putString(key, JsonUtil.toJSONString(value));
        }
    }

    /**
     * 读取 JSON 保存的对象，没有时返回 null
     */
    public <T> T getObject(String key, Class<T> clazz) {
        return JsonUtil.parseObject(getString(key, null), clazz);
    }

    public void putStringList(String key, ArrayList<String> values) {
        putObject(key, values);
    }

    /**
     * 读取字符串列表，没有时返回空列表
     */
    public ArrayList<String> getStringList(String key) {
        ArrayList<String> result = new ArrayList<>();
        List<String> list = JsonUtil.parseList(getString(key, null), String.class);
        if (list != null) {
            result.addAll(list);
        }
        return result;
    }
}
