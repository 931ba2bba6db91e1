package com.fenralia.haofang.api.entity.zf.zfvisitschedule;

import com.fenralia.haofang.R;
import com.fenralia.haofang.newbusiness.zufangvisitschedule.base_adapter.Visitable;

public class ZfVisitDataBean implements Visitable {
    private String address;
    private String date;
    private int date_modified;
    private ZfVisitDataBean.Geo geo;
    private String house_id;
    private String id;
    private String img;
    private int isEvaluate;
    private int loupan_id;
    private String loupan_name;
    private String price;
    private String price_unit;
    private String room_id;
    private int source;
    private int state;
    private String steward_phone;
    private String title;
    private int type;
    private String sRLAUnion;

    @Override
    public int type() {
        return R.layout.item_zf_visit_schedule;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getDate_modified() {
        return date_modified;
    }

    public void setDate_modified(int date_modified) {
        this.date_modified = date_modified;
    }

    public ZfVisitDataBean.Geo getGeo() {
        return geo;
    }

    public void setGeo(ZfVisitDataBean.Geo geo) {
        this.geo = geo;
    }

    public String getHouse_id() {
        return house_id;
    }

    public void setHouse_id(String house_id) {
        this.house_id = house_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getIsEvaluate() {
        return isEvaluate;
    }

    public void setIsEvaluate(int isEvaluate) {
        this.isEvaluate = isEvaluate;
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

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getSteward_phone() {
        return steward_phone;
    }

    public void setSteward_phone(String steward_phone) {
        this.steward_phone = steward_phone;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getsRLAUnion() {
        return sRLAUnion;
    }

    public void setsRLAUnion(String sRLAUnion) {
        this.sRLAUnion = sRLAUnion;
    }

    public static class Geo {
        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }
    }
}
