/*
 * Parcelable wrapper around a list of BrandHallBean; each element goes into the Parcel through
 * BrandHallBean's own parcel methods and comes back in a new ArrayList.
 */
package com.fenralia.haofang.api.entity.brandhall;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BrandHallListBean implements Parcelable {

    private List<BrandHallBean> brand_list;

    public BrandHallListBean() {
    }


    protected BrandHallListBean(Parcel in) {
        // createTypedArrayList rebuilds each element via BrandHallBean.CREATOR, and it returns
        // null when writeTypedList was given a null list.
        brand_list = in.createTypedArrayList(BrandHallBean.CREATOR);
    }

    public static final Creator<BrandHallListBean> CREATOR = new Creator<BrandHallListBean>() {
        @Override
        public BrandHallListBean createFromParcel(Parcel in) {
            return new BrandHallListBean(in);
        }

        @Override
        public BrandHallListBean[] newArray(int size) {
            return new BrandHallListBean[size];
        }
    };



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay paired with the typed read in the Parcel constructor, or the elements cannot
        // be rebuilt.
        dest.writeTypedList(brand_list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<BrandHallBean> getBrand_list() {
        return brand_list;
    }

    public void setBrand_list(List<BrandHallBean> brand_list) {
        this.brand_list = brand_list;
    }
}
