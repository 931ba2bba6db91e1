/*
 * Collects what a user submits with a mortgage application: branch and evaluation ids, name,
 * phone, verification code, income proof type, income figures, and agent and referral numbers. The
 * money amounts are kept as strings, so they carry no numeric checks. The Parcel layout
 * interleaves ints and strings in one fixed order that both directions must share.
 */
package com.fenralia.haofang.api.entity.mortgage;

import android.os.Parcel;
import android.os.Parcelable;

public class MortgageCommit implements Parcelable {
    /**
     * CreateStandardBean's id field is also commented as an evaluation id, which matches
     * iEvaluationID below.
     */
    private int iBankBranchID;//分行ID
    private int iEvaluationID;//评估ID
    private String sName;// 名称
    private String sMobile;//手机号
    private String vcode;//验证码
    /**
     * The field comments tie iIncomeType to the fields that follow. sCompany and iIncomeRate are
     * for the fund case, and iFamilyIncome and iMonthRepayment are for business or salary income.
     * The class itself enforces none of this.
     */
    private int iIncomeType;//证明类型
    private String sCompany;    //单位（公积金）
    /**
     * iIncomeRate, iFamilyIncome and iMonthRepayment are Strings holding yuan amounts, so neither
     * the accessors nor the Parcel code parse them; any text, empty or null, is carried as is.
     */
    private String iIncomeRate; //公积金月存缴额 （公积金） 单位元
    private String iFamilyIncome;// 家庭月收入（经营、工资）单位元
    private String  iMonthRepayment;//现有月还款金额（经营、工资）单位元
    private String sAgentMobile;//经纪人电话
    private String sReferMobile;//推荐码

    public int getiBankBranchID() {
        return iBankBranchID;
    }

    public void setiBankBranchID(int iBankBranchID) {
        this.iBankBranchID = iBankBranchID;
    }

    public int getiEvaluationID() {
        return iEvaluationID;
    }

    public void setiEvaluationID(int iEvaluationID) {
        this.iEvaluationID = iEvaluationID;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public String getsMobile() {
        return sMobile;
    }

    public void setsMobile(String sMobile) {
        this.sMobile = sMobile;
    }

    public String getVcode() {
        return vcode;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }


    public int getiIncomeType() {
        return iIncomeType;
    }

    public void setiIncomeType(int iIncomeType) {
        this.iIncomeType = iIncomeType;
    }

    public String getsCompany() {
        return sCompany;
    }

    public void setsCompany(String sCompany) {
        this.sCompany = sCompany;
    }

    public String getiIncomeRate() {
        return iIncomeRate;
    }

    public void setiIncomeRate(String iIncomeRate) {
        this.iIncomeRate = iIncomeRate;
    }

    public String getiFamilyIncome() {
        return iFamilyIncome;
    }

    public void setiFamilyIncome(String iFamilyIncome) {
        this.iFamilyIncome = iFamilyIncome;
    }

    public String getiMonthRepayment() {
        return iMonthRepayment;
    }

    public void setiMonthRepayment(String iMonthRepayment) {
        this.iMonthRepayment = iMonthRepayment;
    }

    public String getsAgentMobile() {
        return sAgentMobile;
    }

    public void setsAgentMobile(String sAgentMobile) {
        this.sAgentMobile = sAgentMobile;
    }

    public String getsReferMobile() {
        return sReferMobile;
    }

    public void setsReferMobile(String sReferMobile) {
        this.sReferMobile = sReferMobile;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.iBankBranchID);
        dest.writeInt(this.iEvaluationID);
        dest.writeString(this.sName);
        dest.writeString(this.sMobile);
        dest.writeString(this.vcode);
        dest.writeInt(this.iIncomeType);
        dest.writeString(this.sCompany);
        dest.writeString(this.iIncomeRate);
        dest.writeString(this.iFamilyIncome);
        dest.writeString(this.iMonthRepayment);
        dest.writeString(this.sAgentMobile);
        dest.writeString(this.sReferMobile);
    }

    public MortgageCommit() {
    }

    /**
     * Reads the same twelve values in writeToParcel's order; null strings written there come back
     * as null here.
     */
    protected MortgageCommit(Parcel in) {
        this.iBankBranchID = in.readInt();
        this.iEvaluationID = in.readInt();
        this.sName = in.readString();
        this.sMobile = in.readString();
        this.vcode = in.readString();
        this.iIncomeType = in.readInt();
        this.sCompany = in.readString();
        this.iIncomeRate = in.readString();
        this.iFamilyIncome = in.readString();
        this.iMonthRepayment = in.readString();
        this.sAgentMobile = in.readString();
        this.sReferMobile = in.readString();
    }

    /**
     * Android calls CREATOR to rebuild a MortgageCommit from a Parcel and to allocate arrays of
     * it.
     */
    public static final Creator<MortgageCommit> CREATOR = new Creator<MortgageCommit>() {
        @Override
        public MortgageCommit createFromParcel(Parcel source) {
            return new MortgageCommit(source);
        }

        @Override
        public MortgageCommit[] newArray(int size) {
            return new MortgageCommit[size];
        }
    };
}
