/*
 * A MapItem that adds address and location strings and writes itself to a Parcel field by field,
 * inherited fields included.
 */
package com.fenralia.haofang.api.entity.map;

import android.os.Parcel;

public class OldHouseMapItem extends MapItem {
    public String address;
    public String location;

    public OldHouseMapItem() {
    }

    /**
     * Reads id, name, count, lat, lng, address, location and price in exactly the order
     * writeToParcel writes them; any change must be made in both places.
     */
    protected OldHouseMapItem(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();

        this.count = in.readInt();

        this.lat = in.readDouble();
        this.lng = in.readDouble();

        this.address = in.readString();
        this.location = in.readString();

        this.price = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);

        dest.writeInt(this.count);

        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);

        dest.writeString(this.address);
        dest.writeString(this.location);

        dest.writeString(this.price);
    }


}
