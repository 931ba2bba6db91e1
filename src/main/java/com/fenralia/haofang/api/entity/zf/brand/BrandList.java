/*
 * Wraps a list of BrandListBean items so the whole list can travel as one Parcelable. The list is
 * written with writeTypedList and rebuilt with BrandListBean.CREATOR, so a null list comes back as
 * null and an empty list comes back empty.
 */
package com.fenralia.haofang.api.entity.zf.brand;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import java.util.ArrayList;

/**
 * @description 品牌列表实体类
 */
@Keep
public class BrandList implements Parcelable {

    public ArrayList<BrandListBean> getList() {
        return list;
    }

    public void setList(ArrayList<BrandListBean> list) {
        this.list = list;
    }

    /**
     * This field is public and is also reached through the getter and setter, which store and
     * return the same list object without copying it.
     */
    public ArrayList<BrandListBean> list;


    public BrandList() {
    }

    protected BrandList(Parcel in) {
        list = in.createTypedArrayList(BrandListBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
    }

    public static final Creator<BrandList> CREATOR = new Creator<BrandList>() {
        @Override
        public BrandList createFromParcel(Parcel in) {
            return new BrandList(in);
        }

        @Override
        public BrandList[] newArray(int size) {
            return new BrandList[size];
        }
    };
}
