/*
 * Describes one commercial-loan rate option: a rate name plus the smallest and largest repayment
 * period, in months, that it applies to. The fields go out to a Parcel as string, int, int, and
 * the protected constructor reads them back in that order, so the two must change together.
 */
package com.fenralia.haofang.api.entity.calculator;

import android.os.Parcel;
import android.os.Parcelable;

public class CommercialRate implements Parcelable {
    private String sRate;                   // 利率名称
    private int iMinMonth;                  // 还款期最小值
    private int iMaxMonth;                  // 还款期最大值

    public String getsRate() {
        return sRate;
    }

    public void setsRate(String sRate) {
        this.sRate = sRate;
    }

    public int getiMinMonth() {
        return iMinMonth;
    }

    public void setiMinMonth(int iMinMonth) {
        this.iMinMonth = iMinMonth;
    }

    public int getiMaxMonth() {
        return iMaxMonth;
    }

    public void setiMaxMonth(int iMaxMonth) {
        this.iMaxMonth = iMaxMonth;
    }

    public static final Creator<CommercialRate> CREATOR = new Creator<CommercialRate>() {
        @Override
        public CommercialRate createFromParcel(Parcel in) {
            return new CommercialRate(in);
        }

        @Override
        public CommercialRate[] newArray(int size) {
            return new CommercialRate[size];
        }
    };

    public CommercialRate() {

    }

    /**
     * Read order must match writeToParcel: name first, then minimum months, then maximum months;
     * swapping the two ints would silently flip the range.
     */
    protected CommercialRate(Parcel in) {

        sRate = in.readString();
        iMinMonth = in.readInt();
        iMaxMonth = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sRate);
        dest.writeInt(iMinMonth);
        dest.writeInt(iMaxMonth);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
