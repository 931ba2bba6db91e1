/*
 * Builds map overlay options for one Baidu bus line search result. setLine stores the context, the
 * line and whether stations are shown, and buildOptions turns that state into one polyline per
 * step and, when enabled, one marker per station. Station markers are bitmaps rendered from
 * MetroStationIcon views. Both click handlers return false, so taps on these lines and markers are
 * not consumed here.
 */
package com.fenralia.haofang.map.overlay;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.search.busline.BusLineResult;
import com.fenralia.haofang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 公交查询覆盖物
 */

public class MetroOverlay extends BaseOverlay {
    /**
     * buildOptions needs this for the line color and for the station views, so setLine must run
     * before options are built.
     */
    private Context context;
    private BusLineResult busLine;
    private boolean showStations = false;

    public MetroOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setLine(Context context, BusLineResult result, boolean showStations) {
        this.context = context;
        this.busLine = result;
        this.showStations = showStations;
    }

    /**
     * 设置是否显示站点标注
     * @param showStations boolean
     */
    public void setShowStations(boolean showStations) {
        // Only buildOptions reads this flag, so a change shows up the next time options are built.
        this.showStations = showStations;
    }

    /**
     * 获取当前是否显示站点标注
     * @return boolean
     */
    public boolean isShowStations() {
        return showStations;
    }

    @Override
    public List<OverlayOptions> buildOptions() {
        if (busLine == null) {
            // Before any line is set, null is returned rather than an empty list.
            return null;
        }

        List<OverlayOptions> list = new ArrayList<>();
        // 1.添加地铁线路
        if (busLine.getSteps() != null && busLine.getSteps().size() > 0) {
            // The color is resolved once, so every step's polyline shares it.
            int color = ContextCompat.getColor(context, R.color.map_subway_quit_text_color);
            for (BusLineResult.BusStep step : busLine.getSteps()) {
                // Steps without way points are skipped rather than drawn as empty lines.
                if (step.getWayPoints() != null) {
                    //绘制路线
                    OverlayOptions lineOptions = new PolylineOptions().points(step.getWayPoints())
                            .width(6).color(color).zIndex(0);
                    list.add(lineOptions);
                }

            }
        }
        // 2.添加地铁站点标注
        if (showStations && busLine.getStations() != null && busLine.getStations().size() > 0) {
            for (BusLineResult.BusStation station : busLine.getStations()) {
                if (station.getLocation() != null) {
                    // A new view is built for each station because each marker bitmap carries a
                    // different title.
                    MetroStationIcon markerView = new MetroStationIcon(context);
                    markerView.setTitle(station.getTitle());
                    BitmapDescriptor bdA = BitmapDescriptorFactory.fromView(markerView);
                    // Anchor 0.2, 1.0 places the station's location on the icon's bottom edge, one
                    // fifth of the width from the left.
                    OverlayOptions stationOption = new MarkerOptions()
                            .position(station.getLocation())
                            .icon(bdA)
                            .perspective(false)
                            .anchor(0.2f, 1.0f)
                            .zIndex(0);
                    list.add(stationOption);
                }
            }
        }
        return list;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

}
