package com.fenralia.haofang.api.entity.pub;

import android.os.Parcel;
import android.os.Parcelable;

public class TrafficBean implements Parcelable {
    private String bus;
    private String subway;

    public TrafficBean() {
    }

    public String getBus() {
        return bus;
    }

    public void setBus(String bus) {
        this.bus = bus;
    }

    public String getSubway() {
        return subway;
    }

    public void setSubway(String subway) {
        this.subway = subway;
    }

    protected TrafficBean(Parcel in) {
        this.bus = in.readString();
        this.subway = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bus);
        dest.writeString(this.subway);
    }

    public static final Creator<TrafficBean> CREATOR = new Creator<TrafficBean>() {
        @Override
        public TrafficBean createFromParcel(Parcel source) {
            return new TrafficBean(source);
        }

        @Override
        public TrafficBean[] newArray(int size) {
            return new TrafficBean[size];
        }
    };
}
