package com.fenralia.haofang.api;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import com.alibaba.fastjson.TypeReference;
import com.norronia.android.library.util.JsonUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.ListBaseBean;
import com.fenralia.haofang.api.entity.brandhall.BrandHallDetailData;
import com.fenralia.haofang.api.entity.dna.DNAEditEntity;
import com.fenralia.haofang.api.entity.dna.DNAListEntity;
import com.fenralia.haofang.api.entity.dna.DNAStateEntity;
import com.fenralia.haofang.api.entity.dna.DnaExitEntity;
import com.fenralia.haofang.api.entity.dna.DnaInfo;
import com.fenralia.haofang.api.entity.house.Esf.EsfDtailRecomData;
import com.fenralia.haofang.api.entity.house.Esf.EsfListBean;
import com.fenralia.haofang.api.entity.house.Esf.EsfListData;
import com.fenralia.haofang.api.entity.house.xf.CommitCommentData;
import com.fenralia.haofang.api.entity.house.xf.LouPanSubscribeBean;
import com.fenralia.haofang.api.entity.house.zf.NewHouseZfBean;
import com.fenralia.haofang.api.entity.house.zf.ZfHouseListBaseData;
import com.fenralia.haofang.api.entity.house.zf.ZfHouseListBaseEntitiy;
import com.fenralia.haofang.api.entity.house.zf.ZfListBaseBean;
import com.fenralia.haofang.api.entity.house.zf.ZfListBaseEntity;
import com.fenralia.haofang.api.entity.pub.EntranceListData;
import com.fenralia.haofang.api.entity.usercenter.CommonData;
import com.fenralia.haofang.api.entity.xf.LayoutBean;
import com.fenralia.haofang.api.entity.xf.LouPanBean;
import com.fenralia.http.cache.PaHttpCacheMode;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * Builds the parameter maps for the housing endpoints and hands them to the inherited getAsy and
 * postAsy helpers. Each method issues one asynchronous request, and its result arrives only
 * through the given callback.
 */
@NBSInstrumented
public class HaofangApi extends ApiInit {
    /**
     * Shared by every request in this class. Each path is appended after the trailing slash, so
     * paths carry no leading slash. The field is public and not final, so reassigning it redirects
     * all later calls.
     */
    public static String hostUrl = "https://api.housing.example/";


    /**
     * Both values are sent as query parameters of a GET request, exactly as given.
     */
    public void setOpenLockPwd(String iUserId, String sLockPwd, PaJsonResponseCallback<BaseBean> callbacks){

        Map<String, String> params = new HashMap<>();
        params.put("iUserID", iUserId);
        params.put("sLockPwd", sLockPwd);
        getAsy(BaseBean.class, hostUrl, "member/2.0/lock/setlockpwd", params, callbacks);

    }



    public void saveDNA(DnaInfo dnaInfo, String iCityID, String iUserId, String sToken, PaJsonResponseCallback<BaseBean> callback) {
        // dnaInfo must be non-null, since getDnaMap reads it unconditionally.
        HashMap<String, String> map = getDnaMap(dnaInfo, iCityID, iUserId, sToken);

        postAsy(BaseBean.class, hostUrl, "member/2.0/dna/set", map, callback);
    }

    @NonNull
    private HashMap<String, String> getDnaMap(DnaInfo dnaInfo, String iCityID, String iUserId, String sToken) {
        HashMap<String, String> map = new HashMap<>();
        map.put("city_id", iCityID);
        map.put("iUserID", iUserId);
        map.put("sToken",sToken);
        map.put("requirement_type", dnaInfo.getRequirement_type() + "");
        // Type 2 sends rent_type_id and position_subway but never deny_position_area. Every other
        // type sends deny_position_area and never the rent or subway keys. syncDna repeats this
        // split, so the two must change together.
        if (dnaInfo.getRequirement_type() == 2) {
            //租房
            map.put("rent_type_id", "" + dnaInfo.getRent_type_id());
            if (!TextUtils.isEmpty(dnaInfo.getPosition_area()) && !dnaInfo.getPosition_area().equals("-1")) {
                map.put("position_area", dnaInfo.getPosition_area());
            }
            if (!TextUtils.isEmpty(dnaInfo.getPosition_subway()) && !dnaInfo.getPosition_subway().equals("-1")) {
                map.put("position_subway", dnaInfo.getPosition_subway());
            }
        }else{
            if (!TextUtils.isEmpty(dnaInfo.getPosition_area())&&!dnaInfo.getPosition_area().equals("-1")) {
                map.put("position_area", dnaInfo.getPosition_area());
            }
            if (!TextUtils.isEmpty(dnaInfo.getDeny_position_area())&&!dnaInfo.getDeny_position_area().equals("-1")) {
                map.put("deny_position_area", dnaInfo.getDeny_position_area());
            }

        }
        map.put("budget_id", dnaInfo.getBudget_id() + "");
        map.put("house_type_id", dnaInfo.getHouse_type_id());
        map.put("space_id", dnaInfo.getSpace_id() + "");
        map.put("house_kyc", dnaInfo.getHouse_kyc() + "");
        map.put("home_propendity_id", dnaInfo.getHomePropendity() + "");
        map.put("personal_situation_id", dnaInfo.getPersonalSituation() + "");
        return map;
    }

    public void getDnaHouseOldfList(int cityId, int pageSize, int page, int orderType, DnaInfo dnaInfo, String iUserId, int searchType, String sToken, PaJsonResponseCallback<ListBaseBean<EsfListBean>> callback) {

        HashMap<String, String> params = getDnaParams(cityId, pageSize, page, orderType, dnaInfo, iUserId, searchType, sToken);

        // The anonymous TypeReference subclass keeps the generic element type at runtime, so the
        // list parses into EsfListBean items rather than plain maps.
        getAsy(new TypeReference<ListBaseBean<EsfListBean>>() {

        }, hostUrl, "member/2.0/dna/buyhouse/list", params, callback);
    }

    @NonNull
    private HashMap<String, String> getDnaParams(int cityId, int pageSize, int page, int orderType, DnaInfo dnaInfo, String iUserId, int searchType, String sToken) {
        HashMap<String, String> params = new HashMap<>();
        params.put("city_id", String.valueOf(cityId));
        // A page of zero or below is sent as 1, so page 0 becomes "1" and page -3 becomes "1".
        // Larger values pass through unchanged.
        params.put("page", String.valueOf(page <= 0 ? 1 : page));
        params.put("page_size", String.valueOf(pageSize));
        // Guest callers, meaning an empty id or "-1", send no user id and no token. A token given
        // with such an id is dropped.
        if (!TextUtils.isEmpty(iUserId) && !iUserId.equals("-1")) {
            params.put("iUserID", String.valueOf(iUserId));
            params.put("sToken",sToken);
        }
        params.put("requirement_type", String.valueOf(searchType));
        params.put("budget_id", String.valueOf(dnaInfo.getBudget_id()));
        params.put("house_type_id", String.valueOf(dnaInfo.getHouse_type_id()));
        params.put("space_id", String.valueOf(dnaInfo.getSpace_id()));
        params.put("deny_position_area", dnaInfo.getDeny_position_area());
        params.put("position_area", dnaInfo.getPosition_area());
        params.put("kyc", dnaInfo.getHouse_kyc());
        // A negative orderType means "no ordering" and omits the key, so the server default
        // applies.
        if (orderType >= 0) {
            params.put("order_type", String.valueOf(orderType));
        }
        return params;
    }

    /**
     * All values are posted as given, with no "-1" or empty filtering. A null String argument is
     * stored as a null map value.
     */
    public void saveDnaEditInfo(int iUserId, int cityId, int requirementType,
                                int budgetId, int rentTypeId, String houseTypeId, int spaceId,
                                String denyPositionArea, String positionArea, String positionSubway, String houseKyc,
                                int homePropendityId, int personalSituationId, String sToken, PaJsonResponseCallback<DNAStateEntity.StateEntity> callback) {

        HashMap<String, String> params = new HashMap<>();
        params.put("iUserID", String.valueOf(iUserId));
        params.put("sToken",sToken);
        params.put("city_id", String.valueOf(cityId));
        params.put("requirement_type", String.valueOf(requirementType));
        params.put("budget_id", String.valueOf(budgetId));
        params.put("rent_type_id", String.valueOf(rentTypeId));
        params.put("house_type_id", houseTypeId);
        params.put("space_id", String.valueOf(spaceId));
        params.put("deny_position_area", denyPositionArea);
        params.put("position_area", positionArea);
        params.put("position_subway", positionSubway);
        params.put("house_kyc", houseKyc);
        params.put("home_propendity_id", String.valueOf(homePropendityId));
        params.put("personal_situation_id", String.valueOf(personalSituationId));
        postAsy(DNAStateEntity.StateEntity.class, hostUrl, "member/2.0/dna/edit", params, callback);

    }

    public void clearDnaData(int iUserId, int iCityID, String sToken, PaJsonResponseCallback<DNAStateEntity.StateEntity> callback) {

        HashMap<String, String> params = new HashMap<>();
        params.put("iUserID", String.valueOf(iUserId));
        params.put("sToken",sToken);
        params.put("city_id", String.valueOf(iCityID));
        postAsy(DNAStateEntity.StateEntity.class, hostUrl, "member/2.0/dna/empty", params, callback);
    }

    public void getDNAEditData(int iUserId, int iCityID, String sToken, PaJsonResponseCallback<DNAEditEntity.EditEntity> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("iUserID", String.valueOf(iUserId));
        params.put("sToken",sToken);
        params.put("city_id", String.valueOf(iCityID));
        getAsy(DNAEditEntity.EditEntity.class, hostUrl, "member/2.0/dna/getview", params, callback);

    }

    /**
     * search_type is fixed at "2", the same value sent by the recommend and rent list calls. No
     * user id or token is sent, so the count does not depend on the signed-in user.
     */
    public void getDnaEditGetHouseCount(int iCityID, int requirementType,
                                        int budgetId, int rentTypeId, String houseTypeId, int spaceId,
                                        String denyPositionArea, String positionArea, String positionSubway, String houseKyc,
                                        PaJsonResponseCallback<DNAStateEntity.StateEntity> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("city_id", String.valueOf(iCityID));
        params.put("search_type", "2");
        params.put("requirement_type", String.valueOf(requirementType));
        params.put("budget_id", String.valueOf(budgetId));
        params.put("rent_type_id", String.valueOf(rentTypeId));
        params.put("house_type_id", houseTypeId);
        params.put("space_id", String.valueOf(spaceId));
        params.put("deny_position_area", denyPositionArea);
        params.put("position_area", positionArea);
        params.put("position_subway", positionSubway);
        params.put("house_kyc", houseKyc);
        getAsy(DNAStateEntity.StateEntity.class, hostUrl, "member/2.0/dna/num", params, callback);

    }

    /**
     * 获取新房5个楼盘
     *
     * @param iCityID
     * @param callback
     */
    public void getXfFiveData(int iCityID, PaJsonResponseCallback<ListBaseBean<LouPanBean>> callback) {
        HashMap<String, String> params = new HashMap<>();
        // This endpoint uses the keys "cityid" and "rows", unlike the "city_id" and "page_size"
        // used elsewhere. rows 5 is what caps the result at five.
        params.put("cityid", String.valueOf(iCityID));
        params.put("rows", String.valueOf(5));
        getAsy(new TypeReference<ListBaseBean<LouPanBean>>() {

        }, hostUrl, "xf/3.0/lp/list.html", params, PaHttpCacheMode.CACHE_ELSE_NETWORK, 10 * 60 * 1000, callback);
    }


    /**
     * 获取二手房5个楼盘
     *
     * @param iCityID
     * @param callback
     */
    public void getEsfFiveData(int iCityID, PaJsonResponseCallback<EsfListData> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("city_id", String.valueOf(iCityID));
        // Always the first page of five, and cached with the same window as the other home page
        // lists.
        params.put("page", String.valueOf(1));
        params.put("page_size", String.valueOf(5));
        getAsy(EsfListData.class, hostUrl, "esf/3.0/hflist", params, PaHttpCacheMode.CACHE_ELSE_NETWORK, 10 * 60 * 1000, callback);
    }

    /**
     * Dna为你推荐
     */

    public void getDnaHomeListData(int iCityID, DnaInfo dnaInfo, String iUserId, String sToken, PaJsonResponseCallback<DNAListEntity.DataEntity> callback) {
        // The path has no format arguments, so String.format returns it unchanged.
        String path = String.format("member/2.0/dna/recommend/list");
        HashMap<String, String> params = new HashMap<>();
        params.put("city_id", String.valueOf(iCityID));
        params.put("search_type", "2");
        if (!TextUtils.isEmpty(iUserId) && !iUserId.equals("-1")) {
            params.put("iUserID", String.valueOf(iUserId));
            params.put("sToken",sToken);
        }

        // With dnaInfo null, only city, search_type and the optional user keys are sent. The
        // preference value goes out under "kyc" here, but under "house_kyc" in the save, edit and
        // sync calls. The optional text fields are skipped when empty or "-1".
        if (dnaInfo != null){
            params.put("requirement_type", String.valueOf(dnaInfo.getRequirement_type()));
            params.put("budget_id", String.valueOf(dnaInfo.getBudget_id()));
            params.put("house_type_id", String.valueOf(dnaInfo.getHouse_type_id()));
            params.put("rent_type_id", String.valueOf(dnaInfo.getRent_type_id()));
            params.put("space_id", String.valueOf(dnaInfo.getSpace_id()));
            if (!TextUtils.isEmpty(dnaInfo.getDeny_position_area())&&!dnaInfo.getDeny_position_area().equals("-1")) {
                params.put("deny_position_area", String.valueOf(dnaInfo.getDeny_position_area()));
            }
            if(!TextUtils.isEmpty(dnaInfo.getPosition_subway())&&!dnaInfo.getPosition_subway().equals("-1")){
                params.put("position_subway", String.valueOf(dnaInfo.getPosition_subway()));
            }
            if (!TextUtils.isEmpty(dnaInfo.getPosition_area())&&!dnaInfo.getPosition_area().equals("-1")) {
                params.put("position_area", String.valueOf(dnaInfo.getPosition_area()));
            }
            if (!TextUtils.isEmpty(dnaInfo.getHouse_kyc())&&!dnaInfo.getHouse_kyc().equals("-1")) {
                params.put("kyc", String.valueOf(dnaInfo.getHouse_kyc()));
            }
        }

        //用缓存
        getAsy(DNAListEntity.DataEntity.class, hostUrl, path, params, PaHttpCacheMode.CACHE_ELSE_NETWORK, 10 * 60 * 1000, callback);
    }

    /**
     * Posted, not sent as a query, and nothing is sent when the id or token is empty.
     */
    public void checkDnaExit(String sToken, String iUserId, PaJsonResponseCallback<DnaExitEntity.DnaExitBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("iUserID", iUserId);
        params.put("sToken",sToken);
        postAsy(DnaExitEntity.DnaExitBean.class, hostUrl, "member/2.0/dna/checkexist", params, callback);
    }

    /**
     * Null-tolerant counterpart of getDnaMap. With dnaInfo null, only the user id, token and city
     * are posted. The rent and non-rent key split must stay identical to getDnaMap.
     */
    public void syncDna(int iUserId, int iCityID, DnaInfo dnaInfo, String sToken, PaJsonResponseCallback<DNAEditEntity.EditEntity> callback) {
        Map<String, String> map = new HashMap<>();
        map.put("iUserID", String.valueOf(iUserId));
        map.put("sToken",sToken);
        map.put("city_id", String.valueOf(iCityID));
        if(dnaInfo != null){
            map.put("requirement_type", dnaInfo.getRequirement_type() + "");
            if (dnaInfo.getRequirement_type() == 2) {
                //租房
                map.put("rent_type_id", "" + dnaInfo.getRent_type_id());
                if (!TextUtils.isEmpty(dnaInfo.getPosition_area())&&!dnaInfo.getPosition_area().equals("-1")) {
                    map.put("position_area", dnaInfo.getPosition_area());
                }
                if (!TextUtils.isEmpty(dnaInfo.getPosition_subway())&&!dnaInfo.getPosition_subway().equals("-1")) {
                    map.put("position_subway", dnaInfo.getPosition_subway());
                }
            }else{
                if (!TextUtils.isEmpty(dnaInfo.getPosition_area())&&!dnaInfo.getPosition_area().equals("-1")) {
                    map.put("position_area", dnaInfo.getPosition_area());
                }
                if (!TextUtils.isEmpty(dnaInfo.getDeny_position_area())&&!dnaInfo.getDeny_position_area().equals("-1")) {
                    map.put("deny_position_area", dnaInfo.getDeny_position_area());
                }
            }
            map.put("budget_id", dnaInfo.getBudget_id() + "");
            map.put("house_type_id", dnaInfo.getHouse_type_id());
            map.put("space_id", dnaInfo.getSpace_id() + "");
            map.put("house_kyc", dnaInfo.getHouse_kyc() + "");
            map.put("home_propendity_id", dnaInfo.getHomePropendity() + "");
            map.put("personal_situation_id", dnaInfo.getPersonalSituation() + "");
        }

        postAsy(DNAEditEntity.EditEntity.class, hostUrl, "member/2.0/dna/sync", map, callback);
    }

    /**
     * 获取DNA智能匹配的房源列表
     *
     * @param cityId
     * @param pageSize
     * @param page
     * @param orderType
     * @param dnaInfo
     * @param iUserId
     * @param sToken
     * @param callback
     */
    public void getDnaZfHouseList(int cityId, int pageSize, int page, int orderType, DnaInfo dnaInfo,
                                  String iUserId, String sToken, PaJsonResponseCallback
                                          <ZfHouseListBaseData<NewHouseZfBean>> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("search_type", "2");
        params.put("city_id", String.valueOf(cityId));
        params.put("page", String.valueOf(page));
        params.put("page_size", String.valueOf(pageSize));

        if (!TextUtils.isEmpty(iUserId) && !iUserId.equals("-1")) {
            params.put("iUserID", String.valueOf(iUserId));
            params.put("sToken",sToken);
        }

        if (dnaInfo != null){
            params.put("budget_id", String.valueOf(dnaInfo.getBudget_id()));
            params.put("house_type_id", String.valueOf(dnaInfo.getHouse_type_id()));
            params.put("space_id", String.valueOf(dnaInfo.getSpace_id()));
            params.put("rent_type_id", String.valueOf(dnaInfo.getRent_type_id()));
            params.put("position_subway", dnaInfo.getPosition_subway());
            params.put("position_area", dnaInfo.getPosition_area());
            params.put("kyc", dnaInfo.getHouse_kyc());
        }


        if (orderType >= 0) {
            params.put("order_type", String.valueOf(orderType));
        }
        getAsy(new TypeReference<ZfHouseListBaseData<NewHouseZfBean>>() {
        }, hostUrl, "member/2.0/dna/zf/list", params, callback);
    }

    /**
     * Parses a raw response into a rent list entity. A missing "code" reads as 0 and a missing
     * "message" as an empty string. The "data" field is parsed with the given type reference only
     * when the entity reports success. Any exception, including malformed JSON, sets code -1 and
     * uses the exception's message. The cast to ZfHouseListBaseData<T> is unchecked, so the type
     * reference must produce that type.
     */
    private <T> ZfHouseListBaseEntitiy<T> analyzeHouseListData(String response, TypeReference
            tTypeReference) {
        ZfHouseListBaseEntitiy<T> ZfHouseListBaseEntitiy = new ZfHouseListBaseEntitiy<>();
        try {
            JSONObject mObj = NBSJSONObjectInstrumentation.init(response);
            ZfHouseListBaseEntitiy.setCode(mObj.optInt("code"));
            ZfHouseListBaseEntitiy.setMsg(mObj.optString("message"));
            if (ZfHouseListBaseEntitiy.isOk()) {
                ZfHouseListBaseEntitiy.setData((ZfHouseListBaseData<T>) JsonUtil.parseObject(mObj.optString("data"), tTypeReference));
            }
        } catch (Exception e) {
            ZfHouseListBaseEntitiy.setCode(-1);
            ZfHouseListBaseEntitiy.setMsg(e.getMessage());
        }
        return ZfHouseListBaseEntitiy;
    }

    /**
     * Same contract as analyzeHouseListData, but it fills a ZfListBaseEntity and casts the parsed
     * data to ZfListBaseBean<T>.
     */
    private <T> ZfListBaseEntity<T> TestanalyzeHouseListData(String response, TypeReference
            tTypeReference) {
        ZfListBaseEntity<T> ZfHouseListBaseEntitiy = new ZfListBaseEntity<>();
        try {
            JSONObject mObj = NBSJSONObjectInstrumentation.init(response);
            ZfHouseListBaseEntitiy.setCode(mObj.optInt("code"));
            ZfHouseListBaseEntitiy.setMsg(mObj.optString("message"));
            if (ZfHouseListBaseEntitiy.isOk()) {
                ZfHouseListBaseEntitiy.setData((ZfListBaseBean<T>) JsonUtil.parseObject(mObj.optString("data"), tTypeReference));
            }
        } catch (Exception e) {
            ZfHouseListBaseEntitiy.setCode(-1);
            ZfHouseListBaseEntitiy.setMsg(e.getMessage());
        }
        return ZfHouseListBaseEntitiy;
    }

    public void getSubscribeLouPanCheckCode(String sMobile, String sCaptcha, PaJsonResponseCallback<LouPanSubscribeBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        // Every subscription call tags its request with _from=android.
        params.put("_from", "android");
        params.put("sMobile", sMobile);
        params.put("sCaptcha", sCaptcha);
        getAsy(LouPanSubscribeBean.class, hostUrl, "hf/2.0/xf/lp/subscribecheck", params, callback);
    }

    public void getSubscribeLouPanKaiPan(String sMobile, int iLoupanID, PaJsonResponseCallback<LouPanSubscribeBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("_from", "android");
        params.put("sMobile", sMobile);
        params.put("iLoupanID", String.valueOf(iLoupanID));
        getAsy(LouPanSubscribeBean.class, hostUrl, "xf/2.0/lp/subscribeopen", params, callback);
    }

    public void getSubscribeLouPanBianJia(String sMobile, int iLoupanID, PaJsonResponseCallback<LouPanSubscribeBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("_from", "android");
        params.put("sMobile", sMobile);
        params.put("iLoupanID", String.valueOf(iLoupanID));
        getAsy(LouPanSubscribeBean.class, hostUrl, "xf/2.0/lp/subscribeprice", params, callback);
    }

    public void getSubscribeLouPan(String sMobile, int iLoupanID, PaJsonResponseCallback<LouPanSubscribeBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("_from", "android");
        params.put("sMobile", sMobile);
        params.put("iLoupanID", String.valueOf(iLoupanID));
        getAsy(LouPanSubscribeBean.class, hostUrl, "hf/2.0/xf/lp/subscribe", params, callback);
    }

    public void panoLayoutList(int iLoupanID, final PaJsonResponseCallback<ListBaseBean<LayoutBean>> listPaJsonResponseCallback) {
        String path = String.format("xf/3.0/layout/vr_list.html");
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(iLoupanID));
        getAsy(new TypeReference<ListBaseBean<LayoutBean>>() {

        }, hostUrl, path, params, listPaJsonResponseCallback);

    }

    /**
     * cityId and house_area are sent as raw strings, with no conversion. house_area goes out under
     * the key iIndeed.
     */
    public void commitComment(int loupanId, String comment, String images, String token, String cityId, String house_area, int rate_environment, int rate_surrounding,int rate_traffic, PaJsonResponseCallback<CommitCommentData> responseCallback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("iLoupanID", String.valueOf(loupanId));
        params.put("sComment", comment);
        params.put("sImgs", images);
        params.put("sToken", token);
        params.put("iCityID", cityId);
        params.put("iIndeed", house_area);
        params.put("iEnvironmentRate", String.valueOf(rate_environment));
        params.put("iSurroundingRate", String.valueOf(rate_surrounding));
        params.put("iTransportationRate", String.valueOf(rate_traffic));
        postAsy(CommitCommentData.class, hostUrl, "hf/2.0/xf/comment/create", params, responseCallback);
    }

    /**
     * 二手房详情页推荐
     *
     * @param houseId
     * @param region_relation
     * @param room_num
     * @param loupan_id
     * @param avg_price
     * @param pageResponseCallBack
     */
    public void getSecondHandRecommend(int houseId, String region_relation, int room_num, int loupan_id, int avg_price, PaJsonResponseCallback<EsfDtailRecomData> pageResponseCallBack) {
        String path = String.format("esf/3.0/tuijian");
        // All five values are required. region_relation is sent as given, even if null.
        HashMap<String, String> params = new HashMap<>();
        params.put("housing_id", String.valueOf(houseId));
        params.put("region_relation", region_relation);
        params.put("room_num", String.valueOf(room_num));
        params.put("loupan_id", String.valueOf(loupan_id));
        // The avg_price argument is sent under the key total_price.
        params.put("total_price", String.valueOf(avg_price));
        getAsy(EsfDtailRecomData.class, hostUrl, path, params, pageResponseCallBack);
    }

    /**
     * 获取品牌厅详情
     */
    public void getBrandHallDetail(int brandid, int iCityID, PaJsonResponseCallback<BrandHallDetailData> responseCallback) {
        String path = String.format("xf/2.0/developer/branch_detail");
        HashMap<String, String> params = new HashMap<>();
        params.put("brand_id", String.valueOf(brandid));
        params.put("city_id", String.valueOf(iCityID));
        getAsy(BrandHallDetailData.class, hostUrl, path, params, responseCallback);

    }


    /**
     * 获取首页图标列表
     *
     * @param iCityID
     * @param sDeviceID
     * @param callback
     */
    public void getMainIconList(int iCityID, String sDeviceID, PaJsonResponseCallback<EntranceListData> callback) {
        // TreeMap iterates keys in sorted order (iCityID before sDeviceID), unlike the HashMap
        // used by every other call here.
        Map<String, String> params = new TreeMap<>();
        params.put("iCityID", String.valueOf(iCityID));
        // An empty or null device id omits the key rather than sending an empty value.
        if (!TextUtils.isEmpty(sDeviceID)) {
            params.put("sDeviceID", String.valueOf(sDeviceID));
        }
        getAsy(EntranceListData.class, hostUrl, "cms/3.5/common/icon", params, PaHttpCacheMode.CACHE_ELSE_NETWORK, 10 * 60 * 1000, callback);
    }

    /**
     * @param key
     * @param cityId
     * @param callback
     */
    public void getCommonHAJ(String key, int cityId, PaJsonResponseCallback<CommonData> callback){
        String path = String.format("common/1.0/app/kv");
        HashMap<String, String> params = new HashMap<>();
        // The key is sent as given, and the response shape is CommonData regardless of which key
        // is asked for.
        params.put("key", key);
        params.put("city_id", String.valueOf(cityId));
        getAsy(CommonData.class, hostUrl, path, params, callback);
    }
}
