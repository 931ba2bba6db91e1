// Stand-in for the any-door SDK's TuchaoInfo: one feedback buoy (no real SDK here).
package com.pingan.belvorix.module.pluginad.model;

public class TuchaoInfo {
    private String appId;
    private String appName;
    private String buoyId;
    private String buoyName;
    private String createDate;
    private String iconImg;
    private String pluginId;
    private String pluginName;
    private String pluginPath;
    private String spitslotId;
    private String type;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getBuoyId() {
        return buoyId;
    }

    public void setBuoyId(String buoyId) {
        this.buoyId = buoyId;
    }

    public String getBuoyName() {
        return buoyName;
    }

    public void setBuoyName(String buoyName) {
        this.buoyName = buoyName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getIconImg() {
        return iconImg;
    }

    public void setIconImg(String iconImg) {
        this.iconImg = iconImg;
    }

    public String getPluginId() {
        return pluginId;
    }

    public void setPluginId(String pluginId) {
        this.pluginId = pluginId;
    }

    public String getPluginName() {
        return pluginName;
    }

    public void setPluginName(String pluginName) {
        this.pluginName = pluginName;
    }

    public String getPluginPath() {
        return pluginPath;
    }

    public void setPluginPath(String pluginPath) {
        this.pluginPath = pluginPath;
    }

    public String getSpitslotId() {
        return spitslotId;
    }

    public void setSpitslotId(String spitslotId) {
        this.spitslotId = spitslotId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
