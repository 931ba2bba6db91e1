package com.fenralia.haofang.api.entity.house.Esf;

import android.os.Parcel;
import android.os.Parcelable;

public class EsfLatLngData implements Parcelable {
    private String lat;
    private String lng;

    public EsfLatLngData() {
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    protected EsfLatLngData(Parcel in) {
        this.lat = in.readString();
        this.lng = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.lat);
        dest.writeString(this.lng);
    }

    public static final Creator<EsfLatLngData> CREATOR = new Creator<EsfLatLngData>() {
        @Override
        public EsfLatLngData createFromParcel(Parcel source) {
            return new EsfLatLngData(source);
        }

        @Override
        public EsfLatLngData[] newArray(int size) {
            return new EsfLatLngData[size];
        }
    };
}
