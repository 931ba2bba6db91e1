/*
 * A response wrapper that adds one ZfLatLngData to BaseEntity and makes the pair Parcelable by
 * writing that object as a nested Parcelable.
 */
package com.fenralia.haofang.api.entity.house.zf;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.api.entity.BaseEntity;

/**
 *
 * 经纬度查询
 */
public class ZfLatLngEntity extends BaseEntity implements Parcelable {

    private ZfLatLngData data;

    public ZfLatLngData getData() {
        return data;
    }

    public void setData(ZfLatLngData data) {
        this.data = data;
    }

    public ZfLatLngEntity() {
    }

    /**
     * Hands the error text to BaseEntity; data stays null.
     */
    public ZfLatLngEntity(String error) {
        super(error);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name before the object's contents and writes a null
        // marker for a null data, so the reader either rebuilds the object or gets null back.
        dest.writeParcelable(this.data, 0);
    }

    protected ZfLatLngEntity(Parcel in) {
        // The class loader of ZfLatLngData lets readParcelable resolve the stored class name and
        // find that class's CREATOR.
        this.data = in.readParcelable(ZfLatLngData.class.getClassLoader());
    }

    public static final Parcelable.Creator<ZfLatLngEntity> CREATOR = new Parcelable.Creator<ZfLatLngEntity>() {
        @Override
        public ZfLatLngEntity createFromParcel(Parcel source) {
            return new ZfLatLngEntity(source);
        }

        @Override
        public ZfLatLngEntity[] newArray(int size) {
            return new ZfLatLngEntity[size];
        }
    };
}
