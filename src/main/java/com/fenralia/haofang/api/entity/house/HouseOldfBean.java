/*
 * Models one second-hand listing row and moves it between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor share one fixed layout: two ints, eight strings, a
 * presence byte with the optional aTag list, the aTagNew and specialtyTags lists, then three ints.
 * Any field added to one side must be added at the same spot on the other. averagePrice and
 * averagepriceUnit are not part of that layout, so a copy restored from a parcel has 0 and null
 * there.
 */
package com.fenralia.haofang.api.entity.house;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.api.entity.house.Esf.EsfSpecialtyTag;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 二手房列表数据
 */
public class HouseOldfBean implements Parcelable {
    private int iIdentify;
    private int iAutoID;
    private String sImage;
    private String sTitle;
    private String sDistrictName;
    private String sCommName;
    private String sRoomInfo;
    private String sSpace;
    private String sTotalPrice;
    private String sPriceUnit;
    /**
     * May be null. The parcel keeps null apart from an empty list by means of a flag byte.
     */
    private List<HouseOldfTag> aTag;
    /**
     * Starts as an empty list and, unlike aTag, is written without a presence flag. The Parcel
     * constructor fills this same instance in place.
     */
    public List<HouseOldfTag> aTagNew = new ArrayList<>();
    /**
     * 按揭认证识别标识：0 未经过认证，1已经过认证。
     */
    public int iTrialIdentifier;
    private int averagePrice;
    public static final int IDENTIFY_CODE = 0x1;

    public String getAveragepriceUnit() {
        return averagepriceUnit;
    }

    public void setAveragepriceUnit(String averagepriceUnit) {
        this.averagepriceUnit = averagepriceUnit;
    }

    private String averagepriceUnit;
    private int house_price_down;//0表示无降价，1表示有降价
    private int is_revocated;//0表示未撤消，1表示已撤消

    public int getIs_revocated() {
        return is_revocated;
    }

    public void setIs_revocated(int is_revocated) {
        this.is_revocated = is_revocated;
    }

    public int getHouse_price_down() {
        return house_price_down;
    }

    public void setHouse_price_down(int house_price_down) {
        this.house_price_down = house_price_down;
    }

    public List<EsfSpecialtyTag> getSpecialtyTags() {
        return specialtyTags;
    }

    public void setSpecialtyTags(List<EsfSpecialtyTag> specialtyTags) {
        this.specialtyTags = specialtyTags;
    }

    public List<EsfSpecialtyTag> specialtyTags;

    public int getAveragePrice() {
        return averagePrice;
    }

    public void setAveragePrice(int averagePrice) {
        this.averagePrice = averagePrice;
    }

    public HouseOldfBean() {
    }

    /**
     * Reads fields in the exact order writeToParcel wrote them. Each readString or readInt
     * consumes the next slot, so one out-of-order read shifts every later field.
     */
    protected HouseOldfBean(Parcel in) {
        this.iIdentify = in.readInt();
        this.iAutoID = in.readInt();
        this.sImage = in.readString();
        this.sTitle = in.readString();
        this.sDistrictName = in.readString();
        this.sCommName = in.readString();
        this.sRoomInfo = in.readString();
        this.sSpace = in.readString();
        this.sTotalPrice = in.readString();
        this.sPriceUnit = in.readString();
        // Flag byte 0x01 means a list follows. For example, a bean written with aTag = null emits
        // 0x00 and is rebuilt with aTag null rather than an empty list.
        if (in.readByte() == 0x01) {
            aTag = new ArrayList<HouseOldfTag>();
            in.readList(aTag, HouseOldfTag.class.getClassLoader());
        } else {
            aTag = null;
        }

        // aTagNew already holds an empty list from its initializer, so readList appends into it.
        // specialtyTags needs its own list created first because its field has no initializer.
        in.readList(aTagNew, HouseOldfTag.class.getClassLoader());
        specialtyTags = new ArrayList<>();
        in.readList(specialtyTags, HouseOldfTag.class.getClassLoader());
        this.iTrialIdentifier = in.readInt();
        this.house_price_down = in.readInt();
        this.is_revocated = in.readInt();
    }

    public int getiIdentify() {
        return iIdentify;
    }

    public void setiIdentify(int iIdentify) {
        this.iIdentify = iIdentify;
    }

    public int getiAutoID() {
        return iAutoID;
    }

    public void setiAutoID(int iAutoID) {
        this.iAutoID = iAutoID;
    }

    public String getsImage() {
        return sImage;
    }

    public void setsImage(String sImage) {
        this.sImage = sImage;
    }

    public String getsTitle() {
        return sTitle;
    }

    public void setsTitle(String sTitle) {
        this.sTitle = sTitle;
    }

    public String getsDistrictName() {
        return sDistrictName;
    }

    public void setsDistrictName(String sDistrictName) {
        this.sDistrictName = sDistrictName;
    }

    public String getsCommName() {
        return sCommName;
    }

    public void setsCommName(String sCommName) {
        this.sCommName = sCommName;
    }

    public String getsRoomInfo() {
        return sRoomInfo;
    }

    public void setsRoomInfo(String sRoomInfo) {
        this.sRoomInfo = sRoomInfo;
    }

    public String getsSpace() {
        return sSpace;
    }

    public void setsSpace(String sSpace) {
        this.sSpace = sSpace;
    }

    public String getsTotalPrice() {
        return sTotalPrice;
    }

    public void setsTotalPrice(String sTotalPrice) {
        this.sTotalPrice = sTotalPrice;
    }

    public String getsPriceUnit() {
        return sPriceUnit;
    }

    public void setsPriceUnit(String sPriceUnit) {
        this.sPriceUnit = sPriceUnit;
    }

    public List<HouseOldfTag> getaTag() {
        return aTag;
    }

    public void setaTag(List<HouseOldfTag> aTag) {
        this.aTag = aTag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.iIdentify);
        dest.writeInt(this.iAutoID);
        dest.writeString(this.sImage);
        dest.writeString(this.sTitle);
        dest.writeString(this.sDistrictName);
        dest.writeString(this.sCommName);
        dest.writeString(this.sRoomInfo);
        dest.writeString(this.sSpace);
        dest.writeString(this.sTotalPrice);
        dest.writeString(this.sPriceUnit);

        // Writes 0x00 alone for a null list, or 0x01 followed by the list, so the reader knows
        // which case it has before calling readList.
        if (aTag == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(aTag);
        }
        // These two lists and the three trailing ints are written unconditionally, and they must
        // stay in this order for the reader.
        dest.writeList(aTagNew);
        dest.writeList(specialtyTags);
        dest.writeInt(this.iTrialIdentifier);
        dest.writeInt(this.house_price_down);
        dest.writeInt(this.is_revocated);
    }

    @Override
    public String toString() {
        return "HouseOldfBean{" +
                "iIdentify=" + iIdentify +
                ", iAutoID=" + iAutoID +
                ", sImage='" + sImage + '\'' +
                ", sTitle='" + sTitle + '\'' +
                ", sDistrictName='" + sDistrictName + '\'' +
                ", sCommName='" + sCommName + '\'' +
                ", sRoomInfo='" + sRoomInfo + '\'' +
                ", sSpace='" + sSpace + '\'' +
                ", sTotalPrice='" + sTotalPrice + '\'' +
                ", sPriceUnit='" + sPriceUnit + '\'' +
                ", aTag=" + aTag +
                '}';
    }

    /**
     * Android reads this static field to rebuild beans from a parcel. newArray hands back an array
     * of nulls.
     */
    public static final Parcelable.Creator<HouseOldfBean> CREATOR = new Parcelable.Creator<HouseOldfBean>() {
        public HouseOldfBean createFromParcel(Parcel source) {
            return new HouseOldfBean(source);
        }

        public HouseOldfBean[] newArray(int size) {
            return new HouseOldfBean[size];
        }
    };
}
