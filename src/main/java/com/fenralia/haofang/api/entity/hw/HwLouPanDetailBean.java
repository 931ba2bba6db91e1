/*
 * Holds the detail data for one property listing (ids, title, tag, album, prices in two currencies
 * with units, address, text sections, consultant contact, share and supplement data) and lets it
 * cross Android component boundaries as a Parcelable. writeToParcel writes the fields in a fixed
 * order, and the private Parcel constructor, reached through CREATOR, reads them back in that same
 * order, so the two lists must always change together. The nested Share, SupplementList and album
 * objects travel as nested Parcelables. The detail and infoList lists travel through Java
 * serialization, which is why Info also implements Serializable. Setters store and getters return
 * the given references without copying or checks.
 */
package com.fenralia.haofang.api.entity.hw;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.api.entity.house.HouseItem;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Every field starts at 0 or null and is filled through setters or from a Parcel; no method here
 * validates values.
 */
public class HwLouPanDetailBean implements Parcelable{
    /**
     * 楼盘ID
     */
    private int iHouseID;
    /**
     * 楼盘标题
     */
    private String sTitle;
    /**
     * 楼盘标签类型
     */
    private int iTagType;
    /**
     * 楼盘标签内容
     */
    private String sTagContent;
    /**
     * 楼盘图片相册
     */
    private HwLouPanAlbumBean aImgs;
    /**
     * 楼盘名
     */
    private String sHouseName;
    /**
     * 人民币总价
     */
    private String sRMBTotalPrice;
    /**
     * 人民币总价单位
     */
    private String sRMBTotalPriceUnit;
    /**
     * 美元总价
     */
    private String sUSDTotalPrice;
    /**
     * 美元总价单位
     */
    private String sUSDTotalPriceUnit;
    /**
     * 楼盘地址
     */
    private String sAddress;
    /**
     * 楼盘特色
     */
    private String sFeature;

    /**
     * 楼盘详情
     */
    private ArrayList<HouseItem> detail;

    /**
     * 楼盘简介
     */
    private String sDescription;

    /**
     * 配套简介
     */
    private String sSupporting;

    /**
     * 项目咨询地址
     */
    private String sProjectConsulting;

    /**
     * 项目顾问联系方式
     */
    private String sTel;

    /**
     * 项目顾问在线服务时间
     */
    private String sServiceTime;

    /**
     * 楼盘基本信息
     */
    private String house_primary_info;

    /**
     * 详细信息
     */
    private String house_detail_info;

    /**
     * 别名
     */
    private String alias;

    /**
     * 国家
     */
    private String country;

    /**
     * 价格说明
     */
    private String priceStatement;

    /**
     * Feedback link string; it is parcelled between priceStatement and share.
     */
    private String feedbackUrl;

    /**
     * 楼盘标题描述,包含title,url .
     */
    private ArrayList<Info> infoList;

    /**
     * Share text and links; it is parcelled as a nested Parcelable, so a null value is written as
     * a null marker and reads back as null.
     */
    private Share share;
    /**
     * Supplement description, mark and colour; parcelled the same way as share, right after it.
     */
    private SupplementList supplementList;
    /**
     * Second list of HouseItem entries, kept apart from detail and reached through its own getter
     * and setter.
     */
    private ArrayList<HouseItem> additionalDetail;

    public String getFeedbackUrl() {
        return feedbackUrl;
    }

    public void setFeedbackUrl(String feedbackUrl) {
        this.feedbackUrl = feedbackUrl;
    }

    public String getPriceStatement() {
        return priceStatement;
    }

    public void setPriceStatement(String priceStatement) {
        this.priceStatement = priceStatement;
    }


    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this bean.
     */
    public ArrayList<HouseItem> getAdditionalDetail() {
        return additionalDetail;
    }

    public void setAdditionalDetail(ArrayList<HouseItem> additionalDetail) {
        this.additionalDetail = additionalDetail;
    }


    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public ArrayList<Info> getInfoList() {
        return infoList;
    }

    public void setInfoList(ArrayList<Info> infoList) {
        this.infoList = infoList;
    }

    public SupplementList getSupplementList() {
        return supplementList;
    }

    public void setSupplementList(SupplementList supplementList) {
        this.supplementList = supplementList;
    }

    public Share getShare() {
        return share;
    }

    public void setShare(Share share) {
        this.share = share;
    }
    public int getiHouseID() {
        return iHouseID;
    }

    public void setiHouseID(int iHouseID) {
        this.iHouseID = iHouseID;
    }

    public String getsTitle() {
        return sTitle;
    }

    public void setsTitle(String sTitle) {
        this.sTitle = sTitle;
    }

    public int getiTagType() {
        return iTagType;
    }

    public void setiTagType(int iTagType) {
        this.iTagType = iTagType;
    }

    public String getsTagContent() {
        return sTagContent;
    }

    public void setsTagContent(String sTagContent) {
        this.sTagContent = sTagContent;
    }

    public HwLouPanAlbumBean getaImgs() {
        return aImgs;
    }

    public void setaImgs(HwLouPanAlbumBean aImgs) {
        this.aImgs = aImgs;
    }

    public String getsHouseName() {
        return sHouseName;
    }

    public void setsHouseName(String sHouseName) {
        this.sHouseName = sHouseName;
    }

    public String getsRMBTotalPrice() {
        return sRMBTotalPrice;
    }

    public void setsRMBTotalPrice(String sRMBTotalPrice) {
        this.sRMBTotalPrice = sRMBTotalPrice;
    }

    public String getsRMBTotalPriceUnit() {
        return sRMBTotalPriceUnit;
    }

    public void setsRMBTotalPriceUnit(String sRMBTotalPriceUnit) {
        this.sRMBTotalPriceUnit = sRMBTotalPriceUnit;
    }

    public String getsUSDTotalPrice() {
        return sUSDTotalPrice;
    }

    public void setsUSDTotalPrice(String sUSDTotalPrice) {
        this.sUSDTotalPrice = sUSDTotalPrice;
    }

    public String getsUSDTotalPriceUnit() {
        return sUSDTotalPriceUnit;
    }

    public void setsUSDTotalPriceUnit(String sUSDTotalPriceUnit) {
        this.sUSDTotalPriceUnit = sUSDTotalPriceUnit;
    }

    public String getsAddress() {
        return sAddress;
    }

    public void setsAddress(String sAddress) {
        this.sAddress = sAddress;
    }

    public String getsFeature() {
        return sFeature;
    }

    public void setsFeature(String sFeature) {
        this.sFeature = sFeature;
    }

    /**
     * Returns the same list instance that was set or unparcelled, not a copy.
     */
    public ArrayList<HouseItem> getDetail() {
        return detail;
    }

    public void setDetail(ArrayList<HouseItem> detail) {
        this.detail = detail;
    }

    public String getsDescription() {
        return sDescription;
    }

    public void setsDescription(String sDescription) {
        this.sDescription = sDescription;
    }

    public String getsSupporting() {
        return sSupporting;
    }

    public void setsSupporting(String sSupporting) {
        this.sSupporting = sSupporting;
    }

    public String getsProjectConsulting() {
        return sProjectConsulting;
    }

    public void setsProjectConsulting(String sProjectConsulting) {
        this.sProjectConsulting = sProjectConsulting;
    }

    public String getsTel() {
        return sTel;
    }

    public void setsTel(String sTel) {
        this.sTel = sTel;
    }

    public String getsServiceTime() {
        return sServiceTime;
    }

    public void setsServiceTime(String sServiceTime) {
        this.sServiceTime = sServiceTime;
    }

    public String getHouse_primary_info() {
        return house_primary_info;
    }

    public void setHouse_primary_info(String house_primary_info) {
        this.house_primary_info = house_primary_info;
    }

    public String getHouse_detail_info() {
        return house_detail_info;
    }

    public void setHouse_detail_info(String house_detail_info) {
        this.house_detail_info = house_detail_info;
    }

    /**
     * Returns 0, meaning the written data holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each write has a matching read in the Parcel constructor at the same position. Inserting,
     * removing or reordering one write without the matching read shifts every later value into the
     * wrong field or makes a read fail.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.iHouseID);
        dest.writeString(this.sTitle);
        dest.writeInt(this.iTagType);
        dest.writeString(this.sTagContent);
        // writeParcelable first records the class name, or a null marker when aImgs is null, then
        // the object's own fields, so readParcelable can rebuild it or return null.
        dest.writeParcelable(this.aImgs, 0);
        dest.writeString(this.sHouseName);
        dest.writeString(this.sRMBTotalPrice);
        dest.writeString(this.sRMBTotalPriceUnit);
        dest.writeString(this.sUSDTotalPrice);
        dest.writeString(this.sUSDTotalPriceUnit);
        dest.writeString(this.sAddress);
        dest.writeString(this.sFeature);
        // The list goes through Java serialization, so every HouseItem inside must be Serializable
        // when this runs, or the write fails. A null list is written as null and reads back as
        // null.
        dest.writeSerializable(this.detail);
        dest.writeString(this.sDescription);
        dest.writeString(this.sSupporting);
        dest.writeString(this.sProjectConsulting);
        dest.writeString(this.sTel);
        dest.writeString(this.sServiceTime);
        dest.writeString(this.house_primary_info);
        dest.writeString(this.house_detail_info);
        dest.writeString(this.alias);
        dest.writeString(this.country);
        dest.writeString(this.priceStatement);
        dest.writeString(this.feedbackUrl);
        dest.writeParcelable(this.share, 0);
        dest.writeParcelable(this.supplementList, 0);
        // infoList is serialized the same way, which is why Info implements Serializable; the Info
        // Parcelable methods are not used on this path.
        dest.writeSerializable(this.infoList);
    }

    /**
     * Leaves ints at 0 and every reference at null.
     */
    public HwLouPanDetailBean() {
    }

    /**
     * Private, so unparcelling goes through CREATOR. The reads mirror writeToParcel one for one,
     * ints with readInt and strings with readString.
     */
    private HwLouPanDetailBean(Parcel in) {
        this.iHouseID = in.readInt();
        this.sTitle = in.readString();
        this.iTagType = in.readInt();
        this.sTagContent = in.readString();
        // The nested type's class loader lets readParcelable resolve the class name that
        // writeParcelable recorded.
        this.aImgs = in.readParcelable(HwLouPanAlbumBean.class.getClassLoader());
        this.sHouseName = in.readString();
        this.sRMBTotalPrice = in.readString();
        this.sRMBTotalPriceUnit = in.readString();
        this.sUSDTotalPrice = in.readString();
        this.sUSDTotalPriceUnit = in.readString();
        this.sAddress = in.readString();
        this.sFeature = in.readString();
        // Unchecked cast of whatever writeSerializable wrote for detail; the element types are not
        // checked here.
        this.detail = (ArrayList<HouseItem>) in.readSerializable();
        this.sDescription = in.readString();
        this.sSupporting = in.readString();
        this.sProjectConsulting = in.readString();
        this.sTel = in.readString();
        this.sServiceTime = in.readString();
        this.house_primary_info = in.readString();
        this.house_detail_info = in.readString();
        this.alias = in.readString();
        this.country = in.readString();
        this.priceStatement = in.readString();
        this.feedbackUrl = in.readString();
        // Must follow feedbackUrl and precede supplementList, matching the write order.
        this.share = in.readParcelable(Share.class.getClassLoader());
        this.supplementList = in.readParcelable(SupplementList.class.getClassLoader());
        // The final read matches the final write. The list comes back as a new deserialized
        // instance with new Info objects, not the original ones.
        this.infoList = (ArrayList<Info>) in.readSerializable();
    }

    /**
     * The Android framework finds this static CREATOR field by name to rebuild instances;
     * createFromParcel delegates to the private constructor.
     */
    public static final Creator<HwLouPanDetailBean> CREATOR = new Creator<HwLouPanDetailBean>() {
        @Override
        public HwLouPanDetailBean createFromParcel(Parcel source) {
            return new HwLouPanDetailBean(source);
        }

        @Override
        public HwLouPanDetailBean[] newArray(int size) {
            return new HwLouPanDetailBean[size];
        }
    };

    /**
     * Three-string value object parcelled by the outer bean through writeParcelable, so it needs
     * its own CREATOR.
     */
    public static class SupplementList implements Parcelable {

        /**
         * 描述.
         */
        private String desc;

        /**
         * 标记.
         */
        private String mark;

        /**
         * 底色.
         */
        private String bg_color;


        public SupplementList() {

        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public String getBg_color() {
            return bg_color;
        }

        public void setBg_color(String bg_color) {
            this.bg_color = bg_color;
        }
        /**
         * Only strings are written, so no special contents flag is reported.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order desc, mark, bg_color must match the protected constructor; a null string
         * round-trips as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.desc);
            dest.writeString(this.mark);
            dest.writeString(this.bg_color);
        }

        /**
         * Reads in the order writeToParcel wrote. Because it is protected, outside code builds
         * instances through CREATOR or the public no-argument constructor.
         */
        protected SupplementList(Parcel in) {
            this.desc = in.readString();
            this.mark = in.readString();
            this.bg_color = in.readString();
        }

        /**
         * Used by readParcelable in the outer constructor once it has resolved the SupplementList
         * class name.
         */
        public static final Parcelable.Creator<SupplementList> CREATOR = new Parcelable.Creator<SupplementList>() {
            @Override
            public SupplementList createFromParcel(Parcel source) {
                return new SupplementList(source);
            }

            @Override
            public SupplementList[] newArray(int size) {
                return new SupplementList[size];
            }
        };
    }


    /**
     * Title and link pair. It is Serializable because the outer bean serializes infoList, and
     * default serialization covers both string fields.
     */
    public static class  Info   implements Parcelable, Serializable {

        /**
         * 标题
         */
        private String title;

        /**
         * 链接
         */
        private String url;


        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public Info() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Runs when an Info is parcelled on its own; within the outer bean's infoList, Java
         * serialization is used instead.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.url);
        }

        /**
         * Reads title then url, the order writeToParcel writes them.
         */
        protected Info(Parcel in) {
            this.title = in.readString();
            this.url = in.readString();
        }

        public static final Parcelable.Creator<Info> CREATOR = new Parcelable.Creator<Info>() {
            @Override
            public Info createFromParcel(Parcel source) {
                return new Info(source);
            }

            @Override
            public Info[] newArray(int size) {
                return new Info[size];
            }
        };
    }

    /**
     * Four-string share payload; it is not Serializable and is carried by the outer bean through
     * writeParcelable.
     */
    public static class Share implements Parcelable {

        /**
         * 分享title
         */
        private String title;

        /**
         * 分享内容
         */
        private String content;

        /**
         * 分享url
         */
        private String webPageLink;

        /**
         * 分享图标
         */
        private String imageURL;


        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getWebPageLink() {
            return webPageLink;
        }

        public void setWebPageLink(String webPageLink) {
            this.webPageLink = webPageLink;
        }

        public String getImageURL() {
            return imageURL;
        }

        public void setImageURL(String imageURL) {
            this.imageURL = imageURL;
        }

        public Share() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes title, content, webPageLink and imageURL in that order; the Parcel constructor
         * below reads them in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.content);
            dest.writeString(this.webPageLink);
            dest.writeString(this.imageURL);
        }

        /**
         * A reordered read here would swap values between fields without any error, since all four
         * are strings.
         */
        protected Share(Parcel in) {
            this.title = in.readString();
            this.content = in.readString();
            this.webPageLink = in.readString();
            this.imageURL = in.readString();
        }

        /**
         * Used by readParcelable in the outer constructor to rebuild the share field.
         */
        public static final Parcelable.Creator<Share> CREATOR = new Parcelable.Creator<Share>() {
            @Override
            public Share createFromParcel(Parcel source) {
                return new Share(source);
            }

            @Override
            public Share[] newArray(int size) {
                return new Share[size];
            }
        };
    }


}
