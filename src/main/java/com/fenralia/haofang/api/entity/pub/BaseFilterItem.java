/*
 * A filter option made of an integer code and a display name, passed between Android components as
 * a Parcelable. writeToParcel writes the code and then the name, and CREATOR reads them back in
 * that order. Subclasses extend the record by calling super.writeToParcel first and then appending
 * their own fields.
 */
package com.fenralia.haofang.api.entity.pub;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseFilterItem implements Parcelable {
    protected int iCodeID;
    protected String sName;

    public static Creator<BaseFilterItem> CREATOR = new Creator<BaseFilterItem>() {
        @Override
        public BaseFilterItem createFromParcel(Parcel source) {
            // The reads must match the write order in writeToParcel: the int first, then the
            // string.
            BaseFilterItem place = new BaseFilterItem();
            place.setiCodeID(source.readInt());
            place.setsName(source.readString());
            return place;
        }

        @Override
        public BaseFilterItem[] newArray(int size) {
            return new BaseFilterItem[size];
        }
    };

    public BaseFilterItem() {
    }

    public int getiCodeID() {
        return iCodeID;
    }

    public void setiCodeID(int iCodeID) {
        this.iCodeID = iCodeID;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the name alone, so anything that calls toString shows the name, or null when no name
     * was set.
     */
    public String toString() {
        return sName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iCodeID);
        dest.writeString(sName);
    }
}
