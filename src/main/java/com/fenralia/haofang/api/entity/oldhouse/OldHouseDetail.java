/*
 * Carries the detail of one house listing: location, price strings, pictures, agents, tags, share
 * data and price-intelligence data. Besides getters and setters, it derives other shapes from its
 * own fields. toOldHouseItem copies a subset into an OldHouseListItem. getRegionCommuinity,
 * getFullAddress and getMetro build display strings. getIMHouseInfo packs the listing into an
 * IMHouseInfoMoreBean holding one IMOldHouseInfoBean and splits the price into number and unit.
 * These helpers read the fields at call time, so call them only after the object is filled.
 */
package com.fenralia.haofang.api.entity.oldhouse;

import android.text.TextUtils;

import com.fenralia.haofang.api.entity.community.HouseDetailInfoBean;
import com.fenralia.haofang.api.entity.im.bean.IMHouseInfoMoreBean;
import com.fenralia.haofang.api.entity.im.bean.IMOldHouseInfoBean;
import com.fenralia.haofang.api.entity.zf.ShareBean;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OldHouseDetail {
    /**
     * String fields that start as "" keep the helpers below from appending the text "null", unless
     * a setter later stores null.
     */
    private String address = "";
    private List<Agent> agents;
    private String area = "";
    private int communityId;
    private String communityName = "";
    private String disclaimer = "";
    private int id;
    private double lat;
    private String layout = "";
    private double lng;
    /**
     * Read only by getMetro, which joins the entries and returns "" when this is null or empty.
     */
    private String[] metros;
    private String price = "";
    private PriceTip priceTips;
    private String region = "";
    private String section = "";
    private String time = "";
    private String title = "";
    private String unitPrice = "";
    private List<String> imgs;
    /**
     * Copied into OldHouseListItem.houseType and into the IM bean's resourceType.
     */
    private int houseType;
    /**
     * Fields from here on have no default and stay null until set.
     */
    private String call;
    private String chatID;
    private ArrayList<String> tags;
    private ArrayList<HouseDetailInfoBean> info;
    private ArrayList<String> picUrls;
    private String houseDescription;
    private ShareBean share;
    private int remindTime;
    private String feedbackUrl;
    private ArrayList<OldHouseDetailAgentsDes> agentsHouseDes;
    private OldHouseDetailIntelligence intelligenceAgency;

    public String getFeedbackUrl() {
        return feedbackUrl;
    }

    public void setFeedbackUrl(String feedbackUrl) {
        this.feedbackUrl = feedbackUrl;
    }

    /**
     * Builds a fresh OldHouseListItem from this detail. Location comes from the address field, and
     * the house count is a fixed 3 no matter what this object holds.
     */
    public OldHouseListItem toOldHouseItem() {
        OldHouseListItem item = new OldHouseListItem();
        item.setId(getId());
        item.setArea(getArea());
        item.setTitle(getTitle());
        item.setPrice(getPrice());
        item.setLayout(getLayout());
        item.setHouseCount(3);
        item.setHouseType(getHouseType());
        item.setLocation(address);
        // When picUrls is null or empty, the item's picUrls is never set and keeps whatever
        // default OldHouseListItem gives it.
        if (getPicUrls() != null && getPicUrls().size() != 0) {
            // toArray copies the list into a new array of exactly its size, so later changes to
            // picUrls do not reach the item.
            item.setPicUrls(getPicUrls().toArray(new String[getPicUrls().size()]));
        }
        // Agent count is set only for a non-empty list. With no agents, the item keeps its own
        // default count rather than an explicit 0.
        if (getAgents() != null && getAgents().size() != 0) {
            item.setAgentCount(getAgents().size());
        }
        return item;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<Agent> getAgents() {
        return agents;
    }

    public void setAgents(List<Agent> agents) {
        this.agents = agents;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getCommunityId() {
        return communityId;
    }

    public void setCommunityId(int communityId) {
        this.communityId = communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String[] getMetros() {
        return metros;
    }

    public void setMetros(String[] metros) {
        this.metros = metros;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public PriceTip getPriceTips() {
        return priceTips;
    }

    public void setPriceTips(PriceTip priceTips) {
        this.priceTips = priceTips;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public int getHouseType() {
        return houseType;
    }

    public void setHouseType(int houseType) {
        this.houseType = houseType;
    }

    public String getCall() {
        return call;
    }

    public void setCall(String call) {
        this.call = call;
    }

    public String getChatID() {
        return chatID;
    }

    public void setChatID(String chatID) {
        this.chatID = chatID;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    public ArrayList<HouseDetailInfoBean> getInfo() {
        return info;
    }

    public void setInfo(ArrayList<HouseDetailInfoBean> info) {
        this.info = info;
    }

    public ArrayList<String> getPicUrls() {
        return picUrls;
    }

    public void setPicUrls(ArrayList<String> picUrls) {
        this.picUrls = picUrls;
    }

    public String getHouseDescription() {
        return houseDescription;
    }

    public void setHouseDescription(String houseDescription) {
        this.houseDescription = houseDescription;
    }

    public ShareBean getShare() {
        return share;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

    public int getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(int remindTime) {
        this.remindTime = remindTime;
    }

    public ArrayList<OldHouseDetailAgentsDes> getAgentsHouseDes() {
        return agentsHouseDes;
    }

    public void setAgentsHouseDes(ArrayList<OldHouseDetailAgentsDes> agentsHouseDes) {
        this.agentsHouseDes = agentsHouseDes;
    }

    public OldHouseDetailIntelligence getIntelligenceAgency() {
        return intelligenceAgency;
    }

    public void setIntelligenceAgency(OldHouseDetailIntelligence intelligenceAgency) {
        this.intelligenceAgency = intelligenceAgency;
    }



    /**
     * Title and content pair kept in priceTips, with no logic of its own.
     */
    public static class PriceTip {
        private String content;
        private String title;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * 获取区域和小区名
     */
    public String getRegionCommuinity() {
        // Region, then two spaces, then the community name. For example, region "Pudong" and
        // community "Lakeside" give "Pudong  Lakeside". An empty region gives just "Lakeside",
        // with no leading spaces.
        StringBuffer buffer = new StringBuffer();
        if (!TextUtils.isEmpty(region)) {
            buffer.append(region);
            buffer.append("  ");
        }
        buffer.append(communityName);
        return buffer.toString();
    }

    /**
     * 获取区域+地址
     */
    public String getFullAddress() {
        // Same joining rule as getRegionCommuinity, but with address in place of the community
        // name.
        StringBuffer buffer = new StringBuffer();
        if (!TextUtils.isEmpty(region)) {
            buffer.append(region);
            buffer.append("  ");
        }
        buffer.append(address);
        return buffer.toString();
    }

    /**
     * 获取地铁信息
     */
    public String getMetro() {
        // Each metro entry is followed by "; ", then the final two characters are cut. So ["L1",
        // "L2"] gives "L1; L2", with no trailing separator. A null or empty array gives "".
        if (metros != null && 0 < this.metros.length) {

            StringBuffer buffer = new StringBuffer();
            for (String metro : metros) {
                buffer.append(metro);
                buffer.append("; ");
            }
            // Only reached with at least one entry, so the buffer always ends in "; " and cutting
            // two characters cannot go below zero.
            return buffer.substring(0, buffer.length() - 2);
        } else {
            return "";
        }
    }

    /**
     * Wraps this listing as an instant-message house card holding exactly one IMOldHouseInfoBean.
     */
    public IMHouseInfoMoreBean getIMHouseInfo() {
        IMHouseInfoMoreBean imHouseInfoMoreBean = new IMHouseInfoMoreBean();
        // Message and sop types are fixed values that do not depend on this listing.
        imHouseInfoMoreBean.setMsgType(5);
        imHouseInfoMoreBean.setSopType(2);
        IMOldHouseInfoBean oldHouseInfo = new IMOldHouseInfoBean();
        // The numeric id is sent as its decimal string.
        oldHouseInfo.setHouseID(getId()+"");
        // The community name is preferred as the card title. The listing title is used only when
        // the community name is null or empty.
        if (!TextUtils.isEmpty(communityName)) {
            oldHouseInfo.setTitle(communityName);
        } else {
            oldHouseInfo.setTitle(title);
        }
        // Room number and both floor fields are always sent as empty strings, since this class
        // holds no such data.
        oldHouseInfo.setRoomNo("");
        oldHouseInfo.setArea(getArea());
        oldHouseInfo.setHouseType(getLayout()); // 户型
        oldHouseInfo.setCurrentFloor("");
        oldHouseInfo.setTotalFloor("");
        String price = getPrice();
        // With an empty or null price, total price and unit are never set on the card.
        if (!TextUtils.isEmpty(price)) {
            int chFirstIndex = 0;
            // Each character is tested alone against a class of digits, '/' and '.'. Because the
            // input is one character, find() here acts as a single-character match.
            final Pattern pattern = Pattern.compile("[0-9//.]");
            for (int i = 0; i < price
                    .length(); i++) {
                Matcher matcher = pattern.matcher(String.valueOf(price
                        .charAt(i)));
                if (matcher.find()) {
                    // Counts the leading run of matching characters and stops at the first
                    // character that does not match.
                    chFirstIndex++;
                } else {
                    break;
                }
            }
            // For "128.5W" the loop stops at index 5, giving "128.5" and unit "W". A price of
            // "500" gives "500" with unit "". A price starting with a non-digit gives an empty
            // number and the whole string as the unit.
            String priceNum = price.substring(0, chFirstIndex);
            String priceUnitText = price.substring(chFirstIndex, price.length());
            oldHouseInfo.setTotalPrice(priceNum);
            oldHouseInfo.setTotalPriceUnit(priceUnitText);
        }
        // Only the first picture URL goes on the card. If there are no pictures, the image URL is
        // left unset.
        if (getPicUrls() != null && getPicUrls().size() > 0)
            oldHouseInfo.setImgUrl(getPicUrls().get( 0));
        oldHouseInfo.setResourceType(houseType);
        ArrayList<IMOldHouseInfoBean> imOldHouseInfoBeanArrayList = new ArrayList<>();
        imOldHouseInfoBeanArrayList.add(oldHouseInfo);
        imHouseInfoMoreBean.setList(imOldHouseInfoBeanArrayList);
        return imHouseInfoMoreBean;
    }

}
