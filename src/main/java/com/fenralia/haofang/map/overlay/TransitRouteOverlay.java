/*
 * Draws a Baidu public transport route. setRouteLine stores the route, and buildOptions turns it
 * into start and end markers plus one polyline per step, coloring walking steps green and other
 * steps blue unless getLineColor returns a nonzero color. The start and end markers carry a
 * marker_click code of 1 or 2 in their extra info. onMarkerClick finds the tapped marker among
 * this overlay's overlays and dispatches on that code to onStartClick, onEndClick or onStepClick,
 * hooks that subclasses may override.
 */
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
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRouteLine.TransitStep;
import com.baidu.mapapi.search.route.TransitRouteLine.TransitStep.TransitRouteStepType;
import com.fenralia.haofang.R;

import java.util.ArrayList;
import java.util.List;

public class TransitRouteOverlay extends BaseOverlay {

    /**
     * Null until setRouteLine is called; until then buildOptions returns null.
     */
    private TransitRouteLine routeLine = null;

    public TransitRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    @Override
    public final List<OverlayOptions> buildOptions() {
        if (routeLine == null) {
            return null;
        }
        List<OverlayOptions> list = new ArrayList<>();
        // 1.生成各节点的索引信息，节点不添加标注
        if (routeLine.getAllStep() != null && routeLine.getAllStep().size() > 0) {

            for (TransitStep step : routeLine.getAllStep()) {
                Bundle extraInfo = new Bundle();
                extraInfo.putInt("index", routeLine.getAllStep().indexOf(step));
            }
        }

        // 2.添加起点标注和终点标注
        if (routeLine.getStarting() != null) {
            Bundle extraInfo = new Bundle();
            // Code 1 marks the start marker; onMarkerClick reads it back to call onStartClick.
            extraInfo.putInt("marker_click", 1);
            // zIndex 10 keeps the start marker above the route lines at zIndex 0; the asset icon
            // is used only when getStartIcon returns null, which an override could do.
            MarkerOptions markerOptions = new MarkerOptions().position(routeLine.getStarting().getLocation())
                    .icon(getStartIcon() != null ? getStartIcon() : BitmapDescriptorFactory.fromAssetWithDpi("Icon_start.png")).zIndex(10).extraInfo(extraInfo);
            list.add(markerOptions);
        }

        if (routeLine.getTerminal() != null) {
            Bundle extraInfo = new Bundle();
            // Code 2 marks the end marker, which onMarkerClick sends to onEndClick; the same icon
            // fallback and zIndex apply as for the start.
            extraInfo.putInt("marker_click", 2);
            MarkerOptions markerOptions = new MarkerOptions().position(routeLine.getTerminal().getLocation())
                    .icon(getEndIcon() != null ? getEndIcon() : BitmapDescriptorFactory.fromAssetWithDpi("Icon_end.png")).zIndex(10).extraInfo(extraInfo);
            list.add(markerOptions);
        }

        // 3.添加路线
        if (routeLine.getAllStep() != null && routeLine.getAllStep().size() > 0) {
            for (TransitStep step : routeLine.getAllStep()) {
                // A step without way points adds no line but does not end the loop.
                if (step.getWayPoints() == null) {
                    continue;
                }
                int color = 0;
                //步行路线与非步行路线使用不同颜色
                if (step.getStepType() != TransitRouteStepType.WAKLING) {
                    // A nonzero getLineColor replaces both defaults, so walking and transit steps
                    // then share one color; alpha 178 of 255 draws the default lines at about 70%
                    // opacity.
                    color = getLineColor() != 0 ? getLineColor() : Color.argb(178, 0, 78, 255);
                } else {
                    color = getLineColor() != 0 ? getLineColor() : Color.argb(178, 88, 208, 0);
                }
                //绘制路线
                OverlayOptions lineOptions = new PolylineOptions().points(step.getWayPoints())
                        .width(10).color(color).zIndex(0);
                list.add(lineOptions);
            }
        }
        return list;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }

    public void setRouteLine(TransitRouteLine routeLine) {
        this.routeLine = routeLine;
    }

    /**
     * Zero means no custom color, so transparent black, whose value is also 0, cannot be chosen as
     * a line color.
     */
    public int getLineColor() {
        return 0;
    }

    /**
     * 自定义起点图标
     */
    public BitmapDescriptor getStartIcon() {
        // This returns a drawable, so the asset fallback in buildOptions is reached only if a
        // subclass returns null.
        return BitmapDescriptorFactory.fromResource(R.drawable.map_start);
    }

    /**
     * 自定义终点图标
     */
    public BitmapDescriptor getEndIcon() {
        return BitmapDescriptorFactory.fromResource(R.drawable.map_end);
    }

    /**
     * 自定义起点点击事件
     */
    public void onStartClick() {
    }

    /**
     * 自定义终点点击事件
     */
    public void onEndClick() {
    }

    /**
     * 节点点击事件，参数为节点索引
     *
     * @param index 节点索引
     */
    public boolean onStepClick(int index) {
        TransitStep transitStep;
        if (routeLine.getAllStep() != null) {
            transitStep = routeLine.getAllStep().get(index);
        }
        return false;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        // Every overlay equal to the tapped marker is dispatched, and matching markers without
        // extra info are skipped.
        for (Overlay mMarker : getOverlays()) {
            if (mMarker instanceof Marker && mMarker.equals(marker)) {
                if (marker.getExtraInfo() == null)
                    continue;
                // getInt falls back to -1, so a matching marker with extra info but no
                // marker_click code goes to onStepClick with its stored index.
                if (marker.getExtraInfo().getInt("marker_click", -1) == 1) {
                    onStartClick();
                } else if (marker.getExtraInfo().getInt("marker_click", -1) == 2) {
                    onEndClick();
                } else
                    onStepClick(marker.getExtraInfo().getInt("index"));
            }
        }
        // True is returned whether or not any overlay matched, so every tap reaching this handler
        // is reported as handled.
        return true;
    }

}
