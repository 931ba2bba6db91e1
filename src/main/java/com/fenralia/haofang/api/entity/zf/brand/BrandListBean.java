/*
 * Holds one brand row of a brand list (an int id, cover and logo URLs, name, price, mansion-number
 * and description strings, and a list of FacilityBean entries) and makes it Parcelable. BrandList
 * parcels its items through this class's CREATOR, and BrandHouseBean extends this class. Every
 * field is public and can also be reached through a getter and setter.
 */
package com.fenralia.haofang.api.entity.zf.brand;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.fenralia.haofang.api.entity.zf.FacilityBean;

import java.util.ArrayList;

/**
 * @description 品牌列表实体类
 */
@Keep
public class BrandListBean implements Parcelable {

    /**
     * 品牌id
     */
    public int brandId;
    public String brandCoverUrl;
    public String brandName;
    public String brandLogoUrl;
    public String brandPrice;
    public String brandMansionNumber;
    public String brandDes;
    public ArrayList<FacilityBean> aServiceInfo;

    public BrandListBean() {
    }



    /**
     * Reads brandId, brandCoverUrl, brandLogoUrl, brandMansionNumber, brandName, brandPrice,
     * brandDes and then aServiceInfo. This is not declaration order, but it is exactly the order
     * writeToParcel uses, and changing only one side shifts every later field.
     */
    protected BrandListBean(Parcel in) {
        brandId = in.readInt();
        brandCoverUrl = in.readString();
        brandLogoUrl = in.readString();
        brandMansionNumber = in.readString();
        brandName = in.readString();
        brandPrice = in.readString();
        brandDes = in.readString();
        // createTypedArrayList returns null when a null list was written, so aServiceInfo can be
        // null after unparcelling.
        aServiceInfo = in.createTypedArrayList(FacilityBean.CREATOR);
    }


    public ArrayList<FacilityBean> getaServiceInfo() {
        return aServiceInfo;
    }

    public void setaServiceInfo(ArrayList<FacilityBean> aServiceInfo) {
        this.aServiceInfo = aServiceInfo;
    }

    public String getBrandDes() {
        return brandDes;
    }

    public void setBrandDes(String brandDes) {
        this.brandDes = brandDes;
    }

    /**
     * brandId is an int, so an id that was never set reads as 0, both here and after a Parcel
     * round trip.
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


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The int id is written first and the typed facility list last; each facility is written
     * through its own writeToParcel, with no class name stored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(brandId);
        dest.writeString(brandCoverUrl);
        dest.writeString(brandLogoUrl);
        dest.writeString(brandMansionNumber);
        dest.writeString(brandName);
        dest.writeString(brandPrice);
        dest.writeString(brandDes);
        dest.writeTypedList(aServiceInfo);
    }

    public static final Creator<BrandListBean> CREATOR = new Creator<BrandListBean>() {
        @Override
        public BrandListBean createFromParcel(Parcel in) {
            return new BrandListBean(in);
        }

        @Override
        public BrandListBean[] newArray(int size) {
            return new BrandListBean[size];
        }
    };
}
