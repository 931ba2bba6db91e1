// Stand-in for the one-plug APK plug-in host's install callback (no plug-in host here).
package com.pingan.oneplug.anydoor.install;

public interface IInstallCallBack {
    void onPacakgeInstalled(String pkgName);

    void onPackageInstallFail(String pkgName, String reason);
}
