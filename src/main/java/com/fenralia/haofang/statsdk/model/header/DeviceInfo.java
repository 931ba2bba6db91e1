package com.fenralia.haofang.statsdk.model.header;

/**
 * 上报头中的设备信息
 */
public class DeviceInfo {

    private String td_device_id;
    private String sm_device_id;
    private String device_id;
    private String imei;
    private String android_id;
    private String mac;
    private String model;
    private String os;
    private String os_version;
    private String openudid;
    private String resolution;
    private String density;
    private String locale;

    public String getTd_device_id() {
        return td_device_id;
    }

    public void setTd_device_id(String td_device_id) {
        this.td_device_id = td_device_id;
    }

    public String getSm_device_id() {
        return sm_device_id;
    }

    public void setSm_device_id(String sm_device_id) {
        this.sm_device_id = sm_device_id;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getAndroid_id() {
        return android_id;
    }

    public void setAndroid_id(String android_id) {
        this.android_id = android_id;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getOs_version() {
        return os_version;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public String getOpenudid() {
        return openudid;
    }

    public void setOpenudid(String openudid) {
        this.openudid = openudid;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getDensity() {
        return density;
    }

    public void setDensity(String density) {
        this.density = density;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }
}
