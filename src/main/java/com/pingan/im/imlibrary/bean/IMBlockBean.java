/*
 * Holds a type string and a block string that fastjson maps from the JSON keys "_type" and
 * "_block", and carries them between Android components as a Parcelable. writeToParcel writes type
 * then block, and the Parcel constructor reads them back in that same order, so both sides must
 * change together.
 */
package com.pingan.im.imlibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 热力图推送图片
 */
public class IMBlockBean implements Parcelable {
    /**类型*/
    @JSONField(name = "_type")
    String type;
    /**地址*/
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor: type first, then block. Swapping one
        // side would put each string into the other field.
        dest.writeString(this.type);
        dest.writeString(this.block);
    }

    public IMBlockBean() {
    }

    protected IMBlockBean(Parcel in) {
        this.type = in.readString();
        this.block = in.readString();
    }

    /**
     * Android looks up CREATOR by name to rebuild the object, and it delegates to the protected
     * Parcel constructor.
     */
    public static final Creator<IMBlockBean> CREATOR = new Creator<IMBlockBean>() {
        @Override
        public IMBlockBean createFromParcel(Parcel source) {
            return new IMBlockBean(source);
        }

        @Override
        public IMBlockBean[] newArray(int size) {
            return new IMBlockBean[size];
        }
    };
}
