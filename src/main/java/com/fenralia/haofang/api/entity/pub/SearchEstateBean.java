package com.fenralia.haofang.api.entity.pub;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchEstateBean implements Parcelable {
    private String address;
    private int id;
    private String lat;
    private String linkUrl;
    private String lng;
    private String name;
    private String other;
    private String region;
    private int type;

    public SearchEstateBean() {
    }

    /**
     * 只有名称的小区（用户输入的小区名）
     */
    public SearchEstateBean(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    protected SearchEstateBean(Parcel in) {
        this.address = in.readString();
        this.id = in.readInt();
        this.lat = in.readString();
        this.linkUrl = in.readString();
        this.lng = in.readString();
        this.name = in.readString();
        this.other = in.readString();
        this.region = in.readString();
        this.type = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.address);
        dest.writeInt(this.id);
        dest.writeString(this.lat);
        dest.writeString(this.linkUrl);
        dest.writeString(this.lng);
        dest.writeString(this.name);
        dest.writeString(this.other);
        dest.writeString(this.region);
        dest.writeInt(this.type);
    }

    public static final Creator<SearchEstateBean> CREATOR = new Creator<SearchEstateBean>() {
        @Override
        public SearchEstateBean createFromParcel(Parcel source) {
            return new SearchEstateBean(source);
        }

        @Override
        public SearchEstateBean[] newArray(int size) {
            return new SearchEstateBean[size];
        }
    };
}
