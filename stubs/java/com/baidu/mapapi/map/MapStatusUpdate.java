// Stand-in for the Baidu map SDK's MapStatusUpdate: a camera change to apply to a map (no real SDK here).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
    private final MapStatus change;
    private final LatLngBounds fitBounds;

    MapStatusUpdate(MapStatus change, LatLngBounds fitBounds) {
        this.change = change;
        this.fitBounds = fitBounds;
    }

    /**
     * The status after this change for a map showing current in a view of width x height pixels.
     * Fitting a box centres it and takes the largest zoom at which it fits; a box without corners
     * changes nothing.
     */
    MapStatus applyTo(MapStatus current, int width, int height) {
        LatLng target = current.target;
        float zoom = current.zoom;
        float overlook = current.overlook;
        if (change != null) {
            if (change.target != null)
                target = change.target;
            if (!Float.isNaN(change.zoom))
                zoom = change.zoom;
            if (!Float.isNaN(change.overlook))
                overlook = change.overlook;
        }
        if (fitBounds != null && fitBounds.northeast != null) {
            target = fitBounds.getCenter();
            double dx = Projection.mercatorX(fitBounds.northeast) - Projection.mercatorX(fitBounds.southwest);
            double dy = Projection.mercatorY(fitBounds.northeast) - Projection.mercatorY(fitBounds.southwest);
            if (width > 0 && height > 0 && (dx > 0 || dy > 0)) {
                double fit = Math.min(dx > 0 ? width / dx : Double.MAX_VALUE, dy > 0 ? height / dy : Double.MAX_VALUE);
                zoom = (float) (18 + Math.log(fit) / Math.log(2));
            } else if (dx == 0 && dy == 0) {
                zoom = BaiduMap.MAX_ZOOM;
            }
        }
        zoom = Math.max(BaiduMap.MIN_ZOOM, Math.min(BaiduMap.MAX_ZOOM, zoom));
        return new MapStatus(target, zoom, overlook, null);
    }
}
