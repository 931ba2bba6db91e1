/*
 * Holds one payment record, made of a name, a date string and an int amount, and makes it
 * Parcelable. writeToParcel writes the two strings and then the int, and the Parcel constructor
 * reads them in that exact order, while CREATOR is what the platform calls to rebuild instances.
 * The no-argument constructor is private, so outside code builds instances either through create
 * or from a Parcel.
 */
package com.fenralia.haofang.api.entity.hfd.sercured.myhfd;

import android.os.Parcel;
import android.os.Parcelable;

public class RepaymentDetailBean implements Parcelable {

    /**
     * sRepayName : 打款名称
     * sRepayDate : 打款日期
     * iLoanAmount : 打款金额
     */

    String sRepayName;
    String sRepayDate;
    int iLoanAmount;

    public String getsRepayName() {
        return sRepayName;
    }

    public void setsRepayName(String sRepayName) {
        this.sRepayName = sRepayName;
    }

    public String getsRepayDate() {
        return sRepayDate;
    }

    public void setsRepayDate(String sRepayDate) {
        this.sRepayDate = sRepayDate;
    }

    public int getiLoanAmount() {
        return iLoanAmount;
    }

    public void setiLoanAmount(int iLoanAmount) {
        this.iLoanAmount = iLoanAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sRepayName);
        dest.writeString(this.sRepayDate);
        // The amount goes last; reading it before the strings in the Parcel constructor would
        // misalign every field.
        dest.writeInt(this.iLoanAmount);
    }

    protected RepaymentDetailBean(Parcel in) {
        this.sRepayName = in.readString();
        this.sRepayDate = in.readString();
        this.iLoanAmount = in.readInt();
    }

    private RepaymentDetailBean() {
    }

    public static final Creator<RepaymentDetailBean> CREATOR = new Creator<RepaymentDetailBean>() {
        @Override
        public RepaymentDetailBean createFromParcel(Parcel source) {
            return new RepaymentDetailBean(source);
        }

        @Override
        public RepaymentDetailBean[] newArray(int size) {
            return new RepaymentDetailBean[size];
        }
    };

    /**
     * Fills all three fields in one call; because the amount is a plain int, a 0 here looks the
     * same as an amount that was never set.
     */
    public static RepaymentDetailBean create(String name,String Date,int amount){
        RepaymentDetailBean bean = new RepaymentDetailBean();
        bean.setsRepayName(name);
        bean.setsRepayDate(Date);
        bean.setiLoanAmount(amount);
        return bean;
    }
}
