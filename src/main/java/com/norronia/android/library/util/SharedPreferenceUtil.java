package com.norronia.android.library.util;

import android.content.Context;

import com.norronia.android.library.helper.SharedPreferencesHelper;

/**
 * 偏好设置入口，保存首页搜索所选的 tab
 */
public class SharedPreferenceUtil {

    private static final String KEY_MAIN_PAGE_SEARCH_TAB = "main_page_search_tab";

    public static SharedPreferencesHelper getInstance(Context context) {
        return SharedPreferencesHelper.getInstance(context);
    }

    /**
     * 上次选中的搜索类型，没有时为 0
     */
    public static int getMainPageSearchTab(Context context) {
        return getInstance(context).getInt(KEY_MAIN_PAGE_SEARCH_TAB, 0);
    }

    public static void setMainPageSearchTab(Context context, int type) {
        getInstance(context).putInt(KEY_MAIN_PAGE_SEARCH_TAB, type);
    }
}
