/*
 * Parcelable record for a Youhui entry: a description, a certificate ID, several int amounts, an
 * end time, an order ID and a status given both as an int and as text. The public Parcel
 * constructor and writeToParcel must handle the same ten fields in the same order, and CREATOR
 * uses that constructor to rebuild instances.
 */
package com.fenralia.haofang.api.entity.hfb;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 优惠信息
 *
 */
public class Youhui implements Parcelable {
    private String sYouhuiDesc;
    private String sCertID;
    /**
     * Kept alongside sStatus; the class does not derive one from the other.
     */
    private int iStatusID;
    private int iCoupon;
    private int iDiscount;
    private int iRebate;
    private int iPay;
    private int iEndTime;
    private int iOrderID;

    /**
     * Declared apart from the other fields, but it still comes last in both the Parcel read and
     * write sequences.
     */
    private String sStatus;

    public Youhui() {
    }

    /**
     * Reads two strings, then seven ints, then sStatus. This must match writeToParcel exactly; for
     * example, swapping iCoupon and iDiscount on one side only would silently exchange their
     * values.
     */
    public Youhui(Parcel in) {
        sYouhuiDesc = in.readString();
        sCertID = in.readString();
        iStatusID = in.readInt();
        iCoupon = in.readInt();
        iDiscount = in.readInt();
        iRebate = in.readInt();
        iPay = in.readInt();
        iEndTime = in.readInt();
        iOrderID = in.readInt();
        sStatus = in.readString();
    }

    /**
     * Must keep this exact public static name so the Parcelable mechanism can find it; newArray
     * only allocates an array of nulls.
     */
    public static final Creator<Youhui> CREATOR = new Creator<Youhui>() {
        @Override
        public Youhui createFromParcel(Parcel in) {
            return new Youhui(in);
        }

        @Override
        public Youhui[] newArray(int size) {
            return new Youhui[size];
        }
    };

    public String getsYouhuiDesc() {
        return sYouhuiDesc;
    }

    public void setsYouhuiDesc(String sYouhuiDesc) {
        this.sYouhuiDesc = sYouhuiDesc;
    }

    public String getsCertID() {
        return sCertID;
    }

    public void setsCertID(String sCertID) {
        this.sCertID = sCertID;
    }

    public int getiStatusID() {
        return iStatusID;
    }

    public void setiStatusID(int iStatusID) {
        this.iStatusID = iStatusID;
    }

    public int getiCoupon() {
        return iCoupon;
    }

    public void setiCoupon(int iCoupon) {
        this.iCoupon = iCoupon;
    }

    public int getiDiscount() {
        return iDiscount;
    }

    public void setiDiscount(int iDiscount) {
        this.iDiscount = iDiscount;
    }

    public int getiRebate() {
        return iRebate;
    }

    public void setiRebate(int iRebate) {
        this.iRebate = iRebate;
    }

    public int getiPay() {
        return iPay;
    }

    public void setiPay(int iPay) {
        this.iPay = iPay;
    }

    public int getiEndTime() {
        return iEndTime;
    }

    public String getsStatus() {
        return sStatus;
    }

    public void setsStatus(String sStatus) {
        this.sStatus = sStatus;
    }

    public void setiEndTime(int iEndTime) {
        this.iEndTime = iEndTime;
    }

    public int getiOrderID() {
        return iOrderID;
    }

    public void setiOrderID(int iOrderID) {
        this.iOrderID = iOrderID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sYouhuiDesc);
        dest.writeString(sCertID);
        dest.writeInt(iStatusID);
        dest.writeInt(iCoupon);
        dest.writeInt(iDiscount);
        dest.writeInt(iRebate);
        dest.writeInt(iPay);
        dest.writeInt(iEndTime);
        dest.writeInt(iOrderID);
        dest.writeString(sStatus);
    }
}
