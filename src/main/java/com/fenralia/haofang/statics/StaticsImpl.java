package com.fenralia.haofang.statics;

import android.content.Context;

import com.fenralia.haofang.statsdk.db.helper.StaticsListener;

/**
 * 本应用接入统计sdk的参数：应用id为1，页面以类名上报
 */
public class StaticsImpl implements StaticsListener {

    public StaticsImpl(Context context) {
    }

    @Override
    public int getAppId() {
        return 1;
    }

    @Override
    public String getPageId(String pageName) {
        return pageName;
    }
}
