/*
 * Mutable holder for the unsecured application's form values, read and written through plain
 * getters and setters. UnSecuredContactFragment gets it from FillInMainActivity, prefills its
 * inputs from it and writes back on each check, so values carry between fill-in pages. Unset
 * String fields stay null, int fields 0 and double fields 0.0, so a stored 0 alone does not show
 * whether a value was ever set.
 */
package com.fenralia.haofang.business.hfd.unsecured.applyinfofragment;

public class UnSecureRequestBean {

    /**
     * Holds the contact's workplace, not a name: UnSecuredContactFragment reads and writes its
     * workplace input through getContactName and setContactName.
     */
    private String contactName;
    /**
     * UnSecuredContactFragment overwrites this only with a non-empty, trimmed phone that passed
     * its mobile-number check.
     */
    private String contactPhone;
    /**
     * Holds the emergency contact's name despite the field name; the contact fragment's name input
     * maps here.
     */
    private String workName;
    private String companyAreaCode;
    private String companyTelephone;
    private String wifeCompanyAreaCode;
    private String wifeCompanyTelephone;
    /**
     * Coded choices are stored as int. The codes are not defined in this class, and 0 is also the
     * unset default.
     */
    private int wifeIncomeType;

    private int payTaxType;
    private int marriageType;
    private int educationType;

    /**
     * Applicant and spouse values come in parallel pairs, such as taxType and wifeTaxType or
     * taxSelect and wifeTaxSelect. Each half is set on its own, and setting one does not touch the
     * other.
     */
    private int taxBase;
    private int taxType;
    private int wifeTaxType;
    private int taxSelect;
    private int wifeTaxSelect;
    private String wifePhone;
    private String maritalStatus;
    private int wifeWorkStateType;
    private int companyType;
    private int wifeCompanyType;
    private int workState;
    private int wifeWorkState;
    private String applicantName;
    private String livingAddress;
    private String wifeName;
    private String wifeIdentification;
    private String wifeCompanyName;
    private String wifeCompanyAddress;
    private String applicantPhone;
    private String companyName;
    private String companyAddress;
    /**
     * Stored as primitive doubles, while the accessors take and return boxed Double; see those
     * accessors for the null rule.
     */
    private double wifeIncomeBeforeTax;
    private String applicantIdentification;
    private double incomeBeforeTax;
    private double payTaxOneMonth;

    private int educationLevel;

    public String getMaritalStatus() {
        return maritalStatus;
    }


    public int getCompanyType() {
        return companyType;
    }

    public void setCompanyType(int companyType) {
        this.companyType = companyType;
    }

    public int getWifeCompanyType() {
        return wifeCompanyType;
    }

    public void setWifeCompanyType(int wifeCompanyType) {
        this.wifeCompanyType = wifeCompanyType;
    }

    public String getApplicantName() {
        return applicantName;
    }

    public void setApplicantName(String applicantName) {
        this.applicantName = applicantName;
    }

    public String getApplicantIdentification() {
        return applicantIdentification;
    }

    public void setApplicantIdentification(String applicantIdentification) {
        this.applicantIdentification = applicantIdentification;
    }

    public int getEducationLevel() {
        return educationLevel;
    }
    public void setEducationLevel(int educationLevel) {
        this.educationLevel = educationLevel;
    }
    /**
     * Autoboxes the primitive field, so the result is never null; an unset income comes back as
     * 0.0.
     */
    public Double getIncomeBeforeTax() {
        return incomeBeforeTax;
    }

    /**
     * Unboxes on assignment, so passing null throws NullPointerException and leaves the old value
     * in place. For example, setIncomeBeforeTax(8000.0) stores 8000.0.
     */
    public void setIncomeBeforeTax(Double incomeBeforeTax) {
        this.incomeBeforeTax = incomeBeforeTax;
    }

    /**
     * Same boxing rule as getIncomeBeforeTax: never null, and 0.0 when unset.
     */
    public Double getWifeIncomeBeforeTax() {
        return wifeIncomeBeforeTax;
    }

    /**
     * Same unboxing rule: a null argument throws NullPointerException.
     */
    public void setWifeIncomeBeforeTax(Double wifeIncomeBeforeTax) {
        this.wifeIncomeBeforeTax = wifeIncomeBeforeTax;
    }

    /**
     * Never null, and 0.0 until a value is set.
     */
    public Double getPayTaxOneMonth() {
        return payTaxOneMonth;
    }

    /**
     * A null argument throws NullPointerException on unboxing.
     */
    public void setPayTaxOneMonth(Double payTaxOneMonth) {
        this.payTaxOneMonth = payTaxOneMonth;
    }
    public int getWorkState() {
        return workState;
    }

    public void setWorkState(int workState) {
        this.workState = workState;
    }

    public String getWifeName() {
        return wifeName;
    }

    public void setWifeName(String wifeName) {
        this.wifeName = wifeName;
    }

    public String getWifeIdentification() {
        return wifeIdentification;
    }

    public void setWifeIdentification(String wifeIdentification) {
        this.wifeIdentification = wifeIdentification;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public int getWifeWorkState() {
        return wifeWorkState;
    }

    public void setWifeWorkState(int wifeWorkState) {
        this.wifeWorkState = wifeWorkState;
    }

    public int getTaxType() {
        return taxType;
    }

    public void setTaxType(int taxType) {
        this.taxType = taxType;
    }

    public String getWifeCompanyName() {
        return wifeCompanyName;
    }

    public void setWifeCompanyName(String wifeCompanyName) {
        this.wifeCompanyName = wifeCompanyName;
    }

    public String getWifeCompanyAddress() {
        return wifeCompanyAddress;
    }

    public void setWifeCompanyAddress(String wifeCompanyAddress) {
        this.wifeCompanyAddress = wifeCompanyAddress;
    }

    public String getApplicantPhone() {
        return applicantPhone;
    }

    public void setApplicantPhone(String applicantPhone) {
        this.applicantPhone = applicantPhone;
    }

    public int getWifeTaxType() {
        return wifeTaxType;
    }

    public void setWifeTaxType(int wifeTaxType) {
        this.wifeTaxType = wifeTaxType;
    }

    public int getTaxBase() {
        return taxBase;
    }

    public void setTaxBase(int taxBase) {
        this.taxBase = taxBase;
    }

    public String getLivingAddress() {
        return livingAddress;
    }

    public void setLivingAddress(String livingAddress) {
        this.livingAddress = livingAddress;
    }

    public String getWifePhone() {
        return wifePhone;
    }

    public void setWifePhone(String wifePhone) {
        this.wifePhone = wifePhone;
    }


    public String getCompanyAreaCode() {
        return companyAreaCode;
    }

    public void setCompanyAreaCode(String companyAreaCode) {
        this.companyAreaCode = companyAreaCode;
    }


    /**
     * Stored apart from wifeWorkState; setting one does not change the other.
     */
    public int getWifeWorkStateType() {
        return wifeWorkStateType;
    }

    public void setWifeWorkStateType(int wifeWorkStateType) {
        this.wifeWorkStateType = wifeWorkStateType;
    }

    public int getTaxSelect() {
        return taxSelect;
    }

    public void setTaxSelect(int taxSelect) {
        this.taxSelect = taxSelect;
    }

    public int getWifeTaxSelect() {
        return wifeTaxSelect;
    }

    public void setWifeTaxSelect(int wifeTaxSelect) {
        this.wifeTaxSelect = wifeTaxSelect;
    }

    public String getCompanyTelephone() {
        return companyTelephone;
    }

    public void setCompanyTelephone(String companyTelephone) {
        this.companyTelephone = companyTelephone;
    }

    public String getWifeCompanyAreaCode() {
        return wifeCompanyAreaCode;
    }

    public void setWifeCompanyAreaCode(String wifeCompanyAreaCode) {
        this.wifeCompanyAreaCode = wifeCompanyAreaCode;
    }

    public String getWifeCompanyTelephone() {
        return wifeCompanyTelephone;
    }

    public void setWifeCompanyTelephone(String wifeCompanyTelephone) {
        this.wifeCompanyTelephone = wifeCompanyTelephone;
    }

    public int getWifeIncomeType() {
        return wifeIncomeType;
    }

    public void setWifeIncomeType(int wifeIncomeType) {
        this.wifeIncomeType = wifeIncomeType;
    }

    public int getPayTaxType() {
        return payTaxType;
    }

    public void setPayTaxType(int payTaxType) {
        this.payTaxType = payTaxType;
    }

    public int getMarriageType() {
        return marriageType;
    }

    public void setMarriageType(int marriageType) {
        this.marriageType = marriageType;
    }

    public int getEducationType() {
        return educationType;
    }

    public void setEducationType(int educationType) {
        this.educationType = educationType;
    }

    /**
     * Returns workplace text, not a person's name (see the field note).
     */
    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    /**
     * Returns the contact person's name, which fillFields in the contact fragment puts back into
     * the name input.
     */
    public String getWorkName() {
        return workName;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    /**
     * 楼盘名称、还款方式名称和置业顾问只在填写页之间保存，不随申请提交
     */
    private String loupanName;
    private String repayMethodName;
    /**
     * An int, so it reads 0 until setSalesId stores a value.
     */
    private int salesId;

    public String getLoupanName() {
        return loupanName;
    }

    public void setLoupanName(String loupanName) {
        this.loupanName = loupanName;
    }

    public String getRepayMethodName() {
        return repayMethodName;
    }

    public void setSalesId(int salesId) {
        this.salesId = salesId;
    }
}
