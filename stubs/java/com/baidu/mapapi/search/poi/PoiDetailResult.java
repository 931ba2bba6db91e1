// Stand-in for the Baidu search SDK's PoiDetailResult: no detail or indoor search is started, so none is made (no real SDK here).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public final class PoiDetailResult extends SearchResult {
    private PoiDetailResult() {
    }
}
