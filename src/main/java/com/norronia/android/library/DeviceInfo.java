package com.norronia.android.library;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;

import com.norronia.android.library.helper.SharedPreferencesHelper;
import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.EncryptUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * 设备与应用信息，init 之后可用；另提供接口签名。
 * 同一信息有两套名字（如 VersionName 与 versionName），取值相同
 */
public class DeviceInfo {

    public static final String NOT_INITIALIZE_ERROR_STRING = "DeviceInfo 未初始化，请先调用 DeviceInfo.init(context)";

    /** 应用名，用于 Referer 和广播 action */
    public static final String AppName = "haofang";
    public static final String appName = AppName;
    /** 广播 action 的前缀 */
    public static final String actionPrefix = "com.fenralia.haofang.";
    public static final String AppType = "android";
    public static final String DEVICE_TYPE = "android";
    /** 已上报激活的标记在偏好设置中的 key */
    public static final String activeFlagKey = "device_active_flag";

    private static final String API_KEY = "YOUR_API_KEY";
    private static final String API_SECRET = "YOUR_API_SECRET";
    private static final int SIGN_FUNC_ID = 100;

    public static Context mOutContext;

    public static String VersionName;
    public static String versionName;
    public static String appVersion;
    public static int VersionCode;
    public static int versionCode;
    /** 渠道，取 manifest meta-data UMENG_CHANNEL */
    public static String AppCHANNEL;
    public static String channel;
    /** 友盟 AppKey，取 manifest meta-data UMENG_APPKEY */
    public static String umeng;
    /** 取 manifest meta-data GIT_VERSION、BUILD_TIME，没有时为空串 */
    public static String gitVersion;
    public static String buildTime;
    /** 签名证书的 MD5 */
    public static String keystoreHash;
    /** 设备标识（ANDROID_ID） */
    public static String DeviceID;
    public static String deviceId;
    public static String UniqueId;
    /** 由设备标识生成的 UUID */
    public static String uuid;
    public static String MAC;
    public static String OSModel;
    public static String model;
    public static String deviceModel;
    public static String OSVersion;
    public static String osVersion;

    public static void init(Context context) {
        mOutContext = context.getApplicationContext();
        PackageManager pm = mOutContext.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(mOutContext.getPackageName(), PackageManager.GET_SIGNATURES);
            VersionName = versionName = appVersion = info.versionName;
            VersionCode = versionCode = info.versionCode;
            keystoreHash = info.signatures != null && info.signatures.length > 0
                    ? signatureMd5(info.signatures[0]) : "";
        } catch (PackageManager.NameNotFoundException e) {
            DevUtil.e("DeviceInfo", e.toString());
        }
        Bundle metaData = null;
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(mOutContext.getPackageName(), PackageManager.GET_META_DATA);
            metaData = appInfo.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            DevUtil.e("DeviceInfo", e.toString());
        }
        AppCHANNEL = channel = metaString(metaData, "UMENG_CHANNEL");
        umeng = metaString(metaData, "UMENG_APPKEY");
        gitVersion = metaString(metaData, "GIT_VERSION");
        buildTime = metaString(metaData, "BUILD_TIME");

        DeviceID = deviceId = UniqueId = DevUtil.getDeviceInfo(mOutContext);
        uuid = UUID.nameUUIDFromBytes(deviceId.getBytes()).toString();
        MAC = getMacAddress(mOutContext);
        OSModel = model = deviceModel = Build.MODEL;
        OSVersion = osVersion = Build.VERSION.RELEASE;
    }

    private static String metaString(Bundle metaData, String key) {
        Object value = metaData == null ? null : metaData.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    private static String signatureMd5(Signature signature) {
        try {
            java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(signature.toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            return "";
        }
    }

    /**
     * 记录已上报激活，之后 activeFlagKey 下有值
     */
    public static void markActivated() {
        SharedPreferencesHelper.getInstance(mOutContext)
                .putString(activeFlagKey, String.valueOf(System.currentTimeMillis()));
    }

    /**
     * WiFi 网卡的 MAC 地址，取不到时为空串
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getMacAddress(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            String mac = info == null ? null : info.getMacAddress();
            return mac == null ? "" : mac;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * 接口序号：接口路径（以 / 开头）的 MD5
     */
    public static String getApiSequence(String path) {
        return EncryptUtils.Md5(path);
    }

    /**
     * 接口签名：参数按 key 排序拼成 "k":"v"，与时间（秒）、接口序号、签名方法号和密钥一起取 MD5
     */
    public static String getSignature(HashMap<String, String> params, String apiSequence, long time) {
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        StringBuilder data = new StringBuilder();
        for (String key : keys) {
            String value = params.get(key);
            if (data.length() > 0) {
                data.append(',');
            }
            data.append('"').append(key).append("\":\"").append(value == null ? "" : value).append('"');
        }
        String plain = String.format("data={%s}&time=%s&apiSequence=%s&signFuncID=%s%s", data, time,
                apiSequence, SIGN_FUNC_ID, API_SECRET);
        return EncryptUtils.Md5(plain);
    }

    /**
     * 带签名参数的接口地址：host + path?time=...&apiKey=...&apiSequence=...&signFuncID=100&signature=...
     */
    public static String buildUrl(HashMap<String, String> params, String host, String path) {
        long time = System.currentTimeMillis() / 1000;
        String apiSequence = getApiSequence("/" + path);
        String signature = getSignature(params, apiSequence, time);
        return host + path + "?time=" + time + "&apiKey=" + API_KEY + "&apiSequence=" + apiSequence
                + "&signFuncID=" + SIGN_FUNC_ID + "&signature=" + signature;
    }
}
