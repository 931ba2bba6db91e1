/*
 * Builds the map search network requests for hot words and keyword results. Each request sends the
 * city code read through SpProxy at call time, plus a type string supplied by the presenter. The
 * response is mapped through GeneralResponseFunc to the payload type named in the method's return
 * type.
 */
package com.fenralia.haofang.newbusiness.search.model;

import com.fenralia.haofang.App;
import com.fenralia.haofang.api.SearchApi;
import com.fenralia.haofang.api.entity.search.NewSearchResultData;
import com.fenralia.haofang.api.entity.search.SearchHotWordsData;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.newbusiness.search.contract.SearchMapContract;

import io.reactivex.Flowable;

/**
 * 功能：地图搜索契约类实现
 */
public class SearchMapModelImpl implements SearchMapContract.SearchMapModel {

    /**
     * One API proxy per model instance, created when the model is built.
     */
    private SearchApi searchApi = RetrofitExt.create(SearchApi.class);

    public Flowable<SearchHotWordsData.HomeHotWordsBean> fetchHotWords(String typeStr) {
        return searchApi.getSearchHotRecommend(SpProxy.getCityCodeId(App.getInstance()),
                typeStr).map(new GeneralResponseFunc<>());
    }

    public Flowable<NewSearchResultData.HomeSearchResultBean> fetchSearchResults(String keyWord, String typeStr) {
        return searchApi.getKeywordHotResult(SpProxy.getCityCodeId(App.getInstance()),
                keyWord, typeStr).map(new GeneralResponseFunc<>());
    }
}
