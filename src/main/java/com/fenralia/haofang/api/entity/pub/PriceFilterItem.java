/*
 * A filter option with a minimum and a maximum price on top of the base code and name.
 * writeToParcel lets BaseFilterItem write the code and name, then appends the minimum and maximum.
 * CREATOR reads all four back in that order into a new instance.
 */
package com.fenralia.haofang.api.entity.pub;

import android.os.Parcel;
import android.os.Parcelable;

public class PriceFilterItem extends BaseFilterItem implements Parcelable {
    private int iMinprice;
    private int iMaxprice;

    /**
     * Hides BaseFilterItem.CREATOR. readParcelable inside a GroupFilterItem therefore finds this
     * creator for a PriceFilterItem child and keeps both prices.
     */
    public static Creator<PriceFilterItem> CREATOR = new Creator<PriceFilterItem>() {
        @Override
        public PriceFilterItem createFromParcel(Parcel source) {

            PriceFilterItem place = new PriceFilterItem();
            place.setiCodeID(source.readInt());
            place.setsName(source.readString());
            place.setiMinprice(source.readInt());
            place.setiMaxprice(source.readInt());
            return place;
        }

        @Override
        public PriceFilterItem[] newArray(int size) {
            return new PriceFilterItem[size];
        }
    };

    public PriceFilterItem() {
    }

    public int getiMinprice() {
        return iMinprice;
    }

    public void setiMinprice(int iMinprice) {
        this.iMinprice = iMinprice;
    }

    public int getiMaxprice() {
        return iMaxprice;
    }

    public void setiMaxprice(int iMaxprice) {
        this.iMaxprice = iMaxprice;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(iMinprice);
        dest.writeInt(iMaxprice);
    }
}
