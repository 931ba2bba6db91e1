package com.fenralia.haofang.api.entity.zf;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.api.entity.house.zf.PickTime;
import com.fenralia.haofang.api.entity.usercenter.CouponBean;
import com.fenralia.haofang.api.entity.zf.RoomInfoBean;
import com.fenralia.haofang.api.entity.zf.publish.RentHouseItemBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RentHouseDetailBean implements Parcelable {
    private AggregateHouseBean aggregateHouseInfo;
    private RentHouseDetailBean.Brand brand;
    private String call;
    private String description;
    private ArrayList<FacilityBean> facilities;
    private String feedbackUrl;
    private FreeCommissionBean freeCommission;
    private int id;
    private RentHouseDetailBean.BaseInfo info;
    private String location;
    private GoodMonthPayBean monthPay;
    private ArrayList<RentHouseDetailBean.PicBean> picUrls;
    private ArrayList<PickTime> pickDateList;
    private ArrayList<PickTime> pickTimeList;
    private ArrayList<PrivilegeBean> privilege;
    private RentHouseDetailBean.Recommend recommend;
    private RoomInfoBean roomInfo;
    private ShareBean share;
    private int source;
    private String subway;
    private ArrayList<String> tags;
    private String title;
    private boolean showLookHouse;
    private ArrayList<CouponBean> couponList;

    /**
     * 转成列表项，供浏览历史和预约看房展示
     */
    public RentHouseItemBean toRentHouseItem() {
        RentHouseItemBean item = new RentHouseItemBean();
        item.setId(id);
        item.setSource(source);
        item.setTitle(title);
        item.setSubway(subway);
        item.setLocation(location);
        if (info != null) {
            item.setLayout(info.getLayout());
            item.setArea(info.getArea());
            item.setPrice(info.getPrice());
            item.setLat(info.getLat());
            item.setLng(info.getLng());
            item.setAddress(info.getAddress());
            item.setRentType(info.getRentType());
            item.setIsUnifiedDecorationStyle(info.getIsUnifiedDecorationStyle());
        }
        if (picUrls != null) {
            ArrayList<String> urls = new ArrayList<>();
            for (PicBean pic : picUrls) {
                urls.add(pic.getPicUrl());
            }
            item.setPicUrls(urls);
        }
        return item;
    }

    public AggregateHouseBean getAggregateHouseInfo() {
        return aggregateHouseInfo;
    }

    public void setAggregateHouseInfo(AggregateHouseBean aggregateHouseInfo) {
        this.aggregateHouseInfo = aggregateHouseInfo;
    }

    public RentHouseDetailBean.Brand getBrand() {
        return brand;
    }

    public void setBrand(RentHouseDetailBean.Brand brand) {
        this.brand = brand;
    }

    public String getCall() {
        return call;
    }

    public void setCall(String call) {
        this.call = call;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ArrayList<FacilityBean> getFacilities() {
        return facilities;
    }

    public void setFacilities(ArrayList<FacilityBean> facilities) {
        this.facilities = facilities;
    }

    public String getFeedbackUrl() {
        return feedbackUrl;
    }

    public void setFeedbackUrl(String feedbackUrl) {
        this.feedbackUrl = feedbackUrl;
    }

    public FreeCommissionBean getFreeCommission() {
        return freeCommission;
    }

    public void setFreeCommission(FreeCommissionBean freeCommission) {
        this.freeCommission = freeCommission;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public RentHouseDetailBean.BaseInfo getInfo() {
        return info;
    }

    public void setInfo(RentHouseDetailBean.BaseInfo info) {
        this.info = info;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public GoodMonthPayBean getMonthPay() {
        return monthPay;
    }

    public void setMonthPay(GoodMonthPayBean monthPay) {
        this.monthPay = monthPay;
    }

    public ArrayList<RentHouseDetailBean.PicBean> getPicUrls() {
        return picUrls;
    }

    public void setPicUrls(ArrayList<RentHouseDetailBean.PicBean> picUrls) {
        this.picUrls = picUrls;
    }

    public ArrayList<PickTime> getPickDateList() {
        return pickDateList;
    }

    public void setPickDateList(ArrayList<PickTime> pickDateList) {
        this.pickDateList = pickDateList;
    }

    public ArrayList<PickTime> getPickTimeList() {
        return pickTimeList;
    }

    public void setPickTimeList(ArrayList<PickTime> pickTimeList) {
        this.pickTimeList = pickTimeList;
    }

    public ArrayList<PrivilegeBean> getPrivilege() {
        return privilege;
    }

    public void setPrivilege(ArrayList<PrivilegeBean> privilege) {
        this.privilege = privilege;
    }

    public RentHouseDetailBean.Recommend getRecommend() {
        return recommend;
    }

    public void setRecommend(RentHouseDetailBean.Recommend recommend) {
        this.recommend = recommend;
    }

    public RoomInfoBean getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(RoomInfoBean roomInfo) {
        this.roomInfo = roomInfo;
    }

    public ShareBean getShare() {
        return share;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getSubway() {
        return subway;
    }

    public void setSubway(String subway) {
        this.subway = subway;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isShowLookHouse() {
        return showLookHouse;
    }

    public void setShowLookHouse(boolean showLookHouse) {
        this.showLookHouse = showLookHouse;
    }

    public ArrayList<CouponBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(ArrayList<CouponBean> couponList) {
        this.couponList = couponList;
    }

    public static class BaseInfo implements Parcelable {
        private String address;
        private String area;
        private String buildName;
        private String communityName;
        private String decoration;
        private String floor;
        private boolean fullRent;
        private int isUnifiedDecorationStyle;
        private String lat;
        private String layout;
        private String lng;
        private String price;
        private String priceUnit;
        private String priceValue;
        private String region;
        private int rentType;
        private String toward;
        private int buildId;
        private int communityId;
        private String payType;
        private String rentTime;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getBuildName() {
            return buildName;
        }

        public void setBuildName(String buildName) {
            this.buildName = buildName;
        }

        public String getCommunityName() {
            return communityName;
        }

        public void setCommunityName(String communityName) {
            this.communityName = communityName;
        }

        public String getDecoration() {
            return decoration;
        }

        public void setDecoration(String decoration) {
            this.decoration = decoration;
        }

        public String getFloor() {
            return floor;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public boolean getFullRent() {
            return fullRent;
        }

        public void setFullRent(boolean fullRent) {
            this.fullRent = fullRent;
        }

        public int getIsUnifiedDecorationStyle() {
            return isUnifiedDecorationStyle;
        }

        public void setIsUnifiedDecorationStyle(int isUnifiedDecorationStyle) {
            this.isUnifiedDecorationStyle = isUnifiedDecorationStyle;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLayout() {
            return layout;
        }

        public void setLayout(String layout) {
            this.layout = layout;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPriceUnit() {
            return priceUnit;
        }

        public void setPriceUnit(String priceUnit) {
            this.priceUnit = priceUnit;
        }

        public String getPriceValue() {
            return priceValue;
        }

        public void setPriceValue(String priceValue) {
            this.priceValue = priceValue;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public int getRentType() {
            return rentType;
        }

        public void setRentType(int rentType) {
            this.rentType = rentType;
        }

        public String getToward() {
            return toward;
        }

        public void setToward(String toward) {
            this.toward = toward;
        }

        public int getBuildId() {
            return buildId;
        }

        public void setBuildId(int buildId) {
            this.buildId = buildId;
        }

        public int getCommunityId() {
            return communityId;
        }

        public void setCommunityId(int communityId) {
            this.communityId = communityId;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getRentTime() {
            return rentTime;
        }

        public void setRentTime(String rentTime) {
            this.rentTime = rentTime;
        }

        public BaseInfo() {
        }

        protected BaseInfo(Parcel in) {
            this.address = in.readString();
            this.area = in.readString();
            this.buildName = in.readString();
            this.communityName = in.readString();
            this.decoration = in.readString();
            this.floor = in.readString();
            this.fullRent = in.readByte() != 0;
            this.isUnifiedDecorationStyle = in.readInt();
            this.lat = in.readString();
            this.layout = in.readString();
            this.lng = in.readString();
            this.price = in.readString();
            this.priceUnit = in.readString();
            this.priceValue = in.readString();
            this.region = in.readString();
            this.rentType = in.readInt();
            this.toward = in.readString();
            this.buildId = in.readInt();
            this.communityId = in.readInt();
            this.payType = in.readString();
            this.rentTime = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.address);
            dest.writeString(this.area);
            dest.writeString(this.buildName);
            dest.writeString(this.communityName);
            dest.writeString(this.decoration);
            dest.writeString(this.floor);
            dest.writeByte(this.fullRent ? (byte) 1 : (byte) 0);
            dest.writeInt(this.isUnifiedDecorationStyle);
            dest.writeString(this.lat);
            dest.writeString(this.layout);
            dest.writeString(this.lng);
            dest.writeString(this.price);
            dest.writeString(this.priceUnit);
            dest.writeString(this.priceValue);
            dest.writeString(this.region);
            dest.writeInt(this.rentType);
            dest.writeString(this.toward);
            dest.writeInt(this.buildId);
            dest.writeInt(this.communityId);
            dest.writeString(this.payType);
            dest.writeString(this.rentTime);
        }

        public static final Creator<BaseInfo> CREATOR = new Creator<BaseInfo>() {
            @Override
            public BaseInfo createFromParcel(Parcel source) {
                return new BaseInfo(source);
            }

            @Override
            public BaseInfo[] newArray(int size) {
                return new BaseInfo[size];
            }
        };
    }

    public static class Brand implements Parcelable {
        private int brandId;
        private String brandName;
        private String description;
        private String logoUrl;

        public int getBrandId() {
            return brandId;
        }

        public void setBrandId(int brandId) {
            this.brandId = brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public Brand() {
        }

        protected Brand(Parcel in) {
            this.brandId = in.readInt();
            this.brandName = in.readString();
            this.description = in.readString();
            this.logoUrl = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.brandId);
            dest.writeString(this.brandName);
            dest.writeString(this.description);
            dest.writeString(this.logoUrl);
        }

        public static final Creator<Brand> CREATOR = new Creator<Brand>() {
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

    public static class PicBean implements Parcelable {
        private String company;
        private String des;
        private String name;
        private String picUrl;
        private String price;
        private String tel;

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public PicBean() {
        }

        protected PicBean(Parcel in) {
            this.company = in.readString();
            this.des = in.readString();
            this.name = in.readString();
            this.picUrl = in.readString();
            this.price = in.readString();
            this.tel = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.company);
            dest.writeString(this.des);
            dest.writeString(this.name);
            dest.writeString(this.picUrl);
            dest.writeString(this.price);
            dest.writeString(this.tel);
        }

        public static final Creator<PicBean> CREATOR = new Creator<PicBean>() {
            @Override
            public PicBean createFromParcel(Parcel source) {
                return new PicBean(source);
            }

            @Override
            public PicBean[] newArray(int size) {
                return new PicBean[size];
            }
        };
    }

    public static class Recommend implements Parcelable {
        private ArrayList<RentHouseItemBean> list;
        private int total;
        private Map<String, Object> params;

        public ArrayList<RentHouseItemBean> getList() {
            return list;
        }

        public void setList(ArrayList<RentHouseItemBean> list) {
            this.list = list;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public Map<String, Object> getParams() {
            return params;
        }

        public void setParams(Map<String, Object> params) {
            this.params = params;
        }

        public Recommend() {
        }

        protected Recommend(Parcel in) {
            this.list = in.createTypedArrayList(RentHouseItemBean.CREATOR);
            this.total = in.readInt();
            this.params = in.readHashMap(getClass().getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(this.list);
            dest.writeInt(this.total);
            dest.writeMap(this.params);
        }

        public static final Creator<Recommend> CREATOR = new Creator<Recommend>() {
            @Override
            public Recommend createFromParcel(Parcel source) {
                return new Recommend(source);
            }

            @Override
            public Recommend[] newArray(int size) {
                return new Recommend[size];
            }
        };
    }

    public RentHouseDetailBean() {
    }

    protected RentHouseDetailBean(Parcel in) {
        this.aggregateHouseInfo = in.readParcelable(AggregateHouseBean.class.getClassLoader());
        this.brand = in.readParcelable(RentHouseDetailBean.Brand.class.getClassLoader());
        this.call = in.readString();
        this.description = in.readString();
        this.facilities = in.createTypedArrayList(FacilityBean.CREATOR);
        this.feedbackUrl = in.readString();
        this.freeCommission = in.readParcelable(FreeCommissionBean.class.getClassLoader());
        this.id = in.readInt();
        this.info = in.readParcelable(RentHouseDetailBean.BaseInfo.class.getClassLoader());
        this.location = in.readString();
        this.monthPay = in.readParcelable(GoodMonthPayBean.class.getClassLoader());
        this.picUrls = in.createTypedArrayList(RentHouseDetailBean.PicBean.CREATOR);
        this.pickDateList = in.createTypedArrayList(PickTime.CREATOR);
        this.pickTimeList = in.createTypedArrayList(PickTime.CREATOR);
        this.privilege = in.createTypedArrayList(PrivilegeBean.CREATOR);
        this.recommend = in.readParcelable(RentHouseDetailBean.Recommend.class.getClassLoader());
        this.roomInfo = in.readParcelable(RoomInfoBean.class.getClassLoader());
        this.share = in.readParcelable(ShareBean.class.getClassLoader());
        this.source = in.readInt();
        this.subway = in.readString();
        this.tags = in.createStringArrayList();
        this.title = in.readString();
        this.showLookHouse = in.readByte() != 0;
        this.couponList = in.createTypedArrayList(CouponBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.aggregateHouseInfo, flags);
        dest.writeParcelable(this.brand, flags);
        dest.writeString(this.call);
        dest.writeString(this.description);
        dest.writeTypedList(this.facilities);
        dest.writeString(this.feedbackUrl);
        dest.writeParcelable(this.freeCommission, flags);
        dest.writeInt(this.id);
        dest.writeParcelable(this.info, flags);
        dest.writeString(this.location);
        dest.writeParcelable(this.monthPay, flags);
        dest.writeTypedList(this.picUrls);
        dest.writeTypedList(this.pickDateList);
        dest.writeTypedList(this.pickTimeList);
        dest.writeTypedList(this.privilege);
        dest.writeParcelable(this.recommend, flags);
        dest.writeParcelable(this.roomInfo, flags);
        dest.writeParcelable(this.share, flags);
        dest.writeInt(this.source);
        dest.writeString(this.subway);
        dest.writeStringList(this.tags);
        dest.writeString(this.title);
        dest.writeByte(this.showLookHouse ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.couponList);
    }

    public static final Creator<RentHouseDetailBean> CREATOR = new Creator<RentHouseDetailBean>() {
        @Override
        public RentHouseDetailBean createFromParcel(Parcel source) {
            return new RentHouseDetailBean(source);
        }

        @Override
        public RentHouseDetailBean[] newArray(int size) {
            return new RentHouseDetailBean[size];
        }
    };
}
