package com.fenralia.haofang.api.entity.house.zf;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AnanzuHouseManagerBean implements Parcelable {
    private ArrayList<AnanzuHouseManagerListBean> list;
    private int total;

    public AnanzuHouseManagerBean() {
    }

    public ArrayList<AnanzuHouseManagerListBean> getList() {
        return list;
    }

    public void setList(ArrayList<AnanzuHouseManagerListBean> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    protected AnanzuHouseManagerBean(Parcel in) {
        this.list = new ArrayList<AnanzuHouseManagerListBean>();
        in.readList(this.list, AnanzuHouseManagerListBean.class.getClassLoader());
        this.total = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.list);
        dest.writeInt(this.total);
    }

    public static final Creator<AnanzuHouseManagerBean> CREATOR = new Creator<AnanzuHouseManagerBean>() {
        @Override
        public AnanzuHouseManagerBean createFromParcel(Parcel source) {
            return new AnanzuHouseManagerBean(source);
        }

        @Override
        public AnanzuHouseManagerBean[] newArray(int size) {
            return new AnanzuHouseManagerBean[size];
        }
    };
}
