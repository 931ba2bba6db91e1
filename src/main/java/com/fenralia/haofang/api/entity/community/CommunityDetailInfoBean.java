/*
 * Holds two lists of HouseDetailInfoBean items, columnsInfo and singleLineInfo, and lets them
 * travel through an Android Parcel. writeToParcel writes columnsInfo and then singleLineInfo. The
 * Parcel constructor, reached through CREATOR, reads them back in that same order into newly
 * created lists.
 */
package com.fenralia.haofang.api.entity.community;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.base.PaNotProgeard;

import java.util.ArrayList;

@PaNotProgeard
public class CommunityDetailInfoBean implements Parcelable {


    private ArrayList<HouseDetailInfoBean> columnsInfo;
    private ArrayList<HouseDetailInfoBean> singleLineInfo;

    public CommunityDetailInfoBean() {
    }

    public ArrayList<HouseDetailInfoBean> getColumnsInfo() {
        return columnsInfo;
    }

    public void setColumnsInfo(ArrayList<HouseDetailInfoBean> columnsInfo) {
        this.columnsInfo = columnsInfo;
    }

    public ArrayList<HouseDetailInfoBean> getSingleLineInfo() {
        return singleLineInfo;
    }

    public void setSingleLineInfo(ArrayList<HouseDetailInfoBean> singleLineInfo) {
        this.singleLineInfo = singleLineInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters here, because the Parcel constructor reads the first list back into
        // columnsInfo. Swapping these two writes would swap the two lists on the receiving side.
        dest.writeList(this.columnsInfo);
        dest.writeList(this.singleLineInfo);
    }

    protected CommunityDetailInfoBean(Parcel in) {
        // A new list is created before each readList call, so both fields are non-null once this
        // constructor returns. HouseDetailInfoBean's class loader is used to load the element
        // classes that writeList recorded.
        this.columnsInfo = new ArrayList<HouseDetailInfoBean>();
        in.readList(this.columnsInfo, HouseDetailInfoBean.class.getClassLoader());
        this.singleLineInfo = new ArrayList<HouseDetailInfoBean>();
        in.readList(this.singleLineInfo, HouseDetailInfoBean.class.getClassLoader());
    }

    public static final Creator<CommunityDetailInfoBean> CREATOR = new Creator<CommunityDetailInfoBean>() {
        public CommunityDetailInfoBean createFromParcel(Parcel source) {
            return new CommunityDetailInfoBean(source);
        }

        public CommunityDetailInfoBean[] newArray(int size) {
            return new CommunityDetailInfoBean[size];
        }
    };
}
