/*
 * Holds a name, sUserIdentity, a mobile number and nine int status values, and implements
 * Parcelable so instances can be passed between Android components. writeToParcel writes the three
 * strings and then the nine ints. The Parcel constructor reads them back in exactly that order.
 * Parcel stores values by position, not by name, so both sequences must stay aligned: swapping or
 * skipping one would shift every later field. CREATOR is the entry point Android uses to rebuild
 * single instances and arrays from a Parcel.
 */
package com.fenralia.haofang.api.entity.usercenter.authen;

import android.os.Parcel;
import android.os.Parcelable;

public class Result implements Parcelable {
    private String sName;
    private String sUserIdentity;
    private String sMobile;
    private int iIDVerifyTimeStatus;//身份证验证时间
    private int iIDVerifyStatus;//身份证验证状态
    private int iIDCertificateVerifyStatus;//身份证审核状态
    private int iIDCardFront;// 身份证正面上传状态
    private int iIDCardBack;//身份证反面上传状态
    private int iIDCardHand;//手持身份证上传状态

    /**
     * These three fields are parceled after iIDCardHand. Any new field must be added at the same
     * position in both writeToParcel and the Parcel constructor.
     */
    private int certificate_cross;
    private int certification_advanced;
    private int realPersonStatus;

    /**
     * Leaves the strings null and every int 0. The setters fill the fields afterwards.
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

    public int getRealPersonStatus() {
        return realPersonStatus;
    }

    public void setRealPersonStatus(int realPersonStatus) {
        this.realPersonStatus = realPersonStatus;
    }

    @Override
    public int describeContents() {
        // Returns 0 because every parceled field is a String or an int, and none is a file
        // descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null and readString returns it as null, so unset strings
        // round-trip unchanged.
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
        dest.writeInt(this.realPersonStatus);
    }

    /**
     * Used only through CREATOR. It reads fields in the same order writeToParcel wrote them:
     * strings first, then ints from iIDVerifyTimeStatus to realPersonStatus.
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
        this.realPersonStatus = in.readInt();
    }

    /**
     * Android finds this by its exact name and public static final modifiers when unparceling, so
     * it must keep that signature.
     */
    public static final Creator<Result> CREATOR = new Creator<Result>() {
        @Override
        public Result createFromParcel(Parcel source) {
            return new Result(source);
        }

        @Override
        public Result[] newArray(int size) {
            // Returns an array of the requested size holding only nulls; the platform fills it.
            return new Result[size];
        }
    };
}
