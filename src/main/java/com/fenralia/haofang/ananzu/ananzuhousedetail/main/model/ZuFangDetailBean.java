/*
 * Holds the detail data of one rental listing and carries it between Android components as a
 * Parcelable, with nested Parcelable holders for apartment layout groups, signing status, agent
 * info, transport and survey data. The writeToParcel method and the Parcel constructor walk the
 * fields in one fixed order, and each read must match the write at the same position. Nested
 * objects and lists are written through their own writeToParcel and rebuilt through their
 * CREATORs. The imgs field is written by hand as a presence byte followed by its parts. The
 * toNewHouseZfBean method maps a subset of these fields onto a NewHouseZfBean, copying lists into
 * fresh ArrayLists.
 */
package com.fenralia.haofang.ananzu.ananzuhousedetail.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.api.entity.GeoBean;
import com.fenralia.haofang.api.entity.house.Esf.EsfSpecialtyTag;
import com.fenralia.haofang.api.entity.house.zf.NewHouseZfBean;
import com.fenralia.haofang.api.entity.house.zf.PickTime;

import java.util.ArrayList;

/**
 * Plain data holder whose getters and setters only read and write their fields. All real behaviour
 * is the Parcel round trip and the conversion to NewHouseZfBean.
 */
public class ZuFangDetailBean implements Parcelable {
    /**
     * Android calls this to rebuild instances. createFromParcel hands the Parcel to the protected
     * constructor, which must read the fields in the order writeToParcel wrote them. newArray
     * returns an array of the given size with every slot null.
     */
    public static final Creator<ZuFangDetailBean> CREATOR = new Creator<ZuFangDetailBean>() {
        @Override
        public ZuFangDetailBean createFromParcel(Parcel in) {
            return new ZuFangDetailBean(in);
        }

        @Override
        public ZuFangDetailBean[] newArray(int size) {
            return new ZuFangDetailBean[size];
        }
    };

    /**
     * Parceled as an int and copied unchanged to NewHouseZfBean.setHouse_id by toNewHouseZfBean.
     */
    private int house_id;
    /**
     * Also becomes house_status on the converted NewHouseZfBean.
     */
    private int type;
    // 是否撤牌
    private int is_revocated;
    /**
     * Kept as a String rather than a number. toNewHouseZfBean writes it to both price and
     * new_price, so the two always match on the converted bean.
     */
    private String price;
    private String video_url;
    private int video_step;
    private String video_default_img;
    private ZuFangListBaseBean<String> imgs;
    private String title;
    private int loupan_id;
    private String loupan_name;
    private String loupan_address;
    private int level_state_id;
    private String level_state;
    private int pay_type_id;
    private String pay_type;
    private int rz_time;
    private String decoration;
    private String house_num;
    private String house_type;
    private String rental_type;
    private String space;
    private String floor;
    private int complete_time;
    private String direction;
    /**
     * Written with writeTypedList, which stores the element count and then each RoomBean's own
     * writeToParcel. A null list is written as a -1 count, and createTypedArrayList turns it back
     * into null rather than an empty list.
     */
    private ArrayList<RoomBean> rooms;
    /**
     * Written with writeParcelable, which stores the concrete class name before the content. The
     * constructor therefore reads it back with GeoBean's class loader.
     */
    private GeoBean geo;
    private String own_mobile;
    /**
     * List of ZuFangSubWayBean objects, separate from the String list named subway inside the
     * nested Transport.
     */
    private ArrayList<ZuFangSubWayBean> subway;
    private ArrayList<StationSubWayBean> stations;
    private String description;
    private int platform_source;
    /**
     * toNewHouseZfBean copies this into a new ArrayList. Later adds or removes on either list do
     * not show in the other, but the String elements are shared.
     */
    private ArrayList<String> situations;
    private ArrayList<EquipmentsBean> equipments;
    private ArrayList<String> requires;
    private int user_id;
    private String user_name;
    private String landlord_real_name;
    private String landlord_header_url;
    private int source_channel_id;
    private String source_channel;
    private String new_source_channel;
    private int area_id;
    private int block_id;
    private String region_plate;
    /**
     * Parceled with writeParcelable and restored with ZuFangShareBean's class loader.
     * toNewHouseZfBean does not carry it over.
     */
    private ZuFangShareBean share;
    private int able_share;
    private String im_id;
    private int is_sign;
    /**
     * toNewHouseZfBean passes this value to NewHouseZfBean.setDown_resion.
     */
    private String unable_sign_reason;
    private int community_id;
    private String estate_name;
    /**
     * Holds the nested Real type defined at the end of this class. It is written with
     * writeParcelable, so a null value round-trips as null.
     */
    private Real survey_info;
    private AgentInfoEntity agent_info;
    /**
     * Public, yet it also has a getter and setter. Direct writes to it are still picked up by
     * writeToParcel, which reads the field itself.
     */
    public int room_num_id;
    private String nearest_metro;
    private Transport transport;
    /**
     * toNewHouseZfBean copies it to both price_unit and new_price_unit, next to price and
     * new_price.
     */
    private String price_unit;
    /**
     * 房源签约状态信息
     */
    private SignInfo sign_info;
    /**
     * 建筑类型
     */
    private int building_type;

    /**
     * 产权户型
     */
    private ArrayList<Mansion> mansion_list;

    /**
     * 特色标签信息
     */
    private ArrayList<EsfSpecialtyTag> specialty_tags;

    /**
     * Same element type as specialty_tags and written right after it. Both are read with
     * EsfSpecialtyTag.CREATOR, so swapping their order on only one side would not fail; the two
     * lists would quietly trade contents.
     */
    private ArrayList<EsfSpecialtyTag> benefit_infos;
    /**
     * 是否展示找看房
     */
    private boolean showLookHouse;
    /**
     * 日期列表数据
     */
    private ArrayList<PickTime> pick_date_list;
    /**
     * 时间列表数据
     */
    private ArrayList<PickTime> pick_time_list;


    public String getNearest_metro() {
        return nearest_metro;
    }

    /**
     * Plain setter. Like every other setter here, it stores the reference it is given without
     * copying or checking it.
     */
    public void setNearest_metro(String nearest_metro) {
        this.nearest_metro = nearest_metro;
    }

    public Transport getTransport() {
        return transport;
    }

    public void setTransport(Transport transport) {
        this.transport = transport;
    }

    public ArrayList<EsfSpecialtyTag> getBenefit_infos() {
        return benefit_infos;
    }

    public void setBenefit_infos(ArrayList<EsfSpecialtyTag> benefit_infos) {
        this.benefit_infos = benefit_infos;
    }

    public ArrayList<EsfSpecialtyTag> getSpecialty_tags() {
        return specialty_tags;
    }

    public void setSpecialty_tags(ArrayList<EsfSpecialtyTag> specialty_tags) {
        this.specialty_tags = specialty_tags;
    }

    public SignInfo getSign_info() {
        return sign_info;
    }

    public void setSign_info(SignInfo sign_info) {
        this.sign_info = sign_info;
    }

    public int getBuilding_type() {
        return building_type;
    }

    public void setBuilding_type(int building_type) {
        this.building_type = building_type;
    }

    public ArrayList<Mansion> getMansion_list() {
        return mansion_list;
    }

    public void setMansion_list(ArrayList<Mansion> mansion_list) {
        this.mansion_list = mansion_list;
    }

    public int getRoom_num_id() {
        return room_num_id;
    }

    public void setRoom_num_id(int room_num_id) {
        this.room_num_id = room_num_id;
    }

    public String getPrice_unit() {
        return price_unit;
    }

    public void setPrice_unit(String price_unit) {
        this.price_unit = price_unit;
    }

    public int getCommunity_id() {
        return community_id;
    }

    public void setCommunity_id(int community_id) {
        this.community_id = community_id;
    }

    public String getEstate_name() {
        return estate_name;
    }

    public void setEstate_name(String estate_name) {
        this.estate_name = estate_name;
    }

    public Real getSurvey_info() {
        return survey_info;
    }

    public void setSurvey_info(Real survey_info) {
        this.survey_info = survey_info;
    }

    /**
     * Stores the reference as given. A null value is allowed and is written as null by
     * writeParcelable.
     */
    public void setAgent_info(AgentInfoEntity agent_info) {
        this.agent_info = agent_info;
    }

    public AgentInfoEntity getAgent_info() {
        return agent_info;
    }

    public int getIs_revocated() {
        return is_revocated;
    }

    public void setIs_revocated(int is_revocated) {
        this.is_revocated = is_revocated;
    }

    public int getHouse_id() {
        return house_id;
    }

    public void setHouse_id(int house_id) {
        this.house_id = house_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public ZuFangListBaseBean<String> getImgs() {
        return imgs;
    }

    public void setImgs(ZuFangListBaseBean<String> imgs) {
        this.imgs = imgs;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLoupan_id() {
        return loupan_id;
    }

    public void setLoupan_id(int loupan_id) {
        this.loupan_id = loupan_id;
    }

    public String getLoupan_name() {
        return loupan_name;
    }

    public void setLoupan_name(String loupan_name) {
        this.loupan_name = loupan_name;
    }

    public String getLoupan_address() {
        return loupan_address;
    }

    public void setLoupan_address(String loupan_address) {
        this.loupan_address = loupan_address;
    }

    public int getLevel_state_id() {
        return level_state_id;
    }

    public void setLevel_state_id(int level_state_id) {
        this.level_state_id = level_state_id;
    }

    public String getLevel_state() {
        return level_state;
    }

    public void setLevel_state(String level_state) {
        this.level_state = level_state;
    }

    public int getPay_type_id() {
        return pay_type_id;
    }

    public void setPay_type_id(int pay_type_id) {
        this.pay_type_id = pay_type_id;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public int getRz_time() {
        return rz_time;
    }

    public void setRz_time(int rz_time) {
        this.rz_time = rz_time;
    }

    public String getDecoration() {
        return decoration;
    }

    public void setDecoration(String decoration) {
        this.decoration = decoration;
    }

    public String getHouse_num() {
        return house_num;
    }

    public void setHouse_num(String house_num) {
        this.house_num = house_num;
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

    public String getSpace() {
        return space;
    }

    public void setSpace(String space) {
        this.space = space;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public int getComplete_time() {
        return complete_time;
    }

    public void setComplete_time(int complete_time) {
        this.complete_time = complete_time;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public ArrayList<RoomBean> getRooms() {
        return rooms;
    }

    public void setRooms(ArrayList<RoomBean> rooms) {
        this.rooms = rooms;
    }

    public GeoBean getGeo() {
        return geo;
    }

    public void setGeo(GeoBean geo) {
        this.geo = geo;
    }

    public String getOwn_mobile() {
        return own_mobile;
    }

    public void setOwn_mobile(String own_mobile) {
        this.own_mobile = own_mobile;
    }

    public ArrayList<ZuFangSubWayBean> getSubway() {
        return subway;
    }

    public void setSubway(ArrayList<ZuFangSubWayBean> subway) {
        this.subway = subway;
    }

    public ArrayList<StationSubWayBean> getStations() {
        return stations;
    }

    public void setStations(ArrayList<StationSubWayBean> stations) {
        this.stations = stations;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getPlatform_source() {
        return platform_source;
    }

    public void setPlatform_source(int platform_source) {
        this.platform_source = platform_source;
    }

    public ArrayList<String> getSituations() {
        return situations;
    }

    public void setSituations(ArrayList<String> situations) {
        this.situations = situations;
    }

    public ArrayList<EquipmentsBean> getEquipments() {
        return equipments;
    }

    public void setEquipments(ArrayList<EquipmentsBean> equipments) {
        this.equipments = equipments;
    }

    public ArrayList<String> getRequires() {
        return requires;
    }

    public void setRequires(ArrayList<String> requires) {
        this.requires = requires;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getLandlord_real_name() {
        return landlord_real_name;
    }

    public void setLandlord_real_name(String landlord_real_name) {
        this.landlord_real_name = landlord_real_name;
    }

    public String getLandlord_header_url() {
        return landlord_header_url;
    }

    public void setLandlord_header_url(String landlord_header_url) {
        this.landlord_header_url = landlord_header_url;
    }

    public int getSource_channel_id() {
        return source_channel_id;
    }

    public void setSource_channel_id(int source_channel_id) {
        this.source_channel_id = source_channel_id;
    }

    public String getSource_channel() {
        return source_channel;
    }

    public void setSource_channel(String source_channel) {
        this.source_channel = source_channel;
    }

    public String getNew_source_channel() {
        return new_source_channel;
    }

    public void setNew_source_channel(String new_source_channel) {
        this.new_source_channel = new_source_channel;
    }

    public int getArea_id() {
        return area_id;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public int getBlock_id() {
        return block_id;
    }

    public void setBlock_id(int block_id) {
        this.block_id = block_id;
    }

    public String getRegion_plate() {
        return region_plate;
    }

    public void setRegion_plate(String region_plate) {
        this.region_plate = region_plate;
    }

    public ZuFangShareBean getShare() {
        return share;
    }

    public void setShare(ZuFangShareBean share) {
        this.share = share;
    }

    public int getAble_share() {
        return able_share;
    }

    public void setAble_share(int able_share) {
        this.able_share = able_share;
    }

    public String getIm_id() {
        return im_id;
    }

    public void setIm_id(String im_id) {
        this.im_id = im_id;
    }

    public int getIs_sign() {
        return is_sign;
    }

    public void setIs_sign(int is_sign) {
        this.is_sign = is_sign;
    }

    public String getUnable_sign_reason() {
        return unable_sign_reason;
    }

    public void setUnable_sign_reason(String unable_sign_reason) {
        this.unable_sign_reason = unable_sign_reason;
    }

    /**
     * Leaves every field at its Java default: null for objects and lists, 0 for ints and false for
     * showLookHouse.
     */
    public ZuFangDetailBean() {

    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed sequence that the Parcel constructor mirrors one for one. A new
     * field must be added at the same position on both sides, or every later read gets the wrong
     * bytes. The flags value is passed on to each nested writeParcelable call.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.house_id);
        dest.writeInt(this.type);
        dest.writeInt(this.is_revocated);
        dest.writeString(this.price);
        dest.writeString(this.video_url);
        dest.writeInt(this.video_step);
        dest.writeString(this.video_default_img);
        dest.writeString(this.title);
        dest.writeInt(this.loupan_id);
        dest.writeString(this.loupan_name);
        dest.writeString(this.loupan_address);
        dest.writeInt(this.level_state_id);
        dest.writeString(this.level_state);
        dest.writeInt(this.pay_type_id);
        dest.writeString(this.pay_type);
        dest.writeInt(this.rz_time);
        dest.writeString(this.decoration);
        dest.writeString(this.house_num);
        dest.writeString(this.house_type);
        dest.writeString(this.rental_type);
        dest.writeString(this.space);
        dest.writeString(this.floor);
        dest.writeInt(this.complete_time);
        dest.writeString(this.direction);
        // The count written here lets createTypedArrayList know how many RoomBean entries to read.
        // Each entry is rebuilt with RoomBean.CREATOR.
        dest.writeTypedList(this.rooms);
        dest.writeParcelable(this.geo, flags);
        dest.writeString(this.own_mobile);
        dest.writeTypedList(this.subway);
        dest.writeTypedList(this.stations);
        dest.writeString(this.description);
        dest.writeInt(this.platform_source);
        // writeStringList writes a count and the strings. A null list is written as -1 and read
        // back as null by createStringArrayList.
        dest.writeStringList(this.situations);
        dest.writeTypedList(this.equipments);
        dest.writeStringList(this.requires);
        dest.writeInt(this.user_id);
        dest.writeString(this.user_name);
        dest.writeString(this.landlord_real_name);
        dest.writeString(this.landlord_header_url);
        dest.writeInt(this.source_channel_id);
        dest.writeString(this.source_channel);
        dest.writeString(this.new_source_channel);
        dest.writeInt(this.area_id);
        dest.writeInt(this.block_id);
        dest.writeString(this.region_plate);
        // Every nested object written with writeParcelable, this one included, needs the matching
        // class loader when read. A null value is written as a null class name and comes back
        // null.
        dest.writeParcelable(this.share, flags);
        dest.writeInt(this.able_share);
        dest.writeString(this.im_id);
        dest.writeInt(this.is_sign);
        dest.writeString(this.unable_sign_reason);
        dest.writeInt(this.community_id);
        dest.writeString(this.estate_name);
        dest.writeParcelable(this.survey_info, flags);
        dest.writeParcelable(this.agent_info, flags);
        dest.writeInt(this.room_num_id);
        dest.writeString(this.nearest_metro);
        dest.writeParcelable(this.transport, flags);
        dest.writeString(this.price_unit);
        dest.writeParcelable(this.sign_info, flags);
        dest.writeInt(this.building_type);
        dest.writeTypedList(this.mansion_list);
        dest.writeTypedList(this.specialty_tags);
        dest.writeTypedList(this.benefit_infos);
        // Stores the boolean as one byte, 1 for true and 0 for false. The reader treats any
        // non-zero byte as true.
        dest.writeByte(this.showLookHouse ? (byte) 1 : (byte) 0);
        // The two PickTime lists share one element type and one CREATOR, so their relative order
        // here and in the constructor must stay the same.
        dest.writeTypedList(this.pick_date_list);
        dest.writeTypedList(this.pick_time_list);
        // imgs is not Parcelable: a flag byte, then its count and its list.
        dest.writeByte(this.imgs != null ? (byte) 1 : (byte) 0);
        // When imgs is null only the 0 flag byte is written, and the reader stops at it. For a
        // non-null imgs holding 3 strings with total_num 10, the stream ends with 1, then 10, then
        // the 3-string list.
        if (this.imgs != null) {
            // total_num goes before the list, and the constructor reads them back in that same
            // order.
            dest.writeInt(this.imgs.getTotal_num());
            dest.writeStringList(this.imgs.getList());
        }
    }

    /**
     * Reads each value in exactly the order writeToParcel wrote it. Primitive reads do not check
     * types, so a wrong order gives garbage values rather than an error.
     */
    protected ZuFangDetailBean(Parcel in) {
        this.house_id = in.readInt();
        this.type = in.readInt();
        this.is_revocated = in.readInt();
        this.price = in.readString();
        this.video_url = in.readString();
        this.video_step = in.readInt();
        this.video_default_img = in.readString();
        this.title = in.readString();
        this.loupan_id = in.readInt();
        this.loupan_name = in.readString();
        this.loupan_address = in.readString();
        this.level_state_id = in.readInt();
        this.level_state = in.readString();
        this.pay_type_id = in.readInt();
        this.pay_type = in.readString();
        this.rz_time = in.readInt();
        this.decoration = in.readString();
        this.house_num = in.readString();
        this.house_type = in.readString();
        this.rental_type = in.readString();
        this.space = in.readString();
        this.floor = in.readString();
        this.complete_time = in.readInt();
        this.direction = in.readString();
        // Returns null when a null list was written, so rooms may be null after unparceling.
        // Callers should check it the same way as for a freshly built bean.
        this.rooms = in.createTypedArrayList(RoomBean.CREATOR);
        // Uses GeoBean's class loader so the stored class name can be resolved.
        this.geo = in.readParcelable(GeoBean.class.getClassLoader());
        this.own_mobile = in.readString();
        this.subway = in.createTypedArrayList(ZuFangSubWayBean.CREATOR);
        this.stations = in.createTypedArrayList(StationSubWayBean.CREATOR);
        this.description = in.readString();
        this.platform_source = in.readInt();
        this.situations = in.createStringArrayList();
        this.equipments = in.createTypedArrayList(EquipmentsBean.CREATOR);
        this.requires = in.createStringArrayList();
        this.user_id = in.readInt();
        this.user_name = in.readString();
        this.landlord_real_name = in.readString();
        this.landlord_header_url = in.readString();
        this.source_channel_id = in.readInt();
        this.source_channel = in.readString();
        this.new_source_channel = in.readString();
        this.area_id = in.readInt();
        this.block_id = in.readInt();
        this.region_plate = in.readString();
        this.share = in.readParcelable(ZuFangShareBean.class.getClassLoader());
        this.able_share = in.readInt();
        this.im_id = in.readString();
        this.is_sign = in.readInt();
        this.unable_sign_reason = in.readString();
        this.community_id = in.readInt();
        this.estate_name = in.readString();
        // Survey, agent, transport and sign info are the nested classes of this file. Each is
        // rebuilt through its own CREATOR, found from the class name writeParcelable stored.
        this.survey_info = in.readParcelable(Real.class.getClassLoader());
        this.agent_info = in.readParcelable(AgentInfoEntity.class.getClassLoader());
        this.room_num_id = in.readInt();
        this.nearest_metro = in.readString();
        this.transport = in.readParcelable(Transport.class.getClassLoader());
        this.price_unit = in.readString();
        this.sign_info = in.readParcelable(SignInfo.class.getClassLoader());
        this.building_type = in.readInt();
        this.mansion_list = in.createTypedArrayList(Mansion.CREATOR);
        this.specialty_tags = in.createTypedArrayList(EsfSpecialtyTag.CREATOR);
        this.benefit_infos = in.createTypedArrayList(EsfSpecialtyTag.CREATOR);
        // Any non-zero byte gives true, matching the 1 or 0 written by writeToParcel.
        this.showLookHouse = in.readByte() != 0;
        this.pick_date_list = in.createTypedArrayList(PickTime.CREATOR);
        this.pick_time_list = in.createTypedArrayList(PickTime.CREATOR);
        // A zero flag leaves imgs null. Otherwise a new ZuFangListBaseBean is built, and only the
        // count and the string list are restored into it.
        if (in.readByte() != 0) {
            this.imgs = new ZuFangListBaseBean<>();
            this.imgs.setTotal_num(in.readInt());
            this.imgs.setList(in.createStringArrayList());
        }
    }

    /**
     * 转为基类NewHouseZfBean
     */
    public NewHouseZfBean toNewHouseZfBean() {
        // Builds a new NewHouseZfBean and copies fields one by one through its setters. Some
        // values go to more than one target, and some targets get fixed values.
        NewHouseZfBean houseBean = new NewHouseZfBean();
        houseBean.setHouse_id(house_id);
        houseBean.setPrice(price);
        houseBean.setPrice_unit(price_unit);
        // new_price and new_price_unit simply repeat price and price_unit. For price "3000" with
        // unit "元/月", both pairs become "3000" and "元/月".
        houseBean.setNew_price(price);
        houseBean.setNew_price_unit(price_unit);
        houseBean.setVideo_url(video_url);
        houseBean.setVideo_step(video_step);
        houseBean.setVideo_default_img(video_default_img);
        houseBean.setTitle(title);
        houseBean.setSource_channel_id(source_channel_id);
        houseBean.setSource_channel(source_channel);
        houseBean.setNew_source_channel(new_source_channel);
        houseBean.setLevel_state_id(level_state_id);
        houseBean.setLevel_state(level_state);
        houseBean.setLoupan_name(loupan_name);
        houseBean.setRegion_plate(region_plate);
        // Only when situations is non-null does the converted bean get a copy. Otherwise
        // setSituations is not called and that field keeps whatever NewHouseZfBean starts with.
        if (situations != null) {
            ArrayList<String> tmpSituations = new ArrayList<>();
            tmpSituations.addAll(situations);
            houseBean.setSituations(tmpSituations);
        }
        houseBean.setHouse_type(house_type);
        houseBean.setRental_type(rental_type);
        houseBean.setSpace(space);
        // The int type field is stored as house_status on the converted bean.
        houseBean.setHouse_status(type);
        houseBean.setIs_revocated(is_revocated);
        houseBean.setDown_resion(unable_sign_reason);
        // source_channel feeds both setSource_channel and setSource_type, and level_state feeds
        // both setLevel_state and setLevel_tag on the next line.
        houseBean.setSource_type(source_channel);
        houseBean.setLevel_tag(level_state);
        // Reads through the getter, which returns the same specialty_tags field. A null list
        // leaves the converted bean's tags unset. benefit_infos is not carried over.
        if (getSpecialty_tags() != null) {
            ArrayList<EsfSpecialtyTag> tmpBagde = new ArrayList<>();
            tmpBagde.addAll(getSpecialty_tags());
            houseBean.setSpecialty_tags(tmpBagde);
        }
        // The listing description goes to desc, and the landlord header URL goes to url.
        houseBean.setDesc(description);
        houseBean.setUrl(landlord_header_url);
        // These six targets have no source field here. They get fixed values: empty strings for
        // start and end time, and zero for sort, list_pos and is_show.
        houseBean.setStart_time("");
        houseBean.setEnd_time("");
        houseBean.setSort(0);
        houseBean.setList_pos(0);
        houseBean.setIs_show(0);
        // img reuses the video default image string, so the converted bean has no separate image
        // source.
        houseBean.setImg(video_default_img);
        houseBean.setShowLookHouse(showLookHouse);
        // Each pick list is copied into its own new ArrayList only when non-null. The PickTime
        // objects inside are shared with this bean.
        if (getPick_date_list() != null) {
            ArrayList<PickTime> date = new ArrayList<>();
            date.addAll(getPick_date_list());
            houseBean.setPick_date_list(date);
        }
        if (getPick_time_list() != null) {
            ArrayList<PickTime> time = new ArrayList<>();
            time.addAll(getPick_time_list());
            houseBean.setPick_time_list(time);
        }
        // Fields such as rooms, geo, imgs, subway, stations, equipments, share, agent_info,
        // sign_info and transport are not carried over. On the returned bean they keep
        // NewHouseZfBean's initial values.
        return houseBean;
    }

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

    /**
     * 整租公寓户型组
     */
    public static class Mansion implements Parcelable {

        /**
         * mansion_id : 5923861a8cae77168a0dc68e
         * mansion_name : 测试户型01
         * price_value : 100
         * price_unit : 元/月/间
         * rooms : [{"room":"0"},{"room":"1"}]
         */

        private String mansion_id;
        /**
         * Groups of rooms sharing one layout and price, read from the mansion_list of the outer
         * bean. Every field is a String, price_value included, so no number parsing happens here.
         */
        private String mansion_name;
        private String price_value;
        private String price_unit;
        /**
         * Same RoomBean type as the outer rooms list, parceled the same way with writeTypedList
         * and createTypedArrayList.
         */
        private ArrayList<RoomBean> rooms;

        public String getMansion_id() {
            return mansion_id;
        }

        public void setMansion_id(String mansion_id) {
            this.mansion_id = mansion_id;
        }

        public String getMansion_name() {
            return mansion_name;
        }

        public void setMansion_name(String mansion_name) {
            this.mansion_name = mansion_name;
        }

        public String getPrice_value() {
            return price_value;
        }

        public void setPrice_value(String price_value) {
            this.price_value = price_value;
        }

        public String getPrice_unit() {
            return price_unit;
        }

        public void setPrice_unit(String price_unit) {
            this.price_unit = price_unit;
        }

        public ArrayList<RoomBean> getRooms() {
            return rooms;
        }

        public void setRooms(ArrayList<RoomBean> rooms) {
            this.rooms = rooms;
        }

        public Mansion() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the four strings and then the rooms list. The protected constructor below reads
         * them back in this same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.mansion_id);
            dest.writeString(this.mansion_name);
            dest.writeString(this.price_value);
            dest.writeString(this.price_unit);
            dest.writeTypedList(this.rooms);
        }

        /**
         * A null rooms list written as -1 comes back as null here.
         */
        protected Mansion(Parcel in) {
            this.mansion_id = in.readString();
            this.mansion_name = in.readString();
            this.price_value = in.readString();
            this.price_unit = in.readString();
            this.rooms = in.createTypedArrayList(RoomBean.CREATOR);
        }

        /**
         * The outer constructor passes this CREATOR to createTypedArrayList when rebuilding
         * mansion_list.
         */
        public static final Parcelable.Creator<Mansion> CREATOR = new Parcelable.Creator<Mansion>() {
            @Override
            public Mansion createFromParcel(Parcel source) {
                return new Mansion(source);
            }

            @Override
            public Mansion[] newArray(int size) {
                return new Mansion[size];
            }
        };
    }


    /**
     * 房源签约状态信息
     */
    public static class SignInfo implements Parcelable {
        /**
         * sign_title : 已签约
         * sign_subtitle : 17:19
         */
        /**
         * 标题
         */
        private String sign_title;
        /**
         * 子标题
         */
        private String sign_subtitle;

        public String getSign_title() {
            return sign_title;
        }

        public void setSign_title(String sign_title) {
            this.sign_title = sign_title;
        }

        public String getSign_subtitle() {
            return sign_subtitle;
        }

        public void setSign_subtitle(String sign_subtitle) {
            this.sign_subtitle = sign_subtitle;
        }

        public SignInfo() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the title, then the subtitle. The constructor reads them in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.sign_title);
            dest.writeString(this.sign_subtitle);
        }

        protected SignInfo(Parcel in) {
            this.sign_title = in.readString();
            this.sign_subtitle = in.readString();
        }

        /**
         * Reached from the outer bean's readParcelable call that uses SignInfo's class loader.
         */
        public static final Parcelable.Creator<SignInfo> CREATOR = new Parcelable.Creator<SignInfo>() {
            @Override
            public SignInfo createFromParcel(Parcel source) {
                return new SignInfo(source);
            }

            @Override
            public SignInfo[] newArray(int size) {
                return new SignInfo[size];
            }
        };
    }

    /**
     * Holds five agent strings. They are written and read in field declaration order, and a
     * reorder on one side only would shift every value.
     */
    public static class AgentInfoEntity implements Parcelable {

        private String info_title;
        private String agent_company;
        private String agent_name;
        private String agent_block;
        private String block_title;

        public void setInfo_title(String info_title) {
            this.info_title = info_title;
        }

        public void setAgent_company(String agent_company) {
            this.agent_company = agent_company;
        }

        public void setAgent_name(String agent_name) {
            this.agent_name = agent_name;
        }

        public void setAgent_block(String agent_block) {
            this.agent_block = agent_block;
        }

        public void setBlock_title(String block_title) {
            this.block_title = block_title;
        }

        public String getInfo_title() {
            return info_title;
        }

        public String getAgent_company() {
            return agent_company;
        }

        public String getAgent_name() {
            return agent_name;
        }

        public String getAgent_block() {
            return agent_block;
        }

        public String getBlock_title() {
            return block_title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order here must match the protected constructor: info_title, agent_company,
         * agent_name, agent_block, block_title.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.info_title);
            dest.writeString(this.agent_company);
            dest.writeString(this.agent_name);
            dest.writeString(this.agent_block);
            dest.writeString(this.block_title);
        }

        public AgentInfoEntity() {
        }

        protected AgentInfoEntity(Parcel in) {
            this.info_title = in.readString();
            this.agent_company = in.readString();
            this.agent_name = in.readString();
            this.agent_block = in.readString();
            this.block_title = in.readString();
        }

        public static final Creator<AgentInfoEntity> CREATOR = new Creator<AgentInfoEntity>() {
            @Override
            public AgentInfoEntity createFromParcel(Parcel source) {
                return new AgentInfoEntity(source);
            }

            @Override
            public AgentInfoEntity[] newArray(int size) {
                return new AgentInfoEntity[size];
            }
        };
    }

    /**
     * Bus info as one String and subway info as a String list, unlike the outer subway field,
     * which holds ZuFangSubWayBean objects.
     */
    public static class Transport implements Parcelable {
        private String bus;
        private ArrayList<String> subway;

        public String getBus() {
            return bus;
        }

        public void setBus(String bus) {
            this.bus = bus;
        }

        public ArrayList<String> getSubway() {
            return subway;
        }

        public void setSubway(ArrayList<String> subway) {
            this.subway = subway;
        }

        public Transport() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.bus);
            // A null subway list is written as -1, and createStringArrayList in the constructor
            // turns it back into null.
            dest.writeStringList(this.subway);
        }

        protected Transport(Parcel in) {
            this.bus = in.readString();
            this.subway = in.createStringArrayList();
        }

        public static final Creator<Transport> CREATOR = new Creator<Transport>() {
            @Override
            public Transport createFromParcel(Parcel source) {
                return new Transport(source);
            }

            @Override
            public Transport[] newArray(int size) {
                return new Transport[size];
            }
        };
    }

    /**
     * 实勘数据
     */
    public static class Real implements Parcelable {

        /**
         * Three strings from the survey, parceled in declaration order.
         */
        private String survey_user_head;
        private String survey_title;
        private String survey_conclusion;

        /**
         * Lists all three fields, with each value in single quotes. A null field prints as the
         * word null inside the quotes.
         */
        @Override
        public String toString() {
            return "Real{" +
                    "survey_user_head='" + survey_user_head + '\'' +
                    ", survey_title='" + survey_title + '\'' +
                    ", survey_conclusion='" + survey_conclusion + '\'' +
                    '}';
        }

        public String getSurvey_user_head() {
            return survey_user_head;
        }

        public void setSurvey_user_head(String survey_user_head) {
            this.survey_user_head = survey_user_head;
        }

        public String getSurvey_title() {
            return survey_title;
        }

        public void setSurvey_title(String survey_title) {
            this.survey_title = survey_title;
        }

        public String getSurvey_conclusion() {
            return survey_conclusion;
        }

        public void setSurvey_conclusion(String survey_conclusion) {
            this.survey_conclusion = survey_conclusion;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes head, title and conclusion in the order the constructor reads them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.survey_user_head);
            dest.writeString(this.survey_title);
            dest.writeString(this.survey_conclusion);
        }

        public Real() {
        }

        protected Real(Parcel in) {
            this.survey_user_head = in.readString();
            this.survey_title = in.readString();
            this.survey_conclusion = in.readString();
        }

        /**
         * The outer bean rebuilds survey_info through this CREATOR, found from the class name
         * writeParcelable stored.
         */
        public static final Parcelable.Creator<Real> CREATOR = new Parcelable.Creator<Real>() {
            @Override
            public Real createFromParcel(Parcel source) {
                return new Real(source);
            }

            @Override
            public Real[] newArray(int size) {
                return new Real[size];
            }
        };
    }

}
