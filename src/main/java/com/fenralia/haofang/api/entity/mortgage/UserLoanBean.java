/*
 * Holds six strings, two ints and a nested MortgageBean, and makes them Parcelable so they can
 * travel in Intents or Bundles. writeToParcel writes the nine values and the protected Parcel
 * constructor reads them back in the same sequence. CREATOR creates instances only through that
 * constructor.
 */
package com.fenralia.haofang.api.entity.mortgage;

import android.os.Parcel;
import android.os.Parcelable;

public class UserLoanBean implements Parcelable {


    private String sDetailUrl;
    private String icon;
    private int iAutoID;
    private String sBankName;
    /**
     * Stored and parcelled as a String, so a change of type must touch writeToParcel and the
     * Parcel constructor together.
     */
    private String iCreateTime;
    private String sStatus;
    private int iStar;
    private MortgageBean evaluation;
    private String sName;


    public String getsDetailUrl() {
        return sDetailUrl;
    }

    public void setsDetailUrl(String sDetailUrl) {
        this.sDetailUrl = sDetailUrl;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getiAutoID() {
        return iAutoID;
    }

    public void setiAutoID(int iAutoID) {
        this.iAutoID = iAutoID;
    }

    public String getsBankName() {
        return sBankName;
    }

    public void setsBankName(String sBankName) {
        this.sBankName = sBankName;
    }

    public String getiCreateTime() {
        return iCreateTime;
    }

    public void setiCreateTime(String iCreateTime) {
        this.iCreateTime = iCreateTime;
    }

    public String getsStatus() {
        return sStatus;
    }

    public void setsStatus(String sStatus) {
        this.sStatus = sStatus;
    }

    public int getiStar() {
        return iStar;
    }

    public void setiStar(int iStar) {
        this.iStar = iStar;
    }

    public MortgageBean getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(MortgageBean evaluation) {
        this.evaluation = evaluation;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sDetailUrl);
        dest.writeString(this.icon);
        dest.writeInt(this.iAutoID);
        dest.writeString(this.sBankName);
        dest.writeString(this.iCreateTime);
        dest.writeString(this.sStatus);
        dest.writeInt(this.iStar);
        // writeParcelable writes the class name before the content, so a null evaluation is
        // allowed here and comes back as null. Flags 0 passes no special write flags to the nested
        // bean.
        dest.writeParcelable(this.evaluation, 0);
        dest.writeString(this.sName);
    }

    public UserLoanBean() {
    }

    /**
     * Field order here mirrors writeToParcel one for one. A mismatch would shift every later
     * value, for example reading sBankName's string into icon.
     */
    protected UserLoanBean(Parcel in) {
        this.sDetailUrl = in.readString();
        this.icon = in.readString();
        this.iAutoID = in.readInt();
        this.sBankName = in.readString();
        this.iCreateTime = in.readString();
        this.sStatus = in.readString();
        this.iStar = in.readInt();
        // MortgageBean's class loader lets readParcelable resolve the class name written above.
        // This read must stay between iStar and sName to match the write order.
        this.evaluation = in.readParcelable(MortgageBean.class.getClassLoader());
        this.sName = in.readString();
    }

    public static final Creator<UserLoanBean> CREATOR = new Creator<UserLoanBean>() {
        @Override
        public UserLoanBean createFromParcel(Parcel source) {
            return new UserLoanBean(source);
        }

        @Override
        public UserLoanBean[] newArray(int size) {
            return new UserLoanBean[size];
        }
    };
}
