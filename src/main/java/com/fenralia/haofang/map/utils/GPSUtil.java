/*
 * Converts coordinates between the WGS-84, GCJ-02 and BD-09 systems used by map providers in
 * China. The BD-09 pair is a closed-form shift and rotation together with its inverse. GCJ-02 to
 * WGS-84 is approximated by computing the GCJ-02 offset at the given point and subtracting it.
 * transform applies the offset only inside a bounding box around China and returns points outside
 * it unchanged. Every public method takes and returns latitude first.
 */
package com.fenralia.haofang.map.utils;

public class GPSUtil {
    public static double PI = 3.141592653589793;
    /**
     * Equals PI * 3000 / 180 and scales the angles in the BD-09 formulas.
     */
    public static double X_PI = 52.35987755982988;
    // 卫星椭球坐标投影到平面地图坐标系的投影因子
    public static double SEMI_MAJOR_AXIS = 6378245.0;
    // 椭球的偏心率的平方
    public static double ECCENTRICITY_SQUARED = 0.006693421622965943;

    /**
     * gcj02转bd09
     */
    public static double[] gcj02ToBd09(double lat, double lng) {
        // Works in polar form by adding a small radius term driven by latitude and a small angle
        // term driven by longitude, then shifting by fixed offsets.
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * X_PI);
        double bd_lng = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        return new double[]{bd_lat, bd_lng};
    }

    /**
     * bd09转gcj02
     */
    public static double[] bd09ToGcj02(double lat, double lng) {
        double x = lng - 0.0065;
        double y = lat - 0.006;
        // Removes the fixed shift first and then the perturbation, which is evaluated at the
        // shifted point, so a round trip with gcj02ToBd09 comes back close but not exact.
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        double gg_lng = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        return new double[]{gg_lat, gg_lng};
    }

    /**
     * gcj02转wgs84（近似：用gcj02坐标上的偏移量反推）
     */
    public static double[] gcj02ToWgs84(double lat, double lng) {
        double[] offset = transform(lat, lng);
        // transform returns lat + dLat, so lat * 2 minus it gives lat - dLat. The offset is taken
        // at the GCJ-02 point rather than the true WGS-84 point, which is why the result is
        // approximate. Outside the box the result equals the input.
        return new double[]{lat * 2 - offset[0], lng * 2 - offset[1]};
    }

    /**
     * wgs84坐标加上国测局偏移后的坐标，国外坐标不偏移
     */
    private static double[] transform(double lat, double lng) {
        // Rough bounding box in degrees; for example, longitude 2.35 fails the first test, so that
        // point comes back unchanged.
        if (lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271) {
            return new double[]{lat, lng};
        }
        // Both series are evaluated relative to 105°E, 35°N.
        double dLat = transformLat(lng - 105.0, lat - 35.0);
        double dLng = transformLng(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * PI;
        double magic = Math.sin(radLat);
        magic = 1 - ECCENTRICITY_SQUARED * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // Converts the raw offsets to degrees. Latitude uses the meridian radius of curvature
        // a(1-e²)/(1-e²sin²φ)^1.5, and longitude uses a/sqrt(1-e²sin²φ) scaled by cos φ.
        dLat = (dLat * 180.0) / ((SEMI_MAJOR_AXIS * (1 - ECCENTRICITY_SQUARED)) / (magic * sqrtMagic) * PI);
        dLng = (dLng * 180.0) / (SEMI_MAJOR_AXIS / sqrtMagic * Math.cos(radLat) * PI);
        return new double[]{lat + dLat, lng + dLng};
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * PI) + 40.0 * Math.sin(y / 3.0 * PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * PI) + 320 * Math.sin(y * PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLng(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * PI) + 40.0 * Math.sin(x / 3.0 * PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * PI) + 300.0 * Math.sin(x / 30.0 * PI)) * 2.0 / 3.0;
        return ret;
    }
}
