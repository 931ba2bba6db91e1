// Stand-in for the Baidu search SDK's ReverseGeoCodeResult (no real SDK here).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    private final String address;

    ReverseGeoCodeResult(ERRORNO error, String address) {
        this.error = error;
        this.address = address;
    }

    /**
     * Null when the point could not be named.
     */
    public String getAddress() {
        return address;
    }
}
