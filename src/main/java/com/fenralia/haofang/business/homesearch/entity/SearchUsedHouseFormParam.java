/*
 * Carries the filter choices of a second-hand house search as a Parcelable, pairing each int code
 * with a display text. Every int code starts at -1000, and every text and the keyword start as an
 * empty string, so an object built with the no-argument constructor writes those defaults. The
 * Parcel constructor and writeToParcel move eight ints, seven strings, the nearby flag as an int
 * and then the keyword. Both use one shared order, which CREATOR relies on.
 */
package com.fenralia.haofang.business.homesearch.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchUsedHouseFormParam implements Parcelable{

    /**
     * 城区icode
     */
    private int region = -1000;

    /**
     * 商圈icode
     */
    private int regiongroupid = -1000;

    /**
     * 售价icode
     */
    private int price = -1000;

    /**
     * 户型icode
     */
    private int layout = -1000;

    /**
     * 面积icode
     */
    private int area = -1000;

    /**
     * 建造年代icode
     */
    private int buildyear = -1000;

    /**
     * 楼盘档次icode
     */
    private int housetype = -1000;

    /**
     * 楼层icode
     */
    private int floor = -1000;

    /**
     * 城区文本
     */
    private String text_region = "";

    /**
     * 价格文本
     */
    private String text_price = "";

    /**
     * 户型文本
     */
    private String test_layout = "";

    /**
     * 面积文本
     */
    private String text_area = "";

    /**
     * 建造年代文本
     */
    private String text_buildyear = "";

    /**
     * 楼盘档次文本
     */
    private String text_housetype = "";

    /**
     * 楼层文本
     */
    private String text_floor = "";

    /**
     * 是否为附近
     */
    private boolean isNearby = false;

    /**
     * 关键字搜索
     */
    private String keyWord = "";

    /**
     * Keeps all declared defaults.
     */
    public SearchUsedHouseFormParam() {
    }

    /**
     * Public, so any code holding a Parcel positioned at this object's data can rebuild it. The
     * reads mirror writeToParcel field for field.
     */
    public SearchUsedHouseFormParam(Parcel in) {
        this.region = in.readInt();
        this.regiongroupid = in.readInt();
        this.price = in.readInt();
        this.layout = in.readInt();
        this.area = in.readInt();
        this.buildyear = in.readInt();
        this.housetype = in.readInt();
        this.floor = in.readInt();
        this.text_region = in.readString();
        this.text_price = in.readString();
        // test_layout sits in the third string slot, between text_price and text_area.
        this.test_layout = in.readString();
        this.text_area = in.readString();
        this.text_buildyear = in.readString();
        this.text_housetype = in.readString();
        this.text_floor = in.readString();
        // The flag is stored as a full int, and only exactly 1 reads as true: 1 gives true, while
        // 0 or 2 give false.
        this.isNearby = in.readInt() == 1;
        // keyWord is read last, after the flag, matching its position in writeToParcel.
        this.keyWord = in.readString();
    }

    /**
     * A null set here comes back as null after a parcel round trip, since writeString and
     * readString keep null.
     */
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public int getRegion() {
        return region;
    }

    public void setRegion(int region) {
        this.region = region;
    }

    public int getRegiongroupid() {
        return regiongroupid;
    }

    public void setRegiongroupid(int regiongroupid) {
        this.regiongroupid = regiongroupid;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getHousetype() {
        return housetype;
    }

    public void setHousetype(int housetype) {
        this.housetype = housetype;
    }

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public int getLayout() {
        return layout;
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }

    public int getBuildyear() {
        return buildyear;
    }

    public void setBuildyear(int buildyear) {
        this.buildyear = buildyear;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public String getText_region() {
        return text_region;
    }

    public void setText_region(String text_region) {
        this.text_region = text_region;
    }

    public String getText_price() {
        return text_price;
    }

    public void setText_price(String text_price) {
        this.text_price = text_price;
    }

    public String getText_housetype() {
        return text_housetype;
    }

    public void setText_housetype(String text_housetype) {
        this.text_housetype = text_housetype;
    }

    public String getText_area() {
        return text_area;
    }

    public void setText_area(String text_area) {
        this.text_area = text_area;
    }

    public String getTest_layout() {
        return test_layout;
    }

    public void setTest_layout(String test_layout) {
        this.test_layout = test_layout;
    }

    public String getText_buildyear() {
        return text_buildyear;
    }

    public void setText_buildyear(String text_buildyear) {
        this.text_buildyear = text_buildyear;
    }

    public String getText_floor() {
        return text_floor;
    }

    public void setText_floor(String text_floor) {
        this.text_floor = text_floor;
    }

    public boolean isNearby() {
        return isNearby;
    }

    public void setNearby(boolean isNearby) {
        this.isNearby = isNearby;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(region);
        dest.writeInt(regiongroupid);
        dest.writeInt(price);
        dest.writeInt(layout);
        dest.writeInt(area);
        dest.writeInt(buildyear);
        dest.writeInt(housetype);
        dest.writeInt(floor);
        dest.writeString(text_region);
        dest.writeString(text_price);
        dest.writeString(test_layout);
        dest.writeString(text_area);
        dest.writeString(text_buildyear);
        dest.writeString(text_housetype);
        dest.writeString(text_floor);
        // Written as 1 or 0; the constructor maps only 1 back to true.
        dest.writeInt(isNearby ? 1 : 0);
        dest.writeString(keyWord);
    }

    /**
     * createFromParcel calls the public Parcel constructor, and newArray returns a null-filled
     * array of the requested size.
     */
    public static final Parcelable.Creator<SearchUsedHouseFormParam> CREATOR = new Creator<SearchUsedHouseFormParam>() {
        @Override
        public SearchUsedHouseFormParam createFromParcel(Parcel source) {
            return new SearchUsedHouseFormParam(source);
        }

        @Override
        public SearchUsedHouseFormParam[] newArray(int size) {
            return new SearchUsedHouseFormParam[size];
        }
    };
}
