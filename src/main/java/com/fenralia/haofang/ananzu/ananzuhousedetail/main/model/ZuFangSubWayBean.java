package com.fenralia.haofang.ananzu.ananzuhousedetail.main.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 房源附近的地铁线路
 */
public class ZuFangSubWayBean implements Parcelable {
    private int iLineID;
    private String sLineName;
    private String sBgColor;

    public int getiLineID() {
        return iLineID;
    }

    public void setiLineID(int iLineID) {
        this.iLineID = iLineID;
    }

    public String getsLineName() {
        return sLineName;
    }

    public void setsLineName(String sLineName) {
        this.sLineName = sLineName;
    }

    public String getsBgColor() {
        return sBgColor;
    }

    public void setsBgColor(String sBgColor) {
        this.sBgColor = sBgColor;
    }

    public ZuFangSubWayBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.iLineID);
        dest.writeString(this.sLineName);
        dest.writeString(this.sBgColor);
    }

    protected ZuFangSubWayBean(Parcel in) {
        this.iLineID = in.readInt();
        this.sLineName = in.readString();
        this.sBgColor = in.readString();
    }

    public static final Parcelable.Creator<ZuFangSubWayBean> CREATOR = new Parcelable.Creator<ZuFangSubWayBean>() {
        @Override
        public ZuFangSubWayBean createFromParcel(Parcel source) {
            return new ZuFangSubWayBean(source);
        }

        @Override
        public ZuFangSubWayBean[] newArray(int size) {
            return new ZuFangSubWayBean[size];
        }
    };
}
