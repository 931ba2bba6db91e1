/*
 * A MapItem whose subway and location are string lists rather than single strings, written to and
 * read from a Parcel field by field.
 */
package com.fenralia.haofang.api.entity.map;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public class RentHouseMapItem extends MapItem {

    /**
     * Both lists start empty for a bean built with the no-argument constructor; the Parcel
     * constructor replaces them with the lists read back.
     */
    public List<String> subway = new ArrayList<>();
    public List<String> location = new ArrayList<>();

    public RentHouseMapItem() {
    }

    protected RentHouseMapItem(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();

        this.count = in.readInt();

        this.lat = in.readDouble();
        this.lng = in.readDouble();

        this.address = in.readString();

        // The lists are read in the order they are written, subway before location, and price
        // comes last in both methods.
        this.subway = in.createStringArrayList();
        this.location = in.createStringArrayList();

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

        dest.writeStringList(this.subway);
        dest.writeStringList(this.location);
        dest.writeString(this.price);
    }
}
