/*
 * Wraps one EsfLatLngData payload in a BaseEntity response so it can be passed between Android
 * components as a Parcelable. Parceling writes only the payload, and the Parcel constructor reads
 * it back with EsfLatLngData's class loader.
 */
package com.fenralia.haofang.api.entity.house.Esf;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.api.entity.BaseEntity;

public class EsfLatLngEntity extends BaseEntity implements Parcelable {

    private EsfLatLngData data;

    public EsfLatLngData getData() {
        return data;
    }

    public void setData(EsfLatLngData data) {
        this.data = data;
    }

    public EsfLatLngEntity() {
    }


    /**
     * Hands the message to BaseEntity; data stays null until setData is called.
     */
    public EsfLatLngEntity(String message) {
        super(message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the payload's class name before its contents, and a null data is
        // written as a null marker that reads back as null.
        dest.writeParcelable(this.data, flags);
    }

    protected EsfLatLngEntity(Parcel in) {
        this.data = in.readParcelable(EsfLatLngData.class.getClassLoader());
    }

    public static final Parcelable.Creator<EsfLatLngEntity> CREATOR = new Parcelable.Creator<EsfLatLngEntity>() {
        @Override
        public EsfLatLngEntity createFromParcel(Parcel source) {
            return new EsfLatLngEntity(source);
        }

        @Override
        public EsfLatLngEntity[] newArray(int size) {
            return new EsfLatLngEntity[size];
        }
    };
}
