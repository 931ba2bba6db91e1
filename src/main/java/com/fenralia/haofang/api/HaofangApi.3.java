package com.fenralia.haofang.api;
import android.text.TextUtils;
import com.alibaba.fastjson.TypeReference;
import com.norronia.android.library.util.DevUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pingan.im.imlibrary.bean.IMChatIDBean;
import com.fenralia.haofang.api.entity.HomePageDataEntity;
import com.fenralia.haofang.api.entity.InformationEntity;
import com.fenralia.haofang.api.entity.ListBaseBean;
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
import com.fenralia.http.cache.PaHttpCacheMode;
import java.util.HashMap;
import java.util.Map;

/**
 * Each method packs its arguments into a flat string map and passes it to getAsy from ApiInit,
 * together with the base URL, the path and the response type. Results arrive through the callback;
 * only getCityHouseInfoSync and getEarnPointsH5URL return a value.
 */
@NBSInstrumented
public class HaofangApi extends ApiInit {

    /**
     * This field is public, static and mutable. Every request in this class except getMyValue
     * reads it at call time, so reassigning it redirects all later calls from every instance,
     * including the earn-points H5 link.
     */
    public static String hostUrl = "https://api.propertyapp.example/";

    /**
     * 获取资讯列表
     *
     * @param callback
     */
    public void getInformationLisr(int iTabID,int iPage, int iPageSize,PaJsonResponseCallback<InformationEntity.InformationData>
            callback) {
        // String.format with no arguments returns the path unchanged. A '%' added to any path in
        // this class would be read as a format specifier.
        String url = String.format("news/article/list.html");
        HashMap<String, String> md = new HashMap<>();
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
        // This local hides the static hostUrl, so reassigning the class-wide base URL has no
        // effect on this call. The host here depends only on DevUtil.isDebug().
        String hostUrl;
        if(DevUtil.isDebug()){
            getInstance();
            hostUrl = LOAN_RELEASE_HOST_URL;
        } else {
            getInstance();
            hostUrl = "https://gold.propertyapp.example/";
        }
        String url = String.format("ajd/mobile/api/calculator/submit");
        HashMap<String, String> md = new HashMap<>();
        md.put("iCareerType", String.valueOf(iCareerType));
        md.put("iIncome", String.valueOf(iIncome));
        md.put("iExpenses", String.valueOf(iExpenses));

        // Zero means "not given" for iProperty and iSecurities, so a value of 0 is left out of the
        // request rather than sent as "0". The three fields above are always sent, zero included.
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
        // String.replace swaps every occurrence of "api" in the base URL, not just the host label,
        // and the result follows whatever hostUrl holds at call time. With the default base the
        // host becomes member.propertyapp.example.
        return hostUrl.replace("api","member")+"/v2/h5/common/gateway/appQLogin?code=integralearn";
    }

    /**
     * 获取新房楼盘验证码
     * @param iMobile
     * @param callback
     */
    public void getXFLouPan(String iMobile,PaJsonResponseCallback<AuthCode> callback ){
        HashMap<String, String> md = new HashMap<>();
        md.put("_from","android");
        md.put("sMobile",iMobile);
        md.put("iType",String.valueOf(1));

        // The mobile number is sent as given, while _from and iType are the same on every call.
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
        // String.valueOf(double) formats with Double.toString, so 31.23 is sent as "31.23". A
        // magnitude below 0.001, such as 0.0005, is sent in scientific form as "5.0E-4".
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
        // The region argument is sent under the key loupan_id.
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
        // The caller's map is copied, so it is never modified here. The fixed keys are put
        // afterwards, so they override any same-named entries in extraData. A null extraData makes
        // the HashMap copy constructor throw a NullPointerException before any request is made.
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
        // The new-house endpoints name this key iRadius, while the second-hand ones use radius.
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
        // The id is sent as iID on this endpoint, but as id on the second-hand geo call.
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
        md.put("iCityID", String.valueOf(iCityID));
        getAsy(CityHouseData.class, hostUrl, url, md, callback);
    }

    /**
     * This returns the result directly instead of through a callback. It is parsed as
     * CityHouseInfo, whereas the callback version uses CityHouseData for the same path and
     * parameters.
     */
    public CityHouseInfo getCityHouseInfoSync(int iCityID){
        String url = String.format("api/1.0/common/city/house/info");
        HashMap<String, String> md = new HashMap<>();
        md.put("iCityID", String.valueOf(iCityID));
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
        // Only null leaves a filter out; an empty string is still sent as an empty value. The
        // new-house endpoints use prefixed keys (iMaxAmount, sHouseType), while the second-hand
        // ones use snake_case (max_amount, house_type), so keys cannot be shared between the two
        // groups.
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
        // This follows the same null-only rule as the new-house filters, with snake_case keys.
        // Area bounds exist only on the second-hand calls.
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
        md.put("house_id", String.valueOf(iCommonID));
        // An anonymous TypeReference subclass is used instead of a Class literal because type
        // erasure would drop the EsfAgentBean element type. The subclass keeps
        // ListBaseBean<EsfAgentBean> visible to fastjson at runtime.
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

        // This call passes a cache mode and a lifetime, which most calls in this class do not. The
        // lifetime is 10*60*1000 = 600,000, which is ten minutes when read as milliseconds.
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
        md.put("city_id",String.valueOf(iCityID));

        // This uses the same ten-minute cache setting as the home data call, but this endpoint
        // takes the city as city_id rather than iCityID.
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
        md.put("city_id",city_id);
        getAsy(DNAEditEntity.EditEntity.class,hostUrl,url,md,callback);
    }

    /**
     * 获取房源数量
     * @param city_id
     * @param callback
     */
    public void getDNANum(String city_id, DnaInfo dnaInfo, PaJsonResponseCallback<DNAStateEntity.StateEntity> callback){
        // dnaInfo must not be null, since its getters are called without a check. The map is raw,
        // so it accepts values of any type; most values are turned into strings by concatenating
        // them with an empty string.
        String url = String.format("member/2.0/dna/num");
        HashMap md = new HashMap<>();
        md.put("city_id",city_id);
        md.put("search_type","2");
        md.put("requirement_type",""+dnaInfo.getRequirement_type());
        // A requirement_type of 2 sends rent_type_id and position_subway; any other value sends
        // deny_position_area instead. position_area is sent in both branches.
        if(dnaInfo.getRequirement_type() == 2){
            md.put("rent_type_id",""+dnaInfo.getRent_type_id());
            // An empty string and "-1" both count as "no choice" and leave the key out.
            // TextUtils.isEmpty also catches null before equals runs, so a missing value cannot
            // throw here.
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
        // All seven arguments are always sent, zeros included. The two doubles use
        // Double.toString, so a floorage of 89.5 is sent as "89.5" but a totalPrice of 12000000 is
        // sent as "1.2E7".
        HashMap<String, String> md = new HashMap<>();
        md.put("type", String.valueOf(type));
        md.put("first_purchase", String.valueOf(firstPurchase));
        md.put("unique", String.valueOf(unique));
        md.put("property", String.valueOf(property));
        md.put("limit", String.valueOf(limit));
        md.put("floorage", String.valueOf(floorage));
        md.put("total_price", String.valueOf(totalPrice));
        getAsy(TaxCalculatorResultEntity.TaxCalculatorResultData.class,hostUrl, "esf/3.0/all",md, callback);
    }
}
