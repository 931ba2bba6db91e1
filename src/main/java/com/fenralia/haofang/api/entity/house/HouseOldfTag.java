/*
 * Describes a tag shown on a second-hand listing, with two name and background-colour pairs: name
 * with bgColor, and sName with sBgColor, each with its own accessors. All four strings are
 * parceled, written and read in the order name, bgColor, sName, sBgColor, so either pair survives
 * a round trip through a Parcel.
 */
package com.fenralia.haofang.api.entity.house;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description : 二手房标签
 */
public class HouseOldfTag implements Parcelable {
    private String name;
    private String bgColor;
    private String sName;
    private String sBgColor;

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

    public HouseOldfTag() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.bgColor);
        dest.writeString(this.sName);
        dest.writeString(this.sBgColor);
    }

    /**
     * Reads the four strings in the order writeToParcel wrote them. A null string written on one
     * side comes back as null.
     */
    protected HouseOldfTag(Parcel in) {
        this.name = in.readString();
        this.bgColor = in.readString();
        this.sName = in.readString();
        this.sBgColor = in.readString();
    }

    /**
     * Parcel.readList in the listing beans uses this to recreate tags from the stream.
     */
    public static final Parcelable.Creator<HouseOldfTag> CREATOR = new Parcelable.Creator<HouseOldfTag>() {
        public HouseOldfTag createFromParcel(Parcel source) {
            return new HouseOldfTag(source);
        }

        public HouseOldfTag[] newArray(int size) {
            return new HouseOldfTag[size];
        }
    };
}
