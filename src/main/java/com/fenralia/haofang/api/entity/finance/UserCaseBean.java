/*
 * Represents one user case shown on the finance page. It holds an id, a title and icon URL, a
 * profile of the user (name, age, family, trouble), a description and a detail URL. All nine
 * fields are strings. They are filled either by setters after the empty constructor or all at once
 * by the nine-argument constructor, and toString prints each one quoted.
 */
package com.fenralia.haofang.api.entity.finance;

/**
 * Description: 金融数据页面的案例集合元素的实体
 */
public class UserCaseBean {
    /**
     * iCaseId: 金融案例编号
     * sCaseTitle: 案例标题
     * sCaseIconUrl: 案例标题的图标地址
     * sCaseDetailUrl: 案例详情地址，用于点击元素跳转页面
     */

    private String iCaseId;
    private String sCaseTitle;
    private String sCaseIconUrl;
    /**
     * sUserName through sUserTrouble, and sCaseDesc below them, are not covered by the field list
     * above; they are plain strings like the rest.
     */
    private String sUserName;
    /**
     * Age is held as a String, so comparing or computing with it needs parsing by the reader.
     */
    private String iUserAge;
    private String sUserFamily;
    private String sUserTrouble;
    private String sCaseDesc;
    private String sCaseDetailUrl;

    public UserCaseBean() {
    }

    /**
     * Parameters map one-to-one onto fields in declaration order. Because every parameter is a
     * String, passing them in another order compiles and silently stores values in the wrong
     * fields.
     */
    public UserCaseBean(String iCaseId, String sCaseTitle, String sCaseIconUrl, String sUserName, String iUserAge, String sUserFamily, String sUserTrouble, String sCaseDesc, String sCaseDetailUrl) {

        this.iCaseId = iCaseId;
        this.sCaseTitle = sCaseTitle;
        this.sCaseIconUrl = sCaseIconUrl;
        this.sUserName = sUserName;
        this.iUserAge = iUserAge;
        this.sUserFamily = sUserFamily;
        this.sUserTrouble = sUserTrouble;
        this.sCaseDesc = sCaseDesc;
        this.sCaseDetailUrl = sCaseDetailUrl;
    }

    public String getiCaseId() {
        return iCaseId;
    }

    public void setiCaseId(String iCaseId) {
        this.iCaseId = iCaseId;
    }

    public String getsCaseTitle() {
        return sCaseTitle;
    }

    public void setsCaseTitle(String sCaseTitle) {
        this.sCaseTitle = sCaseTitle;
    }

    public String getsCaseIconUrl() {
        return sCaseIconUrl;
    }

    public void setsCaseIconUrl(String sCaseIconUrl) {
        this.sCaseIconUrl = sCaseIconUrl;
    }

    public String getsUserName() {
        return sUserName;
    }

    public void setsUserName(String sUserName) {
        this.sUserName = sUserName;
    }

    public String getiUserAge() {
        return iUserAge;
    }

    public void setiUserAge(String iUserAge) {
        this.iUserAge = iUserAge;
    }

    public String getsUserFamily() {
        return sUserFamily;
    }

    public void setsUserFamily(String sUserFamily) {
        this.sUserFamily = sUserFamily;
    }

    public String getsUserTrouble() {
        return sUserTrouble;
    }

    public void setsUserTrouble(String sUserTrouble) {
        this.sUserTrouble = sUserTrouble;
    }

    public String getsCaseDesc() {
        return sCaseDesc;
    }

    public void setsCaseDesc(String sCaseDesc) {
        this.sCaseDesc = sCaseDesc;
    }

    public String getsCaseDetailUrl() {
        return sCaseDetailUrl;
    }

    public void setsCaseDetailUrl(String sCaseDetailUrl) {
        this.sCaseDetailUrl = sCaseDetailUrl;
    }

    @Override
    public String toString() {
        // Every field, including the age, is wrapped in single quotes, and null fields print as
        // the text null.
        return "UserCaseBean{" +
                "iCaseId='" + iCaseId + '\'' +
                ", sCaseTitle='" + sCaseTitle + '\'' +
                ", sCaseIconUrl='" + sCaseIconUrl + '\'' +
                ", sUserName='" + sUserName + '\'' +
                ", iUserAge='" + iUserAge + '\'' +
                ", sUserFamily='" + sUserFamily + '\'' +
                ", sUserTrouble='" + sUserTrouble + '\'' +
                ", sCaseDesc='" + sCaseDesc + '\'' +
                ", sCaseDetailUrl='" + sCaseDetailUrl + '\'' +
                '}';
    }
}
