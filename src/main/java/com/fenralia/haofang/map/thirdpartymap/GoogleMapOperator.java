/*
 * Launches Google Maps in turn-by-turn navigation mode toward the destination held in a
 * NavParamEntity; only the destination coordinates are read, while the start point and names are
 * ignored.
 */
package com.fenralia.haofang.map.thirdpartymap;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/**
 * describe:google地图地址跳转
 * google导航操作类
 */
public class GoogleMapOperator extends IMapOperator{
    @Override
    void navigate(Activity activity, NavParamEntity param) {
        if (param == null || param.getToLocation() == null) {
            throw new RuntimeException("参数错误！缺少必要参数,是否传入目标点坐标?");
        }
        String google_navi_url =
                "google.navigation:q=" + param.getToLocation().getLatitude() + "," + param.getToLocation().getLongitude();
        Log.e("dev", google_navi_url);
        Uri gmmIntentUri = Uri.parse(google_navi_url);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        // Setting the package makes the intent open only Google Maps, instead of any app that can
        // handle the navigation URI.
        mapIntent.setPackage("com.google.android.apps.maps");
        activity.startActivity(mapIntent);
    }
}
