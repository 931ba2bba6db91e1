/*
 * Places up to ten markers for either a list of housing estates or a Baidu POI search result, and
 * routes taps on those markers back to the item they came from. setHousingData sets the mode flag
 * and the estate list, setPoiResult supplies POI data, and buildOptions reads whichever source the
 * flag selects. Each marker carries its source index and the mode flag in a Bundle, which
 * onMarkerClick reads to call onEstateClick or onPoiClick; both hooks return false unless
 * overridden.
 */
package com.fenralia.haofang.map.overlay;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.PoiResult;
import com.fenralia.haofang.api.entity.pub.HousingEstateBean;

import java.util.ArrayList;
import java.util.List;

public class PoiOverlay extends BaseOverlay {

    private PoiResult poiResult;
    /**
     * Only read while isEstateData is true; it is set together with that flag in setHousingData.
     */
    private ArrayList<HousingEstateBean> housingList;
    /**
     * Every marker in both modes uses this icon; if it is never set, markers are built with a null
     * icon.
     */
    private BitmapDescriptor icon;
    // 是否是小区数据
    private boolean isEstateData;

    public PoiOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    /**
     * 设置poi数据
     *
     * @param result
     */
    public void setPoiResult(PoiResult result) {
        this.poiResult = result;
    }

    @Override
    public List<OverlayOptions> buildOptions() {
        if (isEstateData) {
            if (housingList == null) {
                return null;
            }
            List<OverlayOptions> list = new ArrayList<>();
            // 添加小区标注，最多10个
            int size = 0;
            // The loop stops after ten markers and counts only entries that have coordinates,
            // while i keeps the list position; for example, if entries 0 and 1 lack geo and
            // entries 2 to 11 have it, the markers carry indexes 2 to 11.
            for (int i = 0; i < housingList.size() && size < 10; i++) {
                if (housingList.get(i).getGeo() != null) {
                    ++size;
                    Bundle extraInfo = new Bundle();
                    // The stored index is the position in the source list, not the marker count,
                    // so a click maps straight back to its item.
                    extraInfo.putInt("index", i);
                    extraInfo.putBoolean("isMyXqData", isEstateData);
                    // Latitude and longitude arrive as strings; a value Double.parseDouble cannot
                    // read throws NumberFormatException and aborts the whole build.
                    MarkerOptions markerOptions = new MarkerOptions().icon(getIcon())
                            .extraInfo(extraInfo).position(new LatLng(Double.parseDouble(housingList.get(i).getGeo().getLat()), Double.parseDouble(housingList.get(i).getGeo().getLng())));
                    list.add(markerOptions);
                }
            }
            return list;
        } else {
            // Without POI data, null is returned rather than an empty list.
            if (poiResult == null || poiResult.getAllPoi() == null) {
                return null;
            }
            List<OverlayOptions> list = new ArrayList<>();

            // 添加Poi标注
            int size = 0;
            // The POI branch applies the same rule: at most ten markers, skipping results without
            // a location, each tagged with its original index.
            for (int i = 0; i < poiResult.getAllPoi().size() && size < 10; i++) {
                if (poiResult.getAllPoi().get(i).location != null) {
                    ++size;
                    Bundle extraInfo = new Bundle();
                    extraInfo.putInt("index", i);
                    extraInfo.putBoolean("isMyXqData", isEstateData);
                    MarkerOptions markerOptions = new MarkerOptions().icon(getIcon())
                            .extraInfo(extraInfo).position(poiResult.getAllPoi().get(i).location);
                    list.add(markerOptions);
                }
            }
            return list;
        }
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        // Markers this overlay did not add are left alone and reported as not handled.
        if (!getOverlays().contains(marker)) {
            return false;
        }
        if (marker.getExtraInfo() != null) {
            // The flag written at build time chooses the hook, and the index passed on is the
            // source list position stored in buildOptions.
            if (marker.getExtraInfo().getBoolean("isMyXqData"))
                return onEstateClick(marker.getExtraInfo().getInt("index"));
            else
                return onPoiClick(marker.getExtraInfo().getInt("index"));
        } else {
            return false;
        }
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public PoiResult getPoiResult() {
        return poiResult;
    }

    public ArrayList<HousingEstateBean> getHousingList() {
        return housingList;
    }

    public void setHousingData(ArrayList<HousingEstateBean> housingList, boolean isEstateData) {
        // The flag and the list are set together; passing false switches buildOptions back to the
        // POI result.
        this.isEstateData = isEstateData;
        this.housingList = housingList;
    }

    /**
     * 覆盖物被点击时调用的函数，子类可重写
     *
     * @param i 被点击的poi在
     *          {@link com.baidu.mapapi.search.poi.PoiResult#getAllPoi()} 中的索引
     * @return 更新过返回true
     */
    public boolean onPoiClick(int i) {
        return false;
    }

    /**
     * 小区Marker被点击时调用的函数，子类可以重写
     *
     * @param i 被点击的小区在列表中的索引
     */
    public boolean onEstateClick(int i) {
        return false;
    }
}
