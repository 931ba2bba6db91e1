package com.fenralia.haofang.ananzu.publishhouse.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One entry of a payment option's "list": a pay period value and its display name.
 */
public class RentingPayTypeListValueItem implements Parcelable {
    @JSONField(name = "value")
    private int value;
    @JSONField(name = "name")
    private String sName;

    public RentingPayTypeListValueItem() {
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.value);
        dest.writeString(this.sName);
    }

    protected RentingPayTypeListValueItem(Parcel in) {
        this.value = in.readInt();
        this.sName = in.readString();
    }

    public static final Parcelable.Creator<RentingPayTypeListValueItem> CREATOR = new Parcelable.Creator<RentingPayTypeListValueItem>() {
        @Override
        public RentingPayTypeListValueItem createFromParcel(Parcel source) {
            return new RentingPayTypeListValueItem(source);
        }

        @Override
        public RentingPayTypeListValueItem[] newArray(int size) {
            return new RentingPayTypeListValueItem[size];
        }
    };
}
