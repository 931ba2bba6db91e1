/*
 * Keeps one process-wide EsfDictEntity in memory and mirrors it as a JSON string in a private
 * SharedPreferences file. initCache must run before anything is persisted or loaded. Until then,
 * putString does nothing and getString returns "", so getHouseDictEntity falls back to an empty
 * EsfDictEntity.
 */
package com.fenralia.haofang.api.entity.house.Esf;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.norronia.android.library.util.JsonUtil;

/**
 * 全局缓存model
 */
public class EsfHouseDictionaryModel {

    private static final String SP_KEY = "esf_house_dict.sp";
    private static final String HOUSE_DICT = "ESF_HOUSE_DICT";

    private static EsfHouseDictionaryModel mInstance;
    private SharedPreferences sharedPreferences;
    private EsfDictEntity mHouseDictEntity;

    /**
     * Lazily created on first call; being static synchronized, it locks on the class object, the
     * same lock putString and getString use.
     */
    public static synchronized EsfHouseDictionaryModel getInstance(){
        if(mInstance==null)
            mInstance=new EsfHouseDictionaryModel();
        return mInstance;
    }

    private EsfHouseDictionaryModel() {

    }

    /**
     * Skips the write silently when initCache has not been called; commit writes synchronously.
     */
    private  void putString(String key, String value) {
        synchronized (EsfHouseDictionaryModel.class) {
            if (sharedPreferences != null)
                sharedPreferences.edit().putString(key, value).commit();
        }
    }
    private  String getString(String key) {
        synchronized (EsfHouseDictionaryModel.class) {
            String result="";
            if (sharedPreferences != null)
                result = sharedPreferences.getString(key, "");
            return result;
        }
    }

    public void initCache(Context context) {
        sharedPreferences = context.getSharedPreferences(SP_KEY, context.MODE_PRIVATE);
    }

    /**
     * Passing null clears only the in-memory copy; the stored JSON stays, so the next
     * getHouseDictEntity reloads it.
     */
    public void setHouseDict(EsfDictEntity dict) {
        mHouseDictEntity = dict;
        if (null != mHouseDictEntity) {
            putString(HOUSE_DICT, JsonUtil.toJSONString(dict));
        }
    }

    public EsfDictEntity getHouseDictEntity(){
        // Storage is read only while the cached entity is null; later calls return the same
        // instance without touching preferences.
        if(mHouseDictEntity==null){
            if(TextUtils.isEmpty(getString(HOUSE_DICT))){
                mHouseDictEntity = new EsfDictEntity();
            }else{
                mHouseDictEntity = JsonUtil.parseObject(getString(HOUSE_DICT), EsfDictEntity.class);
            }
        }
        return mHouseDictEntity;
    }
}
