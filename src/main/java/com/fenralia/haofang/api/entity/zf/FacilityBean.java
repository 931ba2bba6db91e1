package com.fenralia.haofang.api.entity.zf;

import android.os.Parcel;
import android.os.Parcelable;

public class FacilityBean implements Parcelable {
    private String iconFont;
    private String name;
    private int selected;

    public FacilityBean() {
    }

    public String getIconFont() {
        return iconFont;
    }

    public void setIconFont(String iconFont) {
        this.iconFont = iconFont;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    protected FacilityBean(Parcel in) {
        this.iconFont = in.readString();
        this.name = in.readString();
        this.selected = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.iconFont);
        dest.writeString(this.name);
        dest.writeInt(this.selected);
    }

    public static final Creator<FacilityBean> CREATOR = new Creator<FacilityBean>() {
        @Override
        public FacilityBean createFromParcel(Parcel source) {
            return new FacilityBean(source);
        }

        @Override
        public FacilityBean[] newArray(int size) {
            return new FacilityBean[size];
        }
    };
}
