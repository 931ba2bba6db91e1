/*
 * Holds one estate's summary for nearby rentals (its id, name, address, coordinates and rental
 * count) and carries it as a Parcelable. writeToParcel and the Parcel constructor handle the six
 * fields in the same order, rent_count first and then the five strings. Changing one side without
 * the other shifts every later value.
 */
package com.fenralia.haofang.api.entity.house.zf;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 附近房源owner
 */
public class ZfLatLngData implements Parcelable {

    private int rent_count;
    /**
     * The id is text, not a number, and is parceled with writeString.
     */
    private String loupan_id;
    private String loupan_name;
    private String loupan_address;
    /**
     * Latitude and longitude are stored as strings, so callers must parse them before using them
     * as numbers; a null value stays null through the parcel.
     */
    private String lat;
    private String lng;

    public void setRent_count(int rent_count) {
        this.rent_count = rent_count;
    }

    public void setLoupan_id(String loupan_id) {
        this.loupan_id = loupan_id;
    }

    public void setLoupan_name(String loupan_name) {
        this.loupan_name = loupan_name;
    }

    public void setLoupan_address(String loupan_address) {
        this.loupan_address = loupan_address;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public int getRent_count() {
        return rent_count;
    }

    public String getLoupan_id() {
        return loupan_id;
    }

    public String getLoupan_name() {
        return loupan_name;
    }

    public String getLoupan_address() {
        return loupan_address;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is rent_count, loupan_id, loupan_name, loupan_address, lat, lng.
        dest.writeInt(this.rent_count);
        dest.writeString(this.loupan_id);
        dest.writeString(this.loupan_name);
        dest.writeString(this.loupan_address);
        dest.writeString(this.lat);
        dest.writeString(this.lng);
    }

    public ZfLatLngData() {
    }

    /**
     * Mirrors writeToParcel field by field, reading the int first and then the five strings.
     */
    protected ZfLatLngData(Parcel in) {
        this.rent_count = in.readInt();
        this.loupan_id = in.readString();
        this.loupan_name = in.readString();
        this.loupan_address = in.readString();
        this.lat = in.readString();
        this.lng = in.readString();
    }

    /**
     * Looked up by name when unparceling, as when ZfLatLngEntity calls readParcelable.
     */
    public static final Parcelable.Creator<ZfLatLngData> CREATOR = new Parcelable.Creator<ZfLatLngData>() {
        @Override
        public ZfLatLngData createFromParcel(Parcel source) {
            return new ZfLatLngData(source);
        }

        @Override
        public ZfLatLngData[] newArray(int size) {
            return new ZfLatLngData[size];
        }
    };
}
