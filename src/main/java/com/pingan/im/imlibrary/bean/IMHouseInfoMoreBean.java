/*
 * Carries a list of IMOldHouseInfoBean entries with a business type and an SOP type, which
 * fastjson annotations on both the fields and the accessors map to "_type" and "_sopType". New
 * instances start with msgType 5 and sopType 1, but the Parcel constructor overwrites both with
 * the values that were written. The parcel holds the two ints, then the typed list, in that order.
 */
package com.pingan.im.imlibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

/**
 * 房屋信息列表
 */
public class IMHouseInfoMoreBean implements Parcelable {
    @JSONField(name = "_type")
    /**业务类型*/
    private int msgType = 5;
    @JSONField(name = "_sopType")
    /**SOP流程类型*/
    private int sopType =1;
    /**房屋列表数据*/
    private ArrayList<IMOldHouseInfoBean> list;


    public IMHouseInfoMoreBean() {
    }

    protected IMHouseInfoMoreBean(Parcel in) {
        this.msgType = in.readInt();
        this.sopType = in.readInt();
        // createTypedArrayList rebuilds each element through IMOldHouseInfoBean.CREATOR, and a
        // list written as null comes back as null.
        this.list = in.createTypedArrayList(IMOldHouseInfoBean.CREATOR);
    }

    public ArrayList<IMOldHouseInfoBean> getList() {
        return list;
    }

    public void setList(ArrayList<IMOldHouseInfoBean> list) {
        this.list = list;
    }

    @JSONField(name = "_type")
    public int getMsgType() {
        return msgType;
    }
    @JSONField(name = "_type")
    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }
    @JSONField(name = "_sopType")
    public int getSopType() {
        return sopType;
    }
    @JSONField(name = "_sopType")
    public void setSopType(int sopType) {
        this.sopType = sopType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.msgType);
        dest.writeInt(this.sopType);
        // writeTypedList writes the element count and then each element's own parcel form, which
        // the constructor's createTypedArrayList expects in this position after the two ints.
        dest.writeTypedList(this.list);
    }

    public static final Creator<IMHouseInfoMoreBean> CREATOR = new Creator<IMHouseInfoMoreBean>() {
        @Override
        public IMHouseInfoMoreBean createFromParcel(Parcel source) {
            return new IMHouseInfoMoreBean(source);
        }

        @Override
        public IMHouseInfoMoreBean[] newArray(int size) {
            return new IMHouseInfoMoreBean[size];
        }
    };
}
