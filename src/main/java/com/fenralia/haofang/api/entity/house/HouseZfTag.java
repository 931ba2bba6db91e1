/*
 * Carries one tag's text and background color under two naming sets, sName and sBgColor or name
 * and bg_color, with plain accessors. Making it Parcelable lets it be passed between components,
 * and writeToParcel and the Parcel constructor share one fixed order.
 */
package com.fenralia.haofang.api.entity.house;

import android.os.Parcel;
import android.os.Parcelable;

public class HouseZfTag implements Parcelable {
    private String sName;
    private String sBgColor;
    private String bg_color;
    private String name;
    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public String getsBgColor() {
        return sBgColor;
    }

    public void setsBgColor(String sBgColor) {
        this.sBgColor = sBgColor;
    }
    public String getBg_color() {
        return bg_color;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Leaves all four strings null.
     */
    public HouseZfTag() {

    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these four strings in this same order. name is written
        // before bg_color, which differs from the declaration order, so both sides must keep this
        // sequence.
        dest.writeString(sName);
        dest.writeString(sBgColor);
        dest.writeString(name);
        dest.writeString(bg_color);
    }

    protected HouseZfTag(Parcel in) {
        sName = in.readString();
        sBgColor = in.readString();
        name = in.readString();
        bg_color = in.readString();
    }

    /**
     * Rebuilds each tag through the protected Parcel constructor, and sizes arrays of this type
     * for the framework.
     */
    public static final Creator<HouseZfTag> CREATOR = new Creator<HouseZfTag>() {
        @Override
        public HouseZfTag createFromParcel(Parcel source) {
            return new HouseZfTag(source);
        }

        @Override
        public HouseZfTag[] newArray(int size) {
            return new HouseZfTag[size];
        }
    };
}
