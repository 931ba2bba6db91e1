/*
 * Describes one housing in a viewing-in-progress record. It has a numeric auto id and a string
 * housing id, the current process with follow, create and update times, and listing details. The
 * listing details are image, development name, total price with unit, space, room and floor info,
 * address and an int house state. Each private field has a getter and setter that pass the value
 * through unchanged.
 */
package com.fenralia.haofang.api.entity.fangshi;

/**
 * 代看中bean
 */
public class HousingsInfoBean {
    /**
     * Two identifiers are kept: auto_id as an int and housing_id as a string. They are set
     * separately, and nothing ties one to the other.
     */
    private int auto_id;
    private String housing_id;
    private String current_process;
    /**
     * The follow, create and update times are all strings, so ordering or comparing them depends
     * on the text format the setter received.
     */
    private String follow_time;
    private String create_time;
    private String update_time;
    private String img;
    private String loupan_name;
    /**
     * Total price is text, with its unit in the separate total_price_unit field.
     */
    private String total_price;
    private String total_price_unit;
    private String space;
    private String room_info;
    private String floor_info;
    private String address;
    /**
     * House state is an int code with no values defined here; unset, it reads 0.
     */
    private int house_state;

    public void setAuto_id(int auto_id) {
        this.auto_id = auto_id;
    }

    public int getAuto_id() {
        return auto_id;
    }

    public void setHousing_id(String housing_id) {
        this.housing_id = housing_id;
    }

    public String getHousing_id() {
        return housing_id;
    }

    public void setCurrent_process(String current_process) {
        this.current_process = current_process;
    }

    public String getCurrent_process() {
        return current_process;
    }

    public void setFollow_time(String follow_time) {
        this.follow_time = follow_time;
    }

    public String getFollow_time() {
        return follow_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImg() {
        return img;
    }

    public void setLoupan_name(String loupan_name) {
        this.loupan_name = loupan_name;
    }

    public String getLoupan_name() {
        return loupan_name;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price_unit(String total_price_unit) {
        this.total_price_unit = total_price_unit;
    }

    public String getTotal_price_unit() {
        return total_price_unit;
    }

    public void setSpace(String space) {
        this.space = space;
    }

    public String getSpace() {
        return space;
    }

    public void setRoom_info(String room_info) {
        this.room_info = room_info;
    }

    public String getRoom_info() {
        return room_info;
    }

    public void setFloor_info(String floor_info) {
        this.floor_info = floor_info;
    }

    public String getFloor_info() {
        return floor_info;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setHouse_state(int house_state) {
        this.house_state = house_state;
    }

    public int getHouse_state() {
        return house_state;
    }
}
