/*
 * Notice-board item for type 200 with a title, button text, buyOrRent, stage and autoAdID.
 * writeToParcel appends the four strings and then the int after the base fields, and the Parcel
 * constructor reads them back in that order.
 */
package com.fenralia.haofang.api.entity.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.base.PaNotProgeard;

/**
 * 求租信息公告栏
 */
@PaNotProgeard
public class HouseRequirementNoticeItemBean extends BaseItemBean implements Parcelable {
    public String title;
    public String buttonText;
    public String buyOrRent;
    public String stage;

    //自动广告ID
    public int autoAdID;

    /**
     * Stamps 200, which matches this class's key in BaseItemBean's map.
     */
    public HouseRequirementNoticeItemBean() {
        super(TYPE_HOUSE_REQUIREMENT_NOTICE);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeString(this.buttonText);
        dest.writeString(this.buyOrRent);
        dest.writeString(this.stage);
        dest.writeInt(this.autoAdID);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * buyOrRent and stage are both strings, so reading them out of order raises no error but swaps
     * their values.
     */
    protected HouseRequirementNoticeItemBean(Parcel in) {
        super(in);
        this.title = in.readString();
        this.buttonText = in.readString();
        this.buyOrRent = in.readString();
        this.stage = in.readString();
        this.autoAdID = in.readInt();
    }

    public static final Creator<HouseRequirementNoticeItemBean> CREATOR = new Creator<HouseRequirementNoticeItemBean>() {
        @Override
        public HouseRequirementNoticeItemBean createFromParcel(Parcel source) {
            return new HouseRequirementNoticeItemBean(source);
        }

        @Override
        public HouseRequirementNoticeItemBean[] newArray(int size) {
            return new HouseRequirementNoticeItemBean[size];
        }
    };
}
