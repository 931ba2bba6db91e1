package com.fenralia.haofang.api.entity.pub;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 定位到的城市和经纬度
 */
public class LocationCityBean {
    private double lat;
    private double lng;
    private String name;

    /**
     * 存储用的JSON，键与字段名相同，可再由JsonUtil解析回LocationCityBean
     */
    public JSONObject getJsonObj() {
        JSONObject json = new JSONObject();
        try {
            json.put("name", name);
            json.put("lat", lat);
            json.put("lng", lng);
        } catch (JSONException e) {
        }
        return json;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
