/*
 * Builds Baidu map markers for a list of ListEntity items and handles taps on them.
 * getOverlayOptions turns each entity that has coordinates into a marker. Its icon is rendered
 * from a community view when zoomStatusType is 2 and from a region/sector view otherwise, and the
 * marker carries its index, level and entity in an extra-info bundle. onMarkerClick reads that
 * bundle back and forwards region-level taps to the listener. For community taps it moves the
 * highlighted icon from the previous selection to the tapped marker before notifying the listener;
 * selectedId and selectedMarker together track that selection.
 */
package com.fenralia.haofang.map.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.fenralia.haofang.business.map.overlayutil.OverlayManager;
import com.fenralia.haofang.map.model.bean.ListEntity;
import com.fenralia.haofang.map.overlay.MapCommunityOverly;
import com.fenralia.haofang.map.overlay.MapRegionSectorOverly;

import java.util.ArrayList;
import java.util.List;

public class MapMarkerOverly extends OverlayManager {

    /**
     * 小区数据实体集合
     */
    private List<ListEntity> entities;

    /**
     * 级别判断
     * <p/>
     * 2——小区
     * 0——区
     * 1——板块
     */
    private int zoomStatusType;

    /**
     * 数据显示形式，0 时小区只显示名称
     */
    private int displayMode;

    /**
     * 选中id（地图内）
     */
    private int selectedId;

    /**
     * Used to build the marker views, both when creating options and when redrawing icons.
     */
    private Context context;

    /**
     * Last community marker tapped; null until the first level 2 tap.
     */
    private Marker selectedMarker;

    /**
     * May be null; taps are then still reported as handled, but nobody is notified.
     */
    private MyOnMarkerClickListener clickListener;

    /**
     * Gives the base no map and leaves every field unset.
     */
    protected MapMarkerOverly() {
        super(null);
    }

    public MapMarkerOverly(BaiduMap baiduMap, Context context, List<ListEntity> entities, int zoomStatusType,
                           int displayMode, int selectedId, MyOnMarkerClickListener clickListener) {
        super(baiduMap);
        this.context = context;
        this.entities = entities;
        this.zoomStatusType = zoomStatusType;
        this.displayMode = displayMode;
        this.selectedId = selectedId;
        this.clickListener = clickListener;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {

        List<OverlayOptions> options = new ArrayList<>();

        for (int i = 0; i < entities.size(); i++) {

            ListEntity entity = entities.get(i);

            // Entities missing either coordinate get no marker, and their index is skipped rather
            // than renumbered, so the indexes in the bundles can have gaps.
            if (TextUtils.isEmpty(entity.getLat()) || TextUtils.isEmpty(entity.getLng()))
                continue;

            // Level 2 draws a community label; levels 0 and 1, and any other value, draw a
            // region/sector view.
            if (zoomStatusType == 2) {

                MapCommunityOverly view = new MapCommunityOverly(context);
                // displayMode 0 shows only the name; any other value adds the count.
                if (displayMode == 0) {
                    view.setData(entity.getName());
                } else {
                    view.setData(entity.getName(), entity.getCount());
                }
                // selectedId 0 means no preselection, so an entity with id 0 can never start
                // highlighted.
                if (selectedId != 0 && entity.getId() == selectedId) {
                    view.setSelected(true);
                } else {
                    view.setSelected(false);
                }
                addOverlay(options, view, entity, i);
            } else {

                MapRegionSectorOverly view = new MapRegionSectorOverly(context);
                view.setData(entity.getName(), entity.getCount(), displayMode);
                addOverlay(options, view, entity, i);
            }
        }
        return options;
    }

    private void addOverlay(List<OverlayOptions> overlayOptions, View view, ListEntity listBean, int i) {
        // A non-numeric coordinate makes parseDouble throw outside the try, so the exception
        // leaves getOverlayOptions instead of skipping one entity.
        LatLng latLng = new LatLng(Double.parseDouble(listBean.getLat()),
                Double.parseDouble(listBean.getLng()));

        Bundle bundle = new Bundle();
        // zoomStatusType and bean are read back by these exact keys in onMarkerClick and
        // updateMarkerIcon.
        bundle.putInt("index", i);
        bundle.putInt("zoomStatusType", zoomStatusType);
        bundle.putParcelable("bean", listBean);
        // If rendering the view to a bitmap throws, that entity is logged and left without a
        // marker while the loop continues.
        try {
            BitmapDescriptor descriptor =
                    BitmapDescriptorFactory.fromView(view);
            MarkerOptions markerOptions = new MarkerOptions()
                    .icon(descriptor)
                    .extraInfo(bundle)
                    .position(latLng);

            overlayOptions.add(markerOptions);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {

        boolean isValid;
        // Taps on markers this manager did not add return false, so they are not treated as
        // handled here.
        if (!getOverlays().contains(marker))
            return false;

        // A marker without extra info counts as not handled; with extra info the tap counts as
        // handled, even when no listener is set.
        if (marker.getExtraInfo() != null) {
            isValid = true;
            // The level comes from the marker's bundle rather than the field, so it is the level
            // at which the marker was built.
            int zoomStatusType = marker.getExtraInfo().getInt("zoomStatusType");
            ListEntity bean = marker.getExtraInfo().getParcelable("bean");

            if (clickListener != null) {
                switch (zoomStatusType) {
                    case 0:
                    case 1:
                        //不需要特殊处理
                        clickListener.onRegionClick(zoomStatusType, bean);
                        break;
                    case 2:

                        //还原之前点击小区的大头针
                        if (selectedId != 0) {
                            List<Overlay> list = getOverlays();
                            for (Overlay overlay : list) {
                                ListEntity pointBean = (ListEntity) overlay.getExtraInfo().getParcelable("bean");
                                if (pointBean.getId() == selectedId) {
                                    updateMarkerIcon((Marker) overlay, pointBean, 0);
                                }
                            }
                            //置0
                            selectedId = 0;
                        }
                        // Passing null makes updateMarkerIcon read the entity from the marker's
                        // bundle. If the same marker is tapped again, it is first cleared here and
                        // then reselected below.
                        if (selectedMarker != null) {
                            updateMarkerIcon(selectedMarker, null, 0);
                        }

                        // Example: tap A, then B; A is redrawn unselected above, while B is stored
                        // here and drawn selected.
                        selectedMarker = marker;
                        updateMarkerIcon(marker, bean, 1);

                        //小区点击
                        clickListener.onCommunityClick(zoomStatusType, bean);
                        break;
                }
            }
        } else {
            isValid = false;
        }
        return isValid;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        // Polyline taps are never handled by this manager.
        return false;
    }

    /**
     * Always renders a community view, so it fits level 2 markers; status 1 selects, 0 deselects,
     * and any other value leaves the view's default state.
     */
    private void updateMarkerIcon(Marker marker, ListEntity entity, int status) {
        if (marker == null)
            return;

        if (entity == null) {
            // Falls back to the marker's own bean when the caller passes none.
            entity = marker.getExtraInfo().getParcelable("bean");
        }

        // The current icon bitmap is released before its replacement is rendered.
        marker.getIcon().recycle();

        View view = new MapCommunityOverly(context);

        if (displayMode == 0) {
            ((MapCommunityOverly) view).setData(entity.getName());
        } else {
            ((MapCommunityOverly) view).setData(entity.getName(), entity.getCount());
        }

        if (status == 1) {
            ((MapCommunityOverly) view).setSelected(true);
        } else if (status == 0) {
            ((MapCommunityOverly) view).setSelected(false);
        }

        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(view);
        if (descriptor != null)
            marker.setIcon(descriptor);
    }

    /**
     * onRegionClick receives taps at levels 0 and 1, and onCommunityClick taps at level 2, each
     * with the tapped marker's entity.
     */
    public interface MyOnMarkerClickListener {

        void onRegionClick(int zoomType, ListEntity bean);

        void onCommunityClick(int zoomType, ListEntity bean);
    }
}
