/*
 * Keeps server config JSON in a database table keyed by a data flag, where each row holds a server
 * version and a local version. Cached text counts as current only while the two versions match.
 * updateVersions raises the server version from the server's API list, which makes readers fetch
 * again, and saveCacheData marks a row current by copying the server version into the local one.
 * The getters read the table first and fall back to a network call or a bundled asset.
 */
package com.fenralia.haofang.business.pub.util;

import android.text.TextUtils;

import com.norronia.android.library.util.FileUtil;
import com.norronia.android.library.util.JsonUtil;
import com.fenralia.haofang.App;
import com.fenralia.haofang.api.PublicServiceApi;
import com.fenralia.haofang.api.entity.BaseEntity;
import com.fenralia.haofang.api.db.ConfigDataCache;
import com.fenralia.haofang.api.entity.calculator.RateEntity;
import com.fenralia.haofang.api.entity.config.ApiBean;
import com.fenralia.haofang.api.entity.configdata.PushSettingEntity;
import com.fenralia.haofang.core.network.RetrofitExt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ConfigDataCacheProxy {

	/**
	 * Fetched entities are also stored here by flag, but the getters below read only the database.
	 */
	private static HashMap<String, Object> cacheMap = new HashMap<>();

	private ConfigDataCacheProxy() {
	}

	public static PushSettingEntity getPushSettings(App app) {
		if (app == null) {
			return null;
		}

		String cacheData = getCacheData(app, "pushsettings");

		PushSettingEntity data = null;

		if (!TextUtils.isEmpty(cacheData)) {
			data = JsonUtil.parseObject(cacheData, PushSettingEntity.class);
			if (data != null) {
				return data;
			}
		}

		try {
			// A blocking Retrofit call, so this method must run off the main thread. Only an ok
			// response is cached, but any non-null body is returned.
			data = RetrofitExt.create(PublicServiceApi.class).getCommonPushSettingConfig("pushsettings").execute().body();
			if (data != null && data.isOk()) {
				saveCacheData(app, "pushsettings", JsonUtil.toJSONString(data));
				cacheMap.put("pushsettings", data);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return data;
	}

	public static RateEntity getRateEntity(App app) {
		if (app == null) {
			return null;
		}

		String cacheData = getCacheData(app, "rate");

		RateEntity data = null;

		if (!TextUtils.isEmpty(cacheData)) {
			data = JsonUtil.parseObject(cacheData, RateEntity.class);
			if (data != null) {
				return data;
			}
		}

		// With no current cache, the bundled rate.json is returned at once while a background
		// thread fetches a fresh copy for later calls. If the asset is empty, null is returned and
		// nothing is fetched.
		cacheData = FileUtil.getFromAssets(app, "rate.json");

		if (!TextUtils.isEmpty(cacheData)) {
			data = JsonUtil.parseObject(cacheData, RateEntity.class);
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						RateEntity tempEntity = RetrofitExt.create(PublicServiceApi.class)
								.getCommonRateEntityConfig("rate").execute()
								.body();
						if (tempEntity != null && tempEntity.isOk()) {
							saveCacheData(app, "rate", JsonUtil.toJSONString(tempEntity));
							cacheMap.put("rate", tempEntity);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).start();
		}

		return data;
	}
	/**
	 * The config data of dataFlag parsed into clazz. When nothing current is cached it is asked for
	 * by its key (a blocking call, so not on the main thread) and kept, as the settings above are.
	 */
	public static <T> T getConfigData(App app, String dataFlag, Class<T> clazz) {
		String data = getCacheData(app, dataFlag);
		if (!TextUtils.isEmpty(data)) {
			return JsonUtil.parseObject(data, clazz);
		}
		T fetched = app.getHaofangApi().getCommonConfig(dataFlag, clazz);
		// Only BaseEntity results that report ok are saved; other results are returned without
		// caching.
		if (fetched instanceof BaseEntity && ((BaseEntity) fetched).isOk()) {
			saveCacheData(app, dataFlag, JsonUtil.toJSONString(fetched));
		}
		return fetched;
	}

	public static <T> T getCache(App app, String dataFlag, Class<T> clazz) {
		return getConfigData(app, dataFlag, clazz);
	}

	public static String getCacheData(App app, String dataFlag) {
		String data = "";
		ConfigDataCache dataCache = app.getDatabase().configDataCacheDAO().findByTag(dataFlag);
		if (dataCache != null) {
			int server_ver = dataCache.getServer_ver();
			int local_ver = dataCache.getLocal_ver();
			String cache_data = dataCache.getCache_data();
			// A row counts only while server_ver equals local_ver: server 3 with local 2 gives ""
			// and callers fetch again. A missing row or empty data also gives "".
			if (server_ver == local_ver && !TextUtils.isEmpty(cache_data)) {
				data = cache_data;
			}

		}
		return data;
	}
	
	public static void saveCacheData(App app, String dataFlag, String data) {
		ConfigDataCache dataCache = app.getDatabase().configDataCacheDAO().findByTag(dataFlag);
		ConfigDataCache newDataCache = new ConfigDataCache();
		newDataCache.setData_flag(dataFlag);
		newDataCache.setCache_data(data);
		
		// An existing row keeps its uid and server version and gets local_ver set to that server
		// version, so getCacheData treats it as current; a new row starts at version 1 for both.
		if (dataCache != null) {
			newDataCache.setUid(dataCache.getUid());
			newDataCache.setServer_ver(dataCache.getServer_ver());
			newDataCache.setLocal_ver(dataCache.getServer_ver());
			app.getDatabase().configDataCacheDAO().update(newDataCache);
		} else {
			newDataCache.setServer_ver(1);
			newDataCache.setLocal_ver(1);
			app.getDatabase().configDataCacheDAO().insertAll(newDataCache);
		}
	}
	
	public static void updateVersions(App app, ArrayList<ApiBean> apiBeans) {
		if (app == null || apiBeans == null || apiBeans.size() == 0) {
			return;
		}
		List<ConfigDataCache> all = app.getDatabase().configDataCacheDAO().getAll();
		HashMap<String, Integer> serverIdMap = new HashMap<String, Integer>();
		for(ConfigDataCache dataCache : all) {
			serverIdMap.put(dataCache.getData_flag(), dataCache.getServer_ver());
		}
		
		for (ApiBean apiBean : apiBeans) {
			String s_api_name = apiBean.getsApiName();
			int i_api_ver = apiBean.getiApiVer();
			
			if(serverIdMap.containsKey(s_api_name)) {
				// Only a newer version is written: stored 2 and incoming 3 sets server_ver to 3,
				// leaving local_ver behind until the data is saved again. Equal or lower versions
				// change nothing.
				if (i_api_ver > serverIdMap.get(s_api_name)) {
					// 更新服务的version
					ConfigDataCache configDataCache = app.getDatabase().configDataCacheDAO().findByTag(s_api_name);
					configDataCache.setData_flag(s_api_name);
					configDataCache.setServer_ver(i_api_ver);
					app.getDatabase().configDataCacheDAO().update(configDataCache);
				}
			} else {
				// An unknown flag gets a row with the server's version, local_ver 1 and no data,
				// so getCacheData returns "" for it until something is saved.
				ConfigDataCache configDataCache = new ConfigDataCache();
				configDataCache.setData_flag(s_api_name);
				configDataCache.setServer_ver(i_api_ver);
				configDataCache.setLocal_ver(1);
				app.getDatabase().configDataCacheDAO().insertAll(configDataCache);
			}
		}
	}

	
}
