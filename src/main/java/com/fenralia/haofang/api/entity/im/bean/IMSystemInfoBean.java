/*
 * Carries a system message as an int type and a content string, mapped to _type and _content in
 * JSON and Parcelable for Android. The type is written before the content and read back in that
 * order.
 */
package com.fenralia.haofang.api.entity.im.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 系统消息实体类
 */
public class IMSystemInfoBean implements Parcelable {
    @JSONField(name = "_type")
    int type;

    @JSONField(name = "_content")
    String content;

    /**
     * Type is read as an int first and then content as a string, matching the order in
     * writeToParcel.
     */
    protected IMSystemInfoBean(Parcel in) {
        type = in.readInt();
        content = in.readString();
    }

    /**
     * Leaves type at 0 and content null until they are set.
     */
    public IMSystemInfoBean() {
        super();
    }

    public static final Creator<IMSystemInfoBean> CREATOR = new Creator<IMSystemInfoBean>() {
        @Override
        public IMSystemInfoBean createFromParcel(Parcel in) {
            return new IMSystemInfoBean(in);
        }

        @Override
        public IMSystemInfoBean[] newArray(int size) {
            return new IMSystemInfoBean[size];
        }
    };

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(content);
    }
}
