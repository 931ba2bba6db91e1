/*
 * Response model for a city picker. The entity wraps a CitySelectBean, which holds two
 * CitySelectBeans groups, all cities and hot cities. Each group is a scope name plus a list of
 * CityEntity. A CityEntity can be parcelled, with writeToParcel and its Parcel constructor sharing
 * one field order, and it can also be turned into a fastjson JSONObject. A whole group can be
 * serialised to one JSON string through JsonUtil.
 */
package com.fenralia.haofang.api.entity.pub;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.norronia.android.library.util.JsonUtil;
import com.fenralia.haofang.api.entity.BaseEntity;
import com.fenralia.haofang.base.PaNotProgeard;

import java.util.List;

@PaNotProgeard
public class NewCitySelectEntity extends BaseEntity {

  private CitySelectBean data;

  public NewCitySelectEntity() {
  }

  public NewCitySelectEntity(String message) {
    super(message);
  }

  public CitySelectBean getData() {
    return data;
  }

  public void setData(CitySelectBean data) {
    this.data = data;
  }

  @PaNotProgeard
  public static class CitySelectBeans {

    /**
     * scope_name labels the group. scope_cities may be null, and getJsonStr treats null the same
     * as an empty list.
     */
    private String scope_name;
    private List<CityEntity> scope_cities;


    /**
     * Returns null rather than a JSON empty array when the list is null or empty, so callers have
     * to check for null. Otherwise JsonUtil.toJSONString serialises the whole list.
     */
    public String getJsonStr() {
      if (scope_cities == null || scope_cities.size() == 0) {
        return null;
      }
      return JsonUtil.toJSONString(scope_cities);
    }

    public String getScope_name() {
      return scope_name;
    }

    public void setScope_name(String scope_name) {
      this.scope_name = scope_name;
    }

    public List<CityEntity> getScope_cities() {
      return scope_cities;
    }

    public void setScope_cities(List<CityEntity> scope_cities) {
      this.scope_cities = scope_cities;
    }
  }

  /**
   * Holds the two city groups. Either group is null until its setter is called.
   */
  public static class CitySelectBean {

    private CitySelectBeans all_cities;
    private CitySelectBeans hot_cities;

    public CitySelectBeans getAll_cities() {
      return all_cities;
    }

    public void setAll_cities(CitySelectBeans all_cities) {
      this.all_cities = all_cities;
    }

    public CitySelectBeans getHot_cities() {
      return hot_cities;
    }

    public void setHot_cities(CitySelectBeans hot_cities) {
      this.hot_cities = hot_cities;
    }
  }

  @PaNotProgeard
  public static class CityEntity implements Parcelable {

    /**
     * Fields use underscore names such as code_id, and getJsonObj reuses those same names as its
     * keys.
     */
    private int code_id;
    private String name;
    private String pinyin;
    private String short_pinyin;
    private double latitude;
    private double longitude;

    /**
     * Builds a new JSONObject on each call with seven keys: the six fields plus sAlias, which has
     * no backing field here and is given an empty value. Latitude and longitude go in as doubles.
     */
    public JSONObject getJsonObj() {
      JSONObject json = new JSONObject();
      try {
        json.put("code_id", code_id);
        json.put("name", name);
        json.put("sAlias", "");
        json.put("pinyin", pinyin);
        json.put("short_pinyin", short_pinyin);
        json.put("latitude", latitude);
        json.put("longitude",longitude);
      } catch (JSONException e) {
      }
      return json;

    }

    public int getCode_id() {
      return code_id;
    }

    public void setCode_id(int code_id) {
      this.code_id = code_id;
    }

    public String getName() {
      return name;
    }

    public void setName(String name) {
      this.name = name;
    }

    public String getPinyin() {
      return pinyin;
    }

    public void setPinyin(String pinyin) {
      this.pinyin = pinyin;
    }

    public String getShort_pinyin() {
      return short_pinyin;
    }

    public void setShort_pinyin(String short_pinyin) {
      this.short_pinyin = short_pinyin;
    }

    public double getLatitude() {
      return latitude;
    }

    public void setLatitude(double latitude) {
      this.latitude = latitude;
    }

    public double getLongitude() {
      return longitude;
    }

    public void setLongitude(double longitude) {
      this.longitude = longitude;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(this.code_id);
      dest.writeString(this.name);
      dest.writeString(this.pinyin);
      dest.writeString(this.short_pinyin);
      dest.writeDouble(this.latitude);
      dest.writeDouble(this.longitude);
    }

    public CityEntity() {
    }

    protected CityEntity(Parcel in) {
      this.code_id = in.readInt();
      this.name = in.readString();
      this.pinyin = in.readString();
      this.short_pinyin = in.readString();
      this.latitude = in.readDouble();
      this.longitude = in.readDouble();
    }

    /**
     * Android finds this through the public static field named CREATOR when it rebuilds a
     * CityEntity from a parcel.
     */
    public static final Parcelable.Creator<CityEntity> CREATOR = new Parcelable.Creator<CityEntity>() {
      @Override
      public CityEntity createFromParcel(Parcel source) {
        return new CityEntity(source);
      }

      @Override
      public CityEntity[] newArray(int size) {
        return new CityEntity[size];
      }
    };
  }
}
