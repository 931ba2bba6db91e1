/*
 * Parcelable wrapper around an ArrayList of HFBFinanceBean. A leading flag byte records whether
 * the list is null, so a null list and an empty list survive a Parcel round trip as different
 * values. isValidData reports whether at least one bean is present.
 */
package com.fenralia.haofang.api.entity.hfb;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class HFBFinanceInfo implements Parcelable {
    private ArrayList<HFBFinanceBean> finances;

    public ArrayList<HFBFinanceBean> getFinances() {
        return finances;
    }

    public void setFinances(ArrayList<HFBFinanceBean> finances) {
        this.finances = finances;
    }

    /**
     * Returns false for both a null list and an empty list; one or more beans gives true.
     */
    public boolean isValidData() {
        return finances != null && finances.size() > 0;
    }

    public HFBFinanceInfo() {
    }

    public HFBFinanceInfo(Parcel parcel) {
        // A flag of 1 means a list follows, and it is read into a fresh ArrayList using the bean's
        // class loader; any other byte leaves finances null.
        if (parcel.readByte() == 1) {
            this.finances = new ArrayList<HFBFinanceBean>();
            parcel.readList(this.finances, HFBFinanceBean.class.getClassLoader());
        } else {
            this.finances = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (this.finances == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeList(this.finances);
        }
    }

    public static final Parcelable.Creator<HFBFinanceInfo> CREATOR = new Parcelable.Creator<HFBFinanceInfo>() {
        @Override
        public HFBFinanceInfo[] newArray(int size) {
            return new HFBFinanceInfo[size];
        }

        @Override
        public HFBFinanceInfo createFromParcel(Parcel source) {
            return new HFBFinanceInfo(source);
        }
    };
}
