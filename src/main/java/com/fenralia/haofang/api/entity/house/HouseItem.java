package com.fenralia.haofang.api.entity.house;

import android.os.Parcel;
import android.os.Parcelable;

public class HouseItem implements Parcelable, java.io.Serializable {
    private String key;
    private String value;

    public HouseItem() {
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

    protected HouseItem(Parcel in) {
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

    public static final Creator<HouseItem> CREATOR = new Creator<HouseItem>() {
        @Override
        public HouseItem createFromParcel(Parcel source) {
            return new HouseItem(source);
        }

        @Override
        public HouseItem[] newArray(int size) {
            return new HouseItem[size];
        }
    };
}
