/*
 * Wraps SharedPreferencesHelper in static getters and setters, each tied to a fixed preference key
 * or to a key the caller passes or builds. The current city and the located city are stored as
 * JSON and kept in static caches. The save methods and getters for those two share the class lock,
 * and each save nulls its cache so the next getter re-parses what was just written. Several
 * readers build on getCurrCity, and getDnaInfo returns a stored DnaInfo only when its city string
 * matches the current city id. History and record lists work by reading the stored list, changing
 * it and writing the whole list back under the same key.
 */
package com.fenralia.haofang.business.pub.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.norronia.android.library.helper.SharedPreferencesHelper;
import com.norronia.android.library.util.JsonUtil;
import com.fenralia.haofang.App;
import com.fenralia.haofang.api.entity.dna.DNAEditEntity;
import com.fenralia.haofang.api.entity.dna.DnaInfo;
import com.fenralia.haofang.api.entity.house.zf.FuncationControlEntity;
import com.fenralia.haofang.api.entity.pub.LocationCityBean;
import com.fenralia.haofang.api.entity.pub.NewCitySelectEntity;
import com.fenralia.haofang.api.entity.search.SearchKey;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class SpProxy {

    /**
     * Returns true only while at most 24 hours (86,400,000 ms) have passed since the stored stamp.
     * The first call, and any call past that window, restamp the key to now and return false.
     * Example: stamped at T, a call at T+1h gives true; a call at T+25h restamps to T+25h and
     * gives false; a call at T+26h then gives true.
     */
    public static boolean isCityChangeAlertDue(Context context) {
        String key = "CITY_CHANGE_ALERT_TIME";

        long lastTime = SharedPreferencesHelper.getInstance(context).getLong(key, 0L);
        // Zero means no stamp has been stored yet. Stamping now starts the window, so the very
        // first call never reports due.
        if(lastTime == 0L) {
            SharedPreferencesHelper.getInstance(context).putLong(key, System.currentTimeMillis());
            return false;
        }

        long now = System.currentTimeMillis();
        long interval = now - lastTime;
        if(interval > (1000 * 60 * 60 * 24) /* 24 hours */) {
            SharedPreferencesHelper.getInstance(context).putLong(key, now);
            return false;
        }

        return true;
    }

    /**
     * These hold copies parsed from the stored JSON, and null means not yet parsed or invalidated
     * by a save. Both are read and written only inside synchronized methods.
     */
    private static NewCitySelectEntity.CityEntity cachedCity;
    private static LocationCityBean cachedLocation;
    /**
     * Incremented by one on each clearDnaSave call.
     */
    private static final AtomicInteger dnaSaveCounter = new AtomicInteger(0);

    /**
     * Writes the entity's JSON under city_info, then drops the cache instead of keeping
     * cityEntity. The next getCurrCity therefore returns an object parsed from the stored string.
     */
    public synchronized static void saveCityInfo(Context context, NewCitySelectEntity.CityEntity cityEntity) {
        Log.i("TAG", "setCurrCityInfo: " + cityEntity.getJsonObj().toString());
        SharedPreferencesHelper.getInstance(context).putString("city_info", cityEntity.getJsonObj().toString());
        cachedCity = null;
    }

    public synchronized static void saveLocationInfo(Context context, LocationCityBean location) {
        SharedPreferencesHelper.getInstance(context).putString("location_info", location.getJsonObj().toString());
        cachedLocation = null;
    }

    /**
     * Parses location_info lazily on first use after a save. If parsing yields null, the cache
     * stays null and the next call reads storage again.
     */
    public synchronized static LocationCityBean getLocationCity(Context context) {
        if(null == cachedLocation) {
            String cityInfoStr = SharedPreferencesHelper.getInstance(context).getString("location_info");
            cachedLocation = JsonUtil.parseObject(cityInfoStr, LocationCityBean.class);
        }

        return cachedLocation;
    }

    public synchronized static NewCitySelectEntity.CityEntity getCurrCity(Context context) {
        if(null == cachedCity) {
            String str = SharedPreferencesHelper.getInstance(context).getString("city_info");
            cachedCity = JsonUtil.parseObject(str, NewCitySelectEntity.CityEntity.class);
        }

        return cachedCity;
    }

    /**
     * Falls back to -1000 both when no current city is stored and when its code_id is 0, so this
     * never returns 0.
     */
    public static int getCityCodeId(Context context) {
        NewCitySelectEntity.CityEntity currCity = getCurrCity(context);
        if(null != currCity && 0 != currCity.getCode_id()) {
            return currCity.getCode_id();
        } else {
            return -1000;
        }
    }

    /**
     * The current city's id, as getCityCodeId gives it.
     */
    public static int getCityId(Context context) {
        return getCityCodeId(context);
    }

    /**
     * Whether name is the city already stored as the current city.
     */
    public static boolean isCityRecorded(Context context, String name) {
        NewCitySelectEntity.CityEntity currCity = getCurrCity(context);
        return null != currCity && TextUtils.equals(currCity.getName(), name);
    }

    public static String getCityShortPinyin(Context context) {
        NewCitySelectEntity.CityEntity currCity = getCurrCity(context);

        // A missing city and an empty short_pinyin both end in the "sh" fallback.
        String shortPinyin = (null != currCity ? currCity.getShort_pinyin() : "");
        return TextUtils.isEmpty(shortPinyin) ? "sh" : shortPinyin;
    }

    public static String getCityName(Context context) {
        NewCitySelectEntity.CityEntity currCity = getCurrCity(context);
        // The same rule as above, with "Unkown" as the fallback for a missing city or empty name.
        String cityName = (null != currCity ? currCity.getName() : "");
        return  TextUtils.isEmpty(cityName)? "Unkown" : cityName;
    }

    /**
     * Parses the JSON list under the given key from the application-wide preferences and returns a
     * new mutable ArrayList, empty when nothing parses. Callers can add to it and pass it back to
     * saveSearchKeys.
     */
    public static ArrayList<SearchKey> loadSearchKeys(final String SEARCH_KEY) {
        List<SearchKey> searchKeys = JsonUtil.parseList(SharedPreferencesHelper.getInstance(App.getInstance()).getString(SEARCH_KEY), SearchKey.class);
        return searchKeys == null ? new ArrayList<SearchKey>() : new ArrayList<>(searchKeys);
    }


    public static void saveSearchKeys(String key, ArrayList<SearchKey> searchKeys) {

        // A null or empty list is written as the literal JSON "[]" rather than through putObject,
        // so the key holds an empty array.
        if (null == searchKeys || 0 == searchKeys.size()) {
            SharedPreferencesHelper.getInstance(App.getInstance()).putString(key, "[]");
        } else {
            SharedPreferencesHelper.getInstance(App.getInstance()).putObject(key, searchKeys);
        }
    }

    public static boolean isPushUserIdEmpty(Context context) {
        // Reads the same key that setPushUserId writes, and null and "" both count as empty.
        return TextUtils.isEmpty(getPushUserId(context));
    }

    public static void setPushUserId(Context context, String userId) {
        SharedPreferencesHelper.getInstance(context).putString("share_key_push_user_id", userId);
    }

    public static String getPushUserId(Context context) {
        return SharedPreferencesHelper.getInstance(context).getString("share_key_push_user_id");
    }

    public static void setPushChannelId(Context context, String channelId) {
        SharedPreferencesHelper.getInstance(context).putString("share_key_push_channel_id", channelId);
    }

    public static String getPushChannelId(Context context) {
        return SharedPreferencesHelper.getInstance(context).getString("share_key_push_channel_id");
    }

    /**
     * The string is stored unchanged, and getAllCities parses it back as a list of CityEntity, so
     * it has to be a JSON array of that shape.
     */
    public static void saveAllCityInfo(Context context, String jsonStr) {
        SharedPreferencesHelper.getInstance(context).putString("all_city_info", jsonStr);
    }

    public static List<NewCitySelectEntity.CityEntity> getAllCities(Context context) {
        return JsonUtil.parseList(SharedPreferencesHelper.getInstance(context).getString("all_city_info"), NewCitySelectEntity.CityEntity.class);
    }

    /**
     * 保存找房DNA: the DnaInfo and the city it was made for.
     */
    public static void saveDnaInfo(Context context, DnaInfo dnaInfo, String cityId) {
        // The city is kept under its own key so that getDnaInfo can reject a DnaInfo saved for
        // another city.
        SharedPreferencesHelper.getInstance(context).putObject("DNA_SAVE", dnaInfo);
        SharedPreferencesHelper.getInstance(context).putString("DNA_SAVE_CITY", cityId);
    }

    /**
     * The saved DnaInfo when it was made for the current city, else null.
     */
    public static DnaInfo getDnaInfo(Context context) {
        // Compares the stored city string with the current id as String.valueOf renders it.
        // Example: a save with "12" matches a current code_id of 12. With no current city the id
        // is -1000, so only a save made with "-1000" would be returned.
        if (!TextUtils.equals(SharedPreferencesHelper.getInstance(context).getString("DNA_SAVE_CITY"), String.valueOf(getCityId(context)))) {
            return null;
        }
        return SharedPreferencesHelper.getInstance(context).getObject("DNA_SAVE", DnaInfo.class);
    }

    /**
     * Removes only DNA_SAVE and leaves DNA_SAVE_CITY in place. Unlike clearDnaSave, it does not
     * touch dnaSaveCounter.
     */
    public static void clearDnaInfo(Context context) {
        SharedPreferencesHelper.getInstance(context).remove("DNA_SAVE");
    }

    /**
     * 保存服务端下发的DNA设置 (the option tree the DNA pages choose from).
     */
    public static void saveDnaSetting(Context context, DNAEditEntity setting) {
        SharedPreferencesHelper.getInstance(context).putObject("DNA_SETTING", setting);
    }

    /**
     * The DNA setting last saved by saveDnaSetting, or null when none is saved.
     */
    public static DNAEditEntity getDnaSetting(Context context) {
        return SharedPreferencesHelper.getInstance(context).getObject("DNA_SETTING", DNAEditEntity.class);
    }

    public static void clearDnaSave(Context context) {
        SharedPreferencesHelper.getInstance(context).remove("DNA_SAVE");
        dnaSaveCounter.addAndGet(1);
    }

    /**
     * Appends the current epoch milliseconds as a hex string (1000 ms would give "3e8") and writes
     * the whole list back, so entries run oldest first. Each add and get pair below follows the
     * same pattern with its own key.
     */
    public static void addNpsRejectingRecord(Context context) {
        ArrayList<String> records = SharedPreferencesHelper.getInstance(context).getStringList("nps_rejecting_record");
        records.add(Long.toHexString(new Date().getTime()));
        SharedPreferencesHelper.getInstance(context).putStringList("nps_rejecting_record", records);
    }

    public static ArrayList<String> getNpsRejectingRecords(Context context) {
        return SharedPreferencesHelper.getInstance(context).getStringList("nps_rejecting_record");
    }

    public static void addNpsMapRejectingRecord(Context context) {
        ArrayList<String> records = SharedPreferencesHelper.getInstance(context).getStringList("nps_map_rejecting_record");
        records.add(Long.toHexString(new Date().getTime()));
        SharedPreferencesHelper.getInstance(context).putStringList("nps_map_rejecting_record", records);
    }

    public static ArrayList<String> getNpsMapRejectingRecords(Context context) {
        return SharedPreferencesHelper.getInstance(context).getStringList("nps_map_rejecting_record");
    }


    public static void addNpsImRejectingRecord(Context context) {
        ArrayList<String> records = SharedPreferencesHelper.getInstance(context).getStringList("nps_im_rejecting_record");
        records.add(Long.toHexString(new Date().getTime()));
        SharedPreferencesHelper.getInstance(context).putStringList("nps_im_rejecting_record", records);
    }

    public static ArrayList<String> getNpsImRejectingRecords(Context context) {
        return SharedPreferencesHelper.getInstance(context).getStringList("nps_im_rejecting_record");
    }

    public static void addNpsDetailRejectingRecord(Context context) {
        ArrayList<String> records = SharedPreferencesHelper.getInstance(context).getStringList("nps_detail_rejecting_record");
        records.add(Long.toHexString(new Date().getTime()));
        SharedPreferencesHelper.getInstance(context).putStringList("nps_detail_rejecting_record", records);
    }

    public static ArrayList<String> getNpsDetailRejectingRecords(Context context) {
        return SharedPreferencesHelper.getInstance(context).getStringList("nps_detail_rejecting_record");
    }


    public static void addNpsAcceptingRecord(Context context) {
        ArrayList<String> records = SharedPreferencesHelper.getInstance(context).getStringList("nps_accepting_record");
        records.add(Long.toHexString(new Date().getTime()));
        SharedPreferencesHelper.getInstance(context).putStringList("nps_accepting_record", records);
    }

    public static ArrayList<String> getNpsAcceptingRecords(Context context) {
        return SharedPreferencesHelper.getInstance(context).getStringList("nps_accepting_record");
    }

    public static void addNpsMapAcceptingRecord(Context context) {
        ArrayList<String> records = SharedPreferencesHelper.getInstance(context).getStringList("nps_map_accepting_record");
        records.add(Long.toHexString(new Date().getTime()));
        SharedPreferencesHelper.getInstance(context).putStringList("nps_map_accepting_record", records);
    }

    public static ArrayList<String> getNpsMapAcceptingRecords(Context context) {
        return SharedPreferencesHelper.getInstance(context).getStringList("nps_map_accepting_record");
    }

    public static void addNpsImAcceptingRecord(Context context) {
        ArrayList<String> records = SharedPreferencesHelper.getInstance(context).getStringList("nps_im_accepting_record");
        records.add(Long.toHexString(new Date().getTime()));
        SharedPreferencesHelper.getInstance(context).putStringList("nps_im_accepting_record", records);
    }

    public static ArrayList<String> getNpsImAcceptingRecords(Context context) {
        return SharedPreferencesHelper.getInstance(context).getStringList("nps_im_accepting_record");
    }

    public static void addNpsDetailAcceptingRecord(Context context) {
        ArrayList<String> records = SharedPreferencesHelper.getInstance(context).getStringList("nps_detail_accepting_record");
        records.add(Long.toHexString(new Date().getTime()));
        SharedPreferencesHelper.getInstance(context).putStringList("nps_detail_accepting_record", records);
    }

    public static ArrayList<String> getNpsDetailAcceptingRecords(Context context) {
        return SharedPreferencesHelper.getInstance(context).getStringList("nps_detail_accepting_record");
    }

    public static void setMainMapBusinessType(Context context, int type) {
        SharedPreferencesHelper.getInstance(context).putInt("main_map_business_type", type);
    }

    /**
     * Defaults to 2 when setMainMapBusinessType has never stored a value.
     */
    public static int getMainMapBusinessType(Context context) {
        return SharedPreferencesHelper.getInstance(context).getInt("main_map_business_type", 2);
    }

    /**
     * Keeps at most 10 unique entries, newest first, each encoded as location::lat::lon with the
     * doubles in Java's default text form. Example: with 10 entries, a new item inserted at index
     * 0 makes 11, and index 10, the oldest, is dropped. Re-adding an existing item moves it to the
     * front instead of duplicating it.
     */
    public static void addCommuteSearchHistory(Context context, String location, double lat, double lon) {
        ArrayList<String> records = SharedPreferencesHelper.getInstance(context).getStringList("commute_search_history");
        String itemStr = location + "::" + lat + "::" + lon;
        // Matching is on the whole encoded string, so the same place with different coordinates is
        // stored as a separate entry.
        if(records.contains(itemStr)) {
            records.remove(itemStr);
        }

        records.add(0, itemStr);
        // Only one item is added per call, so removing a single element restores the limit of 10
        // as long as the list was written only through this method.
        if(records.size() > 10) {
            records.remove(10);
        }

        SharedPreferencesHelper.getInstance(context).putStringList("commute_search_history", records);
    }


    public static ArrayList<String> getCommuteSearchHistory(Context context) {
        return SharedPreferencesHelper.getInstance(context).getStringList("commute_search_history");
    }

    public static void clearCommuteSearchHistory(Context context) {
        // Storing null removes the list.
        SharedPreferencesHelper.getInstance(context).putStringList("commute_search_history", null);
    }

    /**
     * Each call appends one hex timestamp, so the list size is the number of recorded detail views
     * and each entry holds its time.
     */
    public static void addDetailPageView(Context context) {
        ArrayList<String> records = SharedPreferencesHelper.getInstance(context).getStringList("detail_page_view_count");
        records.add(Long.toHexString(new Date().getTime()));
        SharedPreferencesHelper.getInstance(context).putStringList("detail_page_view_count", records);
    }

    public static ArrayList<String> getDetailPageViews(Context context) {
        return SharedPreferencesHelper.getInstance(context).getStringList("detail_page_view_count");
    }

    /**
     * Stores epoch milliseconds, and getAppLastLaunchTime returns 0 until this has run once.
     */
    public static void saveAppLastLaunchTime(Context context) {
        SharedPreferencesHelper.getInstance(context).putLong("app_last_launch_time", new Date().getTime());
    }

    public static long getAppLastLaunchTime(Context context) {
        return SharedPreferencesHelper.getInstance(context).getLong("app_last_launch_time", 0L);
    }

    /**
     * isFirstViewDetail defaults to true, so it reports a first view until this stores false.
     */
    public static void markFirstViewDetailDone(Context context) {
        SharedPreferencesHelper.getInstance(context).putBoolean("is_first_view_detail", false);
    }

    public static boolean isFirstViewDetail(Context context) {
        return SharedPreferencesHelper.getInstance(context).getBoolean("is_first_view_detail", true);
    }

    /**
     * 功能开关数据（服务端下发，连同获取时间），从未保存过时返回空实体（minute 为 0，查不到任何开关）
     */
    public static FuncationControlEntity getFuncationControl(Context context) {
        FuncationControlEntity entity = SharedPreferencesHelper.getInstance(context).getObject("funcation_control", FuncationControlEntity.class);
        return entity == null ? new FuncationControlEntity() : entity;
    }

    public static void saveFuncationControl(Context context, FuncationControlEntity entity) {
        SharedPreferencesHelper.getInstance(context).putObject("funcation_control", entity);
    }

    /**
     * 抵押房产信息是否有未提交的草稿
     */
    public static boolean hasMortgagedDraft(Context context) {
        return SharedPreferencesHelper.getInstance(context).getBoolean("mortgaged_house_draft", false);
    }

    /**
     * hasMortgagedDraft defaults to false and stays false until this stores true.
     */
    public static void setMortgagedDraft(Context context, boolean hasDraft) {
        SharedPreferencesHelper.getInstance(context).putBoolean("mortgaged_house_draft", hasDraft);
    }

    /**
     * key 下保存的字符串列表（如搜索历史），没有时为空列表
     */
    public static ArrayList<String> getStringList(Context context, String key) {
        return SharedPreferencesHelper.getInstance(context).getStringList(key);
    }

    /**
     * null 清除 key 下的列表
     */
    public static void saveStringList(Context context, String key, ArrayList<String> list) {
        SharedPreferencesHelper.getInstance(context).putStringList(key, list);
    }

    /**
     * 各搜索页（pageType）各自的搜索历史，最新的在前
     */
    public static ArrayList<String> getSearchHistory(Context context, int pageType) {
        // The key is search_history_ plus the page type, so 3 gives search_history_3. Each page
        // keeps its own list, and getStringList with that key reaches the same list.
        return getStringList(context, "search_history_" + pageType);
    }

    /**
     * null 清空该搜索页的历史
     */
    public static void saveSearchHistory(Context context, int pageType, ArrayList<String> history) {
        saveStringList(context, "search_history_" + pageType, history);
    }

    /**
     * key 下记过的标记，没有记过时为 null
     */
    public static String getMark(String key, Context context) {
        return SharedPreferencesHelper.getInstance(context).getString(key, null);
    }

    /**
     * 在 key 下记一个标记（记下的时间）
     */
    public static void saveMark(String key, Context context) {
        // The mark is the current epoch milliseconds written in decimal, so Long.parseLong can
        // read the result of getMark back into a number.
        SharedPreferencesHelper.getInstance(context).putString(key, String.valueOf(System.currentTimeMillis()));
    }
}
