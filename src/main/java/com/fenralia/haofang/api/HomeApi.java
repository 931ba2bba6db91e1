package com.fenralia.haofang.api;

import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.usercenter.TablePlaqueAdvBean;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 首页相关API
 */

public interface HomeApi {
    /**
     * 插屏广告条
     */
    @GET("hf/2.0/common/ad/Interstitial")
    Flowable<GeneralEntity<TablePlaqueAdvBean>> getTablePlaqueAdvInfo(@Query("cityId") String cityId);

}
