package com.fenralia.haofang.map.thirdpartymap;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * describe:百度地图地址跳转
 * 百度导航操作类，坐标为国测局坐标（调用方已转换）
 */
public class BaiduMapOperator extends IMapOperator {
    @Override
    void navigate(Activity activity, NavParamEntity param) {
        if (param == null || param.getToLocation() == null) {
            throw new RuntimeException("参数错误！缺少必要参数,是否传入目标点坐标?");
        }
        // Without a start point Baidu Map starts from the user's own position.
        StringBuilder url = new StringBuilder("baidumap://map/direction?");
        if (param.getFromLocation() != null) {
            url.append("origin=name:").append(param.getFromName() == null ? "" : param.getFromName())
                    .append("|latlng:").append(param.getFromLocation().getLatitude())
                    .append(",").append(param.getFromLocation().getLongitude()).append("&");
        }
        url.append("destination=name:").append(param.getToName() == null ? "" : param.getToName())
                .append("|latlng:").append(param.getToLocation().getLatitude())
                .append(",").append(param.getToLocation().getLongitude())
                .append("&coord_type=gcj02&mode=driving");
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()));
        mapIntent.setPackage("com.baidu.BaiduMap");
        activity.startActivity(mapIntent);
    }
}
