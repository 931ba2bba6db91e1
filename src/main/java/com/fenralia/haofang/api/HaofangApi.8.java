package com.fenralia.haofang.api;

import android.text.TextUtils;
import com.alibaba.fastjson.TypeReference;
import com.norronia.android.library.util.DevUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.DataRegister.DataRegisterManager;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.model.RecomHouseBean;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.model.ReportBean;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.model.ReportReasonBean;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.model.SignCallEntity;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.model.ZuFangDetailBean;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.model.ZuFangSignBean;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.EditHouseInfoDataEntity;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.PubHouseEntity;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.RentHouseDictEntity;
import com.fenralia.haofang.api.entity.AuthenticationResultEntity;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.SigninEntity;
import com.fenralia.haofang.api.entity.SigninStateEntity;
import com.fenralia.haofang.api.entity.WechatEntity;
import com.fenralia.haofang.api.entity.hfb.CheckBaseEntity;
import com.fenralia.haofang.api.entity.house.zf.AnanzuHouseManagerBean;
import com.fenralia.haofang.api.entity.house.zf.NewHouseZfBean;
import com.fenralia.haofang.api.entity.house.zf.ZfHouseListBaseData;
import com.fenralia.haofang.api.entity.house.zfcontract.ContractBean;
import com.fenralia.haofang.api.entity.usercenter.AuthCode;
import com.fenralia.haofang.api.entity.usercenter.AuthenticationBean;
import com.fenralia.haofang.api.entity.usercenter.CheckOldPhoneEntity;
import com.fenralia.haofang.api.entity.usercenter.ConfirmNewPhoneEntity;
import com.fenralia.haofang.api.entity.usercenter.ResultInfo;
import com.fenralia.haofang.api.util.ApiUtil;
import com.fenralia.haofang.newbusiness.usercenter.accoutmanage.model.AccountData;
import com.fenralia.haofang.newbusiness.usercenter.accoutmanage.model.ContactServiceBean;
import com.fenralia.haofang.newbusiness.usercenter.authentication.model.UpLoadStateBean;
import com.fenralia.http.cache.PaHttpCacheMode;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every method builds a String-to-String parameter map and hands it, with hostUrl and a relative
 * path, to the get or post helpers of ApiInit. Endpoints under member/ and hf/ use keys such as
 * sToken and iUserID. Endpoints under v3/ use keys such as token and house_id.
 */
@NBSInstrumented
public class HaofangApi extends ApiInit {

    /** api地址 */
    public static String hostUrl = "https://api.housing.example/";

    /**
     * 同步请求签到信息
     * @param uid
     * @param token
     */
    public SigninEntity getSigninData(String token,int uid) {
        // String.format with no arguments returns the text unchanged as long as it holds no '%'.
        // None of the paths here do.
        final String urlPath = String.format("hf/1.0/member/user/signAndCredit");

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("sToken", token);
        params.put("iUserID", String.valueOf(uid));

        // The result is returned directly rather than through a callback, so the caller waits for
        // the response.
        return postSyn(SigninEntity.class, hostUrl, urlPath, params);
    }

    /**
     * 请求签到信息,(异步回调方式)
     * @param token
     * @param uid
     * @param responseCallback
     */
    public void getSigninState(String token, int uid,
                               PaJsonResponseCallback<SigninStateEntity.SigninStateBean> responseCallback) {
        final String urlPath = String.format("hf/1.0/member/user/signAvailable");

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("sToken", token);
        params.put("iUserID", String.valueOf(uid));

        postAsy(SigninStateEntity.SigninStateBean.class, hostUrl, urlPath, params, responseCallback);
    }

    /**
     * 获取验证码
     * @param mobile
     * @param type
     * @param responseCallback
     */
    public void getAuthCode(String mobile, int type, final PaJsonResponseCallback<AuthCode> responseCallback) {
        final String urlPath = String.format("member/2.0/common/smscaptcha/send");

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("sMobile", mobile);
        params.put("iType", String.valueOf(type));

        postAsy(AuthCode.class, hostUrl, urlPath, params, responseCallback);
    }

    /**
     * 验证当前手机号
     * @param uid
     * @param token
     * @param captcha
     * @param responseCallback
     */
    public void checkOldMobile(int uid, String token, String captcha,
                               PaJsonResponseCallback<CheckOldPhoneEntity.CheckOldPhoneData> responseCallback) {
        final String urlPath = String.format("member/2.0/user/mobile/check");

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("iUserID", String.valueOf(uid));
        params.put("sToken", token);
        params.put("sCaptcha", captcha);

        postAsy(CheckOldPhoneEntity.CheckOldPhoneData.class, hostUrl, urlPath, params, responseCallback);
    }

    /**
     * 更换手机号
     * @param uid
     * @param token
     * @param mobile
     * @param accessToken
     * @param captcha
     * @param responseCallback
     */
    public void checkNewMobile(int uid, String token, String mobile, String accessToken,
                               String captcha,
                               PaJsonResponseCallback<ConfirmNewPhoneEntity.ConfirmNewPhoneData> responseCallback) {
        final String urlPath = String.format("member/2.0/user/mobile/change");

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("iUserID", String.valueOf(uid));
        params.put("sToken", token);
        params.put("sMobile", mobile);
        params.put("sAccessToken", accessToken);
        params.put("sCaptcha", captcha);

        postAsy(ConfirmNewPhoneEntity.ConfirmNewPhoneData.class, hostUrl, urlPath, params, responseCallback);
    }

    /**
     * 设定密码，不传sign
     * @param token
     * @param uid
     * @param password
     * @param responseCallback
     */
    public void setPassword(String token, String uid, String password,
                            PaJsonResponseCallback<ResultInfo> responseCallback) {
        final String urlPath = String.format("member/2.0/user/pwd/set");

        HashMap<String,String> params = new HashMap<String,String>();
        params.put("sToken", token);
        // uid is already a String here. String.valueOf only changes a null into the text "null"
        // instead of a null map value.
        params.put("iUserID", String.valueOf(uid));
        // The raw password never enters the map; only the result of ApiUtil.passWdEncode is sent.
        // getAnthenticationState encodes with the same call, so change both together.
        params.put("sPassword", ApiUtil.passWdEncode(password));

        postAsy(ResultInfo.class, hostUrl, urlPath, params, responseCallback);

    }

    /**
     * 验证身份
     * @param sToken
     * @param uid
     * @param sIdentity
     * @param sign
     * @param responseCallback
     */
    public void checkIdentity(String sToken,int uid,String sIdentity,String sign,
                              PaJsonResponseCallback<CheckBaseEntity.CheckBaseResult> responseCallback){
        final String urlPath = String.format("member/2.0/user/auth/check");

        HashMap<String,String> params = new HashMap<String,String>();
        params.put("iUserID",String.valueOf(uid));
        params.put("sToken",sToken);
        params.put("sUserIdentity",sIdentity);
        // The signature is supplied by the caller and put in unchanged; it is not computed from
        // these parameters here.
        params.put("sign",sign);

        postAsy(CheckBaseEntity.CheckBaseResult.class,hostUrl,urlPath,params,responseCallback);
    }

    /**
     * 上传认证信息(异步)
     * @param picMulUrl
     * @param picFrontUrl
     * @param picBackUrl
     * @param token
     * @param iUserId
     * @param sIdentity
     * @param userName
     * @param responseCallback
     */
    public void upLoadAuthMsg(String picMulUrl,String picFrontUrl,String picBackUrl,
                              String token,String iUserId,String sIdentity, String userName,
                              PaJsonResponseCallback<UpLoadStateBean> responseCallback){
        final String urlPath = String.format("member/3.0/user/authenticate");
        //上传信息
        HashMap<String, String> map = new HashMap<String, String>();
        if (picMulUrl != null)
            map.put("sIDCardImages", String.format("%s%s", picMulUrl, ",jpg"));
        if (picFrontUrl != null)
            map.put("sIDCardFrontImage", String.format("%s%s", picFrontUrl, ",jpg"));
        if (picBackUrl != null)
            map.put("sIDCardBackImage", String.format("%s%s", picBackUrl, ",jpg"));
        map.put("sToken", token);
        map.put("iUserID", iUserId);
        map.put("sUserIdentity",sIdentity);
        map.put("sName",userName);
        postAsy(UpLoadStateBean.class, hostUrl, urlPath, map, responseCallback);
    }

    /**
     * 验证密码
     * @param pwd
     * @param token
     * @param uId
     * @param responseCallback
     */
    public void getAnthenticationState(String pwd,String token,String uId,
                                       PaJsonResponseCallback<AuthenticationBean> responseCallback){
        final String urlPath = String.format("member/2.0/user/pwd/check");

        HashMap<String,String> params = new HashMap<String,String>();
        // This must use the same encoding as setPassword, or a password set there can no longer be
        // checked here.
        params.put("sPassword", ApiUtil.passWdEncode(pwd));
        params.put("sToken", token);
        params.put("iUserID", uId);

        postAsy(AuthenticationBean.class, hostUrl, urlPath, params, responseCallback);
    }

    /**
     * 同步获取身份认证结果
     * @param sToken
     * @param uid
     * @return
     */
    public AuthenticationResultEntity getAnthenticationResult(String sToken,String uid){
        // This is the synchronous counterpart to the callback-based calls. It returns the entity
        // directly.
        final String urlPath = String.format("member/3.0/user/authentication/get");

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("sToken", sToken);
        params.put("iUserID", uid);

        return postSyn(AuthenticationResultEntity.class,hostUrl,urlPath,params);
    }

    /**
     * 添加图片到服务器
     * @param picMulUrl       合成图片的路径
     * @param picFrontUrl     正面图片路径
     * @param picBackUrl      反面图片路径
     * @param responseCallback
     */
    public void addPhotoToServer(String picMulUrl,String picFrontUrl,String picBackUrl,
                                 String token,String iUserId,
                                 PaJsonResponseCallback<UpLoadStateBean> responseCallback) {
        final String urlPath = String.format("member/2.0/user/authentication/upload");

        HashMap<String, String> map = new HashMap<String, String>();
        if (picMulUrl != null)
            map.put("sIDCardImages", String.format("%s%s", picMulUrl, ",jpg"));
        if (picFrontUrl != null)
            map.put("sIDCardFrontImage", String.format("%s%s", picFrontUrl, ",jpg"));
        if (picBackUrl != null)
            map.put("sIDCardBackImage", String.format("%s%s", picBackUrl, ",jpg"));
        map.put("sToken", token);
        map.put("iUserID", iUserId);

        postAsy(UpLoadStateBean.class, hostUrl, urlPath, map, responseCallback);
    }

    /**
     * 获取账号列表
     * @param token
     * @param uid
     * @param responseCallback
     */
    public void getAccountList(String token, String uid, PaJsonResponseCallback<AccountData> responseCallback ) {
        final String urlPath = String.format("member/2.0/account/subaccount/list");

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("sToken", token);
        params.put("iUserID", uid);

        postAsy(AccountData.class, hostUrl, urlPath, params, responseCallback);

    }

    /**
     * 获取微信信息
     * @param code
     * @param responseCallback
     */
    public void getWechatLoginInfo(String code, PaJsonResponseCallback<WechatEntity.WechatInfo> responseCallback) {
        final String urlPath = String.format("member/2.0/weixin/login");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("sWechatCode", code);

        postAsy(WechatEntity.WechatInfo.class, hostUrl, urlPath, map, responseCallback);
    }

    /**
     * 通过手机绑定微信登录
     * @param openId
     */
    public void bindUserInfoWithTel(String openId,String phone,String code,final PaJsonResponseCallback<WechatEntity.WechatInfo> responseCallback ){
        final String urlPath = String.format("member/2.0/weixin/qlogin");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("sWechatId", openId);
        map.put("sMobile", phone);
        map.put("sCaptcha", code);
        // The refer code is read from DataRegisterManager at the moment of the call, not when this
        // object is created.
        map.put("iReferCode", String.valueOf(DataRegisterManager.getInstance().getReferCode()));

        postAsy(WechatEntity.WechatInfo.class, hostUrl, urlPath, map, responseCallback);
    }

    /**
     * This binds a WeChat account to a logged-in user. Unlike the quick login above, it sends the
     * WeChat code together with the user's token and id, and no mobile number.
     */
    public void bindWechatAccount(String code,String token,String uid,final PaJsonResponseCallback<WechatEntity.WechatInfo> responseCallback) {
        final String urlPath = String.format("member/2.0/weixin/bind");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("sWechatCode", code);
        map.put("sToken", token);
        // As in setPassword, a null uid is sent as the text "null".
        map.put("iUserID", String.valueOf(uid));

        postAsy(WechatEntity.WechatInfo.class, hostUrl, urlPath, map, responseCallback);
    }

    /**
     * @param mobile 联系方式
     * @param token  sToken
     * @param userId iUserID
     */
    public void contactService(String mobile, String token, String userId, PaJsonResponseCallback<ContactServiceBean> pCallback) {
        final String urlPath = String.format("member/2.0/account/subaccount/unbind");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("sMobile", mobile);
        params.put("sToken", token);
        params.put("iUserID", userId);
        postAsy(ContactServiceBean.class, hostUrl, urlPath, params, pCallback);
    }

    /**
     * 获取子账号绑定 H5 URL
     */
    public String getContactOneBillH5URL(int iUserId, String token) {
        final String urlPath = String.format("member/2.0/yzt/bindurl/make");
        HashMap<String, String> signMap = new HashMap<String, String>();
        signMap.put("iUserID", String.valueOf(iUserId));
        // String.valueOf turns a null token into the text "null". The appended part below also
        // concatenates null as "null", so the signed value and the appended value stay equal.
        signMap.put("sToken", String.valueOf(token));

        // mApikey and mPrivateKey are fields of this object, so the signed URL depends on the keys
        // it was set up with.
        String urlReturn = ApiUtil.getSignatureUrl(signMap, hostUrl, urlPath, mApikey, mPrivateKey);
        // The signature covers only iUserID and sToken from signMap. The same two values are then
        // appended with "&", so the signed URL must already carry a query string for the result to
        // be well-formed.
        urlReturn = urlReturn + "&iUserID=" + iUserId + "&sToken=" + token;

        return urlReturn;
    }

    /**
     * 委托
     * @param name      姓名
     * @param mobile    手机号码
     * @param community 感兴趣的小区
     * @param iUserID
     * @param token
     */
    public void entrust(String name, int mobile, int iUserID, String community, String token, final PaJsonResponseCallback<BaseBean> responseCallback) {
        final String urlPath = String.format("hf/1.0/common/feedback");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("sName", name);
        // The mobile number arrives as an int and is sent as its decimal text.
        params.put("iMobile", String.valueOf(mobile));
        params.put("iUserID", String.valueOf(iUserID));
        params.put("sCommunity", community);
        params.put("sToken", token);
        postAsy(BaseBean.class, hostUrl, urlPath, params, responseCallback);
    }

    /**
     * 获取房东的房源列表
     *
     * @param token
     * @param pCallback
     */
    public void getHouseManagerList(String token, int page, int pageSize, PaJsonResponseCallback<AnanzuHouseManagerBean> pCallback) {
        final String urlPath = String.format("v3/housing/getListByLandlord");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("page", String.valueOf(page));
        // This endpoint takes per_page, while the contract lists below take page_size for the same
        // value. The key is specific to each endpoint.
        params.put("per_page", String.valueOf(pageSize));
        getAsy(AnanzuHouseManagerBean.class, hostUrl, urlPath, params, pCallback);
    }

    public void getHouseList(int cityId, int xqId, int districtId, int regionId, int priceId,
                             int rentalType, int stationId, int roomNum,
                             int pageSize, int page, int orderType, int lineId,
                             String xqName, int decoration, int levelState, int sourceChannel, String lat, String lng, int houseId,
                             String token, int sortOrder, PaJsonResponseCallback<ZfHouseListBaseData<NewHouseZfBean>> pCallback) {
        final String urlPath = String.format("ananzu/v3/housing/getlist");

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("search_type", "2");
        params.put("city_id", String.valueOf(cityId));
        params.put("page", String.valueOf(page));
        params.put("per_page", String.valueOf(pageSize));
        // The token is optional in this query; a null or empty token leaves the key out. By
        // contrast, city_id, page and per_page are always sent, even when they are zero.
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        // Each numeric filter is sent only when it is positive. Zero or a negative value means no
        // filter, so callers cannot ask for a literal 0 through these parameters.
        if (districtId > 0) {
            params.put("district_id", String.valueOf(districtId));
        }
        if (regionId > 0) {
            params.put("region_id", String.valueOf(regionId));
        }
        if (xqId > 0) {
            params.put("xq_id", String.valueOf(xqId));
        }

        if (!TextUtils.isEmpty(xqName)) {
            params.put("xq_name", String.valueOf(xqName));
        }
        if (priceId > 0) {
            params.put("priceid", String.valueOf(priceId));
        }
        if (houseId > 0) {
            params.put("house_id", String.valueOf(houseId));
        }
        // This logs rentalType on every call, before the positive check. Values that are not sent
        // are logged as well.
        DevUtil.i("PCX","整租合租。。。"+rentalType);
        if (rentalType > 0) {
            params.put("rental_type", String.valueOf(rentalType));
        }

        if (decoration > 0) {
            params.put("decoration", String.valueOf(decoration));
        }
        if (sourceChannel > 0) {
            params.put("source_channel", String.valueOf(sourceChannel));
        }
        if (levelState > 0) {
            params.put("level_state", String.valueOf(levelState));
        }
        if (roomNum > 0) {
            params.put("room_num", String.valueOf(roomNum));
        }
        // Any order_type put here is overwritten further down whenever sortOrder is zero or more.
        // For example, orderType 3 with sortOrder 0 sends order_type "0", so callers must pass a
        // negative sortOrder for orderType to take effect.
        if (orderType > 0) {
            params.put("order_type", String.valueOf(orderType));
        }

        if (!TextUtils.isEmpty(lat)) {
            params.put("lat", String.valueOf(lat));
        }
        // The radius of 1500 depends only on lng being non-empty, not on lat. An lng without an
        // lat therefore still sends lng and radius but no lat.
        if (!TextUtils.isEmpty(lng)) {
            params.put("lng", String.valueOf(lng));
            params.put("radius", String.valueOf(1500));
        }

        if (lineId > 0) {
            params.put("line", String.valueOf(lineId));
        }
        if (stationId > 0) {
            params.put("station", String.valueOf(stationId));
        }
        // a non-negative sortOrder replaces any order_type set above
        if(sortOrder>=0){
            params.put("order_type", String.valueOf(sortOrder));
        }
        // The anonymous TypeReference subclass keeps the generic argument NewHouseZfBean at
        // runtime for fastjson. A plain Class literal could only describe the raw
        // ZfHouseListBaseData.
        getAsy(new TypeReference<ZfHouseListBaseData<NewHouseZfBean>>() {
        }, hostUrl, urlPath, params, pCallback);
    }

    public void zfList(int iCityID, int iPageInx, int iPagesize, Map<String, String> moreParams,
                       PaJsonResponseCallback<ZfHouseListBaseData<NewHouseZfBean>> pCallback) {
        final String urlPath = String.format("ananzu/v3/housing/getlist");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("search_type", "2");
        params.put("city_id", String.valueOf(iCityID));
        // A page of zero or below falls back to 1, and a page size of zero or below falls back to
        // 15. For example, (0, -1) sends page "1" and per_page "15".
        params.put("page", String.valueOf(iPageInx > 0 ? iPageInx : 1));
        params.put("per_page", String.valueOf(iPagesize > 0 ? iPagesize : 15));
        if (moreParams != null) {
            // putAll runs after the defaults, so an entry in moreParams under search_type,
            // city_id, page or per_page replaces the value set above. A null map adds nothing.
            params.putAll(moreParams);
        }
        getAsy(new TypeReference<ZfHouseListBaseData<NewHouseZfBean>>() {}, hostUrl, urlPath, params, pCallback);
    }

    public void getAdsenseList(int iCityID, PaJsonResponseCallback<List<NewHouseZfBean>> pCallback) {
        final String urlPath = String.format("v3/adsense/list");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("city_id", String.valueOf(iCityID));
        params.put("terminal", String.valueOf(0));
        params.put("direction", String.valueOf(2));
        // The TypeReference keeps the element type of the list, so each item parses as
        // NewHouseZfBean rather than as a generic map.
        postAsy(new TypeReference<List<NewHouseZfBean>>() {}, hostUrl, urlPath, params, pCallback);
    }

    /**
     * 获取房源详情
     *
     * @param iZufangID
     * @param pCallback
     */
    public void zfDetail(int iZufangID, PaJsonResponseCallback<ZuFangDetailBean> pCallback) {
        final String urlPath = String.format("v3/housing/getDetail");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("house_id", String.valueOf(iZufangID));
        params.put("show_type", "2");
        // A cached response is used when one exists, otherwise the network. The age limit is 10 *
        // 60 * 1000 = 600000, which is ten minutes when read as milliseconds.
        getAsy(ZuFangDetailBean.class, hostUrl, urlPath, params, PaHttpCacheMode.CACHE_ELSE_NETWORK, 10 * 60 * 1000, pCallback);
    }

    /**
     * 获取房源详情
     *
     * @param token
     * @param iZufangID
     * @param pCallback
     */
    public void zfDetail(String token, int iZufangID, PaJsonResponseCallback<ZuFangDetailBean> pCallback) {
        final String urlPath = String.format("v3/housing/getDetail");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("show_type", "2");
        params.put("house_id", String.valueOf(iZufangID));
        // This uses the same path and cache settings as the overload without a token. It differs
        // only by sending the token key.
        getAsy(ZuFangDetailBean.class, hostUrl, urlPath, params, PaHttpCacheMode.CACHE_ELSE_NETWORK, 10 * 60 * 1000, pCallback);
    }

    /**
     * 获取推荐房源
     *
     * @param areaId
     * @param blockId
     * @param xqId
     * @param houseId
     * @param roomNumId
     * @param price
     * @param pCallback
     */
    public void zfRecomDetail(int areaId, int blockId, int xqId, int houseId, int roomNumId, int price,
                              PaJsonResponseCallback<RecomHouseBean> pCallback) {
        final String urlPath = String.format("v3/housing/newgetrecommendhouseList");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("area_id", String.valueOf(areaId));
        params.put("block_id", String.valueOf(blockId));
        params.put("xq_id", String.valueOf(xqId));
        params.put("house_id", String.valueOf(houseId));
        params.put("room_num_id", String.valueOf(roomNumId));
        params.put("price_value", String.valueOf(price));

        // Unlike the list search, every id here is sent even when it is zero or negative. This
        // call has no "leave the filter out" rule.
        getAsy(RecomHouseBean.class, hostUrl, urlPath, params, PaHttpCacheMode.CACHE_ELSE_NETWORK, 10 * 60 * 1000, pCallback);
    }

    /**
     * 获取举报列表
     *
     * @param token
     */
    public void getReportReason(String token, PaJsonResponseCallback<ReportReasonBean> pCallback) {
        final String urlPath = "v3/report/getlist";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        getAsy(ReportReasonBean.class, hostUrl, urlPath, params, pCallback);
    }

    /**
     * 提交举报信息
     */
    public void submitReport(String token, int reportedUid, String reportedHxId, int fromUid,
                             int reportHouseId, String reason, String detail,
                             PaJsonResponseCallback<ReportBean> pCallback) {
        final String urlPath = "v3/report/add";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("be_reported_id", String.valueOf(reportedUid));
        params.put("be_reported_imid", reportedHxId);
        params.put("report_id", String.valueOf(fromUid));
        params.put("house_id", String.valueOf(reportHouseId));
        params.put("reason_type", reason);
        params.put("comment", detail);

        postAsy(ReportBean.class, hostUrl, urlPath, params, pCallback);
    }

    public void submitSign(String token, int houseId, String roomId, PaJsonResponseCallback<ZuFangSignBean> pCallback) {
        final String urlPath = "v3/contract/will/issign";

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("house_id", String.valueOf(houseId));
        // roomId is a String here and goes in unchanged, so a null stays a null map value. sign()
        // takes it as an int instead.
        params.put("room_id", roomId);

        getAsy(ZuFangSignBean.class, hostUrl, urlPath, params, pCallback);
    }

    /**
     * 申请签约
     *
     * @param token
     * @param houseId
     * @param roomId
     * @param pCallback
     */
    public void sign(String token, int houseId, int roomId, PaJsonResponseCallback<BaseBean> pCallback) {
        final String urlPath = "v3/contract/will/dosign";

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("house_id", String.valueOf(houseId));
        params.put("room_id", String.valueOf(roomId));

        getAsy(BaseBean.class, hostUrl, urlPath, params, pCallback);
    }

    /**
     * 获取租房字典
     * @param cityId
     * @param callback
     */
    public void getRentHouseDict(int cityId, PaJsonResponseCallback<RentHouseDictEntity> callback) {
        // String.valueOf of a literal returns that same literal, so this path is an ordinary
        // constant.
        final String urlPath = String.valueOf("v3/housing/getdictlist");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("city_id", String.valueOf(cityId));
        getAsy(RentHouseDictEntity.class, hostUrl, urlPath, params, callback);
    }

    //
    // 租管发房改房
    //
    public void publishHouse(String token, EditHouseInfoDataEntity ed, PaJsonResponseCallback<PubHouseEntity> callback) {
        Class<PubHouseEntity> cls = PubHouseEntity.class;
        String urlPath = String.valueOf("v3/housing/releasehousethree");

        // The third argument is false here and true in updateHouse; that flag is the only
        // difference in how the two build their parameters.
        HashMap<String, String> params = getPublishHouseParams(token, ed, false);

        postAsy(cls, hostUrl, urlPath, params, callback);
    }

    public void updateHouse(String token, EditHouseInfoDataEntity ed, PaJsonResponseCallback<PubHouseEntity> callback) {
        Class<PubHouseEntity> cls = PubHouseEntity.class;
        String urlPath = String.valueOf("v3/housing/edithousethree");

        HashMap<String, String> params = getPublishHouseParams(token, ed, true);
        // This is put after getPublishHouseParams has built the map, so it replaces any
        // pic_optimization value the helper may have set. Only updates send it; publishHouse does
        // not.
        params.put("pic_optimization", "1");
        postAsy(cls, hostUrl, urlPath, params, callback);
    }


    /**
     * 电话联系
     */
    public void callSign(String token, int houseId, int contactType, PaJsonResponseCallback<SignCallEntity.CallBean> pCallback) {
        final String urlPath = "v3/contract/will/docall";

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("house_id", String.valueOf(houseId));
        params.put("contact_type", String.valueOf(contactType));

        getAsy(SignCallEntity.CallBean.class, hostUrl, urlPath, params, pCallback);
    }

    /**
     * 获取签约列表
     *
     * @param pCallback
     */
    public void getSignContractDatas(String token, int page, int pageSize, PaJsonResponseCallback<ContractBean> pCallback) {
        final String urlPath = "v3/contract/will/getlist";

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        // The contract endpoints name the page size page_size, not per_page as the housing lists
        // do.
        params.put("page", String.valueOf(page));
        params.put("page_size", String.valueOf(pageSize));

        getAsy(ContractBean.class, hostUrl, urlPath, params, pCallback);
    }

    /**
     * 获取合同列表
     *
     * @param pCallback
     */
    public void getContractDatas(String token, int page, int pageSize, PaJsonResponseCallback<ContractBean> pCallback) {
        final String urlPath = "v3/contract/contract/getlist";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("page", String.valueOf(page));
        params.put("page_size", String.valueOf(pageSize));
        getAsy(ContractBean.class, hostUrl, urlPath, params, pCallback);
    }
}
