/*
 * Declares the account-related HTTP endpoints of the app as a Retrofit service, covering login by
 * password, SMS code, WeChat, face image or voice serial number, along with captcha sending and
 * checking, profile and password changes, bank cards and withdrawal, identity checks, belvorix
 * login states, pay password, coupons and viewing appointments. Retrofit builds the implementation
 * at runtime, and each method only describes one request: its HTTP verb, its relative path under
 * the base URL, and how its arguments are placed into the query string or a form body. With the
 * RxJava 2 call adapter that the Flowable return type requires, no request is sent until the
 * returned Flowable is subscribed, and each new subscription sends the request again. Most replies
 * are parsed into GeneralEntity wrapping a payload type. BindBankBean, AuthenticationResultEntity
 * and BankInfoEntity are parsed as the whole body with no wrapper, so callers of those methods
 * read status fields from those types directly.
 */
package com.fenralia.haofang.api;

import com.fenralia.haofang.api.entity.AuthenticationResultEntity;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.WechatEntity;
import com.fenralia.haofang.api.entity.facedetect.FaceDetectBean;
import com.fenralia.haofang.api.entity.hfb.CheckBaseEntity;
import com.fenralia.haofang.api.entity.hfb.IdentityEntity;
import com.fenralia.haofang.api.entity.onebill.OneBillLoginStateData;
import com.fenralia.haofang.api.entity.onebill.OneBillRefreshData;
import com.fenralia.haofang.api.entity.onebill.UnOneBillLoginStateData;
import com.fenralia.haofang.api.entity.pub.bank.AccountDetailListData;
import com.fenralia.haofang.api.entity.pub.bank.BankBean;
import com.fenralia.haofang.api.entity.pub.bank.BindBankBean;
import com.fenralia.haofang.api.entity.pub.bank.BindBankCardData;
import com.fenralia.haofang.api.entity.pub.bank.PubBankInfo;
import com.fenralia.haofang.api.entity.pub.bank.PubBankListData;
import com.fenralia.haofang.api.entity.usercenter.AuthCode;
import com.fenralia.haofang.api.entity.usercenter.BankInfoEntity;
import com.fenralia.haofang.api.entity.usercenter.HeadImg;
import com.fenralia.haofang.api.entity.usercenter.MyCouponsListBean;
import com.fenralia.haofang.api.entity.usercenter.RefereeEntity;
import com.fenralia.haofang.api.entity.usercenter.ResultData;
import com.fenralia.haofang.api.entity.usercenter.ResultInfo;
import com.fenralia.haofang.api.entity.usercenter.SafetyStatusEntity;
import com.fenralia.haofang.api.entity.usercenter.SwitchControlBean;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.api.entity.usercenter.account.AccountData;
import com.fenralia.haofang.api.entity.usercenter.account.ContactServiceBean;
import com.fenralia.haofang.api.entity.usercenter.authen.UpLoadStateBean;
import com.fenralia.haofang.api.entity.usercenter.authen.YztAccountCheckBean;
import com.fenralia.haofang.api.entity.voicedetect.VoiceRecognizeBean;
import com.fenralia.haofang.api.entity.zf.zfvisitschedule.ZfVisitEntity;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UserCenterApi {

    /**
     * 获取当前token对应的有效用户信息
     */
    @POST("member/2.0/user/info/get")
    Flowable<GeneralEntity<ResultData<UserInfo>>> userGetUserinfo();

    /**
     * 旧的获取验证码
     */
    @FormUrlEncoded
    @POST("hf/1.0/member/user/user/getcaptcha")
    Flowable<GeneralEntity<AuthCode>> userGetcaptcha(@Field("sMobile") String sPhoneNumber, @Field("iType") String sType);


    /**
     * 登出接口
     */
    @FormUrlEncoded
    @POST("hf/1.0/member/user/user/logout")
    Flowable<GeneralEntity<BaseBean>> userLogout(@Field("iUserID") int iUserID, @Field("sToken") String sToken);


    /**
     * 设置用户头像
     */
    @FormUrlEncoded
    @POST("hf/1.0/member/user/user/setheadimg")
    Flowable<GeneralEntity<HeadImg>> userSetHeadimg(@Field("iUserID") String iUserID, @Field("sToken") String sToken, @Field("sImgkey") String sImgkey,
                                                    @Field("sExt") String sExt);


    /**
     * 设置用户昵称
     */
    @FormUrlEncoded
    @POST("member/2.0/user/nickname/set")
    Flowable<GeneralEntity<BaseBean>> userSetNickname(@Field("iUserID") String iUserID, @Field("sToken") String sToken, @Field("sNickname") String sNickname);


    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("member/2.0/user/pwd/change")
    Flowable<GeneralEntity<String>> userModifyPasswd(@Field("userID") String userID, @Field("oldPassword") String pwd, @Field("newPassword") String newPassword,
                                                     @Field("sCaptcha") String sCaptcha);


    /**
     * 使用手机验证码登录
     */
    @FormUrlEncoded
    @POST("member/2.0/user/qlogin")
    Flowable<GeneralEntity<ResultData<UserInfo>>> userLoginByIdentifyCode(@Field("sMobile") String phoneNumber, @Field("sCaptcha") String sCaptcha, @Field("sReferrerMobile") String sReferrerMobile, @Field("iReferCode") String iReferCode);


    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("member/2.0/user/login")
    Flowable<GeneralEntity<ResultData<UserInfo>>> userLogin(@Field("sMobile") String username, @Field("sPassword") String password, @Field("yztPassword") String yztPassword, @Field("jtSafeKey") String jtSafeKey);


    /**
     * 微信，QQ登录
     */
    @FormUrlEncoded
    @POST("member/2.0/weixin/login")
    Flowable<GeneralEntity<WechatEntity.WechatInfo>> getWechatLoginInfo(@Field("sWechatCode") String username);

    /**
     * 推送设备注册
     */
    @GET("app/device/regist.html")
    Flowable<GeneralEntity<BaseBean>> appDeviceRegister(@Query("iUserID") int userId, @Query("sBaiduUserID") String baiduUserId, @Query("sBaiduChannelID") String channelId);


    /**
     * 绑定微信/QQ到已经绑定过手机，但是还没绑定微信/QQ的老用户
     */
    @FormUrlEncoded
    @POST("member/2.0/weixin/bind")
    Flowable<GeneralEntity<WechatEntity.WechatInfo>> bindWechatAccount(@Field("sWechatCode") String sCode);

    /**
     * Posts to weixin/qlogin to tie a WeChat identity to a mobile number in the same step as an
     * SMS-code login, and returns the same WechatInfo payload as getWechatLoginInfo and
     * bindWechatAccount. The Java parameter names do not match the keys the server receives:
     * unionId goes out as sWechatId, identifyCode as sCaptcha, and sReferrerMobile as iReferCode.
     * So if a caller passes a referrer's mobile here, the server reads it under iReferCode.
     * userLoginByIdentifyCode, by contrast, sends sReferrerMobile and iReferCode as two separate
     * fields. If the fourth argument is null, the iReferCode key is left out of the body entirely.
     */
    @FormUrlEncoded
    @POST("member/2.0/weixin/qlogin")
    Flowable<GeneralEntity<WechatEntity.WechatInfo>> bindUserInfoWithTel(@Field("sWechatId") String unionId, @Field("sMobile") String sPhoneNumber, @Field("sCaptcha") String identifyCode, @Field("iReferCode") String sReferrerMobile);

    // 获取邮箱及安全状态
    @POST("member/2.0/user/h5/urls")
    Flowable<GeneralEntity<SafetyStatusEntity>> getEmailAndSafetyStatus();

    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("member/2.0/common/smscaptcha/send")
    Flowable<GeneralEntity<AuthCode>> getAuthCode(@Field("sMobile") String sPhone, @Field("iType") String sTypes);


    /**
     * 反馈信息
     */
    @FormUrlEncoded
    @POST("hf/1.0/common/feedback")
    Flowable<GeneralEntity<BaseBean>> feedBack(@Field("content") String contents, @Field("source") String source, @Field("contact") String contact, @Field("token") String token);


    /**
     * 绑定推荐人手机
     */
    @GET("member/2.0/user/refereebind")
    Flowable<GeneralEntity<RefereeEntity>> bindReferee(@Query("refereeTel") String bindPhone);


    /**
     * 获取我的优惠券列表
     */
    @GET("hf/2.0/member/coupon/list")
    Flowable<GeneralEntity<MyCouponsListBean>> getMyCouponsListData(@Query("iUserID") String userId,
                                                                    @Query("cityId") int cityId,
                                                                    @Query("state") int state,
                                                                    @Query("pageSize") int pageSize,
                                                                    @Query("page") int page);


    /**
     * 子账号解绑
     */
    @FormUrlEncoded
    @POST("member/2.0/account/subaccount/unbind")
    Flowable<GeneralEntity<ContactServiceBean>> contactService(@Field("sMobile") String sMobile);


    /**
     * 绑定银行卡
     */
    @FormUrlEncoded
    @POST("member/3.0/bankcard/autobind")
    Flowable<BindBankBean> bindBankCard(@Field("iUserID") int iUserID, @Field("sToken") String sToken, @Field("sNumber") String sNumber,
                                        @Field("sCaptcha") String sCaptcha,
                                        @Field("sReservePhone") String sReservePhone,
                                        @Field("sName") String realName,
                                        @Field("sUserIdentity") String identity,
                                        @Field("iCardBank") String sCardType,
                                        @Field("iCardID") String sCardId);

    /**
     * 提现资金
     */
    @FormUrlEncoded
    @POST("hf/1.0/member/account/withdraw")
    Flowable<GeneralEntity<BindBankCardData>> takeWidthDraw(@Field("iAmount") String amount, @Field("iCardID") String withdrawCardId, @Field("sPayPassword") String pwd);
    /**
     * 获取已添加银行卡列表
     */
    @GET("hf/1.0/member/bankcard/list")
    Flowable<GeneralEntity<PubBankListData>> getPubBankList(@Query("iUserID") int iUserId, @Query("sToken") String sToken);
    /**
     * 解绑银行卡
     */
    @FormUrlEncoded
    @POST("hf/1.0/member/bankcard/unbindbankcard")
    Flowable<GeneralEntity<BaseBean>> unBindBankCard(@Field("iCardID") String sCardId, @Field("sPayPsw") String sPayPassword);

    /**
     * 获取银行卡详情
     */
    @GET("member/2.0/bankcard/info/get")
    Flowable<GeneralEntity<PubBankInfo>> getBankUserInfo(@Query("iUserID") String iUserId, @Query("sToken") String sToken,
                                                         @Query("iCardID") String sCardId);

    /**
     * 解绑银行卡
     */
    @FormUrlEncoded
    @POST("member/2.0/bankcard/deleteunbind")
    Flowable<GeneralEntity<Object>> deleteBindBankCard(@Field("iCardID") String sCardId);


    /**
     * nps通知
     */
    @FormUrlEncoded
    @POST("{path}")
    Flowable<GeneralEntity<BaseBean>> sendNpsNotify(@Path("path") String url, @Field("can") String can, @Field("user_id") String userId,
                                                    @Field("type") String type, @Field("channel_id") String channelId,
                                                    @Field("user_name") String user_name, @Field("telephone_number") String telephone_number);
    /**
     * nps关闭
     */
    @FormUrlEncoded
    @POST("{path}")
    Flowable<GeneralEntity<BaseBean>> sendNpsClose(@Path("path") String url, @Field("can") String can, @Field("user_id") String userId,
                                                    @Field("type") String type, @Field("channel_id") String channelId,
                                                    @Field("user_name") String user_name, @Field("telephone_number") String telephone_number);
    /**
     * 判断认证
     */
    @FormUrlEncoded
    @POST("hf/1.0/member/user/checkUserIDCard")
    Flowable<GeneralEntity<IdentityEntity>> checkIdentity(@Field("name") String realName,
            @Field("idNumber") String idNum);


    /**
     * 上传用户认证结果
     */
    @FormUrlEncoded
    @POST("member/2.0/user/authentication/upload")
    Flowable<GeneralEntity<UpLoadStateBean>> addPhotoToServer(@Field("sIDCardImages") String sIDCardImages,
                                                              @Field("sIDCardFrontImage") String frontImageName,
                                                              @Field("sIDCardBackImage") String backImageName);

    /**
     * 上传用户认证信息
     */
    @FormUrlEncoded
    @POST("member/3.0/user/authenticate")
    Flowable<GeneralEntity<UpLoadStateBean>> upLoadAuthMsg(@Field("sIDCardImages") String sIDCardImages,
                                                           @Field("sIDCardFrontImage") String frontImageName,
                                                           @Field("sIDCardBackImage") String backImageName,
                                                           @Field("sUserIdentity") String identity,
                                                           @Field("sName") String realName);

    /**
     * 一账通身份证校验
     */
    @FormUrlEncoded
    @POST("member/2.0/user/one/checkIDCard")
    Flowable<GeneralEntity<UpLoadStateBean>> checkIdentityYzt(@Field("phoneNumber") String phoneNumber,
                                                              @Field("name") String realName,
                                                              @Field("idNumber") String idNum);

    /**
     * This ends the belvorix login state identified by accessTicket. It shares its path prefix and
     * field names with refreshLogoutStatus. If accessTicket is null, the form body carries only
     * sdkVersion. The reply is a plain BaseBean, so a success or failure code is the only thing to
     * check.
     */
    @FormUrlEncoded
    @POST("user/belvorix/loginstatus/LogoutStatus.html")
    Flowable<GeneralEntity<BaseBean>> logoutStatus(@Field("sdkVersion") String sdkVersion,
                                                   @Field("accessTicket") String accessTicket);

    /**
     * All five values are form strings, including the timestamp. Callers must format it
     * themselves, and the server receives exactly that text. A null argument removes that field
     * from the body instead of sending an empty value. signSHA1, timestamp and ssoTicket are sent
     * together with memberId on the same request. Whatever signSHA1 covers has to be built from
     * the same timestamp and ticket that are passed here. The path lies under
     * user/belvorix/loginstatus and ends in .html, unlike the member/2.0 endpoints, and it still
     * resolves against the same base URL.
     */
    @FormUrlEncoded
    @POST("user/belvorix/loginstatus/createYztLoginStatus.html")
    Flowable<GeneralEntity<OneBillLoginStateData>> createYztLoginStatus(@Field("sdkVersion") String sdkVersion,
                                                                        @Field("signSHA1") String signSHA1,
                                                                        @Field("timestamp") String timestamp,
                                                                        @Field("ssoTicket") String ssoTicket,
                                                                        @Field("memberId") String memberId);


    /**
     * Creates a belvorix login state from only sdkVersion and memberId, posting to
     * member/2.0/belvorix/login rather than under user/belvorix/loginstatus. It sends none of the
     * signSHA1, timestamp or ssoTicket fields that createYztLoginStatus requires. Its reply type
     * is UnOneBillLoginStateData, not the OneBillLoginStateData that createYztLoginStatus returns,
     * so code that handles both flows has to read two different payload types. If memberId is
     * null, the memberId key is left out of the body and only sdkVersion is posted.
     */
    @FormUrlEncoded
    @POST("member/2.0/belvorix/login")
    Flowable<GeneralEntity<UnOneBillLoginStateData>> createLoginStatus(@Field("sdkVersion") String sdkVersion,
                                                                       @Field("memberId") String memberId);

    /**
     * 刷新登出状态
     */
    @FormUrlEncoded
    @POST("user/belvorix/loginstatus/refreshLogoutStatus.html")
    Flowable<GeneralEntity<OneBillRefreshData>> refreshLogoutStatus(@Field("sdkVersion") String sdkVersion,
                                                                    @Field("accessTicket") String accessTicket);

    /**
     * 设置密码
     */
    @FormUrlEncoded
    @POST("member/2.0/user/pwd/setOne")
    Flowable<GeneralEntity<ResultInfo>> setPassword(@Field("sNewPassword") String newPs,
                                                    @Field("yztNewPassword") String yztNewPassword,
                                                    @Field("jtSafeKey") String jtSafeKey);

    //重置一账通密码
    @FormUrlEncoded
    @POST("member/2.0/user/one/pwd/resetOne")
    Flowable<GeneralEntity<String>> resetPw(@Field("phoneNumber") String phoneNumber,
                                            @Field("sNewPassword") String new_pwd,
                                            @Field("yztNewPassword") String yzt_newPassword,
                                            @Field("sCaptcha")  String identifyCode);
    //个人设置一账通密码
    @FormUrlEncoded
    @POST("member/2.0/user/one/pwd/change")
    Flowable<GeneralEntity<String>> hasPersonalSetPw(@Field("yztOldPassword") String yzt_newPassword,
                                                     @Field("yztNewPassword") String yztNewPassword,
                                                     @Field("newPassword") String newPassword,
                                                     @Field("jtSafeKey") String jtSafeKey,
                                                     @Field("sCaptcha")  String identifyCode);
    /**
     * 检查一账通手机号状态
     */
    @FormUrlEncoded
    @POST("member/2.0/user/mobile/status")
    Flowable<GeneralEntity<YztAccountCheckBean>> checkTogetherYzt(@Field("phoneNumber") String phoneNumber);


    /**
     * 员工评价
     */
    @FormUrlEncoded
    @POST("hf/2.0/zf/common/saveAppointmentFeedback")
    Flowable<GeneralEntity<Object>> saveEvaluateInfo(@Field("houseId") String houseId, @Field("orderId") String orderId,
                                                      @Field("userId") String userId,
                                                      @Field("houseRate") int houseRate,
                                                      @Field("houseEvaluate") String houseEvaluate,
                                                      @Field("serviceRate") int serviceRate,
                                                      @Field("serviceEvaluate") String serviceEvaluate);

    /**
     * 获取安全中心审核信息
     */
    @POST("member/3.0/user/authentication/get")
    Flowable<AuthenticationResultEntity> getAnthenticationResultA ();
    /**
     * 获取安全中心审核信息
     */
    @FormUrlEncoded
    @POST("member/3.0/user/authentication/get")
    Flowable<AuthenticationResultEntity>  getAnthenticationResult (@Field("iUserID") String iUserID,
                                                                   @Field("sToken") String sToken);

    /**
     * 异步调用风控接口
     */
    @FormUrlEncoded
    @POST("member/2.0/sparta/riskdetect")
    Flowable<GeneralEntity<BaseBean>> asySpartaLogin(@Field("app_id") String app_id, @Field("scenario_id") String scenario_id, @Field("black_box") String sessionId, @Field("tx_parameter") String info);



    /**
     * 根据银行卡号查询银行卡信息
     */
    @FormUrlEncoded
    @POST("hf/2.0/member/bankcard/ocrcheckcard")
    Flowable<GeneralEntity<BankBean>> getBindBankCardInfo(@Field("bankCardNum") String bankCardNum);


    /**
     * 新的获取验证码
     */
    @FormUrlEncoded
    @POST("hf/2.0/member/sms/send")
    Flowable<GeneralEntity<AuthCode>> getAuthCodeNew(@Field("phoneNumber") String sPhoneNumber, @Field("type") int sType);



    /**
     * 清空订阅
     */
    @GET("hf/2.0/member/follow/clear")
    Flowable<GeneralEntity<BaseBean>> userFavoriteClear(@Query("type") String followType);

    /**
     * 获取账户信息
     */
    @GET("member/2.0/account/get")
    Flowable<BankInfoEntity> getBankInfo();


    /**
     * 新的验证码验证
     */
    @FormUrlEncoded
    @POST("hf/2.0/member/sms/check")
    Flowable<GeneralEntity<BaseBean>> checkAuthCodeNew(@Field("phoneNumber") String sPhoneNumber, @Field("type") int type, @Field("verificationCode") String verificationCode);

    /**
     * 睿见人脸登录
     */
    @FormUrlEncoded
    @POST("hf/2.0/member/face/faceLogin")
    Flowable<GeneralEntity<ResultData<UserInfo>>> getLoginByFace(@Field("phoneNumber") String phoneNumber, @Field("image") String image);

    /**
     * 主人公睿见开关状态
     */
    @FormUrlEncoded
    @POST("hf/2.0/member/face/openStatus")
    Flowable<GeneralEntity<FaceDetectBean>> getLoginByFaceStatus(@Field("phoneNumber") String phoneNumber);

    /**
     * 修改绑定手机号的接口
     */
    @FormUrlEncoded
    @POST("hf/2.0/member/face/mobileUpdate")
    Flowable<GeneralEntity<FaceDetectBean>> getChangeMobileStatus(@Field("image") String image);

    /**
     * 开启睿见的接口
     */
    @FormUrlEncoded
    @POST("hf/2.0/member/face/editOpenStatus")
    Flowable<GeneralEntity<FaceDetectBean>> openOrCloseFaceSwitch(@Field("switchStatus") int andSwitchStatus, @Field("image") String  image);


    /**
     * 个人中心入口列表
     */
    @FormUrlEncoded
    @POST("hf/2.0/member/index/entrance")
    Flowable<GeneralEntity<SwitchControlBean>> getUcControlSwitchStatus(@Field("cityId") int cityId);


    /**
     * 实名验证接口
     */
    @FormUrlEncoded
    @POST("hf/2.0/member/face/idComparison")
    Flowable<GeneralEntity<FaceDetectBean>> realPersonDetection(@Field("idNumber") String idNumber, @Field("realName") String realName, @Field("image") String  image);

    /**
     * 声纹登录
     */
    @FormUrlEncoded
    @POST("hf/2.0/member/voice/voiceLogin")
    Flowable<GeneralEntity<ResultData<UserInfo>>> loginByVoice(@Field("phoneNumber") String phoneNumber, @Field("serialNumber") String serialNumber);


    /**
     * 开启声纹的接口
     */
    @FormUrlEncoded
    @POST("hf/2.0/member/voice/editOpenStatus")
    Flowable<GeneralEntity<VoiceRecognizeBean>> setVoiceLoginSwitch(@Field("serialNumber") String serialNumber, @Field("regQueryType") int regQueryType, @Field("switchStatus") int  switchStatus);


    /**
     * 声纹登录开关检测
     */
    @FormUrlEncoded
    @POST("hf/2.0/member/voice/openStatus")
    Flowable<GeneralEntity<VoiceRecognizeBean>> getLoginByVoice(@Field("phoneNumber") String phoneNumber);

    /**
     * 检查声纹开关状态
     */
    @FormUrlEncoded
    @POST("hf/2.0/member/voice/openStatus")
    Flowable<GeneralEntity<VoiceRecognizeBean>> getVoiceSwitchStatus(@Field("phoneNumber") String phoneNumber);


    /**
     * 设置支付密码
     */
    @FormUrlEncoded
    @POST("hf/2.0/member/paypwd/setPwd")
    Flowable<GeneralEntity<CheckBaseEntity.CheckBaseResult>> setPayPassword(@Field("sPayPwd") String sPayPwd);

    /**
     * 检测支付密码
     */
    @FormUrlEncoded
    @POST("hf/2.0/member/paypwd/checkPwd")
    Flowable<GeneralEntity<CheckBaseEntity.CheckBaseResult>> checkPayPasswd(@Field("sPayPwd") String sPayPwd);

    /**
     * Deletes a viewing appointment through a GET request, so all three values travel in the URL
     * query string and not in a body. The int iUserID is always present: for example, 0 produces
     * iUserID=0. The appointment id is sent under the key id, and isEnd is sent as whatever text
     * the caller supplies. A null appointmentId or isEnd drops that key from the query, and the
     * request is still issued with the parameters that remain. The reply is a plain BaseBean, so
     * the only result to inspect is the success or failure status carried in GeneralEntity.
     */
    @GET("hf/2.0/zf/appointment/delete")
    Flowable<GeneralEntity<BaseBean>> deleteZfVisit(@Query("iUserID") int iUserID, @Query("id") String appointmentId,
                                                    @Query("isEnd") String isEnd);


    /**
     * Fetches the user's viewing appointment list from the same zf/appointment prefix that
     * deleteZfVisit uses. The only input is the int user id, which is placed in the query string,
     * and the parsed payload is the nested ZfVisitEntity.DataBean type rather than ZfVisitEntity
     * itself. Since iUserID is a primitive, it can never be left out: a caller that has no user id
     * still sends a number, such as iUserID=0, rather than omitting the key.
     */
    @GET("hf/2.0/zf/appointment/getOrderList")
    Flowable<GeneralEntity<ZfVisitEntity.DataBean>> getZfVisitSchedule(@Query("iUserID") int iUserID);

    /**
     * Loads one page of account log entries through an hf/1.0 form POST, which carries iUserID and
     * sToken explicitly in the body, unlike the parameterless member/2.0 account call getBankInfo.
     * Because page, limit and type are ints, each is always present in the body. For example, page
     * 2 with limit 20 and type 0 posts page=2&limit=20&type=0 alongside the user id and token. A
     * null sToken drops only that key, while the numeric fields are still sent. Paging is driven
     * entirely by these two numbers, so each further page needs a new call with page raised, and
     * each subscription repeats the request.
     */
    @FormUrlEncoded
    @POST("hf/1.0/member/account/accountlog")
    Flowable<GeneralEntity<AccountDetailListData>> getAccountDetailList(@Field("iUserID") int iUserID, @Field("sToken") String sToken, @Field("page") int page, @Field("limit") int limit, @Field("type") int type);



    /**
     * 获取第三方子账号ATTA列表
     */
    @FormUrlEncoded
    @POST("member/2.0/account/subaccount/list")
    Flowable<GeneralEntity<AccountData>> getAccountList(@Field("sToken") String sToken, @Field("iUserID") String iUserID);
}
