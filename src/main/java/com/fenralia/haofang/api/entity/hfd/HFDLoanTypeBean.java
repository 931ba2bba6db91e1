/*
 * Holds one loan type's id, name, limit, description and optional list of HFDLoanTimeBean entries,
 * and moves it through an Android Parcel. writeToParcel and the Parcel constructor must keep the
 * same sequence: int, string, int, string, then a marker byte, then the list only when that byte
 * is 1. CREATOR lets Android rebuild single instances and arrays from a Parcel.
 */
package com.fenralia.haofang.api.entity.hfd;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class HFDLoanTypeBean implements Parcelable{
    private int iLoanID;
    private String sLoanName;
    private int iLoanLimit;
    private String sLoanDes;
    private ArrayList<HFDLoanTimeBean> loanTime;//如果不存在则为null


    public HFDLoanTypeBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; reordering any read shifts every
     * later one.
     */
    public HFDLoanTypeBean(Parcel p) {
        this.iLoanID = p.readInt();
        this.sLoanName = p.readString();
        this.iLoanLimit = p.readInt();
        this.sLoanDes = p.readString();

        // Only a marker of 1 means a list follows; otherwise loanTime stays null, so a null list
        // comes back null rather than empty.
        if(p.readByte() == 1){//如果不为空
            loanTime = new ArrayList<HFDLoanTimeBean>();
            // readList needs the element class loader to rebuild each HFDLoanTimeBean.
            p.readList(loanTime, HFDLoanTimeBean.class.getClassLoader());
        }else{
            loanTime = null;
        }

    }

    public int getiLoanID() {
        return iLoanID;
    }

    public void setiLoanID(int iLoanID) {
        this.iLoanID = iLoanID;
    }

    public String getsLoanName() {
        return sLoanName;
    }

    public void setsLoanName(String sLoanName) {
        this.sLoanName = sLoanName;
    }

    public int getiLoanLimit() {
        return iLoanLimit;
    }

    public void setiLoanLimit(int iLoanLimit) {
        this.iLoanLimit = iLoanLimit;
    }

    public String getsLoanDes() {
        return sLoanDes;
    }

    public void setsLoanDes(String sLoanDes) {
        this.sLoanDes = sLoanDes;
    }

    public ArrayList<HFDLoanTimeBean> getLoanTime() {
        return loanTime;
    }

    public void setLoanTime(ArrayList<HFDLoanTimeBean> loanTime) {
        this.loanTime = loanTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(this.iLoanID);
        dest.writeString(this.sLoanName);
        dest.writeInt(this.iLoanLimit);
        dest.writeString(this.sLoanDes);

        // 先写一个标记字节，表示列表是否为null
        if(loanTime == null){
            dest.writeByte((byte) 0);
        }else{
            dest.writeByte((byte) 1);
            // writeList writes each element as a value, so the elements must be of a type Parcel
            // can write.
            dest.writeList(this.loanTime);
        }
    }

    public static final Creator<HFDLoanTypeBean> CREATOR = new Creator<HFDLoanTypeBean>() {
        @Override
        public HFDLoanTypeBean createFromParcel(Parcel source) {
            return new HFDLoanTypeBean(source);
        }

        @Override
        public HFDLoanTypeBean[] newArray(int size) {
            return new HFDLoanTypeBean[size];
        }
    };


}
