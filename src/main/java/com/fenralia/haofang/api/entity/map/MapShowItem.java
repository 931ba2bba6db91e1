package com.fenralia.haofang.api.entity.map;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.api.entity.GeoBean;

public class MapShowItem implements Parcelable {
    private GeoBean geo;
    private int id;
    private String name;

    public MapShowItem() {
    }

    public MapShowItem(int id, String name, GeoBean geo) {
        this.id = id;
        this.name = name;
        this.geo = geo;
    }

    public GeoBean getGeo() {
        return geo;
    }

    public void setGeo(GeoBean geo) {
        this.geo = geo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    protected MapShowItem(Parcel in) {
        this.geo = in.readParcelable(GeoBean.class.getClassLoader());
        this.id = in.readInt();
        this.name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.geo, flags);
        dest.writeInt(this.id);
        dest.writeString(this.name);
    }

    public static final Creator<MapShowItem> CREATOR = new Creator<MapShowItem>() {
        @Override
        public MapShowItem createFromParcel(Parcel source) {
            return new MapShowItem(source);
        }

        @Override
        public MapShowItem[] newArray(int size) {
            return new MapShowItem[size];
        }
    };
}
