// Stand-in for the Baidu search SDK's DistrictSearchOption: the city and district to look up by name (no real SDK here).
package com.baidu.mapapi.search.district;

public class DistrictSearchOption {
    public DistrictSearchOption cityName(String cityName) {
        return this;
    }

    public DistrictSearchOption districtName(String districtName) {
        return this;
    }
}
