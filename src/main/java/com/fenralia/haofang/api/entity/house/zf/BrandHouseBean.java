package com.fenralia.haofang.api.entity.house.zf;

import java.util.List;

/**
 * 品牌公寓列表的一条房源：mansion_form 为 0 时是整栋公寓，否则是单套房源
 */
public class BrandHouseBean {
    private int id;
    private int mansion_form;
    private String cover_img_url;
    private String title;
    private String region;
    private String address;
    private String house_type;
    private String price;
    private String price_unit;
    private String rent_type;
    private List<String> tag;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMansion_form() {
        return mansion_form;
    }

    public void setMansion_form(int mansion_form) {
        this.mansion_form = mansion_form;
    }

    public String getCover_img_url() {
        return cover_img_url;
    }

    public void setCover_img_url(String cover_img_url) {
        this.cover_img_url = cover_img_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getHouse_type() {
        return house_type;
    }

    public void setHouse_type(String house_type) {
        this.house_type = house_type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice_unit() {
        return price_unit;
    }

    public void setPrice_unit(String price_unit) {
        this.price_unit = price_unit;
    }

    public String getRent_type() {
        return rent_type;
    }

    public void setRent_type(String rent_type) {
        this.rent_type = rent_type;
    }

    public List<String> getTag() {
        return tag;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }
}
