package com.fenralia.haofang.newbusiness.renthouse.brandhouse.brandlistdetailpage.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 品牌服务图标：icon 为 iconfont 编码（十六进制字符串），name 为图标下的文字
 */
public class TagBean implements Parcelable {
    private String icon;
    private String name;

    public TagBean() {
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    protected TagBean(Parcel in) {
        this.icon = in.readString();
        this.name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.icon);
        dest.writeString(this.name);
    }

    public static final Parcelable.Creator<TagBean> CREATOR = new Parcelable.Creator<TagBean>() {
        @Override
        public TagBean createFromParcel(Parcel source) {
            return new TagBean(source);
        }

        @Override
        public TagBean[] newArray(int size) {
            return new TagBean[size];
        }
    };
}
