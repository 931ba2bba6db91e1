/*
 * Holds one year of calculator output, three long counters plus a list of month entries, and makes
 * it Parcelable so it can pass between Android components. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, and the month list relies on
 * MonthDataListEntity being Parcelable too.
 */
package com.fenralia.haofang.api.entity.hfd.calculator;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 计算器计算结果
 */
public class AListEntity implements Parcelable {

    private long iCurrentItem;
    private long iLeaveItem;
    private long iYear;

    private List<MonthDataListEntity> monthDataList;

    public AListEntity() {
    }

    public void setICurrentItem(long iCurrentItem) {
        this.iCurrentItem = iCurrentItem;
    }

    public void setILeaveItem(long iLeaveItem) {
        this.iLeaveItem = iLeaveItem;
    }

    public void setIYear(long iYear) {
        this.iYear = iYear;
    }

    public void setMonthDataList(List<MonthDataListEntity> monthDataList) {
        this.monthDataList = monthDataList;
    }

    public long getICurrentItem() {
        return iCurrentItem;
    }

    public long getILeaveItem() {
        return iLeaveItem;
    }

    public long getIYear() {
        return iYear;
    }

    public List<MonthDataListEntity> getMonthDataList() {
        return monthDataList;
    }


    /**
     * Required by Parcelable; the framework calls createFromParcel to rebuild an instance and
     * newArray for typed arrays, whose slots start as null.
     */
    public static final Creator<AListEntity> CREATOR = new Creator<AListEntity>() {
        @Override
        public AListEntity createFromParcel(Parcel in) {
            return new AListEntity(in);
        }

        @Override
        public AListEntity[] newArray(int size) {
            return new AListEntity[size];
        }
    };

    /**
     * Reads in write order: iCurrentItem, iLeaveItem, iYear, then the list; swapping two reads
     * would put, say, the year into iLeaveItem without any error.
     */
    protected AListEntity(Parcel in) {
        iCurrentItem = in.readLong();
        iLeaveItem = in.readLong();
        iYear = in.readLong();
        // A null list written by writeTypedList comes back as null; otherwise each element is
        // rebuilt through MonthDataListEntity.CREATOR into a new ArrayList.
        monthDataList = in.createTypedArrayList(MonthDataListEntity.CREATOR);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(iCurrentItem);
        dest.writeLong(iLeaveItem);
        dest.writeLong(iYear);
        dest.writeTypedList(monthDataList);
    }
}
