/*
 * Declares the Retrofit search endpoints: keyword suggestions, the channel tabs open in a city,
 * hot keywords and turning a picked suggestion into results. Each returns a cold Flowable wrapping
 * GeneralEntity and runs only on subscription.
 */
package com.fenralia.haofang.api;

import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.search.NewSearchResultData;
import com.fenralia.haofang.api.entity.search.SearchHotWordsData;
import com.fenralia.haofang.api.entity.search.SearchHouseResultData;
import com.fenralia.haofang.api.entity.search.SearchTabData;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * getSearchTabList repeats the openchannel call in PublicServiceApi with the same parameters.
 * getSearchHotRecommend alone sends the city under city_id.
 */
public interface SearchApi {

    /**
     * 建议词搜索
     */
    @GET("hf/2.0/common/search/suggest")
    Flowable<GeneralEntity<NewSearchResultData.HomeSearchResultBean>> getKeywordHotResult(@Query("cityId") int cityId, @Query("keyword") String keyword, @Query("type") String iSearchType);

    /**
     * 获取检索TAB信息
     */
    @GET("hf/2.0/common/check/openchannel")
    Flowable<GeneralEntity<SearchTabData>> getSearchTabList(@Query("cityId") int cityId, @Query("type") String type);

    /**
     * 获取搜索热门推荐
     */
    @GET("hf/1.0/common/getHotKeyword")
    Flowable<GeneralEntity<SearchHotWordsData.HomeHotWordsBean>> getSearchHotRecommend(@Query("city_id") int iCityId, @Query("type") String iSearchType);


    /**
     * 搜索 联想
     */
    @GET("hf/2.0/common/search/result")
    Flowable<GeneralEntity<SearchHouseResultData>> getSearchResultById(@Query("id") int id, @Query("type") int searchType, @Query("domain") String domain);
}
