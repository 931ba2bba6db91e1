/*
 * Holds one page of rental contracts, with paging counters and a list of ContractData, and carries
 * it between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * handle the fields in the same order: three ints, then the typed list, which is rebuilt through
 * ContractData.CREATOR.
 */
package com.fenralia.haofang.api.entity.house.zfcontract;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 租房合同列表
 */
public class ContractBean implements Parcelable{
    private int iPage;
    private int iTotal;
    private int iPerpage;
    /**
     * May be null; writeTypedList writes a -1 length for a null list and createTypedArrayList then
     * returns null, so a null list comes back as null rather than as an empty list.
     */
    private ArrayList<ContractData> aList;

    public int getiPage() {
        return iPage;
    }

    public void setiPage(int iPage) {
        this.iPage = iPage;
    }

    public int getiTotal() {
        return iTotal;
    }

    public void setiTotal(int iTotal) {
        this.iTotal = iTotal;
    }

    public int getiPerpage() {
        return iPerpage;
    }

    public void setiPerpage(int iPerpage) {
        this.iPerpage = iPerpage;
    }

    public ArrayList<ContractData> getaList() {
        return aList;
    }

    public void setaList(ArrayList<ContractData> aList) {
        this.aList = aList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.iPage);
        dest.writeInt(this.iTotal);
        dest.writeInt(this.iPerpage);
        dest.writeTypedList(this.aList);
    }

    public ContractBean() {
    }

    protected ContractBean(Parcel in) {
        this.iPage = in.readInt();
        this.iTotal = in.readInt();
        this.iPerpage = in.readInt();
        this.aList = in.createTypedArrayList(ContractData.CREATOR);
    }

    public static final Parcelable.Creator<ContractBean> CREATOR = new Parcelable.Creator<ContractBean>() {
        @Override
        public ContractBean createFromParcel(Parcel source) {
            return new ContractBean(source);
        }

        @Override
        public ContractBean[] newArray(int size) {
            return new ContractBean[size];
        }
    };
}
