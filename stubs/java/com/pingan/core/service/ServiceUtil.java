// Stand-in for the core SDK's ServiceUtil (shared background service across apps, app info collection): this app runs alone and collects nothing (no real SDK here).
package com.pingan.core.service;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class ServiceUtil {
    public static void runStartupChecks(Context context) {
    }

    public static void collectAppInfoIfDue(Context context) {
    }

    public static void scheduleService(Context context, long intervalMillis) {
    }

    /** The packages that take part: this app only. */
    public static List<String> getReceiverPackages(Context context) {
        return Collections.singletonList(context.getPackageName());
    }

    public static void restartService(Context context, String packageName, boolean force) {
    }

    public static void startServiceIfNotRunning(Context context, String packageName) {
    }
}
