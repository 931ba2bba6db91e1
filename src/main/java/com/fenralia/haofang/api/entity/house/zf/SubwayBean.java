/*
 * Describes one subway line by an id, a name and a background colour string, and parcels those
 * three values. writeToParcel writes them as int, string, string, and the Parcel constructor
 * reached through CREATOR reads them back in that same order.
 */
package com.fenralia.haofang.api.entity.house.zf;

import android.os.Parcel;
import android.os.Parcelable;

public class SubwayBean implements Parcelable {
    private int iLineID;
    private String sLineName;
    private String sBgColor;

    public SubwayBean() {
    }

    /**
     * Must keep the int, string, string order of writeToParcel; HouseZfDetailBean rebuilds its
     * aSubway list through this constructor via CREATOR.
     */
    protected SubwayBean(Parcel in) {
        this.iLineID = in.readInt();
        this.sLineName = in.readString();
        this.sBgColor = in.readString();
    }

    public static final Creator<SubwayBean> CREATOR = new Creator<SubwayBean>() {
        @Override
        public SubwayBean createFromParcel(Parcel in) {
            return new SubwayBean(in);
        }

        @Override
        public SubwayBean[] newArray(int size) {
            return new SubwayBean[size];
        }
    };

    public int getiLineID() {
        return iLineID;
    }

    public void setiLineID(int iLineID) {
        this.iLineID = iLineID;
    }

    public String getsLineName() {
        return sLineName;
    }

    public void setsLineName(String sLineName) {
        this.sLineName = sLineName;
    }

    public String getsBgColor() {
        return sBgColor;
    }

    public void setsBgColor(String sBgColor) {
        this.sBgColor = sBgColor;
    }

    @Override
    public String toString() {
        return "SubwayBean{" +
                "iLineID=" + iLineID +
                ", sLineName='" + sLineName + '\'' +
                ", sBgColor='" + sBgColor + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.iLineID);
        dest.writeString(this.sLineName);
        dest.writeString(this.sBgColor);
    }
}
