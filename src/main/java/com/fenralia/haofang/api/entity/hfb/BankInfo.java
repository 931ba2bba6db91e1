/*
 * Parcelable record for one bank entry: the numbers iBankId and iState plus the strings sBankName
 * and sUrl. writeToParcel and the Parcel constructor share one fixed field order, and CREATOR
 * builds instances through that constructor so lists of BankInfo can be rebuilt from a Parcel.
 */
package com.fenralia.haofang.api.entity.hfb;

import android.os.Parcel;
import android.os.Parcelable;

public class BankInfo implements Parcelable{
    private String sUrl;

    public String getsUrl() {
        return sUrl;
    }

    public void setsUrl(String sUrl) {
        this.sUrl = sUrl;
    }

    public int getiBankId() {
        return iBankId;
    }

    public void setiBankId(int iBankId) {
        this.iBankId = iBankId;
    }

    public String getsBankName() {
        return sBankName;
    }

    public void setsBankName(String sBankName) {
        this.sBankName = sBankName;
    }

    public int getiState() {
        return iState;
    }

    public void setiState(int iState) {
        this.iState = iState;
    }

    private int iBankId;
    private String sBankName;
    private int iState;

    public BankInfo() {
    }

    /**
     * The read order must mirror writeToParcel: iBankId, sBankName, sUrl, iState, which is not the
     * declaration order; reading sUrl before sBankName would swap the two strings without any
     * error, since a Parcel stores no field names.
     */
    public BankInfo(Parcel parcel) {
        this.iBankId = parcel.readInt();
        this.sBankName = parcel.readString();
        this.sUrl = parcel.readString();
        this.iState = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.iBankId);
        dest.writeString(this.sBankName);
        dest.writeString(this.sUrl);
        dest.writeInt(this.iState);
    }

    public static final Creator<BankInfo> CREATOR = new Creator<BankInfo>() {
        public BankInfo createFromParcel(Parcel source) {
            return new BankInfo(source);
        }

        public BankInfo[] newArray(int size) {
            return new BankInfo[size];
        }
    };
}
