/*
 * Holds one month of calculator output as three long counters and makes it Parcelable so
 * AListEntity can nest a list of them in its own parcel.
 */
package com.fenralia.haofang.api.entity.hfd.calculator;

import android.os.Parcel;
import android.os.Parcelable;

public class MonthDataListEntity implements Parcelable {

    private long iCurrentItem;
    private long iLeaveItem;
    private long iMonth;

    public MonthDataListEntity() {
    }

    public void setICurrentItem(long iCurrentItem) {
        this.iCurrentItem = iCurrentItem;
    }

    public void setILeaveItem(long iLeaveItem) {
        this.iLeaveItem = iLeaveItem;
    }

    public void setIMonth(long iMonth) {
        this.iMonth = iMonth;
    }

    public long getICurrentItem() {
        return iCurrentItem;
    }

    public long getILeaveItem() {
        return iLeaveItem;
    }

    public long getIMonth() {
        return iMonth;
    }


    /**
     * AListEntity passes this CREATOR to createTypedArrayList, so each month in its list is
     * rebuilt here.
     */
    public static final Creator<MonthDataListEntity> CREATOR = new Creator<MonthDataListEntity>() {
        @Override
        public MonthDataListEntity createFromParcel(Parcel in) {
            return new MonthDataListEntity(in);
        }

        @Override
        public MonthDataListEntity[] newArray(int size) {
            return new MonthDataListEntity[size];
        }
    };

    /**
     * Must read the longs in the order writeToParcel writes them: iCurrentItem, iLeaveItem,
     * iMonth.
     */
    protected MonthDataListEntity(Parcel in) {
        iCurrentItem = in.readLong();
        iLeaveItem = in.readLong();
        iMonth = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding a field means writing it here and reading it at the same position in the Parcel
        // constructor, or every later value shifts.
        dest.writeLong(iCurrentItem);
        dest.writeLong(iLeaveItem);
        dest.writeLong(iMonth);
    }
}
