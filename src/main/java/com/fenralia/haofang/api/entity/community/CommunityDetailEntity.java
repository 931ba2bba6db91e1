/*
 * Carries the detail of one community (title, pictures, price, base info, listing counts, nearby
 * data, recommendations, share data, follow count and an agent) and passes it between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor move every field in one
 * shared order, and the CREATOR rebuilds an instance through that constructor. Nested objects and
 * lists go through their own Parcelable implementations and CREATORs. The no-argument constructor
 * and the setters let the object be filled field by field.
 */
package com.fenralia.haofang.api.entity.community;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.api.entity.main.bean.OldHouseSmallImageItemBean;
import com.fenralia.haofang.api.entity.oldhouse.Agent;
import com.fenralia.haofang.api.entity.zf.ShareBean;
import com.fenralia.haofang.base.PaNotProgeard;

import java.util.ArrayList;

@PaNotProgeard
public class CommunityDetailEntity implements Parcelable {
    private int id;
    private String title;
    private String communityName;
    /**
     * Parcelled with writeStringList and read with createStringArrayList, so a null list comes
     * back as null rather than empty.
     */
    private ArrayList<String> picUrls;
    private CommunityDetailPriceBean price;
    private String description;
    private CommunityDetailInfoBean baseInfo;
    /**
     * The counts held as Strings (onSaleHouseCount, onRentHouseCount, historyDealHouseCount) pass
     * their text through unchanged, while followCount is an int.
     */
    private String onSaleHouseCount;
    private String onRentHouseCount;
    private CommunityDetailNearByBean nearBy;
    /**
     * Both recommendation lists are written as typed lists, so the reader must name each element
     * type's CREATOR.
     */
    private ArrayList<CommunityListItemEntity> recommendCommunityList;
    private ArrayList<OldHouseSmallImageItemBean> recommendHouseList;
    private ShareBean share;
    private int followCount;
    private String historyDealHouseCount;
    // 小区口碑url
    private String communityEvaluationUrl;
    // 经纪人信息
    private Agent agent;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    /**
     * List getters return the stored lists themselves, not copies, so changes made by a caller
     * show up in this object.
     */
    public ArrayList<String> getPicUrls() {
        return picUrls;
    }

    public void setPicUrls(ArrayList<String> picUrls) {
        this.picUrls = picUrls;
    }

    public CommunityDetailPriceBean getPrice() {
        return price;
    }

    public void setPrice(CommunityDetailPriceBean price) {
        this.price = price;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public CommunityDetailInfoBean getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(CommunityDetailInfoBean baseInfo) {
        this.baseInfo = baseInfo;
    }

    public String getOnSaleHouseCount() {
        return onSaleHouseCount;
    }

    public void setOnSaleHouseCount(String onSaleHouseCount) {
        this.onSaleHouseCount = onSaleHouseCount;
    }

    public String getOnRentHouseCount() {
        return onRentHouseCount;
    }

    public void setOnRentHouseCount(String onRentHouseCount) {
        this.onRentHouseCount = onRentHouseCount;
    }

    public CommunityDetailNearByBean getNearBy() {
        return nearBy;
    }

    public void setNearBy(CommunityDetailNearByBean nearBy) {
        this.nearBy = nearBy;
    }

    public ArrayList<CommunityListItemEntity> getRecommendCommunityList() {
        return recommendCommunityList;
    }

    public void setRecommendCommunityList(ArrayList<CommunityListItemEntity> recommendCommunityList) {
        this.recommendCommunityList = recommendCommunityList;
    }

    public ArrayList<OldHouseSmallImageItemBean> getRecommendHouseList() {
        return recommendHouseList;
    }

    public void setRecommendHouseList(ArrayList<OldHouseSmallImageItemBean> recommendHouseList) {
        this.recommendHouseList = recommendHouseList;
    }

    public ShareBean getShare() {
        return share;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public String getHistoryDealHouseCount() {
        return historyDealHouseCount;
    }

    public void setHistoryDealHouseCount(String historyDealHouseCount) {
        this.historyDealHouseCount = historyDealHouseCount;
    }

    public String getCommunityEvaluationUrl() {
        return communityEvaluationUrl;
    }

    public void setCommunityEvaluationUrl(String communityEvaluationUrl) {
        this.communityEvaluationUrl = communityEvaluationUrl;
    }

    public Agent getAgent() {
        return agent;
    }

    public void setAgent(Agent agent) {
        this.agent = agent;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the wire format: the Parcel constructor reads the same sequence,
        // so a field added or moved on one side must be matched on the other or every later value
        // is misread.
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(communityName);
        dest.writeStringList(picUrls);
        // writeParcelable records the concrete class name before the data, which lets
        // readParcelable find the right CREATOR, and a null is written and read back as null.
        dest.writeParcelable(price, flags);
        dest.writeString(description);
        dest.writeParcelable(baseInfo, flags);
        dest.writeString(onSaleHouseCount);
        dest.writeString(onRentHouseCount);
        dest.writeParcelable(nearBy, flags);
        // writeTypedList does not record element class names, which is why the constructor
        // supplies CommunityListItemEntity.CREATOR and OldHouseSmallImageItemBean.CREATOR.
        dest.writeTypedList(recommendCommunityList);
        dest.writeTypedList(recommendHouseList);
        dest.writeParcelable(share, flags);
        dest.writeInt(followCount);
        dest.writeString(historyDealHouseCount);
        dest.writeString(communityEvaluationUrl);
        dest.writeParcelable(agent, flags);
    }

    /**
     * Empty constructor for building the object field by field, for example by a JSON parser,
     * before the setters run.
     */
    public CommunityDetailEntity() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them, from id through agent.
     */
    protected CommunityDetailEntity(Parcel in) {
        id = in.readInt();
        title = in.readString();
        communityName = in.readString();
        picUrls = in.createStringArrayList();
        // Each nested object is resolved with its own class's loader, so the class named in the
        // parcel can be loaded.
        price = in.readParcelable(CommunityDetailPriceBean.class.getClassLoader());
        description = in.readString();
        baseInfo = in.readParcelable(CommunityDetailInfoBean.class.getClassLoader());
        onSaleHouseCount = in.readString();
        onRentHouseCount = in.readString();
        nearBy = in.readParcelable(CommunityDetailNearByBean.class.getClassLoader());
        recommendCommunityList = in.createTypedArrayList(CommunityListItemEntity.CREATOR);
        recommendHouseList = in.createTypedArrayList(OldHouseSmallImageItemBean.CREATOR);
        share = in.readParcelable(ShareBean.class.getClassLoader());
        followCount = in.readInt();
        historyDealHouseCount = in.readString();
        communityEvaluationUrl = in.readString();
        agent = in.readParcelable(Agent.class.getClassLoader());
    }

    /**
     * Android uses this to rebuild instances, including when another Parcelable reads this one
     * with readParcelable.
     */
    public static final Creator<CommunityDetailEntity> CREATOR = new Creator<CommunityDetailEntity>() {
        @Override
        public CommunityDetailEntity createFromParcel(Parcel in) {
            return new CommunityDetailEntity(in);
        }

        @Override
        public CommunityDetailEntity[] newArray(int size) {
            return new CommunityDetailEntity[size];
        }
    };
}
