// Stand-in for the TalkingData SkyEye SDK's helpers: tasks run on the caller's thread, no proxy is installed (no real SDK here).
package com.tendcloud.tenddata.skyeye;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

final class SdkUtils {

    static String logTag = "SkyEye";
    static volatile boolean dailyResetPending = false;

    static void execute(Runnable task) {
        task.run();
    }

    static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /**
     * No channel file ships here.
     */
    static String readConfigFile(Context context, String fileName) {
        return null;
    }

    static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    static boolean isSdkAtLeast(int level) {
        return Build.VERSION.SDK_INT >= level;
    }

    static void installProxy(Class<?> owner, Object handler, String fieldName, String interfaceName) {
    }
}
