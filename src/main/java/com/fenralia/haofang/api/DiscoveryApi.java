/*
 * Declares the home recommendation list and delete calls, each passing its whole option map as
 * query parameters to a path relative to the Retrofit base URL; the delete reply keeps its data
 * untyped as Object.
 */
package com.fenralia.haofang.api;

import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.main.bean.ListBean;
import com.fenralia.haofang.api.entity.main.bean.RawItemBean;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface DiscoveryApi {

    @GET("hf/2.0/home/recommend/list")
    Flowable<GeneralEntity<ListBean<RawItemBean>>> queryDiscoveryList(
            @QueryMap Map<String, String> options
    );

    @GET("hf/2.0/home/recommend/destroy")
    Flowable<GeneralEntity<Object>> deleteDiscoveryItem(
            @QueryMap Map<String, String> options
    );
}
