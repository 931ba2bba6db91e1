/*
 * Looks up cities in the list kept by SpProxy, either by display name or by code id, and saves a
 * new list through SpProxy as its JSON string. Each lookup reads the whole list through
 * SpProxy.getAllCities and returns the first match. It returns null when the list is null or
 * empty, or when nothing matches. canPublishHouse builds on the id lookup, using the current city
 * code id that SpProxy holds.
 */
package com.fenralia.haofang.newbusiness.cityselect;

import android.content.Context;
import android.support.annotation.Keep;

import com.fenralia.haofang.api.entity.pub.NewCitySelectEntity;
import com.fenralia.haofang.business.pub.util.SpProxy;

import java.util.List;

@Keep
public class CityUtil {
    private static final String TAG = "CityUtil";

    public static NewCitySelectEntity.CityEntity getCityInfoByName(Context context,
            String name) {
        List<NewCitySelectEntity.CityEntity> cityEntityList = SpProxy.getAllCities(context);
        if(cityEntityList != null && cityEntityList.size() > 0) {
            for(NewCitySelectEntity.CityEntity entity : cityEntityList) {
                // The argument must carry the "市" suffix: an entity whose name is "X" matches only
                // "X市", so passing a bare "X" returns null.
                if((entity.getName() + "市").equals(name)) {
                    return entity;
                }
            }
        }
        return null;
    }

    public static NewCitySelectEntity.CityEntity getCityInfoById(Context context,
            int codeId) {
        List<NewCitySelectEntity.CityEntity> cityEntityList = SpProxy.getAllCities(context);
        if(cityEntityList != null && cityEntityList.size() > 0) {
            for(NewCitySelectEntity.CityEntity entity : cityEntityList) {
                // If several entities share a code id, the first one in list order wins.
                if(entity.getCode_id() == codeId) {
                    return entity;
                }
            }
        }
        return null;
    }

    public static void saveCityList(Context context, NewCitySelectEntity.CitySelectBeans citySelectBeans) {
        // A null argument leaves the stored list as it was.
        if(citySelectBeans != null) {
            SpProxy.saveAllCityInfo(context, citySelectBeans.getJsonStr());
        }
    }

    /**
     * 当前城市是否在已开通城市列表中，未开通的城市不能发布房源
     */
    public static boolean canPublishHouse(Context context) {
        // The city counts as open only if its stored code id is found in the stored list.
        return getCityInfoById(context, SpProxy.getCityCodeId(context)) != null;
    }
}
