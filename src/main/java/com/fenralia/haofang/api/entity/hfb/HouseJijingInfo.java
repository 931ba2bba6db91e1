/*
 * Carries four int and four String fields and parcels them in declaration order, interleaving
 * writeInt and writeString. The protected Parcel constructor, reached through CREATOR, reads the
 * same sequence back. HouseJijingInfoList holds these records in a list.
 */
package com.fenralia.haofang.api.entity.hfb;

import android.os.Parcel;
import android.os.Parcelable;

public class HouseJijingInfo implements Parcelable{

    private int iLpState;
    private String sLpName;
    private String sLpAddr;
    private String sLpImgUrl;
    private int iState;
    private int iLpTime;
    private int iMoney;
    private String sStatus;

    public HouseJijingInfo() {
    }

    public int getiLpState() {
        return iLpState;
    }

    public void setiLpState(int iLpState) {
        this.iLpState = iLpState;
    }

    public String getsLpName() {
        return sLpName;
    }

    public void setsLpName(String sLpName) {
        this.sLpName = sLpName;
    }

    public String getsLpAddr() {
        return sLpAddr;
    }

    public void setsLpAddr(String sLpAddr) {
        this.sLpAddr = sLpAddr;
    }

    public String getsLpImgUrl() {
        return sLpImgUrl;
    }

    public void setsLpImgUrl(String sLpImgUrl) {
        this.sLpImgUrl = sLpImgUrl;
    }

    public int getiState() {
        return iState;
    }

    public void setiState(int iState) {
        this.iState = iState;
    }

    public int getiLpTime() {
        return iLpTime;
    }

    public void setiLpTime(int iLpTime) {
        this.iLpTime = iLpTime;
    }

    public int getiMoney() {
        return iMoney;
    }

    public void setiMoney(int iMoney) {
        this.iMoney = iMoney;
    }

    public String getsStatus() {
        return sStatus;
    }

    public void setsStatus(String sStatus) {
        this.sStatus = sStatus;
    }

    /**
     * Protected, so only this package, subclasses and CREATOR can call it. The read kinds must
     * follow the writes: for example, the first value is an int (iLpState) and the second is a
     * string (sLpName).
     */
    protected HouseJijingInfo(Parcel in) {
        this.iLpState = in.readInt();
        this.sLpName = in.readString();
        this.sLpAddr = in.readString();
        this.sLpImgUrl = in.readString();
        this.iState = in.readInt();
        this.iLpTime = in.readInt();
        this.iMoney = in.readInt();
        this.sStatus = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // iLpState and iState are written as separate ints in the first and fifth slots. If their
        // writes were swapped without swapping the reads, the two values would be exchanged
        // silently, because both are ints and nothing checks them.
        dest.writeInt(this.iLpState);
        dest.writeString(this.sLpName);
        dest.writeString(this.sLpAddr);
        dest.writeString(this.sLpImgUrl);
        dest.writeInt(this.iState);
        dest.writeInt(this.iLpTime);
        dest.writeInt(this.iMoney);
        dest.writeString(this.sStatus);
    }

    /**
     * Android looks up this field by name when it rebuilds a record from a Parcel.
     */
    public static final Creator<HouseJijingInfo> CREATOR = new Creator<HouseJijingInfo>() {
        @Override
        public HouseJijingInfo createFromParcel(Parcel source) {
            return new HouseJijingInfo(source);
        }

        @Override
        public HouseJijingInfo[] newArray(int size) {
            return new HouseJijingInfo[size];
        }
    };
}
