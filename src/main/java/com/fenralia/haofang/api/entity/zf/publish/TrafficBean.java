/*
 * Carries a listing's traffic details (a type code, a time string and a distance string) and makes
 * them Parcelable so RentHouseItemBean can embed them with writeParcelable. writeToParcel and the
 * Parcel constructor handle the three fields in the same order: the int type first, then
 * trafficTime, then distance.
 */
package com.fenralia.haofang.api.entity.zf.publish;

import android.os.Parcel;
import android.os.Parcelable;

public class TrafficBean implements Parcelable {
    public static final Creator<TrafficBean> CREATOR = new Creator<TrafficBean>() {
        @Override
        public TrafficBean createFromParcel(Parcel in) {
            return new TrafficBean(in);
        }

        @Override
        public TrafficBean[] newArray(int size) {
            return new TrafficBean[size];
        }
    };

    private int trafficType;
    private String trafficTime;
    private String distance;

    public int getTrafficType() {
        return trafficType;
    }

    public void setTrafficType(int trafficType) {
        this.trafficType = trafficType;
    }

    public String getTrafficTime() {
        return trafficTime;
    }

    public void setTrafficTime(String trafficTime) {
        this.trafficTime = trafficTime;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any change to this order must be matched in the Parcel constructor, or trafficTime and
     * distance are read into each other's fields.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.trafficType);
        parcel.writeString(this.trafficTime);
        parcel.writeString(this.distance);
    }


    public TrafficBean() {

    }

    protected TrafficBean(Parcel in) {
        this.trafficType = in.readInt();
        this.trafficTime = in.readString();
        this.distance = in.readString();
    }
}
