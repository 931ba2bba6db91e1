package com.fenralia.haofang.api.entity.community;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class EstateTraffice implements Parcelable {
    private String bus;
    private ArrayList<String> subway;

    public EstateTraffice() {
    }

    public String getBus() {
        return bus;
    }

    public void setBus(String bus) {
        this.bus = bus;
    }

    public ArrayList<String> getSubway() {
        return subway;
    }

    public void setSubway(ArrayList<String> subway) {
        this.subway = subway;
    }

    protected EstateTraffice(Parcel in) {
        this.bus = in.readString();
        this.subway = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bus);
        dest.writeStringList(this.subway);
    }

    public static final Creator<EstateTraffice> CREATOR = new Creator<EstateTraffice>() {
        @Override
        public EstateTraffice createFromParcel(Parcel source) {
            return new EstateTraffice(source);
        }

        @Override
        public EstateTraffice[] newArray(int size) {
            return new EstateTraffice[size];
        }
    };
}
