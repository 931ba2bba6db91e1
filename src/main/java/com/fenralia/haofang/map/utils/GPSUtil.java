package com.fenralia.haofang.map.utils;

public class GPSUtil {
    public static double PI = 3.141592653589793;
    /**
     * Equals PI * 3000 / 180.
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
        // Removes the fixed offset before undoing the rotation. The small sin and cos terms use
        // shifted inputs, so a round trip with gcj02ToBd09 is only approximate.
        double x = lng - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        double gg_lng = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        return new double[]{gg_lat, gg_lng};
    }
}
