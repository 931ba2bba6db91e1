// Stand-in for the Baidu search SDK's OnGetDistricSearchResultListener (no real SDK here).
package com.baidu.mapapi.search.district;

public interface OnGetDistricSearchResultListener {
    void onGetDistrictResult(DistrictResult result);
}
