package com.fenralia.haofang.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class HftRegion implements Parcelable {

    public HftRegion() {
    }

    protected HftRegion(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<HftRegion> CREATOR = new Creator<HftRegion>() {
        @Override
        public HftRegion createFromParcel(Parcel source) {
            return new HftRegion(source);
        }

        @Override
        public HftRegion[] newArray(int size) {
            return new HftRegion[size];
        }
    };
}
