/*
 * Holds one page of rent bills for a single contract, with paging counters, the contract id, the
 * viewer's user type and the stage count, and passes it through a Parcel. The six ints are written
 * and read in one fixed order, followed by the typed list of ContractBillListBean. A new field
 * must go at the same position in both writeToParcel and the Parcel constructor, or every later
 * value shifts into the wrong field.
 */
package com.fenralia.haofang.api.entity.house.zfcontract;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 合同账单列表
 */
public class ContractBillBean implements Parcelable{
    private int iTotal;//总记录数
    private int iPage;//第几页
    private int iPerpage;//每页条数
    private int contract_id;//合同id
    /**
     * Uses the same numbers as ContractData.USERTYPE_CUSTOMER and USERTYPE_LANDLORD, but this
     * class stores it as a plain int and checks no range.
     */
    private int user_type;//用户类型 1=房客，2房东
    private int stages;//租房周期
    /**
     * Each element is rebuilt through ContractBillListBean.CREATOR; a null list stays null after
     * parceling, while an empty list comes back empty.
     */
    private ArrayList<ContractBillListBean> aList;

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

    public int getiPage() {
        return iPage;
    }

    public void setiPage(int iPage) {
        this.iPage = iPage;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public int getContract_id() {
        return contract_id;
    }

    public void setContract_id(int contract_id) {
        this.contract_id = contract_id;
    }

    public int getStages() {
        return stages;
    }

    public void setStages(int stages) {
        this.stages = stages;
    }

    public ArrayList<ContractBillListBean> getaList() {
        return aList;
    }

    public void setaList(ArrayList<ContractBillListBean> aList) {
        this.aList = aList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.iTotal);
        dest.writeInt(this.iPage);
        dest.writeInt(this.iPerpage);
        dest.writeInt(this.contract_id);
        dest.writeInt(this.user_type);
        dest.writeInt(this.stages);
        // Must stay the last write, matching the last read in the Parcel constructor.
        dest.writeTypedList(this.aList);
    }

    public ContractBillBean() {
    }

    protected ContractBillBean(Parcel in) {
        this.iTotal = in.readInt();
        this.iPage = in.readInt();
        this.iPerpage = in.readInt();
        this.contract_id = in.readInt();
        this.user_type = in.readInt();
        this.stages = in.readInt();
        this.aList = in.createTypedArrayList(ContractBillListBean.CREATOR);
    }

    public static final Parcelable.Creator<ContractBillBean> CREATOR = new Parcelable.Creator<ContractBillBean>() {
        @Override
        public ContractBillBean createFromParcel(Parcel source) {
            return new ContractBillBean(source);
        }

        @Override
        public ContractBillBean[] newArray(int size) {
            return new ContractBillBean[size];
        }
    };
}
