/*
 * Brand aggregation item: a list of Brand cards parcelled as a typed list after the base fields,
 * with each Brand writing and reading its own seven fields. The BrandItemBean Parcel constructor
 * rebuilds the list through Brand.CREATOR, so the two classes' field orders must stay in step.
 */
package com.fenralia.haofang.api.entity.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.base.PaNotProgeard;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌聚合
 * 由品牌list字段组成
 */

@PaNotProgeard
public class BrandItemBean extends BaseItemBean implements Parcelable {
    /**
     * 品牌图标卡片
     */
    public List<Brand> list = new ArrayList<>();

    /**
     * Stamps type 209. The list starts empty rather than null, so a newly built item can be
     * iterated at once.
     */
    public BrandItemBean() {
        super(TYPE_BRAND_APARTMENTS);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeTypedList writes the size and then calls each Brand's writeToParcel.
        // createTypedArrayList in the Parcel constructor reverses this.
        dest.writeTypedList(this.list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 品牌
     */
    @PaNotProgeard
    public static class Brand extends BaseItemBean implements Parcelable{
        /**
         * 公寓ID
         */
        public int id;
        /**
         * 点击跳转地址
         */
        public String url;

        /**
         * 图片URL
         */
        public String picUrl;

        /**
         * 品牌logo
         */
        public String logoUrl;

        /**
         * 品牌名称
         */
        public String title;

        /**
         * 品牌价格
         */
        public String price;

        /**
         * 品牌房源总数
         */
        public String houseCount;

        /**
         * Writes only Brand's own seven fields, starting with id, and Brand(Parcel) reads them
         * back in the same order. The inherited base fields are not part of this record.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.url);
            dest.writeString(this.picUrl);
            dest.writeString(this.logoUrl);
            dest.writeString(this.title);
            dest.writeString(this.price);
            dest.writeString(this.houseCount);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Uses the BaseItemBean no-arg constructor, so a Brand's type stays -1.
         */
        public Brand() {}

        protected Brand(Parcel in) {
            this.id = in.readInt();
            this.url = in.readString();
            this.picUrl = in.readString();
            this.logoUrl = in.readString();
            this.title = in.readString();
            this.price = in.readString();
            this.houseCount = in.readString();
        }

        public static final Parcelable.Creator<Brand> CREATOR = new Parcelable.Creator<Brand>() {
            @Override
            public Brand createFromParcel(Parcel source) {
                return new Brand(source);
            }

            @Override
            public Brand[] newArray(int size) {
                return new Brand[size];
            }
        };
    }

    protected BrandItemBean(Parcel in) {
        super(in);
        // Replaces the default empty list with the one read from the parcel.
        this.list = in.createTypedArrayList(Brand.CREATOR);
    }

    public static final Creator<BrandItemBean> CREATOR = new Creator<BrandItemBean>() {
        @Override
        public BrandItemBean createFromParcel(Parcel source) {
            return new BrandItemBean(source);
        }

        @Override
        public BrandItemBean[] newArray(int size) {
            return new BrandItemBean[size];
        }
    };
}
