/*
 * Parcelable bean pairing an int iLtType with a string sLtName. The Parcel constructor and
 * writeToParcel handle the int first and the string second, and CREATOR uses that constructor to
 * rebuild instances.
 */
package com.fenralia.haofang.api.entity.hfd;

import android.os.Parcel;
import android.os.Parcelable;

public class HFDLoanTimeBean implements Parcelable {
    private int iLtType;
    private String sLtName;

    public HFDLoanTimeBean() {
    }

    /**
     * Reads the int and then the string; any change must also be made in writeToParcel.
     */
    public HFDLoanTimeBean(Parcel in) {
        iLtType = in.readInt();
        sLtName = in.readString();
    }

    public int getiLtType() {
        return iLtType;
    }

    public void setiLtType(int iLtType) {
        this.iLtType = iLtType;
    }

    public String getsLtName() {
        return sLtName;
    }

    public void setsLtName(String sLtName) {
        this.sLtName = sLtName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iLtType);
        dest.writeString(sLtName);
    }

    public static final Parcelable.Creator<HFDLoanTimeBean> CREATOR = new Parcelable.Creator<HFDLoanTimeBean>() {
        @Override
        public HFDLoanTimeBean[] newArray(int size) {
            return new HFDLoanTimeBean[size];
        }

        @Override
        public HFDLoanTimeBean createFromParcel(Parcel in) {
            return new HFDLoanTimeBean(in);
        }
    };
}
