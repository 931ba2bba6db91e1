/*
 * Wraps one XfLatLngData on top of BaseEntity and makes it Parcelable. Only data goes into the
 * parcel, nested as its own Parcelable.
 */
package com.fenralia.haofang.api.entity.house.xf;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.api.entity.BaseEntity;

public class XfLatLngEntity extends BaseEntity implements Parcelable {

    private XfLatLngData data;

    public XfLatLngData getData() {
        return data;
    }

    public void setData(XfLatLngData data) {
        this.data = data;
    }

    public XfLatLngEntity() {
    }

    /**
     * Hands responseText to the BaseEntity constructor and sets no field here, so data stays null
     * until setData is called.
     */
    public XfLatLngEntity(String responseText) {
        super(responseText);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only data is written, so the Parcel constructor reads only data back, and a null data
        // round-trips as null.
        dest.writeParcelable(this.data, 0);
    }

    protected XfLatLngEntity(Parcel in) {
        // Passing the class loader of XfLatLngData lets readParcelable find that class's CREATOR.
        this.data = in.readParcelable(XfLatLngData.class.getClassLoader());
    }

    public static final Creator<XfLatLngEntity> CREATOR = new Creator<XfLatLngEntity>() {
        @Override
        public XfLatLngEntity createFromParcel(Parcel source) {
            return new XfLatLngEntity(source);
        }

        @Override
        public XfLatLngEntity[] newArray(int size) {
            return new XfLatLngEntity[size];
        }
    };
}
