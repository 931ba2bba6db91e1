/*
 * Holds the details of one rental listing and carries them between Android components as a Parcel.
 * Values come in through the setters or the Parcel constructor and go out through the getters,
 * toString and writeToParcel. writeToParcel first lets BaseHouseDetailBean write its part, then
 * writes this class's fields in a fixed sequence. The Parcel constructor, reached through CREATOR,
 * reads this class's fields in that same sequence from iHouseID onward. The list fields and geo
 * are held by reference, so the getters return the same objects the bean keeps.
 */
package com.fenralia.haofang.api.entity.house.zf;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.api.entity.GeoBean;
import com.fenralia.haofang.api.entity.pub.BaseHouseDetailBean;

import java.util.ArrayList;

/**
 * Adds rental-specific fields on top of BaseHouseDetailBean, and declares its own CREATOR so that
 * unparceling yields this subclass.
 */
public class HouseZfDetailBean extends BaseHouseDetailBean implements Parcelable {
    private int iHouseID;
    private String sLoupanName;
    private int iLoupanID;
    private String sLoupanAddress;
    private String sRegionPlate;
    private String sSpace;
    private String sRzTime;
    private String sHouseType;
    private String sDecoration;
    private String sFloor;
    private String sDirection;
    private int iHouseType;
    /**
     * Stays null until it is set or unparceled; a null list is written with a null marker and read
     * back as null, so callers must check for null before iterating.
     */
    private ArrayList<RentConfigBean> aRentConfigType;
    private ArrayList<String> aImgs;
    private int iPrice;
    private String sPayType;
    private String sRentType;
    private int sLandlordChatID;
    /**
     * Holds an int despite the s prefix, and is parceled with writeInt and readInt.
     */
    private String sVideoUrl;
    /**
     * Holds a String despite the i prefix, and is parceled with writeString and readString.
     */
    private String iVideoStep;
    private String sVideoDefaultImg;
    private String sPropertyUrl;
    private String sWaterUrl;
    /**
     * May be null; writeParcelable records a null, and readParcelable then returns null for it.
     */
    private GeoBean geo;
    private ArrayList<SubwayBean> aSubway;
    private int iType;
    private String sLandlordNickName;
    private String sLandlordHeaderUrl;
    private String sPriceUnit;
    private String sOwnMobile;
    /**
     * Is parceled right after iHouseType rather than at its declared position, and is not part of
     * toString.
     */
    private String sImage;

    public String getsImage() {
        return sImage;
    }

    public void setsImage(String sImage) {
        this.sImage = sImage;
    }

    /**
     * Leaves every int at 0 and every reference at null, for callers that fill the bean through
     * setters.
     */
    public HouseZfDetailBean() {
    }

    public int getiHouseID() {
        return iHouseID;
    }

    public void setiHouseID(int iHouseID) {
        this.iHouseID = iHouseID;
    }

    public String getsLoupanName() {
        return sLoupanName;
    }

    public void setsLoupanName(String sLoupanName) {
        this.sLoupanName = sLoupanName;
    }

    public int getiLoupanID() {
        return iLoupanID;
    }

    public void setiLoupanID(int iLoupanID) {
        this.iLoupanID = iLoupanID;
    }

    public String getsLoupanAddress() {
        return sLoupanAddress;
    }

    public void setsLoupanAddress(String sLoupanAddress) {
        this.sLoupanAddress = sLoupanAddress;
    }

    public String getsRegionPlate() {
        return sRegionPlate;
    }

    public void setsRegionPlate(String sRegionPlate) {
        this.sRegionPlate = sRegionPlate;
    }

    public String getsSpace() {
        return sSpace;
    }

    public void setsSpace(String sSpace) {
        this.sSpace = sSpace;
    }

    public String getsRzTime() {
        return sRzTime;
    }

    public void setsRzTime(String sRzTime) {
        this.sRzTime = sRzTime;
    }

    public String getsHouseType() {
        return sHouseType;
    }

    public void setsHouseType(String sHouseType) {
        this.sHouseType = sHouseType;
    }

    public String getsDecoration() {
        return sDecoration;
    }

    public void setsDecoration(String sDecoration) {
        this.sDecoration = sDecoration;
    }

    public String getsFloor() {
        return sFloor;
    }

    public void setsFloor(String sFloor) {
        this.sFloor = sFloor;
    }

    public String getsDirection() {
        return sDirection;
    }

    public void setsDirection(String sDirection) {
        this.sDirection = sDirection;
    }

    public int getiHouseType() {
        return iHouseType;
    }

    public void setiHouseType(int iHouseType) {
        this.iHouseType = iHouseType;
    }

    public ArrayList<RentConfigBean> getaRentConfigType() {
        return aRentConfigType;
    }

    public void setaRentConfigType(ArrayList<RentConfigBean> aRentConfigType) {
        this.aRentConfigType = aRentConfigType;
    }

    /**
     * Returns the held list itself, so changes a caller makes to it also change this bean.
     */
    public ArrayList<String> getaImgs() {
        return aImgs;
    }

    public void setaImgs(ArrayList<String> aImgs) {
        this.aImgs = aImgs;
    }

    public int getiPrice() {
        return iPrice;
    }

    public void setiPrice(int iPrice) {
        this.iPrice = iPrice;
    }

    public String getsPayType() {
        return sPayType;
    }

    public void setsPayType(String sPayType) {
        this.sPayType = sPayType;
    }

    public String getsRentType() {
        return sRentType;
    }

    public void setsRentType(String sRentType) {
        this.sRentType = sRentType;
    }

    public int getsLandlordChatID() {
        return sLandlordChatID;
    }

    public void setsLandlordChatID(int sLandlordChatID) {
        this.sLandlordChatID = sLandlordChatID;
    }

    public String getsVideoUrl() {
        return sVideoUrl;
    }

    public void setsVideoUrl(String sVideoUrl) {
        this.sVideoUrl = sVideoUrl;
    }

    public String getiVideoStep() {
        return iVideoStep;
    }

    public void setiVideoStep(String iVideoStep) {
        this.iVideoStep = iVideoStep;
    }

    public String getsVideoDefaultImg() {
        return sVideoDefaultImg;
    }

    public void setsVideoDefaultImg(String sVideoDefaultImg) {
        this.sVideoDefaultImg = sVideoDefaultImg;
    }

    public String getsPropertyUrl() {
        return sPropertyUrl;
    }

    public void setsPropertyUrl(String sPropertyUrl) {
        this.sPropertyUrl = sPropertyUrl;
    }

    public String getsWaterUrl() {
        return sWaterUrl;
    }

    public void setsWaterUrl(String sWaterUrl) {
        this.sWaterUrl = sWaterUrl;
    }

    public GeoBean getGeo() {
        return geo;
    }

    public void setGeo(GeoBean geo) {
        this.geo = geo;
    }

    public ArrayList<SubwayBean> getaSubway() {
        return aSubway;
    }

    public void setaSubway(ArrayList<SubwayBean> aSubway) {
        this.aSubway = aSubway;
    }

    public int getiType() {
        return iType;
    }

    public void setiType(int iType) {
        this.iType = iType;
    }

    public String getsLandlordNickName() {
        return sLandlordNickName;
    }

    public void setsLandlordNickName(String sLandlordNickName) {
        this.sLandlordNickName = sLandlordNickName;
    }

    public String getsLandlordHeaderUrl() {
        return sLandlordHeaderUrl;
    }

    public void setsLandlordHeaderUrl(String sLandlordHeaderUrl) {
        this.sLandlordHeaderUrl = sLandlordHeaderUrl;
    }

    public String getsPriceUnit() {
        return sPriceUnit;
    }

    public void setsPriceUnit(String sPriceUnit) {
        this.sPriceUnit = sPriceUnit;
    }

    public String getsOwnMobile() {
        return sOwnMobile;
    }

    public void setsOwnMobile(String sOwnMobile) {
        this.sOwnMobile = sOwnMobile;
    }

    @Override
    public String toString() {
        // Prints this class's fields except sImage and leaves out whatever BaseHouseDetailBean
        // holds; lists and geo print through their own toString.
        return "HouseZfDetailBean{" +
                "iHouseID=" + iHouseID +
                ", sLoupanName='" + sLoupanName + '\'' +
                ", iLoupanID=" + iLoupanID +
                ", sLoupanAddress='" + sLoupanAddress + '\'' +
                ", sRegionPlate='" + sRegionPlate + '\'' +
                ", sSpace='" + sSpace + '\'' +
                ", sRzTime='" + sRzTime + '\'' +
                ", sHouseType='" + sHouseType + '\'' +
                ", sDecoration='" + sDecoration + '\'' +
                ", sFloor='" + sFloor + '\'' +
                ", sDirection='" + sDirection + '\'' +
                ", iHouseType=" + iHouseType +
                ", aRentConfigType=" + aRentConfigType +
                ", aImgs=" + aImgs +
                ", iPrice=" + iPrice +
                ", sPayType='" + sPayType + '\'' +
                ", sRentType='" + sRentType + '\'' +
                ", sLandlordChatID=" + sLandlordChatID +
                ", sVideoUrl='" + sVideoUrl + '\'' +
                ", iVideoStep='" + iVideoStep + '\'' +
                ", sVideoDefaultImg='" + sVideoDefaultImg + '\'' +
                ", sPropertyUrl='" + sPropertyUrl + '\'' +
                ", sWaterUrl='" + sWaterUrl + '\'' +
                ", geo=" + geo +
                ", aSubway=" + aSubway +
                ", iType=" + iType +
                ", sLandlordNickName='" + sLandlordNickName + '\'' +
                ", sLandlordHeaderUrl='" + sLandlordHeaderUrl + '\'' +
                ", sPriceUnit='" + sPriceUnit + '\'' +
                ", sOwnMobile='" + sOwnMobile + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass data goes into the Parcel first, ahead of iHouseID.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.iHouseID);
        dest.writeString(this.sLoupanName);
        dest.writeInt(this.iLoupanID);
        dest.writeString(this.sLoupanAddress);
        dest.writeString(this.sRegionPlate);
        dest.writeString(this.sSpace);
        dest.writeString(this.sRzTime);
        dest.writeString(this.sHouseType);
        dest.writeString(this.sDecoration);
        dest.writeString(this.sFloor);
        dest.writeString(this.sDirection);
        dest.writeInt(this.iHouseType);
        // sImage is written between iHouseType and aRentConfigType, so the constructor must read
        // it at the same point or every later value shifts.
        dest.writeString(this.sImage);
        // Each RentConfigBean writes itself through its own writeToParcel, and the list size is
        // written first so the reader knows how many to rebuild.
        dest.writeTypedList(this.aRentConfigType);
        dest.writeStringList(this.aImgs);
        dest.writeInt(this.iPrice);
        dest.writeString(this.sPayType);
        dest.writeString(this.sRentType);
        dest.writeInt(this.sLandlordChatID);
        dest.writeString(this.sVideoUrl);
        dest.writeString(this.iVideoStep);
        dest.writeString(this.sVideoDefaultImg);
        dest.writeString(this.sPropertyUrl);
        dest.writeString(this.sWaterUrl);
        // Writes GeoBean's class name ahead of its content, which readParcelable needs to rebuild
        // the right type.
        dest.writeParcelable(this.geo, 0);
        dest.writeTypedList(this.aSubway);
        dest.writeInt(this.iType);
        dest.writeString(this.sLandlordNickName);
        dest.writeString(this.sLandlordHeaderUrl);
        dest.writeString(this.sPriceUnit);
        dest.writeString(this.sOwnMobile);
    }

    /**
     * Reads this class's fields in exactly the order writeToParcel writes them from iHouseID on; a
     * changed type or order on either side pulls the wrong bytes into every later field.
     */
    protected HouseZfDetailBean(Parcel in) {
        this.iHouseID = in.readInt();
        this.sLoupanName = in.readString();
        this.iLoupanID = in.readInt();
        this.sLoupanAddress = in.readString();
        this.sRegionPlate = in.readString();
        this.sSpace = in.readString();
        this.sRzTime = in.readString();
        this.sHouseType = in.readString();
        this.sDecoration = in.readString();
        this.sFloor = in.readString();
        this.sDirection = in.readString();
        this.iHouseType = in.readInt();
        this.sImage = in.readString();
        // createTypedArrayList returns null when a null list was written, and otherwise a new list
        // built through RentConfigBean.CREATOR.
        this.aRentConfigType = in.createTypedArrayList(RentConfigBean.CREATOR);
        this.aImgs = in.createStringArrayList();
        this.iPrice = in.readInt();
        this.sPayType = in.readString();
        this.sRentType = in.readString();
        this.sLandlordChatID = in.readInt();
        this.sVideoUrl = in.readString();
        this.iVideoStep = in.readString();
        this.sVideoDefaultImg = in.readString();
        this.sPropertyUrl = in.readString();
        this.sWaterUrl = in.readString();
        // GeoBean's class loader resolves the class name that writeParcelable stored.
        this.geo = in.readParcelable(GeoBean.class.getClassLoader());
        this.aSubway = in.createTypedArrayList(SubwayBean.CREATOR);
        this.iType = in.readInt();
        this.sLandlordNickName = in.readString();
        this.sLandlordHeaderUrl = in.readString();
        this.sPriceUnit = in.readString();
        this.sOwnMobile = in.readString();
    }

    /**
     * Android looks this static field up to unmarshal the bean; createFromParcel goes through the
     * protected constructor, and newArray allocates typed arrays.
     */
    public static final Creator<HouseZfDetailBean> CREATOR = new Creator<HouseZfDetailBean>() {
        @Override
        public HouseZfDetailBean createFromParcel(Parcel source) {
            return new HouseZfDetailBean(source);
        }

        @Override
        public HouseZfDetailBean[] newArray(int size) {
            return new HouseZfDetailBean[size];
        }
    };
}
