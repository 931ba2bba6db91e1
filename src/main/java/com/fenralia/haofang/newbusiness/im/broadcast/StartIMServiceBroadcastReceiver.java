/*
 * Starts the IM background service when the broadcast arrives, choosing which service by API
 * level.
 */
package com.fenralia.haofang.newbusiness.im.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenralia.haofang.newbusiness.im.service.IMJobService;
import com.fenralia.haofang.newbusiness.im.service.IMService;
import com.fenralia.haofang.newbusiness.im.util.JobServiceUtil;

/**
 * 收到广播后按系统版本启动 IM 服务
 */

public class StartIMServiceBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // From API 21 through 25 it starts IMJobService and schedules a job under
        // JobServiceUtil.jobId. Below 21 it starts only IMService. From API 26 up neither branch
        // matches, so the broadcast does nothing.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            context.startService(new Intent(context, IMJobService.class));
            JobServiceUtil.scheduleJob(context, JobServiceUtil.jobId);
        } else if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            context.startService(new Intent(context, IMService.class));
        }
    }
}
