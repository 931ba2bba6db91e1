// Stand-in for the Baidu search SDK's DistrictResult (no real SDK here).
package com.baidu.mapapi.search.district;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class DistrictResult extends SearchResult {
    private final LatLng centerPt;

    DistrictResult(ERRORNO error, LatLng centerPt) {
        this.error = error;
        this.centerPt = centerPt;
    }

    /**
     * Null when the district was not found.
     */
    public LatLng getCenterPt() {
        return centerPt;
    }
}
