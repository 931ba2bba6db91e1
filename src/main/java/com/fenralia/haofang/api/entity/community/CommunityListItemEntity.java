package com.fenralia.haofang.api.entity.community;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CommunityListItemEntity implements Parcelable {
    private String desc;
    private int id;
    private List<String> picUrls;
    private String price;
    private String region;
    private String section;
    private String title;
    private String unit;

    public CommunityListItemEntity() {
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<String> getPicUrls() {
        return picUrls;
    }

    public void setPicUrls(List<String> picUrls) {
        this.picUrls = picUrls;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    protected CommunityListItemEntity(Parcel in) {
        this.desc = in.readString();
        this.id = in.readInt();
        this.picUrls = in.createStringArrayList();
        this.price = in.readString();
        this.region = in.readString();
        this.section = in.readString();
        this.title = in.readString();
        this.unit = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.desc);
        dest.writeInt(this.id);
        dest.writeStringList(this.picUrls);
        dest.writeString(this.price);
        dest.writeString(this.region);
        dest.writeString(this.section);
        dest.writeString(this.title);
        dest.writeString(this.unit);
    }

    public static final Creator<CommunityListItemEntity> CREATOR = new Creator<CommunityListItemEntity>() {
        @Override
        public CommunityListItemEntity createFromParcel(Parcel source) {
            return new CommunityListItemEntity(source);
        }

        @Override
        public CommunityListItemEntity[] newArray(int size) {
            return new CommunityListItemEntity[size];
        }
    };
}
