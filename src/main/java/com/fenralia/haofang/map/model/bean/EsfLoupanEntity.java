/*
 * Models one response of listings as plain data: the entity extends BaseEntity and carries a
 * single EsfLoupanData, which pairs summary values such as paging, a name, an address and a price
 * with a list of ListEntity rows, one per house. Nothing here computes or checks a value; each
 * getter returns its field as stored and each setter overwrites it, so the caller owns all
 * validation. Data, the row list and each row's tags start null, while tag_new starts as an empty
 * list, so readers must null-check accordingly.
 */
package com.fenralia.haofang.map.model.bean;

import com.fenralia.haofang.api.entity.BaseEntity;
import com.fenralia.haofang.api.entity.house.Esf.EsfListTag;
import com.fenralia.haofang.api.entity.house.Esf.EsfSpecialtyTag;

import java.util.ArrayList;
import java.util.List;

/**
 * 二手房楼盘实体
 */
public class EsfLoupanEntity extends BaseEntity {

    /**
     * Set only through setData in this class; getData returns whatever was last stored, possibly
     * null.
     */
    private EsfLoupanData data;

    public EsfLoupanEntity() {
    }

    /**
     * Passes the raw string to BaseEntity's constructor; no line of this class fills data from it.
     */
    public EsfLoupanEntity(String jsonString) {
        super(jsonString);
    }

    public EsfLoupanData getData() {
        return data;
    }

    public void setData(EsfLoupanData data) {
        this.data = data;
    }

    /**
     * Static nested class, so instances exist without an enclosing EsfLoupanEntity and can be
     * built with plain new.
     */
    public static class EsfLoupanData{
        /**
         * Page is text while total_num is an int, so page arithmetic first needs parsing; numeric
         * fields read 0 while unset.
         */
        private String page;
        private int total_num;
        private String name;
        private String address;
        private int price;
        private String price_unit;
        /**
         * getList returns this same reference, not a copy, so edits through it change the entity
         * for every holder.
         */
        private List<ListEntity> list;

        public void setPage(String page){
            this.page = page;
        }
        public void setTotal_num(int total_num){
            this.total_num = total_num;
        }
        public void setName(String name){
            this.name = name;
        }
        public void setAddress(String address){
            this.address = address;
        }
        public void setPrice(int price){
            this.price = price;
        }
        public void setPrice_unit(String price_unit){
            this.price_unit = price_unit;
        }
        public void setList(List<ListEntity> list) {
            this.list = list;
        }


        public String getPage() {
            return page;
        }

        public int getTotal_num() {
            return total_num;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public int getPrice() {
            return price;
        }

        public String getPrice_unit() {
            return price_unit;
        }

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * Non-static inner class: each row is bound to an enclosing EsfLoupanData, so direct
         * construction reads data.new ListEntity().
         */
        public class ListEntity {
            private int house_id;
            /**
             * The explicit 0 equals the int default, so a row without a cut reads 0 rather than
             * being absent.
             */
            private int house_price_down = 0;//  降价多少
            private String district_name;
            private String comm_name;
            /**
             * Public with no accessor and preset to an empty ArrayList, so it is non-null unless
             * assigned null directly, unlike tags.
             */
            public List<EsfListTag> tag_new = new ArrayList<>();
            private String title;
            private String room_info;
            private String space;
            /**
             * Prices are ints kept apart from their unit strings; for example a total_price of 300
             * and its unit text stay two values and are never joined here.
             */
            private int total_price;
            private String price_unit;
            private int identify_type;
            private String image;
            private int average_price;
            private String average_price_unit;
            private String address;
            /**
             * No initializer, so getTags returns null until setTags runs.
             */
            private List<EsfListTag> tags;

            /**
             * Public yet also exposed through a getter and setter; both paths reach the same
             * reference, which starts null.
             */
            public List<EsfSpecialtyTag> specialty_tags;
            /**
             * Public int with no accessor; reads 0 until written.
             */
            public int trial_identifier;

            public int getHouse_price_down() {
                return house_price_down;
            }

            public void setHouse_price_down(int house_price_down) {
                this.house_price_down = house_price_down;
            }

            public List<EsfSpecialtyTag> getSpecialty_tags() {
                return specialty_tags;
            }

            public void setSpecialty_tags(List<EsfSpecialtyTag> specialty_tags) {
                this.specialty_tags = specialty_tags;
            }

            public void setHouse_id(int house_id){
                this.house_id = house_id;
            }
            public void setImage(String image){
                this.image = image;
            }
            public void setComm_name(String comm_name){
                this.comm_name = comm_name;
            }
            public void setTitle(String title){
                this.title = title;
            }
            /**
             * These one-line setters overwrite without checks, storing null or empty strings
             * exactly as given.
             */
            public void setRoom_info(String room_info){this.room_info = room_info;}
            public void setSpace(String space){this.space = space;}
            public void setTotal_price(int total_price){this.total_price = total_price;}
            public void setAddress(String address){this.address = address;}
            public void setPrice_unit(String price_unit){this.price_unit = price_unit;}
            public void setIdentify_type(int identify_type){this.identify_type = identify_type;}
            public void setAverage_price(int average_price){this.average_price = average_price;}
            public void setAverage_price_unit(String average_price_unit){this.average_price_unit = average_price_unit;}
            public void setDistrict_name(String district_name){this.district_name = district_name;}

            public void setTags(List<EsfListTag> tags) {
                this.tags = tags;
            }

            public int getHouse_id() {
                return house_id;
            }

            public String getImage() {
                return image;
            }

            public String getComm_name() {
                return comm_name;
            }

            public String getTitle() {
                return title;
            }

            public String getRoom_info() {
                return room_info;
            }

            public String getSpace() {
                return space;
            }

            public int getTotal_price() {
                return total_price;
            }

            public String getAddress() {
                return address;
            }

            public String getPrice_unit() {
                return price_unit;
            }

            public int getIdentify_type() {
                return identify_type;
            }

            public int getAverage_price() {
                return average_price;
            }

            public String getAverage_price_unit() {
                return average_price_unit;
            }

            public String getDistrict_name() {
                return district_name;
            }

            public List<EsfListTag> getTags() {
                return tags;
            }

        }
    }

}
