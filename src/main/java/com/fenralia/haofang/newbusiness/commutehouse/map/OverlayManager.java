/*
 * Forwards Baidu map marker clicks and polyline clicks to optional listeners, so one object can be
 * registered for both kinds of click.
 */
package com.fenralia.haofang.newbusiness.commutehouse.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Polyline;

public class OverlayManager implements BaiduMap.OnMarkerClickListener, BaiduMap.OnPolylineClickListener {

    private BaiduMap.OnMarkerClickListener markerClickListener;
    private BaiduMap.OnPolylineClickListener polylineClickListener;

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returns true only when a listener is set and reports that it handled the marker;
        // otherwise it returns false.
        if (markerClickListener != null && markerClickListener.onMarkerClick(marker)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        // Works the same way for polylines: true only when the listener exists and returns true.
        if (polylineClickListener != null && polylineClickListener.onPolylineClick(polyline)) {
            return true;
        }
        return false;
    }
}
