/*
 * Describes one bank card entry: bank id and name, a URL string, the card number, a state code, a
 * long bind time, a card id and a reserve phone string. It can be flattened into an Android Parcel
 * and rebuilt, which lets BindBankCardBean and PubBankListBean carry lists of it. Writing and
 * reading must follow the same field order and types, because the Parcel keeps only raw values.
 */
package com.fenralia.haofang.api.entity.pub.bank;

import android.os.Parcel;
import android.os.Parcelable;

public class PubBankInfo implements Parcelable{
    private int iBankID;
    private String sBankName;
    private String sURL;
    private String sBankcardNumber;
    private int iState;
    /**
     * This is a long, not an int, so it is written with writeLong and must be read with readLong.
     * Mixing the two would misalign every field after it.
     */
    private long iBindTime;
    private int iCardID;
    private String sReservePhone;

    public String getsReservePhone() {
        return sReservePhone;
    }

    public void setsReservePhone(String sReservePhone) {
        this.sReservePhone = sReservePhone;
    }

    public int getiBankID() {
        return iBankID;
    }

    public void setiBankID(int iBankID) {
        this.iBankID = iBankID;
    }

    public String getsBankName() {
        return sBankName;
    }

    public void setsBankName(String sBankName) {
        this.sBankName = sBankName;
    }

    public String getsURL() {
        return sURL;
    }

    public void setsURL(String sURL) {
        this.sURL = sURL;
    }

    public String getsBankcardNumber() {
        return sBankcardNumber;
    }

    public void setsBankcardNumber(String sBankcardNumber) {
        this.sBankcardNumber = sBankcardNumber;
    }

    public int getiState() {
        return iState;
    }

    public void setiState(int iState) {
        this.iState = iState;
    }

    public long getiBindTime() {
        return iBindTime;
    }

    public void setiBindTime(long iBindTime) {
        this.iBindTime = iBindTime;
    }

    public int getiCardID() {
        return iCardID;
    }

    public void setiCardID(int iCardID) {
        this.iCardID = iCardID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order here is int, three Strings, int, long, int, String. The protected constructor reads it
     * back in the same sequence, and the flags argument i is not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.iBankID);
        parcel.writeString(this.sBankName);
        parcel.writeString(this.sURL);
        parcel.writeString(this.sBankcardNumber);
        parcel.writeInt(this.iState);
        parcel.writeLong(this.iBindTime);
        parcel.writeInt(this.iCardID);
        parcel.writeString(this.sReservePhone);
    }

    public PubBankInfo() {
    }

    /**
     * Each read matches the write at the same position in writeToParcel. sReservePhone comes last
     * in both, even though its getter is listed first in the class.
     */
    protected PubBankInfo(Parcel in) {
        this.iBankID = in.readInt();
        this.sBankName = in.readString();
        this.sURL = in.readString();
        this.sBankcardNumber = in.readString();
        this.iState = in.readInt();
        this.iBindTime = in.readLong();
        this.iCardID = in.readInt();
        this.sReservePhone = in.readString();
    }

    /**
     * Rebuilding a PubBankInfo from a Parcel, whether by createTypedArrayList or by readList, goes
     * through this static CREATOR field.
     */
    public static final Creator<PubBankInfo> CREATOR = new Creator<PubBankInfo>() {
        @Override
        public PubBankInfo createFromParcel(Parcel source) {
            return new PubBankInfo(source);
        }

        @Override
        public PubBankInfo[] newArray(int size) {
            return new PubBankInfo[size];
        }
    };
}
