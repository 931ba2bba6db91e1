// Stand-in for the Baidu search SDK's PoiSortType (no real SDK here).
package com.baidu.mapapi.search.poi;

public enum PoiSortType {
    distance_from_near_to_far
}
