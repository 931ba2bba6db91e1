package com.fenralia.haofang.api.entity.house;

import android.os.Parcel;
import android.os.Parcelable;

public class TagObject implements Parcelable {
    private String bgColor;
    private String bg_color;
    private String bgcolor;
    private String name;

    public TagObject() {
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getBg_color() {
        return bg_color;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public String getBgcolor() {
        return bgcolor;
    }

    public void setBgcolor(String bgcolor) {
        this.bgcolor = bgcolor;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    protected TagObject(Parcel in) {
        this.bgColor = in.readString();
        this.bg_color = in.readString();
        this.bgcolor = in.readString();
        this.name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bgColor);
        dest.writeString(this.bg_color);
        dest.writeString(this.bgcolor);
        dest.writeString(this.name);
    }

    public static final Creator<TagObject> CREATOR = new Creator<TagObject>() {
        @Override
        public TagObject createFromParcel(Parcel source) {
            return new TagObject(source);
        }

        @Override
        public TagObject[] newArray(int size) {
            return new TagObject[size];
        }
    };
}
