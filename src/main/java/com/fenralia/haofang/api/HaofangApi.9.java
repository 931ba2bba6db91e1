package com.fenralia.haofang.api;
import android.util.Log;
import com.alibaba.fastjson.TypeReference;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.EditHouseInfoDataEntity;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.ZFLoupanInfoEntity;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.ZFLoupanListEntity;
import com.fenralia.haofang.api.entity.BaseBean;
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
import java.util.HashMap;
import java.util.Map;

/**
 * Client for the rental API. Each method builds a String-keyed parameter map and passes it, with
 * the type to parse the response into, to getAsy, postAsy or getWithDefaultCacheMode from ApiInit.
 * Results arrive on the callback.
 */
@NBSInstrumented
public class HaofangApi extends ApiInit {
    /**
     * hostUrl is public, static and not final, so every call resolves its relative path against
     * whatever value this field holds at call time. Paths have no leading slash because this base
     * ends in '/'.
     */
    public static String hostUrl = "https://api.rental.example/";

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
        // contractId is an int here but a String in the handle, bill and check-in calls. The int
        // is sent as its decimal string, so 1024 becomes "1024".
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
        // The key is spelled oprate_type. handlerContract sends the same key to a different
        // endpoint.
        params.put("oprate_type", String.valueOf(operateType));
        // Sent with getAsy although it changes contract state. The contract ID is passed through
        // as a String without conversion.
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
        params.put("start_time", String.valueOf(startTime));
        params.put("month", String.valueOf(month));

        // This is sent with postAsy, while the show and launch calls use getAsy. startTime is sent
        // as the decimal form of the long, and price and month as plain integers.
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
        // String.format with no arguments returns the path unchanged. A '%' added to the path
        // would be read as a format specifier. Every map search call sends search_type "2".
        String path = String.format("v3/mapsearch/getAreaHouseCount");

        HashMap<String, String> params = new HashMap<>();
        params.put("city_id", String.valueOf(cityId));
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
        // lat and lng go through String.valueOf(double), so 31.2 is sent as "31.2". Very small or
        // very large values would come out in exponent form, such as "1.0E-4".
        params.put("lat", String.valueOf(lat));
        params.put("lng", String.valueOf(lng));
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
        // loupan_id, page and per_page are sent exactly as given. No city is sent; the listing is
        // keyed by loupanId alone.
        params.put("loupan_id", String.valueOf(loupanId));
        params.put("page", String.valueOf(page));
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
        // Each filter key is sent only when its value is non-null. An empty string is still sent
        // as an empty value.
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
        // Copying searchParams leaves the caller's map unchanged. A null map throws
        // NullPointerException in this constructor. The puts below run after the copy, so they
        // replace any loupan_id, page, per_page or search_type the caller passed.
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
        // This is the only request here that goes through getWithDefaultCacheMode rather than
        // getAsy. cityId is concatenated into its decimal string, so 310000 becomes "310000".
        getWithDefaultCacheMode(ZfFilterEntity.ZfListFilterBean.class, hostUrl,"v3/housing/common",pamas,tPaCallback);
    }

    public void deleteHouse(String token, String houseId, PaJsonResponseCallback<BaseBean> tPaCallback){

        HashMap<String, String> pamas = new HashMap<>();
        pamas.put("token",token);
        pamas.put("house_id",houseId);
        // Deletion is posted with postAsy. houseId is a String here but an int in
        // getEditHouseInfo.
        postAsy(BaseBean.class,hostUrl,"v3/housing/deletehouse",pamas,tPaCallback);
    }

    public void getEditHouseInfo(String token, int houseId, PaJsonResponseCallback<EditHouseInfoDataEntity> tPaCallback){

        HashMap<String, String> pamas = new HashMap<>();
        pamas.put("token",token);
        pamas.put("house_id",String.valueOf(houseId));
        getAsy(EditHouseInfoDataEntity.class,hostUrl,"v3/housing/getedithouse",pamas,tPaCallback);
    }

    /**
     * Builds the form fields for publishing or editing a listing from bean. Zero space, price or
     * referrer_phone are left out rather than sent as 0. The other numeric fields are always sent,
     * even when they are 0.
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

        if (bean.getReferrer_phone() != 0) {
            pamas.put("referrer_phone", String.valueOf(bean.getReferrer_phone()));
        }

        pamas.put("rz_time", String.valueOf(bean.getRz_time()));

        pamas.put("description", bean.getDescription());
        pamas.put("platform_source", "5");

        // Only an edit carries house_id and delete_pics. A new listing sends neither.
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
        params.put("key", key);
        getAsy(ZFLoupanListEntity.class, hostUrl, path, params, tPaCallback);
    }


    public void getHotWordData(int cityId,
                               PaJsonResponseCallback<ZFLoupanListEntity> tPaCallback){
        String path = String.format("v3/keywordsearch/getTotKeyword");

        HashMap<String, String> params = new HashMap<>();
        params.put("city_id", String.valueOf(cityId));
        getAsy(ZFLoupanListEntity.class, hostUrl, path, params, tPaCallback);
    }

    public void getLoupanInfo(int xq_id,
                              PaJsonResponseCallback<ZFLoupanInfoEntity> tPaCallback){
        String path = String.format("v3/housing/getloupandictlist");

        HashMap<String, String> params = new HashMap<>();
        // The parameter key is xq_id, taken directly from the argument name.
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
        // The page size goes under page_size here, while the map listing calls use per_page.
        // Neither value is range-checked before sending.
        params.put("page",String.valueOf(page));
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
        params.put("contract_id",contractId);
        getAsy(BaseBean.class,
                hostUrl,
                "v3/contract/contract/checkin",
                params,
                tPaCallback);
    }

    public void getFuncationControl(PaJsonResponseCallback<ArrayList<FuncationControlBean>> tPaCallback){
        HashMap<String, String> pamas = new HashMap<>();
        // The anonymous TypeReference subclass keeps the generic type
        // ArrayList<FuncationControlBean> available to fastjson at runtime, which a class literal
        // cannot express. No parameters are sent. The path uses the hf/2.0 prefix, not v3.
        getAsy(new TypeReference<ArrayList<FuncationControlBean>>() {},hostUrl,"hf/2.0/zf/common/getButton",pamas,tPaCallback);
    }

    public void getSearchData(int cityId,
                              String key,
                              PaJsonResponseCallback<ZuFangSearchResultData.ZuFangSearchResultBaen> tPaCallback){
        // Same endpoint as getKwSearchData. Only the type the response is parsed into differs, so
        // changing the path affects both methods.
        String path = String.format("v3/keywordsearch/suggest");

        HashMap<String, String> params = new HashMap<>();
        params.put("city_id", String.valueOf(cityId));
        params.put("key", key);
        getAsy(ZuFangSearchResultData.ZuFangSearchResultBaen.class, hostUrl, path, params, tPaCallback);
    }

    /**
     * loupanId is a String here, while the map listing calls take an int loupan_id. The value is
     * passed through unchanged.
     */
    public void getLatLngById(String loupanId, PaJsonResponseCallback<ZfLatLngData> tPaCallback){
        String path = String.format("v3/keywordsearch/getLoupan");

        HashMap<String, String> params = new HashMap<>();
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
        // The raw empty HashMap means no parameters are sent.
        getAsy(AnanzuOpenCitytBean.class, hostUrl, path, new HashMap(), tPaCallback);
    }


    public void getHouseLockEntity(String token, String iUserID, PaJsonResponseCallback<HouseLockEntity.DataEntity> tPaCallback){
        // Shorthand overload: no house filter (-1) and iShowFirstPage set to "1".
        getHouseLockEntity(token, iUserID, -1, "1", tPaCallback);
    }

    /**
     * 获取房源下锁列表
     */
    public void getHouseLockEntity(String token, String iUserID, int iHouseID, String iShowFirstPage, PaJsonResponseCallback<HouseLockEntity.DataEntity> tPaCallback){
        String path = String.format("v3/doorinfo/getuserdoorlock");
        HashMap<String, String> pamas = new HashMap<>();
        // -1 means no house. In that case iHouseID is left out of the request rather than sent as
        // -1. Any other value, including 0, is sent.
        if (iHouseID != -1) {
            pamas.put("iHouseID", iHouseID + "");
        }
        pamas.put("iShowFirstPage", iShowFirstPage);
        pamas.put("iUserID", iUserID);
        // Door-lock endpoints take the token under sToken and the user under iUserID, not under
        // the token key used by the contract and housing calls.
        pamas.put("sToken", token);
        Log.e("网络请求", "iHouseID: " + iHouseID);
        postAsy(HouseLockEntity.DataEntity.class, hostUrl, path, pamas, tPaCallback);
    }

    /**
     * 打开防盗门
     */
    public void openSecurityDoor(String token, String iUserID, String iLockId, int iHouseID, PaJsonResponseCallback<DoorOperatorEntity.DataBean> tPaCallback){
        // The four door calls build identical parameters and differ only in the path.
        String path = String.format("v3/door/openbigdoor");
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
     * 关闭防盗门
     */
    public void closeSecurityDoor(String token, String iUserID, String iLockId, int iHouseID, PaJsonResponseCallback<DoorOperatorEntity.DataBean> tPaCallback){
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
    public void openBedRoomDoor(String token, String iUserID, String iLockId, int iHouseID, PaJsonResponseCallback<DoorOperatorEntity.DataBean> tPaCallback){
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
    public void closeBedRoomDoor(String token, String iUserID, String iLockId, int iHouseID, PaJsonResponseCallback<DoorOperatorEntity.DataBean> tPaCallback){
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


}
