package com.fenralia.haofang.newbusiness.main.view;

import com.baidu.mapapi.map.MapView;

/**
 * Holders only store it through setMapViewRegister. The host list forwards its onResume and onPause
 * to every MapView registered here.
 */
public interface MapViewRegister {

    void registerMapView(MapView mapView);

    void removeMapView(MapView mapView);
}
