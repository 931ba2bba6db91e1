// Stand-in for the Baidu map SDK's Projection: spherical Mercator between map points and the MapView's pixels (no real SDK here).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * The map status target sits at the view's centre. One Mercator metre is 2^(zoom - 18) pixels, so
 * at zoom 18 a pixel covers about one metre at the equator. Rotation and overlook are not drawn.
 */
public class Projection {
    static final double EARTH_RADIUS = 6378137.0;
    private static final double MAX_LATITUDE = 85.05112878;

    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    public LatLng fromScreenLocation(Point point) {
        MapStatus status = map.currentStatus();
        double scale = scale(status.zoom);
        double x = mercatorX(status.target) + (point.x - map.width() / 2.0) / scale;
        double y = mercatorY(status.target) - (point.y - map.height() / 2.0) / scale;
        return new LatLng(latitudeOf(y), longitudeOf(x));
    }

    public Point toScreenLocation(LatLng latLng) {
        MapStatus status = map.currentStatus();
        double scale = scale(status.zoom);
        double x = map.width() / 2.0 + (mercatorX(latLng) - mercatorX(status.target)) * scale;
        double y = map.height() / 2.0 - (mercatorY(latLng) - mercatorY(status.target)) * scale;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    /**
     * Pixels that one metre on the ground spans at the given latitude.
     */
    float metersToPixels(double meters, double latitude) {
        return (float) (meters / Math.cos(Math.toRadians(latitude)) * scale(map.currentStatus().zoom));
    }

    static double scale(float zoom) {
        return Math.pow(2, zoom - 18);
    }

    static double mercatorX(LatLng latLng) {
        return EARTH_RADIUS * Math.toRadians(latLng.longitude);
    }

    static double mercatorY(LatLng latLng) {
        double lat = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latLng.latitude));
        return EARTH_RADIUS * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2));
    }

    static double latitudeOf(double y) {
        return Math.toDegrees(2 * Math.atan(Math.exp(y / EARTH_RADIUS)) - Math.PI / 2);
    }

    static double longitudeOf(double x) {
        return Math.toDegrees(x / EARTH_RADIUS);
    }
}
