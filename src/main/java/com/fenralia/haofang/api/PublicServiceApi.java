/*
 * Declares Retrofit endpoints for follow and favourite toggling, device and push registration,
 * city and navigation lists, ads, disclaimers, filters, reading and writing house preferences,
 * feedback entrances and key-value configuration. Most methods return a cold RxJava Flowable
 * wrapping the GeneralEntity envelope, so a request goes out only on subscription and the caller
 * unwraps the payload. The three kv.html methods instead return a plain Retrofit Call of the bare
 * entity with no envelope, and the caller must execute or enqueue it. Every method is a GET with
 * query parameters except saveHousePreferenceInfo, which is a form-encoded POST.
 */
package com.fenralia.haofang.api;

import com.fenralia.haofang.api.entity.AdsEntity;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.BaseStatusBean;
import com.fenralia.haofang.api.entity.Disclaimer;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.calculator.RateEntity;
import com.fenralia.haofang.api.entity.cms.ChannelConfigBean;
import com.fenralia.haofang.api.entity.cms.ChannelNavigationBean;
import com.fenralia.haofang.api.entity.config.ApiConfigEntity;
import com.fenralia.haofang.api.entity.configdata.PushSettingEntity;
import com.fenralia.haofang.api.entity.filter.ListFilterBean;
import com.fenralia.haofang.api.entity.housemsg.HouseMsgNumBean;
import com.fenralia.haofang.api.entity.housepreference.HousePreferenceBean;
import com.fenralia.haofang.api.entity.pub.NewCitySelectEntity;
import com.fenralia.haofang.api.entity.search.SearchTabData;
import com.fenralia.haofang.api.entity.usercenter.FeedBackBean;
import com.fenralia.haofang.api.entity.xf.FollowResult;
import com.fenralia.haofang.nps.NPSConfigData;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Several methods share a path and differ only in parameters. follow, cancelFollow and checkFollow
 * send the same houseId/type/subType triple to sibling paths. pushSwitch and pushSwithAll both
 * call msgPushSwitch: the first sends iType, the second sends sBaiduChannelID, and they parse into
 * different body types. The three kv.html calls differ only in key and result type. queryChannels
 * sends Cache-Control: no-cache, so an HTTP cache in the client must revalidate rather than return
 * a stored navigation response. In saveHousePreferenceInfo, cityID is a field of its own and the
 * map adds further fields, none of which may be null.
 */
public interface PublicServiceApi {

    /**
     * 清空关注/收藏
     */
    @GET("hf/2.0/member/follow/clear")
    Flowable<GeneralEntity<FollowResult>> cancelAllFollow(@Query("type") String type);

    /**
     * 注册设备
     */
    @GET("app/device/regist.html")
    Flowable<GeneralEntity<Object>> appDeviceRegister(@Query("sBaiduUserID") String bdUseId, @Query("sBaiduChannelID") String bdChannelId);

    /**
     * 关注/收藏
     */
    @GET("hf/2.0/member/follow/follow")
    Flowable<GeneralEntity<FollowResult>> follow(@Query("houseId") String houseId, @Query("type") String house, @Query("subType") String subType);

    /**
     * 取消关注/收藏
     */
    @GET("hf/2.0/member/follow/cancel")
    Flowable<GeneralEntity<FollowResult>> cancelFollow(@Query("houseId") String houseId, @Query("type") String house, @Query("subType") String subType);


    /**
     * 查看关注/收藏
     */
    @GET("hf/2.0/member/follow/isFollow")
    Flowable<GeneralEntity<FollowResult>> checkFollow(@Query("houseId") String houseId, @Query("type") String house, @Query("subType") String subType);

    /**
     * 获取免责信息
     */

    @GET("hf/2.0/common/statement")
    Flowable<GeneralEntity<Disclaimer>> getDisclaimer(@Query("type") String type);

    /**
     * 获取检索TAB信息
     */
    @GET("hf/2.0/common/check/openchannel")
    Flowable<GeneralEntity<SearchTabData>> getSearchTabList(@Query("cityId") int cityId, @Query("type") String type);


    /**
     * 获取城市列表
     */

    @GET("hf/2.0/common/city/openlist")
    Flowable<GeneralEntity<NewCitySelectEntity.CitySelectBean>> getCityList();

    /**
     * 查询tabs
     */
    @GET("hf/2.0/common/getNav")
    @Headers("Cache-Control: no-cache")
    Flowable<GeneralEntity<ChannelConfigBean>> queryChannels(@Query("deviceId") String deviceId,@Query("cityId") String cityId);

    /**
     * 根据channel值查询tabs
     */

    @GET("hf/2.0/common/getPlaceholder")
    Flowable<GeneralEntity<ChannelNavigationBean>> getChannelNavById(@Query("deviceId") String deviceId,@Query("cityId") String cityId, @Query("channelId") String channelId);

    /**
     * 新的获取广告接口
     */
    @GET("common/1.0/app/adver_list")
    Flowable<GeneralEntity<AdsEntity.AdsBaseBean>> getAdvertisement(@Query("iType") String iType, @Query("iCityId") String cityId, @Query("sTag") String actions);

    /**
     * 联系经纪人-查看留言数/回复数
     */
    @GET("member/2.0/message/newtotal/count")
    Flowable<GeneralEntity<HouseMsgNumBean>> getIndividualMsgNum(@Query("iAppID") String appId);

    /**
     * 获取NPS Config
     */
    @GET("hf/1.0/common/common/nps")
    Flowable<GeneralEntity<NPSConfigData>> getNpsInfo();


    /**
     * 开启推送
     */
    @GET("hf/1.0/common/msgPushSwitch")
    Flowable<GeneralEntity<BaseStatusBean>> pushSwitch(@Query("iAction") int iAction, @Query("iType") int iType
            , @Query("sBaiduUserID") String sBaiduUserID);

    /**
     * 开启/关闭推送
     */
    @GET("hf/1.0/common/msgPushSwitch")
    Flowable<GeneralEntity<BaseBean>> pushSwithAll(@Query("iAction") int iAction, @Query("sBaiduUserID") String sBaiduUserID
            , @Query("sBaiduChannelID") String sBaiduChannelID);

    /**
     * 获取找房偏好
     */
    @GET("hf/2.0/home/preference/get")
    Flowable<GeneralEntity<HousePreferenceBean>> getHousePreferenceInfo(@Query("cityID") int cityId);

    /**
     * 所有筛选项
     */
    @GET("hf/2.0/common/filter")
    Flowable<GeneralEntity<ListFilterBean>> getCommonListFilter(@Query("cityid") String cityid, @Query("keys") String keys, @Query("type") String type);


    /**
     * 获取后台配置的api地址（实时）
     */
    @GET("common/misc/kv.html")
    Call<ApiConfigEntity> getCommonApiConfigConfig(@Query("key") String key);
    /**
     * 获取后台配置的推送配置
     */
    @GET("common/misc/kv.html")
    Call<PushSettingEntity> getCommonPushSettingConfig(@Query("key") String key);
    /**
     * 获取后台配置的利率
     */

    @GET("common/misc/kv.html")
    Call<RateEntity> getCommonRateEntityConfig(@Query("key") String key);
    /**
     * 获取找房偏好选项
     */
    @GET("hf/2.0/home/preference/dict")
    Flowable<GeneralEntity<HousePreferenceBean>> getHousePreferencePropertyInfo(@Query("cityID") int cityId);


    /**
     * 保存找房偏好
     */
    @FormUrlEncoded
    @POST("hf/2.0/home/preference/set")
    Flowable<GeneralEntity<BaseBean>> saveHousePreferenceInfo(@Field("cityID") int cityId, @FieldMap Map<String, String> paramsMap);

    /**
     * 获取常用问题
     */
    @GET("hf/2.0/common/feedback/entrances")
    Flowable<GeneralEntity<FeedBackBean>> getFeedBackUrl();
}
