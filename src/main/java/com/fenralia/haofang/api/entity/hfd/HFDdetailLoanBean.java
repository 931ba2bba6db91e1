/*
 * Holds one loan's details: loan type id and name, mortgage type id and name, an amount kept as a
 * string, an iAmountUnitYuan value and a pay time. writeToParcel flattens the seven fields as int,
 * string, int, string, string, int, int, and the Parcel constructor reads them back in exactly
 * that sequence. CREATOR lets Android rebuild instances and arrays, and HFDdetailInfo nests one of
 * these inside its own parcel.
 */
package com.fenralia.haofang.api.entity.hfd;

import android.os.Parcel;
import android.os.Parcelable;

public class HFDdetailLoanBean implements Parcelable {
    private int iLoanTypeId;
    private String sLoanName;
    private int iMortgageTypeId;
    private String sMortgageName;
    /**
     * Stored as text, so the amount travels through writeString/readString with no numeric parsing
     * or check.
     */
    private String sAmount;
    private int iAmountUnitYuan;
    private int iPayTime;

    public HFDdetailLoanBean() {
    }
    /**
     * Each read must match the type and position of its write in writeToParcel; for example,
     * swapping the sAmount and sMortgageName reads would quietly exchange their values, since both
     * are strings.
     */
    public HFDdetailLoanBean(Parcel p){
        this.iLoanTypeId = p.readInt();
        this.sLoanName = p.readString();
        this.iMortgageTypeId = p.readInt();
        this.sMortgageName = p.readString();
        this.sAmount = p.readString();
        this.iAmountUnitYuan = p.readInt();
        this.iPayTime = p.readInt();
    }

    public int getiLoanTypeId() {
        return iLoanTypeId;
    }

    public void setiLoanTypeId(int iLoanTypeId) {
        this.iLoanTypeId = iLoanTypeId;
    }

    public String getsLoanName() {
        return sLoanName;
    }

    public void setsLoanName(String sLoanName) {
        this.sLoanName = sLoanName;
    }

    public String getsAmount() {
        return sAmount;
    }

    public void setsAmount(String sAmount) {
        this.sAmount = sAmount;
    }

    public int getiAmountUnitYuan() {
        return iAmountUnitYuan;
    }

    public void setiAmountUnitYuan(int iAmountUnitYuan) {
        this.iAmountUnitYuan = iAmountUnitYuan;
    }

    public int getiPayTime() {
        return iPayTime;
    }

    public void setiPayTime(int iPayTime) {
        this.iPayTime = iPayTime;
    }

    public void setiMortgageTypeId(int iMortgageTypeId) {
        this.iMortgageTypeId = iMortgageTypeId;
    }

    public void setsMortgageName(String sMortgageName) {
        this.sMortgageName = sMortgageName;
    }

    public int getiMortgageTypeId() {
        return iMortgageTypeId;
    }

    public String getsMortgageName() {
        return sMortgageName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A new field must be written here and read at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.iLoanTypeId);
        dest.writeString(this.sLoanName);
        dest.writeInt(this.iMortgageTypeId);
        dest.writeString(this.sMortgageName);
        dest.writeString(this.sAmount);
        dest.writeInt(this.iAmountUnitYuan);
        dest.writeInt(this.iPayTime);
    }
    public static final Creator<HFDdetailLoanBean> CREATOR = new Creator<HFDdetailLoanBean>() {
        @Override
        public HFDdetailLoanBean createFromParcel(Parcel source) {
            return new HFDdetailLoanBean(source);
        }

        @Override
        public HFDdetailLoanBean[] newArray(int size) {
            return new HFDdetailLoanBean[size];
        }
    };
}
