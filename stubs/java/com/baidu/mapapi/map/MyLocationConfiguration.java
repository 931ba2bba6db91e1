// Stand-in for the Baidu map SDK's MyLocationConfiguration: how the location layer shows the user (no real SDK here).
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    final BitmapDescriptor customMarker;

    /**
     * NORMAL mode leaves the camera where it is; the direction flag has nothing to show, since the
     * stand-in draws no heading.
     */
    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
        this.customMarker = customMarker;
    }

    public enum LocationMode {
        NORMAL
    }
}
