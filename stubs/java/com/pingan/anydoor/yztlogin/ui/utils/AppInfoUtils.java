// Stand-in for the one-account login SDK's AppInfoUtils: app names from the package manager and the app id list of a request (no real SDK here).
package com.pingan.anydoor.yztlogin.ui.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.pingan.belvorix.yztlogin.sdk.common.Constants;

public class AppInfoUtils {
    /** The label of the installed package; the package name when it is not found. */
    public static String getAppName(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            return String.valueOf(pm.getApplicationLabel(info));
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }

    /** The app ids to ask the app list for: this app's login app id. */
    public static String getAppListParams(Context context) {
        String appId = Constants.getYztLoginSdkBean().appId;
        return appId == null ? "" : appId;
    }
}
