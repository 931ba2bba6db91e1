/*
 * Represents one housing estate entry in a list result. It holds an id, a name, an estate address,
 * a rental count, a region, a second address field, and coordinates kept as strings. getDoubleLat
 * and getDoubleLng turn the coordinate strings into numbers on demand and give -1 when a
 * coordinate is absent. Fields are parcelled in an order different from their declaration, with
 * the id, name, count and estate address first. The Parcel constructor mirrors that order.
 */
package com.fenralia.haofang.ananzu.publishhouse.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Function: 楼盘数据
 * <p>- loupan_id	int	楼盘ID</p>
  - loupan_address	string	楼盘地址
  - loupan_name	string	楼盘名
  - rent_count	int	出租房数量
  - lat/lng	string	经纬度
  - region	string	区块
  - address	string	地址
 */

public class ZFLoupanItemEntity implements Parcelable {
    /**
     * Coordinates stay as the raw JSON strings. Numeric access goes through getDoubleLat and
     * getDoubleLng.
     */
    @JSONField(name = "lat")
    private String lat;
    @JSONField(name = "lng")
    private String lng;

    /**
     * region and address come from their own JSON keys. They are separate from loupan_address,
     * which is bound to sLoupanAddress below.
     */
    @JSONField(name = "region")
    private String region;
    @JSONField(name = "address")
    private String address;

    @JSONField(name = "loupan_id")
    private int iLoupanID;
    @JSONField(name = "loupan_name")
    private String sLoupanName;
    @JSONField(name = "rent_count")
    private int iRentCount;
    @JSONField(name = "loupan_address")
    private String sLoupanAddress;

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getiLoupanID() {
        return iLoupanID;
    }

    public void setiLoupanID(int iLoupanID) {
        this.iLoupanID = iLoupanID;
    }

    public String getsLoupanName() {
        return sLoupanName;
    }

    public void setsLoupanName(String sLoupanName) {
        this.sLoupanName = sLoupanName;
    }

    public int getiRentCount() {
        return iRentCount;
    }

    public void setiRentCount(int iRentCount) {
        this.iRentCount = iRentCount;
    }

    public String getsLoupanAddress() {
        return sLoupanAddress;
    }

    public void setsLoupanAddress(String sLoupanAddress) {
        this.sLoupanAddress = sLoupanAddress;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    /**
     * Returns -1 when lat is null or empty; otherwise it returns Double.parseDouble(lat). For
     * example, "31.23" gives 31.23 and null gives -1, while "abc" throws NumberFormatException. A
     * blank string such as " " is not empty for TextUtils, so it is parsed and also throws.
     */
    public double getDoubleLat() {
        return TextUtils.isEmpty(lat) ? -1 : Double.parseDouble(lat);
    }

    /**
     * Same rule for lng: null or empty gives -1, and anything else is parsed and may throw.
     */
    public double getDoubleLng() {
        return TextUtils.isEmpty(lng) ? -1 : Double.parseDouble(lng);
    }

    public ZFLoupanItemEntity() {
    }

    /**
     * Labels the output LoupanBean and leaves out region and address, so logs show six of the
     * eight fields.
     */
    @Override
    public String toString() {
        return "LoupanBean{" +
                "iLoupanID=" + iLoupanID +
                ", sLoupanName='" + sLoupanName + '\'' +
                ", iRentCount=" + iRentCount +
                ", sLoupanAddress='" + sLoupanAddress + '\'' +
                ", lat='" + lat + '\'' +
                ", lng='" + lng + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the int id, name, int count, estate address, lat, lng, region and address, in that
     * order. A new field has to be added at the same position here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.iLoupanID);
        dest.writeString(this.sLoupanName);
        dest.writeInt(this.iRentCount);
        dest.writeString(this.sLoupanAddress);
        dest.writeString(this.lat);
        dest.writeString(this.lng);
        dest.writeString(this.region);
        dest.writeString(this.address);
    }

    /**
     * Reads back the same eight values in write order. The two readInt calls must stay in first
     * and third place.
     */
    protected ZFLoupanItemEntity(Parcel in) {
        this.iLoupanID = in.readInt();
        this.sLoupanName = in.readString();
        this.iRentCount = in.readInt();
        this.sLoupanAddress = in.readString();
        this.lat = in.readString();
        this.lng = in.readString();
        this.region = in.readString();
        this.address = in.readString();
    }

    public static final Parcelable.Creator<ZFLoupanItemEntity> CREATOR = new Parcelable.Creator<ZFLoupanItemEntity>() {
        @Override
        public ZFLoupanItemEntity createFromParcel(Parcel source) {
            return new ZFLoupanItemEntity(source);
        }

        @Override
        public ZFLoupanItemEntity[] newArray(int size) {
            return new ZFLoupanItemEntity[size];
        }
    };
}
