package com.fenralia.haofang.api;
import android.text.TextUtils;
import com.alibaba.fastjson.TypeReference;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.CollectBean;
import com.fenralia.haofang.api.entity.HouseListBaseData;
import com.fenralia.haofang.api.entity.InformationTabEntity;
import com.fenralia.haofang.api.entity.ListBaseBean;
import com.fenralia.haofang.api.entity.community.CommunityBean;
import com.fenralia.haofang.api.entity.community.CommunityCollectBean;
import com.fenralia.haofang.api.entity.community.CommunityHistoryEntity;
import com.fenralia.haofang.api.entity.filter.ListFilterBean;
import com.fenralia.haofang.api.entity.finance.FinaceNewsBean;
import com.fenralia.haofang.api.entity.house.AgentDetailData;
import com.fenralia.haofang.api.entity.house.Esf.EsfListBean;
import com.fenralia.haofang.api.entity.house.HouseOldfBean;
import com.fenralia.haofang.api.entity.house.xf.NewHouseItem;
import com.fenralia.haofang.api.entity.house.zf.HouseZfBean;
import com.fenralia.haofang.api.entity.hw.HwLouPanBean;
import com.fenralia.haofang.api.entity.hw.HwLouPanDetailBean;
import com.fenralia.haofang.api.entity.hw.HwLouPanFilterEntity;
import com.fenralia.haofang.api.entity.oldhouse.OldHouseListItem;
import com.fenralia.haofang.api.entity.pub.HousePicItemBean;
import com.fenralia.haofang.api.entity.pub.bank.AccountDetailListData;
import com.fenralia.haofang.api.entity.pub.bank.BindBankCardData;
import com.fenralia.haofang.api.entity.pub.bank.PubBankInfo;
import com.fenralia.haofang.api.entity.pub.bank.PubBankListData;
import com.fenralia.haofang.api.entity.search.HomeHotWordsData;
import com.fenralia.haofang.api.entity.search.NewSearchResultData;
import com.fenralia.haofang.api.entity.search.SearchHotWordsData;
import com.fenralia.haofang.api.entity.search.SearchResultData;
import com.fenralia.haofang.api.entity.spread.InviteListData;
import com.fenralia.haofang.api.entity.spread.PhoneStatusListData;
import com.fenralia.haofang.api.entity.xf.LouPanBean;
import com.fenralia.haofang.api.entity.xf.dynamic.DynamicBean;
import com.fenralia.haofang.api.entity.zf.publish.RentHouseItemBean;
import com.fenralia.haofang.api.util.ApiUtil;
import com.fenralia.haofang.business.SearchTabData;
import com.fenralia.haofang.newbusiness.base.GeneralEntity;
import com.fenralia.haofang.newbusiness.community.bean.CommunityListItemEntity;
import com.fenralia.haofang.nps.NPSConfigData;
import java.util.HashMap;
import java.util.Map;

/**
 * 所有MAPI统一在此类中调用
 */
@NBSInstrumented
public class HaofangApi extends ApiInit {
    /**
     * This is the shared base for every request in this class and for the H5 links below. It is
     * public static and read on each call, so changing it redirects every request made afterwards.
     */
    public static String hostUrl = "https://api.housing.example/";

    //发送报名信息接口
    public void SignUpKanfangtuan(String sKftID, String sName, String sPhone, String Captcha, String peopleNum , int cityid , int type, PaJsonResponseCallback<BaseBean> callback) {
        String sData = String.format("hf/1.0/xf/kftapply");
        HashMap<String, String> maps = new HashMap<>();
        maps.put("kftid", sKftID );//看房团的ID
        maps.put("lpid", sKftID);
        maps.put("type", String.valueOf(type));
        maps.put("cityid", String.valueOf(cityid));//城市ID
        maps.put("type", String.valueOf(type));
        maps.put("phone", sPhone);//电话
        maps.put("name", sName);//姓名   用户关联
        maps.put("captcha", Captcha);//验证码
        maps.put("people_num", peopleNum);//看房团的人数
        postAsy(BaseBean.class, hostUrl, sData, maps, callback);
    }

    /**
     * 经纪人列表
     *
     * @param callback
     */
    public void invitationlist(int iUserID, String sToken, String data, PaJsonResponseCallback<InviteListData> callback) {
        String sData = String.format("user/affiliate/invitationlist.html");
        HashMap<String, String> maps = new HashMap<>();
        maps.put("data", data);
        maps.put("iUserID", String.valueOf(iUserID));
        maps.put("sToken", sToken);
        postAsy(InviteListData.class, hostUrl, sData, maps, callback);
    }

    /**
     * 经纪人状态列表
     *
     * @param callback
     */
    public void phonestatus(int iUserID, String sToken, String data, PaJsonResponseCallback<PhoneStatusListData> callback) {
        String sData = String.format("user/affiliate/phonestatus.html");
        HashMap<String, String> maps = new HashMap<>();
        maps.put("data", data);
        maps.put("iUserID", String.valueOf(iUserID));
        maps.put("sToken", sToken);
        postAsy(PhoneStatusListData.class, hostUrl, sData, maps, callback);
    }

    /**
     * 楼盘动态列表
     *
     * @param iLpID
     * @param iPage
     * @param iSize
     * @param callback
     */
    public void getDynamicList(String iLpID, int iPage, int iSize, PaJsonResponseCallback<ListBaseBean<DynamicBean>> callback) {
        HashMap<String, String> maps = new HashMap<>();
        // iLpID is already a String, so valueOf only changes null, which becomes the text "null".
        maps.put("id", String.valueOf(iLpID));//楼盘ID
        maps.put("page", String.valueOf(iPage));
        maps.put("rows", String.valueOf(iSize));

        String url = "hf/2.0/xf/feed/list";
        // An anonymous TypeReference subclass is used so fastjson can see
        // ListBaseBean<DynamicBean> at runtime. Passing ListBaseBean.class would lose the element
        // type.
        getAsy(new TypeReference<ListBaseBean<DynamicBean>>() {
               }, hostUrl, url, maps,
                callback);

    }

    /**
     * 二手房列表
     *
     * @param iUserID
     * @param iCityID
     * @param iPage
     * @param iSize
     * @param paramsMap
     * @param callback
     */
    public void esfList(int iUserID, int iCityID, int iPage, int iSize, Map<String, String> paramsMap, PaJsonResponseCallback<ListBaseBean<EsfListBean>> callback) {
        String sData = String.format("esf/3.0/hflist");
        HashMap<String, String> maps = new HashMap<>();
        maps.put("city_id", String.valueOf(iCityID));
        // Non-positive values fall back to defaults. For example, page 0 becomes "1" and a size of
        // -3 becomes "15". Positive values pass through unchanged.
        maps.put("page", String.valueOf(iPage <= 0 ? 1 : iPage));
        maps.put("page_size", String.valueOf(iSize <= 0 ? 15 : iSize));
        // -1 means "no user". In that case user_id is left out entirely rather than sent as "-1".
        // Any other value, including 0, is sent.
        if (iUserID != -1) maps.put("user_id", String.valueOf(iUserID));
        // putAll runs after the defaults, so a caller key such as "page" or "city_id" replaces the
        // clamped value. Moving this above the defaults would flip that precedence.
        if (null != paramsMap) {
            maps.putAll(paramsMap);
        }
        getAsy(new TypeReference<ListBaseBean<EsfListBean>>() {
               }, hostUrl, sData, maps,
                callback);

    }

    /**
     * 经纪人详情
     *
     * @param iUserID
     * @param callback
     */
    public void getAgentDetail(String iUserID, PaJsonResponseCallback<AgentDetailData> callback) {
        String sData = String.format("hf/agent/detail.html");
        HashMap<String, String> maps = new HashMap<>();
        maps.put("iUserID", iUserID);
        getAsy(AgentDetailData.class, hostUrl, sData, maps, callback);
    }

    /**
     * 收藏列表
     */
    public void getCollectList(String iUserID, String sToken, String iPage, int iType, PaJsonResponseCallback mCallback) {
        String sData = String.format("hf/2.0/member/follow/getFollowList");

        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("iType", iType + "");
        paramsMap.put("iUserID", iUserID);
        paramsMap.put("sToken", sToken);
        paramsMap.put("iPage", iPage);
        // These are fixed values, not caller input. iFavorID is always 0, and iSize and iPageSize
        // are both always "12", whatever page is requested.
        paramsMap.put("iFavorID", String.valueOf(0));
        paramsMap.put("iSize", "12");
        paramsMap.put("iPageSize", "12");
        // 按收藏类型选择返回数据的解析类型
        switch (iType) {
            case 2:
                // The collect list goes out as a POST here, but getCollectListNew sends the same
                // path as a GET with different parameter names (type, pageNo, pageSize).
                postAsy(new TypeReference<ListBaseBean<LouPanBean>>() {
                }, hostUrl, sData, paramsMap, mCallback);
                break;
            case 3:
                postAsy(new TypeReference<ListBaseBean<HouseOldfBean>>() {
                }, hostUrl, sData, paramsMap, mCallback);
                break;

            case 5:
                postAsy(new TypeReference<ListBaseBean<HwLouPanBean>>() {
                }, hostUrl, sData, paramsMap, mCallback);
                break;//海外楼盘

            case 4:
                postAsy(new TypeReference<ListBaseBean<CommunityCollectBean>>() {
                }, hostUrl, sData, paramsMap, mCallback);
                break;

            case 6:
                postAsy(new TypeReference<ListBaseBean<HouseZfBean>>() {
                }, hostUrl, sData, paramsMap, mCallback);
                break;//租房
            default:
                break;
        }

    }

    /**
     * 收藏列表 - 新版
     */
    public void getCollectListNew(int iUserID, String sToken, int pageSize, int pageNo, int iType, PaJsonResponseCallback mCallback) {
        String sData = String.format("hf/2.0/member/follow/getFollowList");

        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("type", iType + "");
        paramsMap.put("iUserID", iUserID + "");
        paramsMap.put("sToken", sToken);
        paramsMap.put("pageNo", pageNo + "");
        paramsMap.put("pageSize", pageSize + "");
        // 按收藏类型选择返回数据的解析类型
        switch (iType) {
            case 1:
                getAsy(new TypeReference<CollectBean<NewHouseItem>>() {
                }, hostUrl, sData, paramsMap, mCallback);
                break;
            case 2:
                getAsy(new TypeReference<CollectBean<OldHouseListItem>>() {
                }, hostUrl, sData, paramsMap, mCallback);
                break;
            case 3:
                getAsy(new TypeReference<CollectBean<RentHouseItemBean>>() {
                }, hostUrl, sData, paramsMap, mCallback);
                break;//租房
            case 4:
                getAsy(new TypeReference<CollectBean<CommunityListItemEntity>>() {
                }, hostUrl, sData, paramsMap, mCallback);
                break;
            case 5:
                getAsy(new TypeReference<CollectBean<HwLouPanBean>>() {
                }, hostUrl, sData, paramsMap, mCallback);
                break;//海外楼盘
            default:
                break;
        }

    }


    /**
     * ----------------------------------- 我的收藏界面 -------------------------------
     */

    //二手房收藏列表hf/favorite/list.html
    public void getCollectOldfList(String iUserID, String sToken, String iPage, PaJsonResponseCallback<ListBaseBean<HouseOldfBean>> callback) {

        String sData = String.format("hf/favorite/list.html");
        HashMap<String, String> paramsMap = new HashMap<>();


        // The type is fixed at "3", so this endpoint always returns the old-house list parsed as
        // HouseOldfBean.
        paramsMap.put("iType", "3");

        paramsMap.put("iUserID", iUserID);
        paramsMap.put("sToken", sToken);
        paramsMap.put("iPage", iPage);


        postAsy(new TypeReference<ListBaseBean<HouseOldfBean>>() {
        }, hostUrl, sData, paramsMap, callback);
    }

    /**
     * 账户余额银行卡列表
     *
     * @param callback
     */
    public void getPubBankList(int iUserID, String sToken, PaJsonResponseCallback<PubBankListData> callback) {
        String sData = String.format("hf/1.0/member/bankcard/list");
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("iUserID", String.valueOf(iUserID));
        paramsMap.put("sToken", sToken);
        getAsy(PubBankListData.class, hostUrl, sData, paramsMap, callback);
    }

    /**
     * 绑定银行卡
     *
     * @param iUserID
     * @param sToken
     * @param sNumber
     * @param sReservePhone
     * @param sCaptcha
     * @param sName
     * @param sUserIdentity
     * @param CardBank
     * @param iCardID
     * @param callback
     */
    public void bindBankCard(int iUserID, String sToken, String sNumber, String sReservePhone,
                             String sCaptcha, String sName, String sUserIdentity,
                             String CardBank, int iCardID, PaJsonResponseCallback<BindBankCardData> callback) {
        String sData = String.format("member/3.0/bankcard/autobind");
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("iUserID", String.valueOf(iUserID));
        paramsMap.put("sToken", sToken);
        paramsMap.put("sNumber", sNumber);
        paramsMap.put("sReservePhone", sReservePhone);
        paramsMap.put("sCaptcha", sCaptcha);
        // The parameter is named CardBank but goes out under the key "iCardBank". The server key
        // is what matters here.
        paramsMap.put("iCardBank", CardBank);
        paramsMap.put("sName", sName);
        paramsMap.put("sUserIdentity", sUserIdentity);
        // The card id is sent only when positive. 0 or a negative value leaves iCardID out of the
        // request.
        if (iCardID > 0) {
            paramsMap.put("iCardID", "" + iCardID);//银行卡编号
        }
        postAsy(BindBankCardData.class, hostUrl, sData, paramsMap, callback);
    }


    /**
     * 解绑银行卡
     *
     * @param iUserID
     * @param sToken
     * @param callback
     */
    public void unBindBankCard(int iUserID, String sToken, int iCardID, String pswd, PaJsonResponseCallback<BaseBean> callback) {
        String sData = String.format("hf/1.0/member/bankcard/unbindbankcard");
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("iUserID", String.valueOf(iUserID));
        paramsMap.put("sToken", sToken);
        paramsMap.put("iCardID", String.valueOf(iCardID));
        // Only the output of ApiUtil.passWdEncode goes into the request, never the raw pswd.
        paramsMap.put("sPayPsw", ApiUtil.passWdEncode(pswd));
        postAsy(BaseBean.class, hostUrl, sData, paramsMap, callback);
    }

    /**
     * 账户余额与银行----查询银行卡信息
     *
     * @param callback
     */

    public void getBankUserInfo(String iUserID, String sToken, String iCardID, PaJsonResponseCallback<PubBankInfo> callback) {
        String sData = String.format("member/2.0/bankcard/info/get");
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("iUserID", iUserID);
        paramsMap.put("sToken", sToken);
        paramsMap.put("iCardID", iCardID);

        getAsy(PubBankInfo.class, hostUrl, sData, paramsMap, callback);
    }

    //红包H5
    public String getMyRedpacketH5URL() {
        return hostUrl.replace("api", "member") + "v2/h5/common/gateway/appQLogin?code=mycoupon";
    }

    //积分H5
    public String getIntegralH5URL() {
        return hostUrl.replace("api", "member") + "v2/h5/common/gateway/appQLogin?code=integralindex";
    }

    //邀请佣金H5
    public String getRecommendH5URL() {
        return hostUrl.replace("api", "member") + "v2/h5/common/gateway/appQLogin?code=invite";
    }

    //股权众筹 H5
    public String getCrowdfundingH5URL(String token) {
        // Same substitution, with "zc" as the subdomain. The token is concatenated straight into
        // the query string with no encoding, so it has to be URL-safe already.
        return hostUrl.replace("api", "zc") + "mobile/user/home?sToken=" + token;
    }

    /**
     * 经纪人点赞情况
     *
     * @param id
     * @param hausing_id
     * @param opertate
     * @param iType
     * @param iUserID
     * @param sToken
     * @param callback
     */
    public void postHftHfykCustomerZan(int id, int hausing_id, int opertate, int iType,
                                       String iUserID, String sToken,
                                       PaJsonResponseCallback<BaseBean> callback) {
        String url = "hft/hfyk/customerzan.html";
        HashMap<String, String> map = new HashMap<>();
        map.put("iMessageID", String.valueOf(id));
        map.put("iHousingID", String.valueOf(hausing_id));//房源id
        map.put("iOperate", String.valueOf(opertate));//是否点赞的
        map.put("type", String.valueOf(iType));//点赞类型 区分是新房 还是二手房还是租房

        // Unlike the overseas detail request, user id and token are checked independently, so one
        // can be sent without the other.
        if (!TextUtils.isEmpty(iUserID)) {
            map.put("iUserID", iUserID);
        }
        if (!TextUtils.isEmpty(sToken)) {
            map.put("sToken", sToken);
        }

        postAsy(BaseBean.class, HaofangApi.hostUrl, url, map, callback);
    }

    //海外楼盘 - 筛选
    public void hwFilter(PaJsonResponseCallback<HwLouPanFilterEntity.HwLouPanFilterBean> callback) {
        String sData = String.format("hf/1.0/overseas/house/filter.html");
        HashMap<String, String> paramsMap = new HashMap<>();
        // The keys value lists the filter dimensions the server returns, separated by commas.
        // getForeignHouseFilter and its sync variant send the same string.
        paramsMap.put("keys", "aPropType,aPriceRange,aCountry");
        getAsy(HwLouPanFilterEntity.HwLouPanFilterBean.class, hostUrl, sData, paramsMap, callback);
    }

    /**
     * 海外楼盘筛选下拉值获取
     *
     * @param callback
     */
    public void getForeignHouseFilter(PaJsonResponseCallback<ListFilterBean> callback) {
        String sData = String.format("hf/1.0/overseas/house/filter.html");
        HashMap<String, String> paramsMap = new HashMap<>();
        // Same request as hwFilter, parsed as ListFilterBean instead of HwLouPanFilterBean.
        paramsMap.put("keys", "aPropType,aPriceRange,aCountry");
        getAsy(ListFilterBean.class, hostUrl, sData, paramsMap, callback);
    }

    /**
     * 海外楼盘筛选下拉值获取
     *
     */
    public GeneralEntity<ListFilterBean> getForeignHouseFilterSync() {
        String sData = String.format("hf/1.0/overseas/house/filter.html");
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("keys", "aPropType,aPriceRange,aCountry");
        // This returns the full GeneralEntity envelope to the caller, while the async variant
        // hands the callback ListFilterBean directly. The anonymous TypeReference subclass keeps
        // the nested generic type for fastjson.
        return getSyn(new TypeReference<GeneralEntity<ListFilterBean>>(){}, hostUrl, sData, paramsMap);
    }

    /**
     * 海外楼盘列表
     *
     * @param page
     * @param pageSize
     * @param queryMap
     * @param callback
     */
    public void getForeignHouseList(int page, int pageSize, Map queryMap, PaJsonResponseCallback<HouseListBaseData<HwLouPanBean>> callback) {
        String sData = "hf/2.0/overseas/house/list";
        HashMap<String, String> maps = new HashMap<>();
        maps.put("page", String.valueOf(page));
        maps.put("pageSize", String.valueOf(pageSize));
        // The caller's entries override page and pageSize set above. The map is raw, so its keys
        // and values must be Strings for the request map to hold what its type promises.
        if (null != queryMap) {
            maps.putAll(queryMap);
        }
        getAsy(new TypeReference<HouseListBaseData<HwLouPanBean>>() {
               }, hostUrl, sData, maps,
                callback);
    }

    /**
     * 海外楼盘列表
     *
     * @param page
     * @param pageSize
     * @param queryMap
     */
    public GeneralEntity<HouseListBaseData<HwLouPanBean>> getForeignHouseListSync(int page, int pageSize, Map queryMap) {
        String sData = "hf/2.0/overseas/house/list";
        HashMap<String, String> maps = new HashMap<>();
        maps.put("page", String.valueOf(page));
        maps.put("pageSize", String.valueOf(pageSize));
        // Same precedence as the async variant: queryMap entries win over page and pageSize.
        if (null != queryMap) {
            maps.putAll(queryMap);
        }
        return getSyn(new TypeReference<GeneralEntity<HouseListBaseData<HwLouPanBean>>>(){}, hostUrl, sData, maps);
    }

    //    country,city 海外国家 城市    type 类型    priceId 价格
    public void getHwLouPanList(int page, int pageSize, int country, int city, int type, int priceId, String kw, PaJsonResponseCallback<HouseListBaseData<HwLouPanBean>> callback) {
        String sData = "hf/2.0/overseas/house/list";
        HashMap<String, String> maps = new HashMap<>();
        maps.put("page", String.valueOf(page));//页
        maps.put("pageSize", String.valueOf(pageSize));
        // Every filter is always sent, even when the caller has no value for it. An int filter
        // goes out as its number, such as "0".
        maps.put("country", String.valueOf(country));//海外 国家
        maps.put("city", String.valueOf(city));//海外城市
        maps.put("type", String.valueOf(type));//类型
        maps.put("priceId", String.valueOf(priceId));//价格
        // String.valueOf on a null String picks the Object overload, so a null kw is sent as the
        // text "null", not omitted.
        maps.put("kw", String.valueOf(kw));//搜索关键字
        getAsy(new TypeReference<HouseListBaseData<HwLouPanBean>>() {
               }, hostUrl, sData, maps,
                callback);
    }

    /**
     * 海外楼盘详情
     */
    public void getHwLouPanDetail(int iLpID, String userId, String token, PaJsonResponseCallback<HwLouPanDetailBean> callback) {
        String sData = String.format("hf/2.0/overseas/house/details");
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id", String.valueOf(iLpID));
        // User id and token are sent only as a pair. If either one is empty, neither is added and
        // the detail is requested anonymously.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(token)) {
            paramsMap.put("iUserID", userId);
            paramsMap.put("sToken", token);
        }
        getAsy(HwLouPanDetailBean.class, hostUrl, sData, paramsMap, callback);
    }

    /**
     * 小区详情
     *
     * @param iCommunityID
     * @param callback
     */
    public void getCommunityDetail(int iCommunityID, PaJsonResponseCallback<CommunityBean> callback) {
        String sData = String.format("xq/1.0/xq/detail");
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("xq_id", String.valueOf(iCommunityID));
        // search_type is always "2" for this request. Only the community id varies.
        paramsMap.put("search_type", "2");
        getAsy(CommunityBean.class, hostUrl, sData, paramsMap, callback);
    }

    /**
     * 小区图片列表
     *
     * @param iCommunityID
     * @param callback
     */
    public void communityImgList(int iCommunityID,
                                 PaJsonResponseCallback<ListBaseBean<HousePicItemBean>> callback) {
        String sData = String.format("hf/1.0/xq/album");
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("iCommunityID", String.valueOf(iCommunityID));
        getAsy(new TypeReference<ListBaseBean<HousePicItemBean>>() {
               }, hostUrl, sData, paramsMap,
                callback);
    }

    /**
     * 小区历史成交
     *
     * @param communityId
     * @param page
     * @param callback
     */
    public void getCommunityHistory(int communityId, int page,
                                    PaJsonResponseCallback<CommunityHistoryEntity.CommunitySalesEntity> callback) {
        String sData = String.format("xq/1.0/xq/history");
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("community_id", String.valueOf(communityId));
        paramsMap.put("page", String.valueOf(page));
        getAsy(CommunityHistoryEntity.CommunitySalesEntity.class, hostUrl, sData, paramsMap, callback);
    }

    //账户余额列表
    public void getAccountDetailList(int userId, String sToken, int page, int limit, int type, PaJsonResponseCallback<AccountDetailListData> callback) {

        String sData = String.format("hf/1.0/member/account/accountlog");
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("iUserID", String.valueOf(userId));
        paramsMap.put("sToken", sToken);
        // Paging here uses "page" and "limit". Other list requests in this class use "rows",
        // "page_size", "pageSize" or "iPageSize", so the server key has to match each endpoint.
        paramsMap.put("page", String.valueOf(page));
        paramsMap.put("limit", String.valueOf(limit));
        paramsMap.put("type", String.valueOf(type));

        postAsy(AccountDetailListData.class, hostUrl, sData, paramsMap, callback);
    }

    /**
     * 搜索热词
     */
    public void getSearchHotWords(int cityId, PaJsonResponseCallback<HomeHotWordsData.HomeHotWordsBean> callback) {
        String sData = String.format("xf/search/allhot.html");
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("iCityID", "" + cityId);
        getAsy(HomeHotWordsData.HomeHotWordsBean.class, hostUrl, sData, paramsMap, callback);
    }

    public void getSearchTabList(int cityId, String type, PaJsonResponseCallback<SearchTabData> callback) {
        String sData = "hf/2.0/common/check/openchannel";
        HashMap<String, String> paramsMap = new HashMap<>();
        // This endpoint expects "cityId". The hot-keyword request uses "city_id", and the allhot
        // and allsuggest requests use "iCityID". Keep each spelling with its own endpoint.
        paramsMap.put("cityId", "" + cityId);
        paramsMap.put("type", type);
        getAsy(SearchTabData.class, hostUrl, sData, paramsMap, callback);
    }

    public GeneralEntity<SearchTabData> getSearchTabListSync(int cityId, String type) {
        String sData = "hf/2.0/common/check/openchannel";
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("cityId", "" + cityId);
        paramsMap.put("type", type);
        return getSyn(new TypeReference<GeneralEntity<SearchTabData>>(){}, hostUrl, sData, paramsMap);
    }

    public void getSearchHotRecommend(int cityId, String type, PaJsonResponseCallback<SearchHotWordsData.HomeHotWordsBean> callback) {
        String sData = String.format("hf/1.0/common/getHotKeyword");
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("city_id", "" + cityId);
        paramsMap.put("type", type);
        getAsy(SearchHotWordsData.HomeHotWordsBean.class, hostUrl, sData, paramsMap, callback);
    }

    /**
     * 搜索接口
     */
    public void getSearchResult(int cityId, String strKey, PaJsonResponseCallback<SearchResultData.HomeSearchResultBean> callback) {
        String sData = String.format("xf/search/allsuggest.html");
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("iCityID", String.valueOf(cityId));
        paramsMap.put("sKey", strKey);
        getAsy(SearchResultData.HomeSearchResultBean.class, hostUrl, sData, paramsMap, callback);
    }

    public void getNewSearchResult(int cityId, String strKey, String type, PaJsonResponseCallback<NewSearchResultData.HomeSearchResultBean> callback) {
        String sData = String.format("hf/2.0/common/search/suggest");
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("cityId", String.valueOf(cityId));
        paramsMap.put("keyword", strKey);
        paramsMap.put("type", type);
        getAsy(NewSearchResultData.HomeSearchResultBean.class, hostUrl, sData, paramsMap, callback);
    }

    /**
     * 获取NPS值
     *
     * @param callback
     */
    public void getNpsInfo(String uuid, PaJsonResponseCallback<NPSConfigData> callback) {

        String sData = String.format("hf/1.0/common/common/nps");
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("sDeviceToken", uuid);
        // 请求不带参数发送
        getAsy(NPSConfigData.class, hostUrl, sData, null, callback);
    }

    /**
     * 首页金融速递
     *
     * @param iCityID
     * @param iPage
     * @param iPageSize
     * @param callback
     */
    public void getFinanceNewsData(int iCityID, int iPage, int iPageSize, PaJsonResponseCallback<FinaceNewsBean.DataEntity> callback) {
        String sData = String.format("news/article/goldlist.html");
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("iCityID", String.valueOf(iCityID));
        paramsMap.put("iPage", String.valueOf(iPage));
        paramsMap.put("iPageSize", String.valueOf(iPageSize));
        getAsy(FinaceNewsBean.DataEntity.class, hostUrl, sData, paramsMap, callback);
    }

    //资讯列表- tab
    public void getInformationTab(PaJsonResponseCallback<InformationTabEntity.InformationTabData> callback) {
        String sData = String.format("news/column/tab.html");
        HashMap<String, String> paramsMap = new HashMap<>();
        // The map is empty, so the tab request carries no parameters.
        getAsy(InformationTabEntity.InformationTabData.class, hostUrl, sData, paramsMap, callback);
    }

}
