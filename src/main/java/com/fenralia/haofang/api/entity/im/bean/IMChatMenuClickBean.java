/*
 * Records a menu item click as two ints, a type and a list position, and makes them Parcelable so
 * the click can be passed between Android components. writeToParcel stores type then position, and
 * the Parcel constructor reads them back in that order.
 */
package com.fenralia.haofang.api.entity.im.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 菜单item点击数据类型
 */
public class IMChatMenuClickBean implements Parcelable{
    private int type;
    /**
     * Stays at 0, the int default, when the no-arg constructor is used and no setter is called.
     */
    private int position;

    public int getPosition() {
        return position;
    }

    @Override
    public String toString() {
        return "IMChatMenuClickBean{" +
                "type=" + type +
                ", position=" + position +
                '}';
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeInt(this.position);
    }

    public IMChatMenuClickBean() {
        super();
    }

    /**
     * Both fields are ints, so swapping the two reads would turn type into position without any
     * error.
     */
    protected IMChatMenuClickBean(Parcel in) {
        this.type = in.readInt();
        this.position = in.readInt();
    }

    public static final Parcelable.Creator<IMChatMenuClickBean> CREATOR = new Parcelable.Creator<IMChatMenuClickBean>() {
        @Override
        public IMChatMenuClickBean createFromParcel(Parcel source) {
            return new IMChatMenuClickBean(source);
        }

        @Override
        public IMChatMenuClickBean[] newArray(int size) {
            return new IMChatMenuClickBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
