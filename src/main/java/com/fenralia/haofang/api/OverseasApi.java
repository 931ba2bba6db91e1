/*
 * Declares the Retrofit endpoints for overseas listings: a paged list, its filter options and the
 * detail of one listing. Each call returns a cold Flowable wrapping the GeneralEntity envelope, so
 * no request is sent until something subscribes.
 */
package com.fenralia.haofang.api;

import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.HouseListBaseData;
import com.fenralia.haofang.api.entity.filter.ListFilterBean;
import com.fenralia.haofang.api.entity.hw.HwLouPanBean;
import com.fenralia.haofang.api.entity.hw.HwLouPanDetailBean;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface OverseasApi {
    /**
     * page and pageSize are always sent. Extra filter pairs go in the map, and Retrofit rejects a
     * null key or value there.
     */
    @GET("hf/2.0/overseas/house/list")
    Flowable<GeneralEntity<HouseListBaseData<HwLouPanBean>>> getForeignHouseList(@Query("page") int page, @Query("pageSize") int pageSize, @QueryMap Map<String, String> queries);

    @GET("hf/1.0/overseas/house/filter.html")
    Flowable<GeneralEntity<ListFilterBean>> getForeignHouseFilter(@Query("keys") String keys);
    
    @GET("hf/2.0/overseas/house/details")
    Flowable<GeneralEntity<HwLouPanDetailBean>> getHwLouPanDetail(@Query("id") String houseId, @QueryMap Map<String, String> queries);
}
