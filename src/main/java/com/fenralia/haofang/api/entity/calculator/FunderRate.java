/*
 * Describes one rate option by name, together with the minimum and maximum repayment months it
 * covers, using the same fields and Parcel layout as CommercialRate. writeToParcel emits string,
 * int, int, and the protected constructor reads them in the same order.
 */
package com.fenralia.haofang.api.entity.calculator;

import android.os.Parcel;
import android.os.Parcelable;

public class FunderRate implements Parcelable {
    private String sRate;                   // 利率名称
    private int iMinMonth;                  // 还款期最小值
    private int iMaxMonth;                  // 还款期最大值

    public String getsRate() {
        return sRate;
    }

    public FunderRate() {
        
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

    public static final Creator<FunderRate> CREATOR = new Creator<FunderRate>() {
        @Override
        public FunderRate createFromParcel(Parcel in) {
            return new FunderRate(in);
        }

        @Override
        public FunderRate[] newArray(int size) {
            return new FunderRate[size];
        }
    };

    /**
     * Must read name, minimum months and maximum months in exactly the order writeToParcel writes
     * them; a Parcel carries no field tags, so any mismatch corrupts the values read.
     */
    protected FunderRate(Parcel in) {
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
