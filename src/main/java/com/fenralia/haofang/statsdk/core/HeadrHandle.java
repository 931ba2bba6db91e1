package com.fenralia.haofang.statsdk.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.fenralia.haofang.statsdk.constants.StaticsConfig;
import com.fenralia.haofang.statsdk.model.header.AppInfo;
import com.fenralia.haofang.statsdk.model.header.DeviceInfo;
import com.fenralia.haofang.statsdk.model.header.HeaderInfo;
import com.fenralia.haofang.statsdk.model.header.NetworkInfo;
import com.fenralia.haofang.statsdk.util.NetworkUtil;
import com.fenralia.haofang.statsdk.util.StatDeviceUtil;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;
import java.util.Locale;

/**
 * Holds one process-wide header; app, device and network parts are built once and reused, and only
 * the network part is refreshed on later builds.
 */
public class HeadrHandle {

    private static int appId;
    private static String channel;

    private static boolean initialized;

    private static HeaderInfo headerInfo;
    private static AppInfo appInfo;
    private static NetworkInfo networkInfo;
    private static DeviceInfo deviceInfo;

    private static TelephonyManager telephonyManager;

    /**
     * Only the first call stores appid and channel; later calls ignore their arguments and return
     * true.
     */
    protected static boolean init(Context ctx, int appid, String channel) {
        if(headerInfo == null) {
            appId = appid;
            HeadrHandle.channel = channel;
            networkInfo = new NetworkInfo();
            // Java evaluates arguments left to right, so buildDeviceInfo sets telephonyManager
            // before buildNetworkInfo reads it.
            headerInfo = new HeaderInfo(buildAppInfo(ctx), buildDeviceInfo(ctx),
                    buildNetworkInfo(ctx));
            initialized = true;
        }
        return initialized;
    }

    public static boolean isInitialized(){
        return initialized;
    }

    /**
     * Call init first: otherwise the cached AppInfo keeps appId 0 and a null channel, and init
     * reuses it.
     */
    protected static HeaderInfo getHeaderInfo(Context ctx) {
        return headerInfo == null ? new HeaderInfo(buildAppInfo(ctx), buildDeviceInfo(ctx),
                buildNetworkInfo(ctx)) : headerInfo;
    }

    /**
     * If the package lookup throws, an AppInfo with no fields set is still cached and returned
     * from then on.
     */
    private static AppInfo buildAppInfo(Context context) {
        if (appInfo != null)
            return appInfo;
        appInfo = new AppInfo();
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            appInfo.setApp_id(String.valueOf(appId));
            if (packageInfo != null) {
                appInfo.setApp_version(packageInfo.versionName);
            }
            appInfo.setApp_id(String.valueOf(appId));
            appInfo.setChannel(channel);
            appInfo.setSdk_version(StatDeviceUtil.getStatSdkVersion());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appInfo;
    }

    private static DeviceInfo buildDeviceInfo(Context context) {
        if (deviceInfo != null) {
            return deviceInfo;
        }
        deviceInfo = new DeviceInfo();

        // "-100" marks an unavailable id, as for android id below.
        deviceInfo.setTd_device_id(TCAgent.getDeviceId(context) != null ? TCAgent.getDeviceId(context): "-100");

        // An empty value or the literal "null" triggers a reload from the "_dna" preferences; a
        // missing key stores "null" again.
        if (TextUtils.isEmpty(StaticsConfig.deviceId) || TextUtils.equals(StaticsConfig.deviceId, "null")) {
            SharedPreferences preferences = context.getSharedPreferences(context.getPackageName() + "_dna",
                    Context.MODE_PRIVATE);
            StaticsConfig.deviceId = preferences.getString("device_id", "null");
        }
        deviceInfo.setSm_device_id(StaticsConfig.deviceId);

        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            deviceInfo.setDevice_id(telephonyManager.getDeviceId());
            deviceInfo.setImei(telephonyManager.getDeviceId());
        }

        // The android id fills IMEI and device id only when the telephony values are empty.
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            deviceInfo.setAndroid_id(id);
            if (TextUtils.isEmpty(deviceInfo.getImei())) {
                deviceInfo.setImei(id);
            }
            if (TextUtils.isEmpty(deviceInfo.getDevice_id())) {
                deviceInfo.setDevice_id(id);
            }
        } catch (Exception e) {
            deviceInfo.setAndroid_id("-100");
        }
        deviceInfo.setMac(StatDeviceUtil.getWifiMacAddress(context));
        deviceInfo.setModel("Android-" + Build.MODEL);
        deviceInfo.setOs("Android");
        deviceInfo.setOs_version(Build.VERSION.RELEASE);
        if (TextUtils.isEmpty(deviceInfo.getDevice_id())) {
            deviceInfo.setDevice_id(deviceInfo.getMac());
        }
        // Fall back from device id to android id to MAC address
        String openId = deviceInfo.getDevice_id();
        if (openId == null || openId.trim().length() == 0) {
            openId = deviceInfo.getAndroid_id();
        }
        if (openId == null || openId.trim().length() == 0) {
            openId = deviceInfo.getMac();
        }
        deviceInfo.setOpenudid(openId);
        deviceInfo.setResolution(StatDeviceUtil.getScreenWidth(context) + "*"
                + StatDeviceUtil.getScreenHeight(context));
        deviceInfo.setDensity(String.valueOf(StatDeviceUtil.getDensity(context)));
        deviceInfo.setLocale(Locale.getDefault().getLanguage());

        return deviceInfo;
    }

    /**
     * Not cached: IP, Wi-Fi flag and location are refetched on every call into the same
     * NetworkInfo object. Carrier and coordinates keep earlier values when unavailable now.
     */
    protected static NetworkInfo buildNetworkInfo(Context ctx) {
        if(networkInfo == null) {
            networkInfo = new NetworkInfo();
        }
        networkInfo.setIp_addr(NetworkUtil.getIpAddress());
        networkInfo.setWifi_ind(NetworkUtil.isWifi(ctx));
        // 5 == TelephonyManager.SIM_STATE_READY
        if (telephonyManager.getSimState() == 5) {
            networkInfo.setCarrier(telephonyManager.getSimOperatorName());
        }
        Location location = getLastLocation(ctx);
        if(location != null){
            networkInfo.setLatitude(String.valueOf(location.getLatitude()));
            networkInfo.setLongitude(String.valueOf(location.getLongitude()));
        }
        return networkInfo;
    }

    private static Location getLastLocation(Context ctx) {
        LocationManager locationManager = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = locationManager.getProviders(true);
        String locationProvider;
        // getProviders(true) lists only enabled providers; if neither is enabled, GPS is still
        // asked and may give null.
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            locationProvider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else {
            locationProvider = LocationManager.GPS_PROVIDER;
        }
        return locationManager.getLastKnownLocation(locationProvider);
    }

}
