/*
 * Parcelable entry of the lists held by AgentDetailData: ids, an image, text fields, price pieces
 * as strings, a nested list of AgentDetailTag entries, a distance with its unit, and an int type.
 * writeToParcel writes the fields in one fixed sequence. The private Parcel constructor, used by
 * CREATOR, reads them back in that sequence.
 */
package com.fenralia.haofang.api.entity.house;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AgentDetailListBean implements Parcelable {

    private int identify;
    private int housing_id;
    private String imgurl;
    private String title;
    private String district;
    private String name;
    private String room_info;
    private String room_space;
    /**
     * priceunit, price and totalprice are separate strings, and nothing here formats or combines
     * them.
     */
    private String priceunit;
    /**
     * aTag sits between priceunit and price in the parcel order. It may be null, and a null list
     * is read back as null.
     */
    private List<AgentDetailTag> aTag;
    private String price;
    private String sRentType;
    private String totalprice;
    private String sDistance;
    private String sDistanceUnit;
    private int homeType;

    public int getIdentify() {
        return identify;
    }

    public void setIdentify(int identify) {
        this.identify = identify;
    }

    public int getHousing_id() {
        return housing_id;
    }

    public void setHousing_id(int housing_id) {
        this.housing_id = housing_id;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRoom_info() {
        return room_info;
    }

    public void setRoom_info(String room_info) {
        this.room_info = room_info;
    }

    public String getRoom_space() {
        return room_space;
    }

    public void setRoom_space(String room_space) {
        this.room_space = room_space;
    }

    public String getPriceunit() {
        return priceunit;
    }

    public void setPriceunit(String priceunit) {
        this.priceunit = priceunit;
    }

    public List<AgentDetailTag> getaTag() {
        return aTag;
    }

    public void setaTag(List<AgentDetailTag> aTag) {
        this.aTag = aTag;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getsRentType() {
        return sRentType;
    }

    public void setsRentType(String sRentType) {
        this.sRentType = sRentType;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }

    public String getsDistance() {
        return sDistance;
    }

    public void setsDistance(String sDistance) {
        this.sDistance = sDistance;
    }

    public String getsDistanceUnit() {
        return sDistanceUnit;
    }

    public void setsDistanceUnit(String sDistanceUnit) {
        this.sDistanceUnit = sDistanceUnit;
    }

    public int getHomeType() {
        return homeType;
    }

    public void setHomeType(int homeType) {
        this.homeType = homeType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.identify);
        dest.writeInt(this.housing_id);
        dest.writeString(this.imgurl);
        dest.writeString(this.title);
        dest.writeString(this.district);
        dest.writeString(this.name);
        dest.writeString(this.room_info);
        dest.writeString(this.room_space);
        dest.writeString(this.priceunit);
        // Writes the tag count, or -1 for null, then each AgentDetailTag through its own
        // two-string writeToParcel, so tag order and content survive the round trip.
        dest.writeTypedList(aTag);
        dest.writeString(this.price);
        dest.writeString(this.sRentType);
        dest.writeString(this.totalprice);
        dest.writeString(this.sDistance);
        dest.writeString(this.sDistanceUnit);
        dest.writeInt(this.homeType);
    }

    public AgentDetailListBean() {
    }

    /**
     * Private and reachable only through CREATOR. Its reads must mirror writeToParcel one for one.
     */
    private AgentDetailListBean(Parcel in) {
        this.identify = in.readInt();
        this.housing_id = in.readInt();
        this.imgurl = in.readString();
        this.title = in.readString();
        this.district = in.readString();
        this.name = in.readString();
        this.room_info = in.readString();
        this.room_space = in.readString();
        this.priceunit = in.readString();
        // Rebuilds the tag list through AgentDetailTag.CREATOR and yields an ArrayList, or null if
        // null was written.
        this.aTag = in.createTypedArrayList(AgentDetailTag.CREATOR);
        this.price = in.readString();
        this.sRentType = in.readString();
        this.totalprice = in.readString();
        this.sDistance = in.readString();
        this.sDistanceUnit = in.readString();
        this.homeType = in.readInt();
    }

    /**
     * Android's Parcel looks up this public static CREATOR by name to recreate the class.
     * AgentDetailData also passes it to createTypedArrayList to rebuild its two lists.
     */
    public static final Parcelable.Creator<AgentDetailListBean> CREATOR = new Parcelable.Creator<AgentDetailListBean>() {
        @Override
        public AgentDetailListBean createFromParcel(Parcel source) {
            return new AgentDetailListBean(source);
        }

        @Override
        public AgentDetailListBean[] newArray(int size) {
            return new AgentDetailListBean[size];
        }
    };
}
