/*
 * Holds a result record of two strings, four ints and a nested HFBInfo, and parcels it.
 * writeToParcel writes the strings, then the ints, then the nested object through writeParcelable.
 * The Parcel constructor reads back the same sequence and passes HFBInfo's class loader so the
 * nested object can be rebuilt. HfbResultEntity wraps this type and parcels it in the same way.
 */
package com.fenralia.haofang.api.entity.hfb;

import android.os.Parcel;
import android.os.Parcelable;

public class HfbResultInfo implements Parcelable{

    /**
     * Two named int values, 0 and -1. Because an int field starts at 0, any int compared with
     * these that was never set already equals HFB_RESULT_TYPE_PAY_IN.
     */
    public static final int HFB_RESULT_TYPE_PAY_IN = 0;
    public static final int HFB_RESULT_TYPE_PAY_OUT = -1;

    private String tEffectiveTime;
    private String sTransOutTitle;
    private int iPayCount;
    private int iPayState;
    private int iType;
    private int iIsFirst;
    private HFBInfo oHFBInfo;

    public HfbResultInfo() {
    }

    public HfbResultInfo(Parcel in) {
        this.tEffectiveTime = in.readString();
        this.sTransOutTitle = in.readString();
        this.iPayCount = in.readInt();
        this.iPayState = in.readInt();
        this.iType = in.readInt();
        this.iIsFirst = in.readInt();
        // readParcelable returns null when writeToParcel was given a null oHFBInfo, so callers of
        // getoHFBInfo must allow for null.
        this.oHFBInfo = in.readParcelable(HFBInfo.class.getClassLoader());
    }

    public String getsTransOutTitle() {
        return sTransOutTitle;
    }

    public void setsTransOutTitle(String sTransOutTitle) {
        this.sTransOutTitle = sTransOutTitle;
    }

    public String gettEffectiveTime() {
        return tEffectiveTime;
    }

    public void settEffectiveTime(String tEffectiveTime) {
        this.tEffectiveTime = tEffectiveTime;
    }

    public int getiPayCount() {
        return iPayCount;
    }

    public void setiPayCount(int iPayCount) {
        this.iPayCount = iPayCount;
    }

    public int getiPayState() {
        return iPayState;
    }

    public void setiPayState(int iPayState) {
        this.iPayState = iPayState;
    }

    public int getiType() {
        return iType;
    }

    public void setiType(int iType) {
        this.iType = iType;
    }

    public int getiIsFirst() {
        return iIsFirst;
    }

    public void setiIsFirst(int iIsFirst) {
        this.iIsFirst = iIsFirst;
    }

    public HFBInfo getoHFBInfo() {
        return oHFBInfo;
    }

    public void setoHFBInfo(HFBInfo oHFBInfo) {
        this.oHFBInfo = oHFBInfo;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tEffectiveTime);
        dest.writeString(this.sTransOutTitle);
        dest.writeInt(this.iPayCount);
        dest.writeInt(this.iPayState);
        dest.writeInt(this.iType);
        dest.writeInt(this.iIsFirst);
        dest.writeParcelable(this.oHFBInfo,flags);
    }

    public static final Creator<HfbResultInfo> CREATOR = new Creator<HfbResultInfo>() {
        @Override
        public HfbResultInfo createFromParcel(Parcel source) {
            return new HfbResultInfo(source);
        }

        @Override
        public HfbResultInfo[] newArray(int size) {
            return new HfbResultInfo[size];
        }
    };
}
