/*
 * Styles the cycling route overlay on a Baidu map. The line uses the theme foreground color, and
 * the route_start and route_end drawables mark the two ends.
 */
package com.fenralia.haofang.newbusiness.commutehouse.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.fenralia.haofang.App;
import com.fenralia.haofang.R;
import com.fenralia.haofang.map.overlay.BikingRouteOverlay;

public class CommuteBikingRouteOverlay extends BikingRouteOverlay {

    public CommuteBikingRouteOverlay(BaiduMap map) {
        super(map);
    }

    @Override
    public int getLineColor() {
        // The color is read from the application context each time it is needed, so no activity
        // reference is held.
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
