/*
 * Holds three int values and a list of MortgageBankInfo and moves them between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor must handle the four fields in the
 * same order: pass, formId, houseType, then bankList. CREATOR rebuilds instances through that
 * constructor.
 */
package com.fenralia.haofang.api.entity.mortgage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MortgageFromBean implements Parcelable {

    private int pass;
    private int formId;
    private int houseType;
    private ArrayList<MortgageBankInfo> bankList;

    public ArrayList<MortgageBankInfo> getBankList() {
        return bankList;
    }

    public void setBankList(ArrayList<MortgageBankInfo> bankList) {
        this.bankList = bankList;
    }

    public int getPass() {
        return pass;
    }

    public void setPass(int pass) {
        this.pass = pass;
    }

    public int getFormId() {
        return formId;
    }

    public void setFormId(int formId) {
        this.formId = formId;
    }

    public int getHouseType() {
        return houseType;
    }

    public void setHouseType(int houseType) {
        this.houseType = houseType;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.pass);
        dest.writeInt(this.formId);
        dest.writeInt(this.houseType);
        // A null bankList is written as a -1 count, which createTypedArrayList turns back into
        // null rather than an empty list.
        dest.writeTypedList(this.bankList);
    }

    public MortgageFromBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, so adding a field means
     * changing both methods at the same position.
     */
    protected MortgageFromBean(Parcel in) {
        this.pass = in.readInt();
        this.formId = in.readInt();
        this.houseType = in.readInt();
        this.bankList = in.createTypedArrayList(MortgageBankInfo.CREATOR);
    }

    public static final Creator<MortgageFromBean> CREATOR = new Creator<MortgageFromBean>() {
        @Override
        public MortgageFromBean createFromParcel(Parcel source) {
            return new MortgageFromBean(source);
        }

        @Override
        public MortgageFromBean[] newArray(int size) {
            return new MortgageFromBean[size];
        }
    };
}
