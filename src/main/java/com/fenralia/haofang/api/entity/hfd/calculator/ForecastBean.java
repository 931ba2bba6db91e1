/*
 * Holds the values for a repayment forecast as a response entity that can also travel through
 * Android parcels. The values are iLoupanID, total price, loan duration, enterprise nature,
 * marriage state, the two pretax incomes and sPlaceLoupan. The setters fill it, writeToParcel
 * copies seven ints then one string, and the Parcel constructor reads them back in that same
 * order. State passed to the superclass by the response-string constructor is not part of the
 * parcel.
 */
package com.fenralia.haofang.api.entity.hfd.calculator;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.api.entity.BaseEntity;

/**
 * Description:还款预测
 */

public class ForecastBean extends BaseEntity implements Parcelable {

    /**
     * sEnterpriseNature : 单位性质
     * iMarriageState : 婚姻状态
     * iPretaxIncome : 月收入
     * iMatePretaxIncome : 配偶月收入
     */

    private int iLoupanID;
    /**
     * Price, duration and both incomes are ints, so they hold only whole values and any fraction
     * must be rounded before it is set.
     */
    private int iTotalPrice;
    private int iLoanDuration;
    /**
     * Despite its s prefix this field is an int and is parcelled with writeInt, so callers pass an
     * int value, not text.
     */
    private int sEnterpriseNature;
    private int iMarriageState;
    private int iPretaxIncome;
    private int iMatePretaxIncome;
    private String sPlaceLoupan;

    public ForecastBean() {
    }

    public ForecastBean(String responseString) {
        super(responseString);
    }

    public int getiLoupanID() {
        return iLoupanID;
    }

    public void setiLoupanID(int iLoupanID) {
        this.iLoupanID = iLoupanID;
    }

    public int getiTotalPrice() {
        return iTotalPrice;
    }

    public void setiTotalPrice(int iTotalPrice) {
        this.iTotalPrice = iTotalPrice;
    }

    public int getiLoanDuration() {
        return iLoanDuration;
    }

    public void setiLoanDuration(int iLoanDuration) {
        this.iLoanDuration = iLoanDuration;
    }

    public int getsEnterpriseNature() {
        return sEnterpriseNature;
    }

    public void setsEnterpriseNature(int sEnterpriseNature) {
        this.sEnterpriseNature = sEnterpriseNature;
    }

    public int getiMarriageState() {
        return iMarriageState;
    }

    public void setiMarriageState(int iMarriageState) {
        this.iMarriageState = iMarriageState;
    }

    public int getiPretaxIncome() {
        return iPretaxIncome;
    }

    public void setiPretaxIncome(int iPretaxIncome) {
        this.iPretaxIncome = iPretaxIncome;
    }

    public int getiMatePretaxIncome() {
        return iMatePretaxIncome;
    }

    public void setiMatePretaxIncome(int iMatePretaxIncome) {
        this.iMatePretaxIncome = iMatePretaxIncome;
    }

    public String getsPlaceLoupan() {
        return sPlaceLoupan;
    }

    public void setsPlaceLoupan(String sPlaceLoupan) {
        this.sPlaceLoupan = sPlaceLoupan;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor. An added field must be written and
        // read at the same position, or every later value shifts into the wrong field.
        dest.writeInt(this.iLoupanID);
        dest.writeInt(this.iTotalPrice);
        dest.writeInt(this.iLoanDuration);
        dest.writeInt(this.sEnterpriseNature);
        dest.writeInt(this.iMarriageState);
        dest.writeInt(this.iPretaxIncome);
        dest.writeInt(this.iMatePretaxIncome);
        // A null sPlaceLoupan is written as a null string and read back as null.
        dest.writeString(this.sPlaceLoupan);
    }

    protected ForecastBean(Parcel in) {
        this.iLoupanID = in.readInt();
        this.iTotalPrice = in.readInt();
        this.iLoanDuration = in.readInt();
        this.sEnterpriseNature = in.readInt();
        this.iMarriageState = in.readInt();
        this.iPretaxIncome = in.readInt();
        this.iMatePretaxIncome = in.readInt();
        this.sPlaceLoupan = in.readString();
    }

    public static final Creator<ForecastBean> CREATOR =
            new Creator<ForecastBean>() {
                @Override
                public ForecastBean createFromParcel(Parcel source) {
                    return new ForecastBean(source);
                }

                @Override
                public ForecastBean[] newArray(int size) {
                    return new ForecastBean[size];
                }
            };
}
