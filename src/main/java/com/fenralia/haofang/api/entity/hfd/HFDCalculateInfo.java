/*
 * Parcelable pair of a per-period list and one HFDCalculateBean summary. The list is written after
 * a presence byte so that a null list comes back as null rather than as an empty list, and the
 * summary is written with writeParcelable so it can also be null.
 */
package com.fenralia.haofang.api.entity.hfd;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class HFDCalculateInfo implements Parcelable {

    private ArrayList<HFDCalculatePerBean> list;
    private HFDCalculateBean loan;

    public HFDCalculateInfo() {
    }

    /**
     * A 0x01 flag means a list follows; any other value leaves list null. Example: a two-element
     * list was written as 0x01 followed by the list, so the list is rebuilt with those two
     * elements.
     */
    public HFDCalculateInfo(Parcel in) {
        if (in.readByte() == 0x01) {
            list = new ArrayList<HFDCalculatePerBean>();
            in.readList(list, HFDCalculatePerBean.class.getClassLoader());
        } else {
            list = null;
        }
        // Uses the bean's class loader so the nested Parcelable can be resolved; writeParcelable
        // stores null as a marker, so a null loan is read back as null.
        loan = in.readParcelable(HFDCalculateBean.class.getClassLoader());
    }

    public ArrayList<HFDCalculatePerBean> getList() {
        return list;
    }

    public void setList(ArrayList<HFDCalculatePerBean> list) {
        this.list = list;
    }

    public HFDCalculateBean getLoan() {
        return loan;
    }

    public void setLoan(HFDCalculateBean loan) {
        this.loan = loan;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (list == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(list);
        }
        dest.writeParcelable(loan, flags);
    }

    public static final Parcelable.Creator<HFDCalculateInfo> CREATOR = new Parcelable.Creator<HFDCalculateInfo>() {
        @Override
        public HFDCalculateInfo[] newArray(int size) {
            return new HFDCalculateInfo[size];
        }

        @Override
        public HFDCalculateInfo createFromParcel(Parcel in) {
            return new HFDCalculateInfo(in);
        }
    };
}
