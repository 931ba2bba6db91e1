/*
 * Parcelable holder of a status code with its title, plus an amount kept both as an int and as a
 * string with a unit. writeToParcel writes the five fields in one fixed order. The private Parcel
 * constructor, reached only through CREATOR, reads them back in that same order.
 */
package com.fenralia.haofang.api.entity.usercenter;

import android.os.Parcel;
import android.os.Parcelable;

public class SmallAccountInfo implements Parcelable {

    private int iStatus;
    private String sStatusTitle;
    private int iMoney;
    private String sMoney;
    private String sMoneyUnit;

    public int getiStatus() {
        return iStatus;
    }

    public void setiStatus(int iStatus) {
        this.iStatus = iStatus;
    }

    public String getsStatusTitle() {
        return sStatusTitle;
    }

    public void setsStatusTitle(String sStatusTitle) {
        this.sStatusTitle = sStatusTitle;
    }

    public int getiMoney() {
        return iMoney;
    }

    public void setiMoney(int iMoney) {
        this.iMoney = iMoney;
    }

    public String getsMoney() {
        return sMoney;
    }

    public void setsMoney(String sMoney) {
        this.sMoney = sMoney;
    }

    public String getsMoneyUnit() {
        return sMoneyUnit;
    }

    public void setsMoneyUnit(String sMoneyUnit) {
        this.sMoneyUnit = sMoneyUnit;
    }

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is int, string, int, string, string. The constructor must match it exactly,
     * or each later read takes the wrong type of value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.iStatus);
        dest.writeString(this.sStatusTitle);
        dest.writeInt(this.iMoney);
        dest.writeString(this.sMoney);
        dest.writeString(this.sMoneyUnit);
    }

    public SmallAccountInfo() {
    }

    /**
     * This constructor is private, unlike the protected Parcel constructors in the other classes,
     * so subclasses cannot reuse it and only CREATOR calls it.
     */
    private SmallAccountInfo(Parcel in) {
        this.iStatus = in.readInt();
        this.sStatusTitle = in.readString();
        this.iMoney = in.readInt();
        this.sMoney = in.readString();
        this.sMoneyUnit = in.readString();
    }

    public static final Creator<SmallAccountInfo> CREATOR = new Creator<SmallAccountInfo>() {
        @Override
        public SmallAccountInfo createFromParcel(Parcel source) {
            return new SmallAccountInfo(source);
        }

        @Override
        public SmallAccountInfo[] newArray(int size) {
            return new SmallAccountInfo[size];
        }
    };
}
