/*
 * Holds the sets of choices offered when publishing a rental listing. fastjson fills it from a
 * JSON object, and Android components pass it to each other as a Parcelable. Fifteen of its
 * nineteen values are lists of GeneralItem. Pay types and equipment use their own item classes,
 * room details sit in a nested RoomDescItem, and one string-to-string map comes from the key
 * must_be_certified_city_list. writeToParcel and the Parcel constructor walk the values in one
 * fixed order that differs from declaration order, so a change to one must be mirrored in the
 * other. Getters return the stored lists themselves, so edits made through them change this
 * object.
 */
package com.fenralia.haofang.ananzu.publishhouse.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.HashMap;

public class RentHouseDictEntity implements Parcelable {
    /**
     * Parsed from room_description, a nested JSON object rather than an array. Although it is
     * declared first, it is parcelled near the end with writeParcelable.
     */
    @JSONField(name = "room_description")
    private RoomDescItem room_description;
    /**
     * Bound to the JSON key roomtype, not room_type, so the field name alone would not match. It
     * is the seventeenth value written, just before room_description.
     */
    @JSONField(name = "roomtype")
    private ArrayList<GeneralItem> room_type;

    public RoomDescItem getRoom_description() {
        return room_description;
    }

    public void setRoom_description(RoomDescItem room_description) {
        this.room_description = room_description;
    }

    public ArrayList<GeneralItem> getRoom_type() {
        return room_type;
    }

    public void setRoom_type(ArrayList<GeneralItem> room_type) {
        this.room_type = room_type;
    }

    @JSONField(name = "renting_type")
    private ArrayList<GeneralItem> renting_type;
    @JSONField(name = "renting_pay_type")
    private ArrayList<RentingPayTypeItem> renting_pay_type;
    @JSONField(name = "renting_toward")
    private ArrayList<GeneralItem> renting_toward;
    @JSONField(name = "renting_decoration")
    private ArrayList<GeneralItem> renting_decoration;
    @JSONField(name = "renting_housetype")
    private ArrayList<GeneralItem> renting_housetype;
    private ArrayList<GeneralItem> renting_share_rent_type;
    private ArrayList<GeneralItem> renting_sex;
    private ArrayList<GeneralItem> orientation;
    private ArrayList<GeneralItem> gender;


    /**
     * Read from the JSON key rent_require, although the field and its accessors say
     * renting_require.
     */
    @JSONField(name = "rent_require")
    private ArrayList<GeneralItem> renting_require;
    @JSONField(name = "house_situations")
    private ArrayList<GeneralItem> house_situations;
    @JSONField(name = "resource_channel")
    private ArrayList<GeneralItem> resource_channel;
    @JSONField(name = "list_order")
    private ArrayList<GeneralItem> list_order;
    @JSONField(name = "person_type")
    private ArrayList<GeneralItem> person_type;
    @JSONField(name = "level_state")
    private ArrayList<GeneralItem> level_state;

    /**
     * Equipment entries use RentingEquipmentItem, which also carries an image URL. They are
     * rebuilt from the parcel with that class's own CREATOR.
     */
    @JSONField(name = "renting_equipment")
    private ArrayList<RentingEquipmentItem> renting_equipment;

    /**
     * Map read from the JSON object must_be_certified_city_list. It goes into the parcel with
     * writeMap and comes back from readHashMap as a raw HashMap assigned without a type check.
     */
    @JSONField(name = "must_be_certified_city_list")
    private HashMap<String,String> specialCity;

    /**
     * Leaves every field null until setters or deserialization fill them.
     */
    public RentHouseDictEntity() {
    }

    public ArrayList<GeneralItem> getRenting_type() {
        return renting_type;
    }

    public ArrayList<RentingPayTypeItem> getRenting_pay_type() {
        return renting_pay_type;
    }

    public ArrayList<GeneralItem> getRenting_toward() {
        return renting_toward;
    }

    public ArrayList<GeneralItem> getRenting_decoration() {
        return renting_decoration;
    }

    public ArrayList<GeneralItem> getRenting_housetype() {
        return renting_housetype;
    }

    public ArrayList<GeneralItem> getRenting_share_rent_type() {
        return renting_share_rent_type;
    }

    public ArrayList<GeneralItem> getRenting_sex() {
        return renting_sex;
    }

    public ArrayList<GeneralItem> getOrientation() {
        return orientation;
    }

    public ArrayList<GeneralItem> getGender() {
        return gender;
    }

    public ArrayList<RentingEquipmentItem> getRenting_equipment() {
        return renting_equipment;
    }

    public void setRenting_type(ArrayList<GeneralItem> renting_type) {
        this.renting_type = renting_type;
    }

    public void setRenting_pay_type(ArrayList<RentingPayTypeItem> renting_pay_type) {
        this.renting_pay_type = renting_pay_type;
    }

    public void setRenting_toward(ArrayList<GeneralItem> renting_toward) {
        this.renting_toward = renting_toward;
    }

    public void setRenting_decoration(ArrayList<GeneralItem> renting_decoration) {
        this.renting_decoration = renting_decoration;
    }

    public void setRenting_housetype(ArrayList<GeneralItem> renting_housetype) {
        this.renting_housetype = renting_housetype;
    }

    public void setRenting_share_rent_type(ArrayList<GeneralItem> renting_share_rent_type) {
        this.renting_share_rent_type = renting_share_rent_type;
    }

    public void setRenting_sex(ArrayList<GeneralItem> renting_sex) {
        this.renting_sex = renting_sex;
    }

    public ArrayList<GeneralItem> getRenting_require() {
        return renting_require;
    }

    public void setRenting_require(ArrayList<GeneralItem> renting_require) {
        this.renting_require = renting_require;
    }

    public ArrayList<GeneralItem> getHouse_situations() {
        return house_situations;
    }

    public void setHouse_situations(ArrayList<GeneralItem> house_situations) {
        this.house_situations = house_situations;
    }

    public ArrayList<GeneralItem> getResource_channel() {
        return resource_channel;
    }

    public void setResource_channel(ArrayList<GeneralItem> resource_channel) {
        this.resource_channel = resource_channel;
    }

    public ArrayList<GeneralItem> getList_order() {
        return list_order;
    }

    public void setList_order(ArrayList<GeneralItem> list_order) {
        this.list_order = list_order;
    }

    public ArrayList<GeneralItem> getPerson_type() {
        return person_type;
    }

    public void setPerson_type(ArrayList<GeneralItem> person_type) {
        this.person_type = person_type;
    }

    public ArrayList<GeneralItem> getLevel_state() {
        return level_state;
    }

    public void setLevel_state(ArrayList<GeneralItem> level_state) {
        this.level_state = level_state;
    }

    public void setOrientation(ArrayList<GeneralItem> orientation) {
        this.orientation = orientation;
    }

    public void setGender(ArrayList<GeneralItem> gender) {
        this.gender = gender;
    }

    public void setRenting_equipment(ArrayList<RentingEquipmentItem> renting_equipment) {
        this.renting_equipment = renting_equipment;
    }

    public HashMap<String, String> getSpecialCity() {
        return specialCity;
    }

    public void setSpecialCity(HashMap<String, String> specialCity) {
        this.specialCity = specialCity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the seventeen lists first, then room_description, then specialCity.
        // writeTypedList writes -1 for a null list; otherwise it writes the size followed by each
        // item. A null list therefore stays null and an empty list stays empty after the round
        // trip. For example, a null renting_type followed by a renting_pay_type of two items
        // writes -1, then 2 and the two items.
        dest.writeTypedList(this.renting_type);
        dest.writeTypedList(this.renting_pay_type);
        dest.writeTypedList(this.renting_toward);
        dest.writeTypedList(this.renting_decoration);
        dest.writeTypedList(this.renting_housetype);
        dest.writeTypedList(this.renting_share_rent_type);
        dest.writeTypedList(this.renting_sex);
        dest.writeTypedList(this.orientation);
        dest.writeTypedList(this.gender);
        dest.writeTypedList(this.renting_require);
        dest.writeTypedList(this.house_situations);
        dest.writeTypedList(this.resource_channel);
        dest.writeTypedList(this.list_order);
        dest.writeTypedList(this.person_type);
        dest.writeTypedList(this.level_state);
        dest.writeTypedList(this.renting_equipment);
        dest.writeTypedList(this.room_type);
        // writeParcelable stores the class name of room_description before its data, so
        // readParcelable can find the matching CREATOR. A null value is written as a null marker
        // and reads back as null.
        dest.writeParcelable(this.room_description, flags);
        dest.writeMap(this.specialCity);
    }

    /**
     * Rebuilds the object by reading in exactly the order writeToParcel wrote. Reading one list
     * with the wrong CREATOR, or at the wrong position, shifts every later read and corrupts or
     * breaks unparcelling. It is reached through CREATOR.createFromParcel.
     */
    protected RentHouseDictEntity(Parcel in) {
        this.renting_type = in.createTypedArrayList(GeneralItem.CREATOR);
        this.renting_pay_type = in.createTypedArrayList(RentingPayTypeItem.CREATOR);
        this.renting_toward = in.createTypedArrayList(GeneralItem.CREATOR);
        this.renting_decoration = in.createTypedArrayList(GeneralItem.CREATOR);
        this.renting_housetype = in.createTypedArrayList(GeneralItem.CREATOR);
        this.renting_share_rent_type = in.createTypedArrayList(GeneralItem.CREATOR);
        this.renting_sex = in.createTypedArrayList(GeneralItem.CREATOR);
        this.orientation = in.createTypedArrayList(GeneralItem.CREATOR);
        this.gender = in.createTypedArrayList(GeneralItem.CREATOR);
        this.renting_require = in.createTypedArrayList(GeneralItem.CREATOR);
        this.house_situations = in.createTypedArrayList(GeneralItem.CREATOR);
        this.resource_channel = in.createTypedArrayList(GeneralItem.CREATOR);
        this.list_order = in.createTypedArrayList(GeneralItem.CREATOR);
        this.person_type = in.createTypedArrayList(GeneralItem.CREATOR);
        this.level_state = in.createTypedArrayList(GeneralItem.CREATOR);
        this.renting_equipment = in.createTypedArrayList(RentingEquipmentItem.CREATOR);
        this.room_type = in.createTypedArrayList(GeneralItem.CREATOR);
        // Uses RoomDescItem's class loader so that the class name written by writeParcelable
        // resolves to the app's class.
        this.room_description = in.readParcelable(RoomDescItem.class.getClassLoader());
        // Keys and values are strings, which need no app class loader to read back. The result is
        // a raw HashMap.
        this.specialCity = in.readHashMap(HashMap.class.getClassLoader());
    }

    /**
     * Static factory the Android framework looks up to rebuild instances. newArray only allocates
     * an array of nulls of the given size.
     */
    public static final Parcelable.Creator<RentHouseDictEntity> CREATOR = new Parcelable.Creator<RentHouseDictEntity>() {
        @Override
        public RentHouseDictEntity createFromParcel(Parcel source) {
            return new RentHouseDictEntity(source);
        }

        @Override
        public RentHouseDictEntity[] newArray(int size) {
            return new RentHouseDictEntity[size];
        }
    };
}
