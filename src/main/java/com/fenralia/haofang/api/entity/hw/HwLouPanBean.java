/*
 * Describes one property listing: ids, image, title, location, room type, area, RMB and local
 * prices, a tag, and two lists of tag objects. It extends BaseItemBean and implements Parcelable
 * so whole items can be passed between Android components. It also implements
 * MultiTypeAdapter.ProviderType by reporting its class name as its item type. The parcel
 * constructor reads fields back in exactly the order writeToParcel writes them, so any added field
 * must go into both at the same position. Only this class's own fields go through the parcel.
 */
package com.fenralia.haofang.api.entity.hw;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.fenralia.haofang.api.entity.house.Esf.EsfSpecialtyTag;
import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.api.entity.xf.LouPanBean;
import com.fenralia.haofang.widget.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 楼盘字段
 */

public class HwLouPanBean extends BaseItemBean implements Parcelable,MultiTypeAdapter.ProviderType {

    /**
     * iHouseID and iHouseId are separate fields with separate accessors, and each is parceled on
     * its own, so setting one leaves the other at 0.
     */
    private int iHouseID;
    private int iHouseId;
    private String sImage;
    private String sTitle;
    private String sCountry;
    private String sCity;
    private String sRoomType;
    private String sHouseSpace;
    private String sRmbPrice;
    private String sRmbUnit;
    private String sLocalPrice;
    private String sLocalPriceUnit;
    private String sHouseType;
    private String sPropertyType;
    private int iTagType;
    private String sTagContent;
    /**
     * newSlocalPrice and newSlocalPriceUnit are independent of sLocalPrice and sLocalPriceUnit; no
     * accessor copies one pair into the other.
     */
    private String newSlocalPrice;
    private String newSlocalPriceUnit;
    /**
     * Both lists may be null; they are parceled as typed lists, so their elements are written
     * through their own Parcelable code.
     */
    private ArrayList<EsfSpecialtyTag> supplementList;
    private List<LouPanBean.FeatureEntity> aFeatureTags;

    /**
     * The no-argument constructor passes 160 to BaseItemBean; the parcel constructor calls super
     * with no argument, so it goes through BaseItemBean's no-argument constructor instead.
     */
    public HwLouPanBean() {
        super(160);
    }

    public String getNewSlocalPrice() {
        return newSlocalPrice;
    }

    public void setNewSlocalPrice(String newSlocalPrice) {
        this.newSlocalPrice = newSlocalPrice;
    }

    public String getNewSlocalPriceUnit() {
        return newSlocalPriceUnit;
    }

    public void setNewSlocalPriceUnit(String newSlocalPriceUnit) {
        this.newSlocalPriceUnit = newSlocalPriceUnit;
    }

    public ArrayList<EsfSpecialtyTag> getSupplementList() {
        return supplementList;
    }

    public void setSupplementList(ArrayList<EsfSpecialtyTag> supplementList) {
        this.supplementList = supplementList;
    }

    public List<LouPanBean.FeatureEntity> getaFeatureTags() {
        return aFeatureTags;
    }

    public void setaFeatureTags(List<LouPanBean.FeatureEntity> aFeatureTags) {
        this.aFeatureTags = aFeatureTags;
    }

    public int getiHouseID() {
        return iHouseID;
    }

    public void setiHouseID(int iHouseID) {
        this.iHouseID = iHouseID;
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

    public String getsCountry() {
        return sCountry;
    }

    public void setsCountry(String sCountry) {
        this.sCountry = sCountry;
    }

    public String getsCity() {
        return sCity;
    }

    public void setsCity(String sCity) {
        this.sCity = sCity;
    }

    public String getsRoomType() {
        return sRoomType;
    }

    public void setsRoomType(String sRoomType) {
        this.sRoomType = sRoomType;
    }

    public String getsHouseSpace() {
        return sHouseSpace;
    }

    public void setsHouseSpace(String sHouseSpace) {
        this.sHouseSpace = sHouseSpace;
    }

    public int getiHouseId() {
        return iHouseId;
    }

    public void setiHouseId(int iHouseId) {
        this.iHouseId = iHouseId;
    }

    public String getsRmbPrice() {
        return sRmbPrice;
    }

    public void setsRmbPrice(String sRmbPrice) {
        this.sRmbPrice = sRmbPrice;
    }

    public String getsRmbUnit() {
        return sRmbUnit;
    }

    public void setsRmbUnit(String sRmbUnit) {
        this.sRmbUnit = sRmbUnit;
    }

    public String getsLocalPrice() {
        return sLocalPrice;
    }

    public void setsLocalPrice(String sLocalPrice) {
        this.sLocalPrice = sLocalPrice;
    }

    public String getsLocalPriceUnit() {
        return sLocalPriceUnit;
    }

    public void setsLocalPriceUnit(String sLocalPriceUnit) {
        this.sLocalPriceUnit = sLocalPriceUnit;
    }

    public String getsHouseType() {
        return sHouseType;
    }

    public void setsHouseType(String sHouseType) {
        this.sHouseType = sHouseType;
    }

    public String getsPropertyType() {
        return sPropertyType;
    }

    public void setsPropertyType(String sPropertyType) {
        this.sPropertyType = sPropertyType;
    }

    public int getiTagType() {
        return iTagType;
    }

    public void setiTagType(int iTagType) {
        this.iTagType = iTagType;
    }

    public String getsTagContent() {
        return sTagContent;
    }

    public void setsTagContent(String sTagContent) {
        this.sTagContent = sTagContent;
    }


    @Override
    public int describeContents() {
        // Returns 0 because nothing written here holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes strictly in this order: two ints, twelve strings, iTagType, three more strings,
        // then the two lists. Each read in the parcel constructor consumes the same slot, and a
        // null string comes back as null.
        dest.writeInt(this.iHouseID);
        dest.writeInt(this.iHouseId);
        dest.writeString(this.sImage);
        dest.writeString(this.sTitle);
        dest.writeString(this.sCountry);
        dest.writeString(this.sCity);
        dest.writeString(this.sRoomType);
        dest.writeString(this.sHouseSpace);
        dest.writeString(this.sRmbPrice);
        dest.writeString(this.sRmbUnit);
        dest.writeString(this.sLocalPrice);
        dest.writeString(this.sLocalPriceUnit);
        dest.writeString(this.sHouseType);
        dest.writeString(this.sPropertyType);
        dest.writeInt(this.iTagType);
        dest.writeString(this.sTagContent);
        dest.writeString(this.newSlocalPrice);
        dest.writeString(this.newSlocalPriceUnit);
        // writeTypedList writes -1 for a null list, and createTypedArrayList turns that back into
        // null, so a null list round-trips as null rather than as an empty list.
        dest.writeTypedList(this.supplementList);
        dest.writeTypedList(this.aFeatureTags);
    }

    /**
     * Protected so a subclass can call it first to read these fields; the reads mirror
     * writeToParcel one for one, and any mismatch would shift every later value into the wrong
     * field.
     */
    protected HwLouPanBean(Parcel in) {
        this.iHouseID = in.readInt();
        this.iHouseId = in.readInt();
        this.sImage = in.readString();
        this.sTitle = in.readString();
        this.sCountry = in.readString();
        this.sCity = in.readString();
        this.sRoomType = in.readString();
        this.sHouseSpace = in.readString();
        this.sRmbPrice = in.readString();
        this.sRmbUnit = in.readString();
        this.sLocalPrice = in.readString();
        this.sLocalPriceUnit = in.readString();
        this.sHouseType = in.readString();
        this.sPropertyType = in.readString();
        this.iTagType = in.readInt();
        this.sTagContent = in.readString();
        this.newSlocalPrice = in.readString();
        this.newSlocalPriceUnit = in.readString();
        // Each list is rebuilt with its element type's CREATOR, so those element classes must also
        // keep their own write and read order in step.
        this.supplementList = in.createTypedArrayList(EsfSpecialtyTag.CREATOR);
        this.aFeatureTags = in.createTypedArrayList(LouPanBean.FeatureEntity.CREATOR);
    }

    /**
     * Android looks up this public static CREATOR by name when unparceling; newArray returns an
     * array of nulls of the requested size.
     */
    public static final Creator<HwLouPanBean> CREATOR = new Creator<HwLouPanBean>() {
        @Override
        public HwLouPanBean createFromParcel(Parcel source) {
            return new HwLouPanBean(source);
        }

        @Override
        public HwLouPanBean[] newArray(int size) {
            return new HwLouPanBean[size];
        }
    };

    @NonNull
    @Override
    public Object getItemType() {
        // Uses the runtime class name, so a subclass instance reports the subclass's name rather
        // than HwLouPanBean's, and two items share a type only when their classes match exactly.
        return this.getClass().getName();
    }
}
