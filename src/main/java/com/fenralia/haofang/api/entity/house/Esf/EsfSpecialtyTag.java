package com.fenralia.haofang.api.entity.house.Esf;

import android.os.Parcel;
import android.os.Parcelable;

public class EsfSpecialtyTag implements Parcelable {
    private String bg_color;
    private String desc;
    private String mark;
    private String title;
    private String url;

    public EsfSpecialtyTag() {
    }

    public String getBg_color() {
        return bg_color;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    protected EsfSpecialtyTag(Parcel in) {
        this.bg_color = in.readString();
        this.desc = in.readString();
        this.mark = in.readString();
        this.title = in.readString();
        this.url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bg_color);
        dest.writeString(this.desc);
        dest.writeString(this.mark);
        dest.writeString(this.title);
        dest.writeString(this.url);
    }

    public static final Creator<EsfSpecialtyTag> CREATOR = new Creator<EsfSpecialtyTag>() {
        @Override
        public EsfSpecialtyTag createFromParcel(Parcel source) {
            return new EsfSpecialtyTag(source);
        }

        @Override
        public EsfSpecialtyTag[] newArray(int size) {
            return new EsfSpecialtyTag[size];
        }
    };
}
