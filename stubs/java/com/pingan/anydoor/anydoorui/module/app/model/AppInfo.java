// Stand-in for the any-door SDK's AppInfo: one app of the left-screen app list (no real SDK here).
package com.pingan.anydoor.anydoorui.module.app.model;

import java.util.List;

public class AppInfo {
    public String appId;
    public String appName;
    public String androidPkg;
    public String androidUrl;
    public String androidIsShow;
    public String appSize;
    public String bgColor;
    public List<String> bgImgs;
    public String description;
    public String displayIndex;
    public String imgId;
    public String picSrc;
    public String updateTime;
    public boolean localExists;
    public String isInstalled;

    public void setDisplayIndex(String displayIndex) {
        this.displayIndex = displayIndex;
    }
}
