/*
 * Price card item for type 203, holding a link, title, price header, price and unit, an mmRatio
 * value and its trend, plus autoAdID. All are parcelled after the base fields, strings first and
 * autoAdID last, and the Parcel constructor reads them back in that order.
 */
package com.fenralia.haofang.api.entity.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.base.PaNotProgeard;

/**
 * ＊＊＊＊＊＊＊＊＊＊房源价格＊＊＊＊＊＊＊＊＊＊
 */
@PaNotProgeard
public class HousePriceItemBean extends BaseItemBean implements Parcelable {
    public String url;
    public String title;
    public String priceHeader;
    public String price;
    public String priceUnit;
    public String mmRatio;
    public String mmRatioTrend;
    public int autoAdID;

    /**
     * Stamps 203, the code that maps to this class in BaseItemBean.
     */
    public HousePriceItemBean() {
        super(TYPE_PRICE);
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.url);
        dest.writeString(this.title);
        dest.writeString(this.priceHeader);
        dest.writeString(this.price);
        dest.writeString(this.priceUnit);
        dest.writeString(this.mmRatio);
        dest.writeString(this.mmRatioTrend);
        dest.writeInt(this.autoAdID);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each read must match writeToParcel's order. mmRatio and mmRatioTrend are adjacent strings,
     * so swapping their reads raises no error and just exchanges the two values.
     */
    protected HousePriceItemBean(Parcel in) {
        super(in);
        this.url = in.readString();
        this.title = in.readString();
        this.priceHeader = in.readString();
        this.price = in.readString();
        this.priceUnit = in.readString();
        this.mmRatio = in.readString();
        this.mmRatioTrend = in.readString();
        this.autoAdID = in.readInt();
    }

    public static final Creator<HousePriceItemBean> CREATOR = new Creator<HousePriceItemBean>() {
        @Override
        public HousePriceItemBean createFromParcel(Parcel source) {
            return new HousePriceItemBean(source);
        }

        @Override
        public HousePriceItemBean[] newArray(int size) {
            return new HousePriceItemBean[size];
        }
    };
}
