/*
 * Holds the fields of a mortgage application, for the applicant and for the mate, as plain
 * properties with no checks and no derived values. Each setter just stores its argument and each
 * getter returns it, so an unset number reads as 0 and an unset string as null. toString joins
 * every field, in declaration order, into one line.
 */
package com.fenralia.haofang.api.entity.hfd.fillinformation.hasmortgage;

public class InformationHasMortgageInfo {
    /**
     * sLoupanID and sLoupanName are separate strings, and nothing here keeps them consistent with
     * each other.
     */
    private String sLoupanID;
    private String sLoupanName;
    /**
     * Stored as a double despite the i prefix, so fractions survive. toString prints it in
     * Double's string form: 1500000.0 prints as 1500000.0, but 12000000.0 prints as 1.2E7.
     */
    private double iTotalPrice;
    private int iLoanType;
    /**
     * Also a double. No check ties it to iTotalPrice, so an amount above the total price is stored
     * as given.
     */
    private double iApplyMoney;
    /**
     * For these int fields, 0 is both the default and a value a caller can set, so an unset field
     * cannot be told apart from one set to 0.
     */
    private int iLoanDuration;
    private int iRepayType;
    /**
     * Applicant identity and contact strings are kept exactly as set, with no trimming or format
     * check. An empty string stays empty and is distinct from null.
     */
    private String sName;
    private String sIdentityNum;
    private int iMarriage;
    /**
     * The sMate and iMate fields mirror the applicant's name, ID, employer, social security and
     * mobile fields. Nothing clears them when iMarriage changes, so they keep their values
     * whatever iMarriage holds.
     */
    private String sMateName;
    private String sMateIDNum;
    /**
     * An int code paired with two strings; iMateEnterpriseNature below follows the same pattern
     * for the mate.
     */
    private int iEnterpriseNature;
    private String sEnterpriseName;
    private String sEnterpriseAddress;
    /**
     * Whole numbers only, up to 2147483647. Unlike iTotalPrice it cannot hold a fraction, and the
     * mate fields have no counterpart to it.
     */
    private int iPreTaxIncome;
    private int iConstantSocialSecurity;
    private int iMateEnterpriseNature;
    private String sMateEnterpriseName;
    private String sMateEnterpriseAddress;
    private int iMateConstantSocialSecurity;
    private String sMobile;
    private String sMateMobile;
    private String sLivingAddress;
    /**
     * Two contacts, family and unfamily, each with a name and a mobile; the two mobile fields are
     * declared in the reverse order of the names.
     */
    private String sFamilyContactName;
    private String sUnfamilyContactName;
    private String sUnfamilyContactMobile;
    private String sFamilyContactMobile;

    /**
     * Holds a single string that this class neither parses nor builds; it is stored and printed as
     * given.
     */
    private String sMortgageJson;

    public String getsLoupanID() {
        return sLoupanID;
    }

    public void setsLoupanID(String sLoupanID) {
        this.sLoupanID = sLoupanID;
    }

    public String getsLoupanName() {
        return sLoupanName;
    }

    public void setsLoupanName(String sLoupanName) {
        this.sLoupanName = sLoupanName;
    }

    public double getiTotalPrice() {
        return iTotalPrice;
    }

    /**
     * Assigns directly, so negative values and zero are kept unchanged.
     */
    public void setiTotalPrice(double iTotalPrice) {
        this.iTotalPrice = iTotalPrice;
    }

    public int getiLoanType() {
        return iLoanType;
    }

    public void setiLoanType(int iLoanType) {
        this.iLoanType = iLoanType;
    }

    public double getiApplyMoney() {
        return iApplyMoney;
    }

    public void setiApplyMoney(double iApplyMoney) {
        this.iApplyMoney = iApplyMoney;
    }

    public int getiLoanDuration() {
        return iLoanDuration;
    }

    public void setiLoanDuration(int iLoanDuration) {
        this.iLoanDuration = iLoanDuration;
    }

    public int getiRepayType() {
        return iRepayType;
    }

    public void setiRepayType(int iRepayType) {
        this.iRepayType = iRepayType;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public String getsIdentityNum() {
        return sIdentityNum;
    }

    public void setsIdentityNum(String sIdentityNum) {
        this.sIdentityNum = sIdentityNum;
    }

    public int getiMarriage() {
        return iMarriage;
    }

    public void setiMarriage(int iMarriage) {
        this.iMarriage = iMarriage;
    }

    public String getsMateName() {
        return sMateName;
    }

    public void setsMateName(String sMateName) {
        this.sMateName = sMateName;
    }

    public String getsMateIDNum() {
        return sMateIDNum;
    }

    public void setsMateIDNum(String sMateIDNum) {
        this.sMateIDNum = sMateIDNum;
    }

    public int getiEnterpriseNature() {
        return iEnterpriseNature;
    }

    public void setiEnterpriseNature(int iEnterpriseNature) {
        this.iEnterpriseNature = iEnterpriseNature;
    }

    public String getsEnterpriseName() {
        return sEnterpriseName;
    }

    public void setsEnterpriseName(String sEnterpriseName) {
        this.sEnterpriseName = sEnterpriseName;
    }

    public String getsEnterpriseAddress() {
        return sEnterpriseAddress;
    }

    public void setsEnterpriseAddress(String sEnterpriseAddress) {
        this.sEnterpriseAddress = sEnterpriseAddress;
    }

    public int getiPreTaxIncome() {
        return iPreTaxIncome;
    }

    public void setiPreTaxIncome(int iPreTaxIncome) {
        this.iPreTaxIncome = iPreTaxIncome;
    }

    public int getiConstantSocialSecurity() {
        return iConstantSocialSecurity;
    }

    public void setiConstantSocialSecurity(int iConstantSocialSecurity) {
        this.iConstantSocialSecurity = iConstantSocialSecurity;
    }

    public int getiMateEnterpriseNature() {
        return iMateEnterpriseNature;
    }

    public void setiMateEnterpriseNature(int iMateEnterpriseNature) {
        this.iMateEnterpriseNature = iMateEnterpriseNature;
    }

    public String getsMateEnterpriseName() {
        return sMateEnterpriseName;
    }

    public void setsMateEnterpriseName(String sMateEnterpriseName) {
        this.sMateEnterpriseName = sMateEnterpriseName;
    }

    public String getsMateEnterpriseAddress() {
        return sMateEnterpriseAddress;
    }

    public void setsMateEnterpriseAddress(String sMateEnterpriseAddress) {
        this.sMateEnterpriseAddress = sMateEnterpriseAddress;
    }

    public int getiMateConstantSocialSecurity() {
        return iMateConstantSocialSecurity;
    }

    public void setiMateConstantSocialSecurity(int iMateConstantSocialSecurity) {
        this.iMateConstantSocialSecurity = iMateConstantSocialSecurity;
    }

    public String getsMobile() {
        return sMobile;
    }

    public void setsMobile(String sMobile) {
        this.sMobile = sMobile;
    }

    public String getsMateMobile() {
        return sMateMobile;
    }

    public void setsMateMobile(String sMateMobile) {
        this.sMateMobile = sMateMobile;
    }

    public String getsLivingAddress() {
        return sLivingAddress;
    }

    public void setsLivingAddress(String sLivingAddress) {
        this.sLivingAddress = sLivingAddress;
    }

    public String getsFamilyContactName() {
        return sFamilyContactName;
    }

    public void setsFamilyContactName(String sFamilyContactName) {
        this.sFamilyContactName = sFamilyContactName;
    }

    public String getsUnfamilyContactName() {
        return sUnfamilyContactName;
    }

    public void setsUnfamilyContactName(String sUnfamilyContactName) {
        this.sUnfamilyContactName = sUnfamilyContactName;
    }

    public String getsUnfamilyContactMobile() {
        return sUnfamilyContactMobile;
    }

    public void setsUnfamilyContactMobile(String sUnfamilyContactMobile) {
        this.sUnfamilyContactMobile = sUnfamilyContactMobile;
    }

    public String getsFamilyContactMobile() {
        return sFamilyContactMobile;
    }

    public void setsFamilyContactMobile(String sFamilyContactMobile) {
        this.sFamilyContactMobile = sFamilyContactMobile;
    }

    public String getsMortgageJson() {
        return sMortgageJson;
    }

    public void setsMortgageJson(String sMortgageJson) {
        this.sMortgageJson = sMortgageJson;
    }

    /**
     * Strings are wrapped in single quotes, so a null prints as 'null' and an empty string as ''.
     */
    @Override
    public String toString() {
        // iEnterpriseNature is quoted although it is an int, so 3 prints as iEnterpriseNature='3',
        // while iMateEnterpriseNature=3 prints without quotes. sMortgageJson is printed in full,
        // so a long value makes the whole result long.
        return "InformationHasMortgageInfo{" +
                "sLoupanID='" + sLoupanID + '\'' +
                ", sLoupanName='" + sLoupanName + '\'' +
                ", iTotalPrice=" + iTotalPrice +
                ", iLoanType=" + iLoanType +
                ", iApplyMoney=" + iApplyMoney +
                ", iLoanDuration=" + iLoanDuration +
                ", iRepayType=" + iRepayType +
                ", sName='" + sName + '\'' +
                ", sIdentityNum='" + sIdentityNum + '\'' +
                ", iMarriage=" + iMarriage +
                ", sMateName='" + sMateName + '\'' +
                ", sMateIDNum='" + sMateIDNum + '\'' +
                ", iEnterpriseNature='" + iEnterpriseNature + '\'' +
                ", sEnterpriseName='" + sEnterpriseName + '\'' +
                ", sEnterpriseAddress='" + sEnterpriseAddress + '\'' +
                ", iPreTaxIncome=" + iPreTaxIncome +
                ", iConstantSocialSecurity=" + iConstantSocialSecurity +
                ", iMateEnterpriseNature=" + iMateEnterpriseNature +
                ", sMateEnterpriseName='" + sMateEnterpriseName + '\'' +
                ", sMateEnterpriseAddress='" + sMateEnterpriseAddress + '\'' +
                ", iMateConstantSocialSecurity=" + iMateConstantSocialSecurity +
                ", sMobile='" + sMobile + '\'' +
                ", sMateMobile='" + sMateMobile + '\'' +
                ", sLivingAddress='" + sLivingAddress + '\'' +
                ", sFamilyContactName='" + sFamilyContactName + '\'' +
                ", sUnfamilyContactName='" + sUnfamilyContactName + '\'' +
                ", sUnfamilyContactMobile='" + sUnfamilyContactMobile + '\'' +
                ", sFamilyContactMobile='" + sFamilyContactMobile + '\'' +
                ", sMortgageJson='" + sMortgageJson + '\'' +
                '}';
    }
}
