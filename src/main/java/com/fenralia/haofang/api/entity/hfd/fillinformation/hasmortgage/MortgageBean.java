/*
 * Describes one mortgage record, with its location, ownership, state and money fields, and lets it
 * pass between Android components inside a Parcel. The fields are plain get/set properties with no
 * validation. writeToParcel flattens all of them, and the protected Parcel constructor, reached
 * through CREATOR, reads them back in the same order. Province, city and county are kept twice, as
 * int codes and as strings, and both forms go into the Parcel.
 */
package com.fenralia.haofang.api.entity.hfd.fillinformation.hasmortgage;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The no-argument constructor leaves every int at 0 and every String null. That still parcels
 * without error, because writeString accepts null and readString returns it.
 */
public class MortgageBean implements Parcelable {
    public MortgageBean(){
    }
    private int iMortgageNature;                   //房屋性质
    private String sMortgageID;                    //房产证号
    private String sVillage;                       //小区村号
    private int iCompletionDate;                   //建成年份
    private int iTotalFloorNum;                    //总楼层
    /**
     * A String rather than a number, so any text is accepted and nothing here parses it.
     */
    private String sBuildingArea;                  //建筑面积
    private String sMortgageAddress;              //房屋地址
    private int iMortgageOwnerNum;                 //产证共有人数
    private int iMortgageIsApplier;               //是否申请人
    private int iMortgageCommonOwner;             //共有人是否到场
    /**
     * Like the other int fields, it reads as 0 when never set.
     */
    private int iMortgageOwnerAge;
    private int iMortgageState;                   //房屋状态
    private int iMortgageBank;
    /**
     * iMortgageMoney and iMortgageTotalValue are ints, so they hold only whole numbers up to
     * 2147483647.
     */
    private int iMortgageMoney;
    private int iMortgageTotalValue;
    /**
     * These int codes sit beside the string forms declared below. No setter links the two forms,
     * so they can disagree.
     */
    private int iMortgageProvince;   //省
    private int iMortgageCity ; //市
    private int iMortgageCounty; //县
    private String sMortgageProvince;
    private String sMortgageCity;
    private String sMortgageCounty;
    /**
     * Stored apart from sMortgageAddress; setting one never changes the other.
     */
    private String sAddress;

    public String getsAddress() {
        return sAddress;
    }

    public String getsMortgageProvince() {
        return sMortgageProvince;
    }

    public void setsMortgageProvince(String sMortgageProvince) {
        this.sMortgageProvince = sMortgageProvince;
    }

    public String getsMortgageCity() {
        return sMortgageCity;
    }

    public void setsMortgageCity(String sMortgageCity) {
        this.sMortgageCity = sMortgageCity;
    }

    public String getsMortgageCounty() {
        return sMortgageCounty;
    }

    public void setsMortgageCounty(String sMortgageCounty) {
        this.sMortgageCounty = sMortgageCounty;
    }

    public void setsAddress(String sAddress) {
        this.sAddress = sAddress;
    }

    public int getiMortgageNature() {
        return iMortgageNature;
    }

    public void setiMortgageNature(int iMortgageNature) {
        this.iMortgageNature = iMortgageNature;
    }

    public String getsMortgageID() {
        return sMortgageID;
    }

    public void setsMortgageID(String sMortgageID) {
        this.sMortgageID = sMortgageID;
    }

    public String getsVillage() {
        return sVillage;
    }

    public void setsVillage(String sVillage) {
        this.sVillage = sVillage;
    }

    public int getiCompletionDate() {
        return iCompletionDate;
    }

    public void setiCompletionDate(int iCompletionDate) {
        this.iCompletionDate = iCompletionDate;
    }

    public int getiTotalFloorNum() {
        return iTotalFloorNum;
    }

    public void setiTotalFloorNum(int iTotalFloorNum) {
        this.iTotalFloorNum = iTotalFloorNum;
    }

    public String getsBuildingArea() {
        return sBuildingArea;
    }

    public void setsBuildingArea(String sBuildingArea) {
        this.sBuildingArea = sBuildingArea;
    }

    public String getsMortgageAddress() {
        return sMortgageAddress;
    }

    public void setsMortgageAddress(String sMortgageAddress) {
        this.sMortgageAddress = sMortgageAddress;
    }

    public int getiMortgageOwnerNum() {
        return iMortgageOwnerNum;
    }

    public void setiMortgageOwnerNum(int iMortgageOwnerNum) {
        this.iMortgageOwnerNum = iMortgageOwnerNum;
    }

    public int getiMortgageIsApplier() {
        return iMortgageIsApplier;
    }

    public void setiMortgageIsApplier(int iMortgageIsApplier) {
        this.iMortgageIsApplier = iMortgageIsApplier;
    }

    public int getiMortgageCommonOwner() {
        return iMortgageCommonOwner;
    }

    public void setiMortgageCommonOwner(int iMortgageCommonOwner) {
        this.iMortgageCommonOwner = iMortgageCommonOwner;
    }

    public int getiMortgageOwnerAge() {
        return iMortgageOwnerAge;
    }

    public void setiMortgageOwnerAge(int iMortgageOwnerAge) {
        this.iMortgageOwnerAge = iMortgageOwnerAge;
    }

    public int getiMortgageState() {
        return iMortgageState;
    }

    public void setiMortgageState(int iMortgageState) {
        this.iMortgageState = iMortgageState;
    }

    public int getiMortgageBank() {
        return iMortgageBank;
    }

    public void setiMortgageBank(int iMortgageBank) {
        this.iMortgageBank = iMortgageBank;
    }

    public int getiMortgageMoney() {
        return iMortgageMoney;
    }

    public void setiMortgageMoney(int iMortgageMoney) {
        this.iMortgageMoney = iMortgageMoney;
    }

    public int getiMortgageTotalValue() {
        return iMortgageTotalValue;
    }

    public void setiMortgageTotalValue(int iMortgageTotalValue) {
        this.iMortgageTotalValue = iMortgageTotalValue;
    }

    public int getiMortgageProvince() {
        return iMortgageProvince;
    }

    public void setiMortgageProvince(int iMortgageProvince) {
        this.iMortgageProvince = iMortgageProvince;
    }

    public int getiMortgageCity() {
        return iMortgageCity;
    }

    public void setiMortgageCity(int iMortgageCity) {
        this.iMortgageCity = iMortgageCity;
    }

    public int getiMortgageCounty() {
        return iMortgageCounty;
    }

    public void setiMortgageCounty(int iMortgageCounty) {
        this.iMortgageCounty = iMortgageCounty;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the Parcel constructor read for read. The order departs from declaration
        // order at iMortgageTotalValue, which is written before iMortgageState. Since the ints sit
        // in a long run, swapping two of them in one method only would misplace values silently.
        // For example, a total value of 300 and a state of 2 would come back as state 300 and
        // total value 2.
        dest.writeInt(this.iMortgageNature);
        dest.writeString(this.sMortgageID);
        dest.writeString(this.sVillage);
        dest.writeInt(this.iCompletionDate);
        dest.writeInt(this.iTotalFloorNum);
        dest.writeString(this.sBuildingArea);
        dest.writeString(this.sMortgageAddress);
        dest.writeInt(this.iMortgageOwnerNum);
        dest.writeInt(this.iMortgageIsApplier);
        dest.writeInt(this.iMortgageCommonOwner);
        dest.writeInt(this.iMortgageOwnerAge);
        dest.writeInt(this.iMortgageTotalValue);
        dest.writeInt(this.iMortgageState);
        dest.writeInt(this.iMortgageBank);
        dest.writeInt(this.iMortgageMoney);
        dest.writeInt(this.iMortgageProvince);
        dest.writeInt(this.iMortgageCity);
        dest.writeInt(this.iMortgageCounty);
        dest.writeString(this.sMortgageProvince);
        dest.writeString(this.sMortgageCity);
        dest.writeString(this.sMortgageCounty);
        dest.writeString(this.sAddress);
    }

    protected MortgageBean(Parcel in) {
        // Reads 22 values, 14 ints and 8 strings, in exactly writeToParcel's order. A new field
        // needs a matching write and read at the same position in both methods.
        this.iMortgageNature = in.readInt();
        this.sMortgageID = in.readString();
        this.sVillage = in.readString();
        this.iCompletionDate = in.readInt();
        this.iTotalFloorNum = in.readInt();
        this.sBuildingArea = in.readString();
        this.sMortgageAddress = in.readString();
        this.iMortgageOwnerNum = in.readInt();
        this.iMortgageIsApplier = in.readInt();
        this.iMortgageCommonOwner = in.readInt();
        this.iMortgageOwnerAge = in.readInt();
        this.iMortgageTotalValue = in.readInt();
        this.iMortgageState = in.readInt();
        this.iMortgageBank = in.readInt();
        this.iMortgageMoney = in.readInt();
        this.iMortgageProvince = in.readInt();
        this.iMortgageCity = in.readInt();
        this.iMortgageCounty = in.readInt();
        this.sMortgageProvince = in.readString();
        this.sMortgageCity = in.readString();
        this.sMortgageCounty = in.readString();
        this.sAddress = in.readString();
    }

    /**
     * Android finds this field by name when rebuilding a MortgageBean or an array of them from a
     * Parcel.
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
