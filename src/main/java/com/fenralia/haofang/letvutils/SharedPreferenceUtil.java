package com.fenralia.haofang.letvutils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 搜索页上次选择的搜索类型（新房、二手房、租房等），下次进入搜索页时默认选中
 */
public class SharedPreferenceUtil {
    private static final String KEY_SEARCH_TYPE = "search_type";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static void setSearchType(Context context, int searchType) {
        getPreferences(context).edit().putInt(KEY_SEARCH_TYPE, searchType).apply();
    }

    /**
     * 没有保存过时为0
     */
    public static int getSearchType(Context context) {
        return getPreferences(context).getInt(KEY_SEARCH_TYPE, 0);
    }
}
