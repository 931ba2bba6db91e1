package com.fenralia.haofang.api.entity.xf;

import android.os.Parcel;
import android.os.Parcelable;

public class LouPanPingFangKeBean implements Parcelable {

    public LouPanPingFangKeBean() {
    }

    protected LouPanPingFangKeBean(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<LouPanPingFangKeBean> CREATOR = new Creator<LouPanPingFangKeBean>() {
        @Override
        public LouPanPingFangKeBean createFromParcel(Parcel source) {
            return new LouPanPingFangKeBean(source);
        }

        @Override
        public LouPanPingFangKeBean[] newArray(int size) {
            return new LouPanPingFangKeBean[size];
        }
    };
}
