// Stand-in for the Baidu panorama SDK's Point: a longitude (x) and latitude (y) pair (no real SDK here).
package com.baidu.lbsapi.tools;

public class Point {
    final double x;
    final double y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
