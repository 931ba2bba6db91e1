/*
 * A Parcelable record for one brand entry, holding an int id and five strings: cover and logo
 * image paths, listing count, name and price. writeToParcel writes the id and then the strings in
 * a fixed order, and the protected constructor reads them back in that same order. CREATOR uses
 * that constructor when rebuilding items, including inside BrandList's typed list. The count and
 * price are kept as strings, not numbers.
 */
package com.fenralia.haofang.newbusiness.renthouse.brandhouse.brandlistpage;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

@Keep
public class BrandListBean implements Parcelable{

    /**
     * 品牌id
     */
    public int brandId;

    /**
     * 品牌封面图路径
     */
    public String brandCoverUrl;

    /**
     * 品牌LOGO图路径
     */
    public String brandLogoUrl;

    /**
     * 品牌房源数
     */
    public String brandMansionNumber;

    /**
     * 品牌名称
     */
    public String brandName;

    /**
     * 品牌价格
     */
    public String brandPrice;

    public BrandListBean(){

    }

    /**
     * The read order must match writeToParcel exactly; moving one read shifts every later field
     * into the wrong slot.
     */
    protected BrandListBean(Parcel in) {
        this.brandId = in.readInt();
        this.brandCoverUrl = in.readString();
        this.brandLogoUrl = in.readString();
        this.brandMansionNumber = in.readString();
        this.brandName = in.readString();
        this.brandPrice = in.readString();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here (id, cover, logo, count, name, price) is the contract the constructor
        // reads against.
        dest.writeInt(brandId);
        dest.writeString(brandCoverUrl);
        dest.writeString(brandLogoUrl);
        dest.writeString(brandMansionNumber);
        dest.writeString(brandName);
        dest.writeString(brandPrice);
    }

    /**
     * Android finds this static field by name when it rebuilds beans, for example through
     * createTypedArrayList.
     */
    public static final Creator<BrandListBean> CREATOR = new Creator<BrandListBean>() {
        @Override
        public BrandListBean createFromParcel(Parcel in) {
            return parseBrandListBean(in);
        }

        @Override
        public BrandListBean[] newArray(int size) {
            return newBrandListBeanArray(size);
        }

        public BrandListBean parseBrandListBean(Parcel in) {
            return new BrandListBean(in);
        }

        public BrandListBean[] newBrandListBeanArray(int size) {
            return new BrandListBean[size];
        }
    };

    /**
     * The accessors read and write the public fields directly, with no checks and no conversion.
     */
    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getBrandCoverUrl() {
        return brandCoverUrl;
    }

    public void setBrandCoverUrl(String brandCoverUrl) {
        this.brandCoverUrl = brandCoverUrl;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandLogoUrl() {
        return brandLogoUrl;
    }

    public void setBrandLogoUrl(String brandLogoUrl) {
        this.brandLogoUrl = brandLogoUrl;
    }

    public String getBrandPrice() {
        return brandPrice;
    }

    public void setBrandPrice(String brandPrice) {
        this.brandPrice = brandPrice;
    }

    public String getBrandMansionNumber() {
        return brandMansionNumber;
    }

    public void setBrandMansionNumber(String brandMansionNumber) {
        this.brandMansionNumber = brandMansionNumber;
    }
}
