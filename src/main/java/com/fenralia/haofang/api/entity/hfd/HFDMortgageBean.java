/*
 * Carries one mortgage entry, an int id and a string name, and flattens it to an Android Parcel as
 * the int followed by the string. The Parcel constructor reads them back in that same order, and
 * CREATOR lets Android rebuild single instances and arrays.
 */
package com.fenralia.haofang.api.entity.hfd;

import android.os.Parcel;
import android.os.Parcelable;

public class HFDMortgageBean implements Parcelable {
    private int iMtID;
    private String sMtName;

    public HFDMortgageBean() {
    }

    /**
     * Read order must match writeToParcel; swapping these two reads would take the int as string
     * data.
     */
    public HFDMortgageBean(Parcel p) {
        this.iMtID = p.readInt();
        this.sMtName = p.readString();
    }
    public void setiMtID(int iMtID) {
        this.iMtID = iMtID;
    }

    public void setsMtName(String sMtName) {
        this.sMtName = sMtName;
    }

    public int getiMtID() {

        return iMtID;
    }

    public String getsMtName() {
        return sMtName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.iMtID);
        dest.writeString(this.sMtName);
    }

    public static final Creator<HFDMortgageBean> CREATOR = new Creator<HFDMortgageBean>() {
        @Override
        public HFDMortgageBean createFromParcel(Parcel source) {
            return new HFDMortgageBean(source);
        }

        @Override
        public HFDMortgageBean[] newArray(int size) {
            return new HFDMortgageBean[size];
        }
    };
}
