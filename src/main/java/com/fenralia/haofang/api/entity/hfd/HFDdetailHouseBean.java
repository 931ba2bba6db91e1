/*
 * Holds an int id and a string name for one house entry and writes them to an Android Parcel, int
 * first, then string. The Parcel constructor reads them back in the same order, and CREATOR
 * rebuilds instances and arrays from a Parcel.
 */
package com.fenralia.haofang.api.entity.hfd;

import android.os.Parcel;
import android.os.Parcelable;

public class HFDdetailHouseBean implements Parcelable {
    private int iLpid;
    private String sLpName;
    public HFDdetailHouseBean() {

    }

    public int getiLpid() {
        return iLpid;
    }

    public void setiLpid(int iLpid) {
        this.iLpid = iLpid;
    }

    public String getsLpName() {
        return sLpName;
    }

    public void setsLpName(String sLpName) {
        this.sLpName = sLpName;
    }
    /**
     * Must read the int and then the string to mirror writeToParcel; a mismatch corrupts both
     * fields.
     */
    public HFDdetailHouseBean(Parcel p) {
        this.iLpid = p.readInt();
        this.sLpName = p.readString();
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.iLpid);
        dest.writeString(this.sLpName);
    }
    public static final Creator<HFDdetailHouseBean> CREATOR = new Creator<HFDdetailHouseBean>() {
        @Override
        public HFDdetailHouseBean createFromParcel(Parcel source) {
            return new HFDdetailHouseBean(source);
        }

        @Override
        public HFDdetailHouseBean[] newArray(int size) {
            return new HFDdetailHouseBean[size];
        }
    };

}
