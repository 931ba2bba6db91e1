/*
 * Holds a location message (an address, latitude, longitude, a type tag and a url, all as strings)
 * so fastjson can map it to JSON keys with a leading underscore and Android can pass it between
 * components as a Parcelable. The Parcel constructor must read the fields in exactly the order
 * writeToParcel writes them, and CREATOR is what the platform calls to rebuild an instance.
 */
package com.fenralia.haofang.api.entity.im.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 地址消息实体类
 */
public class IMAddressBean implements Parcelable {
    /**
     * The JSON key carries a leading underscore, so this annotation decides what fastjson reads
     * and writes, not the field name.
     */
    @JSONField(name = "_address")
    String address;

    /**
     * Latitude is kept as text, so no number parsing or range check happens in this bean.
     */
    @JSONField(name = "_lat")
    String lat;

    @JSONField(name = "_lng")
    String lng;

    @JSONField(name = "_type")
    String type;
    @JSONField(name = "_url")
    String url;

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "IMAddressBean{" +
                "address='" + address + '\'' +
                ", lat='" + lat + '\'' +
                ", lng='" + lng + '\'' +
                ", type='" + type + '\'' +
                ", url='" + url + '\'' +
                '}';
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public IMAddressBean() {
        super();
    }

    /**
     * Writes five strings in a fixed order: address, lat, lng, type, url. A null field is written
     * as null and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.address);
        dest.writeString(this.lat);
        dest.writeString(this.lng);
        dest.writeString(this.type);
        dest.writeString(this.url);
    }

    /**
     * Reads in the same order writeToParcel used. Since every field is a string, swapping two
     * reads would not fail but would silently swap values such as lat and lng.
     */
    protected IMAddressBean(Parcel in) {
        this.address = in.readString();
        this.lat = in.readString();
        this.lng = in.readString();
        this.type = in.readString();
        this.url = in.readString();
    }

    public static final Parcelable.Creator<IMAddressBean> CREATOR = new Parcelable.Creator<IMAddressBean>() {
        @Override
        public IMAddressBean createFromParcel(Parcel source) {
            return new IMAddressBean(source);
        }

        @Override
        public IMAddressBean[] newArray(int size) {
            return new IMAddressBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
