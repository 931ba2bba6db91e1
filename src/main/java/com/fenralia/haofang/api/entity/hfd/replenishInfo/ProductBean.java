/*
 * Carries one asset option's id, name and price strings plus an int id, and can be sent through an
 * Android Parcel.
 */
package com.fenralia.haofang.api.entity.hfd.replenishInfo;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductBean implements Parcelable {
    private String sAssetId;
    private String sAssetName;
    private String sAssetPrice;

    public String getsAssetId() {
        return sAssetId;
    }

    public void setsAssetId(String sAssetId) {
        this.sAssetId = sAssetId;
    }

    public String getsAssetName() {
        return sAssetName;
    }

    public void setsAssetName(String sAssetName) {
        this.sAssetName = sAssetName;
    }

    public String getsAssetPrice() {
        return sAssetPrice;
    }

    public void setsAssetPrice(String sAssetPrice) {
        this.sAssetPrice = sAssetPrice;
    }

    /**
     * Stays -1 until setId is called, and it is parceled along with the string fields.
     */
    private int id = -1;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is asset id, name, price, then the int id. The Parcel constructor must
        // read in that same order, or values land in the wrong fields.
        dest.writeString(this.sAssetId);
        dest.writeString(this.sAssetName);
        dest.writeString(this.sAssetPrice);
        dest.writeInt(this.id);
    }

    public ProductBean() {
    }

    /**
     * Used only by CREATOR to rebuild a bean from data written by writeToParcel.
     */
    protected ProductBean(Parcel in) {
        this.sAssetId = in.readString();
        this.sAssetName = in.readString();
        this.sAssetPrice = in.readString();
        this.id = in.readInt();
    }

    /**
     * Lets Parcel calls such as createTypedArrayList in ReplenishInfoBean rebuild ProductBean
     * instances.
     */
    public static final Parcelable.Creator<ProductBean> CREATOR = new Parcelable.Creator<ProductBean>() {
        @Override
        public ProductBean createFromParcel(Parcel source) {
            return new ProductBean(source);
        }

        @Override
        public ProductBean[] newArray(int size) {
            return new ProductBean[size];
        }
    };
}
