// Stand-in for the Baidu search SDK's ReverseGeoCodeOption: the point to name (no real SDK here).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {
    public ReverseGeoCodeOption location(LatLng location) {
        return this;
    }
}
