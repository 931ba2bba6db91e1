/*
 * Models a page of rental listings as plain data: the entity extends BaseEntity and holds one
 * ZfLoupanData, which combines a page string and an integer total with a list of ListEntity rows.
 * Each row carries a house's identifiers, descriptive text, status codes, price strings, video
 * fields and tag lists. Every getter returns its field unchanged and every setter overwrites it,
 * so validation and formatting happen in callers. All object fields start null and all int fields
 * start 0, so an unset value and a real zero cannot be told apart.
 */
package com.fenralia.haofang.map.model.bean;

import com.fenralia.haofang.api.entity.BaseEntity;
import com.fenralia.haofang.api.entity.house.Esf.EsfSpecialtyTag;

import java.util.List;

/**
 * 租房小区实体
 *
 */
public class ZfLoupanEntity extends BaseEntity {

    /**
     * Assigned only by setData within this class; getData may return null.
     */
    private ZfLoupanData data;

    public ZfLoupanEntity() {
    }

    public ZfLoupanEntity(String jsonString) {
        super(jsonString);
    }

    public ZfLoupanData getData() {
        return data;
    }

    public void setData(ZfLoupanData data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created on its own with plain new.
     */
    public static class ZfLoupanData {

        /**
         * Page arrives as text while total is an int, so comparing them needs a parse of page
         * first.
         */
        private String page;
        private int total;
        /**
         * getList returns this list itself, so caller edits alter the entity's rows.
         */
        private List<ListEntity> list;

        public void setTotal(int total) {
            this.total = total;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public int getTotal() {
            return total;
        }

        public String getPage() {
            return page;
        }

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * Non-static inner class: direct construction needs an enclosing ZfLoupanData, written
         * data.new ListEntity().
         */
        public class ListEntity {
            private int house_id;
            private String title;
            /**
             * A numeric state ID sits beside its text form level_state; nothing here keeps the two
             * consistent.
             */
            private int level_state_id;
            private String level_state;
            private String loupan_name;
            private String region_plate;
            private String house_type;
            private String rental_type;
            private String rz_time;
            /**
             * Space is an int here, whereas the second-hand row type stores space as a String, so
             * code reading both types handles them differently.
             */
            private int space;
            /**
             * Status and edit flags are plain ints with no named constants here, reading 0 until
             * set.
             */
            private int house_status;
            private String down_resion;
            private int is_edit;
            private String address;
            /**
             * Channel ID and channel text are stored separately and never cross-checked.
             */
            private int source_channel_id;
            private String source_channel;
            /**
             * Price is a String, unlike the int prices elsewhere, so arithmetic needs parsing and
             * must cope with null or non-numeric text.
             */
            private String price;
            /**
             * Null until setSituations; returned by reference, so edits through the getter
             * persist.
             */
            private List<String> situations;
            /**
             * Video URL, step and default image are independent fields; no method checks that they
             * agree.
             */
            private String video_url;
            private int video_step;
            private String video_default_img;
            /**
             * Private here with a getter and setter, unlike the public field of the same name in
             * the second-hand row type.
             */
            private List<EsfSpecialtyTag> specialty_tags;
            /**
             * Kept beside price rather than replacing it, so callers choose which pair to show.
             */
            private String new_price;//新价格(new_price, new_price_unit)	String
            private String new_price_unit;// 新价格单位	String
            private String price_unit;//单价(price, price_unit)	String
            private String level_tag;// 等级标签	String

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

            public List<EsfSpecialtyTag> getSpecialty_tags() {
                return specialty_tags;
            }

            public void setSpecialty_tags(List<EsfSpecialtyTag> specialty_tags) {
                this.specialty_tags = specialty_tags;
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


            /**
             * From here the setters assign fields directly, storing null or empty strings as
             * given.
             */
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

            public void setVideo_default_img(String video_default_img) {
                this.video_default_img = video_default_img;
            }


            public void setTitle(String title) {
                this.title = title;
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

            public void setHouse_type(String house_type) {
                this.house_type = house_type;
            }

            public void setRental_type(String rental_type) {
                this.rental_type = rental_type;
            }

            public void setRz_time(String rz_time) {
                this.rz_time = rz_time;
            }

            public void setSpace(int space) {
                this.space = space;
            }

            public void setHouse_status(int house_status) {
                this.house_status = house_status;
            }

            public void setDown_resion(String down_resion) {
                this.down_resion = down_resion;
            }

            public void setIs_edit(int is_edit) {
                this.is_edit = is_edit;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setSource_channel_id(int source_channel_id) {
                this.source_channel_id = source_channel_id;
            }

            public void setSource_channel(String source_channel) {
                this.source_channel = source_channel;
            }

            public void setSituations(List<String> situations) {
                this.situations = situations;
            }


            /**
             * Getters return the stored field with no defaulting, so null strings pass straight to
             * callers.
             */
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

            public String getHouse_type() {
                return house_type;
            }

            public String getRental_type() {
                return rental_type;
            }

            public String getRz_time() {
                return rz_time;
            }

            public int getSpace() {
                return space;
            }

            public int getHouse_status() {
                return house_status;
            }

            public String getDown_resion() {
                return down_resion;
            }

            public int getIs_edit() {
                return is_edit;
            }

            public String getAddress() {
                return address;
            }

            public int getSource_channel_id() {
                return source_channel_id;
            }

            public String getSource_channel() {
                return source_channel;
            }

            public List<String> getSituations() {
                return situations;
            }


        }

    }
}
