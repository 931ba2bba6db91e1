/*
 * Wraps an ArrayList of NotificationItemBean entries and passes it between Android components as a
 * Parcelable, and toString prints the list through each item's own toString.
 */
package com.pingan.im.imlibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 消息对象
 */
public class NotificationListBean implements Parcelable {
    private ArrayList<NotificationItemBean> list;

    public ArrayList<NotificationItemBean> getList() {
        return list;
    }

    @Override
    public String toString() {
        return "NotificationListBean{" +
                "list=" + list +
                '}';
    }

    public void setList(ArrayList<NotificationItemBean> list) {
        this.list = list;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the size and then each item's writeToParcel output, without class
        // names; a null list is written as a null marker.
        dest.writeTypedList(this.list);
    }

    public NotificationListBean() {
    }

    protected NotificationListBean(Parcel in) {
        // createTypedArrayList reads that size and rebuilds each element through
        // NotificationItemBean.CREATOR, returning null if null was written.
        this.list = in.createTypedArrayList(NotificationItemBean.CREATOR);
    }

    public static final Parcelable.Creator<NotificationListBean> CREATOR = new Parcelable.Creator<NotificationListBean>() {
        @Override
        public NotificationListBean createFromParcel(Parcel source) {
            return new NotificationListBean(source);
        }

        @Override
        public NotificationListBean[] newArray(int size) {
            return new NotificationListBean[size];
        }
    };
}
