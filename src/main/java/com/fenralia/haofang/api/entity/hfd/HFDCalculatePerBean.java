/*
 * Parcelable bean for one period of a calculation: an int period index and a rate held as a
 * string. Instances are stored in HFDCalculateInfo's list and are written there one element at a
 * time.
 */
package com.fenralia.haofang.api.entity.hfd;

import android.os.Parcel;
import android.os.Parcelable;

public class HFDCalculatePerBean implements Parcelable {
    private int iPayIndex;		//供款期次
    private String sRate;		//金额占比

    public HFDCalculatePerBean() {
    }

    public int getiPayIndex() {
        return iPayIndex;
    }

    public void setiPayIndex(int iPayIndex) {
        this.iPayIndex = iPayIndex;
    }

    public String getsRate() {
        return sRate;
    }

    public void setsRate(String sRate) {
        this.sRate = sRate;
    }

    /**
     * Reads the int index and then the string rate, the same order writeToParcel uses.
     */
    public HFDCalculatePerBean(Parcel in) {
        iPayIndex = in.readInt();
        sRate = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iPayIndex);
        dest.writeString(sRate);
    }

    public static final Parcelable.Creator<HFDCalculatePerBean> CREATOR = new Parcelable.Creator<HFDCalculatePerBean>() {
        @Override
        public HFDCalculatePerBean[] newArray(int size) {
            return new HFDCalculatePerBean[size];
        }

        @Override
        public HFDCalculatePerBean createFromParcel(Parcel in) {
            return new HFDCalculatePerBean(in);
        }
    };
}
