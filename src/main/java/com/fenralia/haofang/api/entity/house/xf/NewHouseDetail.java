/*
 * Mutable bean holding one estate's full detail record. Scalar fields cover identity, price,
 * location and flags, and nested beans and lists cover building info, comments, links, layouts,
 * suggestions, coupons and agent data. It adds no logic: each getter returns the stored reference
 * and each setter replaces it. The only mapping hint is the fastjson JSONField on
 * newDynamicStatus, which reads that field from the key dynamicStatus; other keys follow the
 * getter and setter names. Int fields default to 0, the boolean to false, and object fields to
 * null until set.
 */
package com.fenralia.haofang.api.entity.house.xf;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofang.api.entity.zf.ShareBean;

import java.util.ArrayList;

public class NewHouseDetail {

    /**  楼盘ID */
    private int id;
    /**  图片地址 */
    private String picUrl;
    /**  面积区间 */
    private String area;
    /**  标签名称 */
    private String label;
    /**  楼盘名称 */
    private String title;
    /** 标签Tags */
    private ArrayList<String> tags;
    /**  销售状态 */
    private int salesState;
    /**  销售状态名称 */
    private String salesStateName;
    /**  销售价格 */
    private String unitPrice;
    /**  楼盘地址 */
    private String address;
    /** 楼盘区域 */
    private String region;
    /** 楼盘区域ID */
    private int regionID;
    /** 楼盘板块 */
    private String section;
    /** 楼盘板块ID */
    private int sectionID;
    /** 楼盘坐标-纬度 */
    private float lat;
    /** 楼盘坐标-经度 */
    private float lng;
    /**
     * Plain string with no format check. contactInfo is a separate field, so nothing keeps the two
     * in step.
     */
    private String tel;
    /** 是否有视频 */
    private int hasVideo;
    /** 全景地址 */
    private String panoramaUrl;
    /** 楼盘是否被撤销 */
    private int isRevocated;
    /** 楼盘信息 */
    private BuildingInfo buildingInfos;
    /** 楼盘点评 */
    private CommentBean comments;
    /** 看房团 */
    private WatchGroupBean watchGroup;
    /** 楼盘顾问 */
    private LinkBean reviewer;
    /**
     * privilege and haoanjie share the LinkBean type with reviewer and advertisement. All four are
     * read and set the same way, and each may be null independently.
     */
    private LinkBean privilege;
    private LinkBean haoanjie;
    /** 楼盘广告 */
    private LinkBean advertisement;
    /** 楼盘户型信息列表 */
    private ArrayList<LayoutInfoItem> layoutInfos;
    /** 楼盘推荐列表 */
    private ArrayList<NewHouseItem> suggest;
    /** 分享内容 */
    private ShareBean share;
    /** 建筑类型 */
    private ArrayList<String> propertyType;
    /** 报价更新时间 */
    private String priceUpdateTime;

    /** 楼盘报价名称 */
    private String priceTitle;

    /**
     * No other field refers to it, and it stays null unless setBookingRoom is called.
     */
    private BookingRoomBean bookingRoom;
    /** 是否已订阅 */
    private boolean isSubscribe;

    /** 联系方式 */
    private String contactInfo;

    /** 反馈路径 */
    private String feedbackUrl;

    /** 广告轮播 */
    private AdvertBanner advertBanner;
    /**  优惠 */
    private ArrayList<CouponsEntity> coupons;

    /** 是否展示 IM */
    private int isShowIM;

    /** 楼盘规划 */
    private ArrayList<BuildingDetailsItem> mensionInfo;

    /** 动态信息 */
    @JSONField(name = "dynamicStatus")
    private DynamicStatus newDynamicStatus;

    /** 是否营业 */
    private int isWorkingTime;

    /** 常驻销售 */
    private AgentInfo agentInfo;

    /**
     * The id is an int, so a missing value reads as 0 and cannot be told apart from a real id of
     * 0.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    /**
     * salesState is the numeric code and salesStateName its display text. They are set separately,
     * so nothing keeps them consistent.
     */
    public int getSalesState() {
        return salesState;
    }

    public void setSalesState(int salesState) {
        this.salesState = salesState;
    }

    public String getSalesStateName() {
        return salesStateName;
    }

    public void setSalesStateName(String salesStateName) {
        this.salesStateName = salesStateName;
    }

    /**
     * The price is kept as a string, not a number, so any sorting or arithmetic needs parsing
     * first.
     */
    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * regionID and sectionID pair with the region and section names. Like the other int fields,
     * they read 0 when absent.
     */
    public int getRegionID() {
        return regionID;
    }

    public void setRegionID(int regionID) {
        this.regionID = regionID;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public int getSectionID() {
        return sectionID;
    }

    public void setSectionID(int sectionID) {
        this.sectionID = sectionID;
    }

    /**
     * lat and lng are floats. Near a longitude of 121, one float step is about 0.0000076 degrees,
     * so finer digits are rounded away.
     */
    public float getLat() {
        return lat;
    }

    public void setLat(float lat) {
        this.lat = lat;
    }

    public float getLng() {
        return lng;
    }

    public void setLng(float lng) {
        this.lng = lng;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    /**
     * hasVideo, isRevocated, isShowIM and isWorkingTime are int flags rather than booleans. This
     * class does not define which values mean yes, so callers must compare against the codes they
     * expect.
     */
    public int getHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(int hasVideo) {
        this.hasVideo = hasVideo;
    }

    public String getPanoramaUrl() {
        return panoramaUrl;
    }

    public void setPanoramaUrl(String panoramaUrl) {
        this.panoramaUrl = panoramaUrl;
    }

    public int getIsRevocated() {
        return isRevocated;
    }

    public void setIsRevocated(int isRevocated) {
        this.isRevocated = isRevocated;
    }

    /**
     * Despite the plural name, this returns a single BuildingInfo, not a list.
     */
    public BuildingInfo getBuildingInfos() {
        return buildingInfos;
    }

    public void setBuildingInfos(BuildingInfo buildingInfos) {
        this.buildingInfos = buildingInfos;
    }

    public CommentBean getComments() {
        return comments;
    }

    public void setComments(CommentBean comments) {
        this.comments = comments;
    }

    public WatchGroupBean getWatchGroup() {
        return watchGroup;
    }

    public void setWatchGroup(WatchGroupBean watchGroup) {
        this.watchGroup = watchGroup;
    }

    public LinkBean getPrivilege() {
        return privilege;
    }

    public void setPrivilege(LinkBean privilege) {
        this.privilege = privilege;
    }

    public LinkBean getReviewer() {
        return reviewer;
    }

    public void setReviewer(LinkBean reviewer) {
        this.reviewer = reviewer;
    }

    public LinkBean getHaoanjie() {
        return haoanjie;
    }

    public void setHaoanjie(LinkBean haoanjie) {
        this.haoanjie = haoanjie;
    }

    public LinkBean getAdvertisement() {
        return advertisement;
    }

    public void setAdvertisement(LinkBean advertisement) {
        this.advertisement = advertisement;
    }

    /**
     * layoutInfos and suggest are returned as the stored lists. suggest holds NewHouseItem, which
     * is Parcelable, so those entries can be passed in a Parcel on their own.
     */
    public ArrayList<LayoutInfoItem> getLayoutInfos() {
        return layoutInfos;
    }

    public void setLayoutInfos(ArrayList<LayoutInfoItem> layoutInfos) {
        this.layoutInfos = layoutInfos;
    }

    public ArrayList<NewHouseItem> getSuggest() {
        return suggest;
    }

    public void setSuggest(ArrayList<NewHouseItem> suggest) {
        this.suggest = suggest;
    }

    /**
     * This share uses ShareBean from the zf package, a different type from the
     * BuildingDetailsShareData used by BuildingDetailsData.
     */
    public ShareBean getShare() {
        return share;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

    public ArrayList<String> getPropertyType() {
        return propertyType;
    }

    public void setPropertyType(ArrayList<String> propertyType) {
        this.propertyType = propertyType;
    }

    public String getPriceUpdateTime() {
        return priceUpdateTime;
    }

    public void setPriceUpdateTime(String priceUpdateTime) {
        this.priceUpdateTime = priceUpdateTime;
    }

    public BookingRoomBean getBookingRoom() {
        return bookingRoom;
    }

    public void setBookingRoom(BookingRoomBean bookingRoom) {
        this.bookingRoom = bookingRoom;
    }

    /**
     * The boolean field isSubscribe, with accessors isSubscribe/setSubscribe, appears to
     * JavaBeans-style mappers as the property subscribe. NewHouseDynamicDate keeps a separate int
     * named isSubscribe.
     */
    public boolean isSubscribe() {
        return isSubscribe;
    }

    public void setSubscribe(boolean subscribe) {
        isSubscribe = subscribe;
    }

    public String getFeedbackUrl() {
        return feedbackUrl;
    }

    public void setFeedbackUrl(String feedbackUrl) {
        this.feedbackUrl = feedbackUrl;
    }

    public String getPriceTitle() {
        return priceTitle;
    }

    public void setPriceTitle(String priceTitle) {
        this.priceTitle = priceTitle;
    }

    public String getContactInfo() {
        return contactInfo;
    }

    public void setContactInfo(String contactInfo) {
        this.contactInfo = contactInfo;
    }

    public AdvertBanner getAdvertBanner() {
        return advertBanner;
    }

    public void setAdvertBanner(AdvertBanner advertBanner) {
        this.advertBanner = advertBanner;
    }

    /**
     * NewHouseDynamicDate also holds a list of the same CouponsEntity type, and the two lists are
     * independent.
     */
    public ArrayList<CouponsEntity> getCoupons() {
        return coupons;
    }

    public void setCoupons(ArrayList<CouponsEntity> coupons) {
        this.coupons = coupons;
    }

    public int getIsShowIM() {
        return isShowIM;
    }

    public void setIsShowIM(int isShowIM) {
        this.isShowIM = isShowIM;
    }

    /**
     * mensionInfo holds the same BuildingDetailsItem type that BuildingDetailsData keeps in its
     * list.
     */
    public ArrayList<BuildingDetailsItem> getMensionInfo() {
        return mensionInfo;
    }

    public void setMensionInfo(ArrayList<BuildingDetailsItem> mensionInfo) {
        this.mensionInfo = mensionInfo;
    }

    /**
     * The JSONField annotation maps the key dynamicStatus to this field, so the Java name and the
     * JSON key differ. Keep the annotation when renaming.
     */
    public DynamicStatus getNewDynamicStatus() {
        return newDynamicStatus;
    }

    public void setNewDynamicStatus(DynamicStatus newDynamicStatus) {
        this.newDynamicStatus = newDynamicStatus;
    }

    public int getIsWorkingTime() {
        return isWorkingTime;
    }

    public void setIsWorkingTime(int isWorkingTime) {
        this.isWorkingTime = isWorkingTime;
    }

    public AgentInfo getAgentInfo() {
        return agentInfo;
    }

    public void setAgentInfo(AgentInfo agentInfo) {
        this.agentInfo = agentInfo;
    }
}
