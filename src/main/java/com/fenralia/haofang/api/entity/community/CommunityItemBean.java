package com.fenralia.haofang.api.entity.community;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.widget.MultiTypeAdapter;

public class CommunityItemBean extends BaseItemBean implements MultiTypeAdapter.ProviderType {
    private String desc;
    private int id;
    private String location;
    private String name;
    private String picUrl;
    private String price;
    private String unit;
    private String url;

    @Override
    public Object getItemType() {
        return getClass().getName();
    }

    public CommunityItemBean() {
        super(170);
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

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    protected CommunityItemBean(Parcel in) {
        super(in);
        this.desc = in.readString();
        this.id = in.readInt();
        this.location = in.readString();
        this.name = in.readString();
        this.picUrl = in.readString();
        this.price = in.readString();
        this.unit = in.readString();
        this.url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.desc);
        dest.writeInt(this.id);
        dest.writeString(this.location);
        dest.writeString(this.name);
        dest.writeString(this.picUrl);
        dest.writeString(this.price);
        dest.writeString(this.unit);
        dest.writeString(this.url);
    }

    public static final Creator<CommunityItemBean> CREATOR = new Creator<CommunityItemBean>() {
        @Override
        public CommunityItemBean createFromParcel(Parcel source) {
            return new CommunityItemBean(source);
        }

        @Override
        public CommunityItemBean[] newArray(int size) {
            return new CommunityItemBean[size];
        }
    };
}
