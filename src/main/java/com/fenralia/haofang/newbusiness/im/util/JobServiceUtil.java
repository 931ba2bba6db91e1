package com.fenralia.haofang.newbusiness.im.util;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import com.fenralia.haofang.newbusiness.im.service.IMJobService;

/**
 * 调度 / 取消 IM 后台任务（IMJobService）
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class JobServiceUtil {
    public static int jobId = 1;

    /**
     * 每 15 分钟拉起一次 IMJobService，需要网络
     */
    public static void scheduleJob(Context context, int jobId) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler == null) {
            return;
        }
        JobInfo jobInfo = new JobInfo.Builder(jobId, new ComponentName(context, IMJobService.class))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setPeriodic(15 * 60 * 1000L)
                .build();
        scheduler.schedule(jobInfo);
    }

    public static void cancelJob(Context context, int jobId) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler != null) {
            scheduler.cancel(jobId);
        }
    }
}
