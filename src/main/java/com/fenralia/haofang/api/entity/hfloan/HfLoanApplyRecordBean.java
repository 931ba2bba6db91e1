/*
 * Holds one entry of an apply-record list as plain mutable fields, each with a getter and a setter
 * and no checks, so every value is exactly what a caller or deserializer stored.
 * HfLoanApplyRecordData carries a list of these. Because the class implements Serializable, an
 * instance can pass through Java serialization, for example as an Android Bundle extra.
 */
package com.fenralia.haofang.api.entity.hfloan;

import java.io.Serializable;

public class HfLoanApplyRecordBean implements Serializable {

    /**
     * A fixed serialVersionUID lets serialized instances still load after compatible field
     * changes. Changing this value makes previously serialized instances fail to load with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1048500637146373233L;
    private int iAutoID;
    /**
     * Despite its i prefix this amount is a String, so callers receive text and must parse it if
     * they need a number.
     */
    private String iApplyAmount;
    private int iProgress;
    private String sProcessingDes;
    private int iLoupanID;
    private String sLoupanName;
    private int iMonths;
    private String sImg;
    private int iIsCancel;

    public int getiAutoID() {
        return iAutoID;
    }

    public void setiAutoID(int iAutoID) {
        this.iAutoID = iAutoID;
    }

    public String getiApplyAmount() {
        return iApplyAmount;
    }

    public void setiApplyAmount(String iApplyAmount) {
        this.iApplyAmount = iApplyAmount;
    }

    public int getiProgress() {
        return iProgress;
    }

    public void setiProgress(int iProgress) {
        this.iProgress = iProgress;
    }

    public String getsProcessingDes() {
        return sProcessingDes;
    }

    public void setsProcessingDes(String sProcessingDes) {
        this.sProcessingDes = sProcessingDes;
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

    public int getiMonths() {
        return iMonths;
    }

    public void setiMonths(int iMonths) {
        this.iMonths = iMonths;
    }

    public String getsImg() {
        return sImg;
    }

    public void setsImg(String sImg) {
        this.sImg = sImg;
    }

    public int getiIsCancel() {
        return iIsCancel;
    }

    public void setiIsCancel(int iIsCancel) {
        this.iIsCancel = iIsCancel;
    }
}
