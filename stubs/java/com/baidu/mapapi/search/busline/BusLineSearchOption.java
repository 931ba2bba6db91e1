// Stand-in for the Baidu search SDK's BusLineSearchOption: the city and line id to look up (no real SDK here).
package com.baidu.mapapi.search.busline;

public class BusLineSearchOption {
    public BusLineSearchOption city(String city) {
        return this;
    }

    public BusLineSearchOption uid(String uid) {
        return this;
    }
}
