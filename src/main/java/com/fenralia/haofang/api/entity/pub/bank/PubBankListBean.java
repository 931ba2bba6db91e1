/*
 * Holds a list of PubBankInfo entries and carries it through a Parcel as a typed list. It relies
 * on PubBankInfo.CREATOR to rebuild each element on the reading side.
 */
package com.fenralia.haofang.api.entity.pub.bank;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PubBankListBean implements Parcelable {

    private ArrayList<PubBankInfo> aList;

    public ArrayList<PubBankInfo> getaList() {
        return aList;
    }

    public void setaList(ArrayList<PubBankInfo> aList) {
        this.aList = aList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // PubBankInfo is Parcelable, not Serializable, so the list is written as a typed list
        parcel.writeTypedList(this.aList);
    }

    public PubBankListBean() {
    }

    /**
     * createTypedArrayList reads back the element count that writeTypedList stored, then builds
     * each element with PubBankInfo.CREATOR. A list written as null comes back as null. The
     * constructor is private, so Parcel rebuilding goes only through CREATOR.
     */
    private PubBankListBean(Parcel in) {
        this.aList = in.createTypedArrayList(PubBankInfo.CREATOR);
    }

    public static final Parcelable.Creator<PubBankListBean> CREATOR = new Parcelable.Creator<PubBankListBean>() {
        public PubBankListBean createFromParcel(Parcel source) {
            return new PubBankListBean(source);
        }

        public PubBankListBean[] newArray(int size) {
            return new PubBankListBean[size];
        }
    };
}
