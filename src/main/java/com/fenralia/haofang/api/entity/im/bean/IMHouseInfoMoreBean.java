/*
 * Holds a list of house entries, each an IMOldHouseInfoBean, together with a message type and a
 * sopType. fastjson maps it to JSON, and it is Parcelable for Android. writeToParcel writes
 * msgType, sopType and then the list, and the Parcel constructor reads them back in that order,
 * rebuilding each entry through IMOldHouseInfoBean.CREATOR.
 */
package com.fenralia.haofang.api.entity.im.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

/**
 * 聊天消息 多条房源信息的数据模型
 */
public class IMHouseInfoMoreBean implements Parcelable{
    /**
     * Defaults to 5 for a newly built bean, and the Parcel constructor overwrites it with the
     * stored value.
     */
    @JSONField(name = "_type")
    private int msgType=5;

    @JSONField(name = "_sopType")
    private int sopType = 1;

    private ArrayList<IMOldHouseInfoBean> list;

    public IMHouseInfoMoreBean(){

    }

    protected IMHouseInfoMoreBean(Parcel in) {
        msgType = in.readInt();
        sopType = in.readInt();
        // A null list written by writeTypedList comes back as null, not as an empty list.
        list = in.createTypedArrayList(IMOldHouseInfoBean.CREATOR);
    }

    public ArrayList<IMOldHouseInfoBean> getList() {
        return list;
    }

    public void setList(ArrayList<IMOldHouseInfoBean> list) {
        this.list = list;
    }
    /**
     * The getter and setter repeat the field's _type key, so mapping through the accessors uses
     * the same name as mapping through the field.
     */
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
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(msgType);
        dest.writeInt(sopType);
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IMHouseInfoMoreBean> CREATOR = new Creator<IMHouseInfoMoreBean>() {
        @Override
        public IMHouseInfoMoreBean createFromParcel(Parcel in) {
            return new IMHouseInfoMoreBean(in);
        }

        @Override
        public IMHouseInfoMoreBean[] newArray(int size) {
            return new IMHouseInfoMoreBean[size];
        }
    };
}
