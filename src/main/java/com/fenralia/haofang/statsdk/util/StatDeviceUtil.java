/*
 * Static helpers that read device facts through a Context: the Wi-Fi MAC string, the default
 * display's pixel width and height, the resource density, and a constant int version value. No
 * state is kept between calls. Each method looks up the system service or resources it needs each
 * time it is called.
 */
package com.fenralia.haofang.statsdk.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class StatDeviceUtil {
    public static String getWifiMacAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // Gives an empty string instead of calling getMacAddress when no connection info is
        // returned.
        return wifiInfo != null ? wifiInfo.getMacAddress() : "";
    }

    /**
     * get screen width
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        return width;
    }

    /**
     * get screen height
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displaysMetrices = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displaysMetrices);
        int sHeight = displaysMetrices.heightPixels;
        return sHeight;
    }

    /**
     * get screen density
     */
    public static float getDensity(Context context) {
        // Density is read from the resource display metrics, not from the WindowManager display
        // that width and height use.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.density;
    }
    public static int getStatSdkVersion() {
        return 265;
    }
}
