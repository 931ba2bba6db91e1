/*
 * Receiver that, on any broadcast, asks BaseHfActivityManager to remove its topmost
 * BaseHfActivity.
 */
package com.fenralia.haofang.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 退出当前页的Action接收器
 */
public class FinishCurrentPageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        BaseHfActivityManager.getInstance().removeActivity(BaseHfActivityManager.getInstance().getTopBaseHfActivity());
    }
}
