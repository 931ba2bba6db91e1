package com.fenralia.haofang.api.entity.community;

import android.os.Parcel;
import android.os.Parcelable;

public class CommunityDetailNearByBean implements Parcelable {
    private String address;
    private String lat;
    private String lng;
    private String region;
    private String section;

    public CommunityDetailNearByBean() {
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

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    protected CommunityDetailNearByBean(Parcel in) {
        this.address = in.readString();
        this.lat = in.readString();
        this.lng = in.readString();
        this.region = in.readString();
        this.section = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.address);
        dest.writeString(this.lat);
        dest.writeString(this.lng);
        dest.writeString(this.region);
        dest.writeString(this.section);
    }

    public static final Creator<CommunityDetailNearByBean> CREATOR = new Creator<CommunityDetailNearByBean>() {
        @Override
        public CommunityDetailNearByBean createFromParcel(Parcel source) {
            return new CommunityDetailNearByBean(source);
        }

        @Override
        public CommunityDetailNearByBean[] newArray(int size) {
            return new CommunityDetailNearByBean[size];
        }
    };
}
