/*
 * Wraps the array under the JSON key list as a list of ZFLoupanItemEntity and moves it through a
 * parcel as one typed list. writeToParcel writes the size and then each item, and the Parcel
 * constructor rebuilds them with ZFLoupanItemEntity.CREATOR. A null list comes back null and an
 * empty list comes back empty.
 */
package com.fenralia.haofang.ananzu.publishhouse.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class ZFLoupanListEntity implements Parcelable {

    @JSONField(name = "list")
    private ArrayList<ZFLoupanItemEntity> loupanList;

    /**
     * Returns the stored list itself, so changes the caller makes show up in this object.
     */
    public ArrayList<ZFLoupanItemEntity> getLoupanList() {
        return loupanList;
    }

    public void setLoupanList(ArrayList<ZFLoupanItemEntity> loupanList) {
        this.loupanList = loupanList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.loupanList);
    }

    public ZFLoupanListEntity() {
    }

    protected ZFLoupanListEntity(Parcel in) {
        this.loupanList = in.createTypedArrayList(ZFLoupanItemEntity.CREATOR);
    }

    public static final Parcelable.Creator<ZFLoupanListEntity> CREATOR = new Parcelable.Creator<ZFLoupanListEntity>() {
        @Override
        public ZFLoupanListEntity createFromParcel(Parcel source) {
            return new ZFLoupanListEntity(source);
        }

        @Override
        public ZFLoupanListEntity[] newArray(int size) {
            return new ZFLoupanListEntity[size];
        }
    };
}
