/*
 * Mutable holder for the fields of a loan application: applicant, house, bank, loan terms and
 * paging. Each field has a plain getter and setter, and nothing checks what is stored. Numeric
 * fields start at zero and strings at null, so an unset value cannot be told apart from a stored
 * zero or null.
 */
package com.fenralia.haofang.business.hfd.secured;

public class SecuredRequestBean
{
  /**
   * Age, score, income and code fields are plain ints: zero and negatives are accepted, and zero
   * also stands for never set.
   */
  private int age;
  private String applicantName;
  private String applicantPhone;
  /**
   * Stored as a double, so decimal inputs are approximate: setAreaSize(0.1 + 0.2) stores
   * 0.30000000000000004.
   */
  private double areaSize;

  private String bankBranch;
  private String bankName;
  private String cityCode;

  private String contactAddress;
  private int creditScore;
  private String districtName;
  private String email;

  private String houseId;
  private int houseType;
  private String idCardNo;

  /**
   * Binary floating point like areaSize, so sums of amounts need rounding before they are compared
   * or displayed.
   */
  private double loanAmount;

  private int loanTerm;
  private int monthlyIncome;
  private String occupation;
  private int paymentMode;
  /**
   * The explicit 0 matches the default int value, so a new bean starts at index 0 whether or not
   * setPageIndex is called.
   */
  private int pageIndex = 0;
  /**
   * Left at 0 unless setPageSize is called.
   */
  private int pageSize;
  private int repayType;
  private String realName;
  private String remark;
  private int status;
  /**
   * Set-only: the class has no getter for it, as with applicantPhone and loanTerm, so these values
   * cannot be read back through a method.
   */
  private String sessionToken;

  private String sourceChannel;

  private String recordId;

  private String signature;

  private String provinceName;

  /**
   * Kept as free text; nothing here parses it or checks its format.
   */
  private String createTime;

  public int getHouseType() {
    return this.houseType;
  }

  public void setHouseType(int houseType) {
    this.houseType = houseType;
  }

  /**
   * Its getter, getPaymentMode, sits at the end of the class.
   */
  public void setPaymentMode(int paymentMode) {
    this.paymentMode = paymentMode;
  }

  public String getHouseId() {
    return this.houseId;
  }

  public void setHouseId(String houseId) {
    this.houseId = houseId;
  }

  public String getApplicantName() {
    return this.applicantName;
  }

  public void setApplicantName(String applicantName) {
    this.applicantName = applicantName;
  }

  public void setApplicantPhone(String applicantPhone) {
    this.applicantPhone = applicantPhone;
  }

  public double getLoanAmount() {
    return this.loanAmount;
  }

  public void setLoanAmount(double loanAmount) {
    this.loanAmount = loanAmount;
  }

  public void setLoanTerm(int loanTerm) {
    this.loanTerm = loanTerm;
  }

  public int getRepayType() {
    return this.repayType;
  }

  public void setRepayType(int repayType) {
    this.repayType = repayType;
  }

  public double getAreaSize() {
    return this.areaSize;
  }

  public void setAreaSize(double areaSize) {
    this.areaSize = areaSize;
  }

  public String getCityCode() {
    return this.cityCode;
  }

  public void setCityCode(String cityCode) {
    this.cityCode = cityCode;
  }

  public String getDistrictName() {
    return this.districtName;
  }

  public void setDistrictName(String districtName) {
    this.districtName = districtName;
  }

  public int getPageIndex() {
    return this.pageIndex;
  }

  public void setPageIndex(int pageIndex) {
    this.pageIndex = pageIndex;
  }

  public String getBankName() {
    return this.bankName;
  }

  public void setBankName(String bankName) {
    this.bankName = bankName;
  }

  public String getBankBranch() {
    return this.bankBranch;
  }

  public void setBankBranch(String bankBranch) {
    this.bankBranch = bankBranch;
  }

  public int getCreditScore() {
    return this.creditScore;
  }

  public void setCreditScore(int creditScore) {
    this.creditScore = creditScore;
  }

  public String getIdCardNo() {
    return this.idCardNo;
  }

  public void setIdCardNo(String idCardNo) {
    this.idCardNo = idCardNo;
  }

  public String getRealName() {
    return this.realName;
  }

  public void setRealName(String realName) {
    this.realName = realName;
  }

  public int getMonthlyIncome() {
    return this.monthlyIncome;
  }

  public void setMonthlyIncome(int monthlyIncome) {
    this.monthlyIncome = monthlyIncome;
  }

  public int getPageSize() {
    return this.pageSize;
  }

  public void setPageSize(int pageSize) {
    this.pageSize = pageSize;
  }

  public String getRemark() {
    return this.remark;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  public String getEmail() {
    return this.email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  /**
   * Status codes are stored exactly as given; no range is enforced.
   */
  public int getStatus()
  {
    return this.status;
  }

  public void setStatus(int status)
  {
    this.status = status;
  }

  public void setSessionToken(String sessionToken)
  {
    this.sessionToken = sessionToken;
  }

  public int getAge() {
    return this.age;
  }

  public void setAge(int age) {
    this.age = age;
  }

  public String getOccupation() {
    return this.occupation;
  }

  public void setOccupation(String occupation) {
    this.occupation = occupation;
  }

  public String getContactAddress() {
    return this.contactAddress;
  }

  public void setContactAddress(String contactAddress) {
    this.contactAddress = contactAddress;
  }

  public String getSourceChannel() {
    return this.sourceChannel;
  }

  public void setSourceChannel(String sourceChannel) {
    this.sourceChannel = sourceChannel;
  }

  public String getRecordId() {
    return this.recordId;
  }

  public void setRecordId(String recordId) {
    this.recordId = recordId;
  }

  public String getSignature() {
    return this.signature;
  }

  public void setSignature(String signature) {
    this.signature = signature;
  }

  public String getProvinceName() {
    return this.provinceName;
  }

  public void setProvinceName(String provinceName) {
    this.provinceName = provinceName;
  }

  public String getCreateTime() {
    return this.createTime;
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }

  public int getPaymentMode() {
    return this.paymentMode;
  }
}
