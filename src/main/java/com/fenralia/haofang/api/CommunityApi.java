/*
 * Declares the community (xq) endpoints as Retrofit calls on relative paths, so each one resolves
 * against the base URL of the Retrofit instance that creates it, and each reply is a Flowable of a
 * GeneralEntity wrapping the bean. Only the @Query names reach the server, not the Java parameter
 * names. getCommunityListSync adds its option map to the query after cityId, page and pageSize,
 * and Retrofit rejects a null key or value in that map. communityImgList and communityAlbum call
 * the same album path with the same iCommunityID parameter but parse the reply into different
 * types.
 */
package com.fenralia.haofang.api;

import com.fenralia.haofang.api.entity.CollectBean;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.ListBaseBean;
import com.fenralia.haofang.api.entity.album.AlbumEntity;
import com.fenralia.haofang.api.entity.community.CommunityBean;
import com.fenralia.haofang.api.entity.community.CommunityDetailEntity;
import com.fenralia.haofang.api.entity.community.CommunityHistoryBean;
import com.fenralia.haofang.api.entity.community.CommunityHistoryEntity;
import com.fenralia.haofang.api.entity.community.CommunityItemBean;
import com.fenralia.haofang.api.entity.community.CommunityListBean;
import com.fenralia.haofang.api.entity.pub.HousePicItemBean;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 小区相关API
 */
public interface CommunityApi {

    /**
     * getCommunityDetail 向服务器取小区详情
     */
    @GET("xq/1.0/xq/detail")
    Flowable<GeneralEntity<CommunityBean>> getCommunityDetail(@Query("xq_id") int strategyId,
                                                              @Query("search_type") int searchType);


    /**
     * 获取小区详情
     */
    @GET("hf/2.0/xq/detail")
    Flowable<GeneralEntity<CommunityDetailEntity>> getCommunityDetailInfo(@Query("communityId") int iCommunityID);

    /**
     * 小区交易详情向服务器请求交易记录
     */
    @GET("xq/1.0/xq/history")
    Flowable<GeneralEntity<CommunityHistoryEntity.CommunitySalesEntity>> getCommunityHistory(
            @Query("community_id") int communityId,
            @Query("page") int page);

    /**
     * Unlike getCommunityHistory on the xq/1.0 path, this call takes pageSize and sends
     * communityId in camel case; all three are ints, so each is always present in the query.
     */
    @GET("hf/2.0/xq/record/list")
    Flowable<GeneralEntity<CommunityHistoryBean>> getCommunityHistoryList(
            @Query("communityId") int communityId,
            @Query("page") int page,
            @Query("pageSize") int pageSize);

    /**
     * 小区列表
     */
    @GET("hf/2.0/xq/list")
    Flowable<GeneralEntity<CommunityListBean>> getCommunityListSync(
            @Query("cityId") int cityId,
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            @QueryMap Map<String, String> options);

    /**
     * 获得小区收藏数据
     */
    @GET("hf/2.0/member/follow/getFollowList")
    Flowable<GeneralEntity<CollectBean<CommunityItemBean>>> getCommunityCollectData(
            @Query("type") String type,
            @Query("pageNo") String pageNo,
            @Query("pageSize") String pageSize
    );

    /**
     * 小区图集列表
     */
    @GET("hf/1.0/xq/album")
    Flowable<GeneralEntity<ListBaseBean<HousePicItemBean>>> communityImgList(
            @Query("iCommunityID") int iCommunityID
    );

    /**
     * 获取所有的图集
     */
    @GET("hf/1.0/xq/album")
    Flowable<GeneralEntity<AlbumEntity.Data>> communityAlbum(
            @Query("iCommunityID") String iCommunityID
    );
}
