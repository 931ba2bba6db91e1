/*
 * Mutable form object that carries a selection as numeric IDs alongside their display strings,
 * plus a free-text remark. It has no logic or validation: every field is only set and read through
 * the paired accessors, so ints start at 0 and strings at null until a setter runs.
 */
package com.fenralia.haofang.api.entity.hfb;

/**
 * 看房团提交表单
 *
 */
public class HouseSettingForm {
    /**
     * Paired with sCityName; nothing here keeps the ID and the name consistent, so callers must
     * set both together.
     */
    private int iCityID;
    /**
     * Paired with sAreaName; like the city pair, setting one does not update the other.
     */
    private int iAreaID;
    /**
     * Paired with sBudgetCont, and iHouseType is paired with sHouseCont in the same way.
     */
    private int iBudget;
    private int iHouseType;
    private String sRemark;
    private String sCityName;
    private String sAreaName;
    private String sBudgetCont;
    private String sHouseCont;
    /**
     * Paired with sLoupanName.
     */
    private int iLoupanID;
    private String sLoupanName;

    public int getiCityID() {
        return iCityID;
    }

    public void setiCityID(int iCityID) {
        this.iCityID = iCityID;
    }

    public int getiAreaID() {
        return iAreaID;
    }

    public void setiAreaID(int iAreaID) {
        this.iAreaID = iAreaID;
    }

    public int getiBudget() {
        return iBudget;
    }

    public void setiBudget(int iBudget) {
        this.iBudget = iBudget;
    }

    public int getiHouseType() {
        return iHouseType;
    }

    public void setiHouseType(int iHouseType) {
        this.iHouseType = iHouseType;
    }

    public String getsRemark() {
        return sRemark;
    }

    public void setsRemark(String sRemark) {
        this.sRemark = sRemark;
    }

    public String getsCityName() {
        return sCityName;
    }

    public void setsCityName(String sCityName) {
        this.sCityName = sCityName;
    }

    public String getsAreaName() {
        return sAreaName;
    }

    public void setsAreaName(String sAreaName) {
        this.sAreaName = sAreaName;
    }

    public String getsBudgetCont() {
        return sBudgetCont;
    }

    public void setsBudgetCont(String sBudgetCont) {
        this.sBudgetCont = sBudgetCont;
    }

    public String getsHouseCont() {
        return sHouseCont;
    }

    public void setsHouseCont(String sHouseCont) {
        this.sHouseCont = sHouseCont;
    }

    public int getiLoupanID() {
        return iLoupanID;
    }

    public void setiLoupanID(int iLoupanID) {
        this.iLoupanID = iLoupanID;
    }

    public String getsLoupanName() {
        return sLoupanName;
    }

    public void setsLoupanName(String sLoupanName) {
        this.sLoupanName = sLoupanName;
    }
}
