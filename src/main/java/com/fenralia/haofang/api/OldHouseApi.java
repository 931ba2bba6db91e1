/*
 * Declares Retrofit GET endpoints for resale housing: two typed views of one list path,
 * favourites, detail, agent contact, album, nearby listings, the section index, a topic list and a
 * plate detail. The detail, album and nearby calls put houseId into the URL path, while the others
 * send only query parameters. Each returns a Flowable whose request runs on subscription.
 */
package com.fenralia.haofang.api;

import com.fenralia.haofang.api.entity.CollectBean;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.album.AlbumEntity;
import com.fenralia.haofang.api.entity.house.Esf.EsfTradeSort2List;
import com.fenralia.haofang.api.entity.house.xf.MapHouseListBean;
import com.fenralia.haofang.api.entity.main.bean.OldHousePAIndexBean;
import com.fenralia.haofang.api.entity.main.bean.OldHouseSmallImageItemBean;
import com.fenralia.haofang.api.entity.main.bean.OldHouseSpecialBean;
import com.fenralia.haofang.api.entity.oldhouse.ListWrapper;
import com.fenralia.haofang.api.entity.oldhouse.OldHouseDetail;
import com.fenralia.haofang.api.entity.oldhouse.OldHouseListItem;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface OldHouseApi {

    /**
     * Both list methods call hf/2.0/esf/list. This one sends int paging and parses ListWrapper,
     * while getOldHouseList sends Strings, where a null omits the key, and parses
     * MapHouseListBean.
     */
    @GET("hf/2.0/esf/list")
    Flowable<GeneralEntity<ListWrapper>> getOldHouseListOld(@Query("cityId") int cityId,
                                                            @Query("page") int page,
                                                            @Query("pageSize") int pageSize,
                                                            @QueryMap Map<String, String> params);


    @GET("hf/2.0/esf/list")
    Flowable<GeneralEntity<MapHouseListBean<OldHouseSmallImageItemBean>>> getOldHouseList(@Query("cityId") String cityId,
                                                            @Query("page") String page,
                                                            @Query("pageSize") String pageSize,
                                                            @QueryMap Map<String, String> params);

    /**
     * This uses the same follow-list path as getNewHouseCollectData in NewHouseApi, with identical
     * keys. Only the item type the reply is parsed into, OldHouseListItem, differs.
     */
    @GET("hf/2.0/member/follow/getFollowList")
    Flowable<GeneralEntity<CollectBean<OldHouseListItem>>> getOldHouseCollectData(@Query("type") String type,
                                                            @Query("pageNo") String pageNo,
                                                            @Query("pageSize") String pageSize);

    /**
     * Retrofit substitutes houseId into the URL and percent-encodes it. A null houseId makes
     * Retrofit throw while building the request instead of sending a malformed path.
     */
    @GET("hf/2.0/esf/detail/{houseId}")
    Flowable<GeneralEntity<OldHouseDetail>> getOldHouseDetail(@Path("houseId") String houseId,
                                                              @Query("type") String type);

    /**
     * The reply is parsed into the same OldHouseDetail class as getOldHouseDetail. houseId goes in
     * the query here as houseID, not in the path.
     */
    @GET("hf/2.0/esf/agent/contact")
    Flowable<GeneralEntity<OldHouseDetail>> getAgentContactInfo(@Query("houseID") String houseId);

    @GET("hf/2.0/esf/images/{houseId}")
    Flowable<GeneralEntity<AlbumEntity.Data>> getOldHouseAlbum(@Path("houseId") String houseId,
                                               @Query("type") String type);

    /**
     * The payload is a plain List of OldHouseListItem inside GeneralEntity, without a paging
     * wrapper.
     */
    @GET("hf/2.0/esf/nearby/{houseId}")
    Flowable<GeneralEntity<List<OldHouseListItem>>> getOldHouseSimilar(@Path("houseId") String houseId,
                                                                                       @Query("type") String type);

    @GET("hf/2.0/esf/esfIndex")
    Flowable<GeneralEntity<OldHousePAIndexBean>> getOldHousePAIndex(@Query("cityId") String cityId);

    @GET("hf/2.0/esf/topic/list")
    Flowable<GeneralEntity<OldHouseSpecialBean>> getOldHouseSpecial(@Query("cityId") String cityId);

    /**
     * This path starts with esf/1.0 rather than hf/, so it resolves to a different prefix under
     * the base URL. Its int iLoupanID is always sent.
     */
    @GET("esf/1.0/hfplatedetail")
    Flowable<GeneralEntity<EsfTradeSort2List>> getEsfTradeSortList(@Query("iLoupanID") int iLoupanID);

}
