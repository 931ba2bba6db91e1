/*
 * Gathers the inputs for a mortgage estimate as ints with getters and setters. These cover house
 * type, household registration and marital status, price, area, build date, loan and fund amounts,
 * borrower age, period and a loupan id. An instance moves between Android components as a Parcel
 * of seventeen ints, written and read back in one fixed order.
 */
package com.fenralia.haofang.api.entity.mortgage;

import android.os.Parcel;
import android.os.Parcelable;

public class MortgageBean implements Parcelable {
    /**
     * Type and status fields like this one hold codes whose meanings are set outside this class;
     * nothing here limits their range.
     */
    private int iHouseType;// 房屋类型
    private int iHukouType;        // 您的户口类型
    private int iMaritalStatus;    // 您的婚姻状况
    /**
     * iSpouseHukouType is kept alongside iMaritalStatus, and nothing here clears it when the
     * marital status changes.
     */
    private int iSpouseHukouType;         // 配偶户口类型
    private int iPropertyStatus;   // 已购房产状况
    private int iMortgagePropertyStatus;//抵押物状况
    private int iMortgageLocation; // 需要抵押的房屋位置
    private int iAreaType; //楼层区域类型
    /**
     * Price and amount fields are ints, so they cap at Integer.MAX_VALUE; the class records no
     * currency unit for them, and only the area comment gives a unit (square metres).
     */
    private int iHousePrice; // 房屋当前估价
    private int iHouseArea;  // 房屋面积 单位平方米
    private int iBuildDate; // 建成日期
    private int iMortgageType; // 抵押类型
    private int iMortgagePrice;//计划抵押金额
    private int iFundPrice;     // 计划提取公积金
    private int iAge; // 主贷人年龄
    private int iMortgagePeriod; // 贷款周期
    /**
     * iLoupanID is the last value written to and read from the Parcel.
     */
    private int iLoupanID;


    public int getiHouseType() {
        return iHouseType;
    }

    public void setiHouseType(int iHouseType) {
        this.iHouseType = iHouseType;
    }

    public int getiHukouType() {
        return iHukouType;
    }

    public void setiHukouType(int iHukouType) {
        this.iHukouType = iHukouType;
    }

    public int getiMaritalStatus() {
        return iMaritalStatus;
    }

    public void setiMaritalStatus(int iMaritalStatus) {
        this.iMaritalStatus = iMaritalStatus;
    }

    public int getiSpouseHukouType() {
        return iSpouseHukouType;
    }

    public void setiSpouseHukouType(int iSpouseHukouType) {
        this.iSpouseHukouType = iSpouseHukouType;
    }

    public int getiPropertyStatus() {
        return iPropertyStatus;
    }

    public void setiPropertyStatus(int iPropertyStatus) {
        this.iPropertyStatus = iPropertyStatus;
    }

    public int getiMortgagePropertyStatus() {
        return iMortgagePropertyStatus;
    }

    public void setiMortgagePropertyStatus(int iMortgagePropertyStatus) {
        this.iMortgagePropertyStatus = iMortgagePropertyStatus;
    }

    public int getiMortgageLocation() {
        return iMortgageLocation;
    }

    public void setiMortgageLocation(int iMortgageLocation) {
        this.iMortgageLocation = iMortgageLocation;
    }

    public int getiAreaType() {
        return iAreaType;
    }

    public void setiAreaType(int iAreaType) {
        this.iAreaType = iAreaType;
    }

    public int getiHousePrice() {
        return iHousePrice;
    }

    public void setiHousePrice(int iHousePrice) {
        this.iHousePrice = iHousePrice;
    }

    public int getiHouseArea() {
        return iHouseArea;
    }

    public void setiHouseArea(int iHouseArea) {
        this.iHouseArea = iHouseArea;
    }

    public int getiBuildDate() {
        return iBuildDate;
    }

    public void setiBuildDate(int iBuildDate) {
        this.iBuildDate = iBuildDate;
    }

    public int getiMortgageType() {
        return iMortgageType;
    }

    public void setiMortgageType(int iMortgageType) {
        this.iMortgageType = iMortgageType;
    }

    public int getiMortgagePrice() {
        return iMortgagePrice;
    }

    public void setiMortgagePrice(int iMortgagePrice) {
        this.iMortgagePrice = iMortgagePrice;
    }

    public int getiFundPrice() {
        return iFundPrice;
    }

    public void setiFundPrice(int iFundPrice) {
        this.iFundPrice = iFundPrice;
    }

    public int getiAge() {
        return iAge;
    }

    public void setiAge(int iAge) {
        this.iAge = iAge;
    }

    public int getiMortgagePeriod() {
        return iMortgagePeriod;
    }

    public void setiMortgagePeriod(int iMortgagePeriod) {
        this.iMortgagePeriod = iMortgagePeriod;
    }

    public int getiLoupanID() {
        return iLoupanID;
    }

    public void setiLoupanID(int iLoupanID) {
        this.iLoupanID = iLoupanID;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.iHouseType);
        dest.writeInt(this.iHukouType);
        dest.writeInt(this.iMaritalStatus);
        dest.writeInt(this.iSpouseHukouType);
        dest.writeInt(this.iPropertyStatus);
        dest.writeInt(this.iMortgagePropertyStatus);
        dest.writeInt(this.iMortgageLocation);
        dest.writeInt(this.iAreaType);
        dest.writeInt(this.iHousePrice);
        dest.writeInt(this.iHouseArea);
        dest.writeInt(this.iBuildDate);
        dest.writeInt(this.iMortgageType);
        dest.writeInt(this.iMortgagePrice);
        dest.writeInt(this.iFundPrice);
        dest.writeInt(this.iAge);
        dest.writeInt(this.iMortgagePeriod);
        dest.writeInt(this.iLoupanID);
    }

    /**
     * Leaves every field at 0, which the getters return until a setter runs.
     */
    public MortgageBean() {
    }

    /**
     * Mirrors writeToParcel. For example, the ninth int read lands in iHousePrice because
     * iHousePrice was the ninth written; dropping one read here would shift every later field by
     * one.
     */
    protected MortgageBean(Parcel in) {
        this.iHouseType = in.readInt();
        this.iHukouType = in.readInt();
        this.iMaritalStatus = in.readInt();
        this.iSpouseHukouType = in.readInt();
        this.iPropertyStatus = in.readInt();
        this.iMortgagePropertyStatus = in.readInt();
        this.iMortgageLocation = in.readInt();
        this.iAreaType = in.readInt();
        this.iHousePrice = in.readInt();
        this.iHouseArea = in.readInt();
        this.iBuildDate = in.readInt();
        this.iMortgageType = in.readInt();
        this.iMortgagePrice = in.readInt();
        this.iFundPrice = in.readInt();
        this.iAge = in.readInt();
        this.iMortgagePeriod = in.readInt();
        this.iLoupanID = in.readInt();
    }

    /**
     * Android calls CREATOR to rebuild a MortgageBean from a Parcel or to size an array of them.
     */
    public static final Creator<MortgageBean> CREATOR = new Creator<MortgageBean>() {
        @Override
        public MortgageBean createFromParcel(Parcel source) {
            return new MortgageBean(source);
        }

        @Override
        public MortgageBean[] newArray(int size) {
            return new MortgageBean[size];
        }
    };
}
