package com.fenralia.haofang.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenralia.haofang.business.onebill.OneBillStatusManager;

/**
 * 退出应用的Action接收器
 */
public class ExitActionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Belvorix is stopped for every broadcast. The page is finished only when the receiver was
        // registered on an Activity.
        OneBillStatusManager.getInstance().stopBelvorix();
        if (context instanceof Activity) {
            ((Activity)context).finish();
        }
    }
}
