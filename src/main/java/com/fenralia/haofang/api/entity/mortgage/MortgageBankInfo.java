package com.fenralia.haofang.api.entity.mortgage;

import android.os.Parcel;
import android.os.Parcelable;

public class MortgageBankInfo implements Parcelable {
    private String fundRate;
    private String ico;
    private int id;
    private String mortgageDiscount;
    private String mortgageRate;
    private String name;
    private String period;
    private String repayment;

    public MortgageBankInfo() {
    }

    public String getFundRate() {
        return fundRate;
    }

    public void setFundRate(String fundRate) {
        this.fundRate = fundRate;
    }

    public String getIco() {
        return ico;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMortgageDiscount() {
        return mortgageDiscount;
    }

    public void setMortgageDiscount(String mortgageDiscount) {
        this.mortgageDiscount = mortgageDiscount;
    }

    public String getMortgageRate() {
        return mortgageRate;
    }

    public void setMortgageRate(String mortgageRate) {
        this.mortgageRate = mortgageRate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getRepayment() {
        return repayment;
    }

    public void setRepayment(String repayment) {
        this.repayment = repayment;
    }

    protected MortgageBankInfo(Parcel in) {
        this.fundRate = in.readString();
        this.ico = in.readString();
        this.id = in.readInt();
        this.mortgageDiscount = in.readString();
        this.mortgageRate = in.readString();
        this.name = in.readString();
        this.period = in.readString();
        this.repayment = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fundRate);
        dest.writeString(this.ico);
        dest.writeInt(this.id);
        dest.writeString(this.mortgageDiscount);
        dest.writeString(this.mortgageRate);
        dest.writeString(this.name);
        dest.writeString(this.period);
        dest.writeString(this.repayment);
    }

    public static final Creator<MortgageBankInfo> CREATOR = new Creator<MortgageBankInfo>() {
        @Override
        public MortgageBankInfo createFromParcel(Parcel source) {
            return new MortgageBankInfo(source);
        }

        @Override
        public MortgageBankInfo[] newArray(int size) {
            return new MortgageBankInfo[size];
        }
    };
}
