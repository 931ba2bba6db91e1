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

@NBSInstrumented
public class HaofangApi extends ApiInit {

    /**
     * 获取城市列表
     * GET
     */
    public void getCityList(
            PaJsonResponseCallback<NewCitySelectEntity.CitySelectBean> callback) {
        Class<NewCitySelectEntity.CitySelectBean> beanClass = NewCitySelectEntity.CitySelectBean.class;
        String method = String.format("api/1.0/common/city/openlist");
        // Uses the default cache mode with an empty parameter map, so the city list request
        // carries no query values.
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
        // A fixed set of filter groups is requested; adding a group means extending this comma
        // list.
        params.put("keys", "region,subway,xfPrice,layout,houseType,youhuiType,loupanDevelpoer");

        getWithDefaultCacheMode(LouPanFilterEntity.LouPanFilterBean.class, hostUrl, method, params, callback);
    }

    public void getCommonListFilter(int cityId, String[] keys, String type, PaJsonResponseCallback<ListFilterBean> callback) {
        // Joins keys with commas and no trailing comma, e.g. {"region","subway"} gives
        // "region,subway". An empty array sends "", and a null array throws on keys.length.
        StringBuffer sbKeys = new StringBuffer();
        for (int i = 0; i < keys.length; i++) {
            sbKeys.append(keys[i]);
            sbKeys.append(i < keys.length - 1 ? "," : "");
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("cityid", String.valueOf(cityId));
        params.put("keys", sbKeys.toString());
        params.put("type", type);
        getAsy(ListFilterBean.class, hostUrl, "hf/2.0/common/filter", params, callback);
    }

    /**
     * Synchronous counterpart of getCommonListFilter. It builds the same parameters and returns
     * the wrapped result instead of using a callback.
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
        return getSyn(new TypeReference<GeneralEntity<ListFilterBean>>() {
        }, hostUrl, "hf/2.0/common/filter", params);
    }

    // 获取二手房列表过滤条件
    public void esfFilter(int nCityId, PaJsonResponseCallback<OldHouseListFilterEntity.OldHouseListFilterBean> callBack) {
        String server = String.format("common/filter/list.html");
        HashMap<String, String> map = new HashMap<>();
        map.put("cityid", String.valueOf(nCityId));
        // Fixed filter groups for second-hand listings; the list is comma-separated with no
        // spaces.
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
        HashMap<String, String> params = new HashMap<>();
        params.put("youhui", youhui);
        params.put("iLoupanID", loupanId);
        params.put("tel", tel);
        params.put("name", name);
        params.put("uid", uid);
        params.put("token", token);
        params.put("captcha", captcha);
        // Posted rather than fetched. All seven fields are put in as given, so null arguments
        // become null map values.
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
        getAsy(new TypeReference<ListBaseBean<LayoutBean>>() {
        }, hostUrl, "hf/2.0/xf/lp/layoutList", params, callback);
    }

    public void getSecondHandDetail(int id, String user_id, String sToken, PaJsonResponseCallback<EsfListItemData> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("housing_id", String.valueOf(id));
        // The user id and token are sent only when both are non-empty. If either is missing, the
        // request goes out with just housing_id.
        if (!TextUtils.isEmpty(user_id) && !TextUtils.isEmpty(sToken)) {
            map.put("iUserID", user_id);
            map.put("sToken", sToken);
        }
        // The cache mode is CACHE_ELSE_NETWORK, with the lifetime argument 10*60*1000 = 600000.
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
        map.put("comm_id", String.valueOf(comm_id));
        getAsy(EsfDetailVolumeData.class, hostUrl, server, map, esfVolumeCallbackInter);
    }

    /*
     * 二手房税费信息
     */
    public void getEsfTaxInfo(int id, PaJsonResponseCallback<EsfTaxInfoData> callback) {
        String method = String.format("esf/1.0/taxinfo");
        HashMap<String, String> params = new HashMap<>();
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
        // A null token is sent as an empty string rather than leaving the key out.
        params.put("sToken", sToken == null ? "" : sToken);
        // The same cache mode and 600000 lifetime as getSecondHandDetail.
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
        // A null token becomes "", so "sToken" is always present in the query.
        params.put("sToken", sToken == null ? "" : sToken);
        params.put("iCityID", String.valueOf(iCityID));
        params.put("iPageSize", String.valueOf(iPageSize));
        params.put("iLoupanID", String.valueOf(iLoupanID));
        params.put("iPage", String.valueOf(iPage));
        // This is the only call here that uses NO_NETWORK_ELSE_CACHE; the others use
        // CACHE_ELSE_NETWORK or the default. The lifetime is 600000.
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
        // The token is put in as given, with no null-to-empty substitution as in lpDetail.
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
        String server = String.format("xf/3.0/lp/list.html");
        HashMap<String, String> params = new HashMap<>();
        params.put("cityid", String.valueOf(iCityID));
        params.put("page", String.valueOf(iPage <= 0 ? 1 : iPage)); // 保证发送给后台的page始终大于等于1
        // Page below 1 becomes 1, and rows of 0 or less fall back to 15. For example, iPage=0,
        // iRows=-1 sends page=1, rows=15.
        params.put("rows", String.valueOf(iRows <= 0 ? 15 : iRows));
        // A 0 here, as for layout, youhuiType, houseType and the subway ids below, means no
        // filter, and the key is left out. Non-zero values, including negatives, are sent.
        if (0 != iRegionID) {
            params.put("region", String.valueOf(iRegionID));
        }
        // Prices are sent only when positive, so 0 or a negative bound means that side of the
        // range is open.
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
        // Longitude and latitude are sent as a pair or not at all. If either string fails
        // StringUtil.isFloatValue, both are omitted.
        if (StringUtil.isFloatValue(lng) && StringUtil.isFloatValue(lat)) {
            params.put("lng", lng);
            params.put("lat", lat);
        }
        //距离
        if (0 != distanceType && distanceType >= 0) {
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


    public void lpList(int iCityID, int iPage, int iRows,
                       Map<String, String> pars, PaJsonResponseCallback<ListBaseBean<LouPanBean>> callback) {
        String server = String.format("xf/3.0/lp/list.html");
        HashMap<String, String> params = new HashMap<>();
        params.put("cityid", String.valueOf(iCityID));
        params.put("page", String.valueOf(iPage <= 0 ? 1 : iPage)); // 保证发送给后台的page始终大于等于1
        params.put("rows", String.valueOf(iRows <= 0 ? 15 : iRows));
        if (pars != null) {
            // putAll runs after the defaults, so a "cityid", "page" or "rows" key in pars replaces
            // the clamped values above. Keep this order if callers rely on overriding them.
            params.putAll(pars);
        }

        getAsy(new TypeReference<ListBaseBean<LouPanBean>>() {
        }, hostUrl, server, params, callback);
    }

    //com.fenralia.haofang.api.entity.house.xf.NewHouseList
    public void newHouseList(int iCityID, int iPage, int iRows,
                             Map<String, String> pars, PaJsonResponseCallback<NewHouseList> callback) {

        HashMap<String, String> params = new HashMap<>();
        params.put("cityId", String.valueOf(iCityID));
        // This endpoint uses "cityId"/"pageNo"/"pageSize" key names, unlike "cityid"/"page"/"rows"
        // in lpList. Page is clamped to at least 1 and size defaults to 15.
        params.put("pageNo", String.valueOf(iPage <= 0 ? 1 : iPage)); // 保证发送给后台的page始终大于等于1
        params.put("pageSize", String.valueOf(iRows <= 0 ? 15 : iRows));
        if (pars != null) {
            // pars is merged last, so its "cityId", "pageNo" or "pageSize" entries win over the
            // clamped defaults. A null map just sends the defaults.
            params.putAll(pars);
        }

        getAsy(NewHouseList.class, hostUrl, "hf/2.0/xf/lp/list", params, callback);
    }

    public GeneralEntity<NewHouseListBean<NewHouseSmallImageItemBean>> getNewHouseListSync(int iCityID, int iPage, int iRows,
                                                                                           Map<String, String> pars) {

        HashMap<String, String> params = new HashMap<>();
        params.put("cityId", String.valueOf(iCityID));
        // 保证发送给后台的page始终大于等于1
        params.put("pageNo", String.valueOf(iPage <= 0 ? 1 : iPage));
        params.put("pageSize", String.valueOf(iRows <= 0 ? 15 : iRows));
        if (pars != null) {
            // Same override rule as newHouseList: caller entries replace the default paging keys.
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
        // filter is put in unchanged as "ids"; no page or size defaults are skipped when it is
        // empty.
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
        // The path depends on houseType: 1 rental, 2 new, 3 second-hand, 5 overseas. For any other
        // value it stays the empty string.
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
        // Rental (1) and second-hand (3) take the id under "iHousingID". Every other type,
        // including unmatched ones, uses "id".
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
        // Same houseType-to-path mapping as imgList, but the items are parsed as plain strings.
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
        // Same key rule as imgList: "iHousingID" for types 1 and 3, "id" otherwise.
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
        HashMap<String, String> params = new HashMap<>();
        params.put("iID", iID);
        params.put("lng", lng);
        params.put("lat", lat);
        // This radius is sent exactly as given, e.g. 3000 stays "3000". It is not divided by 1000
        // as in lpList and searchSuggest.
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
        String server = String.format("xf/search/suggest.html");
        HashMap<String, String> params = new HashMap<>();
        params.put("cityid", String.valueOf(iCityID));
        params.put("type", String.valueOf(sType));
        if (StringUtil.isFloatValue(lng) && StringUtil.isFloatValue(lat)) {
            params.put("lng", lng);
            params.put("lat", lat);
        }
        // Positive values are divided by 1000, e.g. 2000 becomes "2.0". Anything 0 or below leaves
        // "radius" out.
        if (distanceType > 0) {
            params.put("radius", String.valueOf((1.00 * distanceType) / 1000.00));
        }
        // The keyword is sent only when non-empty. A null or "" kw gives a suggestion request
        // without "kw".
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
        // With an empty or null kw, the request carries no parameters at all.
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
        String server = String.format("common/misc/kv.html");
        HashMap<String, String> params = new HashMap<>();
        params.put("key", key);
        // Returns the parsed value directly instead of through a callback; clazz decides the type
        // it is parsed into.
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
        // Page and rows are passed through unchanged, with no clamping to 1 or defaulting to 15 as
        // in the list calls above.
        params.put("page", String.valueOf(iPage));
        params.put("rows", String.valueOf(iRows));
        // Sent as POST, like youhui and getKanfangtuanDetail. The other calls use GET.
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
        // id is already a String. String.valueOf on a null String yields the text "null", which is
        // then sent.
        params.put("id", String.valueOf(id));
        postAsy(KanFangTuanBean.class, hostUrl, method, params, callback);
    }

    private static HaofangApi sInstance = null;

    /**
     * Creates the single shared instance on first call and only then picks the host. Later calls
     * return the same object and leave hostUrl untouched. If DeviceInfo.mOutContext is still null,
     * nothing is stored and the exception is thrown, so a later call after initialisation can
     * still succeed.
     */
    public synchronized static HaofangApi getInstance() {
        if (sInstance == null) {
            if (DeviceInfo.mOutContext != null) {
                sInstance = new HaofangApi();
            } else {
                throw new RuntimeException(DeviceInfo.NOT_INITIALIZE_ERROR_STRING);
            }
            // The host is chosen once, from the build's debug flag at first creation. It is
            // written into the static hostUrl that every request method in this class reads.
            if(DevUtil.isDebug()){
                hostUrl = ApiInit.RELEASE_HOST_URL;
            }else{
                hostUrl = "https://api.house.example/";
            }
        }
        return sInstance;
    }

    /**
     * Public, static and mutable: any assignment here changes the host for every later request
     * made through this class, including requests from the already created instance.
     */
    public static String hostUrl = "https://api.house.example/";
}
