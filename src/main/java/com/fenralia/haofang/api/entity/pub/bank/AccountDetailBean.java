/*
 * A plain data holder for one account detail record: two int fields, four String fields, another
 * int and a String status name, each with a getter and setter. It can be flattened into an Android
 * Parcel and rebuilt from one. The Parcel constructor and writeToParcel must handle the fields in
 * the same order and with the same types, because a Parcel stores no field names. A record can
 * therefore be passed between Android components without a separate copy step.
 */
package com.fenralia.haofang.api.entity.pub.bank;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountDetailBean implements Parcelable{
    private int iTradeID;
    private int iStyle;
    private String iOtherCompany;
    private String sTradeAccount;
    private String iCreateDate;
    private String iPrice;
    private int iStatus;
    private String sStatusName;

    /**
     * Leaves every int field at 0 and every String at null until the setters run.
     */
    public AccountDetailBean(){

    }

    /**
     * Reads int, int, four Strings, int, String, which is exactly the order writeToParcel writes
     * them. If one read were moved or read with another type, every later field would take the
     * wrong bytes. For example, reading iStyle as a String would shift iOtherCompany onto the next
     * slot.
     */
    public AccountDetailBean(Parcel in){
        this.iTradeID = in.readInt();
        this.iStyle = in.readInt();
        this.iOtherCompany = in.readString();
        this.sTradeAccount = in.readString();
        this.iCreateDate = in.readString();
        this.iPrice = in.readString();
        this.iStatus = in.readInt();
        this.sStatusName = in.readString();
    }

    public int getiTradeID() {
        return iTradeID;
    }

    public void setiTradeID(int iTradeID) {
        this.iTradeID = iTradeID;
    }

    public int getiStyle() {
        return iStyle;
    }

    public void setiStyle(int iStyle) {
        this.iStyle = iStyle;
    }

    public String getiOtherCompany() {
        return iOtherCompany;
    }

    public void setiOtherCompany(String iOtherCompany) {
        this.iOtherCompany = iOtherCompany;
    }

    public String getsTradeAccount() {
        return sTradeAccount;
    }

    public void setsTradeAccount(String sTradeAccount) {
        this.sTradeAccount = sTradeAccount;
    }

    public String getiCreateDate() {
        return iCreateDate;
    }

    public void setiCreateDate(String iCreateDate) {
        this.iCreateDate = iCreateDate;
    }

    public String getiPrice() {
        return iPrice;
    }

    public void setiPrice(String iPrice) {
        this.iPrice = iPrice;
    }

    public int getiStatus() {
        return iStatus;
    }

    public void setiStatus(int iStatus) {
        this.iStatus = iStatus;
    }

    public String getsStatusName() {
        return sStatusName;
    }

    public void setsStatusName(String sStatusName) {
        this.sStatusName = sStatusName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument i is ignored. A null String is written as a null marker, and readString
     * turns it back into null, so null fields survive the round trip.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.iTradeID);
        parcel.writeInt(this.iStyle);
        parcel.writeString(this.iOtherCompany);
        parcel.writeString(this.sTradeAccount);
        parcel.writeString(this.iCreateDate);
        parcel.writeString(this.iPrice);
        parcel.writeInt(this.iStatus);
        parcel.writeString(this.sStatusName);
    }

    /**
     * Android rebuilds objects through this static CREATOR field, so it has to keep that name.
     * newArray only allocates an array whose slots are all null.
     */
    public static Parcelable.Creator<AccountDetailBean> CREATOR = new Parcelable.Creator<AccountDetailBean>() {
        @Override
        public AccountDetailBean createFromParcel(Parcel in) {
            return new AccountDetailBean(in);
        }

        @Override
        public AccountDetailBean[] newArray(int i) {
            return new AccountDetailBean[i];
        }
    };
}
