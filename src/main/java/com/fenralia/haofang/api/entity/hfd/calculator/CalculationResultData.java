/*
 * Holds one calculation result and moves it across Android parcels by writing and reading the
 * fields one after another. The result is made of three double amounts, the String iRebackCount
 * and a list of AListEntity rows.
 */
package com.fenralia.haofang.api.entity.hfd.calculator;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CalculationResultData implements Parcelable{
    /**
     * iTotalInterest : 利息总额
     * iItemTotal : 本息总额
     */

    private double iTotalInterest;
    /**
     * No doc line is given for iItemCount; like the other amounts it is a double and stays 0.0
     * until set or read from a parcel.
     */
    private double iItemCount;
    private double iItemTotal;
    private String iRebackCount;

    private List<AListEntity> aList;

    public CalculationResultData() {
    }

    public void setITotalInterest(double iTotalInterest) {
        this.iTotalInterest = iTotalInterest;
    }

    public void setIItemCount(double iItemCount) {
        this.iItemCount = iItemCount;
    }

    public void setIItemTotal(double iItemTotal) {
        this.iItemTotal = iItemTotal;
    }

    public void setIRebackCount(String iRebackCount) {
        this.iRebackCount = iRebackCount;
    }

    public void setAList(List<AListEntity> aList) {
        this.aList = aList;
    }

    public double getITotalInterest() {
        return iTotalInterest;
    }

    public double getIItemCount() {
        return iItemCount;
    }

    public double getIItemTotal() {
        return iItemTotal;
    }

    public String getIRebackCount() {
        return iRebackCount;
    }

    public List<AListEntity> getAList() {
        return aList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order double, double, double, string, typed list must match the Parcel constructor
        // exactly, because a parcel holds no field names and every read is positional.
        dest.writeDouble(this.iTotalInterest);
        dest.writeDouble(this.iItemCount);
        dest.writeDouble(this.iItemTotal);
        dest.writeString(this.iRebackCount);
        dest.writeTypedList(this.aList);
    }

    protected CalculationResultData(Parcel in) {
        this.iTotalInterest = in.readDouble();
        this.iItemCount = in.readDouble();
        this.iItemTotal = in.readDouble();
        this.iRebackCount = in.readString();
        // A null list written by writeTypedList comes back as null here, and each element is
        // rebuilt through AListEntity.CREATOR.
        this.aList = in.createTypedArrayList(AListEntity.CREATOR);
    }

    public static final Creator<CalculationResultData> CREATOR = new Creator<CalculationResultData>() {
        @Override
        public CalculationResultData createFromParcel(Parcel source) {
            return new CalculationResultData(source);
        }

        @Override
        public CalculationResultData[] newArray(int size) {
            return new CalculationResultData[size];
        }
    };
}
