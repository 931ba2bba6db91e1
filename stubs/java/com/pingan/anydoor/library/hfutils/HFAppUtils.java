// Stand-in for the any-door SDK's HFAppUtils: asks the package manager whether a package is installed (no real SDK here).
package com.pingan.anydoor.library.hfutils;

import android.content.Context;
import android.content.pm.PackageManager;

public class HFAppUtils {
    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
