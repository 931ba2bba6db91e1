package com.fenralia.haofang.business.map.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理一组覆盖物：子类给出覆盖物选项，addToMap 添加到地图，removeFromMap 移除，zoomToSpan 缩放到能显示全部标注
 */
public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener, BaiduMap.OnPolylineClickListener {

    BaiduMap baiduMap = null;
    private List<OverlayOptions> overlayOptionList = null;
    List<Overlay> overlayList = null;

    public OverlayManager(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
        if (overlayOptionList == null) {
            overlayOptionList = new ArrayList<>();
        }
        if (overlayList == null) {
            overlayList = new ArrayList<>();
        }
    }

    /**
     * 要添加到地图的覆盖物选项
     */
    public abstract List<OverlayOptions> getOverlayOptions();

    /**
     * 先移除已添加的覆盖物，再添加 getOverlayOptions 给出的全部覆盖物
     */
    public final void addToMap() {
        if (baiduMap == null) {
            return;
        }
        removeFromMap();
        List<OverlayOptions> overlayOptions = getOverlayOptions();
        if (overlayOptions != null) {
            overlayOptionList.addAll(overlayOptions);
        }
        for (OverlayOptions option : overlayOptionList) {
            Overlay overlay = baiduMap.addOverlay(option);
            if (overlay != null) {
                overlayList.add(overlay);
            }
        }
    }

    public final void removeFromMap() {
        if (baiduMap == null) {
            return;
        }
        for (Overlay marker : overlayList) {
            marker.remove();
        }
        overlayOptionList.clear();
        overlayList.clear();
    }

    public List<Overlay> getOverlays() {
        return overlayList;
    }

    /**
     * 缩放地图，使所有标注都在视野内
     */
    public void zoomToSpan() {
        if (baiduMap == null) {
            return;
        }
        if (overlayList.size() > 0) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (Overlay overlay : overlayList) {
                if (overlay instanceof Marker) {
                    builder.include(((Marker) overlay).getPosition());
                }
            }
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
        }
    }
}
