// Stand-in for the one-plug APK plug-in host's TargetActivator: no plug-in host here, so no target ever loads and the callback is not called (no plug-in host here).
package com.pingan.oneplug.anydoor.api;

import android.content.Context;

public class TargetActivator {
    public static void loadTarget(Context context, String packageName, ITargetLoadedCallBack callBack) {
    }

    public static void loadTarget(Context context, String packageName, String apkPath, ITargetLoadedCallBack callBack) {
    }
}
