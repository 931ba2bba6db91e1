package com.fenralia.haofang.api;
import android.text.TextUtils;
import android.util.Log;
import com.alibaba.fastjson.TypeReference;
import com.norronia.android.library.helper.SharedPreferencesHelper;
import com.norronia.android.library.util.DevUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.cashierdesk.CashierDeskInfoEntity;
import com.fenralia.haofang.api.entity.cashierdesk.CashierPayResultEntity;
import com.fenralia.haofang.api.entity.cashierdesk.TradeNoEntity;
import com.fenralia.haofang.api.entity.doorlock.LockAuthListEntity;
import com.fenralia.haofang.api.entity.doorlock.LockCheckPwsEntity;
import com.fenralia.haofang.api.entity.doorlock.LockTempPasswordEntity;
import com.fenralia.haofang.api.entity.doorlock.SecurityDoorEntity;
import com.fenralia.haofang.api.entity.house.zf.BrandHouseBean;
import com.fenralia.haofang.api.entity.house.zf.BrandHouseBeanPage;
import com.fenralia.haofang.api.entity.house.zf.ZfHouseListBaseData;
import com.fenralia.haofang.api.entity.nps.NpsEntity;
import com.fenralia.haofang.api.entity.oldhouse.OldHouseDetail;
import com.fenralia.haofang.api.entity.pub.bank.RentAccountDetailListData;
import com.fenralia.haofang.api.entity.rent.RentAccountEntity;
import com.fenralia.haofang.api.entity.rent.RentWithdrawProEntity;
import com.fenralia.haofang.api.entity.rent.VerifyTokenEntity;
import com.fenralia.haofang.api.entity.usercenter.BankInfoEntity;
import com.fenralia.haofang.api.entity.usercenter.PayOrder;
import com.fenralia.haofang.api.entity.zf.BanDetailsEntity;
import com.fenralia.haofang.api.entity.zf.CompositeDetailsEntity;
import com.fenralia.haofang.api.util.ApiUtil;
import com.fenralia.haofang.newbusiness.community.bean.CommunityDetailEntity;
import com.fenralia.haofang.newbusiness.renthouse.brandhouse.brandlistdetailpage.model.BrandDetailBean;
import com.fenralia.haofang.newbusiness.renthouse.brandhouse.brandlistpage.BrandList;
import com.fenralia.haofang.newbusiness.renthouse.brandhouse.mainpage.model.ZfHouseListBaseDataPage;
import com.fenralia.haofang.newbusiness.zufangvisitschedule.ZfVisitEntity;
import com.fenralia.haofang.newstyle.im.entity.IMAgentInfoBean;
import com.fenralia.http.cache.PaHttpCacheMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@NBSInstrumented
public class HaofangApi extends ApiInit {
    /**
     * This field is public, static and non-final. Reassigning it changes the base host for every
     * call here that passes hostUrl, but not for calls that pass ANANZU_RELEASE_HOST_URL or a
     * locally built host.
     */
    public static String hostUrl = "https://api.rental-app.example/";


    /**
     * 获取门禁Door状态
     */

    public void getSecurityDoorStatus(String sToken, String iUserID, String lock_id, int iHouseID, PaJsonResponseCallback<SecurityDoorEntity.DataBean> callback) {
        // The path contains no format specifiers, so String.format returns it unchanged. A '%'
        // added to any of these paths would be read as a specifier.
        String url = String.format("v3/door/" + "checkbigdoorstatus");
        Map<String, String> params = new HashMap<>();
        params.put("iUserID", iUserID);
        params.put("sToken", sToken);
        params.put("lock_id", lock_id);
        if (String.valueOf(iHouseID) != null) {
            params.put("iHouseID", String.valueOf(iHouseID));
        }
        postAsy(SecurityDoorEntity.DataBean.class, hostUrl, url, params, callback);

    }

    public void getLoclState(int iUserID, String sToken, PaJsonResponseCallback<LockCheckPwsEntity.LockCheckPwsDate> callback) {
        String url = String.format("v3/doorinfo/" + "checkdoorlockexpire");
        Map<String, String> params = new HashMap<>();
        params.put("sToken", sToken);
        params.put("iUserID", String.valueOf(iUserID));
        postAsy(LockCheckPwsEntity.LockCheckPwsDate.class, hostUrl, url, params, callback);
    }


    public void checkLockPwd(int iUserID, String sToken, String lock_id, String sPassword, PaJsonResponseCallback<BaseBean> callback) {
        String url = String.format("v3/doorinfo/" + "checkdoorlockpassword");
        Map<String, String> params = new HashMap<>();
        params.put("sToken", sToken);
        params.put("iUserID", String.valueOf(iUserID));
        params.put("lock_id", lock_id);
        // Only the encoded form of the password goes into the request; the raw sPassword is never
        // put in params.
        params.put("sPassword", ApiUtil.passWdEncode(sPassword));

        postAsy(BaseBean.class, hostUrl, url, params, callback);
    }

    public void sendNpsNotify(NpsEntity.NpsData params) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("can", String.valueOf(params.getNotify_params().getCan()));
        paramsMap.put("user_id", params.getNotify_params().getUser_id());
        paramsMap.put("type", params.getNotify_params().getType());
        paramsMap.put("channel_id", params.getNotify_params().getChannel_id());
        paramsMap.put("user_name", params.getNotify_params().getUser_name());
        paramsMap.put("telephone_number", params.getNotify_params().getTelephone_number());

        // The path comes from the server's store_url, not from a fixed constant. The callback is
        // null, so the outcome is never reported to the caller. getNotify_params() must be
        // non-null or building the map throws.
        postAsy(BaseBean.class, hostUrl, params.getStore_url(), paramsMap, null);
    }

    public void sendNpsClose(NpsEntity.NpsData params) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("can", String.valueOf(params.getClose_params().getCan()));
        paramsMap.put("user_id", params.getClose_params().getUser_id());
        paramsMap.put("type", params.getClose_params().getType());
        paramsMap.put("channel_id", params.getClose_params().getChannel_id());
        paramsMap.put("user_name", params.getClose_params().getUser_name());
        paramsMap.put("telephone_number", params.getClose_params().getTelephone_number());

        // Mirrors sendNpsNotify but reads the close parameters. Nothing is reported back because
        // the callback is null.
        postAsy(BaseBean.class, hostUrl, params.getStore_url(), paramsMap, null);
    }

    /**
     * getNpsData sends user_id and firm_type as decimal strings, so 0 is sent as "0" rather than
     * omitted.
     */
    public void getNpsData(int iUserID, int firmType, PaJsonResponseCallback<NpsEntity.NpsData> callback) {
        String url = String.format("v3/nps/getnps");
        Map<String, String> params = new HashMap<>();
        params.put("user_id", String.valueOf(iUserID));
        params.put("firm_type", String.valueOf(firmType));
        // channel_id is always the fixed value "02", whatever the caller passes.
        params.put("channel_id", String.valueOf("02"));
        getAsy(NpsEntity.NpsData.class, hostUrl, url, params, callback);

    }


    public void getBanEntity(PaJsonResponseCallback<BanDetailsEntity.DataEntity> callback, int iBuildingID) {
        String url = String.format("v3/fanghang/loudong/detail");
        Map<String, String> params = new HashMap<>();
        params.put("building_id", String.valueOf(iBuildingID));
        getAsy(BanDetailsEntity.DataEntity.class, hostUrl, url, params, callback);
    }

    public void getCompositeDetailEntity(PaJsonResponseCallback<CompositeDetailsEntity> callback, int cityId, int buildingId) {
        String url = String.format("hf/2.0/zf/loudong/detail");
        Map<String, String> params = new HashMap<>();
        params.put("cityId", String.valueOf(cityId));
        params.put("buildingId", String.valueOf(buildingId));
        getAsy(CompositeDetailsEntity.class, hostUrl, url, params, callback);
    }


    public void getBrandHouseListData(int city_id, int page, int per_page, PaJsonResponseCallback<ZfHouseListBaseData<BrandHouseBean>> callback) {

        String url = String.format("v3/fanghang/loudong/list");
        Map<String, String> params = new HashMap<>();
        params.put("city_id", String.valueOf(city_id));
        params.put("page", String.valueOf(page));
        params.put("per_page", String.valueOf(per_page));
        // The anonymous TypeReference subclass keeps the generic argument BrandHouseBean available
        // to fastjson at runtime. A plain Class literal would lose it and the items would not
        // parse as BrandHouseBean.
        getAsy(new TypeReference<ZfHouseListBaseData<BrandHouseBean>>() {
        }, hostUrl, url, params, callback);
    }

    public void getBrandHouseListData(int city_id, int page, int per_page, Map<String, String> map, PaJsonResponseCallback<ZfHouseListBaseData<BrandHouseBean>> callback) {

        String url = String.format("v3/fanghang/loudong/list");
        Map<String, String> params = new HashMap<>();
        params.put("city_id", String.valueOf(city_id));
        params.put("page", String.valueOf(page));
        params.put("per_page", String.valueOf(per_page));
        // Caller entries are merged last, so a key in map such as "page" replaces the value set
        // above. A null map makes HashMap.putAll throw a NullPointerException before any request
        // is made.
        params.putAll(map);
        getAsy(new TypeReference<ZfHouseListBaseData<BrandHouseBean>>() {
        }, hostUrl, url, params, callback);
    }

    public void getBrandHouseListDataNew(int city_id, int page, int per_page, Map<String, String> map, PaJsonResponseCallback<ZfHouseListBaseDataPage<BrandHouseBeanPage>> callback) {

        String url = String.format("hf/2.0/zf/loudong/list");
        Map<String, String> params = new HashMap<>();
        params.put("cityId", String.valueOf(city_id));
        params.put("page", String.valueOf(page));
        params.put("perPage", String.valueOf(per_page));
        // Caller entries override cityId, page and perPage when the keys clash, and a null map
        // throws a NullPointerException.
        params.putAll(map);
        getAsy(new TypeReference<ZfHouseListBaseDataPage<BrandHouseBeanPage>>() {
        }, hostUrl, url, params, callback);
    }

    /**
     * 获取租金账户账单列表
     */
    public void getRentAccountDetailList(String token, int page, int perPage, PaJsonResponseCallback<RentAccountDetailListData> callback) {
        String dev = SharedPreferencesHelper.getInstance(mContext).getString("key_dev_env", "st2");
        // In debug builds the environment segment of the test host is swapped for the chosen environment
        String hasfarUrl = DevUtil.isDebug() ? "http://api.rentsvc.st2.example/".replace("st2", dev) : "http://api.rentsvc.example/";
        // A "release" choice overrides the debug build as well, so a debug build set to "release"
        // uses the production rent host. Any other value in a release build also uses the
        // production host.
        hasfarUrl = "release".equals(dev) ? "http://api.rentsvc.example/" : hasfarUrl;

        String url = String.format("ananzu/v3/pay/getPayDetailList");
        Map<String, String> params = new HashMap<>();
        params.put("sToken", token);
        params.put("page", String.valueOf(page));
        params.put("per_page", String.valueOf(perPage));
        postAsy(RentAccountDetailListData.class, hasfarUrl, url, params, callback);
    }

    public void getPrepared_Order(String iUserID, String sToken, PaJsonResponseCallback<PayOrder> callback) {
        String url = String.format("v3/contract/contract/getpaymentlist");
        Map<String, String> params = new HashMap<>();
        params.put("iUserID", String.valueOf(iUserID));
        params.put("sToken", sToken);
        getAsy(PayOrder.class, hostUrl, url, params, callback);
    }


    public void getLockTempPasswordEntity(String token, String iUserID, String lock_id, int iHouseID, PaJsonResponseCallback<LockTempPasswordEntity.LockTempPasswordDate> callback) {
        String url = String.format("v3/door/" + "getdoortemporarypassword");
        Map<String, String> params = new HashMap<>();
        params.put("sToken", token);
        // -1 means no house, and in that case iHouseID is not sent at all.
        if (iHouseID != -1) {
            params.put("iHouseID", "" + iHouseID);
        }
        params.put("iUserID", iUserID);
        params.put("lock_id", lock_id);
        Log.e("网络请求", "iHouseID: " + iHouseID);
        postAsy(LockTempPasswordEntity.LockTempPasswordDate.class, hostUrl, url, params, callback);
    }

    public void getLockAuthListEntity(String token, String iUserID, PaJsonResponseCallback<LockAuthListEntity.DataEntity> callback) {
        String url = String.format("v3/doorinfo/" + "getlockauthlist");
        Map<String, String> params = new HashMap<>();
        params.put("iUserID", iUserID);
        params.put("sToken", token);
        postAsy(LockAuthListEntity.DataEntity.class, hostUrl, url, params, callback);
    }

    public void deleteLockAuthListEntity(String token, String iUserID, String iAuthID, PaJsonResponseCallback<BaseBean> callback) {
        String url = String.format("v3/doorinfo/" + "lockauthdelete");
        Map<String, String> paramsSet = new HashMap<>();
        paramsSet.put("iUserID", iUserID);
        paramsSet.put("sToken", token);
        paramsSet.put("iAuthID", iAuthID);
        postAsy(BaseBean.class, hostUrl, url, paramsSet, callback);
    }

    public void assginLockAuthListEntity(String token, String iUserID, String iUserLockID, String iMobileID, String iAuthPassword, PaJsonResponseCallback<BaseBean> callback) {
        String url = String.format("v3/doorinfo/" + "lockauthassign");
        Map<String, String> paramsSet = new HashMap<>();
        paramsSet.put("iUserID", iUserID);
        paramsSet.put("sToken", token);
        paramsSet.put("iUserLockID", iUserLockID);
        paramsSet.put("iMobileID", iMobileID);
        paramsSet.put("iAuthPassword", iAuthPassword);
        postAsy(BaseBean.class, hostUrl, url, paramsSet, callback);
    }

    /**
     * The full path is passed inline; there is no separate url variable as in the other methods.
     */
    public void getZfVisitSchedule(int iUserID, PaJsonResponseCallback<ZfVisitEntity.DataBean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("iUserID", String.valueOf(iUserID));
        getAsy(ZfVisitEntity.DataBean.class, hostUrl, "hf/2.0/zf/appointment/getOrderList", params, callback);
    }

    public void deleteZfVisit(int iUserID, String id, boolean isSuccess, PaJsonResponseCallback<BaseBean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("iUserID", String.valueOf(iUserID));
        params.put("id", id);
        // The flag travels as "1" or "0" under the key isEnd.
        params.put("isEnd", isSuccess ? "1" : "0");
        getAsy(BaseBean.class, hostUrl, "hf/2.0/zf/appointment/delete", params, callback);
    }

    public void commitBookingRoom(String iUserID, String sToken, int iHouseID, int sRoomNo,
                                  int iType, String sMobile, String iVisitTime, PaJsonResponseCallback<BaseBean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("iUserID", iUserID);
        params.put("sToken", sToken);
        params.put("iHouseID", iHouseID + "");
        params.put("sRoomNo", sRoomNo + "");
        params.put("iType", iType + "");
        params.put("sMobile", sMobile);
        params.put("iVisitTime", iVisitTime);
        getAsy(BaseBean.class, hostUrl, "hf/2.0/zf/appointment/create", params, callback);
    }


    /**
     * getChangeMobileCode and checkChangeMobileCode share the captcha path prefix, and iType is
     * sent as a decimal string in both.
     */
    public void getChangeMobileCode(String iUserID, String sToken,
                                    String sMobile, int iType,
                                    PaJsonResponseCallback<BaseBean> callback) {
        String url = String.format("ananzu/1.0/captcha/send");
        Map<String, String> params = new HashMap<>();
        params.put("iUserID", iUserID);
        params.put("sToken", sToken);
        params.put("sMobile", sMobile);
        params.put("iType", iType + "");
        getAsy(BaseBean.class, hostUrl, url, params, callback);
    }


    public void checkChangeMobileCode(String iUserID, String sToken,
                                      String sMobile, String sCaptcha, int iType,
                                      PaJsonResponseCallback<BaseBean> callback) {
        String url = String.format("ananzu/1.0/captcha/check");
        Map<String, String> params = new HashMap<>();
        params.put("iUserID", iUserID);
        params.put("sToken", sToken);
        params.put("sMobile", sMobile);
        params.put("sCaptcha", sCaptcha);
        params.put("iType", iType + "");
        getAsy(BaseBean.class, hostUrl, url, params, callback);
    }

    public void getPpgyList(int iCity, PaJsonResponseCallback<BrandList> callback) {
        String url = String.format("hf/2.0/zf/brand/list");
        Map<String, String> params = new HashMap<>();
        params.put("cityId", iCity + "");
        getAsy(BrandList.class, hostUrl, url, params, callback);
    }

    /**
     * pinpaiId is sent under the key brandId.
     */
    public void getPpDetailHeaderDate(int cityId, int pinpaiId, PaJsonResponseCallback<BrandDetailBean> callback) {
        String url = String.format("hf/2.0/zf/brand/detail");
        Map<String, String> params = new HashMap<>();
        params.put("cityId", cityId + "");
        params.put("brandId", pinpaiId + "");
        // The cache time is 10 * 60 * 1000 = 600,000 ms, which is ten minutes, and it is passed
        // together with CACHE_ELSE_NETWORK.
        getAsy(BrandDetailBean.class, hostUrl, url, params, PaHttpCacheMode.CACHE_ELSE_NETWORK, 10 * 60 * 1000, callback);
    }

    public void getBrandListDate(int brandId, int cityId, int page, int per_page, Map<String, String> map, PaJsonResponseCallback<ZfHouseListBaseDataPage<BrandHouseBeanPage>> callback) {

        String url = String.format("hf/2.0/zf/loudong/list");
        Map<String, String> params = new HashMap<>();
        params.put("brandId", String.valueOf(brandId));
        params.put("cityId", String.valueOf(cityId));
        params.put("page", String.valueOf(page));
        params.put("perPage", String.valueOf(per_page));
        // The merge order is the same as the other list calls: caller filters win over brandId,
        // cityId, page and perPage.
        params.putAll(map);
        getAsy(new TypeReference<ZfHouseListBaseDataPage<BrandHouseBeanPage>>() {
        }, hostUrl, url, params, PaHttpCacheMode.CACHE_ELSE_NETWORK, 10 * 60 * 1000, callback);
    }

    public void getRentAccount(String token, PaJsonResponseCallback<RentAccountEntity.DataEntity> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        postAsy(RentAccountEntity.DataEntity.class, hostUrl, "v3/pay/user/rentaccount", params, callback);
    }

    /**
     * getRentAccountOld keeps the same path and parameters as getRentAccount, so the two share the
     * response type RentAccountEntity.DataEntity.
     */
    public void getRentAccountOld(String token, PaJsonResponseCallback<RentAccountEntity.DataEntity> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        // This differs from getRentAccount only in the host. It always uses
        // ANANZU_RELEASE_HOST_URL, whatever hostUrl is set to.
        postAsy(RentAccountEntity.DataEntity.class, ANANZU_RELEASE_HOST_URL, "v3/pay/user/rentaccount", params, callback);
    }

    public void rentWithdrawPro(String token, PaJsonResponseCallback<RentWithdrawProEntity.Data> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        // Like the other wallet calls below, this always targets ANANZU_RELEASE_HOST_URL and
        // ignores the key_dev_env choice read in getRentAccountDetailList.
        postAsy(RentWithdrawProEntity.Data.class, ANANZU_RELEASE_HOST_URL, "v3/pay/wallet/withdrawpro", params, callback);
    }

    public void getVerifyToken(String token, String paypass, PaJsonResponseCallback<VerifyTokenEntity.DataEntity> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("paypass", paypass);
        postAsy(VerifyTokenEntity.DataEntity.class, ANANZU_RELEASE_HOST_URL, "v3/pay/user/checkpassword", params, callback);
    }

    public void performRentWithdraw(String token, Long amount, String verifyToken, int bankId, PaJsonResponseCallback<BaseBean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        // amount is a boxed Long, so passing null throws a NullPointerException here, before any
        // request is sent.
        params.put("withdraw_amount", amount.toString());
        params.put("verify_token", verifyToken);
        params.put("bank_id", Integer.toString(bankId));
        postAsy(BaseBean.class, ANANZU_RELEASE_HOST_URL, "v3/pay/wallet/withdraw", params, callback);
    }

    /*
     * 获取银行卡信息。
     */
    public BankInfoEntity getCardsInfo(String iUserID, String token) {
        // Unlike the other methods, this one returns its result directly instead of through a
        // callback.
        return HaofangApi.getInstance().getBankInfo(iUserID, token);
    }

    //获取结算id
    public void getTradeNo(String sToken, int contract_order_id, PaJsonResponseCallback<TradeNoEntity.DataEntity> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sToken", sToken);
        params.put("contract_order_id", String.valueOf(contract_order_id));
        postAsy(TradeNoEntity.DataEntity.class, hostUrl, "v3/pay/order/prepare", params, callback);
    }


    //获取结算信息
    public void getCashierDeskInfo(String sToken, String trade_no, PaJsonResponseCallback<CashierDeskInfoEntity.DataEntity> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sToken", sToken);
        params.put("trade_no", trade_no);
        postAsy(CashierDeskInfoEntity.DataEntity.class, hostUrl, "v3/pay/order/cashier", params, callback);
    }

    //支付账单
    public void payBill(int city_id, String sToken, int pay_channel_id, ArrayList<Integer> coupon_ids, int benefit_ids, String trade_no, String verify_token, int bank_id, PaJsonResponseCallback<CashierPayResultEntity.DataEntity> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("city_id", String.valueOf(city_id));

        params.put("sToken", sToken);
        params.put("pay_channel_id", String.valueOf(pay_channel_id));
        // coupon ids are sent as a comma-separated list
        StringBuilder couponIds = new StringBuilder();
        // Builds the comma-separated list, e.g. [3, 7, 12] gives "3,7,12". A null or empty list
        // leaves the builder empty, and the check below then leaves coupon_ids out of the request
        // entirely.
        if (coupon_ids != null && coupon_ids.size() > 0) {
            couponIds.append(String.valueOf(coupon_ids.get(0)));
            for (int i = 1; i < coupon_ids.size(); i++) {
                couponIds.append(",").append(String.valueOf(coupon_ids.get(i)));
            }
        }
        if (!TextUtils.isEmpty(couponIds.toString()))
            params.put("coupon_ids", couponIds.toString());
        // benefit_ids is sent only when positive; zero or a negative value omits the key rather
        // than sending "0".
        if (benefit_ids > 0) {
            params.put("benefit_ids", benefit_ids + "");
        }
        params.put("trade_no", trade_no);
        params.put("verify_token", verify_token);
        params.put("bank_id", String.valueOf(bank_id));
        postAsy(CashierPayResultEntity.DataEntity.class, hostUrl, "v3/pay/order/trypay", params, callback);
    }


    public void getCommunityDetailInfo(int communityId, PaJsonResponseCallback<CommunityDetailEntity> callback) {
        String url = String.format("hf/2.0/xq/detail");
        Map<String, String> params = new HashMap<>();
        params.put("communityId", String.valueOf(communityId));
        getAsy(CommunityDetailEntity.class, hostUrl, url, params, PaHttpCacheMode.CACHE_ELSE_NETWORK, 10 * 60 * 1000, callback);
    }

    //*****二手房*****

    //获取经纪人的联系方式
    public void getAgentContactInfo(String iUserID, String sToken, int houseID, PaJsonResponseCallback<OldHouseDetail> callback) {
        String url = String.format("hf/2.0/esf/agent/contact");
        Map<String, String> params = new HashMap<>();
        params.put("iUserID", String.valueOf(iUserID));
        params.put("sToken", sToken);
        params.put("houseID", String.valueOf(houseID));
        postAsy(OldHouseDetail.class, hostUrl, url, params, callback);
    }

    //获取经纪人的信息
    public void getAgentInfo(String chatID, PaJsonResponseCallback<IMAgentInfoBean> callback) {
        String url = String.format("hf/2.0/common/im/agent");
        Map<String, String> params = new HashMap<>();
        params.put("chatID", chatID);
        postAsy(IMAgentInfoBean.class, hostUrl, url, params, callback);
    }
}
