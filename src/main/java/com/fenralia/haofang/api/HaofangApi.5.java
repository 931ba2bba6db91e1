package com.fenralia.haofang.api;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.Disclaimer;
import com.fenralia.haofang.api.entity.album.AlbumEntity;
import com.fenralia.haofang.api.entity.hfb.HfbCommonEntity;
import com.fenralia.haofang.api.entity.house.Esf.EsfAuthEntity;
import com.fenralia.haofang.api.entity.house.Esf.EsfCityData;
import com.fenralia.haofang.api.entity.house.Esf.EsfDictEntity;
import com.fenralia.haofang.api.entity.house.Esf.EsfHouseModel;
import com.fenralia.haofang.api.entity.house.Esf.EsfPublishEntity;
import com.fenralia.haofang.api.entity.house.Esf.EsfStopEntrust;
import com.fenralia.haofang.api.entity.house.price.PriceDetail;
import com.fenralia.haofang.api.entity.house.price.PricePortal;
import com.fenralia.haofang.api.entity.house.xf.NewHouseListBean;
import com.fenralia.haofang.api.entity.map.MapData;
import com.fenralia.haofang.api.entity.oldhouse.ListWrapper;
import com.fenralia.haofang.api.entity.oldhouse.OldHouseDetail;
import com.fenralia.haofang.api.entity.oldhouse.OldHouseListItem;
import com.fenralia.haofang.api.util.ApiUtil;
import com.fenralia.haofang.newbusiness.base.GeneralEntity;
import com.fenralia.haofang.newbusiness.cms.bean.ChannelConfigBean;
import com.fenralia.haofang.newbusiness.main.bean.ListBean;
import com.fenralia.haofang.newbusiness.main.bean.OldHouseSmallImageItemBean;
import com.fenralia.haofang.newbusiness.main.bean.RawItemBean;
import com.fenralia.http.cache.PaHttpCacheMode;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@NBSInstrumented
public class HaofangApi extends ApiInit {

    /**
     * Every request reads this at call time, so reassigning it redirects all later calls.
     */
    public static String hostUrl = "https://api.housing.example/";

    public void asySpardaLogin(String app_id, String scene_id, String black_box, String real_name,
                               PaJsonResponseCallback<BaseBean> responseCallback) {
        String api = String.format("member/2.0/sparta/riskdetect");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("app_id", app_id);
        params.put("scenario_id", scene_id);
        params.put("black_box", black_box);
        // The real_name argument is sent under the key tx_parameter.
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
        // The password is encoded by ApiUtil.passWdEncode before it is put in the map. The raw
        // value never goes into the request parameters.
        params.put("sPayPwd", ApiUtil.passWdEncode(passWord));
        postAsy(HfbCommonEntity.HfbCommonBean.class, hostUrl, api, params, responseCallback);
    }

    //筛选地图
    public void getMapData(int cityId, int type, int level, double latitude, double longitude,
                           int radius, Map<String, String> filters, PaJsonResponseCallback<MapData> callBack) {
        getInstance();
        String host = hostUrl, url = "";
        // Only types 0, 1 and 2 select a path. Any other type leaves both host and path empty.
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
        // Copy into a sorted map so the caller's map is never modified. The filters must not be
        // null: the TreeMap copy constructor throws on null. The fixed keys below overwrite any
        // caller entries with the same names.
        filters = new TreeMap<>(filters);
        filters.put("city_id", String.valueOf(cityId));
        filters.put("level", String.valueOf(level));
        filters.put("lat", String.valueOf(latitude));
        filters.put("lng", String.valueOf(longitude));
        // A radius of zero or less is left out rather than sent as "0".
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
        // Same copy rule as getMapData: the caller's map stays untouched and must not be null.
        // This variant uses the keys cityId and facetType, not city_id and level.
        filters = new TreeMap<>(filters);
        filters.put("cityId", String.valueOf(cityId));
        filters.put("facetType", String.valueOf(facetType));
        // Coordinates go out as a pair. If either one is null, neither is sent.
        if (lat != null && lng != null) {
            filters.put("lat", String.valueOf(lat));
            filters.put("lng", String.valueOf(lng));
        }
        // A null radius and a non-positive radius are both omitted.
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
        map.put("city_id", String.valueOf(cityId));
        getAsy(PricePortal.class, hostUrl, "esf/1.0/fangjia/entrance", map, responseCallback);
    }

    //列表
    public void getHousePriceDetail(int cityId, int id, int type,
                                    PaJsonResponseCallback<PriceDetail> responseCallback) {
        Map<String, String> map = new ArrayMap<>();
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
        // No parameters are sent, so the empty map is passed as is.
        getAsy(EsfCityData.class, hostUrl, "hf/1.0/esf/deputeCity", map, responseCallback);
    }

    /**
     * 获取二手房(委托)字典表
     */
    public void getEsfHouseDictDetail(String token, String userId,
                                      PaJsonResponseCallback<EsfDictEntity> responseCallback) {
        Map<String, String> map = new ArrayMap<>();
        // userId is already a String. A null id passes through String.valueOf as the text "null"
        // instead of being omitted.
        map.put("iUserID", String.valueOf(userId));
        map.put("sToken", token);
        getAsy(EsfDictEntity.class, hostUrl, "hf/1.0/esf/ddtOption", map, responseCallback);
    }

    /**
     * 发送验证码
     */
    public void sendEsfHouseCode(String token, String userId, String mobile,
                                 PaJsonResponseCallback<BaseBean> responseCallback) {
        Map<String, String> map = new ArrayMap<>();
        map.put("phone_number", mobile);
        map.put("iUserID", String.valueOf(userId));
        map.put("sToken", token);
        postAsy(BaseBean.class, hostUrl, "hf/1.0/esf/deputeSmsCode/get", map, responseCallback);
    }

    /**
     * 验证码是否有效
     */
    public void getCheckEsfHouseCode(String token, String userId, String mobile,
                                     String code, PaJsonResponseCallback<BaseBean> responseCallback) {
        Map<String, String> map = new ArrayMap<>();
        map.put("phone_number", mobile);
        map.put("sms_code", code);
        map.put("iUserID", String.valueOf(userId));
        map.put("sToken", token);
        postAsy(BaseBean.class, hostUrl, "hf/1.0/esf/deputeSmsCode/check", map, responseCallback);
    }

    /**
     * 获取草稿箱列表
     */
    public void getEsfDraftHouseList(String token, String userId, int page, int page_size,
                                     PaJsonResponseCallback<EsfHouseModel> responseCallback) {
        Map<String, String> map = new ArrayMap<>();
        map.put("page", String.valueOf(page));
        map.put("page_size", String.valueOf(page_size));
        map.put("iUserID", String.valueOf(userId));
        map.put("sToken", token);
        getAsy(EsfHouseModel.class, hostUrl, "hf/1.0/esf/draft/list", map, responseCallback);
    }

    /**
     * 删除草稿箱
     */
    public void deleteEsfDraftHouse(String token, String userId, String draftId,
                                    PaJsonResponseCallback<BaseBean> responseCallback) {
        Map<String, String> map = new ArrayMap<>();
        map.put("draft_id", draftId);
        map.put("iUserID", String.valueOf(userId));
        map.put("sToken", token);
        postAsy(BaseBean.class, hostUrl, "hf/1.0/esf/draftDel", map, responseCallback);
    }

    /**
     * 二手房发布权限
     */
    public void checkEsfPublishtHouse(String token, String userId, String cityId,
                                      PaJsonResponseCallback<EsfAuthEntity> responseCallback) {
        Map<String, String> map = new ArrayMap<>();
        map.put("city_id", cityId);
        map.put("iUserID", String.valueOf(userId));
        map.put("sToken", token);
        getAsy(EsfAuthEntity.class, hostUrl, "hf/1.0/esf/publish", map, responseCallback);
    }

    /**
     * 经纪人管理列表
     */
    public void getEsfHouseManagerList(String token, String userId, int page, int page_size,
                                       PaJsonResponseCallback<EsfHouseModel> responseCallback) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("sToken", token);
        param.put("iUserID", String.valueOf(userId));
        param.put("page", String.valueOf(page));
        param.put("page_size", String.valueOf(page_size));
        getAsy(EsfHouseModel.class, hostUrl, "hf/1.0/esf/deputeList", param, responseCallback);
    }

    /**
     * 停止委托
     */
    public void stopEsfEntrust(String token, String userId, int entrust_id,
                               PaJsonResponseCallback<EsfStopEntrust> responseCallback) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("sToken", token);
        param.put("iUserID", String.valueOf(userId));
        param.put("entrust_id", String.valueOf(entrust_id));
        postAsy(EsfStopEntrust.class, hostUrl, "hf/1.0/esf/publish/stop", param, responseCallback);
    }

    /**
     * 保存草稿
     */
    public void saveEsfPublishDraft(String token, String userId, EsfPublishEntity entity,
                                    PaJsonResponseCallback<EsfPublishEntity.Draft> responseCallback) {
        // Token and user id are added after the form is built, so they override any same-named
        // keys.
        Map<String, String> map = getEsfPublishParam(entity, false);
        map.put("sToken", token);
        map.put("iUserID", String.valueOf(userId));
        postAsy(EsfPublishEntity.Draft.class, hostUrl, "hf/1.0/esf/draftSave", map, responseCallback);
    }

    /**
     * 发布
     */
    public void esfPublish(String token, String userId, EsfPublishEntity entity,
                           PaJsonResponseCallback<EsfPublishEntity.PublishSuccess> responseCallback) {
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
        if (entity == null) {
            return map;
        }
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
        // The bedroom check also decides livingroom and bashroom. A draft with bedroom 0 drops all
        // three, even when the other two are set.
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
        // The album string goes out under the key house_pics.
        if (isPublish || !TextUtils.isEmpty(entity.getAblum())) {
            map.put("house_pics", entity.getAblum());
        }
        if (isPublish || !TextUtils.isEmpty(entity.getCoverPic())) {
            map.put("house_cover_pic", entity.getCoverPic());
        }
        if (isPublish || !TextUtils.isEmpty(entity.getDescription())) {
            map.put("house_description", entity.getDescription());
        }
        // draft_id ignores isPublish. It is sent in both modes, but only when positive. Publishing
        // a saved draft therefore carries its id, and a new form carries none.
        if (entity.getDraft_id() > 0) {
            map.put("draft_id", String.valueOf(entity.getDraft_id()));
        }
        return map;
    }


    /**
     * Unlike the map queries, this writes into the caller's filters map. Keys cityId, page and
     * pageSize persist in it after the call. A null map is replaced with a fresh one.
     */
    public GeneralEntity<NewHouseListBean<OldHouseSmallImageItemBean>> oldHouseListSync(int cityId, int page, int pageSize, Map<String, String> filters) {
        if (null == filters) {
            filters = new ArrayMap<>();
        }
        filters.put("cityId", String.valueOf(cityId));
        // Non-positive paging falls back to defaults. For example, page 0 with pageSize -1 is sent
        // as page "1" and pageSize "15".
        filters.put("page", String.valueOf(page > 0 ? page : 1));
        filters.put("pageSize", String.valueOf(pageSize > 0 ? pageSize : 15));
        return this.getSyn(new TypeReference<GeneralEntity<NewHouseListBean<OldHouseSmallImageItemBean>>>() {
        }, hostUrl, "hf/2.0/esf/list", filters);
    }


    public void oldHouseList(int cityId, int page, int pageSize, Map<String, String> filters,
                             final PaJsonResponseCallback<ListWrapper> responseCallback) {
        // Same rules as oldHouseListSync: the caller's map is mutated, null becomes a new map, and
        // paging defaults to 1 and 15.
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
        // The int id is formatted into the path, so houseId 123 gives "hf/2.0/esf/detail/123".
        String api = String.format("hf/2.0/esf/detail/%1$s", houseId);
        Map<String, String> map = new ArrayMap<>();
        map.put("type", String.valueOf(cityId));
        // User fields are sent only when both are non-empty. A partial login is treated as
        // anonymous.
        if(!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(sToken)){
            map.put("iUserID", userId);
            map.put("sToken", sToken);
        }
        // cached for 10 minutes
        this.getAsy(new TypeReference<OldHouseDetail>(){}, hostUrl, api, map, PaHttpCacheMode.CACHE_ELSE_NETWORK, 600000, responseCallback);
    }

    public void oldHouseAlbum(int houseId, int cityId, final PaJsonResponseCallback<AlbumEntity.Data> responseCallback) {
        String api = String.format("hf/2.0/esf/images/%1$s", houseId);
        Map<String, String> map = new ArrayMap<>();
        map.put("type", String.valueOf(cityId));
        this.getAsy(AlbumEntity.Data.class, hostUrl, api, map, responseCallback);
    }

    public void oldHouseSimilar(int houseId, int cityId, final PaJsonResponseCallback<List<OldHouseListItem>> responseCallback) {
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
        if (!TextUtils.isEmpty(deviceId)) {
            params.put("deviceId", deviceId);
        }
        // cityId 0 is still sent here, whereas deleteDiscoveryItem and queryChannels drop it.
        if (cityId >= 0) {
            params.put("cityId", String.valueOf(cityId));
        }
        if (!TextUtils.isEmpty(lat)) {
            params.put("lat", lat);
        }
        if (!TextUtils.isEmpty(lng)) {
            params.put("lng", lng);
        }
        // Non-positive page and pageSize are left out of the request.
        if (page > 0) {
            params.put("page", String.valueOf(page));
        }
        if (pageSize > 0) {
            params.put("pageSize", String.valueOf(pageSize));
        }
        GeneralEntity<ListBean<RawItemBean>> ret;
        // When the test_discovery resource flag is true, no request is made. The list is parsed
        // from a local JSON file named by test_discovery_file and wrapped as code 0, msg "ok".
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
            // getSyn may return null or an entity without data, so the write-back is guarded. The
            // requested page and pageSize are copied into the result even when they were 0 and not
            // sent.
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
        if (cityId > 0) {
            params.put("cityId", String.valueOf(cityId));
        }
        // type 0 is sent, while cityId and id must be positive.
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
        // In test mode the delete always reports success with code 0. data stays unset and nothing
        // reaches the server.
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

    /**
     * Shares endpoint and parameter rules with queryChannelsSync. A non-positive cityId is
     * omitted.
     */
    public void queryChannels(String deviceId, String accessToken, int cityId, PaJsonResponseCallback<ChannelConfigBean> responseCallback) {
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
}
