package com.fenralia.haofang.ananzu.ananzuhousedetail.main.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 房屋配套设施
 */
public class EquipmentsBean implements Parcelable {
    private String name;
    // 图标的iconfont编码（十六进制字符串）
    private String img_show;
    // 0:没有该设施 1:有
    private int selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg_show() {
        return img_show;
    }

    public void setImg_show(String img_show) {
        this.img_show = img_show;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public EquipmentsBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.img_show);
        dest.writeInt(this.selected);
    }

    protected EquipmentsBean(Parcel in) {
        this.name = in.readString();
        this.img_show = in.readString();
        this.selected = in.readInt();
    }

    public static final Parcelable.Creator<EquipmentsBean> CREATOR = new Parcelable.Creator<EquipmentsBean>() {
        @Override
        public EquipmentsBean createFromParcel(Parcel source) {
            return new EquipmentsBean(source);
        }

        @Override
        public EquipmentsBean[] newArray(int size) {
            return new EquipmentsBean[size];
        }
    };
}
