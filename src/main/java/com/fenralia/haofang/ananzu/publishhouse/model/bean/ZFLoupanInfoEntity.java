/*
 * Carries one housing estate's identity and location: its id, name and address, and the city,
 * district and block it sits in. fastjson parses it from JSON, and it is passed between screens as
 * a Parcelable. The nine fields are written to and read from the parcel in one fixed order with
 * mixed widths: a long, a string, an int, then six strings. Both sides must therefore change
 * together. Beyond the accessors there is no logic, and values are kept as received.
 */
package com.fenralia.haofang.ananzu.publishhouse.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Function: 楼盘信息
 * - loupan_id	楼盘id
 * - name	楼盘名
 * - city_id	城市 id
 * - city_name	城市名
 * - area_id	城区 id
 * - area_name	城区名
 * - block_id	板块id
 * - block_name	板块名
 *  - address	地址
 */

public class ZFLoupanInfoEntity implements Parcelable {
    /**
     * Held as a long, whereas ZFLoupanItemEntity stores the same loupan_id key as an int. Copying
     * one into the other needs an explicit narrowing cast.
     */
    @JSONField(name = "loupan_id")
    private long iLoupanID;
    @JSONField(name = "name")
    private String sLoupanName;
    /**
     * The city id is numeric, but area_id and block_id below are kept as strings, exactly as the
     * JSON gives them.
     */
    @JSONField(name = "city_id")
    private int city_id;
    @JSONField(name = "address")
    private String sLoupanAddress;
    @JSONField(name = "area_id")
    private String area_id;
    @JSONField(name = "block_id")
    private String block_id;
    @JSONField(name = "city_name")
    private String city_name;
    @JSONField(name = "area_name")
    private String area_name;
    @JSONField(name = "block_name")
    private String block_name;

    public long getiLoupanID() {
        return iLoupanID;
    }

    public void setiLoupanID(long iLoupanID) {
        this.iLoupanID = iLoupanID;
    }

    public String getsLoupanName() {
        return sLoupanName;
    }

    public void setsLoupanName(String sLoupanName) {
        this.sLoupanName = sLoupanName;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public String getsLoupanAddress() {
        return sLoupanAddress;
    }

    public void setsLoupanAddress(String sLoupanAddress) {
        this.sLoupanAddress = sLoupanAddress;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getBlock_id() {
        return block_id;
    }

    public void setBlock_id(String block_id) {
        this.block_id = block_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getBlock_name() {
        return block_name;
    }

    public void setBlock_name(String block_name) {
        this.block_name = block_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the long id first, then the name, the int city id and six strings. Widths matter
     * here, because readLong and readInt consume different amounts of the parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.iLoupanID);
        dest.writeString(this.sLoupanName);
        dest.writeInt(this.city_id);
        dest.writeString(this.sLoupanAddress);
        dest.writeString(this.area_id);
        dest.writeString(this.block_id);
        dest.writeString(this.city_name);
        dest.writeString(this.area_name);
        dest.writeString(this.block_name);
    }

    /**
     * Leaves the ids at zero and the strings null.
     */
    public ZFLoupanInfoEntity() {
    }

    /**
     * Reads in writeToParcel's order: readLong, readString, readInt, then six readString calls.
     * Reading city_id with readLong, for example, would consume extra bytes and misalign every
     * string after it.
     */
    protected ZFLoupanInfoEntity(Parcel in) {
        this.iLoupanID = in.readLong();
        this.sLoupanName = in.readString();
        this.city_id = in.readInt();
        this.sLoupanAddress = in.readString();
        this.area_id = in.readString();
        this.block_id = in.readString();
        this.city_name = in.readString();
        this.area_name = in.readString();
        this.block_name = in.readString();
    }

    /**
     * Static factory the Android framework looks up to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<ZFLoupanInfoEntity> CREATOR = new Parcelable.Creator<ZFLoupanInfoEntity>() {
        @Override
        public ZFLoupanInfoEntity createFromParcel(Parcel source) {
            return new ZFLoupanInfoEntity(source);
        }

        @Override
        public ZFLoupanInfoEntity[] newArray(int size) {
            return new ZFLoupanInfoEntity[size];
        }
    };
}
