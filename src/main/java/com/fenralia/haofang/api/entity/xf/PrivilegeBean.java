/*
 * Holds one offer record made of scalar fields and carries it across Android component or process
 * boundaries as a Parcelable. Callers fill an instance through the setters. writeToParcel flattens
 * the fields in a fixed sequence, and the protected Parcel constructor, reached through CREATOR,
 * reads them back in that same sequence. A Parcel stores no field names, so the write order and
 * the read order together form the contract both sides rely on.
 */
package com.fenralia.haofang.api.entity.xf;

import android.os.Parcel;
import android.os.Parcelable;

public class PrivilegeBean implements Parcelable {

    private String sLouPanName;

    private int iLouPanId;

    private int id;

    private String sName;

    private String sBao;

    private int iBeginTime;

    private int iPay;

    private String sPayUnit;

    private int iEndTime;

    private int iApplyNum;

    private int iStatus;
    private String youhui_url;


    /**
     * Leaves every string null and every int 0, so an instance only carries data after the setters
     * have run.
     */
    public PrivilegeBean() {

    }


    public String getsLouPanName() {
        return sLouPanName;
    }

    public void setsLouPanName(String sLouPanName) {
        this.sLouPanName = sLouPanName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public String getsBao() {
        return sBao;
    }

    public void setsBao(String sBao) {
        this.sBao = sBao;
    }

    public int getiBeginTime() {
        return iBeginTime;
    }

    public void setiBeginTime(int iBeginTime) {
        this.iBeginTime = iBeginTime;
    }

    public int getiPay() {
        return iPay;
    }

    public void setiPay(int iPay) {
        this.iPay = iPay;
    }

    public String getsPayUnit() {
        return sPayUnit;
    }

    public void setsPayUnit(String sPayUnit) {
        this.sPayUnit = sPayUnit;
    }

    public int getiEndTime() {
        return iEndTime;
    }

    public void setiEndTime(int iEndTime) {
        this.iEndTime = iEndTime;
    }

    public int getiApplyNum() {
        return iApplyNum;
    }

    public void setiApplyNum(int iApplyNum) {
        this.iApplyNum = iApplyNum;
    }

    public int getiStatus() {
        return iStatus;
    }

    public void setiStatus(int iStatus) {
        this.iStatus = iStatus;
    }

    public int getiLouPanId() {
        return iLouPanId;
    }

    public void setiLouPanId(int iLouPanId) {
        this.iLouPanId = iLouPanId;
    }


    /**
     * Returns 0 because no field here is a file descriptor, which is the only special content this
     * bitmask reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Values are matched purely by position. If sName is "A" and sBao is "B" but the reads were
     * swapped, sName would come back as "B" and no error would be raised. A new field must be
     * added at the same point here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sLouPanName);
        dest.writeInt(this.iLouPanId);
        dest.writeInt(this.id);
        dest.writeString(this.sName);
        dest.writeString(this.sBao);
        dest.writeInt(this.iBeginTime);
        dest.writeInt(this.iPay);
        dest.writeString(this.sPayUnit);
        dest.writeInt(this.iEndTime);
        dest.writeInt(this.iApplyNum);
        dest.writeInt(this.iStatus);
    }

    /**
     * Each read consumes the next value in the Parcel, mirroring writeToParcel step by step, so
     * the two methods have to change together.
     */
    protected PrivilegeBean(Parcel in) {
        this.sLouPanName = in.readString();
        this.iLouPanId = in.readInt();
        this.id = in.readInt();
        this.sName = in.readString();
        this.sBao = in.readString();
        this.iBeginTime = in.readInt();
        this.iPay = in.readInt();
        this.sPayUnit = in.readString();
        this.iEndTime = in.readInt();
        this.iApplyNum = in.readInt();
        this.iStatus = in.readInt();
    }

    /**
     * Android finds this public static field by the exact name CREATOR when unparcelling, so
     * renaming or removing it makes reading this class fail at runtime.
     */
    public static final Parcelable.Creator<PrivilegeBean> CREATOR = new Parcelable.Creator<PrivilegeBean>() {
        @Override
        public PrivilegeBean createFromParcel(Parcel source) {
            return new PrivilegeBean(source);
        }

        @Override
        public PrivilegeBean[] newArray(int size) {
            return new PrivilegeBean[size];
        }
    };
}
