package com.fenralia.haofang.api.entity.zf;

import com.fenralia.haofang.api.entity.usercenter.CouponBean;
import com.fenralia.haofang.api.entity.zf.CompositeDetailsEntity;
import com.fenralia.haofang.api.entity.zf.FreeCommissionBean;
import com.fenralia.haofang.api.entity.zf.GoodMonthPayBean;

import java.util.List;

public class CompositeDetailsEntity {
    private String anyAddress;
    private String area;
    private List<String> buildingImgList;
    private String buildingTitle;
    private String detailDescription;
    private List<String> facility;
    private FreeCommissionBean freeCommission;
    private double lat;
    private List<CompositeDetailsEntity.LayoutListInfo> layoutList;
    private double lng;
    private CompositeDetailsEntity.Location location;
    private GoodMonthPayBean monthPay;
    private ShareBean share;
    private List<CompositeDetailsEntity.ServiceTags> tags;
    private String totalLayout;
    private CompositeDetailsEntity.TrafficInfo trafficInfo;

    public String getAnyAddress() {
        return anyAddress;
    }

    public void setAnyAddress(String anyAddress) {
        this.anyAddress = anyAddress;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public List<String> getBuildingImgList() {
        return buildingImgList;
    }

    public void setBuildingImgList(List<String> buildingImgList) {
        this.buildingImgList = buildingImgList;
    }

    public String getBuildingTitle() {
        return buildingTitle;
    }

    public void setBuildingTitle(String buildingTitle) {
        this.buildingTitle = buildingTitle;
    }

    public String getDetailDescription() {
        return detailDescription;
    }

    public void setDetailDescription(String detailDescription) {
        this.detailDescription = detailDescription;
    }

    public List<String> getFacility() {
        return facility;
    }

    public void setFacility(List<String> facility) {
        this.facility = facility;
    }

    public FreeCommissionBean getFreeCommission() {
        return freeCommission;
    }

    public void setFreeCommission(FreeCommissionBean freeCommission) {
        this.freeCommission = freeCommission;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public List<CompositeDetailsEntity.LayoutListInfo> getLayoutList() {
        return layoutList;
    }

    public void setLayoutList(List<CompositeDetailsEntity.LayoutListInfo> layoutList) {
        this.layoutList = layoutList;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public CompositeDetailsEntity.Location getLocation() {
        return location;
    }

    public void setLocation(CompositeDetailsEntity.Location location) {
        this.location = location;
    }

    public GoodMonthPayBean getMonthPay() {
        return monthPay;
    }

    public void setMonthPay(GoodMonthPayBean monthPay) {
        this.monthPay = monthPay;
    }

    public ShareBean getShare() {
        return share;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

    public List<CompositeDetailsEntity.ServiceTags> getTags() {
        return tags;
    }

    public void setTags(List<CompositeDetailsEntity.ServiceTags> tags) {
        this.tags = tags;
    }

    public String getTotalLayout() {
        return totalLayout;
    }

    public void setTotalLayout(String totalLayout) {
        this.totalLayout = totalLayout;
    }

    public CompositeDetailsEntity.TrafficInfo getTrafficInfo() {
        return trafficInfo;
    }

    public void setTrafficInfo(CompositeDetailsEntity.TrafficInfo trafficInfo) {
        this.trafficInfo = trafficInfo;
    }

    public static class LayoutListInfo {
        private String area;
        private List<CouponBean> couponList;
        private String coverImgUrl;
        private String floor;
        private int houseId;
        private int isUnifiedDecorationStyle;
        private String price;
        private int rentType;
        private int status;
        private String title;

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public List<CouponBean> getCouponList() {
            return couponList;
        }

        public void setCouponList(List<CouponBean> couponList) {
            this.couponList = couponList;
        }

        public String getCoverImgUrl() {
            return coverImgUrl;
        }

        public void setCoverImgUrl(String coverImgUrl) {
            this.coverImgUrl = coverImgUrl;
        }

        public String getFloor() {
            return floor;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public int getHouseId() {
            return houseId;
        }

        public void setHouseId(int houseId) {
            this.houseId = houseId;
        }

        public int getIsUnifiedDecorationStyle() {
            return isUnifiedDecorationStyle;
        }

        public void setIsUnifiedDecorationStyle(int isUnifiedDecorationStyle) {
            this.isUnifiedDecorationStyle = isUnifiedDecorationStyle;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getRentType() {
            return rentType;
        }

        public void setRentType(int rentType) {
            this.rentType = rentType;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class Location {
        private String description;
        private String iconFont;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getIconFont() {
            return iconFont;
        }

        public void setIconFont(String iconFont) {
            this.iconFont = iconFont;
        }
    }

    public static class ServiceTags {
        private String icon;
        private String name;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class TrafficInfo {
        private List<String> subways;

        public List<String> getSubways() {
            return subways;
        }

        public void setSubways(List<String> subways) {
            this.subways = subways;
        }
    }
}
