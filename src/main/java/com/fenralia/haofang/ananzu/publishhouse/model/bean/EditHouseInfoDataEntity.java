/*
 * Holds one rental house listing being edited. Fastjson maps server JSON keys onto the fields,
 * xutils stores the fields as columns of the t_draftboxhouse_params table, and the object travels
 * between Android components as a Parcelable. Picture groups appear twice: as lists of
 * PubHousePicEntity bound to snake_case JSON keys, and as plain string fields with no JSON name.
 * The lists and update_time are marked Transient, which keeps them out of the table, while the
 * parcel round trip copies every field declared here. The Parcel constructor and writeToParcel
 * must keep the same field order.
 */
package com.fenralia.haofang.ananzu.publishhouse.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.android.xutils.db.annotation.Table;
import com.android.xutils.db.annotation.Transient;
import com.fenralia.haofang.base.BaseDbEntity;

import java.util.List;

/**
 * Fields without the Transient marker become columns of this table, including the plain picture
 * strings, indoor_cover_image and edit_power.
 */
@Table(name = "t_draftboxhouse_params")
public class EditHouseInfoDataEntity extends BaseDbEntity implements Parcelable {
    /**
     * Zero until JSON, the parcel or one of the two setHouse_id overloads sets it.
     */
    @JSONField(name = "house_id")
    private long house_id;

    @JSONField(name = "user_id")
    private long user_id;

    @JSONField(name = "loupan_id")
    private long loupan_id;
    @JSONField(name = "loupan_name")
    private String loupan_name = "";

    @JSONField(name = "address")
    private String address = "";

    @JSONField(name = "city_id")
    private int city_id;

    @JSONField(name = "area_id")
    private int area_id;

    @JSONField(name = "block_id")
    private int block_id;

    @JSONField(name = "rental_type")
    private int rental_type;

    @JSONField(name = "louhao")
    private String louhao = "";

    @JSONField(name = "danyuan")
    private String danyuan = "";

    @JSONField(name = "roomno")
    private String roomno = "";

    @JSONField(name = "toward")
    private int toward;

    @JSONField(name = "decoration")
    private int decoration;

    @JSONField(name = "price")
    private int price;

    @JSONField(name = "pay_type")
    private int pay_type;

    /**
     * Starts at -1 instead of the zero default of the other numeric fields, and keeps it until
     * JSON, the parcel or setRz_time replaces it.
     */
    @JSONField(name = "rz_time")
    private long rz_time = -1;

    @JSONField(name = "room_num")
    private int room_num;

    @JSONField(name = "hall_num")
    private int hall_num;

    @JSONField(name = "toilet_num")
    private int toilet_num;

    @JSONField(name = "space")
    private int space;

    @JSONField(name = "housing_floor")
    private int housing_floor;

    @JSONField(name = "total_floor")
    private int total_floor;

    @JSONField(name = "title")
    private String title = "";

    @JSONField(name = "description")
    private String description = "";

    @JSONField(name = "equipment")
    private String equipment = "";

    @JSONField(name = "hourse_source")
    private int hourse_source;

    @JSONField(name = "create_time")
    private String create_time = "";

    /**
     * Unlike create_time, this field is marked Transient, so it stays out of the table but is
     * still bound to JSON and copied through the parcel.
     */
    @JSONField(name = "update_time")
    @Transient
    private String update_time = "";

    @JSONField(name = "platform_source")
    private int platform_source;

    @JSONField(name = "yy_channel")
    private String yy_channel = "";

    @JSONField(name = "situations")
    private String situations = "";

    @JSONField(name = "requires")
    private String requires = "";

    @JSONField(name = "extend_prices")
    private String extend_prices = "";

    @JSONField(name = "extend_infos")
    private String extend_infos = "";

    @JSONField(name = "referrer_phone")
    private long referrer_phone;

    /**
     * These string fields have no JSONField name and no Transient marker, so they are table
     * columns. The matching picture lists below are Transient and reach this object only through
     * JSON, setters or the parcel.
     */
    private String indoorPics = "";
    private String apartmentPics = "";
    private String outdoorPics = "";
    /**
     * No list field matches deletePics.
     */
    private String deletePics = "";
    private String propertyOcDetail = "";
    private String propertyOcBarcode = "";
    private String otherPics = "";
    /**
     * Text names stored beside the numeric block_id and area_id; nothing in this class keeps the
     * names and ids in step.
     */
    private String blockName = "";
    private String areaName = "";
    /**
     * Each picture list starts null. The has and get-first helpers further down treat a null list
     * and an empty list the same way.
     */
    @JSONField(name = "indoor_pics")
    @Transient
    private List<PubHousePicEntity> indoor_pics;

    @JSONField(name = "apartment_pics")
    @Transient
    private List<PubHousePicEntity> apartment_pics;

    @JSONField(name = "outdoor_pics")
    @Transient
    private List<PubHousePicEntity> outdoor_pics;

    @JSONField(name = "property_oc_detail")
    @Transient
    private List<PubHousePicEntity> property_oc_detail;

    @JSONField(name = "property_oc_barcode")
    @Transient
    private List<PubHousePicEntity> property_oc_barcode;

    @JSONField(name = "other_pics")
    @Transient
    private List<PubHousePicEntity> other_pics;
    /**
     * Bound to JSON and carried through the parcel, but kept out of the table like the picture
     * lists.
     */
    @JSONField(name = "edit_allow_status")
    @Transient
    private List<PubHouseAllowEntity> edit_allow_status;
    /**
     * Unlike the other string fields this one starts null, not empty. It is a table column, and
     * setIndoorCoverImage can build it from two comma-joined parts.
     */
    @JSONField(name = "indoor_cover_image")
    private String indoor_cover_image;

    /**
     * Nested edit permissions; null until JSON, the setter or the parcel supplies one.
     */
    @JSONField(name = "edit_power")
    private EditPowerEntity edit_power;

    /**
     * Leaves every field at its declared default: empty strings, -1 for rz_time, and null for the
     * lists, indoor_cover_image and edit_power.
     */
    public EditHouseInfoDataEntity() {
    }

    /**
     * Rebuilds an instance from a parcel written by writeToParcel. A Parcel stores no field names,
     * so each read must match the type and position of its write. A new field has to be added at
     * the same place in both methods, or every later read is shifted.
     */
    protected EditHouseInfoDataEntity(Parcel in) {
        house_id = in.readLong();
        user_id = in.readLong();
        loupan_id = in.readLong();
        loupan_name = in.readString();
        address = in.readString();
        city_id = in.readInt();
        area_id = in.readInt();
        block_id = in.readInt();
        rental_type = in.readInt();
        louhao = in.readString();
        danyuan = in.readString();
        roomno = in.readString();
        toward = in.readInt();
        decoration = in.readInt();
        price = in.readInt();
        pay_type = in.readInt();
        rz_time = in.readLong();
        room_num = in.readInt();
        hall_num = in.readInt();
        toilet_num = in.readInt();
        space = in.readInt();
        housing_floor = in.readInt();
        total_floor = in.readInt();
        title = in.readString();
        description = in.readString();
        equipment = in.readString();
        hourse_source = in.readInt();
        create_time = in.readString();
        update_time = in.readString();
        platform_source = in.readInt();
        yy_channel = in.readString();
        situations = in.readString();
        requires = in.readString();
        extend_prices = in.readString();
        extend_infos = in.readString();
        referrer_phone = in.readLong();
        // createTypedArrayList returns null when writeTypedList was given a null list, so null
        // lists stay null after the round trip.
        indoor_pics = in.createTypedArrayList(PubHousePicEntity.CREATOR);
        apartment_pics = in.createTypedArrayList(PubHousePicEntity.CREATOR);
        outdoor_pics = in.createTypedArrayList(PubHousePicEntity.CREATOR);
        property_oc_detail = in.createTypedArrayList(PubHousePicEntity.CREATOR);
        property_oc_barcode = in.createTypedArrayList(PubHousePicEntity.CREATOR);
        other_pics = in.createTypedArrayList(PubHousePicEntity.CREATOR);
        edit_allow_status = in.createTypedArrayList(PubHouseAllowEntity.CREATOR);
        // In both methods the plain picture strings come after all seven lists; reordering one
        // block without the other shifts every later read.
        indoorPics = in.readString();
        apartmentPics = in.readString();
        outdoorPics = in.readString();
        deletePics = in.readString();
        propertyOcDetail = in.readString();
        propertyOcBarcode = in.readString();
        otherPics = in.readString();
        blockName = in.readString();
        areaName = in.readString();
        indoor_cover_image = in.readString();
        // Uses EditPowerEntity's own class loader so the app class can be found while
        // unparcelling; a null edit_power written earlier comes back as null.
        edit_power = in.readParcelable(EditPowerEntity.class.getClassLoader());
    }

    /**
     * Android finds this static field by name when it rebuilds this type, or arrays of it, from a
     * parcel, for example from an Intent extra.
     */
    public static final Creator<EditHouseInfoDataEntity> CREATOR = new Creator<EditHouseInfoDataEntity>() {
        @Override
        public EditHouseInfoDataEntity createFromParcel(Parcel in) {
            return new EditHouseInfoDataEntity(in);
        }

        @Override
        public EditHouseInfoDataEntity[] newArray(int size) {
            return new EditHouseInfoDataEntity[size];
        }
    };

    public void setHouse_id(long house_id) {
        this.house_id = house_id;
    }

    public void setRz_time(long time) {
        rz_time = time;
    }

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getIndoorPics() {
        return indoorPics;
    }

    public void setIndoorPics(String indoorPics) {
        this.indoorPics = indoorPics;
    }

    public String getApartmentPics() {
        return apartmentPics;
    }

    public void setApartmentPics(String apartmentPics) {
        this.apartmentPics = apartmentPics;
    }

    public String getOutdoorPics() {
        return outdoorPics;
    }

    public void setOutdoorPics(String outdoorPics) {
        this.outdoorPics = outdoorPics;
    }

    public String getDeletePics() {
        return deletePics;
    }

    public void setDeletePics(String deletePics) {
        this.deletePics = deletePics;
    }

    public String getPropertyOcDetail() {
        return propertyOcDetail;
    }

    public void setPropertyOcDetail(String propertyOcDetail) {
        this.propertyOcDetail = propertyOcDetail;
    }

    public String getPropertyOcBarcode() {
        return propertyOcBarcode;
    }

    public void setPropertyOcBarcode(String propertyOcBarcode) {
        this.propertyOcBarcode = propertyOcBarcode;
    }

    public String getOtherPics() {
        return otherPics;
    }

    public void setOtherPics(String otherPics) {
        this.otherPics = otherPics;
    }

    public long getHouse_id() {
        return house_id;
    }

    /**
     * Overload taking an int; an int argument selects this one and is widened to long, so both
     * overloads write the same field.
     */
    public void setHouse_id(int house_id) {
        this.house_id = house_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public long getLoupan_id() {
        return loupan_id;
    }

    public void setLoupan_id(long loupan_id) {
        this.loupan_id = loupan_id;
    }

    public String getLoupan_name() {
        return loupan_name;
    }

    public void setLoupan_name(String loupan_name) {
        this.loupan_name = loupan_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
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

    public int getRental_type() {
        return rental_type;
    }

    public void setRental_type(int rental_type) {
        this.rental_type = rental_type;
    }

    public String getLouhao() {
        return louhao;
    }

    public void setLouhao(String louhao) {
        this.louhao = louhao;
    }

    public String getDanyuan() {
        return danyuan;
    }

    public void setDanyuan(String danyuan) {
        this.danyuan = danyuan;
    }

    public String getRoomno() {
        return roomno;
    }

    public void setRoomno(String roomno) {
        this.roomno = roomno;
    }

    public int getToward() {
        return toward;
    }

    public void setToward(int toward) {
        this.toward = toward;
    }

    public int getDecoration() {
        return decoration;
    }

    public void setDecoration(int decoration) {
        this.decoration = decoration;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public long getRz_time() {
        return rz_time;
    }

    public int getRoom_num() {
        return room_num;
    }

    public void setRoom_num(int room_num) {
        this.room_num = room_num;
    }

    public int getHall_num() {
        return hall_num;
    }

    public void setHall_num(int hall_num) {
        this.hall_num = hall_num;
    }

    public int getToilet_num() {
        return toilet_num;
    }

    public void setToilet_num(int toilet_num) {
        this.toilet_num = toilet_num;
    }

    public int getSpace() {
        return space;
    }

    public void setSpace(int space) {
        this.space = space;
    }

    public int getHousing_floor() {
        return housing_floor;
    }

    public void setHousing_floor(int housing_floor) {
        this.housing_floor = housing_floor;
    }

    public int getTotal_floor() {
        return total_floor;
    }

    public void setTotal_floor(int total_floor) {
        this.total_floor = total_floor;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEquipment() {
        return equipment;
    }

    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }

    public int getHourse_source() {
        return hourse_source;
    }

    public void setHourse_source(int hourse_source) {
        this.hourse_source = hourse_source;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public int getPlatform_source() {
        return platform_source;
    }

    public void setPlatform_source(int platform_source) {
        this.platform_source = platform_source;
    }

    public String getYy_channel() {
        return yy_channel;
    }

    public void setYy_channel(String yy_channel) {
        this.yy_channel = yy_channel;
    }

    public String getSituations() {
        return situations;
    }

    public void setSituations(String situations) {
        this.situations = situations;
    }

    public String getRequires() {
        return requires;
    }

    public void setRequires(String requires) {
        this.requires = requires;
    }

    public String getExtend_prices() {
        return extend_prices;
    }

    public void setExtend_prices(String extend_prices) {
        this.extend_prices = extend_prices;
    }

    public String getExtend_infos() {
        return extend_infos;
    }

    public void setExtend_infos(String extend_infos) {
        this.extend_infos = extend_infos;
    }

    public long getReferrer_phone() {
        return referrer_phone;
    }

    public void setReferrer_phone(long referrer_phone) {
        this.referrer_phone = referrer_phone;
    }

    public List<PubHousePicEntity> getIndoor_pics() {
        return indoor_pics;
    }

    public void setIndoor_pics(List<PubHousePicEntity> indoor_pics) {
        this.indoor_pics = indoor_pics;
    }

    public List<PubHousePicEntity> getApartment_pics() {
        return apartment_pics;
    }

    public void setApartment_pics(List<PubHousePicEntity> apartment_pics) {
        this.apartment_pics = apartment_pics;
    }

    public List<PubHousePicEntity> getOutdoor_pics() {
        return outdoor_pics;
    }

    public void setOutdoor_pics(List<PubHousePicEntity> outdoor_pics) {
        this.outdoor_pics = outdoor_pics;
    }

    public List<PubHousePicEntity> getProperty_oc_detail() {
        return property_oc_detail;
    }

    public void setProperty_oc_detail(List<PubHousePicEntity> property_oc_detail) {
        this.property_oc_detail = property_oc_detail;
    }

    /**
     * True only for a non-null, non-empty list, so callers can skip both checks before reading the
     * first entry.
     */
    public boolean hasPropertyOcDetail() {
        return (property_oc_detail != null && !property_oc_detail.isEmpty());
    }

    /**
     * Returns only the first picture, or null when the list is null or empty; with two entries,
     * the second is never returned.
     */
    public PubHousePicEntity getPropertyOcDetailEntity() {
        return hasPropertyOcDetail() ? property_oc_detail.get(0) : null;
    }

    public List<PubHousePicEntity> getProperty_oc_barcode() {
        return property_oc_barcode;
    }

    public void setProperty_oc_barcode(List<PubHousePicEntity> property_oc_barcode) {
        this.property_oc_barcode = property_oc_barcode;
    }

    /**
     * Same null-or-empty test as hasPropertyOcDetail, applied to the barcode list.
     */
    public boolean hasOcBarcode() {
        return (property_oc_barcode != null && !property_oc_barcode.isEmpty());
    }

    /**
     * First barcode picture, or null under the same rule as getPropertyOcDetailEntity.
     */
    public PubHousePicEntity getPropertyOcBarcodeEntity() {
        return hasOcBarcode() ? property_oc_barcode.get(0) : null;
    }


    public List<PubHousePicEntity> getOther_pics() {
        return other_pics;
    }

    public boolean hasOtherPics() {
        return (other_pics != null && !other_pics.isEmpty());
    }

    /**
     * First entry of other_pics, or null when hasOtherPics is false.
     */
    public PubHousePicEntity getOtherPic() {
        return hasOtherPics() ? other_pics.get(0) : null;
    }


    public void setOther_pics(List<PubHousePicEntity> other_pics) {
        this.other_pics = other_pics;
    }

    public List<PubHouseAllowEntity> getEdit_allow_status() {
        return edit_allow_status;
    }

    public void setEdit_allow_status(List<PubHouseAllowEntity> edit_allow_status) {
        this.edit_allow_status = edit_allow_status;
    }

    public String getIndoor_cover_image() {
        return indoor_cover_image;
    }

    /**
     * Joins the two arguments with one comma, so coverId "7" and date "abc" give "7,abc". A null
     * argument shows up as the text null, because StringBuilder appends null that way.
     */
    public void setIndoorCoverImage(String coverId, String date) {
        indoor_cover_image = new StringBuilder().append(coverId)
                .append(",").append(date).toString();
    }

    /**
     * Stores the value exactly as given, with no comma joining, unlike setIndoorCoverImage.
     */
    public void setIndoor_cover_image(String indoor_cover_image) {
        this.indoor_cover_image = indoor_cover_image;
    }

    public EditPowerEntity getEdit_power() {
        return edit_power;
    }

    public void setEdit_power(EditPowerEntity edit_power) {
        this.edit_power = edit_power;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in exactly the order the Parcel constructor reads. writeString accepts null, so
     * fields cleared by setters do not break the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(house_id);
        dest.writeLong(user_id);
        dest.writeLong(loupan_id);
        dest.writeString(loupan_name);
        dest.writeString(address);
        dest.writeInt(city_id);
        dest.writeInt(area_id);
        dest.writeInt(block_id);
        dest.writeInt(rental_type);
        dest.writeString(louhao);
        dest.writeString(danyuan);
        dest.writeString(roomno);
        dest.writeInt(toward);
        dest.writeInt(decoration);
        dest.writeInt(price);
        dest.writeInt(pay_type);
        dest.writeLong(rz_time);
        dest.writeInt(room_num);
        dest.writeInt(hall_num);
        dest.writeInt(toilet_num);
        dest.writeInt(space);
        dest.writeInt(housing_floor);
        dest.writeInt(total_floor);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(equipment);
        dest.writeInt(hourse_source);
        dest.writeString(create_time);
        dest.writeString(update_time);
        dest.writeInt(platform_source);
        dest.writeString(yy_channel);
        dest.writeString(situations);
        dest.writeString(requires);
        dest.writeString(extend_prices);
        dest.writeString(extend_infos);
        dest.writeLong(referrer_phone);
        // writeTypedList writes each PubHousePicEntity through its own writeToParcel, or a null
        // marker for a null list.
        dest.writeTypedList(indoor_pics);
        dest.writeTypedList(apartment_pics);
        dest.writeTypedList(outdoor_pics);
        dest.writeTypedList(property_oc_detail);
        dest.writeTypedList(property_oc_barcode);
        dest.writeTypedList(other_pics);
        dest.writeTypedList(edit_allow_status);
        dest.writeString(indoorPics);
        dest.writeString(apartmentPics);
        dest.writeString(outdoorPics);
        dest.writeString(deletePics);
        dest.writeString(propertyOcDetail);
        dest.writeString(propertyOcBarcode);
        dest.writeString(otherPics);
        dest.writeString(blockName);
        dest.writeString(areaName);
        dest.writeString(indoor_cover_image);
        // Writes the class name before the nested data, which lets readParcelable create the right
        // type, and passes flags on to EditPowerEntity.
        dest.writeParcelable(edit_power, flags);
    }
}
