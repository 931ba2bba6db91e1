// Stand-in for the one-plug APK plug-in host's MAPackageManager: no plug-in host here, so no plug-in apk is installed and every install fails (no plug-in host here).
package com.pingan.oneplug.anydoor.pm;

import android.content.Context;

import com.pingan.oneplug.anydoor.install.IInstallCallBack;

public class MAPackageManager {
    private static MAPackageManager instance;
    private InstallListener installListener;
    private volatile boolean buildinHandled;

    private MAPackageManager() {
    }

    public static synchronized MAPackageManager getInstance(Context context) {
        if (instance == null) {
            instance = new MAPackageManager();
        }
        return instance;
    }

    public void setInstallListener(InstallListener listener) {
        this.installListener = listener;
    }

    /** Nothing to install: the listener is told at once that installing finished. */
    public void installBuildinApps() {
        buildinHandled = true;
        if (installListener != null) {
            installListener.installFinish();
        }
    }

    public boolean isBuildinHandled() {
        return buildinHandled;
    }

    public void installBuildinApk(String apkName, IInstallCallBack callBack) {
        if (callBack != null) {
            callBack.onPackageInstallFail(apkName, "no plug-in host");
        }
    }

    public void installApkFile(String path, IInstallCallBack callBack) {
        if (callBack != null) {
            callBack.onPackageInstallFail(path, "no plug-in host");
        }
    }

    public interface InstallListener {
        void installFinish();
    }
}
