/*
 * Carries a stop-conversation message, an int type and a text msg, mapped to _type and _msg in
 * JSON and Parcelable for Android. writeToParcel writes the int before the string, and the Parcel
 * constructor reads them back in that same order.
 */
package com.fenralia.haofang.api.entity.im.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 停止会话实体类
 */
public class IMStopConversationBean implements Parcelable {
    @JSONField(name = "_type")
    int type;

    @JSONField(name = "_msg")
    String msg;

    public IMStopConversationBean() {
        super();
    }

    /**
     * The int must be read first; reading the string first would take the int's bytes as the start
     * of the string.
     */
    protected IMStopConversationBean(Parcel in) {
        type = in.readInt();
        msg = in.readString();
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static final Creator<IMStopConversationBean> CREATOR = new Creator<IMStopConversationBean>() {
        @Override
        public IMStopConversationBean createFromParcel(Parcel in) {
            return new IMStopConversationBean(in);
        }

        @Override
        public IMStopConversationBean[] newArray(int size) {
            return new IMStopConversationBean[size];
        }
    };

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(msg);
    }
}
