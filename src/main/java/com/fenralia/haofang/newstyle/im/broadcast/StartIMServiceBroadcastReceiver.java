/*
 * Starts IMService whenever a broadcast reaches this receiver. The intent's action and extras are
 * never read, so every action the receiver is registered for leads to the same startService call.
 */
package com.fenralia.haofang.newstyle.im.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenralia.haofang.newstyle.im.service.IMService;

/**
 * 收到广播时启动 im Service
 *
 */
public class StartIMServiceBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent service = new Intent(context, IMService.class);
        context.startService(service);
    }

}
