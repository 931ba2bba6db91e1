/*
 * Groups a house, a loan and a person bean into one detail record that can cross Android Parcel
 * boundaries. writeToParcel nests each child with writeParcelable in house, loan, person order.
 * The Parcel constructor reads them back in that order, using each child's class loader, and
 * CREATOR rebuilds instances and arrays.
 */
package com.fenralia.haofang.api.entity.hfd;

import android.os.Parcel;
import android.os.Parcelable;

public class HFDdetailInfo implements Parcelable {
    private HFDdetailHouseBean house;
    private HFDdetailLoanBean loan;
    private HFDdetailPersonBean person;

    public HFDdetailInfo() {
    }
    /**
     * Each readParcelable uses the child's class loader to find that class's CREATOR; a child
     * written as null is read back as null.
     */
    public HFDdetailInfo(Parcel p){
        this.house = p.readParcelable(HFDdetailHouseBean.class.getClassLoader());
        this.loan = p.readParcelable(HFDdetailLoanBean.class.getClassLoader());
        this.person = p.readParcelable(HFDdetailPersonBean.class.getClassLoader());
    }

    public HFDdetailHouseBean getHouse() {
        return house;
    }

    public void setHouse(HFDdetailHouseBean house) {
        this.house = house;
    }

    public HFDdetailLoanBean getLoan() {
        return loan;
    }

    public void setLoan(HFDdetailLoanBean loan) {
        this.loan = loan;
    }

    public HFDdetailPersonBean getPerson() {
        return person;
    }

    public void setPerson(HFDdetailPersonBean person) {
        this.person = person;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's flags are passed on, so each child is written with the same flags.
        dest.writeParcelable(this.house,flags);
        dest.writeParcelable(this.loan, flags);
        dest.writeParcelable(this.person, flags);
    }
    public static final Creator<HFDdetailInfo> CREATOR = new Creator<HFDdetailInfo>() {
        @Override
        public HFDdetailInfo createFromParcel(Parcel source) {
            return new HFDdetailInfo(source);
        }

        @Override
        public HFDdetailInfo[] newArray(int size) {
            return new HFDdetailInfo[size];
        }
    };
}
