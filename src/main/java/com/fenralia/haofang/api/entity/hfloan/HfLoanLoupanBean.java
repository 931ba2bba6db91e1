/*
 * Holds display data for one Loupan entry in plain fields with getters and setters and no checks.
 * The fields are an id, a name, a price with a separate unit, an image, a region, and a rate id
 * paired with its description. Unlike the Serializable beans beside it, this class cannot go
 * through Java serialization.
 */
package com.fenralia.haofang.api.entity.hfloan;

public class HfLoanLoupanBean {

    private int iLoupanID;
    private String sName;
    /**
     * Price and its unit are kept as two strings, so any display has to join them itself.
     */
    private String sPriceUnit;
    private String sPrice;
    private String sImg;
    private String sRegion;
    /**
     * iRateId and sRateDes are set independently, and nothing here keeps them consistent.
     */
    private int iRateId;
    private String sRateDes;

    public int getiLoupanID() {
        return iLoupanID;
    }

    public void setiLoupanID(int iLoupanID) {
        this.iLoupanID = iLoupanID;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public String getsPriceUnit() {
        return sPriceUnit;
    }

    public void setsPriceUnit(String sPriceUnit) {
        this.sPriceUnit = sPriceUnit;
    }

    public String getsPrice() {
        return sPrice;
    }

    public void setsPrice(String sPrice) {
        this.sPrice = sPrice;
    }

    public String getsImg() {
        return sImg;
    }

    public void setsImg(String sImg) {
        this.sImg = sImg;
    }

    public String getsRegion() {
        return sRegion;
    }

    public void setsRegion(String sRegion) {
        this.sRegion = sRegion;
    }

    public int getiRateId() {
        return iRateId;
    }

    public void setiRateId(int iRateId) {
        this.iRateId = iRateId;
    }

    public String getsRateDes() {
        return sRateDes;
    }

    public void setsRateDes(String sRateDes) {
        this.sRateDes = sRateDes;
    }
}
