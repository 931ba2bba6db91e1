package com.fenralia.haofang.api.entity.zf;

import android.os.Parcel;
import android.os.Parcelable;

public class ItemFilter implements Parcelable {
    private int iCodeID;
    private String sName;

    public ItemFilter() {
    }

    public int getiCodeID() {
        return iCodeID;
    }

    public void setiCodeID(int iCodeID) {
        this.iCodeID = iCodeID;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    protected ItemFilter(Parcel in) {
        this.iCodeID = in.readInt();
        this.sName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.iCodeID);
        dest.writeString(this.sName);
    }

    public static final Creator<ItemFilter> CREATOR = new Creator<ItemFilter>() {
        @Override
        public ItemFilter createFromParcel(Parcel source) {
            return new ItemFilter(source);
        }

        @Override
        public ItemFilter[] newArray(int size) {
            return new ItemFilter[size];
        }
    };
}
