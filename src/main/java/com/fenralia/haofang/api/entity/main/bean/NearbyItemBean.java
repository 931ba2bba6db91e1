/*
 * Nearby recommendation item for type 207, holding buyOrRent, lat and lng as strings, houseCount
 * and autoAdID. They are parcelled after the base fields as four strings then one int, and the
 * Parcel constructor reads them back in that order.
 */
package com.fenralia.haofang.api.entity.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.base.PaNotProgeard;

/**
 * 附近推荐
 */
@PaNotProgeard
public class NearbyItemBean extends BaseItemBean implements Parcelable {
    /**
     * 买房或租房
     */
    public String buyOrRent;
    public String lat;
    public String lng;
    /**
     * 房源总数
     */
    public String houseCount;

    //自动广告ID
    public int autoAdID;

    /**
     * Stamps 207, the key this class has in BaseItemBean's map.
     */
    public NearbyItemBean() {
        super(TYPE_NEARBY);
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.buyOrRent);
        dest.writeString(this.lat);
        dest.writeString(this.lng);
        dest.writeString(this.houseCount);
        dest.writeInt(this.autoAdID);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * lat and lng are adjacent strings, so reading them in the other order would swap the
     * coordinates without any error.
     */
    protected NearbyItemBean(Parcel in) {
        super(in);
        this.buyOrRent = in.readString();
        this.lat = in.readString();
        this.lng = in.readString();
        this.houseCount = in.readString();
        this.autoAdID = in.readInt();
    }

    public static final Creator<NearbyItemBean> CREATOR = new Creator<NearbyItemBean>() {
        @Override
        public NearbyItemBean createFromParcel(Parcel source) {
            return new NearbyItemBean(source);
        }

        @Override
        public NearbyItemBean[] newArray(int size) {
            return new NearbyItemBean[size];
        }
    };
}
