// Stand-in for the Baidu search SDK's PoiIndoorResult: no detail or indoor search is started, so none is made (no real SDK here).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public final class PoiIndoorResult extends SearchResult {
    private PoiIndoorResult() {
    }
}
