package com.fenralia.haofang.api.entity.zf;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodMonthPayBean implements Parcelable {
    private String detail;
    private String name;
    private String payType;
    private String url;

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public GoodMonthPayBean() {
    }

    protected GoodMonthPayBean(Parcel in) {
        this.detail = in.readString();
        this.name = in.readString();
        this.payType = in.readString();
        this.url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.detail);
        dest.writeString(this.name);
        dest.writeString(this.payType);
        dest.writeString(this.url);
    }

    public static final Creator<GoodMonthPayBean> CREATOR = new Creator<GoodMonthPayBean>() {
        @Override
        public GoodMonthPayBean createFromParcel(Parcel source) {
            return new GoodMonthPayBean(source);
        }

        @Override
        public GoodMonthPayBean[] newArray(int size) {
            return new GoodMonthPayBean[size];
        }
    };
}
