/*
 * Maps three supported map-app package names to display names and IMapOperator classes, and checks
 * whether a package is installed. ThirdPartyMapManager uses the install check to filter its
 * candidates, then getMapName to label each entry and getMapOperatorClass to choose which operator
 * to instantiate. A null, empty or unknown package name yields an empty display name and a null
 * class.
 */
package com.fenralia.haofang.map.thirdpartymap;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import java.util.List;

public class OtherMapUtil {

    public static boolean isPackageInstalled(Context context, String packageName) {
        // Flag 0 requests only basic package info, and each call scans every installed package in
        // turn.
        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String getMapName(String packageName) {
        String appname = "";
        if (!TextUtils.isEmpty(packageName)) {
            if ("com.baidu.BaiduMap".equals(packageName)) {
                appname = "百度地图";
            } else if ("com.autonavi.minimap".equals(packageName)) {
                appname = "高德地图";
            } else if("com.google.android.apps.maps".equals(packageName)){
                appname = "Google Map地图";
            }
        }
        return appname;
    }

    /**
     * The returned raw Class is passed to MapOperatorFactory.create, so it should only be called
     * with one of the three known package names.
     */
    public static Class getMapOperatorClass(String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            if ("com.baidu.BaiduMap".equals(packageName)) {
                return BaiduMapOperator.class;
            } else if ("com.autonavi.minimap".equals(packageName)) {
                return GaodeMapOperator.class;
            } else if("com.google.android.apps.maps".equals(packageName)){
                return GoogleMapOperator.class;
            }
        }
        return null;
    }

}
