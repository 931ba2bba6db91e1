/*
 * Holds one brand's details (id, name, logo and cover image URLs, description, two display strings
 * and a tag list) so they can be passed between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel must read and write the fields in the same order, and CREATOR,
 * also returned by getCREATOR, rebuilds an instance through that constructor. The other members
 * are plain getters and setters over the fields.
 */
package com.fenralia.haofang.newbusiness.renthouse.brandhouse.brandlistdetailpage.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import java.util.ArrayList;

/**
 * @Description :  品牌详情Bean
 */

@Keep
public class BrandDetailBean implements Parcelable {

    private String brandId;
    private String brandName;
    private String brandLogoUrl;
    private String brandCoverUrl;
    private String scattered;
    private String brandDescription;
    private String centralized;
    private ArrayList<TagBean> tags;

    public BrandDetailBean() {
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandCoverUrl() {
        return brandCoverUrl;
    }

    public void setBrandCoverUrl(String brandCoverUrl) {
        this.brandCoverUrl = brandCoverUrl;
    }

    public String getBrandLogoUrl() {
        return brandLogoUrl;
    }

    public void setBrandLogoUrl(String brandLogoUrl) {
        this.brandLogoUrl = brandLogoUrl;
    }

    public String getBrandDescription() {
        return brandDescription;
    }

    public void setBrandDescription(String brandDescription) {
        this.brandDescription = brandDescription;
    }

    public ArrayList<TagBean> getTags() {
        return tags;
    }

    public void setTags(ArrayList<TagBean> tags) {
        this.tags = tags;
    }

    public String getCentralized() {
        return centralized;
    }

    public void setCentralized(String centralized) {
        this.centralized = centralized;
    }

    public String getScattered() {
        return this.scattered;
    }

    public void setScattered(String scattered) {
        this.scattered = scattered;
    }

    public static Parcelable.Creator<BrandDetailBean> getCREATOR() {
        return CREATOR;
    }

    /**
     * Reads fields in the exact order writeToParcel writes them, with the cover URL before the
     * logo URL, unlike the field declaration order. Changing the order on one side only would
     * shift every later value into the wrong field.
     */
    protected BrandDetailBean(Parcel in) {
        brandId = in.readString();
        brandName = in.readString();
        brandCoverUrl = in.readString();
        brandLogoUrl = in.readString();
        brandDescription = in.readString();
        // Tags are rebuilt through TagBean's own CREATOR; a null list written by writeTypedList
        // comes back as null rather than as an empty list.
        tags = in.createTypedArrayList(TagBean.CREATOR);
        centralized = in.readString();
        scattered = in.readString();
    }

    /**
     * The Android framework looks up this static field by name to recreate instances from a
     * Parcel, so it must stay public, static and named CREATOR.
     */
    public static final Creator<BrandDetailBean> CREATOR = new Creator<BrandDetailBean>() {
        @Override
        public BrandDetailBean createFromParcel(Parcel in) {
            return new BrandDetailBean(in);
        }

        @Override
        public BrandDetailBean[] newArray(int size) {
            return new BrandDetailBean[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(brandId);
        dest.writeString(brandName);
        dest.writeString(brandCoverUrl);
        dest.writeString(brandLogoUrl);
        dest.writeString(brandDescription);
        dest.writeTypedList(tags);
        dest.writeString(centralized);
        dest.writeString(scattered);
    }
}
