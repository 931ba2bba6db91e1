package com.fenralia.haofang.api.entity.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AdvBean implements Parcelable {
    private String autoAdID;
    private String picUrl;
    private String readID;
    private String url;

    public AdvBean() {
    }

    public String getAutoAdID() {
        return autoAdID;
    }

    public void setAutoAdID(String autoAdID) {
        this.autoAdID = autoAdID;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getReadID() {
        return readID;
    }

    public void setReadID(String readID) {
        this.readID = readID;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    protected AdvBean(Parcel in) {
        this.autoAdID = in.readString();
        this.picUrl = in.readString();
        this.readID = in.readString();
        this.url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.autoAdID);
        dest.writeString(this.picUrl);
        dest.writeString(this.readID);
        dest.writeString(this.url);
    }

    public static final Creator<AdvBean> CREATOR = new Creator<AdvBean>() {
        @Override
        public AdvBean createFromParcel(Parcel source) {
            return new AdvBean(source);
        }

        @Override
        public AdvBean[] newArray(int size) {
            return new AdvBean[size];
        }
    };
}
