/*
 * Carries one deal or signing record row: the order's identity, the house and community it
 * concerns, a price kept as text with its unit, and the current order step with its failure text
 * and time. Every field is private, with a getter and setter that copy the value in or out with no
 * checks or conversion. Strings therefore stay null and ints stay 0 until set.
 */
package com.fenralia.haofang.api.entity.fangshi;

/**
 * 成交签约记录bean
 */

public class DealRecoreBean {

    private String order_id;
    private String order_serial_num;
    private String house_id;
    private String image_url;
    private String community_name;
    private String community_address;
    /**
     * The price is stored as text, not a number, so any arithmetic needs parsing by the reader;
     * its unit lives separately in price_unit and the two are combined only by whoever reads them.
     */
    private String price;
    private String price_unit;
    private String house_type;
    private String house_space;
    private String house_floor;
    /**
     * Status is a bare int code with no values defined in this class; 0 is also what a record
     * whose status was never set returns, so the two cannot be told apart here.
     */
    private int order_status;
    private String order_step_content;
    /**
     * Failure text for the current step sits beside order_step_content as an independent string;
     * nothing here requires that only one of them is set.
     */
    private String order_step_failure;
    private String step_time;
    /**
     * before_sign and customer_type are int codes with no meaning defined in this class; an unset
     * value reads as 0.
     */
    private int before_sign;
    private int customer_type;

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_serial_num(String order_serial_num) {
        this.order_serial_num = order_serial_num;
    }

    public String getOrder_serial_num() {
        return order_serial_num;
    }

    public void setHouse_id(String house_id) {
        this.house_id = house_id;
    }

    public String getHouse_id() {
        return house_id;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public String getCommunity_name() {
        return community_name;
    }

    public void setCommunity_address(String community_address) {
        this.community_address = community_address;
    }

    public String getCommunity_address() {
        return community_address;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice_unit(String price_unit) {
        this.price_unit = price_unit;
    }

    public String getPrice_unit() {
        return price_unit;
    }

    public void setHouse_type(String house_type) {
        this.house_type = house_type;
    }

    public String getHouse_type() {
        return house_type;
    }

    public void setHouse_space(String house_space) {
        this.house_space = house_space;
    }

    public String getHouse_space() {
        return house_space;
    }

    public void setHouse_floor(String house_floor) {
        this.house_floor = house_floor;
    }

    public String getHouse_floor() {
        return house_floor;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_step_content(String order_step_content) {
        this.order_step_content = order_step_content;
    }

    public String getOrder_step_content() {
        return order_step_content;
    }

    public void setOrder_step_failure(String order_step_failure) {
        this.order_step_failure = order_step_failure;
    }

    public String getOrder_step_failure() {
        return order_step_failure;
    }

    public void setBefore_sign(int before_sign) {
        this.before_sign = before_sign;
    }

    public int getBefore_sign() {
        return before_sign;
    }

    public void setStep_time(String step_time) {
        this.step_time = step_time;
    }

    public String getStep_time() {
        return step_time;
    }

    public void setCustomer_type(int customer_type) {
        this.customer_type = customer_type;
    }

    public int getCustomer_type() {
        return customer_type;
    }

}
