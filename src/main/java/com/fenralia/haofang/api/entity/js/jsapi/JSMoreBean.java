/*
 * Data for a menu with one share entry and a list of extra items, built from H5 JSON in
 * setRightItems and parcelled as a share Parcelable followed by a typed list.
 */
package com.fenralia.haofang.api.entity.js.jsapi;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * @className：更多菜单
 */
public class JSMoreBean implements Parcelable {
    private JSShareBean share;
    private ArrayList<JSMoreListBean> more;

    public JSMoreBean() {
    }

    public JSShareBean getShare() {
        return share;
    }

    public void setShare(JSShareBean share) {
        this.share = share;
    }

    public ArrayList<JSMoreListBean> getMore() {
        return more;
    }

    public void setMore(ArrayList<JSMoreListBean> more) {
        this.more = more;
    }

    /**
     * Reads in the same order that writeToParcel writes: the share object first, then the list.
     * Changing the order on one side only would misread the parcel. A list written as null comes
     * back null rather than empty.
     */
    protected JSMoreBean(Parcel in) {
        share = in.readParcelable(JSShareBean.class.getClassLoader());
        more = in.createTypedArrayList(JSMoreListBean.CREATOR);
    }

    public static final Creator<JSMoreBean> CREATOR = new Creator<JSMoreBean>() {
        @Override
        public JSMoreBean createFromParcel(Parcel in) {
            return new JSMoreBean(in);
        }

        @Override
        public JSMoreBean[] newArray(int size) {
            return new JSMoreBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(share, flags);
        dest.writeTypedList(more);
    }
}
