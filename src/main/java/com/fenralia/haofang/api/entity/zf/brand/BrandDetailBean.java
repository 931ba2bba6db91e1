/*
 * Carries one brand's detail data (identity, image URLs, description, a nested statistics block,
 * two strings, tags and coupons) and makes it Parcelable so it can be passed between Android
 * components. writeToParcel and the Parcel constructor must visit the fields in exactly the same
 * order and with matching methods, because a Parcel stores values by position with no field names.
 * The nested StatisticsInfoBean and its QualityDropListBean entries follow the same pattern, each
 * with its own CREATOR, and the outer read reaches them through readParcelable and readList.
 */
package com.fenralia.haofang.api.entity.zf.brand;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.fenralia.haofang.api.entity.usercenter.CouponBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @brief 品牌详情基本信息
 */
@Keep
public class BrandDetailBean implements Parcelable {
    private String sRectangleLogoUrl;
    private String brandId;
    private String brandName;
    private String brandCoverUrl;
    private String brandLogoUrl;
    private String brandDescription;
    /**
     * Written and read as a nested Parcelable, so a null value comes back as null after a round
     * trip.
     */
    private StatisticsInfoBean statisticsInfo;
    private String centralized;
    private String scattered;
    private ArrayList<TagBean> tags;
    /**
     * Parcelled with writeList/readList, not the typed-list pair used for tags, so a null value is
     * handled differently on the way back; see the Parcel constructor.
     */
    private ArrayList<CouponBean> coupons;

    public String getSRectangleLogoUrl() {
        return sRectangleLogoUrl;
    }

    public void setSRectangleLogoUrl(String sRectangleLogoUrl) {
        this.sRectangleLogoUrl = sRectangleLogoUrl;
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

    public StatisticsInfoBean getStatisticsInfo() {
        return statisticsInfo;
    }

    public void setStatisticsInfo(StatisticsInfoBean statisticsInfo) {
        this.statisticsInfo = statisticsInfo;
    }

    public String getCentralized() {
        return centralized;
    }

    public void setCentralized(String centralized) {
        this.centralized = centralized;
    }

    public String getScattered() {
        return scattered;
    }

    public void setScattered(String scattered) {
        this.scattered = scattered;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes show up in this bean and
     * in anything later written to a Parcel.
     */
    public ArrayList<TagBean> getTags() {
        return tags;
    }

    public void setTags(ArrayList<TagBean> tags) {
        this.tags = tags;
    }

    public ArrayList<CouponBean> getCoupons() {
        return coupons;
    }

    public void setCoupons(ArrayList<CouponBean> coupons) {
        this.coupons = coupons;
    }

    /**
     * Lets an instance be built empty and then filled through the setters; every field starts
     * null.
     */
    public BrandDetailBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is sRectangleLogoUrl, brandId, brandName, brandCoverUrl, brandLogoUrl,
     * brandDescription, statisticsInfo, coupons, centralized, scattered, tags. This differs from
     * declaration order, and the Parcel constructor must read in this same order, or every later
     * value lands in the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sRectangleLogoUrl);
        dest.writeString(this.brandId);
        dest.writeString(this.brandName);
        dest.writeString(this.brandCoverUrl);
        dest.writeString(this.brandLogoUrl);
        dest.writeString(this.brandDescription);
        // writeParcelable records the class name ahead of the contents, and readParcelable needs
        // that name to find the CREATOR through the class loader it is given.
        dest.writeParcelable(this.statisticsInfo, flags);
        // writeList writes each element through writeValue, which tags it with its type, so each
        // CouponBean must be a type Parcel can write.
        dest.writeList(this.coupons);
        dest.writeString(this.centralized);
        dest.writeString(this.scattered);
        // writeTypedList stores a count and then each element's own contents with no class name,
        // so the reader must be given TagBean's CREATOR.
        dest.writeTypedList(this.tags);
    }

    /**
     * Rebuilds a bean by reading values by position from a Parcel filled by writeToParcel. It is
     * protected, so outside the package and subclasses a Parcel becomes a bean only through
     * CREATOR.
     */
    protected BrandDetailBean(Parcel in) {
        this.sRectangleLogoUrl = in.readString();
        this.brandId = in.readString();
        this.brandName = in.readString();
        this.brandCoverUrl = in.readString();
        this.brandLogoUrl = in.readString();
        this.brandDescription = in.readString();
        this.statisticsInfo = in.readParcelable(StatisticsInfoBean.class.getClassLoader());
        // A fresh list is made before readList fills it, so coupons is not null after
        // unparcelling. A bean written with two coupons comes back with a new list holding two
        // entries.
        this.coupons = new ArrayList<CouponBean>();
        in.readList(this.coupons, CouponBean.class.getClassLoader());
        this.centralized = in.readString();
        this.scattered = in.readString();
        // createTypedArrayList returns null when a null list was written, so, unlike coupons, a
        // null tags value stays null after the round trip.
        this.tags = in.createTypedArrayList(TagBean.CREATOR);
    }

    /**
     * Android looks this field up by the exact name CREATOR when unparcelling; newArray supplies
     * typed arrays for array reads.
     */
    public static final Parcelable.Creator<BrandDetailBean> CREATOR = new Parcelable.Creator<BrandDetailBean>() {
        @Override
        public BrandDetailBean createFromParcel(Parcel source) {
            return new BrandDetailBean(source);
        }

        @Override
        public BrandDetailBean[] newArray(int size) {
            return new BrandDetailBean[size];
        }
    };

    /**
     * Nested statistics block holding three strings and a list of QualityDropListBean entries,
     * parcelled in field order.
     */
    public static class StatisticsInfoBean implements Parcelable {
        private String telephoneCountString;
        private String qualityDropCountString;
        private String telephonePickRate;
        private List<QualityDropListBean> qualityDropList;

        public String getTelephoneCountString() {
            return telephoneCountString;
        }

        public void setTelephoneCountString(String telephoneCountString) {
            this.telephoneCountString = telephoneCountString;
        }

        public String getQualityDropCountString() {
            return qualityDropCountString;
        }

        public void setQualityDropCountString(String qualityDropCountString) {
            this.qualityDropCountString = qualityDropCountString;
        }

        public String getTelephonePickRate() {
            return telephonePickRate;
        }

        public void setTelephonePickRate(String telephonePickRate) {
            this.telephonePickRate = telephonePickRate;
        }

        public List<QualityDropListBean> getQualityDropList() {
            return qualityDropList;
        }

        public void setQualityDropList(List<QualityDropListBean> qualityDropList) {
            this.qualityDropList = qualityDropList;
        }

        public StatisticsInfoBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.telephoneCountString);
            dest.writeString(this.qualityDropCountString);
            dest.writeString(this.telephonePickRate);
            dest.writeList(this.qualityDropList);
        }

        protected StatisticsInfoBean(Parcel in) {
            this.telephoneCountString = in.readString();
            this.qualityDropCountString = in.readString();
            this.telephonePickRate = in.readString();
            // As with coupons, the list is allocated here before it is filled, so qualityDropList
            // is not null after unparcelling.
            this.qualityDropList = new ArrayList<QualityDropListBean>();
            in.readList(this.qualityDropList, QualityDropListBean.class.getClassLoader());
        }

        public static final Parcelable.Creator<StatisticsInfoBean> CREATOR = new Parcelable.Creator<StatisticsInfoBean>() {
            @Override
            public StatisticsInfoBean createFromParcel(Parcel source) {
                return new StatisticsInfoBean(source);
            }

            @Override
            public StatisticsInfoBean[] newArray(int size) {
                return new StatisticsInfoBean[size];
            }
        };

        /**
         * One qualityDropList entry, an int number and a message string; number is 0 until it is
         * set.
         */
        public static class QualityDropListBean implements Parcelable {
            private int number;
            private String message;

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public QualityDropListBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The int goes first and the string second; the Parcel constructor reads them in
                // the same order.
                dest.writeInt(this.number);
                dest.writeString(this.message);
            }

            protected QualityDropListBean(Parcel in) {
                this.number = in.readInt();
                this.message = in.readString();
            }

            public static final Parcelable.Creator<QualityDropListBean> CREATOR = new Parcelable.Creator<QualityDropListBean>() {
                @Override
                public QualityDropListBean createFromParcel(Parcel source) {
                    return new QualityDropListBean(source);
                }

                @Override
                public QualityDropListBean[] newArray(int size) {
                    return new QualityDropListBean[size];
                }
            };
        }
    }
}
