/*
 * Builds the new search page's network requests: the tab list, hot words, keyword results and the
 * brand list. Each request reads the current city code through SpProxy when it is called. Each
 * response is mapped through GeneralResponseFunc to the payload type in the method's signature.
 * Hot words and keyword results take the type string chosen by the presenter; tabs and brands take
 * no type.
 */
package com.fenralia.haofang.newbusiness.search.model;

import com.fenralia.haofang.App;
import com.fenralia.haofang.api.RentHouseApi;
import com.fenralia.haofang.api.SearchApi;
import com.fenralia.haofang.api.entity.search.NewSearchResultData;
import com.fenralia.haofang.api.entity.search.SearchHotWordsData;
import com.fenralia.haofang.api.entity.search.SearchTabData;
import com.fenralia.haofang.api.entity.zf.brand.BrandList;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.newbusiness.search.contract.SearchNewContract;

import io.reactivex.Flowable;

/**
 * 功能：新版搜索契约类实现
 */
public class SearchNewModelImpl implements SearchNewContract.SearchNewModel {

    private SearchApi searchApi = RetrofitExt.create(SearchApi.class);
    /**
     * Brands come from a separate API proxy, while the other three requests share searchApi.
     */
    private RentHouseApi rentHouseApi = RetrofitExt.create(RentHouseApi.class);

    public Flowable<SearchTabData> fetchTabs() {
        // The tab request always asks for "all", so the tabs returned do not depend on the
        // presenter's current type.
        return searchApi.getSearchTabList(SpProxy.getCityCodeId(App.getInstance()), "all").map(new GeneralResponseFunc<>());
    }

    public Flowable<SearchHotWordsData.HomeHotWordsBean> fetchHotWords(String typeStr) {
        return searchApi.getSearchHotRecommend(SpProxy.getCityCodeId(App.getInstance()),
                typeStr).map(new GeneralResponseFunc<>());
    }

    public Flowable<NewSearchResultData.HomeSearchResultBean> fetchSearchResults(String keyWord, String typeStr) {
        return searchApi.getKeywordHotResult(SpProxy.getCityCodeId(App.getInstance()),
                keyWord, typeStr).map(new GeneralResponseFunc<>());
    }

    public Flowable<BrandList> fetchBrands() {
        return rentHouseApi.getPpgyList(SpProxy.getCityCodeId(App.getInstance())).map(new GeneralResponseFunc<>());
    }

}
