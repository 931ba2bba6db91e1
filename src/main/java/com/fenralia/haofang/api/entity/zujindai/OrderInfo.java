/*
 * Carries the 32 values of one record, filled either by fastjson from JSON or through setters, and
 * passed between Android components as a Parcelable. writeToParcel flattens the fields in a fixed
 * order, and the protected Parcel constructor, reached through CREATOR, reads them back in that
 * same order. No field has an initializer, so on a fresh instance the ints read 0 and the Strings
 * and both ImageInfo fields read null. Every field is an int or a String except contract and
 * certificate, which are ImageInfo objects.
 */
package com.fenralia.haofang.api.entity.zujindai;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class OrderInfo implements Parcelable {

    private int iUserID;
    private int iAutoID;
    private String sOrderNum;
    private String sPayID;
    private String sSerialNum;
    private String sRenterName;
    private String sIdCard;
    private String sMobile;
    private String sLandlordName;
    private String sLandlordMobile;
    private String sLandlordProvince;
    private String sLandlordCity;
    /**
     * Kept as an int, while ZjdBankInfo stores its iBankID as a String, so comparing the two needs
     * a conversion.
     */
    private int iLandlordBankID;
    private String sBankName;
    private String sLandlordCard;
    private String sAddress;
    private int iRentAmount;
    private int iOpType;
    private String sOpDesc;
    /**
     * iCreateTime and iUpdateTime are ints, so they hold values up to 2147483647.
     * OrderStatusBean.iOpTime and ZjdBankInfo.iBindTime are long, so copying a long value into
     * these fields needs a narrowing cast.
     */
    private int iCreateTime;
    private int iUpdateTime;

    /**
     * iMainStatus, iSubStatus, iStatus and iState are four separate ints, each stored and
     * parcelled on its own. Nothing in this class keeps them consistent with one another or with
     * sStateDesc.
     */
    private int iMainStatus;

    private int iSubStatus;
    private int iFrom;

    private int iStatus;

    private int iState;

    private String sStateDesc;
    private String sStateInfo;
    private String sDesc;

    /**
     * fastjson binds this field to the JSON key "Contract", with a capital C, rather than to a key
     * named after the field. Renaming the field leaves that mapping intact, while changing the
     * annotation changes which key fills it.
     */
    @JSONField(name = "Contract")
    private ImageInfo contract;
    /**
     * Bound the same way to the JSON key "Certificate".
     */
    @JSONField(name = "Certificate")
    private ImageInfo certificate;

    private String sFailDesc;


    /**
     * Accessor names keep the field's lowercase prefix, as in getiUserID. Each getter and setter
     * returns or stores the field as it is, with no checks.
     */
    public int getiUserID() {
        return iUserID;
    }

    public void setiUserID(int iUserID) {
        this.iUserID = iUserID;
    }

    public int getiAutoID() {
        return iAutoID;
    }

    public void setiAutoID(int iAutoID) {
        this.iAutoID = iAutoID;
    }

    public String getsOrderNum() {
        return sOrderNum;
    }

    public void setsOrderNum(String sOrderNum) {
        this.sOrderNum = sOrderNum;
    }

    public String getsPayID() {
        return sPayID;
    }

    public void setsPayID(String sPayID) {
        this.sPayID = sPayID;
    }

    public String getsSerialNum() {
        return sSerialNum;
    }

    public void setsSerialNum(String sSerialNum) {
        this.sSerialNum = sSerialNum;
    }

    public String getsRenterName() {
        return sRenterName;
    }

    public void setsRenterName(String sRenterName) {
        this.sRenterName = sRenterName;
    }

    public String getsIdCard() {
        return sIdCard;
    }

    public void setsIdCard(String sIdCard) {
        this.sIdCard = sIdCard;
    }

    public String getsMobile() {
        return sMobile;
    }

    public void setsMobile(String sMobile) {
        this.sMobile = sMobile;
    }

    public String getsLandlordName() {
        return sLandlordName;
    }

    public void setsLandlordName(String sLandlordName) {
        this.sLandlordName = sLandlordName;
    }

    public String getsLandlordMobile() {
        return sLandlordMobile;
    }

    public void setsLandlordMobile(String sLandlordMobile) {
        this.sLandlordMobile = sLandlordMobile;
    }

    public String getsLandlordProvince() {
        return sLandlordProvince;
    }

    public void setsLandlordProvince(String sLandlordProvince) {
        this.sLandlordProvince = sLandlordProvince;
    }

    public String getsLandlordCity() {
        return sLandlordCity;
    }

    public void setsLandlordCity(String sLandlordCity) {
        this.sLandlordCity = sLandlordCity;
    }

    public int getiLandlordBankID() {
        return iLandlordBankID;
    }

    public void setiLandlordBankID(int iLandlordBankID) {
        this.iLandlordBankID = iLandlordBankID;
    }

    public String getsBankName() {
        return sBankName;
    }

    public void setsBankName(String sBankName) {
        this.sBankName = sBankName;
    }

    public String getsLandlordCard() {
        return sLandlordCard;
    }

    public void setsLandlordCard(String sLandlordCard) {
        this.sLandlordCard = sLandlordCard;
    }

    public String getsAddress() {
        return sAddress;
    }

    public void setsAddress(String sAddress) {
        this.sAddress = sAddress;
    }

    public int getiRentAmount() {
        return iRentAmount;
    }

    public void setiRentAmount(int iRentAmount) {
        this.iRentAmount = iRentAmount;
    }

    public int getiOpType() {
        return iOpType;
    }

    public void setiOpType(int iOpType) {
        this.iOpType = iOpType;
    }

    public String getsOpDesc() {
        return sOpDesc;
    }

    public void setsOpDesc(String sOpDesc) {
        this.sOpDesc = sOpDesc;
    }

    public int getiCreateTime() {
        return iCreateTime;
    }

    public void setiCreateTime(int iCreateTime) {
        this.iCreateTime = iCreateTime;
    }

    public int getiUpdateTime() {
        return iUpdateTime;
    }

    public void setiUpdateTime(int iUpdateTime) {
        this.iUpdateTime = iUpdateTime;
    }

    public int getiMainStatus() {
        return iMainStatus;
    }

    public void setiMainStatus(int iMainStatus) {
        this.iMainStatus = iMainStatus;
    }

    public int getiSubStatus() {
        return iSubStatus;
    }

    public void setiSubStatus(int iSubStatus) {
        this.iSubStatus = iSubStatus;
    }

    public int getiFrom() {
        return iFrom;
    }

    public void setiFrom(int iFrom) {
        this.iFrom = iFrom;
    }

    public int getiStatus() {
        return iStatus;
    }

    public void setiStatus(int iStatus) {
        this.iStatus = iStatus;
    }

    public int getiState() {
        return iState;
    }

    public void setiState(int iState) {
        this.iState = iState;
    }

    public String getsStateDesc() {
        return sStateDesc;
    }

    public void setsStateDesc(String sStateDesc) {
        this.sStateDesc = sStateDesc;
    }

    public String getsStateInfo() {
        return sStateInfo;
    }

    public void setsStateInfo(String sStateInfo) {
        this.sStateInfo = sStateInfo;
    }

    public String getsDesc() {
        return sDesc;
    }

    public void setsDesc(String sDesc) {
        this.sDesc = sDesc;
    }

    public ImageInfo getContract() {
        return contract;
    }

    public void setContract(ImageInfo contract) {
        this.contract = contract;
    }

    public ImageInfo getCertificate() {
        return certificate;
    }

    public void setCertificate(ImageInfo certificate) {
        this.certificate = certificate;
    }

    public String getsFailDesc() {
        return sFailDesc;
    }

    public void setsFailDesc(String sFailDesc) {
        this.sFailDesc = sFailDesc;
    }

    /**
     * Android finds this public static field by the name CREATOR. createFromParcel hands the
     * parcel to the protected constructor, and newArray returns an array filled with null.
     */
    public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel in) {
            return new OrderInfo(in);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            return new OrderInfo[size];
        }
    };

    /**
     * Returns 0, declaring that the flattened contents carry no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 32 values with no field names or version mark and ignores flags, so the constructor
     * below must read them in exactly this order. Inserting a field here without a matching read
     * at the same position shifts every later value. For instance, sFailDesc would then be read
     * from a slot written for something else.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.iUserID);
        dest.writeInt(this.iAutoID);
        dest.writeString(this.sOrderNum);
        dest.writeString(this.sPayID);
        dest.writeString(this.sSerialNum);
        dest.writeString(this.sRenterName);
        dest.writeString(this.sIdCard);
        dest.writeString(this.sMobile);
        dest.writeString(this.sLandlordName);
        dest.writeString(this.sLandlordMobile);
        dest.writeString(this.sLandlordProvince);
        dest.writeString(this.sLandlordCity);
        dest.writeInt(this.iLandlordBankID);
        dest.writeString(this.sBankName);
        dest.writeString(this.sLandlordCard);
        dest.writeString(this.sAddress);
        dest.writeInt(this.iRentAmount);
        dest.writeInt(this.iOpType);
        dest.writeString(this.sOpDesc);
        dest.writeInt(this.iCreateTime);
        dest.writeInt(this.iUpdateTime);
        dest.writeInt(this.iMainStatus);
        dest.writeInt(this.iSubStatus);
        dest.writeInt(this.iFrom);
        dest.writeInt(this.iStatus);
        dest.writeInt(this.iState);
        dest.writeString(this.sStateDesc);
        dest.writeString(this.sStateInfo);
        dest.writeString(this.sDesc);
        // writeValue writes a type tag ahead of the object and also accepts null. A record without
        // a contract or certificate therefore round-trips with null in that field.
        dest.writeValue(this.contract);
        dest.writeValue(this.certificate);
        dest.writeString(this.sFailDesc);
    }

    /**
     * Leaves every field at its Java default, 0 or null, for callers that fill the object
     * afterwards.
     */
    public OrderInfo() {
    }

    /**
     * Mirrors writeToParcel position by position: ints with readInt, Strings with readString, and
     * the two ImageInfo fields with readValue.
     */
    protected OrderInfo(Parcel in) {
        this.iUserID = in.readInt();
        this.iAutoID = in.readInt();
        this.sOrderNum = in.readString();
        this.sPayID = in.readString();
        this.sSerialNum = in.readString();
        this.sRenterName = in.readString();
        this.sIdCard = in.readString();
        this.sMobile = in.readString();
        this.sLandlordName = in.readString();
        this.sLandlordMobile = in.readString();
        this.sLandlordProvince = in.readString();
        this.sLandlordCity = in.readString();
        this.iLandlordBankID = in.readInt();
        this.sBankName = in.readString();
        this.sLandlordCard = in.readString();
        this.sAddress = in.readString();
        this.iRentAmount = in.readInt();
        this.iOpType = in.readInt();
        this.sOpDesc = in.readString();
        this.iCreateTime = in.readInt();
        this.iUpdateTime = in.readInt();
        this.iMainStatus = in.readInt();
        this.iSubStatus = in.readInt();
        this.iFrom = in.readInt();
        this.iStatus = in.readInt();
        this.iState = in.readInt();
        this.sStateDesc = in.readString();
        this.sStateInfo = in.readString();
        this.sDesc = in.readString();
        // readValue reads the type tag written by writeValue and uses ImageInfo's class loader to
        // rebuild the object. A null written there comes back as null, and the cast then passes.
        this.contract = (ImageInfo) in.readValue(ImageInfo.class.getClassLoader());
        this.certificate = (ImageInfo) in.readValue(ImageInfo.class.getClassLoader());
        this.sFailDesc = in.readString();
    }
}
