package com.melbetor.android.library.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络信息
 */
public class NetworkUtil {

    /**
     * 本机第一个非回环的 IPv4 地址，没有时返回空串
     */
    public static String getLocalIpAddress() {
        return com.norronia.android.library.util.NetworkUtil.getLocalIpAddress();
    }

    /**
     * 当前连接是否是 WiFi
     */
    public static boolean isWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
