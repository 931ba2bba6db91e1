/*
 * Parcelable pair of HouseDetailInfoBean lists, written and read in the order columnsInfo then
 * singleLineInfo.
 */
package com.fenralia.haofang.newbusiness.community.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.api.entity.community.HouseDetailInfoBean;
import com.fenralia.haofang.base.PaNotProgeard;

import java.util.ArrayList;

@PaNotProgeard
public class CommunityDetailInfoBean implements Parcelable {
    public CommunityDetailInfoBean() {
    }

    private ArrayList<HouseDetailInfoBean> columnsInfo;     //小区基本信息，左右两列

    private ArrayList<HouseDetailInfoBean> singleLineInfo;      //小区基本信息，单行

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

    public static final Creator<CommunityDetailInfoBean> CREATOR = new Creator<CommunityDetailInfoBean>() {
        @Override
        public CommunityDetailInfoBean createFromParcel(Parcel in) {
            CommunityDetailInfoBean bean = new CommunityDetailInfoBean(in);
            return bean;
        }

        @Override
        public CommunityDetailInfoBean[] newArray(int size) {
            return new CommunityDetailInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList stores each element with writeValue, so every element must be a type Parcel
        // can write.
        dest.writeList(this.columnsInfo);
        dest.writeList(this.singleLineInfo);
    }

    protected CommunityDetailInfoBean(Parcel in) {
        // The lists are created before readList fills them, so a null list written by
        // writeToParcel reads back as an empty list, not null.
        this.columnsInfo = new ArrayList<>();
        // The loader lets readList resolve each element to HouseDetailInfoBean.
        in.readList(this.columnsInfo, HouseDetailInfoBean.class.getClassLoader());

        this.singleLineInfo = new ArrayList<>();
        in.readList(this.singleLineInfo, HouseDetailInfoBean.class.getClassLoader());
    }
}
