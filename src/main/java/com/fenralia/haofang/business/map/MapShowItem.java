/*
 * Carries a display type, a title and a GeoBean location between Android components as a Parcel,
 * with no setters once built. writeToParcel writes the three fields as int, string, parcelable,
 * and the Parcel constructor reads them back in that same order. CREATOR is the hook Android uses
 * to rebuild instances and arrays from a Parcel.
 */
package com.fenralia.haofang.business.map;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.api.entity.GeoBean;

public class MapShowItem implements Parcelable {

    private int showType;
    private String title;
    private GeoBean location;

    public MapShowItem() {
    }

    public MapShowItem(int showType, String title, GeoBean location) {
        this.showType = showType;
        this.title = title;
        this.location = location;
    }

    /**
     * Reads must match writeToParcel's order exactly; swapping two reads would misread the stream.
     * GeoBean's class loader is passed so the nested parcelable can be resolved.
     */
    public MapShowItem(Parcel in) {
        this.showType = in.readInt();
        this.title = in.readString();
        this.location = in.readParcelable(GeoBean.class.getClassLoader());
    }

    public int getShowType() {
        return showType;
    }

    public String getTitle() {
        return title;
    }

    public GeoBean getLocation() {
        return location;
    }

    public static Creator<MapShowItem> CREATOR = new Creator<MapShowItem>() {

        @Override
        public MapShowItem createFromParcel(Parcel parcel) {
            return new MapShowItem(parcel);
        }

        @Override
        public MapShowItem[] newArray(int i) {
            return new MapShowItem[i];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the flattened form holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(showType);
        dest.writeString(title);
        // The incoming flags are passed on, so the nested location is written under the same flags
        // as this item.
        dest.writeParcelable(location, flags);
    }
}
