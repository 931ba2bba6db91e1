/*
 * Carries the SDK's configuration (app ids, device id, environment flag, logging flag, callback
 * URI, display resources) and forwards analytics events. setTalkingData adds device, app and
 * version fields to each event map and hands it to talkingDataCallback. It reads the host app's
 * version name by reflection, so no Context has to be stored.
 */
package com.pingan.anydoor.yztlogin.sdk.model;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.pingan.yztlogin.library.hflog.YLog;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * sdk相关属性
 */
public class YztLoginSdkBean {

    /**
     * authAppId is not set by any constructor, only by setAuthAppId.
     */
    public String authAppId;
    public String appId;
    public String mamcAppId;
    public String deviceId;
    public boolean isPrd;
    public boolean isOpenLog;
    public String uriCallback;
    public String hdUrl;
    public String hdTitle;
    public Drawable drawable;


    public YztLoginSdkBean() {
    }

    public YztLoginSdkBean(String appId, String uriCallback) {
        this.appId = appId;
        this.uriCallback = uriCallback;
    }


    public YztLoginSdkBean(String appId, String mamcAppId, String deviceId, boolean isPrd, String uriCallback, boolean isOpenLog, Drawable drawable) {
        this.isPrd = isPrd;
        this.appId = appId;
        this.deviceId = deviceId;
        this.uriCallback = uriCallback;
        this.isOpenLog = isOpenLog;
        this.mamcAppId = mamcAppId;
        this.drawable = drawable;
    }

    public void setAuthAppId(String authAppId) {
        this.authAppId = authAppId;
    }

    /**
     * True when appId is null or empty; appId is the only field this check looks at.
     */
    public boolean isErrorData() {
        return TextUtils.isEmpty(appId);
    }

    /**
     * Returns the same strings as YZTUrlManager.EVN_PRD and EVN_STG, chosen by isPrd.
     */
    public String getEnv() {
        return isPrd ? "prd" : "stg";
    }


    /**
     * While this is null, setTalkingData returns at once and no event leaves the bean.
     */
    public TalkingDataCallback talkingDataCallback;

    public void setTalkingData(String eventId, String eventLabel, Map<String, String> maps) {
        if (talkingDataCallback == null) {
            return;
        }
        if (maps == null) {
            maps = new HashMap();
        }
        // Writes into the caller's map, so a map passed in comes back holding these keys too, and
        // any same-named keys it had are overwritten.
        maps.put("DeviceId", deviceId);
        maps.put("AppId", appId);
        maps.put("Version", "1.0.2.5");
        String version = getAppVersionName();
        maps.put("AppVersion", version);
        talkingDataCallback.talkingData(eventId, eventLabel, maps);
    }

    /**
     * Gets the current Application by reflection on android.app.ActivityThread.currentApplication,
     * then reads its own package's versionName. Any failure in reflection, the cast or the lookup
     * is printed and leaves the empty string.
     */
    private String getAppVersionName() {
        String appVersionName = "";
        // 当前应用的版本名称
        try {
            Class<?> activityThreadClazz = Class.forName("android.app.ActivityThread");
            Method method = activityThreadClazz.getMethod("currentApplication");
            Application application = (Application) method.invoke(null, (Object[]) null);
            PackageManager packageManager = application.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(application.getPackageName(), 0);
            appVersionName = packageInfo.versionName;
            YLog.debug("appVersionName:" + appVersionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appVersionName;
    }

    public interface TalkingDataCallback {
        void talkingData(String eventId, String eventLabel, Map<String, String> maps);
    }

}
