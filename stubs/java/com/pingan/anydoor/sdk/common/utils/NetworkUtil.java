// Stand-in for the any-door SDK's NetworkUtil: names the current network type (no real SDK here).
package com.pingan.anydoor.sdk.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
    /**
     * "WIFI", "MOBILE" or another connected type's name; "INVALID" when there is no connection.
     */
    public static String getNetWorkStr(Context context) {
        if (context == null) {
            return "INVALID";
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "INVALID";
        }
        return info.getTypeName().toUpperCase();
    }
}
