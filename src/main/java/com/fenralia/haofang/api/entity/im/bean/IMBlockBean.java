/*
 * Carries a block message with two string values, a type tag and the block itself. They are mapped
 * to underscore-prefixed JSON keys and passed between Android components as a Parcelable.
 * writeToParcel writes type then block, and the Parcel constructor reads them back in that same
 * order.
 */
package com.fenralia.haofang.api.entity.im.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 板块消息实体类
 */
public class IMBlockBean implements Parcelable {
    @JSONField(name = "_type")
    String type;

    @JSONField(name = "_block")
    String block;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBlock() {
        return block;
    }

    @Override
    public String toString() {
        return "IMBlockBean{" +
                "type='" + type + '\'' +
                ", block='" + block + '\'' +
                '}';
    }

    public void setBlock(String block) {
        this.block = block;
    }

    /**
     * Type goes first and block second, and the Parcel constructor depends on this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.block);
    }

    public IMBlockBean() {
        super();
    }

    protected IMBlockBean(Parcel in) {
        this.type = in.readString();
        this.block = in.readString();
    }

    public static final Parcelable.Creator<IMBlockBean> CREATOR = new Parcelable.Creator<IMBlockBean>() {
        @Override
        public IMBlockBean createFromParcel(Parcel source) {
            return new IMBlockBean(source);
        }

        @Override
        public IMBlockBean[] newArray(int size) {
            return new IMBlockBean[size];
        }
    };

    /**
     * Returns 0 because the bean holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
