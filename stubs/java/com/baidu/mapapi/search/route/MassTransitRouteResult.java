// Stand-in for the Baidu search SDK's MassTransitRouteResult: no search of this kind is started, so none is made (no real SDK here).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public final class MassTransitRouteResult extends SearchResult {
    private MassTransitRouteResult() {
    }
}
