/*
 * Parcelable result of a loan calculation, with the money amounts held as preformatted strings and
 * the term held as an int. The class does no arithmetic: it only stores values, copies them into a
 * Parcel and reads them back. It is carried inside HFDCalculateInfo as its loan field.
 */
package com.fenralia.haofang.api.entity.hfd;

import android.os.Parcel;
import android.os.Parcelable;

public class HFDCalculateBean implements Parcelable {

    private String sLoanName;			//放款模式
    private String sLoanDes;			//放款说明
    private String sAmount;			//放款金额
    /**
     * The only int field, so it is the one written with writeInt, in fourth position.
     */
    private int iPayTime;				//期限

    /**
     * These amounts are strings, so nothing here rounds, parses or adds them up.
     */
    private String sTotalInterest;		//总利息
    private String sPaInterest;			//月均供款
    private String sInterest;			//支付利息

    public HFDCalculateBean() {
    }

    public String getsLoanName() {
        return sLoanName;
    }

    public void setsLoanName(String sLoanName) {
        this.sLoanName = sLoanName;
    }

    public String getsLoanDes() {
        return sLoanDes;
    }

    public void setsLoanDes(String sLoanDes) {
        this.sLoanDes = sLoanDes;
    }

    public String getsAmount() {
        return sAmount;
    }

    public void setsAmount(String sAmount) {
        this.sAmount = sAmount;
    }

    public int getiPayTime() {
        return iPayTime;
    }

    public void setiPayTime(int iPayTime) {
        this.iPayTime = iPayTime;
    }

    public String getsTotalInterest() {
        return sTotalInterest;
    }

    public void setsTotalInterest(String sTotalInterest) {
        this.sTotalInterest = sTotalInterest;
    }

    public String getsPaInterest() {
        return sPaInterest;
    }

    public void setsPaInterest(String sPaInterest) {
        this.sPaInterest = sPaInterest;
    }

    public String getsInterest() {
        return sInterest;
    }

    public void setsInterest(String sInterest) {
        this.sInterest = sInterest;
    }


    /**
     * Reads three strings, one int, then three strings, matching writeToParcel. If the two sides
     * fall out of step, an int would be read from string data and every later field would be
     * wrong.
     */
    public HFDCalculateBean(Parcel in) {
        sLoanName = in.readString();
        sLoanDes = in.readString();
        sAmount = in.readString();
        iPayTime = in.readInt();
        sTotalInterest = in.readString();
        sPaInterest = in.readString();
        sInterest = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sLoanName);
        dest.writeString(sLoanDes);
        dest.writeString(sAmount);
        dest.writeInt(iPayTime);
        dest.writeString(sTotalInterest);
        dest.writeString(sPaInterest);
        dest.writeString(sInterest);
    }

    /**
     * Required public static field for the Parcelable mechanism; newArray returns an array of
     * nulls of the requested size.
     */
    public static final Parcelable.Creator<HFDCalculateBean> CREATOR = new Parcelable.Creator<HFDCalculateBean>() {
        @Override
        public HFDCalculateBean[] newArray(int size) {
            return new HFDCalculateBean[size];
        }

        @Override
        public HFDCalculateBean createFromParcel(Parcel in) {
            return new HFDCalculateBean(in);
        }
    };
}
