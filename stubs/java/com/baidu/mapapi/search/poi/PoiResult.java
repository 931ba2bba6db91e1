// Stand-in for the Baidu search SDK's PoiResult (no real SDK here).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {
    private final List<PoiInfo> allPoi;

    PoiResult(ERRORNO error, List<PoiInfo> allPoi) {
        this.error = error;
        this.allPoi = allPoi;
    }

    /**
     * Null when nothing was found.
     */
    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }
}
