package com.fenralia.haofang.api.entity.zf;

import android.os.Parcel;
import android.os.Parcelable;

public class FreeCommissionBean implements Parcelable {
    private String detail;
    private String name;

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

    public FreeCommissionBean() {
    }

    protected FreeCommissionBean(Parcel in) {
        this.detail = in.readString();
        this.name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.detail);
        dest.writeString(this.name);
    }

    public static final Creator<FreeCommissionBean> CREATOR = new Creator<FreeCommissionBean>() {
        @Override
        public FreeCommissionBean createFromParcel(Parcel source) {
            return new FreeCommissionBean(source);
        }

        @Override
        public FreeCommissionBean[] newArray(int size) {
            return new FreeCommissionBean[size];
        }
    };
}
