/*
 * Carries three strings, averagePrice, priceUnit and relativeRatio. They are parcelled as plain
 * strings through writeToParcel and through the Parcel constructor that CREATOR calls.
 */
package com.fenralia.haofang.api.entity.community;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.base.PaNotProgeard;

/**
 * 详情页均价的 对象
 */
@PaNotProgeard
public class CommunityDetailPriceBean implements Parcelable {
    private String averagePrice;
    private String priceUnit;
    private String relativeRatio;

    public String getRelativeRatio() {
        return relativeRatio;
    }

    public void setRelativeRatio(String relativeRatio) {
        this.relativeRatio = relativeRatio;
    }

    public String getAveragePrice() {
        return averagePrice;
    }

    public void setAveragePrice(String averagePrice) {
        this.averagePrice = averagePrice;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }


    /**
     * Returns 0, meaning the parcelled contents carry no file descriptors, since all three fields
     * are strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is averagePrice, priceUnit, relativeRatio. The Parcel constructor must
        // read in exactly this order, because a Parcel holds values by position and not by name;
        // swapping two writes would swap those two values on the other side.
        dest.writeString(this.averagePrice);
        dest.writeString(this.priceUnit);
        dest.writeString(this.relativeRatio);
    }

    public CommunityDetailPriceBean() {
    }

    /**
     * A field that was null when written comes back null, since writeString and readString carry
     * null strings through.
     */
    protected CommunityDetailPriceBean(Parcel in) {
        this.averagePrice = in.readString();
        this.priceUnit = in.readString();
        this.relativeRatio = in.readString();
    }

    public static final Creator<CommunityDetailPriceBean> CREATOR = new Creator<CommunityDetailPriceBean>() {
        public CommunityDetailPriceBean createFromParcel(Parcel source) {
            return new CommunityDetailPriceBean(source);
        }

        public CommunityDetailPriceBean[] newArray(int size) {
            return new CommunityDetailPriceBean[size];
        }
    };
}
