/*
 * Holds one rental listing for the list screen and lets it cross Android component boundaries as a
 * Parcelable. writeToParcel and the Parcel constructor must move the fields in exactly the same
 * sequence, which is not the declaration order, and CREATOR routes unmarshalling through that
 * constructor. Nested values travel with it: traffic as a TrafficBean parcelable and couponList as
 * a typed list rebuilt with CouponBean.CREATOR. getItemType gives the constant "rent" as the value
 * MultiTypeAdapter.ProviderType asks of each item.
 */
package com.fenralia.haofang.api.entity.zf.publish;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.fenralia.haofang.api.entity.usercenter.CouponBean;
import com.fenralia.haofang.widget.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class RentHouseItemBean implements Parcelable, MultiTypeAdapter.ProviderType{

    private int id;
    private int source;
    private String url;
    private String brandName;
    private String logoUrl;
    private String houseCount;
    private String agentCount;
    private String title;
    private String subway;
    private String layout;
    private String location;
    private String area;
    private String price;
    private String lat;
    private String lng;
    private TrafficBean traffic;
    private int cornerFlag;
    private String address;
    private int isUnifiedDecorationStyle;
    private int isFreeCommission;
    private int goodMonthPay;
    private int rentType;
    private String sRLAUnion;
    /**
     * Kept as an ArrayList because it is written with writeStringList and rebuilt with
     * createStringArrayList, which returns an ArrayList; a null list comes back as null.
     */
    private ArrayList<String> picUrls;
    private String areaName;
    private String blockName;
    /**
     * Starts as an empty list, but after a parcel round trip it holds whatever
     * createTypedArrayList returns, so a null list set through setCouponList comes back null
     * rather than empty.
     */
    public List<CouponBean> couponList = new ArrayList<>();
    /**
     * The Android framework uses this to unmarshal instances; each call builds a fresh bean from
     * the parcel through the protected constructor.
     */
    public static final Creator<RentHouseItemBean> CREATOR = new Creator<RentHouseItemBean>() {
        @Override
        public RentHouseItemBean createFromParcel(Parcel in) {
            return new RentHouseItemBean(in);
        }

        @Override
        public RentHouseItemBean[] newArray(int size) {
            return new RentHouseItemBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public ArrayList<String> getPicUrls() {
        return picUrls;
    }

    public void setPicUrls(ArrayList<String> picUrls) {
        this.picUrls = picUrls;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getHouseCount() {
        return houseCount;
    }

    public void setHouseCount(String houseCount) {
        this.houseCount = houseCount;
    }

    public String getAgentCount() {
        return agentCount;
    }

    public void setAgentCount(String agentCount) {
        this.agentCount = agentCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubway() {
        return subway;
    }

    public void setSubway(String subway) {
        this.subway = subway;
    }

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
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

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public TrafficBean getTraffic() {
        return traffic;
    }

    public void setTraffic(TrafficBean traffic) {
        this.traffic = traffic;
    }

    public int getCornerFlag() {
        return cornerFlag;
    }

    public void setCornerFlag(int cornerFlag) {
        this.cornerFlag = cornerFlag;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getIsFreeCommission() {
        return isFreeCommission;
    }

    public void setIsFreeCommission(int isFreeCommission) {
        this.isFreeCommission = isFreeCommission;
    }

    public int getGoodMonthPay() {
        return goodMonthPay;
    }

    public void setGoodMonthPay(int goodMonthPay) {
        this.goodMonthPay = goodMonthPay;
    }

    public int getIsUnifiedDecorationStyle() {
        return isUnifiedDecorationStyle;
    }

    public void setIsUnifiedDecorationStyle(int isUnifiedDecorationStyle) {
        this.isUnifiedDecorationStyle = isUnifiedDecorationStyle;
    }

    public String getsRLAUnion() {
        return sRLAUnion;
    }

    public void setsRLAUnion(String sRLAUnion) {
        this.sRLAUnion = sRLAUnion;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public List<CouponBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<CouponBean> couponList) {
        this.couponList = couponList;
    }

    /**
     * Zero tells the framework the parcel holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed sequence that the Parcel constructor reads back one for one;
     * adding, removing or reordering a field here without the same change there shifts every later
     * read onto the wrong value. Note that picUrls follows url, layout precedes subway and
     * rentType sits between area and price, unlike the field declarations.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.id);
        parcel.writeInt(this.source);
        parcel.writeString(this.url);
        parcel.writeStringList(this.picUrls);
        parcel.writeString(this.brandName);
        parcel.writeString(this.logoUrl);
        parcel.writeString(this.houseCount);
        parcel.writeString(this.agentCount);
        parcel.writeString(this.title);
        parcel.writeString(this.layout);
        parcel.writeString(this.subway);
        parcel.writeString(this.location);
        parcel.writeString(this.area);
        parcel.writeInt(this.rentType);
        parcel.writeString(this.price);
        parcel.writeString(this.lat);
        parcel.writeString(this.lng);
        // The flags argument is passed on to the nested TrafficBean; a null traffic is written as
        // a null marker and read back as null.
        parcel.writeParcelable(this.traffic, i);
        parcel.writeInt(this.cornerFlag);
        parcel.writeString(this.address);
        parcel.writeInt(this.isFreeCommission);
        parcel.writeInt(this.goodMonthPay);
        parcel.writeInt(this.isUnifiedDecorationStyle);
        parcel.writeString(sRLAUnion);
        parcel.writeString(areaName);
        parcel.writeString(blockName);
        // Writes the size and then each coupon through CouponBean's own writeToParcel, with no
        // per-item class name, which is why the reader needs CouponBean.CREATOR.
        parcel.writeTypedList(couponList);
    }

    public RentHouseItemBean() {

    }

    /**
     * Mirrors writeToParcel step for step; any field moved there must move here too.
     */
    protected RentHouseItemBean(Parcel in) {
        this.id = in.readInt();
        this.source = in.readInt();
        this.url = in.readString();
        this.picUrls = in.createStringArrayList();
        this.brandName = in.readString();
        this.logoUrl = in.readString();
        this.houseCount = in.readString();
        this.agentCount = in.readString();
        this.title = in.readString();
        this.layout = in.readString();
        this.subway = in.readString();
        this.location = in.readString();
        this.area = in.readString();
        this.rentType = in.readInt();
        this.price = in.readString();
        this.lat = in.readString();
        this.lng = in.readString();
        // The TrafficBean class loader lets readParcelable resolve the class name stored in the
        // parcel.
        this.traffic = in.readParcelable(TrafficBean.class.getClassLoader());
        this.cornerFlag = in.readInt();
        this.address = in.readString();
        this.isFreeCommission = in.readInt();
        this.goodMonthPay = in.readInt();
        this.isUnifiedDecorationStyle = in.readInt();
        this.sRLAUnion = in.readString();
        this.areaName = in.readString();
        this.blockName = in.readString();
        // Replaces the empty default list from the field initializer with a new list rebuilt from
        // the parcel.
        this.couponList = in.createTypedArrayList(CouponBean.CREATOR);
    }

    /**
     * Returns the same constant for every instance, whatever its rentType, so all these beans
     * share one adapter item type.
     */
    @NonNull
    @Override
    public Object getItemType() {
        return "rent";
    }
}
