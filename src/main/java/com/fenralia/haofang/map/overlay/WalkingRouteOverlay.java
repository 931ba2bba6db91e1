package com.fenralia.haofang.map.overlay;

import android.graphics.Color;
import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.fenralia.haofang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Walking route: start and end markers plus one line per step, drawn like TransitRouteOverlay.
 */
public class WalkingRouteOverlay extends BaseOverlay {

    private WalkingRouteLine routeLine = null;

    public WalkingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    @Override
    public final List<OverlayOptions> buildOptions() {
        List<OverlayOptions> list = new ArrayList<>();
        if (routeLine == null) {
            return list;
        }
        // 起点标注和终点标注
        if (routeLine.getStarting() != null) {
            Bundle extraInfo = new Bundle();
            extraInfo.putInt("marker_click", 1);
            list.add(new MarkerOptions().position(routeLine.getStarting().getLocation())
                    .icon(getStartIcon()).zIndex(10).extraInfo(extraInfo));
        }
        if (routeLine.getTerminal() != null) {
            Bundle extraInfo = new Bundle();
            extraInfo.putInt("marker_click", 2);
            list.add(new MarkerOptions().position(routeLine.getTerminal().getLocation())
                    .icon(getEndIcon()).zIndex(10).extraInfo(extraInfo));
        }
        // 路线
        if (routeLine.getAllStep() != null) {
            int color = getLineColor() != 0 ? getLineColor() : Color.argb(178, 88, 208, 0);
            for (WalkingRouteLine.WalkingStep step : routeLine.getAllStep()) {
                if (step.getWayPoints() == null) {
                    continue;
                }
                list.add(new PolylineOptions().points(step.getWayPoints()).width(10).color(color).zIndex(0));
            }
        }
        return list;
    }

    public void setData(WalkingRouteLine routeLine) {
        this.routeLine = routeLine;
    }

    /**
     * 0 means no override.
     */
    public int getLineColor() {
        return 0;
    }

    /**
     * 自定义起点图标
     */
    public BitmapDescriptor getStartIcon() {
        return BitmapDescriptorFactory.fromResource(R.drawable.map_start);
    }

    /**
     * 自定义终点图标
     */
    public BitmapDescriptor getEndIcon() {
        return BitmapDescriptorFactory.fromResource(R.drawable.map_end);
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        for (Overlay overlay : getOverlays()) {
            if (overlay.equals(marker)) {
                return true;
            }
        }
        return false;
    }
}
