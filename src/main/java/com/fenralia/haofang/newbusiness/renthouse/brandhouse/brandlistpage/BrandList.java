/*
 * A Parcelable wrapper around a list of BrandListBean items. writeToParcel stores the list as a
 * typed list, and the protected constructor rebuilds it through BrandListBean.CREATOR. The static
 * CREATOR sends both creation paths through small helper methods.
 */
package com.fenralia.haofang.newbusiness.renthouse.brandhouse.brandlistpage;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import java.util.ArrayList;

@Keep
public class BrandList implements Parcelable{
    public ArrayList<BrandListBean> list;

    public ArrayList<BrandListBean> getList() {
        return list;
    }

    public void setList(ArrayList<BrandListBean> list) {
        this.list = list;
    }

    public BrandList(){

    }

    protected BrandList(Parcel in) {
        // A list written as null comes back as null, not as an empty list.
        this.list = in.createTypedArrayList(BrandListBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each item is written by its own writeToParcel, which pairs with the createTypedArrayList
        // read in the constructor.
        dest.writeTypedList(list);
    }

    /**
     * Android finds this static field by name when it rebuilds the object from a Parcel.
     */
    public static final Creator<BrandList> CREATOR = new Creator<BrandList>() {
        @Override
        public BrandList createFromParcel(Parcel in) {
            return parseBrandList(in);
        }

        @Override
        public BrandList[] newArray(int size) {
            return newBrandArray(size);
        }

        public BrandList parseBrandList(Parcel in) {
            return new BrandList(in);
        }

        public BrandList[] newBrandArray(int size) {
            return new BrandList[size];
        }
    };
}
