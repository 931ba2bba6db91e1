// Stand-in for the any-door SDK's PluginAdInfo: one plugin advertisement (no real SDK here).
package com.pingan.belvorix.module.pluginad.model;

public class PluginAdInfo {
    private String adCode;
    private String context;
    private String[] imgUrl;
    private String location;
    private String pluginId;
    private String position;
    private String targetPluginId;
    private String type;
    private String[] url;
    private String userState;

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String[] getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String[] imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPluginId() {
        return pluginId;
    }

    public void setPluginId(String pluginId) {
        this.pluginId = pluginId;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getTargetPluginId() {
        return targetPluginId;
    }

    public void setTargetPluginId(String targetPluginId) {
        this.targetPluginId = targetPluginId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String[] getUrl() {
        return url;
    }

    public void setUrl(String[] url) {
        this.url = url;
    }

    public String getUserState() {
        return userState;
    }

    public void setUserState(String userState) {
        this.userState = userState;
    }
}
