// Stand-in for the any-door SDK's OpenAppUtil: checks and starts other apps through the package manager (no real SDK here).
package com.pingan.anydoor.sdk.module.plugin.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.pingan.anydoor.module.plugin.model.PluginInfo;
import com.pingan.anydoor.sdk.PAAnydoorInternal;

public class OpenAppUtil {
    public static boolean isAppInstalled(String packageName) {
        Context context = PAAnydoorInternal.getInstance().getContext();
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Statistics of an app jump; records nothing here. */
    public static void jumpAppTD(String label, String packageName, String uri, String pluginId, String ideaId, String category) {
    }

    /**
     * Opens uri when given (within packageName when that is given too), else className or the
     * package's launch activity. The bundle parameters and plugin are not used by this stand-in.
     */
    public static boolean startLaunch(String packageName, String uri, String className, String bundlePars, PluginInfo pluginInfo) {
        Context context = PAAnydoorInternal.getInstance().getContext();
        if (context == null) {
            return false;
        }
        Intent intent;
        if (!TextUtils.isEmpty(uri)) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            if (!TextUtils.isEmpty(packageName)) {
                intent.setPackage(packageName);
            }
        } else if (!TextUtils.isEmpty(className)) {
            intent = new Intent();
            intent.setComponent(new ComponentName(packageName, className));
        } else {
            intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        }
        if (intent == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
