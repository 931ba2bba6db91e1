// Stand-in for the Baidu search SDK's GeoCodeResult: no name-to-point search is started, so none is made (no real SDK here).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public final class GeoCodeResult extends SearchResult {
    private GeoCodeResult() {
    }
}
