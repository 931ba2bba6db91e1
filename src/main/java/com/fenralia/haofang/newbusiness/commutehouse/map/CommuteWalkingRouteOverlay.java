/*
 * Styles the walking route overlay: the line takes the theme foreground color, and the route_start
 * and route_end drawables mark where the route begins and ends.
 */
package com.fenralia.haofang.newbusiness.commutehouse.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.fenralia.haofang.App;
import com.fenralia.haofang.R;
import com.fenralia.haofang.map.overlay.WalkingRouteOverlay;

public class CommuteWalkingRouteOverlay extends WalkingRouteOverlay {

    public CommuteWalkingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    @Override
    public int getLineColor() {
        // Read from the application context each time, so the overlay holds no activity reference.
        return App.getAppContext().getResources().getColor(R.color.hfstd_color_theme_foreground);
    }

    @Override
    public BitmapDescriptor getStartIcon() {
        return BitmapDescriptorFactory.fromResource(R.drawable.route_start);
    }

    @Override
    public BitmapDescriptor getEndIcon() {
        return BitmapDescriptorFactory.fromResource(R.drawable.route_end);
    }
}
