/*
 * Holds seven values and passes them between Android components as a Parcelable. writeToParcel
 * writes the fields in declaration order, and the private Parcel constructor, reachable only
 * through CREATOR, reads them back in that order. Fields have no initializers, so a fresh instance
 * reads 0 for the ints and long and null for the Strings. ZjdBankListData carries a list of these
 * objects.
 */
package com.fenralia.haofang.api.entity.zujindai;

import android.os.Parcel;
import android.os.Parcelable;

public class ZjdBankInfo implements Parcelable {

    private int iCardID;
    /**
     * A String despite its i prefix. It is parcelled with writeString and readString at position 2
     * of 7.
     */
    private String iBankID;
    private String sBankName;
    private String sURL;
    private String sBankcardNumber;
    private int iState;
    /**
     * A long, so writeLong and readLong must stay paired for it. As the last value written and
     * read, it sits at the end of the parcel data.
     */
    private long iBindTime;

    public ZjdBankInfo() {
    }

    public String getiBankID() {
        return iBankID;
    }

    public void setiBankID(String iBankID) {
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
     * Ignores flags and writes no field names. The order iCardID, iBankID, sBankName, sURL,
     * sBankcardNumber, iState, iBindTime must match the private constructor exactly, or later
     * reads pick up the wrong values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.iCardID);
        dest.writeString(this.iBankID);
        dest.writeString(this.sBankName);
        dest.writeString(this.sURL);
        dest.writeString(this.sBankcardNumber);
        dest.writeInt(this.iState);
        dest.writeLong(this.iBindTime);
    }

    /**
     * Private, so code outside the class can only rebuild an instance from a parcel through
     * CREATOR.
     */
    private ZjdBankInfo(Parcel in) {
        this.iCardID = in.readInt();
        this.iBankID = in.readString();
        this.sBankName = in.readString();
        this.sURL = in.readString();
        this.sBankcardNumber = in.readString();
        this.iState = in.readInt();
        this.iBindTime = in.readLong();
    }

    /**
     * createFromParcel delegates to the private constructor, and newArray returns an array whose
     * slots are all null.
     */
    public static final Creator<ZjdBankInfo> CREATOR = new Creator<ZjdBankInfo>() {
        @Override
        public ZjdBankInfo createFromParcel(Parcel source) {
            return new ZjdBankInfo(source);
        }

        @Override
        public ZjdBankInfo[] newArray(int size) {
            return new ZjdBankInfo[size];
        }
    };
}
