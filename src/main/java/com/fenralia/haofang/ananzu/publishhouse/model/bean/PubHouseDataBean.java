/*
 * Collects every field of a rental listing being published or edited, together with the image
 * lists picked for each photo group. Text fields start as empty strings and numeric ones as 0,
 * except platform_source, which starts at 1, so a fresh bean returns no null from a String getter
 * until a setter passes null. The picture fields hold prepared strings (JSON arrays or
 * comma-separated ids), while the PubImageBean lists keep the images themselves; nothing here
 * converts one into the other. Each getter hands back the stored object itself, and the lists can
 * also be reached directly through public fields.
 */
package com.fenralia.haofang.ananzu.publishhouse.model.bean;

import com.fenralia.haofang.api.entity.PubImageBean;

import java.util.ArrayList;

public class PubHouseDataBean {

    /**
     * Returns the live list, not a copy, so adding or removing items through the result changes
     * what this bean holds; it is null until a list is set.
     */
    public ArrayList<PubImageBean> getmPubOutdoorImageBeans() {
        return mPubOutdoorImageBeans;
    }

    public void setmPubOutdoorImageBeans(ArrayList<PubImageBean> mPubOutdoorImageBeans) {
        this.mPubOutdoorImageBeans = mPubOutdoorImageBeans;
    }

    /**
     * Each of the five other-picture groups has its own list with the same getter and setter
     * pattern; like every list here, they start null.
     */
    public ArrayList<PubImageBean> getmPubOtherPic1ImageBeans() {
        return mPubOtherPic1ImageBeans;
    }

    public void setmPubOtherPic1ImageBeans(ArrayList<PubImageBean> mPubOtherPic1ImageBeans) {
        this.mPubOtherPic1ImageBeans = mPubOtherPic1ImageBeans;
    }

    public ArrayList<PubImageBean> getmPubOtherPic2ImageBeans() {
        return mPubOtherPic2ImageBeans;
    }

    public void setmPubOtherPic2ImageBeans(ArrayList<PubImageBean> mPubOtherPic2ImageBeans) {
        this.mPubOtherPic2ImageBeans = mPubOtherPic2ImageBeans;
    }

    public ArrayList<PubImageBean> getmPubOtherPic3ImageBeans() {
        return mPubOtherPic3ImageBeans;
    }

    public void setmPubOtherPic3ImageBeans(ArrayList<PubImageBean> mPubOtherPic3ImageBeans) {
        this.mPubOtherPic3ImageBeans = mPubOtherPic3ImageBeans;
    }

    public ArrayList<PubImageBean> getmPubOtherPic4ImageBeans() {
        return mPubOtherPic4ImageBeans;
    }

    public void setmPubOtherPic4ImageBeans(ArrayList<PubImageBean> mPubOtherPic4ImageBeans) {
        this.mPubOtherPic4ImageBeans = mPubOtherPic4ImageBeans;
    }

    public ArrayList<PubImageBean> getmPubOtherPic5ImageBeans() {
        return mPubOtherPic5ImageBeans;
    }

    public void setmPubOtherPic5ImageBeans(ArrayList<PubImageBean> mPubOtherPic5ImageBeans) {
        this.mPubOtherPic5ImageBeans = mPubOtherPic5ImageBeans;
    }

    /**
     * house_id 如果是图片上传或者修改 则此项为必传
     */
    private int house_id;

    /**
     * 标题
     */
    private String title = "";

    /**
     * loupan_id 楼盘ID,楼盘名称和必须传一个
     */
    private int loupan_id;

    /**
     * 室内图如果是编辑且编辑图片则传此项,格式：同outdoor_pics格式。
     * 编辑但未编辑图片没有改变则不传(未改变的根据house_id独立存在),
     * 编辑但未编辑图片并改变则传空此项
     */
    private String indoor_pics = "";

    /**
     * 户型图 如果是编辑且编辑图片则传此项,格式：同outdoor_pics格式。
     * 编辑但未编辑图片没有改变则不传(未改变的根据house_id独立存在),
     * 编辑但未编辑图片并改变则传空此项
     */
    private String apartment_pics = "";

    /**
     * 外景图 如果是编辑且编辑图片则传此项,格式：图片id和图片属性组合成一个js数组，
     * 如[{"guid":"xxxx","property":"property"},
     * {"guid":"xxxx1","property":"property"}]
     */
    private String outdoor_pics = "";

    /**
     * 识别是否删除图片,删除哪些图 id和 房屋类型逗号隔开
     */
    private String delete_pics = "";

    /**
     * 出租详细地址,地址规则看详细规则
     */
    private String property_oc_detail = "";

    /**
     * 出租详细地址条形码
     */
    private String property_oc_barcode = "";

    /**
     * 其他图 Json字符串[{"order_id":"10505","url":""},
     * {"order_id":"10504","order_id":"图片接口返回的url"}]
     */
    private String other_pics = "";

    /**
     * 楼号
     */
    private String louhao = "";

    /**
     * 单元
     */
    private String danyuan = "";

    /**
     * 房间号
     */
    private String room_no = "";

    /**
     * 楼层
     */
    private String housing_floor = "";

    /**
     * total_floor 总楼层
     */
    private int total_floor;

    /**
     * 朝向
     */
    private int toward;

    /**
     * 厅
     */
    private int hall_num;

    /**
     * 室
     */
    private int room_num;

    /**
     * 卫
     */
    private int toilet_num;

    /**
     * 面积
     */
    private String space = "";

    /**
     * 装修
     */
    private int decoration;

    /**
     * 设施
     */
    private String equipment = "";

    /**
     * 租金
     */
    private int price;

    /**
     * 押金方式
     */
    private int pay_type;

    /**
     * 平台来源
     */
    private int platform_source = 1;

    /**
     * 渠道
     */
    private String yy_channel = "";

    /**
     * 发布者类型，0：个人，1：链家，2：安安租， 3：派单，4：经纪人门店
     */
    private int publisher_type;

    /**
     * Rental mode code with no documented values; an unset bean reports 0.
     */
    private int rental_type;

    /**
     * 租房现状(0-3) 0、空，1、双人间，2、有客厅，3、有合租人
     */
    private String situations = "";

    /**
     * 租客要求(1-4)1、空，2、男生，3，女生，4，家庭
     */
    private String requires = "";

    /**
     * 周边配置,周边配置，如：+教育：学校、 低于1公里、走路约5分钟
     */
    private String extend_prices = "";

    /**
     * 其他配置，如：[]
     */
    private String extend_infos = "";

    /**
     * 推荐人手机号
     */
    private String referrer_phone = "";

    /**
     * 能否入住(0-3)0、停留时间 1、可直接入住 2、临近开学 3、其他
     */
    private int rz_time;

    /**
     * Free-text description of the listing, empty until set.
     */
    private String description = "";

    /**
     * Returns the stored outdoor upload list itself; it is null until setmUpImgOutdoorBeans runs.
     */
    public ArrayList<PubImageBean> getmUpImgOutdoorBeans() {
        return mUpImgOutdoorBeans;
    }

    public void setmUpImgOutdoorBeans(ArrayList<PubImageBean> mUpImgOutdoorBeans) {
        this.mUpImgOutdoorBeans = mUpImgOutdoorBeans;
    }

    public ArrayList<PubImageBean> getmUpImgHouseTypeBeans() {
        return mUpImgHouseTypeBeans;
    }

    public void setmUpImgHouseTypeBeans(ArrayList<PubImageBean> mUpImgHouseTypeBeans) {
        this.mUpImgHouseTypeBeans = mUpImgHouseTypeBeans;
    }

    /**
     * Package-visible, so classes in the same package can read or replace these lists without the
     * accessors.
     */
    ArrayList<PubImageBean> mUpImgOutdoorBeans;
    ArrayList<PubImageBean> mUpImgHouseTypeBeans;

    /**
     * These six lists are public and also have accessors, so code may skip the setters; either
     * way, the getters return whatever was assigned last.
     */
    public ArrayList<PubImageBean> mPubOutdoorImageBeans;
    public ArrayList<PubImageBean> mPubOtherPic1ImageBeans;
    public ArrayList<PubImageBean> mPubOtherPic2ImageBeans;
    public ArrayList<PubImageBean> mPubOtherPic3ImageBeans;
    public ArrayList<PubImageBean> mPubOtherPic4ImageBeans;
    public ArrayList<PubImageBean> mPubOtherPic5ImageBeans;

    /**
     * Stays 0 until set, so a bean that was never given an id reports 0 even for the uploads and
     * edits the field note requires it for.
     */
    public int getHouse_id() {
        return house_id;
    }

    public void setHouse_id(int house_id) {
        this.house_id = house_id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Passing null replaces the empty-string default, after which getTitle returns null.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 0 when no estate id was chosen; the field note says either this id or the estate name must
     * be supplied.
     */
    public int getLoupan_id() {
        return loupan_id;
    }

    public void setLoupan_id(int loupan_id) {
        this.loupan_id = loupan_id;
    }

    public String getIndoor_pics() {
        return indoor_pics;
    }

    public void setIndoor_pics(String indoor_pics) {
        this.indoor_pics = indoor_pics;
    }

    public String getApartment_pics() {
        return apartment_pics;
    }

    public void setApartment_pics(String apartment_pics) {
        this.apartment_pics = apartment_pics;
    }

    /**
     * Returns the prepared JSON array text, not the image list; it stays empty until a caller
     * builds and stores the string.
     */
    public String getOutdoor_pics() {
        return outdoor_pics;
    }

    public void setOutdoor_pics(String outdoor_pics) {
        this.outdoor_pics = outdoor_pics;
    }

    public String getDelete_pics() {
        return delete_pics;
    }

    /**
     * Expects ids and picture type joined by commas in one string; the bean does not check that
     * format.
     */
    public void setDelete_pics(String delete_pics) {
        this.delete_pics = delete_pics;
    }

    public String getProperty_oc_detail() {
        return property_oc_detail;
    }

    public void setProperty_oc_detail(String property_oc_detail) {
        this.property_oc_detail = property_oc_detail;
    }

    public String getProperty_oc_barcode() {
        return property_oc_barcode;
    }

    public void setProperty_oc_barcode(String property_oc_barcode) {
        this.property_oc_barcode = property_oc_barcode;
    }

    public String getOther_pics() {
        return other_pics;
    }

    /**
     * Stored as raw JSON text; no parsing or validation happens here.
     */
    public void setOther_pics(String other_pics) {
        this.other_pics = other_pics;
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

    public String getRoom_no() {
        return room_no;
    }

    public void setRoom_no(String room_no) {
        this.room_no = room_no;
    }

    /**
     * The current floor is kept as text while total_floor is an int, so comparing them needs a
     * parse by the caller.
     */
    public String getHousing_floor() {
        return housing_floor;
    }

    public void setHousing_floor(String housing_floor) {
        this.housing_floor = housing_floor;
    }

    public int getTotal_floor() {
        return total_floor;
    }

    public void setTotal_floor(int total_floor) {
        this.total_floor = total_floor;
    }

    /**
     * Orientation, hall, room and toilet counts are plain ints defaulting to 0, and the setters do
     * no range checks.
     */
    public int getToward() {
        return toward;
    }

    public void setToward(int toward) {
        this.toward = toward;
    }

    public int getHall_num() {
        return hall_num;
    }

    public void setHall_num(int hall_num) {
        this.hall_num = hall_num;
    }

    public int getRoom_num() {
        return room_num;
    }

    public void setRoom_num(int room_num) {
        this.room_num = room_num;
    }

    public int getToilet_num() {
        return toilet_num;
    }

    public void setToilet_num(int toilet_num) {
        this.toilet_num = toilet_num;
    }

    public String getSpace() {
        return space;
    }

    /**
     * Area is text, so units or decimals pass through unchanged.
     */
    public void setSpace(String space) {
        this.space = space;
    }

    public int getDecoration() {
        return decoration;
    }

    public void setDecoration(int decoration) {
        this.decoration = decoration;
    }

    public String getEquipment() {
        return equipment;
    }

    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }

    /**
     * Rent is a whole int, so fractional amounts cannot be stored.
     */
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

    /**
     * Starts at 1 rather than 0, so a bean that never calls the setter still reports source 1.
     */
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

    public int getPublisher_type() {
        return publisher_type;
    }

    /**
     * Accepts any int; the documented codes run 0 to 4, but nothing rejects other values.
     */
    public void setPublisher_type(int publisher_type) {
        this.publisher_type = publisher_type;
    }

    public int getRental_type() {
        return rental_type;
    }

    public void setRental_type(int rental_type) {
        this.rental_type = rental_type;
    }

    /**
     * Status and tenant requirement codes are kept as Strings although their notes list numeric
     * codes, and any text is accepted.
     */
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

    public String getReferrer_phone() {
        return referrer_phone;
    }

    /**
     * The referrer phone is stored as given, with no format check.
     */
    public void setReferrer_phone(String referrer_phone) {
        this.referrer_phone = referrer_phone;
    }

    /**
     * Move-in code from the documented 0 to 3 set; 0 is also the value of an unset bean, so the
     * two cannot be told apart.
     */
    public int getRz_time() {
        return rz_time;
    }

    public void setRz_time(int rz_time) {
        this.rz_time = rz_time;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Like the other setters, it accepts null and overwrites the empty default.
     */
    public void setDescription(String description) {
        this.description = description;
    }
}
