/*
 * Parcelable holder for two lists, one of HFDLoanTypeBean and one of HFDMortgageBean. Each list is
 * written as a presence byte followed by the list only when it is non-null, so null lists survive
 * the round trip as null. Reading has to take the two flags and lists in the same order as they
 * were written.
 */
package com.fenralia.haofang.api.entity.hfd;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class HFDConfigInfo implements Parcelable{

    /**
     * Package-private with no modifier, so classes in this package can reach these fields without
     * going through the accessors.
     */
    ArrayList<HFDLoanTypeBean> loanType;
    ArrayList<HFDMortgageBean> mortgageType;

    public HFDConfigInfo() {
    }

    /**
     * Each list has its own flag. Example: if loanType was null and mortgageType held two
     * elements, the bytes are 0x00 and then 0x01 plus the list, so loanType stays null and
     * mortgageType gets both elements back.
     */
    public HFDConfigInfo(Parcel in) {
        if (in.readByte() == 0x01) {
            loanType = new ArrayList<HFDLoanTypeBean>();
            in.readList(loanType, HFDLoanTypeBean.class.getClassLoader());
        } else {
            loanType = null;
        }
        if (in.readByte() == 0x01) {
            mortgageType = new ArrayList<HFDMortgageBean>();
            in.readList(mortgageType, HFDMortgageBean.class.getClassLoader());
        } else {
            mortgageType = null;
        }
    }

    public ArrayList<HFDLoanTypeBean> getLoanType() {
        return loanType;
    }

    public void setLoanType(ArrayList<HFDLoanTypeBean> loanType) {
        this.loanType = loanType;
    }

    public ArrayList<HFDMortgageBean> getMortgageType() {
        return mortgageType;
    }

    public void setMortgageType(ArrayList<HFDMortgageBean> mortgageType) {
        this.mortgageType = mortgageType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * loanType's flag and data must be written before mortgageType's, because the constructor
     * reads them in that sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (loanType == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(loanType);
        }
        if (mortgageType == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(mortgageType);
        }
    }

    public static final Parcelable.Creator<HFDConfigInfo> CREATOR = new Parcelable.Creator<HFDConfigInfo>() {
        @Override
        public HFDConfigInfo[] newArray(int size) {
            return new HFDConfigInfo[size];
        }

        @Override
        public HFDConfigInfo createFromParcel(Parcel in) {
            return new HFDConfigInfo(in);
        }
    };
}
