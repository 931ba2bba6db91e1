/*
 * Holds one brand's image URL, name and numeric id, and can be written into an Android Parcel and
 * rebuilt from one; BrandHallListBean in this package parcels a list of these through CREATOR.
 */
package com.fenralia.haofang.api.entity.brandhall;

import android.os.Parcel;
import android.os.Parcelable;

public class BrandHallBean implements Parcelable {
    private String brand_image_url;
    private String brand_name;
    private int brand_id;

    public BrandHallBean() {

    }

    /**
     * Reads the fields in the same order that writeToParcel writes them (string, string, int), so
     * changing one side without the other shifts every later value.
     */
    protected BrandHallBean(Parcel in) {
        brand_image_url = in.readString();
        brand_name = in.readString();
        brand_id = in.readInt();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(brand_image_url);
        dest.writeString(brand_name);
        dest.writeInt(brand_id);
    }

    /**
     * Returns zero because none of the fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls this to rebuild beans, including each element of BrandHallListBean's typed
     * list.
     */
    public static final Creator<BrandHallBean> CREATOR = new Creator<BrandHallBean>() {
        @Override
        public BrandHallBean createFromParcel(Parcel in) {
            return new BrandHallBean(in);
        }

        @Override
        public BrandHallBean[] newArray(int size) {
            return new BrandHallBean[size];
        }
    };

    public String getBrand_image_url() {
        return brand_image_url;
    }

    public void setBrand_image_url(String brand_image_url) {
        this.brand_image_url = brand_image_url;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }
}
