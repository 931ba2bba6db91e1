/*
 * Holds one rental tag entry from the server: a code id, a key and an integer value, filled by
 * fastjson through the JSONField names. It is Parcelable so it can be passed between Android
 * components. writeToParcel and the Parcel constructor must handle the fields in the same order
 * (code_id, key, value), or the read shifts values into the wrong fields.
 */
package com.fenralia.haofang.ananzu.publishhouse.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 发布租房-获取租房标签返回数据 allow
 */
public class PubHouseAllowEntity implements Parcelable {
    @JSONField(name="code_id")
    private int code_id;

    /**
     * 键 如：min_price 类型为INT时，传键和对应值即可；类型为String时，传key和逗号隔开的值
     */
    @JSONField(name="key")
    private String key;

    /**
     * An int, so a JSON entry that lacks this value leaves it at 0.
     */
    @JSONField(name="value")
    private int value;

    public int getCode_id() {
        return code_id;
    }

    public void setCode_id(int code_id) {
        this.code_id = code_id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents mask is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code_id);
        dest.writeString(this.key);
        dest.writeInt(this.value);
    }

    public PubHouseAllowEntity() {
    }

    /**
     * Reads in the same order writeToParcel writes; adding a field means changing both methods
     * together.
     */
    protected PubHouseAllowEntity(Parcel in) {
        this.code_id = in.readInt();
        this.key = in.readString();
        this.value = in.readInt();
    }

    /**
     * Android looks up this static field to rebuild instances, and createFromParcel hands the work
     * to the protected constructor.
     */
    public static final Parcelable.Creator<PubHouseAllowEntity> CREATOR = new Parcelable.Creator<PubHouseAllowEntity>() {
        @Override
        public PubHouseAllowEntity createFromParcel(Parcel source) {
            return new PubHouseAllowEntity(source);
        }

        @Override
        public PubHouseAllowEntity[] newArray(int size) {
            return new PubHouseAllowEntity[size];
        }
    };
}
