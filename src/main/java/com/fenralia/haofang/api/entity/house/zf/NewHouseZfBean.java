/*
 * Holds one rental listing linked to a new-home project and carries it between Android components
 * as a Parcelable. The getters and setters read and write the fields directly, with no checks or
 * conversions. writeToParcel writes the fields in one fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so the two sequences must always
 * change together. Nested lists of EsfSpecialtyTag and PickTime travel as typed lists that are
 * rebuilt with those types' CREATOR objects. Booleans travel as single bytes.
 */
package com.fenralia.haofang.api.entity.house.zf;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.api.entity.house.Esf.EsfSpecialtyTag;

import java.util.ArrayList;
import java.util.List;

/**
 * 新房对应的租房
 */
public class NewHouseZfBean  implements Parcelable{

    /**
     * Listing identifier, the first value written to and read from the parcel.
     */
    private int house_id;
    /**
     * Prices and their units are stored as text exactly as set; nothing in this class parses,
     * formats or validates them.
     */
    private String price;
    private String new_price;//新房价格
    private String price_unit;
    private String video_url;
    /**
     * An int stored as given and parceled with writeInt directly after video_url.
     */
    private int video_step;
    private String video_default_img;
    private String title;
    private int source_channel_id;
    private String source_channel;
    private String new_source_channel;
    private int level_state_id;
    private String level_state;
    private String loupan_name;
    private String region_plate;
    /**
     * Written with writeStringList and rebuilt with createStringArrayList, so the unparceled bean
     * gets a new ArrayList holding the same strings, or null if the list was null.
     */
    private ArrayList<String> situations;
    private String house_type;
    private String rental_type;
    private String rz_time;
    private String space;
    private int house_status;
    /**
     * An int flag, not a boolean; it is parceled with writeInt right after house_status.
     */
    private int is_revocated;
    private String down_resion;
    private String source_type; //房源类型
    private String level_tag; // 房源勾选标签
    private String new_price_unit;//新房均价单位
    /**
     * Parceled with writeTypedList, so each element must be a Parcelable EsfSpecialtyTag; the read
     * side rebuilds it as an ArrayList even though the field is typed as List.
     */
    private List<EsfSpecialtyTag> specialty_tags;//特色标签
    /**
     * Kept as an int rather than a boolean, so the meaning of each value is left to callers.
     */
    private int is_fanghang;//是否为房行房源
    /**
     * Parceled as one byte, 1 for true and 0 for false.
     */
    private boolean showLookHouse; //是否显示带看按钮
    /**
     * Both pick lists are the last values in the parcel, the date list before the time list, each
     * as a typed list of PickTime.
     */
    private ArrayList<PickTime> pick_date_list; //可约天
    private ArrayList<PickTime> pick_time_list; //可约时间段

    private String desc;
    private String url;
    private String start_time;
    private String end_time;
    private int sort;
    private int list_pos;
    private int is_show;
    private String img;

    private String house_num_ext;
    /**
     * Starts false for beans made with the no-arg constructor; the Parcel constructor overwrites
     * it from the stored byte.
     */
    private boolean isBanner = false;

    private boolean isAdded = false; //是否已收藏

    /**
     * A separate field from img and video_default_img; each image field is set and parceled on its
     * own.
     */
    private String img_url;
    private String introduction; // 详情页广告语
    private int house_num;

    public int getIs_fanghang() {
        return is_fanghang;
    }

    public void setIs_fanghang(int is_fanghang) {
        this.is_fanghang = is_fanghang;
    }

    public String getSource_type() {
        return source_type;
    }

    public void setSource_type(String source_type) {
        this.source_type = source_type;
    }

    public String getLevel_tag() {
        return level_tag;
    }

    public void setLevel_tag(String level_tag) {
        this.level_tag = level_tag;
    }

    public String getNew_price_unit() {
        return new_price_unit;
    }

    public void setNew_price_unit(String new_price_unit) {
        this.new_price_unit = new_price_unit;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes show up in this
     * bean.
     */
    public List<EsfSpecialtyTag> getSpecialty_tags() {
        return specialty_tags;
    }

    /**
     * Writes the same field as setIsBanner; either name sets isBanner.
     */
    public void setBanner(boolean banner) {
        isBanner = banner;
    }

    /**
     * Writes the same field as setIsAdded; either name sets isAdded.
     */
    public void setAdded(boolean added) {
        isAdded = added;
    }

    public void setSpecialty_tags(List<EsfSpecialtyTag> specialty_tags) {
        this.specialty_tags = specialty_tags;
    }

    public void setHouse_id(int house_id) {
        this.house_id = house_id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public void setVideo_step(int video_step) {
        this.video_step = video_step;
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<PickTime> getPick_date_list() {
        return pick_date_list;
    }

    public void setPick_date_list(ArrayList<PickTime> pick_date_list) {
        this.pick_date_list = pick_date_list;
    }

    public boolean isShowLookHouse() {
        return showLookHouse;
    }

    public void setShowLookHouse(boolean showLookHouse) {
        this.showLookHouse = showLookHouse;
    }

    public ArrayList<PickTime> getPick_time_list() {
        return pick_time_list;
    }

    public void setPick_time_list(ArrayList<PickTime> pick_time_list) {
        this.pick_time_list = pick_time_list;
    }

    public void setVideo_default_img(String video_default_img) {
        this.video_default_img = video_default_img;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSource_channel_id(int source_channel_id) {
        this.source_channel_id = source_channel_id;
    }

    public void setSource_channel(String source_channel) {
        this.source_channel = source_channel;
    }

    public void setNew_source_channel(String new_source_channel) {
        this.new_source_channel = new_source_channel;
    }

    public void setLevel_state_id(int level_state_id) {
        this.level_state_id = level_state_id;
    }

    public void setLevel_state(String level_state) {
        this.level_state = level_state;
    }

    public void setLoupan_name(String loupan_name) {
        this.loupan_name = loupan_name;
    }

    public void setRegion_plate(String region_plate) {
        this.region_plate = region_plate;
    }

    public void setSituations(ArrayList<String> situations) {
        this.situations = situations;
    }

    public void setHouse_type(String house_type) {
        this.house_type = house_type;
    }

    public void setRental_type(String rental_type) {
        this.rental_type = rental_type;
    }

    public void setRz_time(String rz_time) {
        this.rz_time = rz_time;
    }

    public void setSpace(String space) {
        this.space = space;
    }

    public void setHouse_status(int house_status) {
        this.house_status = house_status;
    }

    public int getIs_revocated() {
        return is_revocated;
    }

    public void setIs_revocated(int is_revocated) {
        this.is_revocated = is_revocated;
    }

    public void setDown_resion(String down_resion) {
        this.down_resion = down_resion;
    }

    public int getHouse_id() {
        return house_id;
    }

    public String getPrice() {
        return price;
    }

    public String getVideo_url() {
        return video_url;
    }

    public int getVideo_step() {
        return video_step;
    }

    public String getVideo_default_img() {
        return video_default_img;
    }

    public String getTitle() {
        return title;
    }

    public int getSource_channel_id() {
        return source_channel_id;
    }

    public String getSource_channel() {
        return source_channel;
    }

    public String getNew_source_channel() {
        return new_source_channel;
    }

    public int getLevel_state_id() {
        return level_state_id;
    }

    public String getLevel_state() {
        return level_state;
    }

    public String getLoupan_name() {
        return loupan_name;
    }

    public String getRegion_plate() {
        return region_plate;
    }

    public ArrayList<String> getSituations() {
        return situations;
    }

    public String getHouse_type() {
        return house_type;
    }

    public String getRental_type() {
        return rental_type;
    }

    public String getRz_time() {
        return rz_time;
    }

    public String getSpace() {
        return space;
    }

    public int getHouse_status() {
        return house_status;
    }

    public String getDown_resion() {
        return down_resion;
    }

    public String getPrice_unit() {
        return price_unit;
    }

    public void setPrice_unit(String price_unit) {
        this.price_unit = price_unit;
    }

    public String getNew_price() {
        return new_price;
    }

    public void setNew_price(String new_price) {
        this.new_price = new_price;
    }

    @Override
    public String toString() {
        return "NewHouseZfBean{" +
                "house_id=" + house_id +
                ", price='" + price + '\'' +
                ", new_price='" + new_price + '\'' +
                ", price_unit='" + price_unit + '\'' +
                ", video_url='" + video_url + '\'' +
                ", video_step=" + video_step +
                ", video_default_img='" + video_default_img + '\'' +
                ", title='" + title + '\'' +
                ", source_channel_id=" + source_channel_id +
                ", source_channel='" + source_channel + '\'' +
                ", new_source_channel='" + new_source_channel + '\'' +
                ", level_state_id=" + level_state_id +
                ", level_state='" + level_state + '\'' +
                ", loupan_name='" + loupan_name + '\'' +
                ", region_plate='" + region_plate + '\'' +
                ", situations=" + situations +
                ", house_type='" + house_type + '\'' +
                ", rental_type='" + rental_type + '\'' +
                ", rz_time='" + rz_time + '\'' +
                ", space='" + space + '\'' +
                ", house_status=" + house_status +
                ", down_resion='" + down_resion + '\'' +
                ", desc='" + desc + '\'' +
                ", url='" + url + '\'' +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", sort=" + sort +
                ", list_pos=" + list_pos +
                ", is_show=" + is_show +
                ", img='" + img + '\'' +
                ", isBanner=" + isBanner +
                ", isAdded=" + isAdded +
                ", img_url='" + img_url + '\'' +
                ", introduction=" + introduction +
                ", house_num=" + house_num +
                '}';
    }

    public boolean isAdded() {
        return isAdded;
    }

    /**
     * Same effect as setAdded.
     */
    public void setIsAdded(boolean added) {
        isAdded = added;
    }

    public boolean isBanner() {
        return isBanner;
    }

    /**
     * Same effect as setBanner.
     */
    public void setIsBanner(boolean isBanner) {
        this.isBanner = isBanner;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setList_pos(int list_pos) {
        this.list_pos = list_pos;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public int getSort() {
        return sort;
    }

    public int getList_pos() {
        return list_pos;
    }

    public int getIs_show() {
        return is_show;
    }

    public String getImg() {
        return img;
    }

    public String getHouse_num_ext() {
        return house_num_ext;
    }

    public void setHouse_num_ext(String house_num_ext) {
        this.house_num_ext = house_num_ext;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getHouse_num() {
        return house_num;
    }

    public void setHouse_num(int house_num) {
        this.house_num = house_num;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.house_id);
        dest.writeString(this.price);
        dest.writeString(this.new_price);
        dest.writeString(this.price_unit);
        dest.writeString(this.video_url);
        dest.writeInt(this.video_step);
        dest.writeString(this.video_default_img);
        dest.writeString(this.title);
        dest.writeInt(this.source_channel_id);
        dest.writeString(this.source_channel);
        dest.writeString(this.new_source_channel);
        dest.writeInt(this.level_state_id);
        dest.writeString(this.level_state);
        dest.writeString(this.loupan_name);
        dest.writeString(this.region_plate);
        // writeStringList writes the element count first, or -1 for a null list, then each string.
        dest.writeStringList(this.situations);
        dest.writeString(this.house_type);
        dest.writeString(this.rental_type);
        dest.writeString(this.rz_time);
        dest.writeString(this.space);
        dest.writeInt(this.house_status);
        dest.writeInt(this.is_revocated);
        dest.writeString(this.down_resion);
        dest.writeString(this.source_type);
        dest.writeString(this.level_tag);
        dest.writeString(this.new_price_unit);
        // Writes only the contents of each element, not its class name, so the reader must supply
        // EsfSpecialtyTag.CREATOR itself.
        dest.writeTypedList(this.specialty_tags);
        dest.writeInt(this.is_fanghang);
        dest.writeString(this.desc);
        dest.writeString(this.url);
        dest.writeString(this.start_time);
        dest.writeString(this.end_time);
        dest.writeInt(this.sort);
        dest.writeInt(this.list_pos);
        dest.writeInt(this.is_show);
        dest.writeString(this.img);
        // A boolean becomes one byte, 1 for true and 0 for false.
        dest.writeByte(this.isBanner ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAdded ? (byte) 1 : (byte) 0);
        dest.writeString(this.img_url);
        dest.writeString(this.introduction);
        dest.writeInt(this.house_num);
        // house_num_ext is written after house_num even though it is declared earlier; the reader
        // follows parcel order, not declaration order.
        dest.writeString(this.house_num_ext);
        dest.writeByte(this.showLookHouse ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.pick_date_list);
        dest.writeTypedList(this.pick_time_list);
    }

    /**
     * Leaves every field at its Java default: 0 for ints, null for strings and lists, false for
     * booleans.
     */
    public NewHouseZfBean() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote. It is protected, so code outside the package
     * and subclasses rebuilds the bean through CREATOR.
     */
    protected NewHouseZfBean(Parcel in) {
        this.house_id = in.readInt();
        this.price = in.readString();
        this.new_price = in.readString();
        this.price_unit = in.readString();
        this.video_url = in.readString();
        this.video_step = in.readInt();
        this.video_default_img = in.readString();
        this.title = in.readString();
        this.source_channel_id = in.readInt();
        this.source_channel = in.readString();
        this.new_source_channel = in.readString();
        this.level_state_id = in.readInt();
        this.level_state = in.readString();
        this.loupan_name = in.readString();
        this.region_plate = in.readString();
        // Returns a new ArrayList, or null when the stored count was -1.
        this.situations = in.createStringArrayList();
        this.house_type = in.readString();
        this.rental_type = in.readString();
        this.rz_time = in.readString();
        this.space = in.readString();
        this.house_status = in.readInt();
        this.is_revocated = in.readInt();
        this.down_resion = in.readString();
        this.source_type = in.readString();
        this.level_tag = in.readString();
        this.new_price_unit = in.readString();
        // The CREATOR given here rebuilds each tag and must belong to the same type that
        // writeTypedList wrote.
        this.specialty_tags = in.createTypedArrayList(EsfSpecialtyTag.CREATOR);
        this.is_fanghang = in.readInt();
        this.desc = in.readString();
        this.url = in.readString();
        this.start_time = in.readString();
        this.end_time = in.readString();
        this.sort = in.readInt();
        this.list_pos = in.readInt();
        this.is_show = in.readInt();
        this.img = in.readString();
        // Any nonzero byte reads as true, so the 1 written for true comes back as true.
        this.isBanner = in.readByte() != 0;
        this.isAdded = in.readByte() != 0;
        this.img_url = in.readString();
        this.introduction = in.readString();
        this.house_num = in.readInt();
        this.house_num_ext = in.readString();
        this.showLookHouse = in.readByte() != 0;
        // Read in the order they were written, the date list and then the time list.
        this.pick_date_list = in.createTypedArrayList(PickTime.CREATOR);
        this.pick_time_list = in.createTypedArrayList(PickTime.CREATOR);
    }

    /**
     * Android looks up this static field by the name CREATOR when unparceling; createFromParcel
     * hands the parcel to the protected constructor.
     */
    public static final Parcelable.Creator<NewHouseZfBean> CREATOR = new Parcelable.Creator<NewHouseZfBean>() {
        @Override
        public NewHouseZfBean createFromParcel(Parcel source) {
            return new NewHouseZfBean(source);
        }

        @Override
        public NewHouseZfBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new NewHouseZfBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0, meaning the parcel holds no file descriptors.
        return 0;
    }
}
