/*
 * Receiver that, for any broadcast, routes to the common main page with selectedIndex 0. It uses
 * neither its context nor its intent.
 */
package com.fenralia.haofang.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 返回首页的Action接收器
 */
public class ToMainActivityReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ARouter.getInstance()
                .build("/view/commonMain")
                .withInt("selectedIndex",0)
                .navigation();
    }
}
