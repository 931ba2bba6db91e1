/*
 * Preference item for type 11 holding one text string. It is parcelled as the base fields followed
 * by that string and restored by the Parcel constructor in the same order.
 */
package com.fenralia.haofang.api.entity.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.base.PaNotProgeard;

/**
 * ＊＊＊＊＊＊＊＊＊＊♥偏好♥＊＊＊＊＊＊＊＊＊＊
 */
@PaNotProgeard
public class HouseRequirementItemBean extends BaseItemBean implements Parcelable {
    public String text;

    /**
     * Stamps 11. With no data, fromGeneralListItem builds the item here and leaves text null.
     */
    public HouseRequirementItemBean() {
        super(TYPE_HOUSE_REQUIREMENT);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.text);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads text after the base fields, as writeToParcel wrote it.
     */
    protected HouseRequirementItemBean(Parcel in) {
        super(in);
        this.text = in.readString();
    }

    public static final Creator<HouseRequirementItemBean> CREATOR = new Creator<HouseRequirementItemBean>() {
        @Override
        public HouseRequirementItemBean createFromParcel(Parcel source) {
            return new HouseRequirementItemBean(source);
        }

        @Override
        public HouseRequirementItemBean[] newArray(int size) {
            return new HouseRequirementItemBean[size];
        }
    };
}
