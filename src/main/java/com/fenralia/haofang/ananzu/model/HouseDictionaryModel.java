/*
 * Process-wide cache of the rental house dictionary, held in memory and mirrored as JSON in a
 * private SharedPreferences file. initCache must run before anything is persisted: until then
 * writes are dropped and reads return "". getHouseDictEntity loads lazily, trying memory, then the
 * stored JSON, then a new empty entity. The two lookup methods turn dictionary codes into display
 * names through it.
 */
package com.fenralia.haofang.ananzu.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.norronia.android.library.util.JsonUtil;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.GeneralItem;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.RentHouseDictEntity;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.RentingPayTypeItem;

import java.util.ArrayList;

public class HouseDictionaryModel {
    /**
     * Created on first getInstance; that method is synchronized, so concurrent first calls share
     * one instance.
     */
    private static HouseDictionaryModel mInstance;

    private static final String SP_KEY = "house_dict.sp";
    private static final String HOUSE_DICT = "HOUSE_DICT";

    private RentHouseDictEntity mHouseDictEntity;

    /**
     * Stays null until initCache; putString and getString check it.
     */
    private SharedPreferences sharedPreferences;
    private HouseDictionaryModel(){}

    public static synchronized HouseDictionaryModel getInstance(){
        if (mInstance == null){
            mInstance = new HouseDictionaryModel();
        }
        return mInstance;
    }

    private void putString(String key, String value){
        // Reads and writes share the class lock. commit writes synchronously, so the caller waits
        // for the disk write.
        synchronized (HouseDictionaryModel.class){
            if (null != sharedPreferences){
                sharedPreferences.edit().putString(key, value).commit();
            }
        }
    }

    private String getString(String key){
        synchronized (HouseDictionaryModel.class){
            String value = "";
            if (null != sharedPreferences){
                value = sharedPreferences.getString(key, "");
            }
            return value;
        }
    }

    /**
     * Each call replaces the preferences handle.
     */
    public void initCache(Context context){
        sharedPreferences = context.getSharedPreferences(SP_KEY, Context.MODE_PRIVATE);
    }

    /**
     * Passing null clears only the memory copy; the stored JSON stays, so the next
     * getHouseDictEntity reloads it.
     */
    public void setHouseDict(RentHouseDictEntity houseDictEntity){
        this.mHouseDictEntity=houseDictEntity;
        if (this.mHouseDictEntity !=null){
            putString(HOUSE_DICT, JsonUtil.toJSONString(houseDictEntity));
        }
    }

    public RentHouseDictEntity getHouseDictEntity(){
        // Once set, the cached entity is never reread from disk, and an empty one made before
        // initCache stays cached until setHouseDict replaces it.
        if (this.mHouseDictEntity==null) {
            if (TextUtils.isEmpty(getString(HOUSE_DICT))) {
                this.mHouseDictEntity=new RentHouseDictEntity();
            } else{
                this.mHouseDictEntity= JsonUtil.parseObject(getString(HOUSE_DICT),RentHouseDictEntity.class);
            }
        }

        return mHouseDictEntity;
    }

    /**
     * 根据租金支付方式code获取对应名称
     */
    public String getRentingPayTypeKeyByCode(String code){

        // Matches code against each item's iCodeID as a decimal string, so "3" matches 3 but "03"
        // does not. The first match wins, and a missing list or no match gives "". code must not
        // be null.
        if (getHouseDictEntity().getRenting_pay_type() != null){
            for (RentingPayTypeItem item : mHouseDictEntity.getRenting_pay_type()){
                if (item != null && code.equals(String.valueOf(item.getiCodeID()))){
                    return item.getsName();
                }
            }
        }

        return "";
    }

    /**
     * 根据逗号分隔的房屋details id获取对应的details名称
     */
    public ArrayList<String> getSituationsKeyByCode(String detailsString) {
        ArrayList<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(detailsString)) {
            // Ids are not trimmed, so in "1, 2" the second id is " 2" and matches nothing; empty
            // pieces such as those in "1,,2" never match either.
            String[] detailIds = detailsString.split(",");
            if (getHouseDictEntity().getHouse_situations() != null) {
                // The dictionary is the outer loop, so results follow dictionary order, and each
                // entry is added at most once even when its id repeats in the input.
                for (GeneralItem detail : mHouseDictEntity.getHouse_situations()) {
                    for (int i = 0; i < detailIds.length; i++) {
                        if (detail != null && detailIds[i].equals(String.valueOf(detail.getiCodeID()))) {
                            list.add(detail.getsName());
                            break;
                        }
                    }
                }
            }
        }
        return list;
    }
}
