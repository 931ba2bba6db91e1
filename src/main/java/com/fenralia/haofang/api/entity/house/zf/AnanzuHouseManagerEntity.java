/*
 * Carries one AnanzuHouseManagerBean as data on top of BaseEntity and can be passed through an
 * Android Parcel. Only data is written to the parcel, so values held by BaseEntity, such as the
 * status given to the second constructor, are not carried across.
 */
package com.fenralia.haofang.api.entity.house.zf;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.api.entity.BaseEntity;

public class AnanzuHouseManagerEntity extends BaseEntity implements Parcelable {

    private AnanzuHouseManagerBean data;

    public AnanzuHouseManagerEntity() {
        super();
    }

    public AnanzuHouseManagerEntity(String status) {
        super(status);
    }

    public AnanzuHouseManagerBean getData() {
        return data;
    }

    public void setData(AnanzuHouseManagerBean data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name with the bean, so a null data is written as null
        // and read back as null.
        dest.writeParcelable(this.data, flags);
    }

    protected AnanzuHouseManagerEntity(Parcel in) {
        // The bean's class loader lets the parcel resolve the class named in the stream.
        this.data = in.readParcelable(AnanzuHouseManagerBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<AnanzuHouseManagerEntity> CREATOR = new Parcelable.Creator<AnanzuHouseManagerEntity>() {
        @Override
        public AnanzuHouseManagerEntity createFromParcel(Parcel source) {
            return new AnanzuHouseManagerEntity(source);
        }

        @Override
        public AnanzuHouseManagerEntity[] newArray(int size) {
            return new AnanzuHouseManagerEntity[size];
        }
    };
}
