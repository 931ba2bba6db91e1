package com.fenralia.haofang.api.entity.community;

import android.os.Parcel;
import android.os.Parcelable;

public class EstateBean implements Parcelable {
    private String key;
    private String value;

    public EstateBean() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    protected EstateBean(Parcel in) {
        this.key = in.readString();
        this.value = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.value);
    }

    public static final Creator<EstateBean> CREATOR = new Creator<EstateBean>() {
        @Override
        public EstateBean createFromParcel(Parcel source) {
            return new EstateBean(source);
        }

        @Override
        public EstateBean[] newArray(int size) {
            return new EstateBean[size];
        }
    };
}
