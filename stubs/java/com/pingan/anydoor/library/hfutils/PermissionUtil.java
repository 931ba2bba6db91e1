// Stand-in for the any-door SDK's PermissionUtil: asks the system for runtime permissions (no real SDK here).
package com.pingan.anydoor.library.hfutils;

import android.app.Activity;
import android.os.Build;

public class PermissionUtil {
    public static void requestPermission(Activity activity, String[] permissions, int requestCode) {
        if (activity == null || permissions == null || Build.VERSION.SDK_INT < 23) {
            return;
        }
        activity.requestPermissions(permissions, requestCode);
    }

    /**
     * No result listener is kept here, so there is nothing to clear.
     */
    public static void clearRequestResultListener() {
    }
}
