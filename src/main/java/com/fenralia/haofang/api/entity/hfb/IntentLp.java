/*
 * Parcelable record of one iLoupanID entry with its text details and a status given both as an int
 * and as text. The Parcel constructor and writeToParcel must handle the same nine fields in the
 * same order, and CREATOR uses that constructor to rebuild instances when they cross Android
 * component boundaries.
 */
package com.fenralia.haofang.api.entity.hfb;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 意向楼盘
 *
 */
public class IntentLp implements Parcelable {
    private int iLoupanID;
    private String sLpName;
    private String sYouhuiDesc;
    private String sRegion;
    private String sLpAddress;
    private String sImgUrl;
    private String sPrice;
    /**
     * Kept alongside sStatusDesc; the class does not derive one from the other.
     */
    private int iStatusID;
    private String sStatusDesc;

    /**
     * Leaves ints at 0 and strings at null, which writeToParcel can still write because Parcel
     * accepts null strings.
     */
    public IntentLp(){}

    public int getiLoupanID() {
        return iLoupanID;
    }

    public void setiLoupanID(int iLoupanID) {
        this.iLoupanID = iLoupanID;
    }

    public String getsLpName() {
        return sLpName;
    }

    public void setsLpName(String sLpName) {
        this.sLpName = sLpName;
    }

    public String getsYouhuiDesc() {
        return sYouhuiDesc;
    }

    public void setsYouhuiDesc(String sYouhuiDesc) {
        this.sYouhuiDesc = sYouhuiDesc;
    }

    public String getsRegion() {
        return sRegion;
    }

    public void setsRegion(String sRegion) {
        this.sRegion = sRegion;
    }

    public String getsLpAddress() {
        return sLpAddress;
    }

    public void setsLpAddress(String sLpAddress) {
        this.sLpAddress = sLpAddress;
    }

    public String getsImgUrl() {
        return sImgUrl;
    }

    public void setsImgUrl(String sImgUrl) {
        this.sImgUrl = sImgUrl;
    }

    public String getsPrice() {
        return sPrice;
    }

    public void setsPrice(String sPrice) {
        this.sPrice = sPrice;
    }

    public int getiStatusID() {
        return iStatusID;
    }

    public void setiStatusID(int iStatusID) {
        this.iStatusID = iStatusID;
    }

    public String getsStatusDesc() {
        return sStatusDesc;
    }

    public void setsStatusDesc(String sStatusDesc) {
        this.sStatusDesc = sStatusDesc;
    }

    /**
     * Reads in exactly the order writeToParcel writes (int, six strings, int, string); adding,
     * removing or reordering a field on one side only shifts every later read and corrupts the
     * object.
     */
    protected IntentLp(Parcel in) {
        iLoupanID = in.readInt();
        sLpName = in.readString();
        sYouhuiDesc = in.readString();
        sRegion = in.readString();
        sLpAddress = in.readString();
        sImgUrl = in.readString();
        sPrice = in.readString();
        iStatusID = in.readInt();
        sStatusDesc = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iLoupanID);
        dest.writeString(sLpName);
        dest.writeString(sYouhuiDesc);
        dest.writeString(sRegion);
        dest.writeString(sLpAddress);
        dest.writeString(sImgUrl);
        dest.writeString(sPrice);
        dest.writeInt(iStatusID);
        dest.writeString(sStatusDesc);
    }

    /**
     * The Android Parcelable mechanism looks up this public static field by name, so it must keep
     * the name CREATOR.
     */
    public static final Parcelable.Creator<IntentLp> CREATOR = new Parcelable.Creator<IntentLp>() {
        @Override
        public IntentLp createFromParcel(Parcel in) {
            return new IntentLp(in);
        }

        @Override
        public IntentLp[] newArray(int size) {
            return new IntentLp[size];
        }
    };
}
