/*
 * Shows POI search results as metro text on the presenter's view, with the addresses joined by ";
 * ".
 */
package com.fenralia.haofang.newbusiness.newhouse.detail.presenter;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.List;

class PoiSearchListener implements OnGetPoiSearchResultListener {
    /**
     * Must be set and have a usable view before results with addresses arrive.
     */
    NewHouseDetailPresenterImpl presenter;

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        StringBuffer sb = new StringBuffer();
        // A null or failed result returns before any address is collected.
        if (poiResult == null || poiResult.error != SearchResult.ERRORNO.NO_ERROR) {
            if (sb.length() > 0 && presenter.view.isActivityEffective())
                presenter.view.showMetroText(sb.substring(1, sb.length()));
            return;
        }
        List<PoiInfo> poiInfos = poiResult.getAllPoi();
        if (poiInfos != null) {
            for (PoiInfo poiInfo : poiInfos)
                sb.append(poiInfo.address).append("; ");
        }
        // Drops the final "; ": addresses A and B build "A; B; " and show "A; B".
        if (sb.length() > 0 && presenter.view.isActivityEffective())
            presenter.view.showMetroText(sb.substring(0, sb.length() - 2));
    }

    /**
     * Detail and indoor results are ignored.
     */
    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }
}
