/*
 * Carries two strings, description and iconFont, and parcels them in that order. The Parcel
 * constructor reads them back in the same order, and BrandHouseBeanPage nests this object through
 * writeParcelable and readParcelable.
 */
package com.fenralia.haofang.api.entity.house.zf;

import android.os.Parcel;
import android.os.Parcelable;

public class BrandHouseBeanPageLocation implements Parcelable {
    private String description;

    public String getIconFont() {
        return iconFont;
    }

    public void setIconFont(String iconFont) {
        this.iconFont = iconFont;
    }

    /**
     * Declared below its accessors; where a field sits in the class has no effect on the parcel,
     * whose order comes from writeToParcel alone.
     */
    private String iconFont;
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.description);
        dest.writeString(this.iconFont);
    }

    public BrandHouseBeanPageLocation() {
    }

    protected BrandHouseBeanPageLocation(Parcel in) {
        this.description = in.readString();
        this.iconFont = in.readString();
    }

    public static final Creator<BrandHouseBeanPageLocation> CREATOR = new Creator<BrandHouseBeanPageLocation>() {
        public BrandHouseBeanPageLocation createFromParcel(Parcel source) {
            return new BrandHouseBeanPageLocation(source);
        }

        public BrandHouseBeanPageLocation[] newArray(int size) {
            return new BrandHouseBeanPageLocation[size];
        }
    };
}
