/*
 * Carries a city's coordinates and its counts of new, second-hand and rental listings, and makes
 * them Parcelable. writeToParcel writes two doubles and then three ints, and the Parcel
 * constructor reads them back in that same order. An instance made with the no-argument
 * constructor starts with all five values at zero.
 */
package com.fenralia.haofang.api.entity.house;

import android.os.Parcel;
import android.os.Parcelable;

public class CityHouseData implements Parcelable {
    private double lat;
    private double lng;
    private int iNewHouseCount;
    private int iSecondHouseCount;
    private int iRentHouseCount;

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setINewHouseCount(int iNewHouseCount) {
        this.iNewHouseCount = iNewHouseCount;
    }

    public void setISecondHouseCount(int iSecondHouseCount) {
        this.iSecondHouseCount = iSecondHouseCount;
    }

    public void setIRentHouseCount(int iRentHouseCount) {
        this.iRentHouseCount = iRentHouseCount;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public int getINewHouseCount() {
        return iNewHouseCount;
    }

    public int getISecondHouseCount() {
        return iSecondHouseCount;
    }

    public int getIRentHouseCount() {
        return iRentHouseCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
        dest.writeInt(this.iNewHouseCount);
        dest.writeInt(this.iSecondHouseCount);
        dest.writeInt(this.iRentHouseCount);
    }

    public CityHouseData() {
    }

    /**
     * Reads lat, lng and the three counts in write order. The stream carries no field tags, so
     * swapping any two reads would mix coordinates with counts.
     */
    protected CityHouseData(Parcel in) {
        this.lat = in.readDouble();
        this.lng = in.readDouble();
        this.iNewHouseCount = in.readInt();
        this.iSecondHouseCount = in.readInt();
        this.iRentHouseCount = in.readInt();
    }

    /**
     * Android uses this entry point to recreate instances from a parcel. newArray returns an array
     * of nulls.
     */
    public static final Parcelable.Creator<CityHouseData> CREATOR = new Parcelable.Creator<CityHouseData>() {
        public CityHouseData createFromParcel(Parcel source) {
            return new CityHouseData(source);
        }

        public CityHouseData[] newArray(int size) {
            return new CityHouseData[size];
        }
    };
}
