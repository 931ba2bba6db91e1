package com.fenralia.haofang.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class GeoBean implements Parcelable {
    private String lat;
    private String lng;

    public GeoBean() {
    }

    public GeoBean(String lng, String lat) {
        this.lng = lng;
        this.lat = lat;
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

    protected GeoBean(Parcel in) {
        this.lat = in.readString();
        this.lng = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.lat);
        dest.writeString(this.lng);
    }

    public static final Creator<GeoBean> CREATOR = new Creator<GeoBean>() {
        @Override
        public GeoBean createFromParcel(Parcel source) {
            return new GeoBean(source);
        }

        @Override
        public GeoBean[] newArray(int size) {
            return new GeoBean[size];
        }
    };
}
