package com.fenralia.haofang.api.entity.house.zf;

import android.os.Parcel;
import android.os.Parcelable;

public class RentConfigBean implements Parcelable {

    public RentConfigBean() {
    }

    protected RentConfigBean(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<RentConfigBean> CREATOR = new Creator<RentConfigBean>() {
        @Override
        public RentConfigBean createFromParcel(Parcel source) {
            return new RentConfigBean(source);
        }

        @Override
        public RentConfigBean[] newArray(int size) {
            return new RentConfigBean[size];
        }
    };
}
