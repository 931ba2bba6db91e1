/*
 * Parcelable bean holding a commit status as an int and as text. The Parcel constructor and
 * writeToParcel move the two fields in the same order, so the int always comes first.
 */
package com.fenralia.haofang.api.entity.hfd;

import android.os.Parcel;
import android.os.Parcelable;

public class HFDCommitInfo implements Parcelable {

    private int iStatus;	//状态
    private String sStatus;	//申请状态

    public HFDCommitInfo() {
    }

    /**
     * Reads the int before the string; the order must match writeToParcel.
     */
    public HFDCommitInfo(Parcel in) {
        iStatus = in.readInt();
        sStatus = in.readString();
    }

    public int getiStatus() {
        return iStatus;
    }

    public void setiStatus(int iStatus) {
        this.iStatus = iStatus;
    }

    public String getsStatus() {
        return sStatus;
    }

    public void setsStatus(String sStatus) {
        this.sStatus = sStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iStatus);
        dest.writeString(sStatus);
    }

    public static final Parcelable.Creator<HFDCommitInfo> CREATOR = new Parcelable.Creator<HFDCommitInfo>() {
        @Override
        public HFDCommitInfo[] newArray(int size) {
            return new HFDCommitInfo[size];
        }

        @Override
        public HFDCommitInfo createFromParcel(Parcel in) {
            return new HFDCommitInfo(in);
        }
    };
}
