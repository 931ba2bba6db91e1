// Stand-in for the Baidu search SDK's WalkingRouteResult (no real SDK here).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class WalkingRouteResult extends SearchResult {
    private final List<WalkingRouteLine> routeLines;

    WalkingRouteResult(ERRORNO error, List<WalkingRouteLine> routeLines) {
        this.error = error;
        this.routeLines = routeLines;
    }

    /**
     * Null unless the search succeeded.
     */
    public List<WalkingRouteLine> getRouteLines() {
        return routeLines;
    }
}
