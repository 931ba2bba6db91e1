package com.fenralia.haofang.api;

import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.baidu.mapapi.model.LatLng;
import com.norronia.android.library.util.DevUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.DataRegister.DataRegisterManager;
import com.fenralia.haofang.api.entity.AdsEntity;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.ListBaseBean;
import com.fenralia.haofang.api.entity.community.CommunityCollectBean;
import com.fenralia.haofang.api.entity.filter.ListFilterBean;
import com.fenralia.haofang.api.entity.house.HouseOldfBean;
import com.fenralia.haofang.api.entity.house.xf.BuildingInfo;
import com.fenralia.haofang.api.entity.house.xf.NewHouseDetail;
import com.fenralia.haofang.api.entity.housepreference.HousePreferenceBean;
import com.fenralia.haofang.api.entity.hw.HwLouPanBean;
import com.fenralia.haofang.api.entity.usercenter.ResultData;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.api.entity.usercenter.UserInfoEntity;
import com.fenralia.haofang.api.entity.xf.FollowResult;
import com.fenralia.haofang.api.entity.xf.LouPanBean;
import com.fenralia.haofang.api.entity.zf.publish.RentHouseItemBean;
import com.fenralia.haofang.api.entity.zf.publish.RentHouseListBean;
import com.fenralia.haofang.api.util.ApiUtil;
import com.fenralia.haofang.newbusiness.base.GeneralEntity;
import com.fenralia.haofang.newbusiness.cms.bean.ChannelConfigBean;
import com.fenralia.haofang.newbusiness.commutehouse.mapresult.MapCommunityListEntity;
import com.fenralia.haofang.newbusiness.commutehouse.mapresult.MapResultEntity;
import com.fenralia.haofang.newbusiness.commutehouse.settarget.CommutePramsEntity;
import com.fenralia.haofang.newbusiness.main.bean.RentHouseSmallImageItemBean;
import com.fenralia.haofang.newbusiness.renthouse.housedetail.bean.RentHouseDetailBean;
import com.fenralia.haofang.newbusiness.renthouse.housedetail.bean.RoomInfoBean;
import com.fenralia.http.cache.PaHttpCacheMode;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

@NBSInstrumented
public class HaofangApi extends ApiInit {
	/**
	 * This is the base for every request in the class and is read at each call. Reassigning it
	 * moves all later requests to the new host. Every path below is relative, with no leading
	 * slash.
	 */
	public static String hostUrl = "https://api.housing-service.example/";

	/**
	 * 获取信息流频道导航数据
	 * @param deviceId     设备id
	 * @param screenSize   设备屏幕尺寸
	 * @param cityId       城市id
	 * @param channelId    频道id
	 * @param callback
	 */
	public void queryChannelById(final String deviceId, final String screenSize, final int cityId, final String channelId, PaJsonResponseCallback<ChannelConfigBean.ChannelBean> callback) {
		// TreeMap keeps the parameters sorted by key. screenSize is never added.
		Map<String, String> param = new TreeMap<>();

		if (!TextUtils.isEmpty(deviceId)) {
			param.put("deviceId", deviceId);
		}

		// cityId is left out when it is 0 or negative. deviceId and channelId are left out when
		// null or empty.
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

		// The anonymous TypeReference subclass keeps the full generic type
		// GeneralEntity<ChannelBean> at runtime so fastjson can parse the nested bean.
		return getSyn(new TypeReference<GeneralEntity<ChannelConfigBean.ChannelBean>>() {
		}, hostUrl, "hf/2.0/common/nav/show", param);
	}

	/**
	 * Reads a text file from the app's assets into one string. It returns null on any read failure
	 * and an empty string for an empty file.
	 */
	private String getJson(String fileName) {
		//将json数据变成字符串
		StringBuilder stringBuilder = new StringBuilder();
		BufferedReader bf = null;
		try {
			bf = new BufferedReader(new InputStreamReader(mContext.getAssets().open(fileName)));
			String line = bf.readLine();
			while (line != null) {
				// readLine strips line breaks, so all lines are joined with no separator. For
				// example, "{" and "}" on two lines become "{}".
				stringBuilder.append(line);
				line = bf.readLine();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// The reader is closed even when reading fails. A failure on close is only printed,
			// and the text read so far is still returned.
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
		// pageSize is sent only when positive. Zero or negative leaves the key out.
		if (pageSize > 0) {
			param.put("pageSize", String.valueOf(pageSize));
		}
		param.put("trafficType", String.valueOf(trafficType));

		param.put("lat", String.valueOf(location.latitude));
		param.put("lng", String.valueOf(location.longitude));
		// bounds is added last, so its keys replace any of the fixed ones above. bounds and
		// location must be non-null or this throws NullPointerException.
		param.putAll(bounds);
		getAsy(MapCommunityListEntity.DataBean.class, hostUrl, "hf/2.0/zf/commuting/searchXqHouses", param, callback);
	}

	/**
	 * 地图上班找房小区列表接口
	 */
	public GeneralEntity<MapCommunityListEntity.DataBean> getMapCommunityListSync(int cityId, int id, Map<String, String> bounds,
																				  int page, int pageSize) {
		HashMap<String, String> param = new HashMap<>();
		param.put("cityId", String.valueOf(cityId));
		param.put("id", String.valueOf(id));
		param.put("page", String.valueOf(page));
		if (pageSize > 0) {
			param.put("pageSize", String.valueOf(pageSize));
		}
		// Unlike the async variant, this request sends no trafficType, lat or lng.
		param.putAll(bounds);
		return getSyn(new TypeReference<GeneralEntity<MapCommunityListEntity.DataBean>>() {
		}, hostUrl, "hf/2.0/zf/commuting/searchXqHouses", param);
	}

	/**
	 * 上班找房条件预设UI界面配置信息
	 */
	public CommutePramsEntity getCommutePrams(int cityId) {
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
		// The key spellings vary between endpoints ("cityID" here, "cityId" and "cityid"
		// elsewhere, "iUserId" in getFollowList). Each must be kept exactly as written for its
		// endpoint.
		param.put("cityID", String.valueOf(cityId));
		// 10 * 60 * 1000 = 600,000, which is ten minutes if read as milliseconds. It is passed
		// together with CACHE_ELSE_NETWORK.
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
		// With userId 0 the key is stored with a null value, not "0". HashMap accepts null values,
		// so iUserID is still present in the map.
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
		// The caller's map goes in first so that the sToken, iUserID and cityID put after it
		// always win. Reordering would let a key in map replace the session values.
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
		getAsy(BuildingInfo.class, hostUrl, "hf/2.0/xf/lp/data", param, callback);
	}

	/**
	 * 上班、通学、用户关注整租合租列表
	 */
	public void getCommuteList(int viewType, Map<String, String> param, int page, int perPage,
							   PaJsonResponseCallback<RentHouseListBean<RentHouseItemBean>> callback) {
		// The caller's map is changed in place: cityId, page and perPage are written into it. It
		// must be non-null and mutable, and the caller will see these keys afterwards.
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
		// filterMap goes in last, so any cityId, page or perPage key it holds replaces the values
		// set above. This is the reverse of the order used in saveHousePreferenceInfo.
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
		StringBuffer sb = new StringBuffer();
		// Joins keys with commas and no trailing comma, e.g. {"a","b","c"} becomes "a,b,c". An
		// empty array gives an empty string, and a null array throws NullPointerException.
		for (int i = 0; i < keys.length; i++) {
			String str = keys[i];
			sb.append(str).append(i < keys.length - 1 ? "," : "");
		}
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("cityid", String.valueOf(cityId));
		param.put("keys", sb.toString());
		param.put("type", type);
		// The except key is always present. A null or empty value is sent as an empty string.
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
		getAsy(new TypeReference<RentHouseDetailBean>() {
		}, hostUrl, "hf/2.0/zf/main/detail", param, PaHttpCacheMode.CACHE_ELSE_NETWORK, 10 * 60 * 1000, callback);
	}

	/**
	 * 获取广告位数据  -- config服务
	 */
	public void getAdsEntity(int iType, int iCityId, String sTag, PaJsonResponseCallback<AdsEntity.AdsBaseBean>
			callback) {
		// The format string has no specifiers, so String.format returns it unchanged.
		String str = String.format("common/1.0/app/adver_list");
		HashMap<String, String> param = new HashMap<>();
		param.put("iType", String.valueOf(iType));
		// Any value from 0 upward is sent, so city 0 is included. Only negative ids leave the key
		// out, which differs from the cityId > 0 rule in queryChannelById.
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
		getAsy(new TypeReference<RoomInfoBean>() {
		}, hostUrl, "hf/2.0/zf/main/integrateHouseList", param, callback);
	}

	public void follow(int houseId, int followType, int houseType, int userId, String token,
					   PaJsonResponseCallback<FollowResult> callback) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("houseId", String.valueOf(houseId));
		param.put("type", String.valueOf(followType));
		param.put("subType", String.valueOf(houseType));
		// Unlike the preference calls, userId 0 is sent here as the string "0".
		param.put("iUserID", String.valueOf(userId));
		param.put("sToken", token);

		getAsy(FollowResult.class, hostUrl, "hf/2.0/member/follow/follow", param, callback);
	}

	public void cancelFollow(int houseId, int type, int subType, int userId, String token, PaJsonResponseCallback<FollowResult> callback) {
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
		// This endpoint pages with pageNo, not page.
		param.put("pageNo", pageNo + "");
		param.put("pageSize", pageSize + "");
		param.put("type", listKey + "");
		param.put("iUserId", userId + "");
		param.put("sToken", token);

		// All five cases call the same endpoint and differ only in the TypeReference the response
		// is parsed into. For any listKey outside 1 to 5, no request is made and the callback is
		// never invoked.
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
		// The password goes through ApiUtil.passWdEncode before it is put in the request, both
		// here and in userLogin.
		param.put("sPassword", ApiUtil.passWdEncode(passWd));
		param.put("sCaptcha", captcha);

		postAsy(new TypeReference<ResultData<UserInfo>>() {
		}, hostUrl, str, param, callback);
	}

	public UserInfoEntity userGetUserinfo(String iUserID, String sToken) {
		String str = String.format("member/2.0/user/info/get");
		// A raw HashMap is used here, so the compiler does not check that keys and values are
		// strings.
		HashMap param = new HashMap();
		param.put("iUserID", iUserID);
		param.put("sToken", sToken);

		return postSyn(UserInfoEntity.class, hostUrl, str, param);
	}

	public void userGetUserinfo(String iUserID, String sToken, PaJsonResponseCallback<ResultData<UserInfo>>
			callback) {
		String str = String.format("member/2.0/user/info/get");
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
		param.put("sPassword", ApiUtil.passWdEncode(passWd));
		// Only a fixed marker is logged, never the value of passWd.
		DevUtil.v("LoginDebug", "passwd====<hidden>");

		postAsy(new TypeReference<ResultData<UserInfo>>() {
		}, hostUrl, str, param, callback);
	}

	public void userLoginByIdentifyCode(String mobileNo, String captcha, String referrerMobile, PaJsonResponseCallback<ResultData<UserInfo>> callback) {
		String str = String.format("member/2.0/user/qlogin");
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("sMobile", mobileNo);
		param.put("sCaptcha", captcha);
		// referrerMobile must be non-null. String.isEmpty is called on it directly, unlike the
		// TextUtils checks elsewhere.
		if (!referrerMobile.isEmpty()) {
			param.put("sReferrerMobile", referrerMobile);
		}
		// The refer code is read from the DataRegisterManager singleton at call time, not passed
		// in.
		param.put("iReferCode", String.valueOf(DataRegisterManager.getInstance().getReferCode()));
		postAsy(new TypeReference<ResultData<UserInfo>>() {
		}, hostUrl, str, param, callback);
	}

	public void userLoginByIdentifyCodeForYYKF(String mobileNo, String captcha, String referCode, PaJsonResponseCallback<ResultData<UserInfo>> callback) {
		String str = String.format("member/2.0/user/qlogin");
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("sMobile", mobileNo);
		param.put("sCaptcha", captcha);
		// referCode is sent exactly as given, and no sReferrerMobile key is added.
		param.put("iReferCode", referCode);
		postAsy(new TypeReference<ResultData<UserInfo>>() {
		}, hostUrl, str, param, callback);
	}

	public void userLogout(String token, int userid, PaJsonResponseCallback<BaseBean> callback) {
		String str = String.format("hf/1.0/member/user/user/logout");
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("sToken", token);
		param.put("iUserID", String.valueOf(userid));
		postAsy(BaseBean.class, hostUrl, str, param, callback);

	}


}
