/*
 * Turns three message codes into presenter and view calls. Code 1 loads markers around a point at
 * a map level, code 2 reacts to a tapped marker, and code 3 clears the business selection and the
 * view's markers. Each load takes the current list parameters from the view.
 */
package com.fenralia.haofang.newbusiness.map.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.fenralia.haofang.api.entity.map.MapData;
import com.fenralia.haofang.map.utils.MapConstant;
import com.fenralia.haofang.map.utils.MapUtils;
import com.fenralia.haofang.newbusiness.map.contract.IMapView;
import com.fenralia.haofang.newbusiness.map.presenter.MapPresenter;

/**
 * 地图回调事件, 处理后返回数据到mapview,并更新地图
 */
public class MapMsgHandler extends Handler implements MapConstant {

    private MapController mapController;
    private MapUtils mapUtils;

    private final IMapView mapView;
    private final MapPresenter presenter;

    public MapMsgHandler(Context context, IMapView mapView, MapPresenter presenter) {
        this.mapUtils = MapUtils.getInstance(context);
        this.mapView = mapView;
        this.presenter = presenter;
    }

    public void setMapController(MapController mapController) {
        this.mapController = mapController;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Code 1 expects obj to be a LatLng and arg1 the map level; any other obj type
                // fails the cast.
                LatLng roundLatLng = (LatLng) msg.obj;
                int mapLevel = msg.arg1;
                presenter.loadMarkers(roundLatLng, mapLevel, mapView.getListParam());

                break;
            case 2:
                Marker marker = (Marker) msg.obj;
                // Markers without extra info are ignored. Otherwise the bundle must hold the item
                // under "item"; a missing "level" reads as 0 and matches no branch.
                Bundle extraInfo = marker.getExtraInfo();
                if (extraInfo != null) {
                    MapData.MapItem itemData = (MapData.MapItem) extraInfo.getParcelable("item");
                    int level = extraInfo.getInt("level");
                    // levels 1 and 2 load the markers below the clicked item, level 3 loads its house list
                    if (level == 1 || level == 2) {
                        presenter.loadChildMarkers(new LatLng(itemData.lat, itemData.lng), level, itemData.id, mapView.getListParam());
                    } else if (level == 3) {
                        // The business id is set before page 1 of the house list is requested.
                        presenter.setBusinessId(itemData.id);
                        presenter.loadHouseList(mapView.getListParam(), 1);
                    }
                }
                break;
            case 3:
                // Resets the business id to null as the view's markers are removed.
                presenter.setBusinessId(null);
                mapView.clearMarkers();
                break;
        }
    }
}
