package com.fenralia.haofang.api.entity.map;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 地图上的一个聚合点（区域、板块、小区等）。Subclasses write their own fields in writeToParcel.
 */
public class MapItem implements Parcelable {
    public int id;
    public String name;
    public int count;
    public double lat;
    public double lng;
    public String address;
    public String price;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.count);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
        dest.writeString(this.address);
        dest.writeString(this.price);
    }
}
