// Stand-in for the any-door SDK's plugin-ad AppInfo: a package name and whether it is installed (no real SDK here).
package com.pingan.anydoor.hybird.model.pluginad;

public class AppInfo {
    public String packageName;
    public String isInstall;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getIsInstall() {
        return isInstall;
    }

    public void setIsInstall(String isInstall) {
        this.isInstall = isInstall;
    }
}
