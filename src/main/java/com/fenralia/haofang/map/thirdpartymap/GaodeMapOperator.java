package com.fenralia.haofang.map.thirdpartymap;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * describe:高德地图地址跳转
 * 高德导航操作类，坐标为国测局坐标（调用方已转换）
 */
public class GaodeMapOperator extends IMapOperator {
    @Override
    void navigate(Activity activity, NavParamEntity param) {
        if (param == null || param.getToLocation() == null) {
            throw new RuntimeException("参数错误！缺少必要参数,是否传入目标点坐标?");
        }
        // Without a start point Amap starts from the user's own position. t=0 asks for driving.
        StringBuilder url = new StringBuilder("amapuri://route/plan/?");
        if (param.getFromLocation() != null) {
            url.append("slat=").append(param.getFromLocation().getLatitude())
                    .append("&slon=").append(param.getFromLocation().getLongitude())
                    .append("&sname=").append(param.getFromName() == null ? "" : param.getFromName()).append("&");
        }
        url.append("dlat=").append(param.getToLocation().getLatitude())
                .append("&dlon=").append(param.getToLocation().getLongitude())
                .append("&dname=").append(param.getToName() == null ? "" : param.getToName())
                .append("&dev=0&t=0");
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()));
        mapIntent.setPackage("com.autonavi.minimap");
        activity.startActivity(mapIntent);
    }
}
