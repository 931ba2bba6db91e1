// Stand-in for the Baidu search SDK's PoiCitySearchOption: the stand-in has no places to match it against (no real SDK here).
package com.baidu.mapapi.search.poi;

public class PoiCitySearchOption {
    public PoiCitySearchOption city(String city) {
        return this;
    }

    public PoiCitySearchOption keyword(String keyword) {
        return this;
    }
}
