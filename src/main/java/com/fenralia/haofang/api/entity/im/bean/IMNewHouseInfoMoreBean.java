/*
 * Holds a list of new-home listings with a message type, mapped by fastjson under _type and _list
 * and Parcelable for Android. The message type is written first and the list second, and the
 * Parcel constructor reads them in that order, rebuilding each item through
 * IMNewHouseInfoBean.CREATOR.
 */
package com.fenralia.haofang.api.entity.im.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 新房更多item数据模型
 */
public class IMNewHouseInfoMoreBean implements Parcelable {

    /**
     * Defaults to 6 for a newly built bean, and a bean read from a Parcel takes the stored value
     * instead.
     */
    @JSONField(name = "_type")
    private int msgType = 6;

    @JSONField(name = "_list")
    private List<IMNewHouseInfoBean> list;

    public IMNewHouseInfoMoreBean() {
    }

    /**
     * A null list written by writeTypedList is read back as null rather than as an empty list.
     */
    protected IMNewHouseInfoMoreBean(Parcel in) {
        msgType = in.readInt();
        list = in.createTypedArrayList(IMNewHouseInfoBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(msgType);
        dest.writeTypedList(list);
    }


    public static final Creator<IMNewHouseInfoMoreBean> CREATOR = new Creator<IMNewHouseInfoMoreBean>() {
        @Override
        public IMNewHouseInfoMoreBean createFromParcel(Parcel in) {
            return new IMNewHouseInfoMoreBean(in);
        }

        @Override
        public IMNewHouseInfoMoreBean[] newArray(int size) {
            return new IMNewHouseInfoMoreBean[size];
        }
    };

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public List<IMNewHouseInfoBean> getList() {
        return list;
    }

    public void setList(List<IMNewHouseInfoBean> list) {
        this.list = list;
    }


    @Override
    public int describeContents() {
        return 0;
    }

}
