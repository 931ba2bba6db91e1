// Stand-in for the one-plug APK plug-in host's ApkInstaller: tells whether the built-in plug-ins were handled (no plug-in host here).
package com.pingan.oneplug.anydoor.install;

import android.content.Context;

import com.pingan.oneplug.anydoor.pm.MAPackageManager;

public class ApkInstaller {
    public static boolean isHasInstallBuildApp(Context context) {
        return MAPackageManager.getInstance(context).isBuildinHandled();
    }
}
