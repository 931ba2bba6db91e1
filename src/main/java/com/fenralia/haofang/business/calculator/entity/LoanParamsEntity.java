/*
 * Holds the inputs and results of one loan plan. The Table annotation maps it to a database table,
 * and as a Parcelable it can be passed between Android components. writeToParcel and the Parcel
 * constructor move the same fields in the same order. The Float years and the Boolean checked flag
 * go through writeValue, so a null survives the trip. The no-arg constructor and the setters build
 * instances without a Parcel.
 */
package com.fenralia.haofang.business.calculator.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.xutils.db.annotation.Table;
import com.fenralia.haofang.base.BaseDbEntity;

/**
 * 存放在sqlite的数据
 */
@Table(name = "t_comparison_params")
public class LoanParamsEntity extends BaseDbEntity implements Parcelable {
    private int LoanCommercialAmount;// 商贷额
    private int LoanFundAmount;//公积金贷款额
    private boolean IsCustomizedRate;//是否是自定义利率
    private double CommercialRate;//商贷利率
    private double FunderRate;//公积金利率
    /**
     * Boxed Float, unlike the two other year fields, so it can be null.
     */
    private Float LoanMortgageYears;//贷款年数
    private float commercialLoanMortgageYear;//商贷贷款年限
    private float accumulationFundMortgageYear;//公积金贷款年限
    private double downPayment;//首付金额
    private double repayPerMonth;//月供金额
    /**
     * Stored as a plain int; this class does not check or interpret its values.
     */
    private int LoanPattern;//还款模式
    private double cRepayPerMonth;//商贷本息月供
    private double aRepayPerMonth;// 公积金本息月供
    private float FValue;//加权利率
    private String SDescription;//方案描述
    /**
     * A Boolean that starts as false, though setIsChecked can still set it to null.
     */
    private Boolean isChecked=false;
    /**
     * Parcelable needs this static CREATOR to rebuild objects; createFromParcel delegates to the
     * protected Parcel constructor.
     */
    public static final Creator<LoanParamsEntity> CREATOR = new Creator<LoanParamsEntity>() {
        @Override
        public LoanParamsEntity createFromParcel(Parcel in) {
            return new LoanParamsEntity(in);
        }

        @Override
        public LoanParamsEntity[] newArray(int size) {
            return new LoanParamsEntity[size];
        }
    };
    
    public int getLoanCommercialAmount() {
        return LoanCommercialAmount;
    }

    public void setLoanCommercialAmount(int loanCommercialAmount) {
        LoanCommercialAmount = loanCommercialAmount;
    }

    public int getLoanFundAmount() {
        return LoanFundAmount;
    }

    public void setLoanFundAmount(int loanFundAmount) {
        LoanFundAmount = loanFundAmount;
    }

    public boolean isCustomizedRate() {
        return IsCustomizedRate;
    }

    public void setIsCustomizedRate(boolean isCustomizedRate) {
        IsCustomizedRate = isCustomizedRate;
    }

    public double getCommercialRate() {
        return CommercialRate;
    }

    public void setCommercialRate(double commercialRate) {
        CommercialRate = commercialRate;
    }

    public double getFunderRate() {
        return FunderRate;
    }

    public void setFunderRate(double funderRate) {
        FunderRate = funderRate;
    }

    public Float getLoanMortgageYears() {
        return LoanMortgageYears;
    }

    public void setLoanMortgageYears(Float loanMortgageYears) {
        LoanMortgageYears = loanMortgageYears;
    }

    public float getCommercialLoanMortgageYear() {
        return commercialLoanMortgageYear;
    }

    public void setCommercialLoanMortgageYear(float commercialLoanMortgageYear) {
        this.commercialLoanMortgageYear = commercialLoanMortgageYear;
    }

    public float getAccumulationFundMortgageYear() {
        return accumulationFundMortgageYear;
    }

    public void setAccumulationFundMortgageYear(float accumulationFundMortgageYear) {
        this.accumulationFundMortgageYear = accumulationFundMortgageYear;
    }

    public double getDownPayment() {
        return downPayment;
    }

    public void setDownPayment(double downPayment) {
        this.downPayment = downPayment;
    }

    public double getRepayPerMonth() {
        return repayPerMonth;
    }

    public void setRepayPerMonth(double repayPerMonth) {
        this.repayPerMonth = repayPerMonth;
    }

    public int getLoanPattern() {
        return LoanPattern;
    }

    public void setLoanPattern(int loanPattern) {
        LoanPattern = loanPattern;
    }

    public float getFValue() {
        return FValue;
    }

    public void setFValue(float FValue) {
        this.FValue = FValue;
    }

    public String getSDescription() {
        return SDescription;
    }

    public void setSDescription(String SDescription) {
        this.SDescription = SDescription;
    }

    public Boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(Boolean isChecked) {
        this.isChecked = isChecked;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    /**
     * Reads must follow writeToParcel's order exactly, and that order differs from the field
     * declarations: cRepayPerMonth and aRepayPerMonth come before downPayment. A new field must be
     * added at the same place in both methods, or every later value is read from the wrong bytes.
     */
    protected LoanParamsEntity(Parcel in) {
        LoanCommercialAmount = in.readInt();
        LoanFundAmount = in.readInt();
        // The boolean travels as a byte; any non-zero byte reads back as true.
        IsCustomizedRate = in.readByte() != 0;
        CommercialRate = in.readDouble();
        FunderRate = in.readDouble();
        // readValue returns null when a null was written, so the cast keeps the field nullable.
        LoanMortgageYears = (Float) in.readValue(Float.class.getClassLoader());
        commercialLoanMortgageYear = in.readFloat();
        accumulationFundMortgageYear = in.readFloat();
        cRepayPerMonth = in.readDouble();
        aRepayPerMonth = in.readDouble();
        downPayment = in.readDouble();
        repayPerMonth = in.readDouble();
        LoanPattern = in.readInt();
        FValue=in.readFloat();
        SDescription=in.readString();
        // Reads back null as well as true or false, matching the writeValue call.
        isChecked=(Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Leaves every field at its default: numbers zero, IsCustomizedRate false, LoanMortgageYears
     * and SDescription null, isChecked false.
     */
    public LoanParamsEntity() {

    }

    @Override
    public String toString() {
        // Lists every field except cRepayPerMonth and aRepayPerMonth.
        return "LoanParamsEntity{" +
                "LoanCommercialAmount=" + LoanCommercialAmount +
                ", LoanFundAmount=" + LoanFundAmount +
                ", IsCustomizedRate=" + IsCustomizedRate +
                ", CommercialRate=" + CommercialRate +
                ", FunderRate=" + FunderRate +
                ", LoanMortgageYears=" + LoanMortgageYears +
                ", commercialLoanMortgageYear=" + commercialLoanMortgageYear +
                ", accumulationFundMortgageYear=" + accumulationFundMortgageYear +
                ", downPayment=" + downPayment +
                ", repayPerMonth=" + repayPerMonth +
                ", LoanPattern=" + LoanPattern +
                ", FValue=" + FValue +
                ", SDescription='" + SDescription + '\'' +
                ", isChecked=" + isChecked +
                '}';
    }

    /**
     * Getters and setters for the two split monthly payments, which are parceled but absent from
     * toString.
     */
    public double getcRepayPerMonth() {
        return cRepayPerMonth;
    }

    public void setcRepayPerMonth(double cRepayPerMonth) {
        this.cRepayPerMonth = cRepayPerMonth;
    }

    public double getaRepayPerMonth() {
        return aRepayPerMonth;
    }

    public void setaRepayPerMonth(double aRepayPerMonth) {
        this.aRepayPerMonth = aRepayPerMonth;
    }

    /**
     * This write order is what the Parcel constructor reads back, step by step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(LoanCommercialAmount);
        dest.writeInt(LoanFundAmount);
        // Written as 1 or 0, matching the byte comparison when read.
        dest.writeByte((byte) (IsCustomizedRate ? 1 : 0));
        dest.writeDouble(CommercialRate);
        dest.writeDouble(FunderRate);
        // writeValue records the value's type, so a null Float comes back as null rather than 0.
        dest.writeValue(LoanMortgageYears);
        dest.writeFloat(commercialLoanMortgageYear);
        dest.writeFloat(accumulationFundMortgageYear);
        dest.writeDouble(cRepayPerMonth);
        dest.writeDouble(aRepayPerMonth);
        dest.writeDouble(downPayment);
        dest.writeDouble(repayPerMonth);
        dest.writeInt(LoanPattern);
        dest.writeFloat(FValue);
        dest.writeString(SDescription);
        // Same handling for the Boolean, so a null isChecked survives parceling.
        dest.writeValue(isChecked);
    }
}
