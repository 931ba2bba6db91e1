package com.fenralia.haofang.business.map.overlayutil;

import android.graphics.Color;
import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.fenralia.haofang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于显示一条Driving路线：起点、终点、各节点标注和路段折线
 */
public class DrivingRouteOverlay extends OverlayManager {

    private DrivingRouteLine routeLine = null;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(DrivingRouteLine line) {
        this.routeLine = line;
    }

    @Override
    public final List<OverlayOptions> getOverlayOptions() {
        if (routeLine == null) {
            return null;
        }
        List<OverlayOptions> overlayList = new ArrayList<>();
        List<DrivingRouteLine.DrivingStep> steps = routeLine.getAllStep();
        // 节点标注，extraInfo 中 index 为节点索引
        if (steps != null) {
            for (int i = 0; i < steps.size(); i++) {
                DrivingRouteLine.DrivingStep step = steps.get(i);
                if (step.getWayPoints() == null || step.getWayPoints().isEmpty()) {
                    continue;
                }
                Bundle b = new Bundle();
                b.putInt("index", i);
                overlayList.add(new MarkerOptions().position(step.getWayPoints().get(0))
                        .anchor(0.5f, 0.5f).zIndex(10).extraInfo(b)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_route_node)));
            }
        }
        // 起点、终点
        if (routeLine.getStarting() != null) {
            Bundle b = new Bundle();
            b.putInt("marker_click", 1);
            overlayList.add(new MarkerOptions().position(routeLine.getStarting().getLocation())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_start)).zIndex(10).extraInfo(b));
        }
        if (routeLine.getTerminal() != null) {
            Bundle b = new Bundle();
            b.putInt("marker_click", 2);
            overlayList.add(new MarkerOptions().position(routeLine.getTerminal().getLocation())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_end)).zIndex(10).extraInfo(b));
        }
        // 路段
        if (steps != null) {
            for (DrivingRouteLine.DrivingStep step : steps) {
                if (step.getWayPoints() == null) {
                    continue;
                }
                int color = Color.argb(178, 0, 78, 255);
                overlayList.add(new PolylineOptions().points(step.getWayPoints()).width(10)
                        .color(color).zIndex(0));
            }
        }
        return overlayList;
    }

    /**
     * 节点点击，index 为节点在 getAllStep() 中的索引
     */
    public boolean onRouteNodeClick(int index) {
        return false;
    }

    public void onStartMarkerClick() {
    }

    public void onEndMarkerClick() {
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        if (!getOverlays().contains(marker)) {
            return false;
        }
        if (marker.getExtraInfo() == null) {
            return false;
        }
        // 1 为起点，2 为终点，其余为节点
        int markerClick = marker.getExtraInfo().getInt("marker_click", -1);
        if (markerClick == 1) {
            onStartMarkerClick();
        } else if (markerClick == 2) {
            onEndMarkerClick();
        } else {
            return onRouteNodeClick(marker.getExtraInfo().getInt("index"));
        }
        return true;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }
}
