/*
 * Declares Retrofit endpoints for the new-development section. These cover the index page, project
 * lists and details, albums, building and layout data, subscriptions, SMS codes, comments and
 * praise, discount and group sign-ups, and agent chat lookup. Each method yields an RxJava
 * Flowable whose request starts on subscription, and every payload is wrapped in GeneralEntity.
 * GET methods put their arguments in the query string, while FormUrlEncoded methods send them as
 * form fields in a POST body. Several paths are reused with different response classes, so the
 * method the caller chooses decides how the same JSON is parsed.
 */
package com.fenralia.haofang.api;

import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.CollectBean;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.ListBaseBean;
import com.fenralia.haofang.api.entity.album.AlbumNewHouseEntity;
import com.fenralia.haofang.api.entity.hfb.YouhuiResultEntity;
import com.fenralia.haofang.api.entity.house.xf.BuildingDetailsData;
import com.fenralia.haofang.api.entity.house.xf.CommitCommentData;
import com.fenralia.haofang.api.entity.house.xf.CouponsEntity;
import com.fenralia.haofang.api.entity.house.xf.LouPanSubscribeBean;
import com.fenralia.haofang.api.entity.house.xf.MapHouseListBean;
import com.fenralia.haofang.api.entity.house.xf.NewHouseDetail;
import com.fenralia.haofang.api.entity.house.xf.NewHouseDynamicDate;
import com.fenralia.haofang.api.entity.house.xf.NewHouseItem;
import com.fenralia.haofang.api.entity.house.xf.NewHouseList;
import com.fenralia.haofang.api.entity.house.xf.XfLatLngData;
import com.fenralia.haofang.api.entity.im.bean.IMAgentInfoBean;
import com.fenralia.haofang.api.entity.im.bean.IMChatInfoBean;
import com.fenralia.haofang.api.entity.kanfangtuan.KanFangTuanBean;
import com.fenralia.haofang.api.entity.kanfangtuan.KanFangTuanListDataBean;
import com.fenralia.haofang.api.entity.main.bean.NewHouseListAdvBean;
import com.fenralia.haofang.api.entity.main.bean.NewHousePaIndexBean;
import com.fenralia.haofang.api.entity.main.bean.NewHouseSmallImageItemBean;
import com.fenralia.haofang.api.entity.usercenter.AuthCode;
import com.fenralia.haofang.api.entity.xf.CommentBean;
import com.fenralia.haofang.api.entity.xf.CommentPraiseBean;
import com.fenralia.haofang.api.entity.xf.CommitBean;
import com.fenralia.haofang.api.entity.xf.LayoutBean;
import com.fenralia.haofang.api.entity.xf.LayoutListBean;
import com.fenralia.haofang.api.entity.xf.dynamic.DynamicBean;
import com.fenralia.haofang.api.entity.xf.index.BlockRank;
import com.fenralia.haofang.api.entity.xf.index.IndexInfo;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Paths under hf/1.0 and hf/2.0 are mixed here, and each one is appended to the base URL exactly
 * as written. Primitive int parameters are always serialized, so an unset id is sent as id=0
 * rather than omitted.
 */
public interface NewHouseApi {

    /**
     * 新房页首b次请求
     *
     * @return
     */
    @GET("hf/2.0/xf/lp/xfIndex")
    Flowable<GeneralEntity<NewHousePaIndexBean>> getNewHousePAIndex(@Query("cityId") int cityId);

    /**
     * 模块排行
     * @param cityId
     * @param areaId
     * @return
     */
    @GET("hf/2.0/xf/lp/blockRank")
    Flowable<GeneralEntity<BlockRank>> getNewHouseIndexBlockRank(@Query("cityId") int cityId, @Query("areaId") int areaId);


    /**
     * 城市统计信息
     * @param cityId
     * @return
     */
    @GET("hf/2.0/xf/lp/indexInfo")
    Flowable<GeneralEntity<IndexInfo>> getNewHouseIndexInfo(@Query("cityId") int cityId);

    /**
     * 新房列表
     * @param cityId
     * @param pageno
     * @param perpage
     * @param options
     * @return
     */
    @GET("hf/2.0/xf/lp/list")
    Flowable<GeneralEntity<NewHouseList>>
    newHouseList(@Query("cityId") int cityId,
              @Query("pageNo") int pageno,
              @Query("pageSize") int perpage,
              @QueryMap Map<String, String> options);


    /**
     * This makes the same hf/2.0/xf/lp/list request as newHouseList but parses the JSON into
     * MapHouseListBean of NewHouseSmallImageItemBean. Callers pick it when they need that item
     * type instead of NewHouseList.
     */
    @GET("hf/2.0/xf/lp/list")
    Flowable<GeneralEntity<MapHouseListBean<NewHouseSmallImageItemBean>>>
    newHouseListHome(@Query("cityId") int cityId,
                @Query("pageNo") int pageno,
                @Query("pageSize") int perpage,
                @QueryMap Map<String, String> options);

    /**
     * Third variant of the list endpoint, which sends a single ids string formatted by the caller
     * instead of a filter map. A null ids leaves the key out of the query.
     */
    @GET("hf/2.0/xf/lp/list")
    Flowable<GeneralEntity<NewHouseList>> newHouseListFromId(@Query("cityId") int cityId,
                                                          @Query("pageNo") int pageno,
                                                          @Query("pageSize") int perpage,
                                                          @Query("ids") String ids);

    /**
     * Unlike getNewHouseDetail and getBuildingDetailsData, this method takes the project id as a
     * String. A null value drops id from the query entirely.
     */
    @GET("hf/2.0/xf/lp/img")
    Flowable<GeneralEntity<AlbumNewHouseEntity.Data>> getNewHouseAlbum(@Query("id") String houseId);

    /**
     * 获取楼盘详情
     *
     * @return
     */
    @GET("hf/2.0/xf/lp/detail")
    Flowable<GeneralEntity<NewHouseDetail>> getNewHouseDetail(@Query("id") int houseId);


    /**
     * This uses the same id key as getNewHouseDetail. Because houseId is an int, the key is always
     * present.
     */
    @GET("hf/2.0/xf/lp/loudong")
    Flowable<GeneralEntity<BuildingDetailsData>> getBuildingDetailsData(@Query("id") int houseId);

    /**
     * 动态数据
     *
     * @return
     */
    @GET("hf/2.0/xf/lp/state")
    Flowable<GeneralEntity<NewHouseDynamicDate>> getNewHouseDynamicDate(@Query("id") int houseId);

    /**
     * 获得会房列表(移动专享房和个人收藏房)
     *
     * @param type
     * @param pageNo
     * @param pageSize
     * @return
     */
    @GET("hf/2.0/member/follow/getFollowList")
    Flowable<GeneralEntity<CollectBean<NewHouseItem>>>
    getNewHouseCollectData(@Query("type") String type, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);


    /**
     * 获取新房 广告数据
     *
     * @return
     */
    @GET("hf/2.0/xf/lp/listAdv")
    Flowable<GeneralEntity<NewHouseListAdvBean>> getNewHouseAdv(@Query("cityId") int cityId);

    /**
     * 订阅楼盘
     *
     * @param sMobile
     * @param iLoupanID
     * @return
     */
    @GET("hf/2.0/xf/lp/subscribe")
    Flowable<GeneralEntity<LouPanSubscribeBean>>
    getSubscribeLouPan(@Query("sMobile") String sMobile, @Query("iLoupanID") String iLoupanID,
                    @Query("type") int type);

    /**
     * 取消订阅楼盘
     *
     * @param sMobile
     * @param iLoupanID
     * @return
     */
    @GET("hf/2.0/xf/lp/unsubscribe")
    Flowable<GeneralEntity<LouPanSubscribeBean>> cancelSubscribe(@Query("sMobile") String sMobile,
                                                                 @Query("iLoupanID") String iLoupanID,
                                                                 @Query("type") int type);


    /**
     * 获取经纬度
     *
     * @param iIDs
     * @return
     */
    @GET("hf/2.0/xf/lp/info")
    Flowable<GeneralEntity<XfLatLngData>> getXftLatLngById(@Query("iID") String iIDs);


    /**
     * 通过短信向手机发送验证码（注册、找回密码）
     * type:0注册 3登录 4找回密码 6绑定手机 12绑定手机
     *
     * @param sMobile
     */
    @FormUrlEncoded
    @POST("hf/2.0/member/sms/send")
    Flowable<GeneralEntity<AuthCode>> getAuthCodeNew(@Field("phoneNumber") String sMobile,
                                                 @Field("type") int type);


    /**
     * 新房列表无须登录约看
     *
     * @param lpId
     * @param sMobile
     * @return
     */
    @GET("hf/2.0/xf/lp/recordReply")
    Flowable<GeneralEntity<CommitBean>> begTelepthone(@Query("cityId") int cityId,
                                                              @Query("iLoupanID") int lpId,
                                                              @Query("phoneNumber") String sMobile);

    /**
     * 新房省钱还是卖钱
     *
     * @param iCityId
     * @param iLoupanID
     * @param sMobile
     * @return
     */
    @GET("hf/2.0/xf/coupon/advice")
    Flowable<GeneralEntity<CommitBean>> cousultYh(@Query("cityId") String iCityId,
                                                      @Query("iLoupanID") String iLoupanID,
                                                      @Query("phoneNumber") String sMobile);

    /**
     * 获取红包详情
     *
     * @param iRedPackID
     * @return
     */
    @GET("hf/2.0/xf/lp/getRedPacket")
    Flowable<GeneralEntity<CouponsEntity>> getCouponsDate(@Query("sCouponID") String iRedPackID);


    /**
     * Paging uses page and rows here, not the pageNo and pageSize of newHouseList. All three
     * values are primitives, so page 2 with 10 rows always sends id, page=2 and rows=10.
     */
    @GET("hf/2.0/xf/feed/list")
    Flowable<GeneralEntity<ListBaseBean<DynamicBean>>> getDynamicList(@Query("id") int houseId,
                                                                      @Query("page") int page,
                                                                      @Query("rows") int rows);


    /**
     * 获取户型详情
     *
     * @param houseId
     * @return
     */
    @GET("hf/2.0/xf/lp/layoutDetails")
    Flowable<GeneralEntity<LayoutBean>> getLayoutDetail(@Query("id") int houseId);

    /**
     * This takes the same id key as getLayoutDetail but parses the reply as LayoutListBean.
     */
    @GET("hf/2.0/xf/lp/layoutList")
    Flowable<GeneralEntity<LayoutListBean>> layoutList(@Query("id") int id);


    /**
     * The parameters mix naming styles: the token goes out as sToken, the city as iCityID and
     * paging as iPageSize and iPage. A null token is omitted, while the int values are always
     * sent.
     */
    @GET("hf/2.0/xf/comment/list")
    Flowable<GeneralEntity<CommentBean>>
    getCommentList(@Query("iLoupanID") int iLoupanID, @Query("sToken") String token,
                   @Query("iCityID") int iCityID, @Query("iPageSize") int pageSize, @Query("iPage") int iPage);

    /**
     * 新房评论
     *
     * @param comment
     * @param img
     * @param token
     * @param cityId
     * @param iLoupanID
     * @return
     */
    @FormUrlEncoded
    @POST("hf/2.0/xf/comment/create")
    Flowable<GeneralEntity<CommitCommentData>> commitComment(
            @Field("iLoupanID") int iLoupanID, @Field("sComment") String comment,
            @Field("sImgs") String img, @Field("sToken") String token,
            @Field("iCityID") String cityId,
            @Field("iIndeed") String iIndeed,
            @Field("iEnvironmentRate") int iEnvironmentRate,
            @Field("iSurroundingRate") int iSurroundingRate,
            @Field("iTransportationRate") int iTransportationRate);


    /**
     * This shares its two String keys with commentCancelPraise, so a toggle can call either one
     * with identical arguments. Null arguments are dropped from the URL.
     */
    @GET("hf/2.0/xf/comment/praise")
    Flowable<GeneralEntity<CommentPraiseBean>> commentPraise(@Query("iCommentID") String iCommentID,
                                                         @Query("iLoupanID") String iLoupanID);


    /**
     * Counterpart of commentPraise on the cancelPraise path, with the same keys and the same
     * CommentPraiseBean response type.
     */
    @GET("hf/2.0/xf/comment/cancelPraise")
    Flowable<GeneralEntity<CommentPraiseBean>>
    commentCancelPraise(@Query("iCommentID") String iCommentID, @Query("iLoupanID") String iLoupanID);

    /**
     * 新房优惠(立即参与）
     *
     * @param youhui
     * @param iLoupanID
     * @param tel
     * @param name
     * @param uid
     * @param token
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("hf/2.0/xf/youhui/applyYh")
    Flowable<GeneralEntity<YouhuiResultEntity.YouHuiResult>> getDiscount(@Field("youhui") int youhui,
                                                               @Field("iLoupanID") int iLoupanID,
                                                               @Field("tel") String tel,
                                                               @Field("name") String name,
                                                               @Field("uid") String uid,
                                                               @Field("token") String token,
                                                               @Field("captcha") String code);
    /**
     * 获取约看团和限时团的列表
     *
     * @param cityId 城市Id
     * @param page   页数
     * @param rows   每页数据条数
     * @return
     */
    @FormUrlEncoded
    @POST("hf/1.0/xf/kftlist")
    Flowable<GeneralEntity<KanFangTuanListDataBean>>
    getCondoTourList(@Field("cityid") int cityId, @Field("page") int page, @Field("rows") int rows);


    /**
     * 约看团立即报名
     *
     * @param kftId  约看团id
     * @param lpId   楼盘Id
     * @param name   姓名
     * @param phone  电话
     * @param code   验证码
     * @param people 人数
     * @param cityId 城市Id
     * @param type   1表示视为团2表示限时团
     * @return
     */
    @FormUrlEncoded
    @POST("hf/1.0/xf/kftapply")
    Flowable<GeneralEntity<BaseBean>> SignUpCondoTour(@Field("kftid") int kftId,
                                               @Field("lpid") int lpId,
                                               @Field("name") String name,
                                               @Field("phone") String phone,
                                               @Field("captcha") String code,
                                               @Field("people_num") String people,
                                               @Field("cityid") int cityId,
                                               @Field("type") int type);


    /**
     * 约看团--新房专区立即参与报名接口升级
     * @param iLoupanID 楼盘ID
     * @param cityId    城市ID
     * @param sMobile   手机号码
     * @param sCaptcha  验证码
     */
    @FormUrlEncoded
    @POST("hf/2.0/xf/kft/sign")
    Flowable<GeneralEntity<CommitBean>> SignUpBookingRoom(@Field("iLoupanID") int iLoupanID,
                                                                          @Field("cityId") int cityId,
                                                                          @Field("phoneNumber") String sMobile,
                                                                          @Field("sCaptcha") String sCaptcha);

    /**
     * 获取约看团详情
     *
     * @param id 约看团ID
     * @return
     */
    @FormUrlEncoded
    @POST("hf/1.0/xf/kftdetail")
    Flowable<GeneralEntity<KanFangTuanBean>> getCondoTourDetail(@Field("id") String id);

    /**
     * 约看团--公共专区列表立即参与报名
     *
     * @param kftId    约看团ID
     * @param code     验证码
     * @param userId   UserId
     * @param phone    手机号码
     * @param cityId   城市ID
     * @return
     */
    @FormUrlEncoded
    @POST("hf/2.0/xf/kft/lineapply")
    Flowable<GeneralEntity<KanFangTuanBean>> SignUpCondoTourNew(@Field("kftid") int kftId,
                                                              @Field("id") int userId,
                                                              @Field("cityid") int cityId,
                                                              @Field("tel") String phone,
                                                              @Field("code") String code);


    /**
     * 获取im块获取可聊天的经纪人
     *
     * @param userChatID
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("hf/2.0/xf/agent/contact")
    Flowable<GeneralEntity<IMChatInfoBean>> getChatAgentInfo(
            @Field("userChatID") String userChatID, @Field("type") String type);


    /**
     * This is form-posted with the same userChatID and type fields as getChatAgentInfo, but to the
     * contactZj path. The response is parsed as IMAgentInfoBean instead of IMChatInfoBean.
     */
    @FormUrlEncoded
    @POST("hf/2.0/xf/agent/contactZj")
    Flowable<GeneralEntity<IMAgentInfoBean>> getHfzjAgentInfo(
            @Field("userChatID") String userChatID,
            @Field("type") String type
    );
}
