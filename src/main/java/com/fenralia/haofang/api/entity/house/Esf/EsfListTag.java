package com.fenralia.haofang.api.entity.house.Esf;

import android.os.Parcel;
import android.os.Parcelable;

public class EsfListTag implements Parcelable {
    private String name;

    public EsfListTag() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    protected EsfListTag(Parcel in) {
        this.name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
    }

    public static final Creator<EsfListTag> CREATOR = new Creator<EsfListTag>() {
        @Override
        public EsfListTag createFromParcel(Parcel source) {
            return new EsfListTag(source);
        }

        @Override
        public EsfListTag[] newArray(int size) {
            return new EsfListTag[size];
        }
    };
}
