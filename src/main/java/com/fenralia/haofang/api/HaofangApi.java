/*
 * Builds and sends the app's requests for new, second-hand, overseas and rental housing, map
 * search, favourites, account and identity, messages, door locks, rental contracts and payments.
 * Most public methods fill a string map, choose a relative path and a response type, and pass them
 * with a base host to the request helpers inherited from ApiInit. A result comes back either as
 * the return value of a *Syn helper or through the PaJsonResponseCallback given to an *Asy helper.
 * On first use, getInstance writes the shared static hostUrl, and every call reads that field
 * again, so it decides where almost every request goes. A few methods return H5 page URLs built
 * from that host, and the final group forwards to HaofangbaoApi, LoanApi and ZujindaiApi.
 */
package com.fenralia.haofang.api;
import android.text.TextUtils;
import com.alibaba.fastjson.TypeReference;
import com.norronia.android.library.DeviceInfo;
import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.StringUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.api.entity.ListBaseBean;
import com.fenralia.haofang.api.entity.album.AlbumEntity;
import com.fenralia.haofang.api.entity.brandhall.BrandHallListBean;
import com.fenralia.haofang.api.entity.filter.ListFilterBean;
import com.fenralia.haofang.api.entity.hfb.YouhuiResultEntity;
import com.fenralia.haofang.api.entity.house.Esf.EsfDetailVolumeData;
import com.fenralia.haofang.api.entity.house.Esf.EsfListItemData;
import com.fenralia.haofang.api.entity.house.Esf.EsfTaxInfoData;
import com.fenralia.haofang.api.entity.house.Esf.EsfTradeSort2List;
import com.fenralia.haofang.api.entity.house.OldHouseListFilterEntity;
import com.fenralia.haofang.api.entity.house.xf.NewHouseList;
import com.fenralia.haofang.api.entity.house.xf.NewHouseListBean;
import com.fenralia.haofang.api.entity.kanfangtuan.KanFangTuanBean;
import com.fenralia.haofang.api.entity.kanfangtuan.KanFangTuanListDataBean;
import com.fenralia.haofang.api.entity.pub.HousePicItemBean;
import com.fenralia.haofang.api.entity.pub.HousingEstateBean;
import com.fenralia.haofang.api.entity.pub.NewCitySelectEntity;
import com.fenralia.haofang.api.entity.search.HotkeywordData;
import com.fenralia.haofang.api.entity.search.SuggestData;
import com.fenralia.haofang.api.entity.xf.CommentBean;
import com.fenralia.haofang.api.entity.xf.CommentPraiseBean;
import com.fenralia.haofang.api.entity.xf.LayoutBean;
import com.fenralia.haofang.api.entity.xf.LouPanBean;
import com.fenralia.haofang.api.entity.xf.LouPanFilterEntity;
import com.fenralia.haofang.newbusiness.base.GeneralEntity;
import com.fenralia.haofang.newbusiness.main.bean.NewHouseSmallImageItemBean;
import com.fenralia.http.cache.PaHttpCacheMode;
import java.util.HashMap;
import java.util.Map;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.CollectBean;
import com.fenralia.haofang.api.entity.HouseListBaseData;
import com.fenralia.haofang.api.entity.InformationTabEntity;
import com.fenralia.haofang.api.entity.community.CommunityBean;
import com.fenralia.haofang.api.entity.community.CommunityCollectBean;
import com.fenralia.haofang.api.entity.community.CommunityHistoryEntity;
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
import com.fenralia.haofang.api.entity.xf.dynamic.DynamicBean;
import com.fenralia.haofang.api.entity.zf.publish.RentHouseItemBean;
import com.fenralia.haofang.api.util.ApiUtil;
import com.fenralia.haofang.api.util.HFPassEncodeUtil;
import com.fenralia.haofang.business.SearchTabData;
import com.fenralia.haofang.api.entity.community.CommunityListItemEntity;
import com.fenralia.haofang.nps.NPSConfigData;
import com.pingan.im.imlibrary.bean.IMChatIDBean;
import com.fenralia.haofang.api.entity.HomePageDataEntity;
import com.fenralia.haofang.api.entity.InformationEntity;
import com.fenralia.haofang.api.entity.calculator.TaxCalculatorResultEntity;
import com.fenralia.haofang.api.entity.dna.DNAEditEntity;
import com.fenralia.haofang.api.entity.dna.DNAStateEntity;
import com.fenralia.haofang.api.entity.dna.DnaInfo;
import com.fenralia.haofang.api.entity.esf.EsfAgentBean;
import com.fenralia.haofang.api.entity.fangshi.DaikanRecoreData;
import com.fenralia.haofang.api.entity.fangshi.DealRecoreData;
import com.fenralia.haofang.api.entity.fangshi.DealRecoreStateData;
import com.fenralia.haofang.api.entity.fangshi.DealSigningEntity;
import com.fenralia.haofang.api.entity.hfd.calculator.MyValueBean;
import com.fenralia.haofang.api.entity.house.CityHouseData;
import com.fenralia.haofang.api.entity.house.CityHouseInfo;
import com.fenralia.haofang.api.entity.house.Esf.EsfLatLngData;
import com.fenralia.haofang.api.entity.house.xf.XfLatLngData;
import com.fenralia.haofang.api.entity.usercenter.AuthCode;
import com.fenralia.haofang.map.model.bean.EsfLoupanEntity;
import com.fenralia.haofang.map.model.bean.EsfRegionEntity;
import com.fenralia.haofang.map.model.bean.EsfXqEntity;
import com.fenralia.haofang.map.model.bean.XfRegionEntity;
import com.fenralia.haofang.map.model.bean.XfXqEntity;
import android.support.annotation.NonNull;
import com.norronia.android.library.util.JsonUtil;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.fenralia.haofang.api.entity.brandhall.BrandHallDetailData;
import com.fenralia.haofang.api.entity.dna.DNAListEntity;
import com.fenralia.haofang.api.entity.dna.DnaExitEntity;
import com.fenralia.haofang.api.entity.house.Esf.EsfDtailRecomData;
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
import java.util.TreeMap;
import org.json.JSONObject;
import android.support.v4.util.ArrayMap;
import com.alibaba.fastjson.JSON;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.Disclaimer;
import com.fenralia.haofang.api.entity.hfb.HfbCommonEntity;
import com.fenralia.haofang.api.entity.house.Esf.EsfAuthEntity;
import com.fenralia.haofang.api.entity.house.Esf.EsfCityData;
import com.fenralia.haofang.api.entity.house.Esf.EsfDictEntity;
import com.fenralia.haofang.api.entity.house.Esf.EsfHouseModel;
import com.fenralia.haofang.api.entity.house.Esf.EsfPublishEntity;
import com.fenralia.haofang.api.entity.house.Esf.EsfStopEntrust;
import com.fenralia.haofang.api.entity.house.price.PriceDetail;
import com.fenralia.haofang.api.entity.house.price.PricePortal;
import com.fenralia.haofang.api.entity.map.MapData;
import com.fenralia.haofang.api.entity.oldhouse.ListWrapper;
import com.fenralia.haofang.api.entity.oldhouse.OldHouseDetail;
import com.fenralia.haofang.newbusiness.cms.bean.ChannelConfigBean;
import com.fenralia.haofang.api.entity.main.bean.ListBean;
import com.fenralia.haofang.newbusiness.main.bean.OldHouseSmallImageItemBean;
import com.fenralia.haofang.api.entity.main.bean.RawItemBean;
import java.util.List;
import com.baidu.mapapi.model.LatLng;
import com.fenralia.haofang.DataRegister.DataRegisterManager;
import com.fenralia.haofang.api.entity.AdsEntity;
import com.fenralia.haofang.api.entity.house.xf.BuildingInfo;
import com.fenralia.haofang.api.entity.house.xf.NewHouseDetail;
import com.fenralia.haofang.api.entity.housepreference.HousePreferenceBean;
import com.fenralia.haofang.api.entity.usercenter.ResultData;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.api.entity.usercenter.UserInfoEntity;
import com.fenralia.haofang.api.entity.xf.FollowResult;
import com.fenralia.haofang.api.entity.zf.publish.RentHouseListBean;
import com.fenralia.haofang.newbusiness.commutehouse.mapresult.MapCommunityListEntity;
import com.fenralia.haofang.api.entity.map.MapResultEntity;
import com.fenralia.haofang.api.entity.commute.CommutePramsEntity;
import com.fenralia.haofang.newbusiness.main.bean.RentHouseSmallImageItemBean;
import com.fenralia.haofang.api.entity.zf.RentHouseDetailBean;
import com.fenralia.haofang.api.entity.zf.RoomInfoBean;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import com.fenralia.haofang.api.entity.BaseEntity;
import com.fenralia.haofang.api.entity.BaseStatusBean;
import com.fenralia.haofang.api.entity.house.HouseZfDetailBean;
import com.fenralia.haofang.api.entity.housemsg.HouseMsgNumBean;
import com.fenralia.haofang.api.entity.housemsg.HouseMsgdeleteBean;
import com.fenralia.haofang.api.entity.onebill.OneBillLoginStateEntity;
import com.fenralia.haofang.api.entity.onebill.OneBillRefreshData;
import com.fenralia.haofang.api.entity.onebill.UnOneBillLoginStateEntity;
import com.fenralia.haofang.api.entity.push.PUSH_STATUS;
import com.fenralia.haofang.api.entity.uc.collect.CollectIsCollectedEntity;
import com.fenralia.haofang.api.entity.uc.collect.CollectNewHouseListEntity;
import com.fenralia.haofang.api.entity.uc.collect.CollectNumEntity;
import com.fenralia.haofang.api.entity.uc.collect.CollectRentHouseListEntity;
import com.fenralia.haofang.api.entity.uc.house.HouseManageListEntity;
import com.fenralia.haofang.api.entity.usercenter.AuthCodeEntity;
import com.fenralia.haofang.api.entity.usercenter.BankInfoEntity;
import com.fenralia.haofang.api.entity.usercenter.HeadImg;
import com.fenralia.haofang.api.entity.usercenter.OneBillBindEntity;
import com.fenralia.haofang.business.message.newmsg.model.MessageCenterEntity;
import com.fenralia.haofang.api.entity.message.MessageListEntity;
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
import com.fenralia.haofang.api.entity.SigninEntity;
import com.fenralia.haofang.api.entity.SigninStateEntity;
import com.fenralia.haofang.api.entity.WechatEntity;
import com.fenralia.haofang.api.entity.hfb.CheckBaseEntity;
import com.fenralia.haofang.api.entity.house.zf.AnanzuHouseManagerBean;
import com.fenralia.haofang.api.entity.house.zfcontract.ContractBean;
import com.fenralia.haofang.api.entity.usercenter.AuthenticationBean;
import com.fenralia.haofang.api.entity.usercenter.CheckOldPhoneEntity;
import com.fenralia.haofang.api.entity.usercenter.ConfirmNewPhoneEntity;
import com.fenralia.haofang.api.entity.usercenter.ResultInfo;
import com.fenralia.haofang.newbusiness.usercenter.accoutmanage.model.AccountData;
import com.fenralia.haofang.newbusiness.usercenter.accoutmanage.model.ContactServiceBean;
import com.fenralia.haofang.newbusiness.usercenter.authentication.model.UpLoadStateBean;
import android.util.Log;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.ZFLoupanInfoEntity;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.ZFLoupanListEntity;
import com.fenralia.haofang.api.entity.doorlock.DoorOperatorEntity;
import com.fenralia.haofang.api.entity.doorlock.HouseLockEntity;
import com.fenralia.haofang.api.entity.house.zf.FuncationControlBean;
import com.fenralia.haofang.api.entity.house.zf.ZfLatLngData;
import com.fenralia.haofang.api.entity.house.zfcontract.ContractBillBean;
import com.fenralia.haofang.api.entity.house.zfcontract.ContractDetailEntity;
import com.fenralia.haofang.api.entity.house.zfcontract.ContractWillLaunchData;
import com.fenralia.haofang.api.entity.house.zfcontract.ContractWillShowData;
import com.fenralia.haofang.api.entity.pub.AnanzuOpenCitytBean;
import com.fenralia.haofang.api.entity.search.ZuFangSearchResultData;
import com.fenralia.haofang.api.entity.zf.ZfFilterEntity;
import com.fenralia.haofang.map.model.bean.ZfLoupanEntity;
import com.fenralia.haofang.map.model.bean.ZfRegionEntity;
import com.fenralia.haofang.map.model.bean.ZfXqEntity;
import java.util.ArrayList;
import com.norronia.android.library.helper.SharedPreferencesHelper;
import com.fenralia.haofang.api.entity.cashierdesk.CashierDeskInfoEntity;
import com.fenralia.haofang.api.entity.cashierdesk.CashierPayResultEntity;
import com.fenralia.haofang.api.entity.cashierdesk.TradeNoEntity;
import com.fenralia.haofang.api.entity.doorlock.LockAuthListEntity;
import com.fenralia.haofang.api.entity.doorlock.LockCheckPwsEntity;
import com.fenralia.haofang.api.entity.doorlock.LockTempPasswordEntity;
import com.fenralia.haofang.api.entity.doorlock.SecurityDoorEntity;
import com.fenralia.haofang.api.entity.house.zf.BrandHouseBean;
import com.fenralia.haofang.api.entity.house.zf.BrandHouseBeanPage;
import com.fenralia.haofang.api.entity.nps.NpsEntity;
import com.fenralia.haofang.api.entity.pub.bank.RentAccountDetailListData;
import com.fenralia.haofang.api.entity.rent.RentAccountEntity;
import com.fenralia.haofang.api.entity.rent.RentWithdrawProEntity;
import com.fenralia.haofang.api.entity.rent.VerifyTokenEntity;
import com.fenralia.haofang.api.entity.usercenter.PayOrder;
import com.fenralia.haofang.api.entity.zf.BanDetailsEntity;
import com.fenralia.haofang.api.entity.zf.CompositeDetailsEntity;
import com.fenralia.haofang.newbusiness.community.bean.CommunityDetailEntity;
import com.fenralia.haofang.newbusiness.renthouse.brandhouse.brandlistdetailpage.model.BrandDetailBean;
import com.fenralia.haofang.newbusiness.renthouse.brandhouse.brandlistpage.BrandList;
import com.fenralia.haofang.api.entity.zf.brand.ZfHouseListBaseDataPage;
import com.fenralia.haofang.newbusiness.zufangvisitschedule.ZfVisitEntity;
import com.fenralia.haofang.api.entity.im.bean.IMAgentInfoBean;

import com.fenralia.haofang.api.entity.haojiazheng.PayLinkEntity;
import com.fenralia.haofang.api.entity.hfb.HFBInfo;
import com.fenralia.haofang.api.entity.hfd.HFDCalculateInfo;
import com.fenralia.haofang.api.entity.hfd.HFDCommitInfo;
import com.fenralia.haofang.api.entity.hfd.HFDConfigInfo;
import com.fenralia.haofang.api.entity.hfd.HFDdetailInfo;
import com.fenralia.haofang.api.entity.hfd.calculator.CalculationResultData;
import com.fenralia.haofang.api.entity.hfloan.HfLoanApplyRecordData;
import com.fenralia.haofang.api.entity.mortgage.CreateStandardBean;
import com.fenralia.haofang.api.entity.mortgage.MortgaeShopEntity;
import com.fenralia.haofang.api.entity.mortgage.MortgageBean;
import com.fenralia.haofang.api.entity.mortgage.MortgageCommit;
import com.fenralia.haofang.api.entity.mortgage.MortgageFromBean;
import com.fenralia.haofang.api.entity.mortgage.UserLoanEntity;
import com.fenralia.haofang.api.entity.zujindai.OrderInfo;
import com.fenralia.haofang.api.entity.zujindai.OrderStatusInfo;
import com.fenralia.haofang.api.entity.zujindai.ZjdBankListData;
import com.fenralia.haofang.api.entity.zujindai.ZjdCityInfo;
import com.fenralia.haofang.api.entity.zujindai.ZjdOrderList;
/**
 * 所有MAPI统一在此类中调用
 *
 * Each method packs its arguments into a flat string map and passes it to getAsy from ApiInit,
 * together with the base URL, the path and the response type. Results arrive through the callback;
 * only getCityHouseInfoSync and getEarnPointsH5URL return a value.
 *
 * Builds the parameter maps for the housing endpoints and hands them to the inherited getAsy and
 * postAsy helpers. Each method issues one asynchronous request, and its result arrives only
 * through the given callback.
 *
 * Every method builds a fresh HashMap of string parameters and passes it to a request helper from
 * ApiInit. The *Syn helpers return the parsed entity. The *Asy helpers hand it to the callback
 * instead. String.format with no arguments just returns its text while the text holds no '%'.
 *
 * Every method builds a String-to-String parameter map and hands it, with hostUrl and a relative
 * path, to the get or post helpers of ApiInit. Endpoints under member/ and hf/ use keys such as
 * sToken and iUserID. Endpoints under v3/ use keys such as token and house_id.
 *
 * Client for the rental API. Each method builds a String-keyed parameter map and passes it, with
 * the type to parse the response into, to getAsy, postAsy or getWithDefaultCacheMode from ApiInit.
 * Results arrive on the callback.
 */
@NBSInstrumented
public class HaofangApi extends ApiInit {


    /**
     * 获取城市列表
     * GET
     */
    public void getCityList(
            PaJsonResponseCallback<NewCitySelectEntity.CitySelectBean> callback) {
        // The city list goes through getWithDefaultCacheMode rather than getAsy, so it takes
        // whatever cache policy ApiInit applies by default. The request carries an empty parameter
        // map: no city, user or device data is sent.
        Class<NewCitySelectEntity.CitySelectBean> beanClass = NewCitySelectEntity.CitySelectBean.class;
        String method = String.format("api/1.0/common/city/openlist");
        getWithDefaultCacheMode(beanClass, hostUrl, method, new HashMap<String, String>(), callback);
    }

    /**
     * 获取楼盘列表过滤条件
     *
     * @param cityId
     * @param callback
     */
    public void lpFilter(int cityId, PaJsonResponseCallback<LouPanFilterEntity.LouPanFilterBean> callback) {
        String method = String.format("common/filter/list.html");
        HashMap<String, String> params = new HashMap<>();
        params.put("cityid", String.valueOf(cityId));
        // The keys value is a fixed comma-separated list naming the filter groups the new-house
        // list screen wants back. Only the city and this list are sent, and the response is parsed
        // into LouPanFilterEntity.LouPanFilterBean through the default cache mode.
        params.put("keys", "region,subway,xfPrice,layout,houseType,youhuiType,loupanDevelpoer");

        getWithDefaultCacheMode(LouPanFilterEntity.LouPanFilterBean.class, hostUrl, method, params, callback);
    }

    /**
     * Joins the keys array into one comma-separated value and asks hf/2.0/common/filter for those
     * groups. For example {"region","subway","layout"} becomes "region,subway,layout", a
     * one-element array has no comma, and an empty array sends an empty keys value. A null array
     * throws NullPointerException at keys.length before any request is made.
     */
    public void getCommonListFilter(int cityId, String[] keys, String type, PaJsonResponseCallback<ListFilterBean> callback) {
        StringBuffer sbKeys = new StringBuffer();
        for (int i = 0; i < keys.length; i++) {
            sbKeys.append(keys[i]);
            // The separator is appended only while i is not the last index, which keeps a trailing
            // comma off the joined text: for three keys the commas follow indexes 0 and 1 only.
            sbKeys.append(i < keys.length - 1 ? "," : "");
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("cityid", String.valueOf(cityId));
        params.put("keys", sbKeys.toString());
        params.put("type", type);
        getAsy(ListFilterBean.class, hostUrl, "hf/2.0/common/filter", params, callback);
    }

    /**
     * Same parameters and path as getCommonListFilter, but the answer comes back as the return
     * value, wrapped in GeneralEntity, instead of through a callback.
     */
    public GeneralEntity<ListFilterBean> getCommonListFilterSync(int cityId, String[] keys, String type) {
        StringBuffer sbKeys = new StringBuffer();
        for (int i = 0; i < keys.length; i++) {
            sbKeys.append(keys[i]);
            sbKeys.append(i < keys.length - 1 ? "," : "");
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("cityid", String.valueOf(cityId));
        params.put("keys", sbKeys.toString());
        params.put("type", type);
        // The anonymous TypeReference subclass keeps the full generic type
        // GeneralEntity<ListFilterBean> at run time, which a plain class literal cannot express,
        // so fastjson can build the nested bean. The same device recurs wherever a generic result
        // type is parsed in this class.
        return getSyn(new TypeReference<GeneralEntity<ListFilterBean>>() {
        }, hostUrl, "hf/2.0/common/filter", params);
    }

    // 获取二手房列表过滤条件
    public void esfFilter(int nCityId, PaJsonResponseCallback<OldHouseListFilterEntity.OldHouseListFilterBean> callBack) {
        String server = String.format("common/filter/list.html");
        HashMap<String, String> map = new HashMap<>();
        map.put("cityid", String.valueOf(nCityId));
        // Uses the same endpoint as lpFilter; only the fixed key list differs, naming the
        // second-hand filter groups instead of the new-house ones, and the response is parsed into
        // OldHouseListFilterEntity.OldHouseListFilterBean.
        map.put("keys", "region,subway,esfPrice,esfRoomType,acreage,houseYear,esfHouseType,esfFloor,realHouse");
        getWithDefaultCacheMode(OldHouseListFilterEntity.OldHouseListFilterBean.class, hostUrl, server, map, callBack);
    }

    /**
     * 优惠申请
     *
     * @param youhui
     * @param loupanId
     * @param tel
     * @param name
     * @param uid
     * @param token
     * @param captcha
     * @param callback
     */
    //com.fenralia.haofang.api.entity.hfb.YouhuiResultEntity$YouHuiResult
    public void youhui(String youhui, String loupanId, String tel, String name, String uid, String token, String captcha, PaJsonResponseCallback<YouhuiResultEntity.YouHuiResult> callback) {
        // Every argument is copied as given, null included, into the POST body; loupanId goes out
        // under the key iLoupanID, and uid, token and captcha travel with the request.
        HashMap<String, String> params = new HashMap<>();
        params.put("youhui", youhui);
        params.put("iLoupanID", loupanId);
        params.put("tel", tel);
        params.put("name", name);
        params.put("uid", uid);
        params.put("token", token);
        params.put("captcha", captcha);
        postAsy(YouhuiResultEntity.YouHuiResult.class, hostUrl, "hf/2.0/xf/youhui/applyYh", params, callback);
    }

    /**
     * 楼盘相册浏览
     *
     * @param iHousingID
     * @param callback
     */
    public void loupanAlbum(int iHousingID, PaJsonResponseCallback<AlbumEntity.Data> callback) {
        HashMap<String, String> params = new HashMap<>();
        // The housing id goes out under the short key id, while communityAlbum below sends
        // iCommunityID; both responses are parsed into AlbumEntity.Data.
        params.put("id", String.valueOf(iHousingID));
        getAsy(AlbumEntity.Data.class, hostUrl, "hf/2.0/xf/lp/img", params, callback);
    }

    /**
     * 小区相册浏览
     *
     * @param iCommID
     * @param callback
     */
    public void communityAlbum(int iCommID, PaJsonResponseCallback<AlbumEntity.Data> callback) {
        String method = String.format("hf/1.0/xq/album");
        HashMap<String, String> params = new HashMap<>();
        params.put("iCommunityID", String.valueOf(iCommID));
        getAsy(AlbumEntity.Data.class, hostUrl, method, params, callback);
    }

    /**
     * 户型列表
     *
     * @param iHousingID
     * @param callback
     */
    public void layoutList(int iHousingID, PaJsonResponseCallback<ListBaseBean<LayoutBean>> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(iHousingID));
        // TypeReference carries ListBaseBean<LayoutBean>, so each element of the returned list is
        // parsed as a LayoutBean; panoLayoutList later uses the same response type for a different
        // path.
        getAsy(new TypeReference<ListBaseBean<LayoutBean>>() {
        }, hostUrl, "hf/2.0/xf/lp/layoutList", params, callback);
    }

    /**
     * Fetches one second-hand listing by housing_id from hf/1.0/esf/hfdetail.
     */
    public void getSecondHandDetail(int id, String user_id, String sToken, PaJsonResponseCallback<EsfListItemData> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("housing_id", String.valueOf(id));
        // The user pair is attached only when both user_id and sToken are non-empty. If either is
        // null or empty, neither key is sent and the request goes out without a user.
        if (!TextUtils.isEmpty(user_id) && !TextUtils.isEmpty(sToken)) {
            map.put("iUserID", user_id);
            map.put("sToken", sToken);
        }
        // Uses PaHttpCacheMode.CACHE_ELSE_NETWORK with a lifetime argument of 10*60*1000, that is
        // 600000, the same figure oldHouseDetail writes out as a literal. Several detail and
        // home-page calls below pass this same pair.
        getAsy(EsfListItemData.class, hostUrl, "hf/1.0/esf/hfdetail", map, PaHttpCacheMode.CACHE_ELSE_NETWORK, 10*60*1000, callback);
    }

    /*
     * 二手房成交信息
     *
     * @param comm_id
     */
    public void getSecondHandHistoryVolume(int comm_id, PaJsonResponseCallback<EsfDetailVolumeData> esfVolumeCallbackInter) {
        String server = String.format("xq/1.0/lately_bargain");
        HashMap<String, String> map = new HashMap<>();
        // comm_id is the only parameter; the result is parsed into EsfDetailVolumeData and handed
        // to the callback passed in.
        map.put("comm_id", String.valueOf(comm_id));
        getAsy(EsfDetailVolumeData.class, hostUrl, server, map, esfVolumeCallbackInter);
    }

    /*
     * 二手房税费信息
     */
    public void getEsfTaxInfo(int id, PaJsonResponseCallback<EsfTaxInfoData> callback) {
        String method = String.format("esf/1.0/taxinfo");
        HashMap<String, String> params = new HashMap<>();
        // id + "" is plain int-to-text conversion, the same as String.valueOf(id); for example 52
        // becomes "52".
        params.put("house_id", id + "");
        getAsy(EsfTaxInfoData.class, hostUrl, method, params, callback);
    }


    /*
     * 二手房楼盘均价详情
     *
     * @param id
     */
    public void getEsfTradeSortList(int id, PaJsonResponseCallback<EsfTradeSort2List> callback) {
        String method = String.format("esf/1.0/hfplatedetail");
        HashMap<String, String> params = new HashMap<>();
        // The id is sent as iLoupanID using the same int-to-text concatenation, and the response
        // is parsed into EsfTradeSort2List.
        params.put("iLoupanID", id + "");
        getAsy(EsfTradeSort2List.class, hostUrl, method, params, callback);
    }

    /**
     * 获取户型详情
     *
     * @param id
     */
    public void getLayoutDetail(int id, PaJsonResponseCallback<LayoutBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        // The layout id goes out under the key id, as in layoutList, but the response is a single
        // LayoutBean rather than a list.
        params.put("id", String.valueOf(id));
        getAsy(LayoutBean.class, hostUrl, "hf/2.0/xf/lp/layoutDetails", params, callback);
    }

    /**
     * 获取楼盘详情
     *
     * @param id
     * @param sToken
     * @param callback
     */
    public void lpDetail(int id, String sToken, PaJsonResponseCallback<LouPanBean> callback) {
        String method = String.format("xf/3.0/lp/detail.html");
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        // A null sToken is replaced by an empty string, so the key is always present; a non-null
        // token is sent unchanged.
        params.put("sToken", sToken == null ? "" : sToken);
        // Detail responses are read through CACHE_ELSE_NETWORK with the 600000 lifetime argument,
        // like getSecondHandDetail.
        getAsy(LouPanBean.class, hostUrl, method, params, PaHttpCacheMode.CACHE_ELSE_NETWORK
                , 10 * 60 * 1000, callback);
    }

    /**
     * 获取楼盘点评
     *
     * @param iLoupanID
     * @param sToken
     * @param iCityID
     * @param iPageSize
     * @param iPage
     * @param callback
     */
    public void getCommentList(int iLoupanID, String sToken, int iCityID,
                               int iPageSize, int iPage, PaJsonResponseCallback<CommentBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        // Applies the same null-to-empty rule to sToken as lpDetail, so the key is always in the
        // map.
        params.put("sToken", sToken == null ? "" : sToken);
        params.put("iCityID", String.valueOf(iCityID));
        params.put("iPageSize", String.valueOf(iPageSize));
        params.put("iLoupanID", String.valueOf(iLoupanID));
        params.put("iPage", String.valueOf(iPage));
        // Unlike the detail calls, this comment list uses PaHttpCacheMode.NO_NETWORK_ELSE_CACHE,
        // still with the 600000 lifetime argument.
        getAsy(CommentBean.class, hostUrl, "hf/2.0/xf/comment/list", params, PaHttpCacheMode.NO_NETWORK_ELSE_CACHE
                , 10 * 60 * 1000, callback);
    }

    /**
     * 点赞评论
     *
     * @param iLoupanID
     * @param iCommentID
     * @param sToken
     * @param callback
     */
    public void commentPraise(int iLoupanID, int iCommentID, String sToken, PaJsonResponseCallback<CommentPraiseBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        // sToken is put as given here, without the null-to-empty substitution that getCommentList
        // applies.
        params.put("sToken", sToken);
        params.put("iCommentID", String.valueOf(iCommentID));
        params.put("iLoupanID", String.valueOf(iLoupanID));
        getAsy(CommentPraiseBean.class, hostUrl, "hf/2.0/xf/comment/praise", params, callback);
    }

    /**
     * 取消点赞
     *
     * @param iLoupanID
     * @param iCommentID
     * @param sToken
     * @param callback
     */
    public void commentCancelPraise(int iLoupanID, int iCommentID, String sToken, PaJsonResponseCallback<CommentPraiseBean> callback) {
        // Builds exactly the map commentPraise builds and differs only in the path, cancelPraise
        // instead of praise.
        HashMap<String, String> params = new HashMap<>();
        params.put("sToken", sToken);
        params.put("iCommentID", String.valueOf(iCommentID));
        params.put("iLoupanID", String.valueOf(iLoupanID));
        getAsy(CommentPraiseBean.class, hostUrl, "hf/2.0/xf/comment/cancelPraise", params, callback);
    }

    /**
     * 获取开发商品牌
     *
     * @param iCityID
     * @param callback
     */
    //com.fenralia.haofang.api.entity.brandhall.BrandHallListBean
    public void getBranHallListBeanEntity(int iCityID, PaJsonResponseCallback<BrandHallListBean> callback) {
        String server = String.format("xf/2.0/developer/branch_list");
        HashMap<String, String> map = new HashMap<>();
        // city_id uses the snake-case spelling, while lpList sends cityid and the hf/2.0 lists
        // send cityId; each method keeps the spelling used for its own endpoint.
        map.put("city_id", String.valueOf(iCityID));
        getAsy(BrandHallListBean.class, hostUrl, server, map, callback);
    }

    /**
     * 楼盘列表
     *
     * @param iCityID 城市ID
     * @param iPage 页码
     * @param iRows 页大小
     * @param iRegionID 行政区id
     * @param iMinPrice 最低价格
     * @param iMaxPrice 最高价格
     * @param iLayoutID 户型
     * @param iYouhuiType 优惠类型
     * @param iHousingType 房型
     * @param kw 关键字搜索
     * @param lat 纬度
     * @param lng 经度
     * @param distanceType 附近
     * @param iSubwayLineId 地铁线路id
     * @param iSubwayStationId 地铁站id
     * @param iOrderType 排序
     * @param iDeveloperId 开发商
     * @param callback
     */
    public void lpList(int iCityID, int iPage, int iRows, int iRegionID, int iMinPrice, int iMaxPrice, int iLayoutID, int iYouhuiType, int iHousingType,
                       String kw, String lat, String lng, int distanceType, int iSubwayLineId, int iSubwayStationId
            , int iOrderType, int iDeveloperId, PaJsonResponseCallback<ListBaseBean<LouPanBean>> callback) {
        // Builds the query from many optional filters. Integer filters are sent only when
        // non-zero, prices only when positive, the keyword only when non-empty, and coordinates
        // only when both parse as floats. So 0 means no filter for every integer here except
        // iOrderType, where 0 is a real order and only a negative value means none.
        String server = String.format("xf/3.0/lp/list.html");
        HashMap<String, String> params = new HashMap<>();
        params.put("cityid", String.valueOf(iCityID));
        params.put("page", String.valueOf(iPage <= 0 ? 1 : iPage)); // 保证发送给后台的page始终大于等于1
        // A page size of zero or less falls back to 15 rows. For example iPage -2 and iRows 0 go
        // out as page 1 and rows 15, while iPage 3 and iRows 20 pass through unchanged.
        params.put("rows", String.valueOf(iRows <= 0 ? 15 : iRows));
        // Region uses != 0, so a negative region id is still sent, whereas the two prices below
        // must be strictly positive to be sent.
        if (0 != iRegionID) {
            params.put("region", String.valueOf(iRegionID));
        }
        if (iMinPrice > 0) {
            params.put("minprice", String.valueOf(iMinPrice));
        }
        if (iMaxPrice > 0) {
            params.put("maxprice", String.valueOf(iMaxPrice));
        }
        if (0 != iLayoutID) {
            params.put("layout", String.valueOf(iLayoutID));
        }
        if (0 != iYouhuiType) {
            params.put("youhuiType", String.valueOf(iYouhuiType));
        }
        if (0 != iHousingType) {
            params.put("houseType", String.valueOf(iHousingType));
        }
        // The subway filters go out under iSubwayLineID and iSubwayStationID, each only when
        // non-zero.
        if(0 != iSubwayLineId){
            params.put("iSubwayLineID",String.valueOf(iSubwayLineId));
        }
        if(0 != iSubwayStationId){
            params.put("iSubwayStationID",String.valueOf(iSubwayStationId));
        }

        // 关键字
        if (!TextUtils.isEmpty(kw)) {
            params.put("kw", kw);
        }
        // Latitude and longitude are added together or not at all: both strings must pass
        // StringUtil.isFloatValue, so one bad value drops the pair.
        if (StringUtil.isFloatValue(lng) && StringUtil.isFloatValue(lat)) {
            params.put("lng", lng);
            params.put("lat", lat);
        }
        //距离
        if (0 != distanceType && distanceType >= 0) {
            // The guard is true only for distanceType > 0. The value is treated as metres and
            // turned into kilometres: 3000 becomes 3.0 and 1500 becomes 1.5, each sent as the text
            // of that double.
            params.put("radius", String.valueOf((1.00 * distanceType) / 1000.00));
        }
        //排序
        if (iOrderType >= 0) {
            params.put("order_type", String.valueOf(iOrderType));
        }
        //开发商
        if(iDeveloperId >0){
            params.put("devloperID",String.valueOf(iDeveloperId));
        }

        getAsy(new TypeReference<ListBaseBean<LouPanBean>>() {
        }, hostUrl, server, params, callback);
    }


    /**
     * Map form of lpList. The three fixed values are put first and the caller's pars after, so a
     * pars entry for cityid, page or rows replaces the clamped value. A null pars sends only the
     * three fixed keys.
     */
    public void lpList(int iCityID, int iPage, int iRows,
                       Map<String, String> pars, PaJsonResponseCallback<ListBaseBean<LouPanBean>> callback) {
        String server = String.format("xf/3.0/lp/list.html");
        HashMap<String, String> params = new HashMap<>();
        params.put("cityid", String.valueOf(iCityID));
        params.put("page", String.valueOf(iPage <= 0 ? 1 : iPage)); // 保证发送给后台的page始终大于等于1
        params.put("rows", String.valueOf(iRows <= 0 ? 15 : iRows));
        if (pars != null) {
            params.putAll(pars);
        }

        getAsy(new TypeReference<ListBaseBean<LouPanBean>>() {
        }, hostUrl, server, params, callback);
    }

    //com.fenralia.haofang.api.entity.house.xf.NewHouseList
    public void newHouseList(int iCityID, int iPage, int iRows,
                             Map<String, String> pars, PaJsonResponseCallback<NewHouseList> callback) {

        // Same page clamp as lpList, but under the camel-case keys cityId, pageNo and pageSize
        // used for hf/2.0/xf/lp/list. Caller entries in pars are added last and win on a key
        // clash.
        HashMap<String, String> params = new HashMap<>();
        params.put("cityId", String.valueOf(iCityID));
        params.put("pageNo", String.valueOf(iPage <= 0 ? 1 : iPage)); // 保证发送给后台的page始终大于等于1
        params.put("pageSize", String.valueOf(iRows <= 0 ? 15 : iRows));
        if (pars != null) {
            params.putAll(pars);
        }

        getAsy(NewHouseList.class, hostUrl, "hf/2.0/xf/lp/list", params, callback);
    }

    public GeneralEntity<NewHouseListBean<NewHouseSmallImageItemBean>> getNewHouseListSync(int iCityID, int iPage, int iRows,
                                                                                           Map<String, String> pars) {

        // Synchronous twin of newHouseList with the same map, returned as
        // GeneralEntity<NewHouseListBean<NewHouseSmallImageItemBean>> rather than delivered as
        // NewHouseList.
        HashMap<String, String> params = new HashMap<>();
        params.put("cityId", String.valueOf(iCityID));
        // 保证发送给后台的page始终大于等于1
        params.put("pageNo", String.valueOf(iPage <= 0 ? 1 : iPage));
        params.put("pageSize", String.valueOf(iRows <= 0 ? 15 : iRows));
        if (pars != null) {
            params.putAll(pars);
        }

        return getSyn(new TypeReference<GeneralEntity<NewHouseListBean<NewHouseSmallImageItemBean>>>() {
        }, hostUrl, "hf/2.0/xf/lp/list", params);
    }

    /*
     * 按ids查询新房列表
     *
     * @param nCityID
     * @param iPage
     * @param iRows
     * @param filter
     */
    //com.fenralia.haofang.api.entity.house.xf.NewHouseList
    public void getNewHouseList(int nCityID, int iPage, int iRows, String filter, PaJsonResponseCallback<NewHouseList> callback) {

        HashMap<String, String> params = new HashMap<>();
        params.put("cityId", String.valueOf(nCityID));
        // 保证发送给后台的page始终大于等于1
        params.put("pageNo", String.valueOf(iPage <= 0 ? 1 : iPage));
        params.put("pageSize", String.valueOf(iRows <= 0 ? 15 : iRows));
        // Asks the same list endpoint for chosen houses: the filter text goes out unchanged as
        // ids, and the only other keys are the city and the clamped paging values.
        params.put("ids", filter);
        getAsy(NewHouseList.class, hostUrl, "hf/2.0/xf/lp/list", params, callback);
    }

    /**
     * 新房、租房、二手房、海外房源图片列表
     *
     * @param houseType 1：租房， 2：新房， 3：二手房，5：海外房源
     * @param iHousingID 房源id
     * @param callback
     */
    public void imgList(int houseType, int iHousingID, PaJsonResponseCallback<ListBaseBean<HousePicItemBean>> callback) {
        // Starts from an empty path and picks one by houseType: 2 new house, 1 rental, 3
        // second-hand, 5 overseas. String.format with an empty pattern simply yields an empty
        // string.
        String server = String.format("");
        if (2 == houseType) {
            server += ("hf/1.0/xf/layoutimg");
        } else if (1 == houseType) {
            // This branch assigns rather than appends; because the starting string is empty, the
            // result is the same as appending would give.
            server = "hf/zf/getZfImg.html";
        } else if (3 == houseType) {
            server += String.format("hf/1.0/esf/esfimage");
        } else if (5 == houseType) {
            server += "hf/1.0/overseas/house/getpics.html";
        }

        HashMap<String, String> params = new HashMap<>();
        // Rental and second-hand endpoints take the id as iHousingID, the other types take it as
        // id. For example houseType 3 with id 88 sends iHousingID=88 to the esf image path, while
        // houseType 2 with id 88 sends id=88.
        if (1 == houseType
                || 3 == houseType) {
            params.put("iHousingID", String.valueOf(iHousingID));
        } else {
            params.put("id", String.valueOf(iHousingID));
        }
        getAsy(new TypeReference<ListBaseBean<HousePicItemBean>>() {
        }, hostUrl, server, params, callback);
    }

    /**
     * 新房、租房、二手房、海外房源图片列表
     *
     * @param houseType 1：租房， 2：新房， 3：二手房，5：海外房源
     * @param iHousingID 房源id
     * @param callback
     */
    public void layoutImgList(int houseType, int iHousingID, PaJsonResponseCallback<ListBaseBean<String>> callback) {
        // Chooses paths and id keys exactly as imgList does; the only difference is the response
        // type, a list of plain strings instead of HousePicItemBean items.
        String server = String.format("");
        if (2 == houseType) {
            server += ("hf/1.0/xf/layoutimg");
        } else if (1 == houseType) {
            server = "hf/zf/getZfImg.html";
        } else if (3 == houseType) {
            server += String.format("hf/1.0/esf/esfimage");
        } else if (5 == houseType) {
            server += "hf/1.0/overseas/house/getpics.html";
        }

        HashMap<String, String> params = new HashMap<>();
        if (1 == houseType
                || 3 == houseType) {
            params.put("iHousingID", String.valueOf(iHousingID));
        } else {
            params.put("id", String.valueOf(iHousingID));
        }
        getAsy(new TypeReference<ListBaseBean<String>>() {
        }, hostUrl, server, params, callback);
    }

    /**
     * 除新房外周边搜索
     *
     * @param iID
     * @param lng 经度
     * @param lat 维度
     * @param distanceType 距离筛选
     * @param iType 搜索类型
     * @param cityid 城市id
     * @param callback
     */

    public void searchExceptXF(String iID, String lng, String lat, int distanceType, String iType, String cityid, PaJsonResponseCallback<ListBaseBean<HousingEstateBean>> callback) {
        // All text arguments are put as given. Unlike lpList and searchSuggest, lng and lat are
        // not checked with isFloatValue here, so empty or null coordinates are still placed in the
        // map.
        HashMap<String, String> params = new HashMap<>();
        params.put("iID", iID);
        params.put("lng", lng);
        params.put("lat", lat);
        // The radius stays in the caller's unit: 2000 is sent as 2000, not divided by 1000 as in
        // searchSuggest and lpList. Zero or a negative value leaves radius out.
        if (distanceType > 0) {
            params.put("radius", String.valueOf(distanceType));
        }
        params.put("iType", iType);
        params.put("cityid", cityid);
        getAsy(new TypeReference<ListBaseBean<HousingEstateBean>>() {
        }, hostUrl, "hf/1.0/common/getnearby", params, callback);
    }

    /**
     * 楼盘 - 热搜关键字
     *
     * @param iCityID 城市id
     * @param sType 查询类型
     * @param callback
     */
    //com.fenralia.haofang.api.entity.search.HotkeywordData
    public void searchHot(int iCityID, int sType, PaJsonResponseCallback<HotkeywordData> callback) {
        String server = String.format("xf/search/hot.html");
        HashMap<String, String> params = new HashMap<>();
        // The city goes out as cityid and the search type as its decimal text; there are no
        // optional keys.
        params.put("cityid", String.valueOf(iCityID));
        params.put("type", String.valueOf(sType));
        getAsy(HotkeywordData.class, hostUrl, server, params, callback);
    }

    /**
     * 联想字
     *
     * @param iCityID 城市id
     * @param sType 查询类型
     * @param kw 关键字
     * @param lat 纬度
     * @param lng 经度
     * @param distanceType 距离
     * @param callback
     */
    //com.fenralia.haofang.api.entity.search.SuggestData
    public void searchSuggest(int iCityID, int sType, String kw, String lat, String lng, int distanceType,
                              PaJsonResponseCallback<SuggestData> callback) {
        // Optional parts follow lpList: the coordinate pair only when both parse as floats, radius
        // only when positive and converted from metres to kilometres (800 becomes 0.8), and kw
        // only when non-empty.
        String server = String.format("xf/search/suggest.html");
        HashMap<String, String> params = new HashMap<>();
        params.put("cityid", String.valueOf(iCityID));
        params.put("type", String.valueOf(sType));
        if (StringUtil.isFloatValue(lng) && StringUtil.isFloatValue(lat)) {
            params.put("lng", lng);
            params.put("lat", lat);
        }
        if (distanceType > 0) {
            params.put("radius", String.valueOf((1.00 * distanceType) / 1000.00));
        }
        if (!TextUtils.isEmpty(kw)) {
            params.put("kw", kw);
        }
        getAsy(SuggestData.class,hostUrl, server, params, callback);
    }

    /**
     * 海外房源联想字
     *
     * @param kw 关键字
     * @param callback
     */
    //com.fenralia.haofang.api.entity.search.SuggestData
    public void searchHYSuggest(String kw, PaJsonResponseCallback<SuggestData> callback) {
        String server = String.format("hf/1.0/overseas/house/suggest.html");
        HashMap<String, String> params = new HashMap<>();
        // Overseas suggestions take only a keyword; a null or empty kw leaves the map empty, so
        // the request carries no parameters.
        if (!TextUtils.isEmpty(kw)) {
            params.put("kw", kw);
        }
        getAsy(SuggestData.class, hostUrl, server, params, callback);
    }

    /**
     * 获取配置信息
     *
     * @param key 配置信息关键字
     * @param clazz 实体类
     */
    public <T> T getCommonConfig(String key, Class<T> clazz) {
        // Blocks and returns the value parsed straight into clazz, so the caller chooses the bean
        // type for the given key. No cache mode is passed and no wrapper is added around the
        // result.
        String server = String.format("common/misc/kv.html");
        HashMap<String, String> params = new HashMap<>();
        params.put("key", key);
        return getSyn(clazz, hostUrl, server, params);
    }

    /**
     * 看房团 - 看房团列表
     */
    public void getKanfangtuanList(int iCityID, int iPage, int iRows,
                                   PaJsonResponseCallback<KanFangTuanListDataBean> callback) {
        String method = String
                .format("hf/1.0/xf/kftlist");
        HashMap<String, String> params = new HashMap<>();
        params.put("cityid", String.valueOf(iCityID));
        // Page and rows are sent as given, with no clamp to 1 or 15 as in the list methods above,
        // and the request is a POST.
        params.put("page", String.valueOf(iPage));
        params.put("rows", String.valueOf(iRows));
        postAsy(KanFangTuanListDataBean.class, hostUrl, method,
                params, callback);
    }

    /**
     * 看房团 - 看房团详情
     *
     * @param id
     * @param callback
     */
    public void getKanfangtuanDetail(String id, PaJsonResponseCallback<KanFangTuanBean> callback) {
        String method = String
                .format("hf/1.0/xf/kftdetail");
        HashMap<String, String> params = new HashMap<>();
        // String.valueOf on a String returns the same text, except that a null id becomes the
        // four-letter text null.
        params.put("id", String.valueOf(id));
        postAsy(KanFangTuanBean.class, hostUrl, method, params, callback);
    }

    /**
     * The single lazily built instance. It is written only inside the synchronized getInstance, so
     * concurrent first calls cannot build two instances.
     */
    private static HaofangApi sInstance = null;

    /**
     * Builds the instance on first use and refuses with a RuntimeException while
     * DeviceInfo.mOutContext is still null, so DeviceInfo must be set up before any API call. The
     * host choice runs only during that first build; later calls return the same object and leave
     * hostUrl as it then stands, even after a reassignment.
     */
    public synchronized static HaofangApi getInstance() {
        if (sInstance == null) {
            if (DeviceInfo.mOutContext != null) {
                sInstance = new HaofangApi();
            } else {
                // Thrown before any host is chosen, so a failed call leaves both sInstance and
                // hostUrl unchanged and a later call can try again.
                throw new RuntimeException(DeviceInfo.NOT_INITIALIZE_ERROR_STRING);
            }
            // Debug builds take ApiInit.RELEASE_HOST_URL and other builds take the literal below.
            // The chosen value overwrites the static hostUrl that every instance method reads.
            if(DevUtil.isDebug()){
                hostUrl = ApiInit.RELEASE_HOST_URL;
            }else{
                hostUrl = "https://api.house.example/";
            }
        }
        return sInstance;
    }

    //发送报名信息接口
    public void SignUpKanfangtuan(String sKftID, String sName, String sPhone, String Captcha, String peopleNum , int cityid , int type, PaJsonResponseCallback<BaseBean> callback) {
        // Posts a sign-up for the given tour: contact name and phone, captcha, party size, city
        // and type all go into one map.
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
        // data is an opaque string passed through unchanged together with the user id and token,
        // in a POST to user/affiliate/invitationlist.html.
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
        // Same body shape as invitationlist; only the path and the result type,
        // PhoneStatusListData, differ.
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
        // String.valueOf on the String id returns it unchanged, apart from null becoming the text
        // null; page and rows are not clamped here.
        maps.put("id", String.valueOf(iLpID));//楼盘ID
        maps.put("page", String.valueOf(iPage));
        maps.put("rows", String.valueOf(iSize));

        String url = "hf/2.0/xf/feed/list";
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
        // Same clamps as lpList, page at least 1 and page_size 15 when not positive, but under
        // snake-case keys.
        maps.put("page", String.valueOf(iPage <= 0 ? 1 : iPage));
        maps.put("page_size", String.valueOf(iSize <= 0 ? 15 : iSize));
        // -1 marks no user; any other value, 0 included, is sent as user_id.
        if (iUserID != -1) maps.put("user_id", String.valueOf(iUserID));
        // paramsMap is added after the defaults, so an entry for city_id, page or page_size
        // replaces the value set above; null simply skips the merge.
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
        // Sends only the agent's user id and parses the answer into AgentDetailData.
        String sData = String.format("hf/agent/detail.html");
        HashMap<String, String> maps = new HashMap<>();
        maps.put("iUserID", iUserID);
        getAsy(AgentDetailData.class, hostUrl, sData, maps, callback);
    }

    /**
     * 收藏列表
     */
    public void getCollectList(String iUserID, String sToken, String iPage, int iType, PaJsonResponseCallback mCallback) {
        // The map carries the user pair, iPage as given, iFavorID 0 and both iSize and iPageSize
        // set to 12; the switch below only chooses how the response is parsed.
        String sData = String.format("hf/2.0/member/follow/getFollowList");

        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("iType", iType + "");
        paramsMap.put("iUserID", iUserID);
        paramsMap.put("sToken", sToken);
        paramsMap.put("iPage", iPage);
        paramsMap.put("iFavorID", String.valueOf(0));
        paramsMap.put("iSize", "12");
        paramsMap.put("iPageSize", "12");
        // 按收藏类型选择返回数据的解析类型
        switch (iType) {
            // iType picks the element type: 2 LouPanBean, 3 HouseOldfBean, 4 CommunityCollectBean,
            // 5 HwLouPanBean, 6 HouseZfBean. Any other iType sends no request, so mCallback is
            // never invoked. mCallback is raw, so the compiler cannot check it against the type
            // chosen.
            case 2:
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
        // Newer form of the follow list. It uses GET, takes pageNo and pageSize from the caller,
        // and numbers the types differently from getCollectList.
        String sData = String.format("hf/2.0/member/follow/getFollowList");

        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("type", iType + "");
        paramsMap.put("iUserID", iUserID + "");
        paramsMap.put("sToken", sToken);
        paramsMap.put("pageNo", pageNo + "");
        paramsMap.put("pageSize", pageSize + "");
        // 按收藏类型选择返回数据的解析类型
        switch (iType) {
            // Type numbering here: 1 new house, 2 second-hand, 3 rental, 4 community, 5 overseas,
            // each parsed into a CollectBean of that item. Any other type sends nothing and the
            // callback is not called.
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


        // The old favourites endpoint with iType fixed at 3; iPage is a string sent exactly as the
        // caller gives it.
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
        // The user id and token are the only parameters; the response is parsed into
        // PubBankListData.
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
        // CardBank goes out under the key iCardBank; name, identity number, reserve phone and
        // captcha are sent as given.
        paramsMap.put("iCardBank", CardBank);
        paramsMap.put("sName", sName);
        paramsMap.put("sUserIdentity", sUserIdentity);
        // iCardID is added only when positive, so 0 or a negative id leaves it out of the request.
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
        // The pay password passes through ApiUtil.passWdEncode before it goes into the map, so the
        // map holds only the encoded text.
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
        // All three values arrive as strings and are put as given; the request is a GET to
        // member/2.0/bankcard/info/get.
        paramsMap.put("iCardID", iCardID);

        getAsy(PubBankInfo.class, hostUrl, sData, paramsMap, callback);
    }

    //红包H5
    public String getMyRedpacketH5URL() {
        // String.replace swaps every occurrence of api in the current host for member, so a host
        // whose first label is api gives the member host with the same scheme; the code value on
        // the end picks the page.
        return hostUrl.replace("api", "member") + "v2/h5/common/gateway/appQLogin?code=mycoupon";
    }

    //积分H5
    public String getIntegralH5URL() {
        // Same member host as the red-packet link, built from hostUrl at call time; only the code
        // value differs.
        return hostUrl.replace("api", "member") + "v2/h5/common/gateway/appQLogin?code=integralindex";
    }

    //邀请佣金H5
    public String getRecommendH5URL() {
        // Same member host again, with a different code value; a change to hostUrl changes all
        // three links.
        return hostUrl.replace("api", "member") + "v2/h5/common/gateway/appQLogin?code=invite";
    }

    //股权众筹 H5
    public String getCrowdfundingH5URL(String token) {
        // Same swap, but to zc instead of member, with a different path; the token is appended as
        // the raw text the caller passed.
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
                                       PaJsonResponseCallback<BaseBean<Object>> callback) {
        String url = "hft/hfyk/customerzan.html";
        HashMap<String, String> map = new HashMap<>();
        // The message id, house id, operation and type are always sent; the type separates new,
        // second-hand and rental houses.
        map.put("iMessageID", String.valueOf(id));
        map.put("iHousingID", String.valueOf(hausing_id));//房源id
        map.put("iOperate", String.valueOf(opertate));//是否点赞的
        map.put("type", String.valueOf(iType));//点赞类型 区分是新房 还是二手房还是租房

        // The user id and token are checked separately, so one can be sent without the other.
        if (!TextUtils.isEmpty(iUserID)) {
            map.put("iUserID", iUserID);
        }
        if (!TextUtils.isEmpty(sToken)) {
            map.put("sToken", sToken);
        }

        // HaofangApi.hostUrl names the same static field the other methods read as hostUrl.
        postAsy(new TypeReference<BaseBean<Object>>() {
        }, HaofangApi.hostUrl, url, map, callback);
    }

    //海外楼盘 - 筛选
    public void hwFilter(PaJsonResponseCallback<HwLouPanFilterEntity.HwLouPanFilterBean> callback) {
        String sData = String.format("hf/1.0/overseas/house/filter.html");
        HashMap<String, String> paramsMap = new HashMap<>();
        // Same path and keys as getForeignHouseFilter; only the result type,
        // HwLouPanFilterEntity.HwLouPanFilterBean, differs.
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
        // Synchronous twin of getForeignHouseFilter, returning the filter inside GeneralEntity.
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
        // queryMap is a raw Map, so its entries are added unchecked; as in the other list methods,
        // its keys override page and pageSize. page is not clamped here.
        String sData = "hf/2.0/overseas/house/list";
        HashMap<String, String> maps = new HashMap<>();
        maps.put("page", String.valueOf(page));
        maps.put("pageSize", String.valueOf(pageSize));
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
        if (null != queryMap) {
            maps.putAll(queryMap);
        }
        // Same map as getForeignHouseList, returned synchronously inside GeneralEntity.
        return getSyn(new TypeReference<GeneralEntity<HouseListBaseData<HwLouPanBean>>>(){}, hostUrl, sData, maps);
    }

    //    country,city 海外国家 城市    type 类型    priceId 价格
    public void getHwLouPanList(int page, int pageSize, int country, int city, int type, int priceId, String kw, PaJsonResponseCallback<HouseListBaseData<HwLouPanBean>> callback) {
        String sData = "hf/2.0/overseas/house/list";
        HashMap<String, String> maps = new HashMap<>();
        maps.put("page", String.valueOf(page));//页
        maps.put("pageSize", String.valueOf(pageSize));
        // Every filter is sent even when zero.
        maps.put("country", String.valueOf(country));//海外 国家
        maps.put("city", String.valueOf(city));//海外城市
        maps.put("type", String.valueOf(type));//类型
        maps.put("priceId", String.valueOf(priceId));//价格
        // kw goes through String.valueOf, so a null keyword is sent as the text null rather than
        // omitted.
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
        // The user pair is sent only when both userId and token are non-empty, the same rule as
        // getSecondHandDetail.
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
        // search_type is fixed at 2, the same value the DNA and rental calls send.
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
        // Same path and key as communityAlbum, but the response is read as a ListBaseBean of
        // HousePicItemBean instead of AlbumEntity.Data.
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
        // The community id goes out as community_id with the page as given; the result is the
        // nested CommunitySalesEntity.
        paramsMap.put("community_id", String.valueOf(communityId));
        paramsMap.put("page", String.valueOf(page));
        getAsy(CommunityHistoryEntity.CommunitySalesEntity.class, hostUrl, sData, paramsMap, callback);
    }

    //账户余额列表
    public void getAccountDetailList(int userId, String sToken, int page, int limit, int type, PaJsonResponseCallback<AccountDetailListData> callback) {

        // POSTs the user pair with page, limit and type; none of the numbers is clamped or
        // checked.
        String sData = String.format("hf/1.0/member/account/accountlog");
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("iUserID", String.valueOf(userId));
        paramsMap.put("sToken", sToken);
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
        // "" + cityId turns the int into text, so city 21 is sent as iCityID=21.
        paramsMap.put("iCityID", "" + cityId);
        getAsy(HomeHotWordsData.HomeHotWordsBean.class, hostUrl, sData, paramsMap, callback);
    }

    public void getSearchTabList(int cityId, String type, PaJsonResponseCallback<SearchTabData> callback) {
        // Sends camel-case cityId and the type; the synchronous twin below builds the identical
        // map.
        String sData = "hf/2.0/common/check/openchannel";
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("cityId", "" + cityId);
        paramsMap.put("type", type);
        getAsy(SearchTabData.class, hostUrl, sData, paramsMap, callback);
    }

    public GeneralEntity<SearchTabData> getSearchTabListSync(int cityId, String type) {
        String sData = "hf/2.0/common/check/openchannel";
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("cityId", "" + cityId);
        paramsMap.put("type", type);
        // Returns the tab data inside GeneralEntity instead of delivering it through a callback.
        return getSyn(new TypeReference<GeneralEntity<SearchTabData>>(){}, hostUrl, sData, paramsMap);
    }

    public void getSearchHotRecommend(int cityId, String type, PaJsonResponseCallback<SearchHotWordsData.HomeHotWordsBean> callback) {
        String sData = String.format("hf/1.0/common/getHotKeyword");
        HashMap<String, String> paramsMap = new HashMap<>();
        // city_id is spelled with an underscore here, unlike getSearchTabList.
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
        // The search text goes out under sKey exactly as given; the newer getNewSearchResult sends
        // keyword instead.
        paramsMap.put("sKey", strKey);
        getAsy(SearchResultData.HomeSearchResultBean.class, hostUrl, sData, paramsMap, callback);
    }

    public void getNewSearchResult(int cityId, String strKey, String type, PaJsonResponseCallback<NewSearchResultData.HomeSearchResultBean> callback) {
        // Newer search endpoint with cityId, keyword and type; the answer is parsed into
        // NewSearchResultData.HomeSearchResultBean.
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
        // No parameters; an empty map is passed rather than null.
        getAsy(InformationTabEntity.InformationTabData.class, hostUrl, sData, paramsMap, callback);
    }

    /**
     * 获取资讯列表
     *
     * @param callback
     */
    public void getInformationLisr(int iTabID,int iPage, int iPageSize,PaJsonResponseCallback<InformationEntity.InformationData>
            callback) {
        String url = String.format("news/article/list.html");
        HashMap<String, String> md = new HashMap<>();
        // Tab id, page and page size all go out unchecked.
        md.put("iTabID", String.valueOf(iTabID));
        md.put("iPage", String.valueOf(iPage));
        md.put("iPageSize", String.valueOf(iPageSize));
        getAsy(InformationEntity.InformationData.class, hostUrl, url, md, callback);
    }


    /**
     * 新计算器
     *
     * @param iCareerType
     * @param iIncome
     * @param iExpenses
     * @param iProperty
     * @param iSecurities
     * @param callback
     */
    public void getMyValue(int iCareerType,int iIncome, int iExpenses, int iProperty, int iSecurities, PaJsonResponseCallback<MyValueBean> callback) {
        // This local hides the static hostUrl: the host is LOAN_RELEASE_HOST_URL when debugging,
        // else the static myValueHostUrl, read at each call.
        String hostUrl;
        if(DevUtil.isDebug()){
            // getInstance is called only for its checks: it throws if DeviceInfo is not set up and
            // sets hostUrl on first use; its return value is not kept.
            getInstance();
            hostUrl = LOAN_RELEASE_HOST_URL;
        } else {
            getInstance();
            hostUrl = myValueHostUrl;
        }
        String url = String.format("ajd/mobile/api/calculator/submit");
        HashMap<String, String> md = new HashMap<>();
        md.put("iCareerType", String.valueOf(iCareerType));
        md.put("iIncome", String.valueOf(iIncome));
        md.put("iExpenses", String.valueOf(iExpenses));

        // iProperty and iSecurities are optional: 0 leaves them out, while the other three amounts
        // are always sent, zero included.
        if (iProperty != 0) {
            md.put("iProperty", String.valueOf(iProperty));
        }
        if (iSecurities != 0) {
            md.put("iSecurities", String.valueOf(iSecurities));
        }
        getAsy(MyValueBean.class, hostUrl, url, md, callback);
    }


    /**
     * 获取赚积分H5 URL
     */
    public String getEarnPointsH5URL(){
        // Same member host swap as the red-packet link, with its own code value.
        return hostUrl.replace("api","member")+"v2/h5/common/gateway/appQLogin?code=integralearn";
    }

    /**
     * 获取新房楼盘验证码
     * @param iMobile
     * @param callback
     */
    public void getXFLouPan(String iMobile,PaJsonResponseCallback<AuthCode> callback ){
        HashMap<String, String> md = new HashMap<>();
        // Asks for an SMS captcha with iType 1 and _from android; the result arrives as AuthCode.
        md.put("_from","android");
        md.put("sMobile",iMobile);
        md.put("iType",String.valueOf(1));

        getAsy(AuthCode.class,hostUrl,"hf/2.0/common/smscaptcha/send",md,callback);
    }


    /**
     * 获取二手房区域列表
     *
     * @param iCityID
     * @param callback
     */
    public void getEsfRegionList(int iCityID, PaJsonResponseCallback<EsfRegionEntity.EsfRegionData> callback) {
        String url = String.format("esf/1.0/cnt/region");
        HashMap<String, String> md = new HashMap<>();
        // Only the city goes out, as city_id, for the second-hand region counts.
        md.put("city_id", String.valueOf(iCityID));
        getAsy(EsfRegionEntity.EsfRegionData.class, hostUrl, url, md, callback);
    }

    /**
     * 获取二手房板块列表
     *
     * @param iCityID
     * @param iLat
     * @param iLong
     * @param iRadius
     * @param callback
     */
    public void getEsfSectorList(int iCityID, double iLat, double iLong, int iRadius, PaJsonResponseCallback<EsfRegionEntity.EsfRegionData> callback) {
        String url = String.format("esf/1.0/cnt/block");
        HashMap<String, String> md = new HashMap<>();
        md.put("city_id", String.valueOf(iCityID));
        // Coordinates are sent as String.valueOf(double), so 31.2 becomes "31.2"; the radius is
        // sent as given, with no check.
        md.put("lat", String.valueOf(iLat));
        md.put("lng", String.valueOf(iLong));
        md.put("radius", String.valueOf(iRadius));
        getAsy(EsfRegionEntity.EsfRegionData.class, hostUrl, url, md, callback);
    }

    /**
     * 获取小区列表
     *
     * @param iCityID
     * @param iLat
     * @param iLong
     * @param iRadius
     * @param callback
     */
    public void getEsfCommunityList(int iCityID, double iLat, double iLong, int iRadius, PaJsonResponseCallback<EsfXqEntity.EsfXqData> callback) {
        String url = String.format("esf/1.0/cnt/xq");
        HashMap<String, String> md = new HashMap<>();
        md.put("city_id", String.valueOf(iCityID));
        md.put("lat", String.valueOf(iLat));
        md.put("lng", String.valueOf(iLong));
        md.put("radius", String.valueOf(iRadius));
        getAsy(EsfXqEntity.EsfXqData.class, hostUrl, url, md, callback);
    }

    /**
     * 获取二手房楼盘列表
     *
     * @param iCityID
     * @param iRegionID      楼盘ID
     * @param page
     * @param page_size      每页条数
     * @param callback
     */
    public void getEsfLoupanList(int iCityID, int iRegionID, int page, int page_size, PaJsonResponseCallback<EsfLoupanEntity.EsfLoupanData> callback) {
        String url = String.format("esf/1.0/list/xq");
        HashMap<String, String> md = new HashMap<>();
        md.put("city_id", String.valueOf(iCityID));
        // iRegionID is sent as loupan_id; page and page_size go out unchanged.
        md.put("loupan_id", String.valueOf(iRegionID));
        md.put("page", String.valueOf(page));
        md.put("page_size", String.valueOf(page_size));
        getAsy(EsfLoupanEntity.EsfLoupanData.class, hostUrl, url, md, callback);
    }

    /**
     * 获取二手房楼盘列表
     *
     * @param iCityID
     * @param iRegionID      楼盘ID
     * @param page
     * @param page_size      每页条数
     * @param callback
     */
    public void getEsfLoupanList(int iCityID,int iRegionID,int page, int page_size, Map<String,String> extraData,PaJsonResponseCallback<EsfLoupanEntity.EsfLoupanData> callback){
        String url = String.format("esf/1.0/list/xq");
        // The map starts as a copy of extraData, so the caller's map is not changed, and the four
        // fixed keys are put afterwards, overriding any same-named entry. A null extraData throws
        // NullPointerException in the HashMap copy constructor.
        HashMap<String, String> md = new HashMap<>(extraData);
        md.put("city_id", String.valueOf(iCityID));
        md.put("loupan_id", String.valueOf(iRegionID));
        md.put("page", String.valueOf(page));
        md.put("page_size", String.valueOf(page_size));
        getAsy(EsfLoupanEntity.EsfLoupanData.class, hostUrl, url, md, callback);
    }

    /**
     * 获取方式界面带看数据
     *
     * @param iUserID
     * @param callback
     */
    public void getFangshiDaikanData(String sToken, int iUserID, String mobile, PaJsonResponseCallback<DaikanRecoreData> callback) {
        String url = String.format("hf/1.0/hft/dklist");
        HashMap<String, String> md = new HashMap<>();
        // The token, user id and mobile are all required parts of this GET; none is checked for
        // null here.
        md.put("sToken", sToken);
        md.put("iUserID", String.valueOf(iUserID));
        md.put("mobile", mobile);
        getAsy(DaikanRecoreData.class, hostUrl, url, md, callback);
    }

    /**
     * 根据id获取经纬度
     *
     * @param id
     * @param callback
     */
    public void getEsfLatLngById(String id, PaJsonResponseCallback<EsfLatLngData> callback) {
        String url = String.format("esf/1.0/geo");
        HashMap<String, String> md = new HashMap<>();
        // The id string goes out unchanged under the key id.
        md.put("id", id);
        getAsy(EsfLatLngData.class, hostUrl, url, md, callback);
    }

    /**
     * 获取新房区域列表
     *
     * @param iCityID
     * @param callback
     */
    public void getXfRegionList(int iCityID, PaJsonResponseCallback<XfRegionEntity.XfEegionData> callback) {
        String url = String.format("xf/2.0/lp/region/list");
        HashMap<String, String> md = new HashMap<>();
        // The new-house region count takes the city as iCityID, unlike the second-hand calls,
        // which send city_id.
        md.put("iCityID", String.valueOf(iCityID));
        getAsy(XfRegionEntity.XfEegionData.class, hostUrl, url, md, callback);
    }

    /**
     * 获取新房板块列表
     *
     * @param iCityID
     * @param iLat
     * @param iLong
     * @param iRadius
     * @param callback
     */
    public void getXfSectorList(int iCityID, double iLat, double iLong, int iRadius, PaJsonResponseCallback<XfRegionEntity.XfEegionData> callback) {
        String url = String.format("xf/2.0/lp/block/list");
        HashMap<String, String> md = new HashMap<>();
        md.put("iCityID", String.valueOf(iCityID));
        md.put("lat", String.valueOf(iLat));
        md.put("lng", String.valueOf(iLong));
        // The new-house map calls send iRadius, while the second-hand map calls send radius.
        md.put("iRadius", String.valueOf(iRadius));
        getAsy(XfRegionEntity.XfEegionData.class, hostUrl, url, md, callback);
    }

    /**
     * 获取新房小区列表
     *
     * @param iCityID
     * @param iLat
     * @param iLong
     * @param iRadius
     * @param callback
     */
    public void getXfCommunityList(int iCityID, double iLat, double iLong, int iRadius, PaJsonResponseCallback<XfXqEntity.XfXqData>
            callback) {
        // Shares the path xf/2.0/lp/list with other list calls but sends map coordinates instead
        // of paging, and parses into XfXqEntity.XfXqData.
        String url = String.format("xf/2.0/lp/list");
        HashMap<String, String> md = new HashMap<>();
        md.put("iCityID", String.valueOf(iCityID));
        md.put("lat", String.valueOf(iLat));
        md.put("lng", String.valueOf(iLong));
        md.put("iRadius", String.valueOf(iRadius));
        getAsy(XfXqEntity.XfXqData.class, hostUrl, url, md, callback);
    }

    /**
     * 根据id获取经纬度
     *
     * @param id
     * @param callback
     */
    public void geXftLatLngById(String id, PaJsonResponseCallback<XfLatLngData> callback) {
        String url = String.format("xf/2.0/lp/info");
        HashMap<String, String> md = new HashMap<>();
        // The id goes out as iID.
        md.put("iID", id);
        getAsy(XfLatLngData.class, hostUrl, url, md, callback);
    }

    /**
     * 获取城市房源信息
     *
     * @param callback
     */
    public void getCityHouseInfo(int iCityID, PaJsonResponseCallback<CityHouseData> callback){
        String url = String.format("api/1.0/common/city/house/info");
        HashMap<String, String> md = new HashMap<>();
        // The city is the only parameter; the async version parses into CityHouseData.
        md.put("iCityID", String.valueOf(iCityID));
        getAsy(CityHouseData.class, hostUrl, url, md, callback);
    }

    public CityHouseInfo getCityHouseInfoSync(int iCityID){
        String url = String.format("api/1.0/common/city/house/info");
        HashMap<String, String> md = new HashMap<>();
        md.put("iCityID", String.valueOf(iCityID));
        // Returns whatever getSyn parses into CityHouseInfo, without a GeneralEntity wrapper.
        CityHouseInfo data = getSyn(CityHouseInfo.class,hostUrl,url,md);

        return data;
    }

    /**
     * 获取新房区域列表
     *
     * @param iCityID
     * @param callback
     */
    public void getXfRegionList(int iCityID, String maxPrice, String minPrice, String livingCircleCode, PaJsonResponseCallback<XfRegionEntity.XfEegionData> callback) {
        String url = String.format("xf/2.0/lp/region/list");
        HashMap<String, String> md = new HashMap<>();
        md.put("iCityID", String.valueOf(iCityID));
        // The extra filters are dropped only when null; an empty string is still sent. Price
        // bounds go out as iMaxAmount and iMinAmount and the living-circle code as sHouseType.
        if (maxPrice != null) {
            md.put("iMaxAmount", maxPrice);
        }
        if (minPrice != null) {
            md.put("iMinAmount", minPrice);
        }
        if (livingCircleCode != null) {
            md.put("sHouseType", livingCircleCode);
        }
        getAsy(XfRegionEntity.XfEegionData.class, hostUrl, url, md, callback);
    }

    /**
     * 获取新房板块列表
     *
     * @param iCityID
     * @param iLat
     * @param iLong
     * @param iRadius
     * @param maxPrice
     * @param minPrice
     * @param livingCircleCode
     * @param callback
     */
    public void getXfSectorList(int iCityID, double iLat, double iLong, int iRadius, String maxPrice, String minPrice,
                                String livingCircleCode, PaJsonResponseCallback<XfRegionEntity.XfEegionData> callback) {
        String url = String.format("xf/2.0/lp/block/list");
        HashMap<String, String> md = new HashMap<>();
        md.put("iCityID", String.valueOf(iCityID));
        md.put("lat", String.valueOf(iLat));
        md.put("lng", String.valueOf(iLong));
        md.put("iRadius", String.valueOf(iRadius));
        // Same null-only rule and key names as the region overload, added after the coordinates.
        if (maxPrice != null) {
            md.put("iMaxAmount", maxPrice);
        }
        if (minPrice != null) {
            md.put("iMinAmount", minPrice);
        }
        if (livingCircleCode != null) {
            md.put("sHouseType", livingCircleCode);
        }
        getAsy(XfRegionEntity.XfEegionData.class, hostUrl, url, md, callback);
    }

    /**
     * 获取新房楼盘列表
     *
     * @param iCityID
     * @param iLat
     * @param iLong
     * @param iRadius
     * @param maxPrice
     * @param minPrice
     * @param livingCircleCode
     * @param callback
     */
    public void getXfCommunityList(int iCityID, double iLat, double iLong, int iRadius, String maxPrice, String
            minPrice, String livingCircleCode, PaJsonResponseCallback<XfXqEntity.XfXqData> callback) {
        String url = String.format("xf/2.0/lp/list");
        HashMap<String, String> md = new HashMap<>();
        md.put("iCityID", String.valueOf(iCityID));
        md.put("lat", String.valueOf(iLat));
        md.put("lng", String.valueOf(iLong));
        md.put("iRadius", String.valueOf(iRadius));
        // Same three optional filters as the other new-house overloads, each skipped only when
        // null.
        if (maxPrice != null) {
            md.put("iMaxAmount", maxPrice);
        }
        if (minPrice != null) {
            md.put("iMinAmount", minPrice);
        }
        if (livingCircleCode != null) {
            md.put("sHouseType", livingCircleCode);
        }
        getAsy(XfXqEntity.XfXqData.class, hostUrl, url, md, callback);
    }

    /**
     * 获取二手房区域列表
     *
     * @param iCityID
     * @param maxPrice
     * @param minPrice
     * @param maxArea
     * @param minArea
     * @param livingCircleCode
     * @param callback
     */
    public void getEsfRegionList(int iCityID, String maxPrice, String minPrice, String maxArea, String minArea,
                                 String livingCircleCode, PaJsonResponseCallback<EsfRegionEntity.EsfRegionData> callback) {
        String url = String.format("esf/1.0/cnt/region");
        HashMap<String, String> md = new HashMap<>();
        md.put("city_id", String.valueOf(iCityID));
        // Second-hand versions spell the filters in snake case: max_amount, min_amount, max_area,
        // min_area and house_type, each skipped only when null.
        if (maxPrice != null) {
            md.put("max_amount", maxPrice);
        }
        if (minPrice != null) {
            md.put("min_amount", minPrice);
        }
        if (maxArea != null) {
            md.put("max_area", maxArea);
        }
        if (minArea != null) {
            md.put("min_area", minArea);
        }
        if (livingCircleCode != null) {
            md.put("house_type", livingCircleCode);
        }
        getAsy(EsfRegionEntity.EsfRegionData.class, hostUrl, url, md, callback);
    }

    /**
     * 获取二手房板块列表
     *
     * @param iCityID
     * @param iLat
     * @param iLong
     * @param iRadius
     * @param maxPrice
     * @param minPrice
     * @param maxArea
     * @param minArea
     * @param livingCircleCode
     * @param callback
     */
    public void getEsfSectorList(int iCityID, double iLat, double iLong, int iRadius, String maxPrice, String
            minPrice, String maxArea, String minArea, String livingCircleCode, PaJsonResponseCallback<EsfRegionEntity.EsfRegionData>
                                         callback) {
        String url = String.format("esf/1.0/cnt/block");
        HashMap<String, String> md = new HashMap<>();
        md.put("city_id", String.valueOf(iCityID));
        md.put("lat", String.valueOf(iLat));
        md.put("lng", String.valueOf(iLong));
        md.put("radius", String.valueOf(iRadius));
        // Same five optional second-hand filters as the region overload, added after the map
        // centre and radius.
        if (maxPrice != null) {
            md.put("max_amount", maxPrice);
        }
        if (minPrice != null) {
            md.put("min_amount", minPrice);
        }
        if (maxArea != null) {
            md.put("max_area", maxArea);
        }
        if (minArea != null) {
            md.put("min_area", minArea);
        }
        if (livingCircleCode != null) {
            md.put("house_type", livingCircleCode);
        }
        getAsy(EsfRegionEntity.EsfRegionData.class, hostUrl, url, md, callback);
    }

    /**
     * 获取二手房小区列表
     *
     * @param iCityID
     * @param iLat
     * @param iLong
     * @param iRadius
     * @param maxPrice
     * @param minPrice
     * @param maxArea
     * @param minArea
     * @param livingCircleCode
     * @param callback
     */
    public void getEsfCommunityList(int iCityID, double iLat, double iLong, int iRadius, String maxPrice, String
            minPrice, String maxArea, String minArea, String livingCircleCode, PaJsonResponseCallback<EsfXqEntity.EsfXqData>
                                            callback) {
        String url = String.format("esf/1.0/cnt/xq");
        HashMap<String, String> md = new HashMap<>();
        md.put("city_id", String.valueOf(iCityID));
        md.put("lat", String.valueOf(iLat));
        md.put("lng", String.valueOf(iLong));
        md.put("radius", String.valueOf(iRadius));
        // Same five optional filters again, for the community count call.
        if (maxPrice != null) {
            md.put("max_amount", maxPrice);
        }
        if (minPrice != null) {
            md.put("min_amount", minPrice);
        }
        if (maxArea != null) {
            md.put("max_area", maxArea);
        }
        if (minArea != null) {
            md.put("min_area", minArea);
        }
        if (livingCircleCode != null) {
            md.put("house_type", livingCircleCode);
        }
        getAsy(EsfXqEntity.EsfXqData.class, hostUrl, url, md, callback);
    }

    /**
     * 获取二手房楼盘列表
     *
     * @param iCityID
     * @param iRegionID
     * @param page
     * @param page_size
     * @param maxPrice
     * @param minPrice
     * @param maxArea
     * @param minArea
     * @param livingCircleCode
     * @param callback
     */
    public void getEsfLoupanList(int iCityID, int iRegionID, int page, int page_size, String maxPrice, String
            minPrice, String maxArea, String minArea, String livingCircleCode, PaJsonResponseCallback<EsfLoupanEntity.EsfLoupanData>
                                         callback) {
        String url = String.format("esf/1.0/list/xq");
        HashMap<String, String> md = new HashMap<>();
        md.put("city_id", String.valueOf(iCityID));
        md.put("loupan_id", String.valueOf(iRegionID));
        md.put("page", String.valueOf(page));
        md.put("page_size", String.valueOf(page_size));
        // Same filters on the second-hand listing list, added after the fixed paging keys.
        if (maxPrice != null) {
            md.put("max_amount", maxPrice);
        }
        if (minPrice != null) {
            md.put("min_amount", minPrice);
        }
        if (maxArea != null) {
            md.put("max_area", maxArea);
        }
        if (minArea != null) {
            md.put("min_area", minArea);
        }
        if (livingCircleCode != null) {
            md.put("house_type", livingCircleCode);
        }
        getAsy(EsfLoupanEntity.EsfLoupanData.class, hostUrl, url, md, callback);
    }

    /**
     * 获取我的交易数据
     *
     * @param iUserID
     * @param callback
     */
    public void getFangshiDealData(String sToken, int iUserID, int page_size, int page, PaJsonResponseCallback<DealRecoreData> callback) {

        String url = String.format("hf/1.0/hft/orderlist");
        HashMap<String, String> md = new HashMap<>();
        // Token, user id, page_size and page go out unchecked.
        md.put("sToken", sToken);
        md.put("iUserID", String.valueOf(iUserID));
        md.put("page_size", String.valueOf(page_size));
        md.put("page", String.valueOf(page));
        getAsy(DealRecoreData.class, hostUrl, url, md, callback);
    }

    /**
     * 获取交易详情
     *
     * @param iUserID
     * @param callback
     */
    public void getFangshiRecoreStateData(String sToken, int iUserID, String order_id, PaJsonResponseCallback<DealRecoreStateData> callback) {

        String url = String.format("hf/1.0/hft/orderdetail");
        HashMap<String, String> md = new HashMap<>();
        // The order id string passes through unchanged with the user pair.
        md.put("sToken", sToken);
        md.put("iUserID", String.valueOf(iUserID));
        md.put("order_id", order_id);
        getAsy(DealRecoreStateData.class, hostUrl, url, md, callback);
    }

    /**
     * 获取签约详情
     *
     * @param iUserID
     * @param callback
     */
    public void getFangshiSigningData(String sToken, int iUserID, String order_id, PaJsonResponseCallback<DealSigningEntity.DealSigningData> callback) {

        String url = String.format("hf/1.0/hft/ordertransferdetail");
        HashMap<String, String> md = new HashMap<>();
        // Same map as getFangshiRecoreStateData, sent to the transfer-detail path.
        md.put("sToken", sToken);
        md.put("iUserID", String.valueOf(iUserID));
        md.put("order_id", order_id);
        getAsy(DealSigningEntity.DealSigningData.class, hostUrl, url, md, callback);
    }

    /**
     * 根据经纪人,房源ID获取im聊天id
     *
     * @param sToken:
     * @param iCommonID: agent_id or house_id
     * @param callback
     */
    public void getUserChatID(String sToken, int iCommonID, String extraInfo, String sType, PaJsonResponseCallback<IMChatIDBean> callback) {

        String url = String.format("csp/im/api/findWeChatID");
        HashMap<String, String> md = new HashMap<>();
        md.put("iCommonID", String.valueOf(iCommonID));
        md.put("sType", sType);
        getAsy(IMChatIDBean.class, hostUrl, url, md, callback);
    }

    /**
     * 根据房源ID获取经纪人列表
     *
     * @param callback
     */
    public void getAgentList(String sToken, int iCommonID, PaJsonResponseCallback<ListBaseBean<EsfAgentBean>> callback) {

        String url = String.format("hf/1.0/esf/agentlist");
        HashMap<String, String> md = new HashMap<>();
        md.put("sToken", sToken);
        // iCommonID goes out as house_id together with the token.
        md.put("house_id", String.valueOf(iCommonID));
        getAsy(new TypeReference<ListBaseBean<EsfAgentBean>>() {
        }, hostUrl, url, md, callback);
    }

    /**
     * 获取最新首页数据
     *
     * @param iCityID 城市id
     * @param callback
     */
    public void getNewHomePageData(int iCityID,  PaJsonResponseCallback<HomePageDataEntity> callback){
        String url = String.format("cms/3.5/common/home");
        HashMap<String, String> md = new HashMap<>();
        md.put("iCityID",String.valueOf(iCityID));

        // Home data is read through CACHE_ELSE_NETWORK with the 600000 lifetime argument.
        getAsy(HomePageDataEntity.class,hostUrl,url,md, PaHttpCacheMode.CACHE_ELSE_NETWORK,10*60*1000,callback);
    }

    /**
     * 获取最新首页广告数据
     *
     * @param iCityID 城市id
     * @param callback
     */
    public void getNewHomeAdvPageData(int iCityID,  PaJsonResponseCallback<HomePageDataEntity> callback){
        String url = String.format("cms/3.0/common/advlist");
        HashMap<String, String> md = new HashMap<>();
        // The advertisement list sends city_id rather than iCityID and uses the same cache pair.
        md.put("city_id",String.valueOf(iCityID));

        getAsy(HomePageDataEntity.class,hostUrl,url,md, PaHttpCacheMode.CACHE_ELSE_NETWORK,10*60*1000,callback);
    }

    /**
     * 获取DNA设置
     * @param city_id
     * @param callback
     */
    public void getDNASetting(String city_id,PaJsonResponseCallback<DNAEditEntity.EditEntity> callback){
        String url = String.format("member/2.0/dna/setting");
        HashMap<String,String> md = new HashMap<>();
        // The city id arrives as a string and is sent unchanged.
        md.put("city_id",city_id);
        getAsy(DNAEditEntity.EditEntity.class,hostUrl,url,md,callback);
    }

    /**
     * 获取房源数量
     * @param city_id
     * @param callback
     */
    public void getDNANum(String city_id, DnaInfo dnaInfo, PaJsonResponseCallback<DNAStateEntity.StateEntity> callback){
        String url = String.format("member/2.0/dna/num");
        // The raw HashMap accepts any value type. A null dnaInfo throws NullPointerException at
        // the first getter, before any request.
        HashMap md = new HashMap<>();
        md.put("city_id",city_id);
        md.put("search_type","2");
        md.put("requirement_type",""+dnaInfo.getRequirement_type());
        // requirement_type decides which location keys follow: 2 sends rent_type_id and the subway
        // position, anything else sends the excluded area instead.
        if(dnaInfo.getRequirement_type() == 2){
            md.put("rent_type_id",""+dnaInfo.getRent_type_id());
            // "-1" marks an unset position, so it is dropped like an empty one.
            if(!TextUtils.isEmpty(dnaInfo.getPosition_area())&&!dnaInfo.getPosition_area().equals("-1")){
                md.put("position_area",dnaInfo.getPosition_area());
            }
            if(!TextUtils.isEmpty(dnaInfo.getPosition_subway())&&!dnaInfo.getPosition_subway().equals("-1")){
                md.put("position_subway",dnaInfo.getPosition_subway());
            }

        }else{
            if(!TextUtils.isEmpty(dnaInfo.getPosition_area())&&!dnaInfo.getPosition_area().equals("-1")){
                md.put("position_area",dnaInfo.getPosition_area());
            }
            if(!TextUtils.isEmpty(dnaInfo.getDeny_position_area())&&!dnaInfo.getDeny_position_area().equals("-1")){
                md.put("deny_position_area",dnaInfo.getDeny_position_area());
            }

        }
        // Budget and space ids are turned into text with "" + ..., while house_type_id is put as
        // the getter returns it.
        md.put("budget_id",""+dnaInfo.getBudget_id());
        md.put("house_type_id",dnaInfo.getHouse_type_id());

        md.put("space_id",""+dnaInfo.getSpace_id());
        md.put("space_id",""+dnaInfo.getSpace_id());

        md.put("house_kyc",""+dnaInfo.getHouse_kyc());
        getAsy(DNAStateEntity.StateEntity.class,hostUrl,url,md,callback);
    }

    /**
     * 二手房计算器
     * @param type
     * @param firstPurchase
     * @param unique
     * @param property
     * @param limit
     * @param floorage
     * @param totalPrice
     * @param callback
     */
    public void getTaxCalculatorResultData(int type,int firstPurchase,int unique,int property,int limit,double floorage,double totalPrice,PaJsonResponseCallback<TaxCalculatorResultEntity.TaxCalculatorResultData> callback) {
        // Every argument becomes one key in snake case and the request is a GET to esf/3.0/all.
        HashMap<String, String> md = new HashMap<>();
        md.put("type", String.valueOf(type));
        md.put("first_purchase", String.valueOf(firstPurchase));
        md.put("unique", String.valueOf(unique));
        md.put("property", String.valueOf(property));
        md.put("limit", String.valueOf(limit));
        // Doubles go through String.valueOf, so 89.5 is sent as 89.5 and 3000000.0 as 3000000.0,
        // but from 10 million up Java uses exponent form: 12000000.0 becomes 1.2E7.
        md.put("floorage", String.valueOf(floorage));
        md.put("total_price", String.valueOf(totalPrice));
        getAsy(TaxCalculatorResultEntity.TaxCalculatorResultData.class,hostUrl, "esf/3.0/all",md, callback);
    }


    public void setOpenLockPwd(String iUserId, String sLockPwd, PaJsonResponseCallback<BaseBean> callbacks){

        Map<String, String> params = new HashMap<>();
        params.put("iUserID", iUserId);
        params.put("sLockPwd", sLockPwd);
        getAsy(BaseBean.class, hostUrl, "member/2.0/lock/setlockpwd", params, callbacks);

    }



    public void saveDNA(DnaInfo dnaInfo, String iCityID, String iUserId, String sToken, PaJsonResponseCallback<BaseBean> callback) {
        // The body comes from getDnaMap and is POSTed to member/2.0/dna/set.
        HashMap<String, String> map = getDnaMap(dnaInfo, iCityID, iUserId, sToken);

        postAsy(BaseBean.class, hostUrl, "member/2.0/dna/set", map, callback);
    }

    /**
     * Builds the body for saveDNA: the same requirement_type split and -1 rule as getDNANum, plus
     * user id, token, home propensity and personal situation. The returned map is never null.
     */
    @NonNull
    private HashMap<String, String> getDnaMap(DnaInfo dnaInfo, String iCityID, String iUserId, String sToken) {
        HashMap<String, String> map = new HashMap<>();
        map.put("city_id", iCityID);
        map.put("iUserID", iUserId);
        map.put("sToken",sToken);
        map.put("requirement_type", dnaInfo.getRequirement_type() + "");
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

    /**
     * Gets its map from getDnaParams, so searchType rather than the DnaInfo's own requirement_type
     * becomes requirement_type.
     */
    public void getDnaHouseOldfList(int cityId, int pageSize, int page, int orderType, DnaInfo dnaInfo, String iUserId, int searchType, String sToken, PaJsonResponseCallback<ListBaseBean<EsfListBean>> callback) {

        HashMap<String, String> params = getDnaParams(cityId, pageSize, page, orderType, dnaInfo, iUserId, searchType, sToken);

        getAsy(new TypeReference<ListBaseBean<EsfListBean>>() {

        }, hostUrl, "member/2.0/dna/buyhouse/list", params, callback);
    }

    /**
     * Unlike getDnaMap, the position and kyc values are put without the empty or -1 checks, so
     * whatever dnaInfo holds goes into the map. page is clamped to 1, pageSize is not.
     */
    @NonNull
    private HashMap<String, String> getDnaParams(int cityId, int pageSize, int page, int orderType, DnaInfo dnaInfo, String iUserId, int searchType, String sToken) {
        HashMap<String, String> params = new HashMap<>();
        params.put("city_id", String.valueOf(cityId));
        params.put("page", String.valueOf(page <= 0 ? 1 : page));
        params.put("page_size", String.valueOf(pageSize));
        // The user pair is sent only when iUserId is non-empty and not "-1".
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
        // The key is kyc here, while getDnaMap and saveDnaEditInfo use house_kyc.
        params.put("kyc", dnaInfo.getHouse_kyc());
        // An orderType of 0 or more is sent; a negative one leaves order_type out.
        if (orderType >= 0) {
            params.put("order_type", String.valueOf(orderType));
        }
        return params;
    }

    public void saveDnaEditInfo(int iUserId, int cityId, int requirementType,
                                int budgetId, int rentTypeId, String houseTypeId, int spaceId,
                                String denyPositionArea, String positionArea, String positionSubway, String houseKyc,
                                int homePropendityId, int personalSituationId, String sToken, PaJsonResponseCallback<DNAStateEntity.StateEntity> callback) {

        // Every argument is sent as given, with none of the -1 filtering the DnaInfo-based
        // builders apply.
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

        // POSTs only the user, token and city to member/2.0/dna/empty.
        HashMap<String, String> params = new HashMap<>();
        params.put("iUserID", String.valueOf(iUserId));
        params.put("sToken",sToken);
        params.put("city_id", String.valueOf(iCityID));
        postAsy(DNAStateEntity.StateEntity.class, hostUrl, "member/2.0/dna/empty", params, callback);
    }

    public void getDNAEditData(int iUserId, int iCityID, String sToken, PaJsonResponseCallback<DNAEditEntity.EditEntity> callback) {
        // Same three keys as clearDnaData, fetched by GET from member/2.0/dna/getview.
        HashMap<String, String> params = new HashMap<>();
        params.put("iUserID", String.valueOf(iUserId));
        params.put("sToken",sToken);
        params.put("city_id", String.valueOf(iCityID));
        getAsy(DNAEditEntity.EditEntity.class, hostUrl, "member/2.0/dna/getview", params, callback);

    }

    public void getDnaEditGetHouseCount(int iCityID, int requirementType,
                                        int budgetId, int rentTypeId, String houseTypeId, int spaceId,
                                        String denyPositionArea, String positionArea, String positionSubway, String houseKyc,
                                        PaJsonResponseCallback<DNAStateEntity.StateEntity> callback) {
        // A count preview with search_type 2 and the same fields as saveDnaEditInfo, but without
        // user or token.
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
        // Asks the old list path for five rows with no page key, through CACHE_ELSE_NETWORK with
        // the 600000 lifetime argument.
        HashMap<String, String> params = new HashMap<>();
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
        // page 1 and page_size 5 are fixed; the result is parsed as EsfListData rather than
        // ListBaseBean.
        HashMap<String, String> params = new HashMap<>();
        params.put("city_id", String.valueOf(iCityID));
        params.put("page", String.valueOf(1));
        params.put("page_size", String.valueOf(5));
        getAsy(EsfListData.class, hostUrl, "esf/3.0/hflist", params, PaHttpCacheMode.CACHE_ELSE_NETWORK, 10 * 60 * 1000, callback);
    }

    /**
     * Dna为你推荐
     */

    public void getDnaHomeListData(int iCityID, DnaInfo dnaInfo, String iUserId, String sToken, PaJsonResponseCallback<DNAListEntity.DataEntity> callback) {
        String path = String.format("member/2.0/dna/recommend/list");
        HashMap<String, String> params = new HashMap<>();
        params.put("city_id", String.valueOf(iCityID));
        params.put("search_type", "2");
        // As in getDnaParams, a non-empty user id other than "-1" brings the token with it.
        if (!TextUtils.isEmpty(iUserId) && !iUserId.equals("-1")) {
            params.put("iUserID", String.valueOf(iUserId));
            params.put("sToken",sToken);
        }

        // With a null dnaInfo only city, search_type and the optional user pair are sent. With
        // one, the ids always go out and the four position and kyc strings only when non-empty and
        // not "-1".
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

    public void checkDnaExit(String sToken, String iUserId, PaJsonResponseCallback<DnaExitEntity.DnaExitBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("iUserID", iUserId);
        params.put("sToken",sToken);
        // POSTs just the user pair and parses the answer into DnaExitEntity.DnaExitBean.
        postAsy(DnaExitEntity.DnaExitBean.class, hostUrl, "member/2.0/dna/checkexist", params, callback);
    }

    public void syncDna(int iUserId, int iCityID, DnaInfo dnaInfo, String sToken, PaJsonResponseCallback<DNAEditEntity.EditEntity> callback) {
        Map<String, String> map = new HashMap<>();
        map.put("iUserID", String.valueOf(iUserId));
        map.put("sToken",sToken);
        map.put("city_id", String.valueOf(iCityID));
        // Like getDnaMap, but a null dnaInfo is allowed: the request then carries only the user,
        // token and city.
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
        // page and page_size are sent unclamped, and the DnaInfo fields are put without the -1
        // filter.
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


        // A negative orderType leaves order_type out; 0 and above are sent.
        if (orderType >= 0) {
            params.put("order_type", String.valueOf(orderType));
        }
        getAsy(new TypeReference<ZfHouseListBaseData<NewHouseZfBean>>() {
        }, hostUrl, "member/2.0/dna/zf/list", params, callback);
    }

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
        // All four subscribe calls send _from android with the mobile; this one sends a captcha,
        // the next three send iLoupanID to subscribeopen, subscribeprice and subscribe.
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
        // Uses the same response type as layoutList, but reads from the vr_list path with the id
        // under key id.
        getAsy(new TypeReference<ListBaseBean<LayoutBean>>() {

        }, hostUrl, path, params, listPaJsonResponseCallback);

    }

    public void commitComment(int loupanId, String comment, String images, String token, String cityId, String house_area, int rate_environment, int rate_surrounding,int rate_traffic, PaJsonResponseCallback<CommitCommentData> responseCallback) {
        // The three rates are ints sent as text, and images is a single string passed through
        // unchanged under sImgs.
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
        HashMap<String, String> params = new HashMap<>();
        // Each argument becomes one key; region_relation passes through as text.
        params.put("housing_id", String.valueOf(houseId));
        params.put("region_relation", region_relation);
        params.put("room_num", String.valueOf(room_num));
        params.put("loupan_id", String.valueOf(loupan_id));
        params.put("total_price", String.valueOf(avg_price));
        getAsy(EsfDtailRecomData.class, hostUrl, path, params, pageResponseCallBack);
    }

    /**
     * 获取品牌厅详情
     */
    public void getBrandHallDetail(int brandid, int iCityID, PaJsonResponseCallback<BrandHallDetailData> responseCallback) {
        String path = String.format("xf/2.0/developer/branch_detail");
        HashMap<String, String> params = new HashMap<>();
        // The brand id goes out as brand_id beside city_id.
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
        // A TreeMap keeps the keys sorted, and sDeviceID is added only when non-empty; results use
        // CACHE_ELSE_NETWORK with the 600000 lifetime argument.
        Map<String, String> params = new TreeMap<>();
        params.put("iCityID", String.valueOf(iCityID));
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
        // Sends the key with city_id and parses the value into CommonData.
        params.put("key", key);
        params.put("city_id", String.valueOf(cityId));
        getAsy(CommonData.class, hostUrl, path, params, callback);
    }

    public void asySpardaLogin(String app_id, String scene_id, String black_box, String real_name,
                               PaJsonResponseCallback<BaseBean> responseCallback) {
        String api = String.format("member/2.0/sparta/riskdetect");
        HashMap<String, String> params = new HashMap<String, String>();
        // Arguments are renamed on the way out: scene_id goes out as scenario_id and real_name as
        // tx_parameter.
        params.put("app_id", app_id);
        params.put("scenario_id", scene_id);
        params.put("black_box", black_box);
        params.put("tx_parameter", real_name);
        postAsy(BaseBean.class, hostUrl, api, params, responseCallback);
    }

    //设置支付密码
    public void setPayPassword(int userId, String token, String userName, String userIdentity,
                               String passWord,
                               PaJsonResponseCallback<HfbCommonEntity.HfbCommonBean> responseCallback) {
        String api = String.format("member/2.0/user/paypwd/set");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("iUserID", String.valueOf(userId));
        params.put("sToken", token);
        params.put("sUserName", userName);
        params.put("sUserIdentity", userIdentity);
        // The password passes through ApiUtil.passWdEncode; the name and identity number are sent
        // as given.
        params.put("sPayPwd", ApiUtil.passWdEncode(passWord));
        postAsy(HfbCommonEntity.HfbCommonBean.class, hostUrl, api, params, responseCallback);
    }

    //筛选地图
    public void getMapData(int cityId, int type, int level, double latitude, double longitude,
                           int radius, Map<String, String> filters, PaJsonResponseCallback<MapData> callBack) {
        // Called first so the instance exists and hostUrl is set before it is copied into host.
        getInstance();
        String host = hostUrl, url = "";
        // type 0 new houses, 1 second-hand, 2 rentals; any other value leaves both host and path
        // empty.
        switch (type) {
            case 0:
                url = "xf/3.0/lp/map.html";
                break;
            case 1:
                url = "esf/1.0/cnt/map";
                break;
            case 2:
                url = "v3/mapsearch/map";
                break;
            default:
                host = "";
                break;
        }
        // Copying into a TreeMap leaves the caller's filters untouched and sorts the keys; a null
        // filters throws NullPointerException here. The fixed keys are put after the copy and
        // override caller entries of the same name.
        filters = new TreeMap<>(filters);
        filters.put("city_id", String.valueOf(cityId));
        filters.put("level", String.valueOf(level));
        filters.put("lat", String.valueOf(latitude));
        filters.put("lng", String.valueOf(longitude));
        // radius is sent only when positive; a level and both coordinates are always sent.
        if (radius > 0) {
            filters.put("radius", String.valueOf(radius));
        }
        getAsy(MapData.class, host, url, filters, callBack);
    }

    /**
     * @param type 0：新房 1：二手房 2：租房
     */
    public GeneralEntity<MapData> getMapDataSync(int cityId, int type, int facetType, Double lat, Double lng, Integer radius,
                                                 Map<String, String> filters) {
        // Same instance check as getMapData, with the newer paths for types 0 and 2 and camel-case
        // keys.
        getInstance();
        String host = hostUrl, url = "";
        switch (type) {
            case 0:
                url = "hf/2.0/xf/lp/map";
                break;
            case 1:
                url = "esf/1.0/cnt/map";
                break;
            case 2:
                url = "hf/2.0/zf/map/getMapList";
                break;
            default:
                host = "";
                break;
        }
        filters = new TreeMap<>(filters);
        filters.put("cityId", String.valueOf(cityId));
        filters.put("facetType", String.valueOf(facetType));
        // Both coordinates must be non-null to be sent. A null radius, or one not above 0, is left
        // out; the null check runs first, so unboxing cannot throw.
        if (lat != null && lng != null) {
            filters.put("lat", String.valueOf(lat));
            filters.put("lng", String.valueOf(lng));
        }
        if (null != radius && radius > 0) {
            filters.put("radius", String.valueOf(radius));
        }
        return getSyn(new TypeReference<GeneralEntity<MapData>>() {
        }, host, url, filters);
    }

    //入口
    public void queryHousePricePortal(int cityId,
                                      final PaJsonResponseCallback<PricePortal> responseCallback) {
        Map<String, String> map = new ArrayMap<>();
        // A single-key map carrying the city for the price entrance.
        map.put("city_id", String.valueOf(cityId));
        getAsy(PricePortal.class, hostUrl, "esf/1.0/fangjia/entrance", map, responseCallback);
    }

    //列表
    public void getHousePriceDetail(int cityId, int id, int type,
                                    PaJsonResponseCallback<PriceDetail> responseCallback) {
        Map<String, String> map = new ArrayMap<>();
        // The id, its type and the city are all sent; the response is a PriceDetail.
        map.put("id", String.valueOf(id));
        map.put("type", String.valueOf(type));
        map.put("city_id", String.valueOf(cityId));
        getAsy(PriceDetail.class, hostUrl, "esf/1.0/fangjia/list", map, responseCallback);
    }

    /**
     * 委托房源发布城市
     */
    public void deputeCity(PaJsonResponseCallback<EsfCityData> responseCallback) {
        Map<String, String> map = new ArrayMap<>();
        // No parameters; an empty map is passed.
        getAsy(EsfCityData.class, hostUrl, "hf/1.0/esf/deputeCity", map, responseCallback);
    }

    /**
     * 获取二手房(委托)字典表
     */
    public void getEsfHouseDictDetail(String userId, String token,
                                      PaJsonResponseCallback<EsfDictEntity> responseCallback) {
        Map<String, String> map = new ArrayMap<>();
        // String.valueOf on the String userId only matters for null, which becomes the text null.
        map.put("iUserID", String.valueOf(userId));
        map.put("sToken", token);
        getAsy(EsfDictEntity.class, hostUrl, "hf/1.0/esf/ddtOption", map, responseCallback);
    }

    /**
     * 发送验证码
     */
    public void sendEsfHouseCode(String userId, String token, String mobile,
                                 PaJsonResponseCallback<BaseBean> responseCallback) {
        Map<String, String> map = new ArrayMap<>();
        // POSTs the phone number with the user pair to request a code.
        map.put("phone_number", mobile);
        map.put("iUserID", String.valueOf(userId));
        map.put("sToken", token);
        postAsy(BaseBean.class, hostUrl, "hf/1.0/esf/deputeSmsCode/get", map, responseCallback);
    }

    /**
     * 验证码是否有效
     */
    public void getCheckEsfHouseCode(String userId, String token, String mobile,
                                     String code, PaJsonResponseCallback<BaseBean> responseCallback) {
        Map<String, String> map = new ArrayMap<>();
        // The same pair plus sms_code, POSTed to the check path.
        map.put("phone_number", mobile);
        map.put("sms_code", code);
        map.put("iUserID", String.valueOf(userId));
        map.put("sToken", token);
        postAsy(BaseBean.class, hostUrl, "hf/1.0/esf/deputeSmsCode/check", map, responseCallback);
    }

    /**
     * 获取草稿箱列表
     */
    public void getEsfDraftHouseList(String userId, String token, int page, int page_size,
                                     PaJsonResponseCallback<EsfHouseModel> responseCallback) {
        Map<String, String> map = new ArrayMap<>();
        // Page and page_size go out unclamped with the user pair.
        map.put("page", String.valueOf(page));
        map.put("page_size", String.valueOf(page_size));
        map.put("iUserID", String.valueOf(userId));
        map.put("sToken", token);
        getAsy(EsfHouseModel.class, hostUrl, "hf/1.0/esf/draft/list", map, responseCallback);
    }

    /**
     * 删除草稿箱
     */
    public void deleteEsfDraftHouse(String userId, String token, String draftId,
                                    PaJsonResponseCallback<BaseBean> responseCallback) {
        Map<String, String> map = new ArrayMap<>();
        // The draft id string passes through unchanged.
        map.put("draft_id", draftId);
        map.put("iUserID", String.valueOf(userId));
        map.put("sToken", token);
        postAsy(BaseBean.class, hostUrl, "hf/1.0/esf/draftDel", map, responseCallback);
    }

    /**
     * 二手房发布权限
     */
    public void checkEsfPublishtHouse(String userId, String token, String cityId,
                                      PaJsonResponseCallback<EsfAuthEntity> responseCallback) {
        Map<String, String> map = new ArrayMap<>();
        // The city id is a string sent as given.
        map.put("city_id", cityId);
        map.put("iUserID", String.valueOf(userId));
        map.put("sToken", token);
        getAsy(EsfAuthEntity.class, hostUrl, "hf/1.0/esf/publish", map, responseCallback);
    }

    /**
     * 经纪人管理列表
     */
    public void getEsfHouseManagerList(String userId, String token, int page, int page_size,
                                       PaJsonResponseCallback<EsfHouseModel> responseCallback) {
        HashMap<String, String> param = new HashMap<String, String>();
        // Same paging keys as the draft list, sent to deputeList.
        param.put("sToken", token);
        param.put("iUserID", String.valueOf(userId));
        param.put("page", String.valueOf(page));
        param.put("page_size", String.valueOf(page_size));
        getAsy(EsfHouseModel.class, hostUrl, "hf/1.0/esf/deputeList", param, responseCallback);
    }

    /**
     * 停止委托
     */
    public void stopEsfEntrust(String userId, String token, int entrust_id,
                               PaJsonResponseCallback<EsfStopEntrust> responseCallback) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("sToken", token);
        param.put("iUserID", String.valueOf(userId));
        // entrust_id goes out as its decimal text.
        param.put("entrust_id", String.valueOf(entrust_id));
        postAsy(EsfStopEntrust.class, hostUrl, "hf/1.0/esf/publish/stop", param, responseCallback);
    }

    /**
     * 保存草稿
     */
    public void saveEsfPublishDraft(String userId, String token, EsfPublishEntity entity,
                                    PaJsonResponseCallback<EsfPublishEntity.Draft> responseCallback) {
        // Draft mode of getEsfPublishParam, so only filled-in fields are sent; the token and user
        // id are added to the returned map afterwards.
        Map<String, String> map = getEsfPublishParam(entity, false);
        map.put("sToken", token);
        map.put("iUserID", String.valueOf(userId));
        postAsy(EsfPublishEntity.Draft.class, hostUrl, "hf/1.0/esf/draftSave", map, responseCallback);
    }

    /**
     * 发布
     */
    public void esfPublish(String userId, String token, EsfPublishEntity entity,
                           PaJsonResponseCallback<EsfPublishEntity.PublishSuccess> responseCallback) {
        // Publish mode sends every field, zero and empty ones included, then adds the token and
        // user id.
        Map<String, String> map = getEsfPublishParam(entity, true);
        map.put("sToken", token);
        map.put("iUserID", String.valueOf(userId));
        postAsy(EsfPublishEntity.PublishSuccess.class, hostUrl, "hf/1.0/esf/publishSubmit", map, responseCallback);
    }

    /**
     * 生成参数
     *
     * @param isPublish 发布and草稿 判断依据
     */
    private Map<String, String> getEsfPublishParam(EsfPublishEntity entity, boolean isPublish) {
        Map<String, String> map = new ArrayMap<>();
        // A null entity yields an empty map, to which the callers then add the token and user id.
        if (entity == null) {
            return map;
        }
        // isPublish short-circuits each check: when publishing every field is sent as it is; for a
        // draft, text fields go only when non-empty and numbers only when positive. For example a
        // draft with area 0 and floor 5 sends floor but not area.
        if (isPublish || !TextUtils.isEmpty(entity.getLandlord_name())) {
            map.put("landlord_name", entity.getLandlord_name());
        }
        if (isPublish || entity.getLandlord_gender() > 0) {
            map.put("landlord_gender", String.valueOf(entity.getLandlord_gender()));
        }
        if (isPublish || !TextUtils.isEmpty(entity.getLandlord_phone())) {
            map.put("landlord_phone", entity.getLandlord_phone());
        }
        if (isPublish || !TextUtils.isEmpty(entity.getCity_name())) {
            map.put("city_name", entity.getCity_name());
        }
        if (isPublish || entity.getCity_id() > 0) {
            map.put("city_id", String.valueOf(entity.getCity_id()));
        }
        if (isPublish || !TextUtils.isEmpty(entity.getXq_name())) {
            map.put("xq_name", entity.getXq_name());
        }
        if (isPublish || entity.getXq_id() > 0) {
            map.put("xq_id", String.valueOf(entity.getXq_id()));
        }
        if (isPublish || !TextUtils.isEmpty(entity.getXq_average_price())) {
            map.put("xq_average_price", entity.getXq_average_price());
        }
        if (isPublish || !TextUtils.isEmpty(entity.getLoudong_number())) {
            map.put("loudong_number", entity.getLoudong_number());
        }
        if (isPublish || !TextUtils.isEmpty(entity.getDanyuan_number())) {
            map.put("danyuan_number", entity.getDanyuan_number());
        }
        if (isPublish || !TextUtils.isEmpty(entity.getRoom_numer())) {
            map.put("room_numer", entity.getRoom_numer());
        }
        if (isPublish || entity.getTotal_price() > 0) {
            map.put("total_price", String.valueOf(entity.getTotal_price()));
        }
        if (isPublish || entity.getFloor() > 0) {
            map.put("floor", String.valueOf(entity.getFloor()));
        }
        if (isPublish || entity.getFloor_max() > 0) {
            map.put("floor_max", String.valueOf(entity.getFloor_max()));
        }
        if (isPublish || entity.getArea() > 0) {
            map.put("area", String.valueOf(entity.getArea()));
        }
        // A positive bedroom count also carries livingroom and bashroom, even when those are 0; a
        // draft with no bedrooms sends none of the three.
        if (isPublish || entity.getBedroom() > 0) {
            map.put("bedroom", String.valueOf(entity.getBedroom()));
            map.put("livingroom", String.valueOf(entity.getLivingroom()));
            map.put("bashroom", String.valueOf(entity.getBashroom()));
        }
        if (isPublish || entity.getDirection_id() > 0) {
            map.put("direction_id", String.valueOf(entity.getDirection_id()));
        }
        if (isPublish || entity.getDecoration_id() > 0) {
            map.put("decoration_id", String.valueOf(entity.getDecoration_id()));
        }
        if (isPublish || entity.getHouse_type_id() > 0) {
            map.put("house_type_id", String.valueOf(entity.getHouse_type_id()));
        }
        // The album text goes out as house_pics and the cover as house_cover_pic.
        if (isPublish || !TextUtils.isEmpty(entity.getAblum())) {
            map.put("house_pics", entity.getAblum());
        }
        if (isPublish || !TextUtils.isEmpty(entity.getCoverPic())) {
            map.put("house_cover_pic", entity.getCoverPic());
        }
        if (isPublish || !TextUtils.isEmpty(entity.getDescription())) {
            map.put("house_description", entity.getDescription());
        }
        // draft_id is sent in both modes whenever it is positive.
        if (entity.getDraft_id() > 0) {
            map.put("draft_id", String.valueOf(entity.getDraft_id()));
        }
        return map;
    }


    public GeneralEntity<NewHouseListBean<OldHouseSmallImageItemBean>> oldHouseListSync(int cityId, int page, int pageSize, Map<String, String> filters) {
        // A null filters gets a fresh ArrayMap; otherwise the caller's own map receives cityId,
        // page and pageSize, overwriting any same-named entries.
        if (null == filters) {
            filters = new ArrayMap<>();
        }
        filters.put("cityId", String.valueOf(cityId));
        // page and pageSize fall back to 1 and 15 when not positive.
        filters.put("page", String.valueOf(page > 0 ? page : 1));
        filters.put("pageSize", String.valueOf(pageSize > 0 ? pageSize : 15));
        return this.getSyn(new TypeReference<GeneralEntity<NewHouseListBean<OldHouseSmallImageItemBean>>>() {
        }, hostUrl, "hf/2.0/esf/list", filters);
    }


    public void oldHouseList(int cityId, int page, int pageSize, Map<String, String> filters,
                             final PaJsonResponseCallback<ListWrapper> responseCallback) {
        // Same map handling as oldHouseListSync, so this async form also writes into the caller's
        // map.
        if (null == filters) {
            filters = new ArrayMap<>();
        }
        filters.put("cityId", String.valueOf(cityId));
        filters.put("page", String.valueOf(page > 0 ? page : 1));
        filters.put("pageSize", String.valueOf(pageSize > 0 ? pageSize : 15));
        this.getAsy(new TypeReference<ListWrapper>() {
        }, hostUrl, "hf/2.0/esf/list", filters, responseCallback);
    }


    public void oldHouseDetail(int houseId, int cityId, String userId, String sToken, final PaJsonResponseCallback<OldHouseDetail> responseCallback) {
        // %1$s puts houseId into the path, so 10345 gives hf/2.0/esf/detail/10345; the house id is
        // not sent as a separate parameter.
        String api = String.format("hf/2.0/esf/detail/%1$s", houseId);
        Map<String, String> map = new ArrayMap<>();
        map.put("type", String.valueOf(cityId));
        // The user pair is added only when both values are non-empty.
        if(!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(sToken)){
            map.put("iUserID", userId);
            map.put("sToken", sToken);
        }
        // cached for 10 minutes
        this.getAsy(new TypeReference<OldHouseDetail>(){}, hostUrl, api, map, PaHttpCacheMode.CACHE_ELSE_NETWORK, 600000, responseCallback);
    }

    public void oldHouseAlbum(int houseId, int cityId, final PaJsonResponseCallback<AlbumEntity.Data> responseCallback) {
        // The house id is placed in the path the same way, here under images.
        String api = String.format("hf/2.0/esf/images/%1$s", houseId);
        Map<String, String> map = new ArrayMap<>();
        map.put("type", String.valueOf(cityId));
        this.getAsy(AlbumEntity.Data.class, hostUrl, api, map, responseCallback);
    }

    public void oldHouseSimilar(int houseId, int cityId, final PaJsonResponseCallback<List<OldHouseListItem>> responseCallback) {
        // Same path template under nearby; the result is a plain List of OldHouseListItem.
        String api = String.format("hf/2.0/esf/nearby/%1$s", houseId);
        Map<String, String> map = new ArrayMap<>();
        map.put("type", String.valueOf(cityId));
        this.getAsy(new TypeReference<List<OldHouseListItem>>() {
        }, hostUrl, api, map, responseCallback);
    }

    public void disclaimer(int cityId, final PaJsonResponseCallback<Disclaimer> responseCallback) {
        Map<String, String> map = new ArrayMap<>();
        map.put("type", String.valueOf(cityId));
        this.getAsy(new TypeReference<Disclaimer>() {
        }, hostUrl, "hf/2.0/common/statement", map, responseCallback);
    }

    public GeneralEntity<ListBean<RawItemBean>> queryDiscoveryList(String deviceId, String accessToken, int cityId, String lat, String lng,
                                                                   int page, int pageSize) {
        Map<String, String> params = new TreeMap<>();
        // Each part is added only when present: device id and coordinates when non-empty, cityId
        // from 0 up, page and pageSize when positive.
        if (!TextUtils.isEmpty(deviceId)) {
            params.put("deviceId", deviceId);
        }
        if (cityId >= 0) {
            params.put("cityId", String.valueOf(cityId));
        }
        if (!TextUtils.isEmpty(lat)) {
            params.put("lat", lat);
        }
        if (!TextUtils.isEmpty(lng)) {
            params.put("lng", lng);
        }
        if (page > 0) {
            params.put("page", String.valueOf(page));
        }
        if (pageSize > 0) {
            params.put("pageSize", String.valueOf(pageSize));
        }
        GeneralEntity<ListBean<RawItemBean>> ret;
        // The test_discovery resource flag switches to a local asset: the file named by
        // test_discovery_file is read and wrapped as a success with code 0 and msg ok, and no
        // request is made.
        if (mContext.getResources().getBoolean(R.bool.test_discovery)) {
            String fileName = mContext.getString(R.string.test_discovery_file);
            ListBean<RawItemBean> list = JSON.parseObject(getJson(fileName), new TypeReference<ListBean<RawItemBean>>() {
            });
            ret = new GeneralEntity<>();
            ret.code = 0;
            ret.msg = "ok";
            ret.data = list;
        } else {
            ret = this.getSyn(new TypeReference<GeneralEntity<ListBean<RawItemBean>>>() {
            }, hostUrl, "hf/2.0/home/recommend/list", params);
            // The page and size asked for are copied into the returned data, replacing whatever
            // the parsed data held.
            if (ret != null && ret.data != null) {
                ret.data.page = page;
                ret.data.pageSize = pageSize;
            }
        }
        return ret;
    }

    public GeneralEntity<Object> deleteDiscoveryItem(String deviceId, String accessToken, int cityId, int type, int id, String category) {
        Map<String, String> params = new TreeMap<>();
        if (!TextUtils.isEmpty(deviceId)) {
            params.put("deviceId", deviceId);
        }
        // Here cityId must be positive, while queryDiscoveryList already sends 0.
        if (cityId > 0) {
            params.put("cityId", String.valueOf(cityId));
        }
        // type is sent from 0 up and id only when positive; category only when non-empty.
        if (type >= 0) {
            params.put("type", String.valueOf(type));
        }
        if (id > 0) {
            params.put("id", String.valueOf(id));
        }
        if (!TextUtils.isEmpty(category)) {
            params.put("category", category);
        }
        GeneralEntity<Object> ret;
        // In test mode a bare success with code 0 and no data is returned without a request.
        if (mContext.getResources().getBoolean(R.bool.test_discovery)) {
            ret = new GeneralEntity<>();
            ret.code = 0;
            ret.msg = "ok";
        } else {
            ret = this.getSyn(new TypeReference<GeneralEntity<Object>>() {
            }, hostUrl, "hf/2.0/home/recommend/destroy", params);
        }
        return ret;
    }

    public void queryChannels(String deviceId, String accessToken, int cityId, PaJsonResponseCallback<ChannelConfigBean> responseCallback) {
        // Device id when non-empty and cityId when positive; the sorted TreeMap is sent by GET.
        Map<String, String> params = new TreeMap<>();
        if (!TextUtils.isEmpty(deviceId)) {
            params.put("deviceId", deviceId);
        }
        if (cityId > 0) {
            params.put("cityId", String.valueOf(cityId));
        }
        this.getAsy(new TypeReference<ChannelConfigBean>() {
        }, hostUrl, "hf/2.0/common/nav/get", params, responseCallback);
    }

    public GeneralEntity<ChannelConfigBean> queryChannelsSync(String deviceId, String accessToken, int cityId) {
        // Same map as queryChannels, returned synchronously inside GeneralEntity.
        Map<String, String> params = new TreeMap<>();
        if (!TextUtils.isEmpty(deviceId)) {
            params.put("deviceId", deviceId);
        }
        if (cityId > 0) {
            params.put("cityId", String.valueOf(cityId));
        }
        return this.getSyn(new TypeReference<GeneralEntity<ChannelConfigBean>>() {
        }, hostUrl, "hf/2.0/common/nav/get", params);
    }

	/**
	 * 获取信息流频道导航数据
	 * @param deviceId     设备id
	 * @param screenSize   设备屏幕尺寸
	 * @param cityId       城市id
	 * @param channelId    频道id
	 * @param callback
	 */
	public void queryChannelById(final String deviceId, final String screenSize, final int cityId, final String channelId, PaJsonResponseCallback<ChannelConfigBean.ChannelBean> callback) {
		// Each of device id, city and channel id is added only when present.
		Map<String, String> param = new TreeMap<>();

		if (!TextUtils.isEmpty(deviceId)) {
			param.put("deviceId", deviceId);
		}

		if (cityId > 0) {
			param.put("cityId", String.valueOf(cityId));
		}

		if (!TextUtils.isEmpty(channelId)) {
			param.put("channelId", channelId);
		}

		getAsy(ChannelConfigBean.ChannelBean.class, hostUrl, "hf/2.0/common/nav/show", param, callback);
	}

	/**
	 * 获取信息流频道导航数据
	 * @param deviceId     设备id
	 * @param screenSize   设备屏幕尺寸
	 * @param cityId       城市id
	 * @param channelId    频道id
	 * @return GeneralEntity<ChannelConfigBean.ChannelBean>
	 */
	public GeneralEntity<ChannelConfigBean.ChannelBean> queryChannelByIdSync(final String deviceId, final String screenSize, final int cityId, final String channelId) {
		// Same optional keys as queryChannelById, returned synchronously inside GeneralEntity.
		Map<String, String> param = new TreeMap<>();

		if (!TextUtils.isEmpty(deviceId)) {
			param.put("deviceId", deviceId);
		}

		if (cityId > 0) {
			param.put("cityId", String.valueOf(cityId));
		}

		if (!TextUtils.isEmpty(channelId)) {
			param.put("channelId", channelId);
		}

		return getSyn(new TypeReference<GeneralEntity<ChannelConfigBean.ChannelBean>>() {
		}, hostUrl, "hf/2.0/common/nav/show", param);
	}

	/**
	 * Reads an asset line by line and joins the lines without separators. Any exception, a missing
	 * file included, is printed and null is returned; the finally block closes the reader on both
	 * paths.
	 */
	private String getJson(String fileName) {
		//将json数据变成字符串
		StringBuilder stringBuilder = new StringBuilder();
		BufferedReader bf = null;
		try {
			bf = new BufferedReader(new InputStreamReader(mContext.getAssets().open(fileName)));
			String line = bf.readLine();
			while (line != null) {
				stringBuilder.append(line);
				line = bf.readLine();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if(bf!=null){
				try {
					bf.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return stringBuilder.toString();
	}

	/**
	 * 上班找房
	 */
	public MapResultEntity getCommuteHouse(Map<String, String> param) {
		// The caller's map is passed through unchanged and the call blocks for a MapResultEntity.
		return getSyn(MapResultEntity.class, hostUrl, "hf/2.0/zf/commuting/search", param);
	}

	/**
	 * 地图上班找房小区列表接口
	 */
	public void getMapCommunityList(int cityId, int id, int page, int pageSize, int trafficType,
									LatLng location, Map<String, String> bounds,
									PaJsonResponseCallback<MapCommunityListEntity.DataBean> callback) {
		HashMap<String, String> param = new HashMap<>();
		param.put("cityId", String.valueOf(cityId));
		param.put("id", String.valueOf(id));
		param.put("page", String.valueOf(page));
		// pageSize is sent only when positive; page and traffic type always.
		if (pageSize > 0) {
			param.put("pageSize", String.valueOf(pageSize));
		}
		param.put("trafficType", String.valueOf(trafficType));

		// location must not be null; its latitude and longitude are read directly.
		param.put("lat", String.valueOf(location.latitude));
		param.put("lng", String.valueOf(location.longitude));
		// bounds is added last, so its entries override cityId, page and the coordinates; a null
		// bounds throws NullPointerException.
		param.putAll(bounds);
		getAsy(MapCommunityListEntity.DataBean.class, hostUrl, "hf/2.0/zf/commuting/searchXqHouses", param, callback);
	}

	/**
	 * 地图上班找房小区列表接口
	 */
	public GeneralEntity<MapCommunityListEntity.DataBean> getMapCommunityListSync(int cityId, int id, Map<String, String> bounds,
																				  int page, int pageSize) {
		// Synchronous form without traffic type or location; bounds is still merged last.
		HashMap<String, String> param = new HashMap<>();
		param.put("cityId", String.valueOf(cityId));
		param.put("id", String.valueOf(id));
		param.put("page", String.valueOf(page));
		if (pageSize > 0) {
			param.put("pageSize", String.valueOf(pageSize));
		}
		param.putAll(bounds);
		return getSyn(new TypeReference<GeneralEntity<MapCommunityListEntity.DataBean>>() {
		}, hostUrl, "hf/2.0/zf/commuting/searchXqHouses", param);
	}

	/**
	 * 上班找房条件预设UI界面配置信息
	 */
	public CommutePramsEntity getCommutePrams(int cityId) {
		// A raw HashMap carrying only cityId, returned synchronously as CommutePramsEntity.
		HashMap<String, String> param = new HashMap();
		param.put("cityId", cityId + "");
		return getSyn(CommutePramsEntity.class, hostUrl, "hf/2.0/zf/commuting/getFilterConfig", param);
	}


	/**
	 * 获取智能推荐属性信息
	 *
	 * @param cityId
	 * @param callback
	 */
	public void getHousePreferencePropertyInfo(final int cityId, final PaJsonResponseCallback<HousePreferenceBean> callback) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("cityID", String.valueOf(cityId));
		// The preference dictionary uses CACHE_ELSE_NETWORK with the 600000 lifetime argument.
		getAsy(HousePreferenceBean.class, hostUrl, "hf/2.0/home/preference/dict", param, PaHttpCacheMode.CACHE_ELSE_NETWORK, 10 * 60 * 1000, callback);
	}

	/**
	 * 获取智能推荐属性信息(同步)
	 *
	 * @param cityId
	 */
	public GeneralEntity<HousePreferenceBean> getHousePreferencePropertyInfoSync(final int cityId) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("cityID", String.valueOf(cityId));
		// The synchronous twin has no cache mode and returns GeneralEntity.
		return getSyn(new TypeReference<GeneralEntity<HousePreferenceBean>>() {
		}, hostUrl, "hf/2.0/home/preference/dict", param);
	}

	/**
	 * 获取智能选房配置
	 *
	 * @param cityId
	 * @param userId
	 * @param token
	 * @param callback
	 */
	public void getHousePreferenceInfo(final int cityId, final int userId, final String token, final PaJsonResponseCallback<HousePreferenceBean> callback) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("sToken", token);
		// A userId of 0 is sent as a null value rather than "0"; HashMap accepts null values.
		param.put("iUserID", 0 == userId ? null : String.valueOf(userId));
		param.put("cityID", String.valueOf(cityId));
		getAsy(HousePreferenceBean.class, hostUrl, "hf/2.0/home/preference/get", param, callback);
	}

	/**
	 * 获取智能选房配置(同步)
	 *
	 * @param cityId
	 * @param userId
	 * @param token
	 */
	public GeneralEntity<HousePreferenceBean> getHousePreferenceInfoSync(final int cityId, final int userId, final String token) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("sToken", token);
		// Same 0-to-null rule for the user id as the async form.
		param.put("iUserID", 0 == userId ? null : String.valueOf(userId));
		param.put("cityID", String.valueOf(cityId));
		return getSyn(new TypeReference<GeneralEntity<HousePreferenceBean>>() {
		}, hostUrl, "hf/2.0/home/preference/get", param);
	}

	/**
	 * 保存智能选房配置
	 *
	 * @param cityId
	 * @param userId
	 * @param token
	 * @param map
	 * @param callback
	 */
	public void saveHousePreferenceInfo(final int cityId, final int userId, final String token, final Map<String, String> map, final PaJsonResponseCallback<BaseBean> callback) {
		Map<String, String> param = new TreeMap<String, String>();
		// Caller entries go in first, so sToken, iUserID and cityID overwrite any of the same
		// name; TreeMap accepts the null iUserID value because only keys must be non-null.
		if (null != map) {
			param.putAll(map);
		}
		param.put("sToken", token);
		param.put("iUserID", 0 == userId ? null : String.valueOf(userId));
		param.put("cityID", String.valueOf(cityId));

		postAsy(BaseBean.class, hostUrl, "hf/2.0/home/preference/set", param, callback);
	}

	/**
	 * 保存智能选房配置(同步)
	 *
	 * @param cityId
	 * @param userId
	 * @param token
	 * @param map
	 */
	public GeneralEntity<Object> saveHousePreferenceInfoSync(final int cityId, final int userId, final String token, final Map<String, String> map) {
		Map<String, String> param = new TreeMap<String, String>();
		// Same order and 0-to-null rule, POSTed synchronously.
		if (null != map) {
			param.putAll(map);
		}
		param.put("sToken", token);
		param.put("iUserID", 0 == userId ? null : String.valueOf(userId));
		param.put("cityID", String.valueOf(cityId));

		return postSyn(new TypeReference<GeneralEntity<Object>>() {
		}, hostUrl, "hf/2.0/home/preference/set", param);
	}


	/**
	 * 获取楼盘详情
	 *
	 * @param id       楼盘ID
	 * @param callback 楼盘详情bean
	 */
	public void getNewHouseDetail(int id, PaJsonResponseCallback<NewHouseDetail> callback) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("id", String.valueOf(id));
		// The new-house detail uses CACHE_ELSE_NETWORK with the 600000 lifetime argument.
		getAsy(NewHouseDetail.class, hostUrl, "hf/2.0/xf/lp/detail", param, PaHttpCacheMode.CACHE_ELSE_NETWORK, 10 * 60 * 1000, callback);
	}

	/**
	 * 获取楼盘户型信息
	 *
	 * @param id       楼盘ID
	 * @param callback 楼盘户型信息
	 */
	public void getNewHouseBuildInfo(int id, PaJsonResponseCallback<BuildingInfo> callback) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("id", String.valueOf(id));
		// The building data is fetched without a cache mode.
		getAsy(BuildingInfo.class, hostUrl, "hf/2.0/xf/lp/data", param, callback);
	}

	/**
	 * 上班、通学、用户关注整租合租列表
	 */
	public void getCommuteList(int viewType, Map<String, String> param, int page, int perPage,
							   PaJsonResponseCallback<RentHouseListBean<RentHouseItemBean>> callback) {
		// Writes the paging keys straight into the caller's param map, so that map is changed and
		// a null one throws NullPointerException; cityId is filled from viewType.
		param.put("cityId", String.valueOf(viewType));
		param.put("page", String.valueOf(page));
		param.put("perPage", String.valueOf(perPage));
		getAsy(new TypeReference<RentHouseListBean<RentHouseItemBean>>() {
		}, hostUrl, "hf/2.0/zf/commuting/searchList", param, callback);
	}

	/**
	 * 出租房列表页 接口
	 */
	public void getRentHouseList(final int cityId, final Map<String, String> filterMap, final int page, final int perPage,
								 PaJsonResponseCallback<RentHouseListBean<RentHouseItemBean>> callback) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("cityId", String.valueOf(cityId));
		param.put("page", String.valueOf(page));
		param.put("perPage", String.valueOf(perPage));
		// This copies into a new map; filterMap entries are added last and override cityId, page
		// and perPage.
		if (null != filterMap) {
			param.putAll(filterMap);
		}
		getAsy(new TypeReference<RentHouseListBean<RentHouseItemBean>>() {
		}, hostUrl, "hf/2.0/zf/main/list", param, callback);
	}


	/**
	 * 出租房列表页 接口
	 */
	public GeneralEntity<RentHouseListBean<RentHouseSmallImageItemBean>> getRentHouseListSync(final int cityId, final Map<String, String> filterMap, final int page, final int perPage) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("cityId", String.valueOf(cityId));
		param.put("page", String.valueOf(page));
		param.put("perPage", String.valueOf(perPage));
		if (null != filterMap) {
			param.putAll(filterMap);
		}
		return getSyn(new TypeReference<GeneralEntity<RentHouseListBean<RentHouseSmallImageItemBean>>>() {
		}, hostUrl, "hf/2.0/zf/main/list", param);
	}

	/**
	 * 出租房列表页筛选条件 接口
	 */
	public void getRentHouseListFilter(final int cityId, final String[] keys, final String type,
									   final String except, PaJsonResponseCallback<ListFilterBean> callback) {
		// Joins keys with commas exactly as getCommonListFilter does; a null array throws before
		// any request.
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < keys.length; i++) {
			String str = keys[i];
			sb.append(str).append(i < keys.length - 1 ? "," : "");
		}
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("cityid", String.valueOf(cityId));
		param.put("keys", sb.toString());
		param.put("type", type);
		// except is always present, as an empty string when the argument is null or empty.
		if (!TextUtils.isEmpty(except)) {
			param.put("except", except);
		} else {
			param.put("except", "");
		}
		getAsy(ListFilterBean.class, hostUrl, "hf/2.0/common/filter", param, callback);
	}


	/**
	 * 出租房详情页 接口
	 */
	public void getRentHouseDetail(int houseId, int cityId, int type, PaJsonResponseCallback<RentHouseDetailBean>
			callback) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("cityId", String.valueOf(cityId));
		param.put("houseId", String.valueOf(houseId));
		param.put("type", String.valueOf(type));
		// The rental detail uses CACHE_ELSE_NETWORK with the 600000 lifetime argument.
		getAsy(new TypeReference<RentHouseDetailBean>() {
		}, hostUrl, "hf/2.0/zf/main/detail", param, PaHttpCacheMode.CACHE_ELSE_NETWORK, 10 * 60 * 1000, callback);
	}

	/**
	 * 获取广告位数据  -- config服务
	 */
	public void getAdsEntity(int iType, int iCityId, String sTag, PaJsonResponseCallback<AdsEntity.AdsBaseBean>
			callback) {
		String str = String.format("common/1.0/app/adver_list");
		HashMap<String, String> param = new HashMap<>();
		param.put("iType", String.valueOf(iType));
		// An iCityId of 0 or more is sent; -1 or below means no city. sTag goes only when
		// non-empty.
		if (iCityId > -1) {
			param.put("iCityId", String.valueOf(iCityId));
		}
		if (!TextUtils.isEmpty(sTag)) {
			param.put("sTag", sTag);
		}
		getWithDefaultCacheMode(AdsEntity.AdsBaseBean.class, hostUrl, str, param, callback);
	}

	/**
	 * 获取单间房间列表
	 */
	public void getRentHouseAllRoom(int houseId, int page, int pageSize, PaJsonResponseCallback<RoomInfoBean>
			callback) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("houseId", String.valueOf(houseId));
		param.put("page", String.valueOf(page));
		param.put("pageSize", String.valueOf(pageSize));
		// House id, page and page size go out unclamped.
		getAsy(new TypeReference<RoomInfoBean>() {
		}, hostUrl, "hf/2.0/zf/main/integrateHouseList", param, callback);
	}

	public void follow(int houseId, int followType, int houseType, int userId, String token,
					   PaJsonResponseCallback<FollowResult> callback) {
		// follow, cancelFollow and checkFollow send the same five keys and differ only in path;
		// followType goes out as type and houseType as subType.
		Map<String, String> param = new HashMap<String, String>();
		param.put("houseId", String.valueOf(houseId));
		param.put("type", String.valueOf(followType));
		param.put("subType", String.valueOf(houseType));
		param.put("iUserID", String.valueOf(userId));
		param.put("sToken", token);

		getAsy(FollowResult.class, hostUrl, "hf/2.0/member/follow/follow", param, callback);
	}

	public void cancelFollow(int houseId, int type, int subType, int userId, String token, PaJsonResponseCallback<FollowResult> callback) {
		// Same five keys as follow, sent to the cancel path.
		Map<String, String> param = new HashMap<String, String>();
		param.put("houseId", String.valueOf(houseId));
		param.put("type", String.valueOf(type));
		param.put("subType", String.valueOf(subType));
		param.put("iUserID", String.valueOf(userId));
		param.put("sToken", token);

		getAsy(FollowResult.class, hostUrl, "hf/2.0/member/follow/cancel", param, callback);
	}

	public void checkFollow(int houseId, int type, int subType, int userId, String token,
							PaJsonResponseCallback<FollowResult> callback) {
		// Same five keys again, sent to isFollow.
		Map<String, String> param = new HashMap<String, String>();
		param.put("houseId", String.valueOf(houseId));
		param.put("type", String.valueOf(type));
		param.put("subType", String.valueOf(subType));
		param.put("iUserID", String.valueOf(userId));
		param.put("sToken", token);

		getAsy(FollowResult.class, hostUrl, "hf/2.0/member/follow/isFollow", param, callback);

	}

	public void getFollowList(int userId, String token, int pageSize, int pageNo,
							  int listKey, PaJsonResponseCallback callback) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("pageNo", pageNo + "");
		param.put("pageSize", pageSize + "");
		param.put("type", listKey + "");
		param.put("iUserId", userId + "");
		param.put("sToken", token);

		// listKey picks the element type: 1 LouPanBean, 2 HouseOldfBean, 3 RentHouseItemBean, 4
		// CommunityCollectBean, 5 HwLouPanBean, each in a ListBaseBean. Other values send nothing.
		switch (listKey) {
			case 1: // 新房
				getAsy(new TypeReference<ListBaseBean<LouPanBean>>() {
				}, hostUrl, "hf/2.0/member/follow/getFollowList", param, callback);

				break;
			case 2: // 二手房
				getAsy(new TypeReference<ListBaseBean<HouseOldfBean>>() {
				}, hostUrl, "hf/2.0/member/follow/getFollowList", param, callback);

				break;
			case 3: // 租房
				getAsy(new TypeReference<ListBaseBean<RentHouseItemBean>>() {
				}, hostUrl, "hf/2.0/member/follow/getFollowList", param, callback);

				break;
			case 4: // 小区
				getAsy(new TypeReference<ListBaseBean<CommunityCollectBean>>() {
				}, hostUrl, "hf/2.0/member/follow/getFollowList", param, callback);

				break;
			case 5: // 海淘
				getAsy(new TypeReference<ListBaseBean<HwLouPanBean>>() {
				}, hostUrl, "hf/2.0/member/follow/getFollowList", param, callback);

				break;
			default:
				break;
		}

	}

	public void userRegister(String mobileNo, String passWd, String captcha, PaJsonResponseCallback<ResultData<UserInfo>> callback) {
		String str = String.format("member/2.0/user/register");
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("sMobile", mobileNo);
		// The password is passed through ApiUtil.passWdEncode; mobile and captcha are sent as
		// given.
		param.put("sPassword", ApiUtil.passWdEncode(passWd));
		param.put("sCaptcha", captcha);

		postAsy(new TypeReference<ResultData<UserInfo>>() {
		}, hostUrl, str, param, callback);
	}

	public UserInfoEntity userGetUserinfo(String iUserID, String sToken) {
		String str = String.format("member/2.0/user/info/get");
		// A raw HashMap with the user pair, returned synchronously as UserInfoEntity.
		HashMap param = new HashMap();
		param.put("iUserID", iUserID);
		param.put("sToken", sToken);

		return postSyn(UserInfoEntity.class, hostUrl, str, param);
	}

	public void userGetUserinfo(String iUserID, String sToken, PaJsonResponseCallback<ResultData<UserInfo>>
			callback) {
		String str = String.format("member/2.0/user/info/get");
		// Same pair, POSTed, with the result delivered as ResultData<UserInfo>.
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("iUserID", iUserID);
		param.put("sToken", sToken);

		postAsy(new TypeReference<ResultData<UserInfo>>() {
		}, hostUrl, str, param, callback);
	}

	public void userLogin(String mobileNo, String passWd, PaJsonResponseCallback<ResultData<UserInfo>> callback) {
		String str = String.format("member/2.0/user/login");
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("sMobile", mobileNo);
		// Only the encoded password enters the map.
		param.put("sPassword", ApiUtil.passWdEncode(passWd));
		// The log line prints a fixed placeholder, not the password.
		DevUtil.v("LoginDebug", "passwd====<hidden>");

		postAsy(new TypeReference<ResultData<UserInfo>>() {
		}, hostUrl, str, param, callback);
	}

	public void userLoginByIdentifyCode(String mobileNo, String captcha, String referrerMobile, PaJsonResponseCallback<ResultData<UserInfo>> callback) {
		String str = String.format("member/2.0/user/qlogin");
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("sMobile", mobileNo);
		param.put("sCaptcha", captcha);
		// referrerMobile must not be null: isEmpty is called on it directly. An empty one is
		// simply left out.
		if (!referrerMobile.isEmpty()) {
			param.put("sReferrerMobile", referrerMobile);
		}
		// iReferCode comes from DataRegisterManager, so it is always sent.
		param.put("iReferCode", String.valueOf(DataRegisterManager.getInstance().getReferCode()));
		postAsy(new TypeReference<ResultData<UserInfo>>() {
		}, hostUrl, str, param, callback);
	}

	public void userLoginByIdentifyCodeForYYKF(String mobileNo, String captcha, String referCode, PaJsonResponseCallback<ResultData<UserInfo>> callback) {
		String str = String.format("member/2.0/user/qlogin");
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("sMobile", mobileNo);
		param.put("sCaptcha", captcha);
		// Same endpoint, but iReferCode comes from the argument and no referrer mobile is sent.
		param.put("iReferCode", referCode);
		postAsy(new TypeReference<ResultData<UserInfo>>() {
		}, hostUrl, str, param, callback);
	}

	public void userLogout(String token, int userid, PaJsonResponseCallback<BaseBean> callback) {
		String str = String.format("hf/1.0/member/user/user/logout");
		HashMap<String, String> param = new HashMap<String, String>();
		// POSTs the token and user id to the logout path.
		param.put("sToken", token);
		param.put("iUserID", String.valueOf(userid));
		postAsy(BaseBean.class, hostUrl, str, param, callback);

	}

    public void userModifyPasswd(int uid, String code, String new_pwd,
								 String token, PaJsonResponseCallback<BaseBean> callback) {
        String actionUrl = String.format("member/2.0/user/pwd/change");
		HashMap<String, String> mapParams = new HashMap<String, String>();
		mapParams.put("sToken", token);
		mapParams.put("iUserID", String.valueOf(uid));
		// The new password is encoded; the captcha is sent as given.
		mapParams.put("sNewPassword", ApiUtil.passWdEncode(new_pwd));
		mapParams.put("sCaptcha", code);
		this.postAsy(BaseBean.class, hostUrl, actionUrl, mapParams, callback);
	}

    //忘记密码
    public void userFindPasswd(String mobile, String code, String new_pwd,
                               PaJsonResponseCallback<BaseBean> callback) {
        String actionUrl = String.format("member/2.0/user/pwd/reset");
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("sCaptcha", code);
        mapParams.put("sMobile", mobile);
        // The reset sends mobile and captcha with the encoded new password, without a token.
        mapParams.put("sNewPassword", ApiUtil.passWdEncode(new_pwd));

        this.postAsy(BaseBean.class, hostUrl, actionUrl, mapParams, callback);
    }

	public void userGetcaptcha(String mobile, int iType, PaJsonResponseCallback<AuthCode> callback) {
		String actionUrl = String.format("hf/1.0/member/user/user/getcaptcha");
        HashMap<String, String> mapParams = new HashMap<>();
		mapParams.put("sMobile", mobile); //手机号
		// The type value tells the endpoint which captcha to send.
		mapParams.put("iType", String.valueOf(iType)); //类型
		this.postAsy(AuthCode.class, hostUrl, actionUrl, mapParams, callback);
	}
	public void userSetHeadimg(int uid, String token, String imgKey, String sExt, PaJsonResponseCallback<HeadImg> callback) {
		String actionUrl = String.format("hf/1.0/member/user/user/setheadimg");
        HashMap<String, String> mapParams = new HashMap<>();
		mapParams.put("iUserID", String.valueOf(uid));
		mapParams.put("sToken", token);
		// The image key and its extension go out as sImgkey and sExt.
		mapParams.put("sImgkey", imgKey);
		mapParams.put("sExt", sExt);
		this.postAsy(HeadImg.class, hostUrl, actionUrl, mapParams, callback);
	}
	
	public void userSetNickname(String uid, String uctoken, String nick_name, PaJsonResponseCallback<BaseBean> callback) {
        String actionUrl = String.format("user/user/setnickname.html");
        HashMap<String, String> mapParams = new HashMap<>();
		mapParams.put("iUserID", uid);
		mapParams.put("sToken", uctoken);
		// The nickname is sent as given under sNickname.
		mapParams.put("sNickname", nick_name);
		this.postAsy(BaseBean.class, hostUrl, actionUrl, mapParams, callback);
	}

	public void userFavoriteAdd(int iuserID, int iType,
								String todetail_newhouse_pager_id, String sToken,
								PaJsonResponseCallback<BaseBean> callback) {
		String actionUrl = null;
		HashMap<String, String> mapParams = new HashMap<String, String>();
		mapParams.put("iUserID", String.valueOf(iuserID)); //用户id
		// iType picks path and id key: 2 posts aIDs to user/favorite/add.html, 6 posts sIDs to
		// member/2.0/collect/add, 4 posts aIDs to that collect path.
		if (iType == 2) {
			 actionUrl = String.format("user/favorite/add.html");
			mapParams.put("aIDs", todetail_newhouse_pager_id);
		} else if (iType == 6) {
			 actionUrl = String.format("member/2.0/collect/add");
			mapParams.put("sIDs", todetail_newhouse_pager_id);
		} else if (iType == 4) {
            actionUrl = String.format("member/2.0/collect/add");
            mapParams.put("aIDs", todetail_newhouse_pager_id);
		}
		mapParams.put("iType", String.valueOf(iType));
		DevUtil.v("data_ID", ""+todetail_newhouse_pager_id);
		mapParams.put("sToken", sToken);
		this.postAsy(BaseBean.class, hostUrl, actionUrl, mapParams, callback);
	}
//遍历取消收藏
	public void cancelMoreCollect(int iUserID, int iType,
									   String ids, String sToken, PaJsonResponseCallback<BaseBean> callback) {
        HashMap<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("iUserID", String.valueOf(iUserID));//用户id
        String action = String.format("hf/favorite/do.html");
        // Starts from hf/favorite/do.html and switches to member/2.0/collect/cancel for types 6
        // and 4, which also get aIDs; every type carries iOpt 0 and the ids under iHousingID.
        if (iType == 6 || iType == 4) {
            action = "member/2.0/collect/cancel";
            mapParams.put("aIDs", ids);
        }
        mapParams.put("iType", String.valueOf(iType));
		mapParams.put("iOpt", String.valueOf(0)); //添加还是取消，0取消 1添加
		mapParams.put("sToken", sToken); //令牌
		mapParams.put("iHousingID", String.valueOf(ids)); //房源ID
		this.postAsy(BaseBean.class, hostUrl, action, mapParams, callback);
	}
	
    public BaseEntity userFavoriteAdd(int iUserID, int iType, int iHousingID, String sToken, int iOpt) {
        HashMap<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("iUserID", String.valueOf(iUserID)); //用户id
        String action = String.format("hf/favorite/do.html");
        // iOpt 1 adds and 0 cancels. Types 6 and 4 go to collect/add or collect/cancel with aIDs;
        // any other pair stays on hf/favorite/do.html. For example type 4, iOpt 0, id 77 posts
        // aIDs=77 to the cancel path.
        if (iType == 6 && iOpt == 1) { //添加
            action = String.format("member/2.0/collect/add");
            mapParams.put("aIDs", String.valueOf(iHousingID));
        } else if (iType == 6 && iOpt == 0) { //取消
            action = "member/2.0/collect/cancel";
            mapParams.put("aIDs", String.valueOf(iHousingID));
        } else if (iType == 4 && iOpt == 1) {
            action = String.format("member/2.0/collect/add");
            mapParams.put("aIDs", String.valueOf(iHousingID));
        } else if (iType == 4 && iOpt == 0) {
            action = "member/2.0/collect/cancel";
            mapParams.put("aIDs", String.valueOf(iHousingID));
        }
		mapParams.put("iType", String.valueOf(iType));
		mapParams.put("iOpt", String.valueOf(iOpt)); //添加还是取消，0取消 1添加
		mapParams.put("sToken", sToken); //令牌
		mapParams.put("iHousingID", String.valueOf(iHousingID)); //房源ID
		mapParams.put("iType", String.valueOf(iType));
		return this.postSyn(BaseEntity.class, hostUrl, action, mapParams);
	}

//	收藏列表请求方法
    public CollectNewHouseListEntity userFavoriteListXF(int iUserID, int iFavorID,
                                                        int iRows, String sToken) {
        String action = String.format("user/favorite/list.html");
        HashMap<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("iUserID", String.valueOf(iUserID));//用户id
        // The type is fixed at 2 and iFavorID carries the last id already shown, so paging
        // continues from it.
        mapParams.put("iType", String.valueOf(2));//房源类型
        mapParams.put("iFavorID", String.valueOf(iFavorID));//最后一个id
        DevUtil.v("UserCollect", "iFavorID="+iFavorID);

        mapParams.put("iRows", String.valueOf(iRows));//数量
        mapParams.put("sToken", sToken);//令牌
        return this.postSyn(CollectNewHouseListEntity.class, hostUrl, action, mapParams);

    }
//租房收藏列表
public CollectRentHouseListEntity userFavoriteListZF(int iUserID, int iType, int iFavorID,
													 int iRows, String sToken) {
	String action = String.format("member/2.0/collect/list");
	HashMap<String, String> mapParams = new HashMap<String, String>();
	mapParams.put("iUserID", String.valueOf(iUserID));//用户id
	DevUtil.v("UserCollect", "iFavorID="+iFavorID);
	// Same last-id paging as the new-house list, with the type taken from the caller.
	mapParams.put("iFavorID", String.valueOf(iFavorID));//最后一个id
	DevUtil.v("data_ID", ""+iFavorID);
	mapParams.put("iRows", String.valueOf(iRows));//数量
	mapParams.put("sToken", sToken);//令牌
	mapParams.put("iType", String.valueOf(iType));//房源类型
	return this.postSyn(CollectRentHouseListEntity.class, hostUrl, action, mapParams);
}

//    取消收藏方法
    public BaseEntity userFavoriteCancel(int iUserID, int iType,
                                         String ids, String sToken) {
        String action = null;
        HashMap<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("iUserID", String.valueOf(iUserID));//用户id
        // Same mapping as userFavoriteAdd: 2 uses aIDs on user/favorite/cancel.html, 6 uses sIDs
        // and 4 uses aIDs on member/2.0/collect/cancel.
        if (iType == 2) {
             action = String.format("user/favorite/cancel.html");
            mapParams.put("aIDs", ids);

        } else if (iType == 6) {
            action = String.format("member/2.0/collect/cancel");
            mapParams.put("sIDs", ids);
        }
        else if(iType == 4){
            action = String.format("member/2.0/collect/cancel");
            mapParams.put("aIDs", ids);
        }
        DevUtil.v("data_ID", ""+ids);
        mapParams.put("iType", String.valueOf(iType));
        mapParams.put("sToken", sToken);

        return this.postSyn(BaseEntity.class, hostUrl, action, mapParams);
    }

	/**
	 *
	 * @param iUserID 用户id
	 * @param iHousingID 房源id
	 * @param iType 收藏类型
	 */
	public  BaseEntity userFavoriteOneCancel(int iUserID,int iHousingID,int iType,int subType, String sToken){

		// Synchronous form of cancelFollow with the same five keys, returned as a BaseEntity.
		HashMap<String, String> mapParams = new HashMap<String, String>();
		mapParams.put("iUserID", String.valueOf(iUserID));// 用户id
		mapParams.put("houseId", String.valueOf(iHousingID));
		mapParams.put("type", String.valueOf(iType));
		mapParams.put("subType", String.valueOf(subType));
		mapParams.put("sToken", sToken);// 令牌

		return this.getSyn(BaseEntity.class, hostUrl, "/hf/2.0/member/follow/cancel", mapParams);
	}

	public void userFavoriteClear(int iUserId, int iType, String sToken, PaJsonResponseCallback<BaseBean> callback){
		String actionUrl = String.format("hf/2.0/member/follow/clear");
		HashMap<String, String> mapParams = new HashMap<>();
		// Clears every followed item of one type for the user by GET.
		mapParams.put("iUserID", String.valueOf(iUserId));
		mapParams.put("type", String.valueOf(iType));
		mapParams.put("sToken", sToken);
		mapParams.put("iUserID", String.valueOf(iUserId));

		this.getAsy(BaseBean.class, hostUrl, actionUrl, mapParams, callback);
	}
	
	public int userFavoriteCount(int iUserID, int iType, String sToken) {
		String action = null;
		HashMap<String, String> mapParams = new HashMap<String, String>();
		mapParams.put("iUserID", String.valueOf(iUserID));//用户id

        // Types 2 and 0 use user/favorite/count.html and send iType; 6 and 4 use
        // member/2.0/collect/count without iType.
        if (iType == 2 || iType == 0) {
			action = String.format("user/favorite/count.html");
			mapParams.put("iType", String.valueOf(iType));

		} else if (iType == 6) {
			action = String.format("member/2.0/collect/count");

		}else if(iType == 4){
            action = String.format("member/2.0/collect/count");

        }

		mapParams.put("sToken", sToken);
		CollectNumEntity collectNumEntity = this.postSyn(
                CollectNumEntity.class,hostUrl, action,
				mapParams);
		// Returns getiTotal from the response data, or 0 when the response or its data is null, so
		// a failed call and an empty list both read as 0.
		if (collectNumEntity != null && collectNumEntity.getData() != null) {
			return collectNumEntity.getData().getiTotal();
		} else {
			return 0;
		}
	}


	//判断单个房源是否收藏
		public CollectIsCollectedEntity userFavoriteCheck(int iUserID, int iType,
	                                                      int iHousingID, String sToken) {
			String action = null;
			// Types 6 and 4 use hf/1.0/member/collect/check; every other type uses
			// user/favorite/check.html.
			if (iType == 6 || iType == 4) {
				action = "hf/1.0/member/collect/check";
			}else {
				action = "user/favorite/check.html";
			}
			HashMap<String, String> mapParams = new HashMap<String, String>();
			mapParams.put("iHousingID", String.valueOf(iHousingID)); //房源ID
			mapParams.put("iType", String.valueOf(iType));
			mapParams.put("iUserID", String.valueOf(iUserID));//用户id
			// String.valueOf turns a null token into the text null.
			mapParams.put("sToken", String.valueOf(sToken));
			DevUtil.v("data_ID", ""+iHousingID);
			return this.postSyn(
                    CollectIsCollectedEntity.class,hostUrl, action,
					mapParams);
		}

	public HouseManageListEntity houseManageList(String token, String uid,
												 int iPage, int iRows) { //用户中心-房产列表
		HashMap<String, String> mapParams = new HashMap<String, String>();
		mapParams.put("iUserID", uid);
		mapParams.put("sToken", token);
		// iPage and iRows are omitted when 0.
		if(iPage != 0){
			mapParams.put("iPage", String.valueOf(iPage));
		}
		if(iRows != 0){
			mapParams.put("iRows", String.valueOf(iRows));
		}
		return this.postSyn(HouseManageListEntity.class ,hostUrl, "user/renting/published/list.html", mapParams);
	}

	public void rent(String token, String uid, int iHousingID, PaJsonResponseCallback<BaseBean> callback) {
		HashMap<String, String> mapParams = new HashMap<String, String>();
		mapParams.put("iUserID", uid);
		mapParams.put("sToken", token);
		// Marks the listing as rented; the house id goes out as iHousingID.
		mapParams.put("iHousingID", String.valueOf(iHousingID));
		this.postAsy(BaseBean.class, hostUrl, "user/renting/published/rented.html", mapParams, callback);

	}

	public void refresh(String token, String uid, int iHousingID, PaJsonResponseCallback<HouseZfDetailBean> callback) {
		HashMap<String, String> mapParams = new HashMap<String, String>();
		mapParams.put("iUserID", uid);
		mapParams.put("sToken", token);
		mapParams.put("iHousingID", String.valueOf(iHousingID));
		// Same keys as rent; the answer comes back as HouseZfDetailBean.
		this.postAsy(HouseZfDetailBean.class, hostUrl, "user/renting/published/refresh.html", mapParams, callback);
	}

	public AuthCodeEntity checkMobileAndSms(String mobile){
		String actionUrl = String.format("hf/1.0/member/user/user/checkmobileandsms");
		HashMap<String, String> mapParams = new HashMap<String, String>();
		mapParams.put("sMobile", mobile); //手机号
		// Blocks for an AuthCodeEntity built from the mobile alone.
		return this.postSyn(AuthCodeEntity.class, hostUrl, actionUrl, mapParams);
	}

	public void appDeviceRegist(int iUserID, final String baiduUserID, PaJsonResponseCallback<BaseBean> callback) {
		// The path prefix is the name of PUSH_STATUS.HAO_FANG.
		String actionUrl = String.format(PUSH_STATUS.HAO_FANG.getName() + "/device/regist.html");
		HashMap<String, String> mapParams = new HashMap<String, String>();
		mapParams.put("iUserID", String.valueOf(iUserID)); // 用户id
		// sBaiduUserID is added only when non-empty.
		if (!TextUtils.isEmpty(baiduUserID)) {
			mapParams.put("sBaiduUserID", baiduUserID);
		}
		this.getAsy(BaseBean.class, hostUrl, actionUrl, mapParams, callback);
	}
	/**
	 * 推送所有消息接口
	 * @param iAction
	 * 行为(0=关闭，1=打开)
	 * @param iUserID
	 * 非必填
	 * @param sBaiduUserID
	 *            用户ID(百度推送)
	 */
	public void pushSwithAll(int iAction, int iUserID, String sBaiduUserID,  PUSH_STATUS host, PaJsonResponseCallback<BaseBean> callback) {
		String actionUrl = String.format("hf/1.0/common/msgPushSwitch");
		HashMap<String, String> mapParams = new HashMap<String, String>();
		mapParams.put("iAction", String.valueOf(iAction));
		// iUserID only when positive; sBaiduUserID is always put, even when null.
		if(iUserID > 0){
			mapParams.put("iUserID", String.valueOf(iUserID));
		}
		mapParams.put("sBaiduUserID", sBaiduUserID);
		this.getAsy(BaseBean.class, hostUrl, actionUrl, mapParams, callback);
	}

	/**
	 *
	 * @param iAction
	 * 行为(0=关闭，1=打开)
	 * @param iType
	 * 开关类型
	 * @param sBaiduUserID
	 *            用户ID(百度推送)，为空时不传
	 */
	public void pushSwitch(int iAction, int iType, int iUserId, String sBaiduUserID, PUSH_STATUS host,PaJsonResponseCallback<BaseStatusBean> callback) {
		String actionUrl = String.format("hf/1.0/common/msgPushSwitch");
		HashMap<String, String> mapParams = new HashMap<String, String>();
		mapParams.put("iAction", String.valueOf(iAction));
		mapParams.put("iType", String.valueOf(iType));
		// Here the user id is always sent and sBaiduUserID only when non-empty, the reverse of
		// pushSwithAll.
		mapParams.put("iUserID", String.valueOf(iUserId));
		if (!TextUtils.isEmpty(sBaiduUserID)) {
			mapParams.put("sBaiduUserID", sBaiduUserID);
		}
		this.getAsy(BaseStatusBean.class, hostUrl, actionUrl, mapParams, callback);
	}

	public OneBillBindEntity oneBillBind(String mobile,String code, String uid, String accessTicket
	,int type,String sCustomData,String sign){
		String actionUrl = String.format("hf/1.0/member/yzt/bundle");
		HashMap<String, String> mapParams = new HashMap<String, String>();
		mapParams.put("sMobile", mobile);
		mapParams.put("sCaptcha", code);
		mapParams.put("sOutUserID", uid);
		mapParams.put("sOutMobile", accessTicket);
		mapParams.put("iType", String.valueOf(type));
		mapParams.put("sCustomData", sCustomData);
		mapParams.put("sign", sign);
		// Blocks for the bind result, sending all seven values as given.
		return this.postSyn(OneBillBindEntity.class, hostUrl, actionUrl, mapParams);
	}

	public String getYztLoginURL() {
		return hostUrl + "hf/1.0/member/yzt/login";
	}



	//用户状态（SSO单点登录方式）
	public OneBillLoginStateEntity  createYztLoginStatus(String sdkVersion,String signSHA1,
														 String timestamp,String ssoTicket
																	 ,String memberId) {
		String actionUrl = String.format("user/belvorix/loginstatus/createYztLoginStatus.html");
		HashMap<String, String> mapParams = new HashMap<String, String>();
		mapParams.put("sdkVersion", sdkVersion);
		mapParams.put("signSHA1", signSHA1);
		mapParams.put("timestamp", timestamp);
		mapParams.put("ssoTicket",ssoTicket);
		mapParams.put("memberId",memberId);
		// Blocks for the login status built from the SSO values.
		return this.postSyn(OneBillLoginStateEntity.class, hostUrl, actionUrl, mapParams);
	}

	//用户状态（非SSO单点登录方式）
	public UnOneBillLoginStateEntity  createLoginStatus(String sdkVersion,
														 String memberId) {
		String actionUrl = String.format("member/2.0/belvorix/login");
		HashMap<String, String> mapParams = new HashMap<String, String>();
		mapParams.put("sdkVersion", sdkVersion);
		mapParams.put("memberId",memberId);
		// Sends only the version and member id and blocks for the result.
		return this.postSyn(UnOneBillLoginStateEntity.class, hostUrl, actionUrl, mapParams);
	}

	//注销
	public void logoutStatus(String sdkVersion,String accessTicket, final PaJsonResponseCallback<BaseBean> callback){
		String actionUrl = String.format("user/belvorix/loginstatus/LogoutStatus.html");
		HashMap<String, String> mapParams = new HashMap<String, String>();
		mapParams.put("sdkVersion", sdkVersion);
		mapParams.put("accessTicket", accessTicket);
		// POSTs the version and ticket; the result is a plain BaseBean.
		this.postAsy(BaseBean.class, hostUrl, actionUrl, mapParams, callback);
	}

	//刷新返回
	public void refreshLogoutStatus(String sdkVersion,String accessTicket, PaJsonResponseCallback<OneBillRefreshData> callback) {
		String actionUrl = String.format("user/belvorix/loginstatus/refreshLogoutStatus.html");
		HashMap<String, String> mapParams = new HashMap<String, String>();
		mapParams.put("sdkVersion", sdkVersion);
		mapParams.put("accessTicket", accessTicket);
		// Same two keys, with the answer parsed into OneBillRefreshData.
		this.postAsy(OneBillRefreshData.class, hostUrl, actionUrl, mapParams, callback);
	}

	/**
	 * 我的钱包
	 *
	 * @param token
	 * @param uid
	 */
	public BankInfoEntity getBankInfo(String token, String uid) {
		String actionUrl = String.format("member/2.0/account/get");
		HashMap<String, String> mapParams = new HashMap<String, String>();
		mapParams.put("iUserID", uid);
		mapParams.put("sToken", token);
		// Blocking GET for the wallet data, used by getCardsInfo below.
		return this.getSyn(BankInfoEntity.class, hostUrl, actionUrl, mapParams);
	}

	/**
	 * 删除绑定的银行卡
	 * @param uid
	 * @param token
	 * @param bandId
	 * @param callback
	 */
	public void deleteBindBankCard(int uid, String token, int bandId, PaJsonResponseCallback<BaseBean> callback) {
		String actionUrl = String.format("/member/2.0/bankcard/deleteunbind");
		HashMap<String, String> mapParams = new HashMap<>();
		mapParams.put("iUserID",String.valueOf(uid));
		mapParams.put("sToken",token);
		// The card id goes out as iCardID with the user pair.
		mapParams.put("iCardID",String.valueOf(bandId));
		this.postAsy(BaseBean.class, hostUrl, actionUrl, mapParams,callback);
	}

	/**
	 * 提现
	 * @param token
	 * @param userId
	 * @param iAmount
	 * @param iCardID
	 * @param sPayPassword
	 * @param callback
	 */

	public void takeWidthDraw(String token, int userId, String iAmount, int iCardID, String sPayPassword, PaJsonResponseCallback<BindBankCardData> callback) {
		String actionUrl = String.format("hf/1.0/member/account/withdraw");
		HashMap<String, String> mapParams = new HashMap<>();
		mapParams.put("iUserID",String.valueOf(userId));
		mapParams.put("sToken",token);
		// The amount is already text, and String.valueOf returns it unchanged apart from null.
		mapParams.put("iAmount",String.valueOf(iAmount));
		mapParams.put("iCardID",String.valueOf(iCardID));
		// The pay password goes through HFPassEncodeUtil.passWdEncode, not ApiUtil.passWdEncode.
		mapParams.put("sPayPassword",HFPassEncodeUtil.passWdEncode(sPayPassword));
		this.postAsy(BindBankCardData.class, hostUrl, actionUrl, mapParams,callback);
	}

	/**
	 * 首页消息中心
	 * @param community_msg_page 页码
	 * @param callback
	 */

	public void getMessage(int community_msg_page, int community_msg_row,int iUserID , PaJsonResponseCallback<MessageCenterEntity.MessageData> callback) {
		String actionUrl = String.format("app/message/newlist.html");
		HashMap<String, String> mapParams = new HashMap<>();
		mapParams.put("community_msg_page", String.valueOf(community_msg_page)); // 页码
		// iAppid is fixed at 1.
		mapParams.put("iAppid",1 + "");
		// A user id of -1 is sent as 0; any other value passes through.
		mapParams.put("iUserID",String.valueOf(iUserID == -1 ? 0 : iUserID));  //  用户id
		// community_msg_row is sent only when positive.
		if (community_msg_row > 0) {
			mapParams.put("community_msg_row", String.valueOf(community_msg_row));
		}
		getAsy(MessageCenterEntity.MessageData.class,hostUrl,actionUrl, mapParams,callback);
	}


	/**
	 * 二级消息中心
	 * @param msg_page 页码
	 * @param callback
	 */

	public void getCategoryMessage(int msg_page, int msg_row,int type_id,int community_id , int iUserID, PaJsonResponseCallback<MessageListEntity.CategoryData> callback) {
		String actionUrl = String.format("app/message/newsinfo.html");
		HashMap<String, String> mapParams = new HashMap<>();
		// Reassigns the local iUserID so -1 becomes 0 before it is sent.
		if (iUserID == -1) {
			iUserID = 0;
		}
		mapParams.put("msg_page", String.valueOf(msg_page)); // 页码
		// type_id, community_id and msg_row are each sent only when positive.
		if (type_id > 0) {
			mapParams.put("type_id", String.valueOf(type_id));
		}
		if (community_id > 0) {
			mapParams.put("community_id", String.valueOf(community_id));
		}
		if (msg_row > 0) {
			mapParams.put("msg_row", String.valueOf(msg_row));  // 获取条目数
		}

		mapParams.put("iUserID", String.valueOf(iUserID)); // 用户ID
		getAsy(MessageListEntity.CategoryData.class,hostUrl,actionUrl, mapParams,callback);
	}


	/**
	 * 全部信息设置为已读
	 *
	 * @param type_id
	 * @param iUserID
	 * @param community_id
	 * @param callback
	 */
	public void setMsgReadedByBatch(int type_id, int iUserID, int community_id, PaJsonResponseCallback<BaseBean> callback) {
		String actionUrl = String.format("app/message/batchread.html");
		HashMap<String, String> mapParams = new HashMap<>();
		mapParams.put("community_id", String.valueOf(community_id)); // 小区ID
		mapParams.put("type_id", String.valueOf(type_id)); // 消息分类id
		mapParams.put("iAppID",1 + "");  //  固定值1
		// Same -1-to-0 rule; type and community ids are always sent.
		mapParams.put("iUserID", String.valueOf(iUserID == -1 ? 0 : iUserID));
		getAsy(BaseBean.class,hostUrl,actionUrl, mapParams,callback);
	}

	/**
	 * 消息删除
	 */
	public void deleteMsg(int msg_id,int iUserID, PaJsonResponseCallback<HouseMsgdeleteBean> callback) {
		String actionUrl = String.format("app/message/deletenews.html");
		HashMap<String, String> mapParams = new HashMap<>();
		mapParams.put("iAppID", 1 + "");
		mapParams.put("msg_id", String.valueOf(msg_id));
		// The app id is fixed at 1 and -1 as user becomes 0.
		mapParams.put("iUserID", String.valueOf(iUserID == -1 ? 0 : iUserID));
		this.getAsy(HouseMsgdeleteBean.class, hostUrl, actionUrl, mapParams, callback);
	}

	/**
	 * 「个人消息」统计数字
	 * @param iUserID
	 * @param token
	 */
	public void getIndividualMsgNum(int iUserID, String token, PaJsonResponseCallback<HouseMsgNumBean> callback) {
		String actionUrl = String.format("member/2.0/message/newtotal/count");
		HashMap<String, String> mapParams = new HashMap<>();
		// Same -1-to-0 rule as the message calls, plus the token.
		mapParams.put("iUserID", String.valueOf(iUserID == -1 ? 0 : iUserID));
		mapParams.put("sToken", token);
		mapParams.put("iAppID",1+"");
		this.getAsy(HouseMsgNumBean.class, hostUrl, actionUrl, mapParams, callback);
	}

    /**
     * 同步请求签到信息
     * @param uid
     * @param token
     */
    public SigninEntity getSigninData(String token,int uid) {
        final String urlPath = String.format("hf/1.0/member/user/signAndCredit");

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("sToken", token);
        params.put("iUserID", String.valueOf(uid));

        // Blocks for the sign-in data of the user.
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

        // Same user pair, delivered through the callback.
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
        // Mobile and type only; no user is needed to request the code.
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
        // The captcha checks the current mobile for the logged-in user.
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
        // The access token travels with the new mobile and its captcha.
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
        // String.valueOf on the String uid only changes null, into the text null; the password is
        // encoded.
        params.put("iUserID", String.valueOf(uid));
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
        // The identity number and sign are sent as given.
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
        // %s%s simply concatenates, so each image value v is sent as v followed by ,jpg; a front
        // value abc becomes abc,jpg. A null value leaves that field out.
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
        // The password is encoded before it goes in the map.
        params.put("sPassword", ApiUtil.passWdEncode(pwd));
        params.put("sToken", token);
        params.put("iUserID", uId);

        postAsy(AuthenticationBean.class, hostUrl, urlPath, params, responseCallback);
    }

    /**
     * 同步获取身份认证结果
     * @param uid
     * @param sToken
     * @return
     */
    public AuthenticationResultEntity getAnthenticationResult(String uid,String sToken){
        final String urlPath = String.format("member/3.0/user/authentication/get");

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("sToken", sToken);
        params.put("iUserID", uid);

        // Blocks for the authentication result of the user.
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
        // Same ,jpg suffix and null rule as upLoadAuthMsg, without identity or name.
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

        // POSTs the user pair for the sub-account list.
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
        // Only the WeChat code is sent.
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
        // iReferCode comes from DataRegisterManager, as in userLoginByIdentifyCode.
        map.put("iReferCode", String.valueOf(DataRegisterManager.getInstance().getReferCode()));

        postAsy(WechatEntity.WechatInfo.class, hostUrl, urlPath, map, responseCallback);
    }

    public void bindWechatAccount(String code,String token,String uid,final PaJsonResponseCallback<WechatEntity.WechatInfo> responseCallback) {
        final String urlPath = String.format("member/2.0/weixin/bind");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("sWechatCode", code);
        map.put("sToken", token);
        // The code is bound to the logged-in user.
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
        // Sends the mobile with the user pair to the unbind path.
        postAsy(ContactServiceBean.class, hostUrl, urlPath, params, pCallback);
    }

    /**
     * 获取子账号绑定 H5 URL
     */
    public String getContactOneBillH5URL(int iUserId, String token) {
        final String urlPath = String.format("member/2.0/yzt/bindurl/make");
        HashMap<String, String> signMap = new HashMap<String, String>();
        signMap.put("iUserID", String.valueOf(iUserId));
        signMap.put("sToken", String.valueOf(token));

        // Signs the user id and token with ApiUtil.getSignatureUrl using mApikey and mPrivateKey
        // from ApiInit.
        String urlReturn = ApiUtil.getSignatureUrl(signMap, hostUrl, urlPath, mApikey, mPrivateKey);
        // Both values are then appended again as &-separated pairs; a null token appears as the
        // text null.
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
    public void entrust(String name, long mobile, int iUserID, String community, String token, final PaJsonResponseCallback<BaseBean> responseCallback) {
        final String urlPath = String.format("hf/1.0/common/feedback");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("sName", name);
        // The mobile number arrives as a long and is sent as its decimal text.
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
        // The v3 endpoints take token and per_page rather than sToken and page_size.
        params.put("token", token);
        params.put("page", String.valueOf(page));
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
        // search_type is always 2; every numeric filter below is sent only when positive and text
        // filters only when non-empty.
        params.put("search_type", "2");
        params.put("city_id", String.valueOf(cityId));
        params.put("page", String.valueOf(page));
        params.put("per_page", String.valueOf(pageSize));
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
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
        if (orderType > 0) {
            params.put("order_type", String.valueOf(orderType));
        }

        if (!TextUtils.isEmpty(lat)) {
            params.put("lat", String.valueOf(lat));
        }
        if (!TextUtils.isEmpty(lng)) {
            // A non-empty lng alone adds a fixed radius of 1500, whether or not lat was sent.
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
        getAsy(new TypeReference<ZfHouseListBaseData<NewHouseZfBean>>() {
        }, hostUrl, urlPath, params, pCallback);
    }

    public void zfList(int iCityID, int iPageInx, int iPagesize, Map<String, String> moreParams,
                       PaJsonResponseCallback<ZfHouseListBaseData<NewHouseZfBean>> pCallback) {
        final String urlPath = String.format("ananzu/v3/housing/getlist");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("search_type", "2");
        params.put("city_id", String.valueOf(iCityID));
        // Clamps page to 1 and per_page to 15, then merges moreParams over them.
        params.put("page", String.valueOf(iPageInx > 0 ? iPageInx : 1));
        params.put("per_page", String.valueOf(iPagesize > 0 ? iPagesize : 15));
        if (moreParams != null) {
            params.putAll(moreParams);
        }
        getAsy(new TypeReference<ZfHouseListBaseData<NewHouseZfBean>>() {}, hostUrl, urlPath, params, pCallback);
    }

    public void getAdsenseList(int iCityID, PaJsonResponseCallback<List<NewHouseZfBean>> pCallback) {
        final String urlPath = String.format("v3/adsense/list");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("city_id", String.valueOf(iCityID));
        // terminal 0 and direction 2 are fixed; the POST result is a plain List.
        params.put("terminal", String.valueOf(0));
        params.put("direction", String.valueOf(2));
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
        // show_type 2; cached with CACHE_ELSE_NETWORK and the 600000 lifetime argument.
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
        // Same request as the one-argument zfDetail, plus the token.
        params.put("token", token);
        params.put("show_type", "2");
        params.put("house_id", String.valueOf(iZufangID));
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

        // The recommendation is cached with the same mode and lifetime argument.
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
        // Only the token is sent.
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
        // The reporter, reported user and house are all sent as given.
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
        // The room id is a string here, but an int in sign below.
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
        // The room id is an int sent as its decimal text.
        params.put("room_id", String.valueOf(roomId));

        getAsy(BaseBean.class, hostUrl, urlPath, params, pCallback);
    }

    /**
     * 获取租房字典
     * @param cityId
     * @param callback
     */
    public void getRentHouseDict(int cityId, PaJsonResponseCallback<RentHouseDictEntity> callback) {
        final String urlPath = String.valueOf("v3/housing/getdictlist");
        HashMap<String, String> params = new HashMap<String, String>();
        // The dictionary is fetched per city.
        params.put("city_id", String.valueOf(cityId));
        getAsy(RentHouseDictEntity.class, hostUrl, urlPath, params, callback);
    }

    //
    // 租管发房改房
    //
    public void publishHouse(String token, EditHouseInfoDataEntity ed, PaJsonResponseCallback<PubHouseEntity> callback) {
        Class<PubHouseEntity> cls = PubHouseEntity.class;
        String urlPath = String.valueOf("v3/housing/releasehousethree");

        // Builds the body with getPublishHouseParams in create mode and POSTs it.
        HashMap<String, String> params = getPublishHouseParams(token, ed, false);

        postAsy(cls, hostUrl, urlPath, params, callback);
    }

    public void updateHouse(String token, EditHouseInfoDataEntity ed, PaJsonResponseCallback<PubHouseEntity> callback) {
        Class<PubHouseEntity> cls = PubHouseEntity.class;
        String urlPath = String.valueOf("v3/housing/edithousethree");

        HashMap<String, String> params = getPublishHouseParams(token, ed, true);
        // pic_optimization 1 is added only when editing.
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
        // contact_type is sent as given.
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
        // Paging is unclamped here and in getContractDatas.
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

    /**
     * 获取合同详情
     *
     * @param token
     * @param contractId
     * @param callback
     */
    public void getContractDetail(String token, int contractId, PaJsonResponseCallback<ContractDetailEntity.ContractDetailData> callback){
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        // The contract id goes out as its decimal text.
        params.put("contract_id", String.valueOf(contractId));
        getAsy(ContractDetailEntity.ContractDetailData.class, hostUrl, "v3/contract/contract/getdetail", params, callback);
    }

    //<editor-fold desc="租房-以租促售">

    /**
     * 会租到合同处理(租客端)
     *
     * @param token        用户登录令牌
     * @param contractId   会租到合同ID
     * @param operateType  操作类型
     * @param tPaCallback
     */
    public void handlerSignContract(String token,
                                    String contractId,
                                    int operateType,
                                    PaJsonResponseCallback<BaseBean> tPaCallback){

        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("contract_id", contractId);
        // The operation type goes out under oprate_type.
        params.put("oprate_type", String.valueOf(operateType));
        getAsy(BaseBean.class, hostUrl, "v3/contract/will/handle", params, tPaCallback);
    }

    /**
     * 会租到信息展示详情
     *
     * @param token
     * @param contractId
     * @param tPaCallback
     */
    public void showContractWill(String token, int contractId,
                                 PaJsonResponseCallback<ContractWillShowData> tPaCallback){
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        // Token and contract id only.
        params.put("contract_id", String.valueOf(contractId));
        getAsy(ContractWillShowData.class,
                hostUrl,
                "v3/contract/will/show",
                params,
                tPaCallback);
    }

    /**
     * 发起会租到请求（租客端）
     *
     * @param token
     * @param houseId
     * @param roomId
     * @param tPaCallback
     */
    public void launchContractWill(String token,
                                   int houseId,
                                   int roomId,
                                   PaJsonResponseCallback<ContractWillLaunchData> tPaCallback){
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("house_id", String.valueOf(houseId));
        // House and room ids are sent as their decimal text.
        params.put("room_id", String.valueOf(roomId));
        getAsy(ContractWillLaunchData.class,
                hostUrl,
                "v3/contract/will/launch",
                params,
                tPaCallback);
    }


    //报名
    public void enrollContractWill(String token,
                                   int houseId,
                                   int roomId,
                                   int price,
                                   int payType,
                                   long startTime,
                                   int month,
                                   PaJsonResponseCallback<BaseBean> tPaCallback){
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("house_id", String.valueOf(houseId));
        params.put("room_id", String.valueOf(roomId));
        params.put("price", String.valueOf(price));
        params.put("pay_type", String.valueOf(payType));
        // start_time is a long sent as its decimal text.
        params.put("start_time", String.valueOf(startTime));
        params.put("month", String.valueOf(month));

        postAsy(BaseBean.class,
                hostUrl,
                "v3/contract/will/entry",
                params,
                tPaCallback);
    }

    //合同操作
    public void handlerContract(String token, String contractId, int operateType, PaJsonResponseCallback<BaseBean> tPaCallback){
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("contract_id", contractId);
        // Same keys as handlerSignContract, on the contract path.
        params.put("oprate_type", String.valueOf(operateType));
        getAsy(BaseBean.class, hostUrl, "v3/contract/contract/handle", params, tPaCallback);
    }
    //</editor-fold>


    //<editor-fold desc="租房地图找房">

    /**
     * 地图找房-区域模式
     *
     * @param cityId      城市id
     * @param tPaCallback
     */
    public void getZfRegionList(int cityId, PaJsonResponseCallback<ZfRegionEntity.ZfEegionData> tPaCallback){
        String path = String.format("v3/mapsearch/getAreaHouseCount");

        HashMap<String, String> params = new HashMap<>();
        params.put("city_id", String.valueOf(cityId));
        // search_type 2 accompanies every rental map call.
        params.put("search_type", "2");
        getAsy(ZfRegionEntity.ZfEegionData.class, hostUrl, path, params, tPaCallback);
    }

    /**
     * 地图找房-板块模式
     *
     * @param cityId      城市id
     * @param lat         中心点纬度
     * @param lng         中心点经度
     * @param radius      半径
     * @param tPaCallback
     */
    public void getZfSectorList(int cityId, double lat, double lng, int radius, PaJsonResponseCallback<ZfRegionEntity.ZfEegionData> tPaCallback){
        String path = String.format("v3/mapsearch/getHouseGroupBlock");

        HashMap<String, String> params = new HashMap<>();
        params.put("city_id", String.valueOf(cityId));
        params.put("lat", String.valueOf(lat));
        params.put("lng", String.valueOf(lng));
        // The radius is sent as given, with no check.
        params.put("radius", String.valueOf(radius));
        params.put("search_type", "2");
        getAsy(ZfRegionEntity.ZfEegionData.class, hostUrl, path, params, tPaCallback);
    }

    /**
     * 地图找房-小区模式
     *
     * @param cityId      城市id
     * @param lat         中心点纬度
     * @param lng         中心点经度
     * @param radius      半径
     * @param tPaCallback
     */
    public void getZfCommunityList(int cityId, double lat, double lng, int radius, PaJsonResponseCallback<ZfXqEntity.ZfXqData> tPaCallback){
        String path = String.format("v3/mapsearch/getAroundLC");

        HashMap<String, String> params = new HashMap<>();
        params.put("city_id", String.valueOf(cityId));
        params.put("lat", String.valueOf(lat));
        params.put("lng", String.valueOf(lng));
        // Same centre and radius keys as the sector call.
        params.put("radius", String.valueOf(radius));
        params.put("search_type", "2");
        getAsy(ZfXqEntity.ZfXqData.class, hostUrl, path, params, tPaCallback);
    }

    /**
     * 地图找房-小区房源
     *
     * @param loupanId    楼盘id
     * @param page        页码
     * @param perPage     每页显示数量
     * @param tPaCallback
     */
    public void getZfLoupanList(int loupanId, int page, int perPage, PaJsonResponseCallback<ZfLoupanEntity.ZfLoupanData> tPaCallback){
        String path = String.format("v3/mapsearch/getHouseByLp");

        HashMap<String, String> params = new HashMap<>();
        params.put("loupan_id", String.valueOf(loupanId));
        params.put("page", String.valueOf(page));
        // Paging is unclamped; search_type 2 is added.
        params.put("per_page", String.valueOf(perPage));
        params.put("search_type", "2");
        getAsy(ZfLoupanEntity.ZfLoupanData.class, hostUrl, path, params, tPaCallback);
    }
    //</editor-fold>


    //地图找房获取区域列表(标签+过滤条件)
    public void getZfRegionList(int cityId, String maxRentAmount, String minRentAmount, String houseType, String channel, String lease, String levelState, PaJsonResponseCallback<ZfRegionEntity.ZfEegionData> tPaCallback){
        String path = String.format("v3/mapsearch/getAreaHouseCount");

        HashMap<String, String> params = new HashMap<>();
        params.put("city_id", String.valueOf(cityId));
        params.put("search_type", "2");
        // Each filter is dropped only when null; an empty string is still sent.
        if (maxRentAmount!=null){
            params.put("max_rent_amount", maxRentAmount);
        }
        if (minRentAmount!=null){
            params.put("min_rent_amount", minRentAmount);
        }
        if (houseType!=null){
            params.put("house_type", houseType);
        }
        if (channel!=null){
            params.put("channel", channel);
        }
        if (lease!=null){
            params.put("lease", lease);
        }
        if (levelState!=null){
            params.put("level_state", levelState);
        }

        getAsy(ZfRegionEntity.ZfEegionData.class, hostUrl, path, params, tPaCallback);
    }

    //地图找房获取(街道)板块列表
    public void getZfSectorList(int cityId, double lat, double lng, int radius, String maxRentAmount, String minRentAmount, String houseType, String channel, String lease, String levelState, PaJsonResponseCallback<ZfRegionEntity.ZfEegionData> tPaCallback){
        String path = String.format("v3/mapsearch/getHouseGroupBlock");

        HashMap<String, String> params = new HashMap<>();
        params.put("city_id", String.valueOf(cityId));
        params.put("lat", String.valueOf(lat));
        params.put("lng", String.valueOf(lng));
        params.put("radius", String.valueOf(radius));
        params.put("search_type", "2");
        // Same six null-only filters as the region overload.
        if (maxRentAmount!=null){
            params.put("max_rent_amount", maxRentAmount);
        }
        if (minRentAmount!=null){
            params.put("min_rent_amount", minRentAmount);
        }
        if (houseType!=null){
            params.put("house_type", houseType);
        }
        if (channel!=null){
            params.put("channel", channel);
        }
        if (lease!=null){
            params.put("lease", lease);
        }
        if (levelState!=null){
            params.put("level_state", levelState);
        }

        getAsy(ZfRegionEntity.ZfEegionData.class, hostUrl, path, params, tPaCallback);
    }

    //地图找房小区列表
    public void getZfCommunityList(int cityId, double lat, double lng, int radius, String maxRentAmount, String minRentAmount, String houseType, String channel, String lease, String levelState, PaJsonResponseCallback<ZfXqEntity.ZfXqData> tPaCallback){
        String path = String.format("v3/mapsearch/getAroundLC");

        HashMap<String, String> params = new HashMap<>();
        params.put("city_id", String.valueOf(cityId));
        params.put("lat", String.valueOf(lat));
        params.put("lng", String.valueOf(lng));
        params.put("radius", String.valueOf(radius));
        params.put("search_type", "2");
        // Same six filters on the community call.
        if (maxRentAmount!=null){
            params.put("max_rent_amount", maxRentAmount);
        }
        if (minRentAmount!=null){
            params.put("min_rent_amount", minRentAmount);
        }
        if (houseType!=null){
            params.put("house_type", houseType);
        }
        if (channel!=null){
            params.put("channel", channel);
        }
        if (lease!=null){
            params.put("lease", lease);
        }
        if (levelState!=null){
            params.put("level_state", levelState);
        }

        getAsy(ZfXqEntity.ZfXqData.class, hostUrl, path, params, tPaCallback);
    }

    //地图找房小区房源列表
    public void getZfLoupanList(int loupanId, int page, int perPage, String maxRentAmount, String minRentAmount, String houseType, String channel, String lease, String levelState, PaJsonResponseCallback<ZfLoupanEntity.ZfLoupanData> tPaCallback){
        String path = String.format("v3/mapsearch/getHouseByLp");

        HashMap<String, String> params = new HashMap<>();
        params.put("loupan_id", String.valueOf(loupanId));
        params.put("page", String.valueOf(page));
        params.put("per_page", String.valueOf(perPage));
        params.put("search_type", "2");
        // Same six filters on the per-building list.
        if (maxRentAmount!=null){
            params.put("max_rent_amount", maxRentAmount);
        }
        if (minRentAmount!=null){
            params.put("min_rent_amount", minRentAmount);
        }
        if (houseType!=null){
            params.put("house_type", houseType);
        }
        if (channel!=null){
            params.put("channel", channel);
        }
        if (lease!=null){
            params.put("lease", lease);
        }
        if (levelState!=null){
            params.put("level_state", levelState);
        }

        getAsy(ZfLoupanEntity.ZfLoupanData.class, hostUrl, path, params, tPaCallback);
    }

    //地图找房小区房源列表 所有标签进行过滤
    public void getZfLoupanList(int cityId, int loupanId, int page, int perPage, Map<String, String> searchParams, PaJsonResponseCallback<ZfLoupanEntity.ZfLoupanData> tPaCallback){
        String path = String.format("v3/mapsearch/getHouseByLp");
        // Starts from a copy of searchParams, so the caller's map is unchanged and a null one
        // throws; the fixed keys override any same-named entries.
        HashMap<String, String> params = new HashMap<String,String>(searchParams);
        params.put("loupan_id", String.valueOf(loupanId));
        params.put("page", String.valueOf(page));
        params.put("per_page", String.valueOf(perPage));
        params.put("search_type", "2");

        getAsy(ZfLoupanEntity.ZfLoupanData.class, hostUrl, path, params, tPaCallback);
    }

    //租房
    public void zfFilter(int cityId, PaJsonResponseCallback<ZfFilterEntity.ZfListFilterBean> tPaCallback){
        HashMap<String, String> pamas = new HashMap<>();
        pamas.put("city_id","" + cityId);
        // The rental filters use the default cache mode.
        getWithDefaultCacheMode(ZfFilterEntity.ZfListFilterBean.class, hostUrl,"v3/housing/common",pamas,tPaCallback);
    }

    public void deleteHouse(String token, String houseId, PaJsonResponseCallback<BaseBean> tPaCallback){

        HashMap<String, String> pamas = new HashMap<>();
        pamas.put("token",token);
        // The house id string passes through unchanged.
        pamas.put("house_id",houseId);
        postAsy(BaseBean.class,hostUrl,"v3/housing/deletehouse",pamas,tPaCallback);
    }

    public void getEditHouseInfo(String token, int houseId, PaJsonResponseCallback<EditHouseInfoDataEntity> tPaCallback){

        HashMap<String, String> pamas = new HashMap<>();
        pamas.put("token",token);
        // The house id goes out as its decimal text.
        pamas.put("house_id",String.valueOf(houseId));
        getAsy(EditHouseInfoDataEntity.class,hostUrl,"v3/housing/getedithouse",pamas,tPaCallback);
    }

    /**
     * Copies the bean field by field; text fields go in as the bean holds them, nulls included.
     * bean must not be null.
     */
    private HashMap<String, String> getPublishHouseParams(String token, EditHouseInfoDataEntity bean, boolean isEdit) {
        HashMap<String, String> pamas = new HashMap<>();
        pamas.put("token", token);

        pamas.put("title", bean.getTitle());

        pamas.put("indoor_cover_image", bean.getIndoor_cover_image());
        Log.d("--->", "报文里的bean.getIndoor_cover_image() " + bean.getIndoor_cover_image());
        pamas.put("loupan_id", String.valueOf(bean.getLoupan_id()));

        pamas.put("indoor_pics", bean.getIndoorPics());
        pamas.put("apartment_pics", bean.getApartmentPics());
        pamas.put("outdoor_pics", bean.getOutdoorPics());

        pamas.put("property_oc_detail", bean.getPropertyOcDetail());
        pamas.put("property_oc_barcode", bean.getPropertyOcBarcode());

        pamas.put("other_pics", bean.getOtherPics());

        pamas.put("louhao", bean.getLouhao());
        pamas.put("danyuan", bean.getDanyuan());
        pamas.put("room_no", bean.getRoomno());

        pamas.put("housing_floor", String.valueOf(bean.getHousing_floor()));
        pamas.put("total_floor", String.valueOf(bean.getTotal_floor()));

        pamas.put("toward", String.valueOf(bean.getToward()));
        pamas.put("hall_num", String.valueOf(bean.getHall_num()));
        pamas.put("room_num", String.valueOf(bean.getRoom_num()));
        pamas.put("toilet_num", String.valueOf(bean.getToilet_num()));
        pamas.put("toilet_num", String.valueOf(bean.getToilet_num()));

        // space and price are left out when zero.
        if (bean.getSpace() != 0) {
            pamas.put("space", String.valueOf(bean.getSpace()));
        }

        if (bean.getPrice() != 0) {
            pamas.put("price", String.valueOf(bean.getPrice()));
        }

        pamas.put("decoration", String.valueOf(bean.getDecoration()));

        pamas.put("equipment", bean.getEquipment());

        pamas.put("pay_type", String.valueOf(bean.getPay_type()));

        pamas.put("platform_source", String.valueOf(bean.getPlatform_source()));
        pamas.put("yy_channel", bean.getYy_channel());

        pamas.put("rental_type", String.valueOf(bean.getRental_type()));

        pamas.put("situations", bean.getSituations());

        pamas.put("requires", bean.getRequires());

        pamas.put("extend_prices", bean.getExtend_prices());
        pamas.put("extend_infos", bean.getExtend_infos());

        // referrer_phone is left out when zero.
        if (bean.getReferrer_phone() != 0) {
            pamas.put("referrer_phone", String.valueOf(bean.getReferrer_phone()));
        }

        pamas.put("rz_time", String.valueOf(bean.getRz_time()));

        pamas.put("description", bean.getDescription());
        pamas.put("platform_source", "5");

        // Edit mode only: identifies the house and lists pictures to delete.
        if (isEdit) {
            pamas.put("house_id", String.valueOf(bean.getHouse_id()));
            pamas.put("delete_pics", bean.getDeletePics());
        }

        return pamas;
    }

    public void getKwSearchData(int cityId,
                                String key,
                                PaJsonResponseCallback<ZFLoupanListEntity> tPaCallback){
        String path = String.format("v3/keywordsearch/suggest");

        HashMap<String, String> params = new HashMap<>();
        params.put("city_id", String.valueOf(cityId));
        // Same path as getSearchData, parsed into ZFLoupanListEntity.
        params.put("key", key);
        getAsy(ZFLoupanListEntity.class, hostUrl, path, params, tPaCallback);
    }


    public void getHotWordData(int cityId,
                               PaJsonResponseCallback<ZFLoupanListEntity> tPaCallback){
        String path = String.format("v3/keywordsearch/getTotKeyword");

        HashMap<String, String> params = new HashMap<>();
        // The hot words are fetched per city.
        params.put("city_id", String.valueOf(cityId));
        getAsy(ZFLoupanListEntity.class, hostUrl, path, params, tPaCallback);
    }

    public void getLoupanInfo(int xq_id,
                              PaJsonResponseCallback<ZFLoupanInfoEntity> tPaCallback){
        String path = String.format("v3/housing/getloupandictlist");

        HashMap<String, String> params = new HashMap<>();
        // The building id goes out as xq_id.
        params.put("xq_id",String.valueOf(xq_id));
        getAsy(ZFLoupanInfoEntity.class, hostUrl, path, params, tPaCallback);
    }

    public void getContractBills(String token,
                                 String contractId,
                                 int page,
                                 int pageSize,
                                 PaJsonResponseCallback<ContractBillBean> tPaCallback){
        HashMap<String, String> params = new HashMap<>();
        params.put("token",token);
        params.put("contract_id",contractId);
        params.put("page",String.valueOf(page));
        // Paging is unclamped.
        params.put("page_size",String.valueOf(pageSize));
        getAsy(ContractBillBean.class,
                hostUrl,
                "v3/contract/order/getlist",
                params,
                tPaCallback);
    }
    /**
     * 入住确认
     *
     * @param tPaCallback
     */
    public void ConfirmCheckIn(String token,
                               String contractId,
                               PaJsonResponseCallback<BaseBean> tPaCallback){
        HashMap<String, String> params = new HashMap<>();
        params.put("token",token);
        // Token and contract id only.
        params.put("contract_id",contractId);
        getAsy(BaseBean.class,
                hostUrl,
                "v3/contract/contract/checkin",
                params,
                tPaCallback);
    }

    public void getFuncationControl(PaJsonResponseCallback<ArrayList<FuncationControlBean>> tPaCallback){
        HashMap<String, String> pamas = new HashMap<>();
        // No parameters.
        getAsy(new TypeReference<ArrayList<FuncationControlBean>>() {},hostUrl,"hf/2.0/zf/common/getButton",pamas,tPaCallback);
    }

    public void getSearchData(int cityId,
                              String key,
                              PaJsonResponseCallback<ZuFangSearchResultData.ZuFangSearchResultBaen> tPaCallback){
        String path = String.format("v3/keywordsearch/suggest");

        HashMap<String, String> params = new HashMap<>();
        params.put("city_id", String.valueOf(cityId));
        params.put("key", key);
        // Same path as getKwSearchData, parsed differently.
        getAsy(ZuFangSearchResultData.ZuFangSearchResultBaen.class, hostUrl, path, params, tPaCallback);
    }

    public void getLatLngById(String loupanId, PaJsonResponseCallback<ZfLatLngData> tPaCallback){
        String path = String.format("v3/keywordsearch/getLoupan");

        HashMap<String, String> params = new HashMap<>();
        // The building id passes through unchanged.
        params.put("loupan_id", loupanId);
        getAsy(ZfLatLngData.class, hostUrl, path, params, tPaCallback);
    }
    /**
     * 获取租房开通的城市列表
     *
     * @param tPaCallback
     */
    public void getOpenCity(PaJsonResponseCallback<AnanzuOpenCitytBean> tPaCallback){
        String path = String.format("v3/general/getOpenCityList");
        // An empty raw HashMap is passed.
        getAsy(AnanzuOpenCitytBean.class, hostUrl, path, new HashMap(), tPaCallback);
    }


    public void getHouseLockEntity(String iUserID, String token, PaJsonResponseCallback<HouseLockEntity.DataEntity> tPaCallback){
        // -1 leaves iHouseID out and iShowFirstPage is "1".
        getHouseLockEntity(iUserID, token, -1, "1", tPaCallback);
    }

    /**
     * 获取房源下锁列表
     */
    public void getHouseLockEntity(String iUserID, String token, int iHouseID, String iShowFirstPage, PaJsonResponseCallback<HouseLockEntity.DataEntity> tPaCallback){
        String path = String.format("v3/doorinfo/getuserdoorlock");
        HashMap<String, String> pamas = new HashMap<>();
        // -1 marks no house; any other id is sent.
        if (iHouseID != -1) {
            pamas.put("iHouseID", iHouseID + "");
        }
        pamas.put("iShowFirstPage", iShowFirstPage);
        pamas.put("iUserID", iUserID);
        pamas.put("sToken", token);
        Log.e("网络请求", "iHouseID: " + iHouseID);
        postAsy(HouseLockEntity.DataEntity.class, hostUrl, path, pamas, tPaCallback);
    }

    /**
     * 打开防盗门
     */
    public void openSecurityDoor(String iUserID, String token, String iLockId, int iHouseID, PaJsonResponseCallback<DoorOperatorEntity.DataBean> tPaCallback){
        String path = String.format("v3/door/openbigdoor");
        HashMap<String, String> pamas = new HashMap<>();
        // The four door calls send the same keys and differ only in path; iLockId goes out as
        // lock_id.
        pamas.put("iUserID", iUserID);
        pamas.put("sToken", token);
        pamas.put("lock_id", iLockId);
        if (String.valueOf(iHouseID) != null) {
            pamas.put("iHouseID", String.valueOf(iHouseID));
        }
        postAsy(DoorOperatorEntity.DataBean.class, hostUrl, path, pamas, tPaCallback);
    }

    /**
     * 关闭防盗门
     */
    public void closeSecurityDoor(String iUserID, String token, String iLockId, int iHouseID, PaJsonResponseCallback<DoorOperatorEntity.DataBean> tPaCallback){
        String path = String.format("v3/door/closebigdoor");
        HashMap<String, String> pamas = new HashMap<>();
        pamas.put("iUserID", iUserID);
        pamas.put("sToken", token);
        pamas.put("lock_id", iLockId);
        if (String.valueOf(iHouseID) != null) {
            pamas.put("iHouseID", String.valueOf(iHouseID));
        }
        postAsy(DoorOperatorEntity.DataBean.class, hostUrl, path, pamas, tPaCallback);
    }

    /**
     * 打开房门
     */
    public void openBedRoomDoor(String iUserID, String token, String iLockId, int iHouseID, PaJsonResponseCallback<DoorOperatorEntity.DataBean> tPaCallback){
        String path = String.format("v3/door/opensmalldoor");
        HashMap<String, String> pamas = new HashMap<>();
        pamas.put("iUserID", iUserID);
        pamas.put("sToken", token);
        pamas.put("lock_id", iLockId);
        if (String.valueOf(iHouseID) != null) {
            pamas.put("iHouseID", String.valueOf(iHouseID));
        }
        postAsy(DoorOperatorEntity.DataBean.class, hostUrl, path, pamas, tPaCallback);
    }

    /**
     * 关闭房门
     */
    public void closeBedRoomDoor(String iUserID, String token, String iLockId, int iHouseID, PaJsonResponseCallback<DoorOperatorEntity.DataBean> tPaCallback){
        String path = String.format("v3/door/closesmalldoor");
        HashMap<String, String> pamas = new HashMap<>();
        pamas.put("iUserID", iUserID);
        pamas.put("sToken", token);
        pamas.put("lock_id", iLockId);
        if (String.valueOf(iHouseID) != null) {
            pamas.put("iHouseID", String.valueOf(iHouseID));
        }
        postAsy(DoorOperatorEntity.DataBean.class, hostUrl, path, pamas, tPaCallback);
    }


    /**
     * 获取门禁Door状态
     */

    public void getSecurityDoorStatus(String sToken, String iUserID, String lock_id, int iHouseID, PaJsonResponseCallback<SecurityDoorEntity.DataBean> callback) {
        // String.format on a joined literal with no % just returns the joined path.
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
        // Token and user id only.
        params.put("iUserID", String.valueOf(iUserID));
        postAsy(LockCheckPwsEntity.LockCheckPwsDate.class, hostUrl, url, params, callback);
    }


    public void checkLockPwd(int iUserID, String sToken, String lock_id, String sPassword, PaJsonResponseCallback<BaseBean> callback) {
        String url = String.format("v3/doorinfo/" + "checkdoorlockpassword");
        Map<String, String> params = new HashMap<>();
        params.put("sToken", sToken);
        params.put("iUserID", String.valueOf(iUserID));
        params.put("lock_id", lock_id);
        // The password is encoded before it is sent.
        params.put("sPassword", ApiUtil.passWdEncode(sPassword));

        postAsy(BaseBean.class, hostUrl, url, params, callback);
    }

    public void sendNpsNotify(NpsEntity.NpsData params) {
        Map<String, String> paramsMap = new HashMap<>();
        // The path is the store_url carried by the NPS data and the callback passed is null;
        // sendNpsClose does the same with the close parameters.
        paramsMap.put("can", String.valueOf(params.getNotify_params().getCan()));
        paramsMap.put("user_id", params.getNotify_params().getUser_id());
        paramsMap.put("type", params.getNotify_params().getType());
        paramsMap.put("channel_id", params.getNotify_params().getChannel_id());
        paramsMap.put("user_name", params.getNotify_params().getUser_name());
        paramsMap.put("telephone_number", params.getNotify_params().getTelephone_number());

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

        postAsy(BaseBean.class, hostUrl, params.getStore_url(), paramsMap, null);
    }

    public void getNpsData(int iUserID, int firmType, PaJsonResponseCallback<NpsEntity.NpsData> callback) {
        String url = String.format("v3/nps/getnps");
        Map<String, String> params = new HashMap<>();
        params.put("user_id", String.valueOf(iUserID));
        params.put("firm_type", String.valueOf(firmType));
        // channel_id is fixed at "02".
        params.put("channel_id", String.valueOf("02"));
        getAsy(NpsEntity.NpsData.class, hostUrl, url, params, callback);

    }


    public void getBanEntity(PaJsonResponseCallback<BanDetailsEntity.DataEntity> callback, int iBuildingID) {
        String url = String.format("v3/fanghang/loudong/detail");
        Map<String, String> params = new HashMap<>();
        // The callback comes first in this parameter list.
        params.put("building_id", String.valueOf(iBuildingID));
        getAsy(BanDetailsEntity.DataEntity.class, hostUrl, url, params, callback);
    }

    public void getCompositeDetailEntity(PaJsonResponseCallback<CompositeDetailsEntity> callback, int cityId, int buildingId) {
        String url = String.format("hf/2.0/zf/loudong/detail");
        Map<String, String> params = new HashMap<>();
        params.put("cityId", String.valueOf(cityId));
        // City and building ids go out as camel-case keys.
        params.put("buildingId", String.valueOf(buildingId));
        getAsy(CompositeDetailsEntity.class, hostUrl, url, params, callback);
    }


    public void getBrandHouseListData(int city_id, int page, int per_page, PaJsonResponseCallback<ZfHouseListBaseData<BrandHouseBean>> callback) {

        String url = String.format("v3/fanghang/loudong/list");
        Map<String, String> params = new HashMap<>();
        params.put("city_id", String.valueOf(city_id));
        params.put("page", String.valueOf(page));
        params.put("per_page", String.valueOf(per_page));
        // Paging is unclamped here.
        getAsy(new TypeReference<ZfHouseListBaseData<BrandHouseBean>>() {
        }, hostUrl, url, params, callback);
    }

    public void getBrandHouseListData(int city_id, int page, int per_page, Map<String, String> map, PaJsonResponseCallback<ZfHouseListBaseData<BrandHouseBean>> callback) {

        String url = String.format("v3/fanghang/loudong/list");
        Map<String, String> params = new HashMap<>();
        params.put("city_id", String.valueOf(city_id));
        params.put("page", String.valueOf(page));
        params.put("per_page", String.valueOf(per_page));
        // map is merged last and overrides paging; a null map throws NullPointerException.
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
        // The newer path with camel-case keys; map is merged last.
        params.putAll(map);
        getAsy(new TypeReference<ZfHouseListBaseDataPage<BrandHouseBeanPage>>() {
        }, hostUrl, url, params, callback);
    }

    /**
     * 获取租金账户账单列表
     */
    public void getRentAccountDetailList(String token, int page, int perPage, PaJsonResponseCallback<RentAccountDetailListData> callback) {
        // The environment name comes from the key_dev_env preference, defaulting to st2.
        String dev = SharedPreferencesHelper.getInstance(mContext).getString("key_dev_env", "st2");
        // In debug builds the environment segment of the test host is swapped for the chosen environment
        String hasfarUrl = DevUtil.isDebug() ? "http://api.rentsvc.st2.example/".replace("st2", dev) : "http://api.rentsvc.example/";
        // Non-debug builds always use the release host; debug builds use it only when the
        // preference is release.
        hasfarUrl = "release".equals(dev) ? "http://api.rentsvc.example/" : hasfarUrl;

        String url = String.format("ananzu/v3/pay/getPayDetailList");
        Map<String, String> params = new HashMap<>();
        params.put("sToken", token);
        params.put("page", String.valueOf(page));
        params.put("per_page", String.valueOf(perPage));
        // POSTed to the locally chosen host rather than hostUrl.
        postAsy(RentAccountDetailListData.class, hasfarUrl, url, params, callback);
    }

    public void getPrepared_Order(String iUserID, String sToken, PaJsonResponseCallback<PayOrder> callback) {
        String url = String.format("v3/contract/contract/getpaymentlist");
        Map<String, String> params = new HashMap<>();
        params.put("iUserID", String.valueOf(iUserID));
        params.put("sToken", sToken);
        // The user pair only.
        getAsy(PayOrder.class, hostUrl, url, params, callback);
    }


    public void getLockTempPasswordEntity(String iUserID, String token, String lock_id, int iHouseID, PaJsonResponseCallback<LockTempPasswordEntity.LockTempPasswordDate> callback) {
        String url = String.format("v3/door/" + "getdoortemporarypassword");
        Map<String, String> params = new HashMap<>();
        params.put("sToken", token);
        // -1 leaves iHouseID out.
        if (iHouseID != -1) {
            params.put("iHouseID", "" + iHouseID);
        }
        params.put("iUserID", iUserID);
        params.put("lock_id", lock_id);
        Log.e("网络请求", "iHouseID: " + iHouseID);
        postAsy(LockTempPasswordEntity.LockTempPasswordDate.class, hostUrl, url, params, callback);
    }

    public void getLockAuthListEntity(String iUserID, String token, PaJsonResponseCallback<LockAuthListEntity.DataEntity> callback) {
        String url = String.format("v3/doorinfo/" + "getlockauthlist");
        Map<String, String> params = new HashMap<>();
        params.put("iUserID", iUserID);
        params.put("sToken", token);
        // The user pair only.
        postAsy(LockAuthListEntity.DataEntity.class, hostUrl, url, params, callback);
    }

    public void deleteLockAuthListEntity(String iUserID, String token, String iAuthID, PaJsonResponseCallback<BaseBean> callback) {
        String url = String.format("v3/doorinfo/" + "lockauthdelete");
        Map<String, String> paramsSet = new HashMap<>();
        paramsSet.put("iUserID", iUserID);
        paramsSet.put("sToken", token);
        // The authorization id passes through unchanged.
        paramsSet.put("iAuthID", iAuthID);
        postAsy(BaseBean.class, hostUrl, url, paramsSet, callback);
    }

    public void assginLockAuthListEntity(String iUserID, String token, String iUserLockID, String iMobileID, String iAuthPassword, PaJsonResponseCallback<BaseBean> callback) {
        String url = String.format("v3/doorinfo/" + "lockauthassign");
        Map<String, String> paramsSet = new HashMap<>();
        paramsSet.put("iUserID", iUserID);
        paramsSet.put("sToken", token);
        paramsSet.put("iUserLockID", iUserLockID);
        paramsSet.put("iMobileID", iMobileID);
        // All three lock values are sent as given.
        paramsSet.put("iAuthPassword", iAuthPassword);
        postAsy(BaseBean.class, hostUrl, url, paramsSet, callback);
    }

    public void getZfVisitSchedule(int iUserID, PaJsonResponseCallback<ZfVisitEntity.DataBean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("iUserID", String.valueOf(iUserID));
        // The user id only.
        getAsy(ZfVisitEntity.DataBean.class, hostUrl, "hf/2.0/zf/appointment/getOrderList", params, callback);
    }

    public void deleteZfVisit(int iUserID, String id, boolean isSuccess, PaJsonResponseCallback<BaseBean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("iUserID", String.valueOf(iUserID));
        params.put("id", id);
        // isEnd is "1" when isSuccess is true, "0" otherwise.
        params.put("isEnd", isSuccess ? "1" : "0");
        getAsy(BaseBean.class, hostUrl, "hf/2.0/zf/appointment/delete", params, callback);
    }

    public void commitBookingRoom(String iUserID, String sToken, int iHouseID, int sRoomNo,
                                  int iType, String sMobile, String iVisitTime, PaJsonResponseCallback<BaseBean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("iUserID", iUserID);
        params.put("sToken", sToken);
        params.put("iHouseID", iHouseID + "");
        // The room number is an int sent as text.
        params.put("sRoomNo", sRoomNo + "");
        params.put("iType", iType + "");
        params.put("sMobile", sMobile);
        params.put("iVisitTime", iVisitTime);
        getAsy(BaseBean.class, hostUrl, "hf/2.0/zf/appointment/create", params, callback);
    }


    public void getChangeMobileCode(String iUserID, String sToken,
                                    String sMobile, int iType,
                                    PaJsonResponseCallback<BaseBean> callback) {
        String url = String.format("ananzu/1.0/captcha/send");
        Map<String, String> params = new HashMap<>();
        params.put("iUserID", iUserID);
        params.put("sToken", sToken);
        params.put("sMobile", sMobile);
        // The type goes out as text.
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
        // Same keys as the send call, plus the captcha.
        params.put("iType", iType + "");
        getAsy(BaseBean.class, hostUrl, url, params, callback);
    }

    public void getPpgyList(int iCity, PaJsonResponseCallback<BrandList> callback) {
        String url = String.format("hf/2.0/zf/brand/list");
        Map<String, String> params = new HashMap<>();
        // The city goes out as cityId.
        params.put("cityId", iCity + "");
        getAsy(BrandList.class, hostUrl, url, params, callback);
    }

    public void getPpDetailHeaderDate(int cityId, int pinpaiId, PaJsonResponseCallback<BrandDetailBean> callback) {
        String url = String.format("hf/2.0/zf/brand/detail");
        Map<String, String> params = new HashMap<>();
        params.put("cityId", cityId + "");
        params.put("brandId", pinpaiId + "");
        // Cached with CACHE_ELSE_NETWORK and the 600000 lifetime argument.
        getAsy(BrandDetailBean.class, hostUrl, url, params, PaHttpCacheMode.CACHE_ELSE_NETWORK, 10 * 60 * 1000, callback);
    }

    public void getBrandListDate(int brandId, int cityId, int page, int per_page, Map<String, String> map, PaJsonResponseCallback<ZfHouseListBaseDataPage<BrandHouseBeanPage>> callback) {

        String url = String.format("hf/2.0/zf/loudong/list");
        Map<String, String> params = new HashMap<>();
        params.put("brandId", String.valueOf(brandId));
        params.put("cityId", String.valueOf(cityId));
        params.put("page", String.valueOf(page));
        params.put("perPage", String.valueOf(per_page));
        // map is merged last; the list is cached like the brand detail.
        params.putAll(map);
        getAsy(new TypeReference<ZfHouseListBaseDataPage<BrandHouseBeanPage>>() {
        }, hostUrl, url, params, PaHttpCacheMode.CACHE_ELSE_NETWORK, 10 * 60 * 1000, callback);
    }

    public void getRentAccount(String token, PaJsonResponseCallback<RentAccountEntity.DataEntity> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        // Sent to hostUrl.
        postAsy(RentAccountEntity.DataEntity.class, hostUrl, "v3/pay/user/rentaccount", params, callback);
    }

    public void getRentAccountOld(String token, PaJsonResponseCallback<RentAccountEntity.DataEntity> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        // Same path and body as getRentAccount, but sent to ANANZU_RELEASE_HOST_URL, so
        // reassigning hostUrl does not move it.
        postAsy(RentAccountEntity.DataEntity.class, ANANZU_RELEASE_HOST_URL, "v3/pay/user/rentaccount", params, callback);
    }

    public void rentWithdrawPro(String token, PaJsonResponseCallback<RentWithdrawProEntity.Data> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        // Also fixed to ANANZU_RELEASE_HOST_URL.
        postAsy(RentWithdrawProEntity.Data.class, ANANZU_RELEASE_HOST_URL, "v3/pay/wallet/withdrawpro", params, callback);
    }

    public void getVerifyToken(String token, String paypass, PaJsonResponseCallback<VerifyTokenEntity.DataEntity> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("paypass", paypass);
        // Sends the token and paypass to that fixed host.
        postAsy(VerifyTokenEntity.DataEntity.class, ANANZU_RELEASE_HOST_URL, "v3/pay/user/checkpassword", params, callback);
    }

    public void performRentWithdraw(String token, Long amount, String verifyToken, int bankId, PaJsonResponseCallback<BaseBean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        // amount must not be null: toString is called on it directly.
        params.put("withdraw_amount", amount.toString());
        params.put("verify_token", verifyToken);
        params.put("bank_id", Integer.toString(bankId));
        postAsy(BaseBean.class, ANANZU_RELEASE_HOST_URL, "v3/pay/wallet/withdraw", params, callback);
    }

    /*
     * 获取银行卡信息。
     */
    public BankInfoEntity getCardsInfo(String iUserID, String token) {
        // Goes through getInstance rather than this, and passes token first, in getBankInfo's
        // order.
        return HaofangApi.getInstance().getBankInfo(token, iUserID);
    }

    //获取结算id
    public void getTradeNo(String sToken, int contract_order_id, PaJsonResponseCallback<TradeNoEntity.DataEntity> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sToken", sToken);
        params.put("contract_order_id", String.valueOf(contract_order_id));
        // The order id goes out as text with the token.
        postAsy(TradeNoEntity.DataEntity.class, hostUrl, "v3/pay/order/prepare", params, callback);
    }


    //获取结算信息
    public void getCashierDeskInfo(String sToken, String trade_no, PaJsonResponseCallback<CashierDeskInfoEntity.DataEntity> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sToken", sToken);
        params.put("trade_no", trade_no);
        // The trade number passes through unchanged.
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
        // [3, 7, 9] becomes 3,7,9; a null or empty list leaves the builder empty and coupon_ids
        // out.
        if (coupon_ids != null && coupon_ids.size() > 0) {
            couponIds.append(String.valueOf(coupon_ids.get(0)));
            for (int i = 1; i < coupon_ids.size(); i++) {
                couponIds.append(",").append(String.valueOf(coupon_ids.get(i)));
            }
        }
        if (!TextUtils.isEmpty(couponIds.toString()))
            params.put("coupon_ids", couponIds.toString());
        // benefit_ids is sent only when positive.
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
        // Cached with CACHE_ELSE_NETWORK and the 600000 lifetime argument.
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
        // The answer is parsed into OldHouseDetail.
        postAsy(OldHouseDetail.class, hostUrl, url, params, callback);
    }

    //获取经纪人的信息
    public void getAgentInfo(String chatID, PaJsonResponseCallback<IMAgentInfoBean> callback) {
        String url = String.format("hf/2.0/common/im/agent");
        Map<String, String> params = new HashMap<>();
        params.put("chatID", chatID);
        // The chat id only.
        postAsy(IMAgentInfoBean.class, hostUrl, url, params, callback);
    }

    // 以下接口由豪房宝、贷款、租金贷各自的Api类实现，这里转给它们，供通过getApi()调用的页面使用

    public void userGetHFBInfo(int userId, String token, String sign, PaJsonResponseCallback<HFBInfo> callback) {
        // Each method in this group passes its arguments unchanged to the matching method on
        // HaofangbaoApi's instance.
        HaofangbaoApi.getInstance().userGetHFBInfo(userId, token, sign, callback);
    }

    public void checkAuth(String autoCode, int userId, int type, String cellPhone, PaJsonResponseCallback<CheckBaseEntity.CheckBaseResult> callback) {
        HaofangbaoApi.getInstance().checkAuth(autoCode, userId, type, cellPhone, callback);
    }

    public void checkPayPasswd(int userId, String token, String password, String sign, PaJsonResponseCallback<CheckBaseEntity.CheckBaseResult> callback) {
        HaofangbaoApi.getInstance().checkPayPasswd(userId, token, password, sign, callback);
    }

    public void getHFDConfig(int lp_id, int city_id, PaJsonResponseCallback<HFDConfigInfo> callback) {
        HaofangbaoApi.getInstance().getHFDConfig(lp_id, city_id, callback);
    }

    public void applyHFDConfig(int lp_id, int user_id, String token, int loan_time, int purchase_type,
                               String buy_type, int price, String name, String idcard, String mobile, PaJsonResponseCallback<HFDCommitInfo> callback) {
        HaofangbaoApi.getInstance().applyHFDConfig(lp_id, user_id, token, loan_time, purchase_type, buy_type, price, name, idcard, mobile, callback);
    }

    public void applyDetail(int userId, String token, int iLoanId, PaJsonResponseCallback<HFDdetailInfo> callback) {
        HaofangbaoApi.getInstance().applyDetail(userId, token, iLoanId, callback);
    }

    public void hfdCalculate(int pid, int loanTime, int paytime, float total, int first, PaJsonResponseCallback<HFDCalculateInfo> callback) {
        HaofangbaoApi.getInstance().hfdCalculate(pid, loanTime, paytime, total, first, callback);
    }

    public void getHfLoanApplyRecordList(String userID, String sToken, PaJsonResponseCallback<HfLoanApplyRecordData> callback) {
        HaofangbaoApi.getInstance().getHfLoanApplyRecordList(userID, sToken, callback);
    }

    public void getAuthCode(int userId, String token, String cellphone, int type, String name, String idCard, int cardBank, String cardNumber, PaJsonResponseCallback<com.fenralia.haofang.api.entity.hfb.AuthCodeEntity.AuthCode> callback) {
        // This getAuthCode overload forwards to HaofangbaoApi, returning the hfb
        // AuthCodeEntity.AuthCode type.
        HaofangbaoApi.getInstance().getAuthCode(userId, token, cellphone, type, name, idCard, cardBank, cardNumber, callback);
    }

    public void setPayPassword(int userId, String token, String password, PaJsonResponseCallback<HfbCommonEntity.HfbCommonBean> callback) {
        // This three-argument overload forwards to HaofangbaoApi, while the five-argument
        // setPayPassword above builds its own request.
        HaofangbaoApi.getInstance().setPayPassword(userId, token, password, callback);
    }

    public void getFromResponseData(MortgageBean data, PaJsonResponseCallback<MortgageFromBean> callback) {
        // This group forwards unchanged to LoanApi's instance.
        LoanApi.getInstance().getFromResponseData(data, callback);
    }

    public void createNonStandardOrder(String name, String mobile, int evaluationID, PaJsonResponseCallback<BaseBean> callback) {
        LoanApi.getInstance().createNonStandardOrder(name, mobile, evaluationID, callback);
    }

    public void getLoanOfficerOrderList(int iUserID, String sToken, int page, int pageSize, int iFilter, PaJsonResponseCallback<UserLoanEntity.UserLoanDetailEntity> callback) {
        LoanApi.getInstance().getLoanOfficerOrderList(iUserID, sToken, page, pageSize, iFilter, callback);
    }

    public void requestAuthCode(String phone, PaJsonResponseCallback<BaseBean> callback) {
        LoanApi.getInstance().requestAuthCode(phone, callback);
    }

    public void createStandardOrder(int userId, String token, MortgageCommit commit, PaJsonResponseCallback<CreateStandardBean> callback) {
        LoanApi.getInstance().createStandardOrder(userId, token, commit, callback);
    }

    public void getLoanMortgageShopMessage(PaJsonResponseCallback<MortgaeShopEntity.MortgageShop> callback) {
        LoanApi.getInstance().getLoanMortgageShopMessage(callback);
    }

    public void getPayData(String token, int iUserID, int iHfdID, PaJsonResponseCallback<CalculationResultData> callback) {
        LoanApi.getInstance().getPayData(token, iUserID, iHfdID, callback);
    }

    public void getOrderList(UserInfo userInfo, int iPage, int iCount, int iState, PaJsonResponseCallback<ZjdOrderList> pjcb) {
        // This group forwards unchanged to ZujindaiApi's instance.
        ZujindaiApi.getInstance().getOrderList(userInfo, iPage, iCount, iState, pjcb);
    }

    public void getHistoryOrderList(UserInfo userInfo, PaJsonResponseCallback<ZjdOrderList> pjcb) {
        ZujindaiApi.getInstance().getHistoryOrderList(userInfo, pjcb);
    }

    public void getHistoryOrderList(String userToken, PaJsonResponseCallback<ZjdOrderList> pjcb) {
        ZujindaiApi.getInstance().getHistoryOrderList(userToken, pjcb);
    }

    public void listop(int id, String userToken, PaJsonResponseCallback<OrderStatusInfo> pjcb) {
        ZujindaiApi.getInstance().listop(id, userToken, pjcb);
    }

    public void getZujingDaiPayLink(int id, UserInfo userInfo, PaJsonResponseCallback<PayLinkEntity.PayLinkData> pjcb) {
        ZujindaiApi.getInstance().getZujingDaiPayLink(id, userInfo, pjcb);
    }

    public void getZjzDetail(String userToken, int id, PaJsonResponseCallback<OrderInfo> pjcb) {
        ZujindaiApi.getInstance().getZjzDetail(userToken, id, pjcb);
    }

    public void getZjdBankList(PaJsonResponseCallback<ZjdBankListData> pjcb) {
        ZujindaiApi.getInstance().getZjdBankList(pjcb);
    }

    public void getZjdCityList(PaJsonResponseCallback<List<ZjdCityInfo>> pjcb) {
        ZujindaiApi.getInstance().getZjdCityList(pjcb);
    }

    /**
     * Public, static and mutable: any assignment here changes the host for every later request
     * made through this class, including requests from the already created instance.
     *
     * This is the shared base for every request in this class and for the H5 links below. It is
     * public static and read on each call, so changing it redirects every request made afterwards.
     *
     * This field is public, static and mutable. Every request in this class except getMyValue
     * reads it at call time, so reassigning it redirects all later calls from every instance,
     * including the earn-points H5 link.
     *
     * Shared by every request in this class. Each path is appended after the trailing slash, so
     * paths carry no leading slash. The field is public and not final, so reassigning it redirects
     * all later calls.
     *
     * Every request reads this at call time, so reassigning it redirects all later calls.
     *
     * This is the base for every request in the class and is read at each call. Reassigning it
     * moves all later requests to the new host. Every path below is relative, with no leading
     * slash.
     *
     * Mutable and shared by every call in this class, which reads it at request time. It must end
     * with "/" because getYztLoginURL appends a path to it directly.
     *
     * api地址
     *
     * hostUrl is public, static and not final, so every call resolves its relative path against
     * whatever value this field holds at call time. Paths have no leading slash because this base
     * ends in '/'.
     *
     * This field is public, static and non-final. Reassigning it changes the base host for every
     * call here that passes hostUrl, but not for calls that pass ANANZU_RELEASE_HOST_URL or a
     * locally built host.
     */
    public static String hostUrl = "https://api.house.example/";

    /** getMyValue's host when not debugging; public, static and not final, as hostUrl is. */
    public static String myValueHostUrl = "https://gold.propertyapp.example/";
}
