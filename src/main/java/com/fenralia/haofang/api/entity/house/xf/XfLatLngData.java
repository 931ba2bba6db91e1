/*
 * Mutable bean for a map point: an id, a name and address, a merged-point count, and latitude and
 * longitude kept as strings. It can be passed in an Android Parcel. writeToParcel and the Parcel
 * constructor handle the six fields in the same order, and CREATOR builds instances through that
 * constructor.
 */
package com.fenralia.haofang.api.entity.house.xf;

import android.os.Parcel;
import android.os.Parcelable;

public class XfLatLngData implements Parcelable {

    private int iID; //楼盘ID
    private String sLoupanName; //楼盘名称
    private String sLoupanAddress; //楼盘地址
    private int iCount; //合并中心点的坐标个数
    /**
     * Coordinates are strings here, unlike the float lat and lng in NewHouseDetail. They keep the
     * source digits exactly but must be parsed before use.
     */
    private String lat; //纬度
    private String lng; //经度

    public XfLatLngData(){}

    /**
     * Accessor names capitalise the field prefix (setIID for iID), so mappers keyed on accessors
     * see names that differ from the fields.
     */
    public void setIID(int iID) {
        this.iID = iID;
    }

    public void setSLoupanName(String sLoupanName) {
        this.sLoupanName = sLoupanName;
    }

    public void setSLoupanAddress(String sLoupanAddress) {
        this.sLoupanAddress = sLoupanAddress;
    }

    public void setICount(int iCount) {
        this.iCount = iCount;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public int getIID() {
        return iID;
    }

    public String getSLoupanName() {
        return sLoupanName;
    }

    public String getSLoupanAddress() {
        return sLoupanAddress;
    }

    public int getICount() {
        return iCount;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is int, string, string, int, string, string, and it must match the
     * reads in the Parcel constructor step for step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.iID);
        dest.writeString(this.sLoupanName);
        dest.writeString(this.sLoupanAddress);
        dest.writeInt(this.iCount);
        dest.writeString(this.lat);
        dest.writeString(this.lng);
    }

    protected XfLatLngData(Parcel in) {
        this.iID = in.readInt();
        this.sLoupanName = in.readString();
        this.sLoupanAddress = in.readString();
        this.iCount = in.readInt();
        this.lat = in.readString();
        this.lng = in.readString();
    }

    public static final Creator<XfLatLngData> CREATOR = new Creator<XfLatLngData>() {
        @Override
        public XfLatLngData createFromParcel(Parcel source) {
            return new XfLatLngData(source);
        }

        @Override
        public XfLatLngData[] newArray(int size) {
            return new XfLatLngData[size];
        }
    };
}
