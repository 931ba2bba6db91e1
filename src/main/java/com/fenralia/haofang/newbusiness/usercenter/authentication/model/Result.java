/*
 * Holds three string fields and eight int fields and makes them Parcelable so an instance can be
 * passed between Android components inside an Intent or Bundle. Values go in through plain
 * setters. writeToParcel flattens them, and the Parcel constructor rebuilds them when CREATOR is
 * asked to unmarshal. Those two methods must handle the same fields in the same order with the
 * same types, or every later value comes out shifted.
 */
package com.fenralia.haofang.newbusiness.usercenter.authentication.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Result implements Parcelable {
    /**
     * The strings may be null, because writeString and readString carry a null through a parcel
     * round trip unchanged.
     */
    private String sName;
    private String sUserIdentity;
    private String sMobile;
    /**
     * An int that no setter touched stays 0, and 0 is what the receiving side then reads.
     */
    private int iIDVerifyTimeStatus;
    private int iIDVerifyStatus;
    private int iIDCertificateVerifyStatus;
    private int iIDCardFront;
    private int iIDCardBack;
    private int iIDCardHand;
    private int certificate_cross;
    private int certification_advanced;

    /**
     * Leaves every string null and every int 0, for callers that fill the object through the
     * setters.
     */
    public Result() {
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public String getsUserIdentity() {
        return sUserIdentity;
    }

    public void setsUserIdentity(String sUserIdentity) {
        this.sUserIdentity = sUserIdentity;
    }

    public String getsMobile() {
        return sMobile;
    }

    public void setsMobile(String sMobile) {
        this.sMobile = sMobile;
    }

    public int getiIDVerifyTimeStatus() {
        return iIDVerifyTimeStatus;
    }

    public void setiIDVerifyTimeStatus(int iIDVerifyTimeStatus) {
        this.iIDVerifyTimeStatus = iIDVerifyTimeStatus;
    }

    public int getiIDVerifyStatus() {
        return iIDVerifyStatus;
    }

    public void setiIDVerifyStatus(int iIDVerifyStatus) {
        this.iIDVerifyStatus = iIDVerifyStatus;
    }

    public int getiIDCertificateVerifyStatus() {
        return iIDCertificateVerifyStatus;
    }

    public void setiIDCertificateVerifyStatus(int iIDCertificateVerifyStatus) {
        this.iIDCertificateVerifyStatus = iIDCertificateVerifyStatus;
    }

    public int getiIDCardFront() {
        return iIDCardFront;
    }

    public void setiIDCardFront(int iIDCardFront) {
        this.iIDCardFront = iIDCardFront;
    }

    public int getiIDCardBack() {
        return iIDCardBack;
    }

    public void setiIDCardBack(int iIDCardBack) {
        this.iIDCardBack = iIDCardBack;
    }

    public int getiIDCardHand() {
        return iIDCardHand;
    }

    public void setiIDCardHand(int iIDCardHand) {
        this.iIDCardHand = iIDCardHand;
    }

    public int getCertificate_cross() {
        return certificate_cross;
    }

    public void setCertificate_cross(int certificate_cross) {
        this.certificate_cross = certificate_cross;
    }

    public int getCertification_advanced() {
        return certification_advanced;
    }

    public void setCertification_advanced(int certification_advanced) {
        this.certification_advanced = certification_advanced;
    }

    /**
     * Returns 0 because none of the fields is a file descriptor, so no special marshalling flag is
     * reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the three strings first and then the eight ints, in declaration order, and ignores
     * the flags argument. The Parcel constructor reads in exactly this order, so a field added
     * here must be added at the same position there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sName);
        dest.writeString(this.sUserIdentity);
        dest.writeString(this.sMobile);
        dest.writeInt(this.iIDVerifyTimeStatus);
        dest.writeInt(this.iIDVerifyStatus);
        dest.writeInt(this.iIDCertificateVerifyStatus);
        dest.writeInt(this.iIDCardFront);
        dest.writeInt(this.iIDCardBack);
        dest.writeInt(this.iIDCardHand);
        dest.writeInt(this.certificate_cross);
        dest.writeInt(this.certification_advanced);
    }

    /**
     * Reads values back in the order writeToParcel wrote them. Reading an int where a string was
     * written, or skipping one value, misaligns every field after it.
     */
    protected Result(Parcel in) {
        this.sName = in.readString();
        this.sUserIdentity = in.readString();
        this.sMobile = in.readString();
        this.iIDVerifyTimeStatus = in.readInt();
        this.iIDVerifyStatus = in.readInt();
        this.iIDCertificateVerifyStatus = in.readInt();
        this.iIDCardFront = in.readInt();
        this.iIDCardBack = in.readInt();
        this.iIDCardHand = in.readInt();
        this.certificate_cross = in.readInt();
        this.certification_advanced = in.readInt();
    }

    /**
     * Android finds this public static field by name when unmarshalling a Result. createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array of nulls of the requested
     * size.
     */
    public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
        @Override
        public Result createFromParcel(Parcel source) {
            return new Result(source);
        }

        @Override
        public Result[] newArray(int size) {
            return new Result[size];
        }
    };
}
