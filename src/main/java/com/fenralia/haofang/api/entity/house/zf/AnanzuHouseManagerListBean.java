/*
 * Holds one house listing with plain getters and setters: an id, prices with units, video details,
 * title, names, two string tag lists, status codes, edit and delete permissions, a removal reason
 * with its description, and a source int. The bean is Parcelable. writeToParcel writes all thirty
 * fields in a fixed sequence, and the protected Parcel constructor, reached through CREATOR, reads
 * them back in exactly that sequence, so the two must always be changed together. Booleans travel
 * as single bytes and the two lists as Android string lists. The list getters hand out the stored
 * list itself, so a caller's edits change the bean.
 */
package com.fenralia.haofang.api.entity.house.zf;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AnanzuHouseManagerListBean implements Parcelable {

    private int house_id;
    private String price;
    private String video_url;
    private int video_step;
    private String video_default_img;
    private String title;
    private String source_channel;
    private String level_state;
    private String loupan_name;
    private String region_plate;
    /**
     * Written with writeStringList and rebuilt with createStringArrayList, so a null list stays
     * null after parcelling and an empty one stays empty.
     */
    private ArrayList<String> situations;
    private String house_type;
    private String rental_type;
    private String rz_time;
    private String space;
    private int level_state_id;//楼盘状态标签的id，0为原始状态，建议和level_state搭配使用
    private int  source_channel_id;//0：来源渠道无标签，2：从外网同步
    private boolean able_edit;//是否允许编辑，true：是，false，否，没有标签不允许编辑
    private boolean able_delete;//是否允许删除，true：是，false，否，没有标签不允许删除
    private int house_status;
    private String down_resion;

    private String price_unit;
    private String address;
    private String level_tag;//房源是否在库标签
    /**
     * Boolean, so it is parcelled as one byte, 1 for true and 0 for false, like able_edit and
     * able_delete.
     */
    private boolean is_fanghang;
    private String new_price;
    private String new_price_unit;
    private ArrayList<String> specialty_tags;

    private String down_resionDesc;

    /**
     * Parcelled as the very last int, after down_resionDesc.
     */
    private int source;


    public String getDown_resionDesc() {
        return down_resionDesc;
    }

    public void setDown_resionDesc(String down_resionDesc) {
        this.down_resionDesc = down_resionDesc;
    }

    public String getPrice_unit() {
        return price_unit;
    }

    public void setPrice_unit(String price_unit) {
        this.price_unit = price_unit;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLevel_tag() {
        return level_tag;
    }

    public void setLevel_tag(String level_tag) {
        this.level_tag = level_tag;
    }

    public boolean getIs_fanghang() {
        return is_fanghang;
    }

    public void setIs_fanghang(boolean is_fanghang) {
        this.is_fanghang = is_fanghang;
    }

    public String getNew_price() {
        return new_price;
    }

    public void setNew_price(String new_price) {
        this.new_price = new_price;
    }

    public String getNew_price_unit() {
        return new_price_unit;
    }

    public void setNew_price_unit(String new_price_unit) {
        this.new_price_unit = new_price_unit;
    }

    /**
     * Returns the stored list itself, not a copy; adding to it changes the bean and what is later
     * parcelled.
     */
    public ArrayList<String> getSpecialty_tags() {
        return specialty_tags;
    }

    /**
     * Keeps the given reference; a null list is allowed and is parcelled as null.
     */
    public void setSpecialty_tags(ArrayList<String> specialty_tags) {
        this.specialty_tags = specialty_tags;
    }

    public int getHouse_status() {
        return house_status;
    }

    public void setHouse_status(int house_status) {
        this.house_status = house_status;
    }

    public String getDown_resion() {
        return down_resion;
    }

    public void setDown_resion(String down_resion) {
        this.down_resion = down_resion;
    }

    public boolean isAble_delete() {
        return able_delete;
    }

    public void setAble_delete(boolean able_delete) {
        this.able_delete = able_delete;
    }

    public boolean isAble_edit() {
        return able_edit;
    }

    public void setAble_edit(boolean able_edit) {
        this.able_edit = able_edit;
    }
    public int getLevel_state_id() {
        return level_state_id;
    }

    public void setLevel_state_id(int level_state_id) {
        this.level_state_id = level_state_id;
    }

    public int getSource_channel_id() {
        return source_channel_id;
    }

    public void setSource_channel_id(int source_channel_id) {
        this.source_channel_id = source_channel_id;
    }
    public int getHouse_id() {
        return house_id;
    }

    public void setHouse_id(int house_id) {
        this.house_id = house_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public int getVideo_step() {
        return video_step;
    }

    public void setVideo_step(int video_step) {
        this.video_step = video_step;
    }

    public String getVideo_default_img() {
        return video_default_img;
    }

    public void setVideo_default_img(String video_default_img) {
        this.video_default_img = video_default_img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSource_channel() {
        return source_channel;
    }

    public void setSource_channel(String source_channel) {
        this.source_channel = source_channel;
    }

    public String getLevel_state() {
        return level_state;
    }

    public void setLevel_state(String level_state) {
        this.level_state = level_state;
    }

    public String getLoupan_name() {
        return loupan_name;
    }

    public void setLoupan_name(String loupan_name) {
        this.loupan_name = loupan_name;
    }

    public String getRegion_plate() {
        return region_plate;
    }

    public void setRegion_plate(String region_plate) {
        this.region_plate = region_plate;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this bean and in later
     * parcelling.
     */
    public ArrayList<String> getSituations() {
        return situations;
    }

    public void setSituations(ArrayList<String> situations) {
        this.situations = situations;
    }

    public String getHouse_type() {
        return house_type;
    }

    public void setHouse_type(String house_type) {
        this.house_type = house_type;
    }

    public String getRental_type() {
        return rental_type;
    }

    public void setRental_type(String rental_type) {
        this.rental_type = rental_type;
    }

    public String getRz_time() {
        return rz_time;
    }

    public void setRz_time(String rz_time) {
        this.rz_time = rz_time;
    }

    public String getSpace() {
        return space;
    }

    public void setSpace(String space) {
        this.space = space;
    }



    /**
     * Leaves every int at 0 (so level_state_id and source_channel_id start at 0), every boolean
     * false, and strings and lists null.
     */
    public AnanzuHouseManagerListBean() {
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    @Override
    public int describeContents() {
        // Zero since only ints, bytes, strings and string lists are written, with no file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the parcel format; a Parcel holds no field names, so the constructor
        // below must read the same types in the same order.
        dest.writeInt(this.house_id);
        dest.writeString(this.price);
        dest.writeString(this.video_url);
        dest.writeInt(this.video_step);
        dest.writeString(this.video_default_img);
        dest.writeString(this.title);
        dest.writeString(this.source_channel);
        dest.writeString(this.level_state);
        dest.writeString(this.loupan_name);
        dest.writeString(this.region_plate);
        // A null list is recorded as null and comes back null from createStringArrayList; an empty
        // list comes back empty.
        dest.writeStringList( this.situations);
        dest.writeString(this.house_type);
        dest.writeString(this.rental_type);
        dest.writeString(this.rz_time);
        dest.writeString(this.space);
        dest.writeInt(this.level_state_id);
        dest.writeInt(this.source_channel_id);
        // Booleans go as one byte each, true as 1 and false as 0; for example able_edit true and
        // able_delete false write 1 then 0.
        dest.writeByte(this.able_edit ? (byte) 1 : (byte) 0);
        dest.writeByte(this.able_delete ? (byte) 1 : (byte) 0);
        dest.writeInt(this.house_status);
        dest.writeString(this.down_resion);
        dest.writeString(this.price_unit);
        dest.writeString(this.address);
        dest.writeString(this.level_tag);
        // is_fanghang sits between level_tag and new_price, away from the other two booleans; the
        // constructor reads it at the same position to stay aligned.
        dest.writeByte(this.is_fanghang ? (byte)1 : (byte)0);
        dest.writeString(this.new_price);
        dest.writeString(this.new_price_unit);
        dest.writeStringList(this.specialty_tags);
        dest.writeString(this.down_resionDesc);
        dest.writeInt(this.source);
    }

    /**
     * Mirrors writeToParcel read for read; reading a string where an int was written, for
     * instance, would misalign every later field.
     */
    protected AnanzuHouseManagerListBean(Parcel in) {
        this.house_id = in.readInt();
        this.price = in.readString();
        this.video_url = in.readString();
        this.video_step = in.readInt();
        this.video_default_img = in.readString();
        this.title = in.readString();
        this.source_channel = in.readString();
        this.level_state = in.readString();
        this.loupan_name = in.readString();
        this.region_plate = in.readString();
        // Builds a fresh ArrayList from the parcel, or null if null was written.
        this.situations = in.createStringArrayList();
        this.house_type = in.readString();
        this.rental_type = in.readString();
        this.rz_time = in.readString();
        this.space = in.readString();
        this.level_state_id = in.readInt();
        this.source_channel_id = in.readInt();
        // Any non-zero byte reads as true; writeToParcel writes only 0 or 1, so 1 gives true and 0
        // gives false.
        this.able_edit = in.readByte() != 0;
        this.able_delete = in.readByte() != 0;
        this.house_status = in.readInt();
        this.down_resion = in.readString();
        this.price_unit = in.readString();
        this.address = in.readString();
        this.level_tag = in.readString();
        this.is_fanghang= in.readByte() != 0;
        this.new_price = in.readString();
        this.new_price_unit = in.readString();
        this.specialty_tags = in.createStringArrayList();
        this.down_resionDesc = in.readString();
        // Last value read; a field appended to writeToParcel must be read after this one.
        this.source = in.readInt();
    }

    /**
     * Static creator that Android requires; createFromParcel delegates to the protected
     * constructor and newArray returns an array of nulls.
     */
    public static final Creator<AnanzuHouseManagerListBean> CREATOR = new Creator<AnanzuHouseManagerListBean>() {
        @Override
        public AnanzuHouseManagerListBean createFromParcel(Parcel source) {
            return new AnanzuHouseManagerListBean(source);
        }

        @Override
        public AnanzuHouseManagerListBean[] newArray(int size) {
            return new AnanzuHouseManagerListBean[size];
        }
    };
}
