/*
 * Declares the Retrofit endpoints for rentals: paged house and building lists, brand pages,
 * details, commute search, viewing appointments, coupons, call feedback, favourites and a captcha
 * login. Every method returns a cold RxJava Flowable, so a request goes out only when subscribed.
 * All of them except getCommutePrams wrap the payload in the GeneralEntity envelope. The main list
 * methods take cityId and page as fixed query values and accept extra filter pairs through a
 * QueryMap. Requests are GETs with query strings, except the two form-encoded POSTs that save call
 * feedback and log in.
 */
package com.fenralia.haofang.api;

import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.CollectBean;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.cms.ChannelNavigationBean;
import com.fenralia.haofang.api.entity.commute.CommutePramsEntity;
import com.fenralia.haofang.api.entity.filter.ListFilterBean;
import com.fenralia.haofang.api.entity.house.zf.BrandHouseBeanPage;
import com.fenralia.haofang.api.entity.main.bean.RentHouseAdvBean;
import com.fenralia.haofang.api.entity.main.bean.RentHouseSmallImageItemBean;
import com.fenralia.haofang.api.entity.usercenter.CouponBean;
import com.fenralia.haofang.api.entity.usercenter.ResultData;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.api.entity.zf.CallFeedbackInfo;
import com.fenralia.haofang.api.entity.zf.CompositeDetailsEntity;
import com.fenralia.haofang.api.entity.zf.RentHouseDetailBean;
import com.fenralia.haofang.api.entity.zf.RoomInfoBean;
import com.fenralia.haofang.api.entity.zf.brand.BrandDetailBean;
import com.fenralia.haofang.api.entity.zf.brand.BrandIndex;
import com.fenralia.haofang.api.entity.zf.brand.BrandList;
import com.fenralia.haofang.api.entity.zf.brand.ZfHouseListBaseDataPage;
import com.fenralia.haofang.api.entity.zf.coupon.CouponScopeHouseBean;
import com.fenralia.haofang.api.entity.zf.publish.RentHouseItemBean;
import com.fenralia.haofang.api.entity.zf.publish.RentHouseListBean;
import com.fenralia.haofang.api.entity.zf.zfvisitschedule.ZfVisitEntity;
import com.fenralia.haofang.newbusiness.renthouse.couponscenter.CouponsInfoBean;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Two pairs of methods reach one path with different shapes. getBrandListDate and
 * getBrandHouseListDataNew both call zf/loudong/list, and the first adds brandId.
 * getCouponsCenterListData and getRentCouponListData both call zf/coupon/list, and the second adds
 * a QueryMap for extra conditions. getCallFeedbackInfo is overloaded: the one-argument GET reads
 * the feedback info for a house, while the seven-argument form-encoded POST saves a score, values,
 * message, user and phone against that houseId and houseType. Page arguments are ints in most
 * calls but Strings in getRentHouseAllRoom and geRentHouseCollectData, and the collect list sends
 * its page as pageNo.
 */
public interface RentHouseApi {
    /**
     * 出租房列表
     */
    @GET("hf/2.0/zf/main/list")
    Flowable<GeneralEntity<RentHouseListBean<RentHouseItemBean>>> getRentHouseList(@Query("cityId") int cityId, @Query("page") int page, @Query("pageSize") int pageSize, @QueryMap Map<String, String> queries);

    /**
     * 获取品牌列表
     */
    @GET("hf/2.0/zf/brand/list")
    Flowable<GeneralEntity<BrandList>> getPpgyList(@Query("cityId") int cityId);

    /**
     * Reads zf/brand/index for one city and parses the result into BrandIndex. getPpgyList reads
     * zf/brand/list for the same int cityId into BrandList.
     */
    @GET("hf/2.0/zf/brand/index")
    Flowable<GeneralEntity<BrandIndex>> getRentHouseBrandIndex(@Query("cityId") int cityId);

    /**
     * Hits the same zf/main/list path as getRentHouseList but parses each item as
     * RentHouseSmallImageItemBean. The page size goes out under the query key perPage, not
     * pageSize; Retrofit takes the key from the annotation only, so the Java parameter name does
     * not matter. For example, city 1, page 2 and size 20 send cityId=1&page=2&perPage=20,
     * followed by the map entries.
     */
    @GET("hf/2.0/zf/main/list")
    Flowable<GeneralEntity<RentHouseListBean<RentHouseSmallImageItemBean>>> getRentHouseSmallList(@Query("cityId") int cityId, @Query("page") int page, @Query("perPage") int pageSize, @QueryMap Map<String, String> queries);

    /**
     * 出租房单个品牌
     */
    @GET("hf/2.0/zf/loudong/list")
    Flowable<GeneralEntity<ZfHouseListBaseDataPage<BrandHouseBeanPage>>> getBrandListDate(@Query("brandId") int brandId, @Query("cityId") int cityId, @Query("page") int page, @Query("perPage") int perPage, @QueryMap Map<String, String> queries);

    /**
     * 出租房综合列表
     */
    @GET("hf/2.0/zf/loudong/list")
    Flowable<GeneralEntity<ZfHouseListBaseDataPage<BrandHouseBeanPage>>> getBrandHouseListDataNew(@Query("cityId") int cityId, @Query("page") int page, @Query("perPage") int perPage, @QueryMap Map<String, String> queries);

    /**
     * 出租房详情
     */
    @GET("hf/2.0/zf/main/detail")
    Flowable<GeneralEntity<RentHouseDetailBean>> getRentHouseDetail(@Query("cityId") int cityId, @Query("houseId") String houseId,
                                                                    @Query("type") String entry);


    /**
     * 出租房列表(优质房东优选)
     */
    @GET("hf/2.0/zf/main/getFeatures")
    Flowable<GeneralEntity<RentHouseAdvBean>> getRentHouseAdv(@Query("cityId") int cityId);

    /**
     * 租房列表筛选项，except为不需要的筛选项（可为null）
     */
    @GET("hf/2.0/common/filter")
    Flowable<GeneralEntity<ListFilterBean>> getRentHouseListFilter(@Query("cityid") int cityId,
                                                                   @Query("keys") String keys,
                                                                   @Query("type") String type,
                                                                   @Query("except") String except);

    /**
     * 获取通勤筛选配置
     */
    @GET("hf/2.0/zf/commuting/getFilterConfig")
    Flowable<CommutePramsEntity> getCommutePrams(@Query("cityId") int cityId);

    /**
     * Returns the same RentHouseListBean of RentHouseItemBean as getRentHouseList, so one item
     * type serves both lists. The filter options come from getCommutePrams, whose body is parsed
     * directly as CommutePramsEntity without the GeneralEntity envelope. Paging uses pageSize
     * here: city 1, page 1 and size 10 send cityId=1&page=1&pageSize=10, plus the map pairs.
     */
    @GET(" hf/2.0/zf/commuting/searchList")
    Flowable<GeneralEntity<RentHouseListBean<RentHouseItemBean>>> getCommuteList(@Query("cityId") int cityId, @Query("page") int page, @Query("pageSize") int pageSize, @QueryMap Map<String, String> queries);

    /**
     * 出租房综合列表详情
     */
    @GET("hf/2.0/zf/loudong/detail")
    Flowable<GeneralEntity<CompositeDetailsEntity>> getCompositeDetailEntity(@Query("cityId") int cityId, @Query("buildingId") int houseId);

    /**
     * 预约到店
     */
    @GET("hf/2.0/zf/appointment/create")
    Flowable<GeneralEntity<BaseBean>> commitBookingRoom(@Query("iUserID") String iUserID,
                                                        @Query("sToken") String sToken,
                                                        @Query("iHouseID") String iHouseID,
                                                        @Query("sRoomNo") String sRoomNo,
                                                        @Query("iType") String iType,
                                                        @Query("sMobile") String sMobile,
                                                        @Query("iVisitTime") String iVisitTime,
                                                        @Query("name") String name);

    /**
     * 出租预约看房进度
     */
    @GET("hf/2.0/zf/appointment/getOrderList")
    Flowable<GeneralEntity<ZfVisitEntity.DataBean>> getZfVisitSchedule(@Query("iUserID") int iUserID);

    /**
     * 删除最新的预约看房记录
     */
    @GET("hf/2.0/zf/appointment/delete")
    Flowable<GeneralEntity<BaseBean>> deleteZfVisit(@Query("iUserID") int iUserID, @Query("id") String id, @Query("isEnd") String isEnd);

    /**
     * 根据channel值查询tabs
     */
    @GET("hf/2.0/common/getPlaceholder")
    Flowable<GeneralEntity<ChannelNavigationBean>> queryChannelById(@Query("cityid") int cityid,@Query("deviceId") String deviceId, @Query("channelId") String channelId);


    //////////////////////////////////////  优惠券 START   //////////////////////////////////

    /**
     * 获取出租房优惠券列表
     */
    @GET("hf/2.0/zf/coupon/list")
    Flowable<GeneralEntity<CouponsInfoBean>> getCouponsCenterListData(@Query("cityId") int cityId, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 出租房领取优惠券
     */
    @GET("hf/2.0/zf/coupon/take")
    Flowable<GeneralEntity<CouponBean>> getCouponTake(@Query("couponId") String couponId, @Query("cityId") int cityId);

    /**
     * 出租房获取优惠券信息
     */
    @GET("hf/2.0/zf/coupon/detail")
    Flowable<GeneralEntity<CouponScopeHouseBean>> getCouponScopeListData(@Query("couponId") String couponId, @Query("cityId") int cityId);

    //////////////////////////////////////  优惠券 END   //////////////////////////////////

    /**
     * 获取出租房单个品牌详情
     */
    @GET("hf/2.0/zf/brand/detail")
    Flowable<GeneralEntity<BrandDetailBean>> getPpDetailHeaderDate(@Query("cityId") int cityId, @Query("brandId") int brandId);

    /**
     * 获取出租房单个品牌优惠券信息
     */
    @GET("hf/2.0/zf/coupon/list")
    Flowable<GeneralEntity<CouponsInfoBean>> getRentCouponListData(@Query("cityId") int cityId, @Query("page") int page, @Query("pageSize") int pageSize, @QueryMap Map<String, String> queries);

    /**
     * 获取打电话留言的品牌信息
     */
    @GET("hf/2.0/zf/common/getCallFeedbackInfo")
    Flowable<GeneralEntity<CallFeedbackInfo.CallFeedbackBean>> getCallFeedbackInfo(@Query("houseId") int houseId);

    /**
     * 打电话留言
     */
    @FormUrlEncoded
    @POST("hf/2.0/zf/common/saveCallFeedbackRecord")
    Flowable<GeneralEntity<BaseBean>> getCallFeedbackInfo(@Field("score") int iScore, @Field("sValues") String sValues, @Field("houseId") int houseId,
                                                          @Field("houseType") int houseType, @Field("message") String sMessage, @Field("userId") String iUserId
            , @Field("sMobile") String iPhone);


    /**
     * 租房详情 整租包租列表
     */
    @GET("hf/2.0/zf/main/integrateHouseList")
    Flowable<GeneralEntity<RoomInfoBean>> getRentHouseAllRoom(@Query("houseId") String houseId, @Query("page") String page,
                                                              @Query("pageSize") String pageSize);

    /**
     * 获取出租房收藏列表
     */
    @GET("hf/2.0/member/follow/getFollowList")
    Flowable<GeneralEntity<CollectBean<RentHouseItemBean>>> geRentHouseCollectData(@Query("type") String type, @Query("pageNo") String page,
                                                                                   @Query("pageSize") String pageSize);

    //////////////////////////////   登录 START ///////////////////////////////////
    /*****************************
     * 验证码登录
     *****************************/
    @FormUrlEncoded
    @POST("member/2.0/user/qlogin")
    Flowable<GeneralEntity<ResultData<UserInfo>>> userLoginByIdentifyCodeForYYKF(@Field("sMobile") String iMobile,
                                                                                 @Field("sCaptcha") String iCaptcha,
                                                                                 @Field("iReferCode") String iReferCode);

    ///////// 登录 END //////////////
}
