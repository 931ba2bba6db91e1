// Stand-in for the Baidu search SDK's BikingRouteResult (no real SDK here).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class BikingRouteResult extends SearchResult {
    private final List<BikingRouteLine> routeLines;

    BikingRouteResult(ERRORNO error, List<BikingRouteLine> routeLines) {
        this.error = error;
        this.routeLines = routeLines;
    }

    /**
     * Null unless the search succeeded.
     */
    public List<BikingRouteLine> getRouteLines() {
        return routeLines;
    }
}
