/*
 * Bundles 25 values into one mutable object that Android can pass between components as a
 * Parcelable. Callers fill it through setters; writeToParcel then flattens every field in a fixed
 * order, and CREATOR rebuilds a copy through the Parcel constructor, which reads them back in that
 * same order. Each int field starts at -10 and each String field starts as an empty string, except
 * pic, which starts as "[]". These defaults pass through a parcel unchanged. No setter checks its
 * argument, so any int or String, including null, is stored as given.
 */
package com.fenralia.haofang.api.entity.zf.publish;

import android.os.Parcel;
import android.os.Parcelable;

public class ZfHousePublishBean implements Parcelable {

    /**
     * Each int field starts at -10, so a fresh instance returns -10 from its getter until the
     * setter runs. A stored 0 is therefore an ordinary value that callers can tell apart from the
     * default.
     */
    private int info_iLoupanID = -10;
    /**
     * String fields start empty rather than null, so a fresh instance never returns null from
     * these getters. A setter can still store null, and writeString and readString carry that null
     * through a parcel.
     */
    private String info_sName = "";
    private int info_iCityID = -10;
    private int info_iDistrictID = -10;
    private int info_iAreaID = -10;
    private int info_iTypeID = -10;
    private int info_iPayType = -10;
    private int info_iPrice = -10;

    private String des_sTitle = "";
    private String des_sDescription = "";

    private String renter_sContacts = "";
    private String renter_sMobilephone = "";
    private int renter_iTransPhone = -10;
    private String renter_sPassWord = "";
    private String renter_sToken = "";
    private String renter_sVcode = "";

    private int renter_iSituation = -10;
    /**
     * Despite its i prefix this field is a String. Both writeToParcel and the Parcel constructor
     * use the string methods for it, at position 18 of 25.
     */
    private String renter_iUserid = "";


    private int info_iRoomNum = -10;
    private int info_iToward = -10;
    private int info_iSpace = -10;
    private int info_iShareRentType = -10;
    private int info_iBedNum = -10;
    private int info_iSex = -10;

    /**
     * Starts as the two-character text "[]", unlike the other String fields, which start empty.
     * Nothing in this class parses or checks what is stored here.
     */
    private String pic = "[]";

    public ZfHousePublishBean() {
    }

    /**
     * Reads the 25 values in exactly the order writeToParcel writes them. A Parcel stores no field
     * names, so adding, removing or reordering a field on one side only shifts every later read
     * onto the wrong value. For example, info_sName would then be read where an int was written.
     */
    protected ZfHousePublishBean(Parcel in) {
        info_iLoupanID = in.readInt();
        info_sName = in.readString();
        info_iCityID = in.readInt();
        info_iDistrictID = in.readInt();
        info_iAreaID = in.readInt();
        info_iTypeID = in.readInt();
        info_iPayType = in.readInt();
        info_iPrice = in.readInt();
        des_sTitle = in.readString();
        des_sDescription = in.readString();
        renter_sContacts = in.readString();
        renter_sMobilephone = in.readString();
        renter_iTransPhone = in.readInt();
        renter_sPassWord = in.readString();
        renter_sToken = in.readString();
        renter_sVcode = in.readString();
        renter_iSituation = in.readInt();
        renter_iUserid = in.readString();
        info_iRoomNum = in.readInt();
        info_iToward = in.readInt();
        info_iSpace = in.readInt();
        info_iShareRentType = in.readInt();
        info_iBedNum = in.readInt();
        info_iSex = in.readInt();
        pic = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances.
     * createFromParcel delegates to the protected Parcel constructor, and newArray returns an
     * array whose slots are all null.
     */
    public static final Creator<ZfHousePublishBean> CREATOR = new Creator<ZfHousePublishBean>() {
        @Override
        public ZfHousePublishBean createFromParcel(Parcel in) {
            return new ZfHousePublishBean(in);
        }

        @Override
        public ZfHousePublishBean[] newArray(int size) {
            return new ZfHousePublishBean[size];
        }
    };

    public int getInfo_iLoupanID() {
        return info_iLoupanID;
    }

    public void setInfo_iLoupanID(int info_iLoupanID) {
        this.info_iLoupanID = info_iLoupanID;
    }

    public String getInfo_sName() {
        return info_sName;
    }

    public void setInfo_sName(String info_sName) {
        this.info_sName = info_sName;
    }

    public int getInfo_iCityID() {
        return info_iCityID;
    }

    public void setInfo_iCityID(int info_iCityID) {
        this.info_iCityID = info_iCityID;
    }

    public int getInfo_iDistrictID() {
        return info_iDistrictID;
    }

    public void setInfo_iDistrictID(int info_iDistrictID) {
        this.info_iDistrictID = info_iDistrictID;
    }

    public int getInfo_iAreaID() {
        return info_iAreaID;
    }

    public void setInfo_iAreaID(int info_iAreaID) {
        this.info_iAreaID = info_iAreaID;
    }

    public int getInfo_iTypeID() {
        return info_iTypeID;
    }

    public void setInfo_iTypeID(int info_iTypeID) {
        this.info_iTypeID = info_iTypeID;
    }

    public int getInfo_iPayType() {
        return info_iPayType;
    }

    public void setInfo_iPayType(int info_iPayType) {
        this.info_iPayType = info_iPayType;
    }

    public int getInfo_iPrice() {
        return info_iPrice;
    }

    public void setInfo_iPrice(int info_iPrice) {
        this.info_iPrice = info_iPrice;
    }

    public String getDes_sTitle() {
        return des_sTitle;
    }

    public void setDes_sTitle(String des_sTitle) {
        this.des_sTitle = des_sTitle;
    }

    public String getDes_sDescription() {
        return des_sDescription;
    }

    public void setDes_sDescription(String des_sDescription) {
        this.des_sDescription = des_sDescription;
    }

    public String getRenter_sContacts() {
        return renter_sContacts;
    }

    public void setRenter_sContacts(String renter_sContacts) {
        this.renter_sContacts = renter_sContacts;
    }

    public String getRenter_sMobilephone() {
        return renter_sMobilephone;
    }

    public void setRenter_sMobilephone(String renter_sMobilephone) {
        this.renter_sMobilephone = renter_sMobilephone;
    }

    public int getRenter_iTransPhone() {
        return renter_iTransPhone;
    }

    public void setRenter_iTransPhone(int renter_iTransPhone) {
        this.renter_iTransPhone = renter_iTransPhone;
    }

    public String getRenter_sPassWord() {
        return renter_sPassWord;
    }

    public void setRenter_sPassWord(String renter_sPassWord) {
        this.renter_sPassWord = renter_sPassWord;
    }

    public String getRenter_sToken() {
        return renter_sToken;
    }

    public void setRenter_sToken(String renter_sToken) {
        this.renter_sToken = renter_sToken;
    }

    public String getRenter_sVcode() {
        return renter_sVcode;
    }

    public void setRenter_sVcode(String renter_sVcode) {
        this.renter_sVcode = renter_sVcode;
    }

    public int getRenter_iSituation() {
        return renter_iSituation;
    }

    public void setRenter_iSituation(int renter_iSituation) {
        this.renter_iSituation = renter_iSituation;
    }

    public String getRenter_iUserid() {
        return renter_iUserid;
    }

    public void setRenter_iUserid(String renter_iUserid) {
        this.renter_iUserid = renter_iUserid;
    }

    public int getInfo_iRoomNum() {
        return info_iRoomNum;
    }

    public void setInfo_iRoomNum(int info_iRoomNum) {
        this.info_iRoomNum = info_iRoomNum;
    }

    public int getInfo_iToward() {
        return info_iToward;
    }

    public void setInfo_iToward(int info_iToward) {
        this.info_iToward = info_iToward;
    }

    public int getInfo_iSpace() {
        return info_iSpace;
    }

    public void setInfo_iSpace(int info_iSpace) {
        this.info_iSpace = info_iSpace;
    }

    public int getInfo_iShareRentType() {
        return info_iShareRentType;
    }

    public void setInfo_iShareRentType(int info_iShareRentType) {
        this.info_iShareRentType = info_iShareRentType;
    }

    public int getInfo_iBedNum() {
        return info_iBedNum;
    }

    public void setInfo_iBedNum(int info_iBedNum) {
        this.info_iBedNum = info_iBedNum;
    }

    public int getInfo_iSex() {
        return info_iSex;
    }

    public void setInfo_iSex(int info_iSex) {
        this.info_iSex = info_iSex;
    }

    /**
     * Returns the stored text as it is.
     */
    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    /**
     * Returns 0, which declares that the flattened data carries no file descriptors; only ints and
     * Strings are written below.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 25 fields with no header or version mark and ignores flags. A parcel written here
     * can only be read back by the constructor above, in the same order: ints with writeInt and
     * Strings with writeString, renter_iUserid included. A new field needs a matching write here
     * and a read at the same position there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(info_iLoupanID);
        dest.writeString(info_sName);
        dest.writeInt(info_iCityID);
        dest.writeInt(info_iDistrictID);
        dest.writeInt(info_iAreaID);
        dest.writeInt(info_iTypeID);
        dest.writeInt(info_iPayType);
        dest.writeInt(info_iPrice);
        dest.writeString(des_sTitle);
        dest.writeString(des_sDescription);
        dest.writeString(renter_sContacts);
        dest.writeString(renter_sMobilephone);
        dest.writeInt(renter_iTransPhone);
        dest.writeString(renter_sPassWord);
        dest.writeString(renter_sToken);
        dest.writeString(renter_sVcode);
        dest.writeInt(renter_iSituation);
        dest.writeString(renter_iUserid);
        dest.writeInt(info_iRoomNum);
        dest.writeInt(info_iToward);
        dest.writeInt(info_iSpace);
        dest.writeInt(info_iShareRentType);
        dest.writeInt(info_iBedNum);
        dest.writeInt(info_iSex);
        dest.writeString(pic);
    }
}
