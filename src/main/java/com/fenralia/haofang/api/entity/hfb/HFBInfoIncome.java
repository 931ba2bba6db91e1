/*
 * Parcelable record of income and balance figures: integer income amounts, two long totals, a
 * percentage string and an expiry-date string. writeToParcel and the protected Parcel constructor
 * share a fixed sequence that mixes ints, longs and strings. CREATOR uses that constructor, and
 * this is how HFBInfo rebuilds its finances list.
 */
package com.fenralia.haofang.api.entity.hfb;

import android.os.Parcel;
import android.os.Parcelable;

public class HFBInfoIncome implements Parcelable{
    private int iYesterdayIncome;   // 昨日收益
    private int iCashIncome;    // 活期宝的收益
    private int iEquityIncome;  // 活币宝收益金额
    private long lEquityTotalAmount;    // 活币宝的总量（单位是分）
    private int iAccumIncome;   // 累计收益（不包括活期宝的收益） 单位是分
    private int iMillionIncome; // 百万计划收益
    private String sWeekIncomeRate; // 7日收益率（百分比），例：20.16%
    /**
     * As a long in fen, this can hold balances beyond 2,147,483,647 fen (about 21.47 million
     * yuan), which is the ceiling for the int amounts such as iAccumIncome.
     */
    private long lTotalAmount;  // 余额（单位是分）
    private String sFjjExpiryDate;  // 富金计划到期日期，
    // 正常情况为yyyy-MM-dd、yyyy-MM-dd hh:mm
    // 特殊情况:
    //    已投资并且富金计划未有到期日期时,直接返回"无到期日"
    //    未投资时，直接返回空字符串

    public int getiYesterdayIncome() {
        return iYesterdayIncome;
    }

    public void setiYesterdayIncome(int iYesterdayIncome) {
        this.iYesterdayIncome = iYesterdayIncome;
    }

    public int getiCashIncome() {
        return iCashIncome;
    }

    public void setiCashIncome(int iCashIncome) {
        this.iCashIncome = iCashIncome;
    }

    public int getiEquityIncome() {
        return iEquityIncome;
    }

    public void setiEquityIncome(int iEquityIncome) {
        this.iEquityIncome = iEquityIncome;
    }

    public long getlEquityTotalAmount() {
        return lEquityTotalAmount;
    }

    public void setlEquityTotalAmount(long lEquityTotalAmount) {
        this.lEquityTotalAmount = lEquityTotalAmount;
    }

    public int getiAccumIncome() {
        return iAccumIncome;
    }

    public void setiAccumIncome(int iAccumIncome) {
        this.iAccumIncome = iAccumIncome;
    }

    public int getiMillionIncome() {
        return iMillionIncome;
    }

    public void setiMillionIncome(int iMillionIncome) {
        this.iMillionIncome = iMillionIncome;
    }

    public long getlTotalAmount() {
        return lTotalAmount;
    }

    public void setlTotalAmount(long lTotalAmount) {
        this.lTotalAmount = lTotalAmount;
    }

    public String getsWeekIncomeRate() {
        return sWeekIncomeRate;
    }

    public void setsWeekIncomeRate(String sWeekIncomeRate) {
        this.sWeekIncomeRate = sWeekIncomeRate;
    }

    public String getsFjjExpiryDate() {
        return sFjjExpiryDate;
    }

    public void setsFjjExpiryDate(String sFjjExpiryDate) {
        this.sFjjExpiryDate = sFjjExpiryDate;
    }

    public HFBInfoIncome() {
    }

    /**
     * Both order and width matter: int, int, int, long, int, int, string, long, string. Reading
     * lEquityTotalAmount with readInt, for example, would take only four of its eight bytes, and
     * every later field would be read from the wrong offset.
     */
    protected HFBInfoIncome(Parcel in) {
        iYesterdayIncome = in.readInt();
        iCashIncome = in.readInt();
        iEquityIncome = in.readInt();
        lEquityTotalAmount = in.readLong();
        iAccumIncome = in.readInt();
        iMillionIncome = in.readInt();
        sWeekIncomeRate = in.readString();
        lTotalAmount = in.readLong();
        sFjjExpiryDate = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iYesterdayIncome);
        dest.writeInt(iCashIncome);
        dest.writeInt(iEquityIncome);
        dest.writeLong(lEquityTotalAmount);
        dest.writeInt(iAccumIncome);
        dest.writeInt(iMillionIncome);
        // writeString accepts null, so an unset sWeekIncomeRate or sFjjExpiryDate arrives as null,
        // while an empty string arrives as an empty string.
        dest.writeString(sWeekIncomeRate);
        dest.writeLong(lTotalAmount);
        dest.writeString(sFjjExpiryDate);
    }

    /**
     * HFBInfo's readList finds this CREATOR through the HFBInfoIncome class loader and uses it to
     * rebuild each entry of the finances list.
     */
    public static final Creator<HFBInfoIncome> CREATOR = new Creator<HFBInfoIncome>() {
        @Override
        public HFBInfoIncome createFromParcel(Parcel in) {
            return new HFBInfoIncome(in);
        }

        @Override
        public HFBInfoIncome[] newArray(int size) {
            return new HFBInfoIncome[size];
        }
    };
}
