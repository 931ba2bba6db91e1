/*
 * Holds one house entry: an int id, community name, room type, area, total price with its unit, an
 * image URL and a public int, each with plain getters and setters except the public int. Instances
 * travel through an Android Parcel. writeToParcel writes the eight values in a fixed order, and
 * CREATOR rebuilds an object through the protected Parcel constructor, which reads them back in
 * that same order.
 */
package com.fenralia.haofang.api.entity.house.Esf;

import android.os.Parcel;
import android.os.Parcelable;

public class EsfRecomBean implements Parcelable {
    private int house_id;         //房源id
    private String community_name;//小区名称
    private String room_type;     //户型
    private String area;          //面积
    private String total_price;   //价格
    private String total_price_unit; //价格单位
    private String image_url;     //房源图片

    /**
     * Public with no getter or setter, so callers set it directly; it is still parcelled, as the
     * last int.
     */
    public int trial_identifier;

    public int getHouse_id() {
        return house_id;
    }

    public void setHouse_id(int house_id) {
        this.house_id = house_id;
    }

    public String getCommunity_name() {
        return community_name;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public String getRoom_type() {
        return room_type;
    }

    public void setRoom_type(String room_type) {
        this.room_type = room_type;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getTotal_price_unit() {
        return total_price_unit;
    }

    public void setTotal_price_unit(String total_price_unit) {
        this.total_price_unit = total_price_unit;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    @Override
    public int describeContents() {
        // Zero because only ints and strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here must match the Parcel constructor read for read; inserting or moving one
        // write shifts every later value into the wrong field.
        dest.writeInt(this.house_id);
        dest.writeString(this.community_name);
        dest.writeString(this.room_type);
        dest.writeString(this.area);
        dest.writeString(this.total_price);
        dest.writeString(this.total_price_unit);
        dest.writeString(this.image_url);
        dest.writeInt(this.trial_identifier);
    }

    public EsfRecomBean() {
    }

    /**
     * Reads the same sequence writeToParcel writes; a string written as null comes back as null.
     */
    protected EsfRecomBean(Parcel in) {
        this.house_id = in.readInt();
        this.community_name = in.readString();
        this.room_type = in.readString();
        this.area = in.readString();
        this.total_price = in.readString();
        this.total_price_unit = in.readString();
        this.image_url = in.readString();
        this.trial_identifier = in.readInt();
    }

    /**
     * Android looks up this static field to rebuild instances; newArray returns an array of nulls
     * of the given size.
     */
    public static final Creator<EsfRecomBean> CREATOR = new Creator<EsfRecomBean>() {
        @Override
        public EsfRecomBean createFromParcel(Parcel source) {
            return new EsfRecomBean(source);
        }

        @Override
        public EsfRecomBean[] newArray(int size) {
            return new EsfRecomBean[size];
        }
    };
}
