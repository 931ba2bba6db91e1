/*
 * Reads and writes main map values in app preferences through SpProxy, using the application
 * context.
 */
package com.fenralia.haofang.newbusiness.map.model;

import android.content.Context;

import com.fenralia.haofang.App;
import com.fenralia.haofang.api.entity.pub.LocationCityBean;
import com.fenralia.haofang.business.pub.util.SpProxy;

/**
 * @desc SharedPrefrence 数据处理
 */


public class MapSpDataModel {
    private Context context;

    public MapSpDataModel() {
        context = App.getAppContext();
    }

    /**
     * Returns the stored main map business type; setSavedCityId writes that same value.
     */
    public int getSavedCityId(){
        return SpProxy.getMainMapBusinessType(context);
    }

    public void setSavedCityId(int businessType) {
        SpProxy.setMainMapBusinessType(context, businessType);
    }

    /**
     * Returns the stored city code id.
     */
    public int getSavedVersion(){
        return SpProxy.getCityCodeId(context);
    }

    /**
     * Returns the stored city name.
     */
    public String getSavedToken(){
        return SpProxy.getCityName(context);
    }

    public LocationCityBean getSavedLocation(){
        return SpProxy.getLocationCity(context);
    }
}
