// Stand-in for the Baidu search SDK's OnGetBusLineSearchResultListener (no real SDK here).
package com.baidu.mapapi.search.busline;

public interface OnGetBusLineSearchResultListener {
    void onGetBusLineResult(BusLineResult result);
}
