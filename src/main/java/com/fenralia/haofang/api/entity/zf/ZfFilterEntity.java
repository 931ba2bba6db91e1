/*
 * Carries the rental-list filter configuration: the entity wraps one ZfListFilterBean that holds
 * fourteen FilterBean fields. Region and subway use ZFGroupFilterItem so that their entries can
 * hold a child list, while the other twelve use flat ItemFilter entries. Each field is read and
 * written only through its getter and setter pair, and each stays null until set.
 */
package com.fenralia.haofang.api.entity.zf;

import com.fenralia.haofang.api.entity.BaseEntity;
import com.fenralia.haofang.api.entity.pub.FilterBean;

public class ZfFilterEntity extends BaseEntity{

    private ZfListFilterBean data;

    public ZfFilterEntity() {
    }

    /**
     * Forwards the message to BaseEntity and leaves data null.
     */
    public ZfFilterEntity(String detailMessage) {
        super(detailMessage);
    }

    public ZfListFilterBean getData() {
        return data;
    }

    public void setData(ZfListFilterBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an enclosing ZfFilterEntity.
     */
    public static class ZfListFilterBean{
        /**
         * Typed with ZFGroupFilterItem, so each region entry can carry a list of child ItemFilter
         * entries for the second level.
         */
        private FilterBean<ZFGroupFilterItem> region;//区域
        /**
         * price and zfPrice are separate fields of the same type; filling one leaves the other
         * untouched.
         */
        private FilterBean<ItemFilter> price;//租金
        private FilterBean<ItemFilter> rentType;//租赁方式
        private FilterBean<ItemFilter> zfHouseType;//格局
        private FilterBean<ItemFilter> decorate;//装修
        /**
         * Uses the same two-level type as region.
         */
        private FilterBean<ZFGroupFilterItem> subway;//地铁
        private FilterBean<ItemFilter> zfPrice;
        private FilterBean<ItemFilter> zfRoomType;//房间类型
        private FilterBean<ItemFilter> zfFloor;//楼层
        /**
         * renting_type, house_type, level_state, person_type and renting_decoration use underscore
         * names, so their accessors read as getRenting_type and similar.
         */
        private FilterBean<ItemFilter> renting_type;//出租方式
        private FilterBean<ItemFilter> house_type;//房屋类型
        private FilterBean<ItemFilter> level_state;//租房状态
        private FilterBean<ItemFilter> person_type;//租户类型
        private FilterBean<ItemFilter> renting_decoration;//出租房装修状态

        /**
         * The getters and setters below are not grouped in field order; each one only reads or
         * writes its own field.
         */
        public FilterBean<ItemFilter> getRenting_decoration() {
            return renting_decoration;
        }


        public FilterBean<ItemFilter> getHouse_type() {
            return house_type;
        }

        public void setHouse_type(FilterBean<ItemFilter> house_type) {
            this.house_type = house_type;
        }

        public void setRenting_decoration(FilterBean<ItemFilter> renting_decoration) {
            this.renting_decoration = renting_decoration;
        }

        public FilterBean<ItemFilter> getPerson_type() {
            return person_type;
        }

        public void setPerson_type(FilterBean<ItemFilter> person_type) {
            this.person_type = person_type;
        }

        public FilterBean<ItemFilter> getLevel_state() {
            return level_state;
        }

        public void setLevel_state(FilterBean<ItemFilter> level_state) {
            this.level_state = level_state;
        }

        public FilterBean<ItemFilter> getRenting_type() {
            return renting_type;
        }

        public void setRenting_type(FilterBean<ItemFilter> renting_type) {
            this.renting_type = renting_type;
        }


        /**
         * Returns the price filter, not zfPrice.
         */
        public FilterBean<ItemFilter> getPrice() {
            return price;
        }

        public void setPrice(FilterBean<ItemFilter> price) {
            this.price = price;
        }

        /**
         * Returns region typed with ZFGroupFilterItem, so callers reach the children through
         * getChildren without a cast.
         */
        public FilterBean<ZFGroupFilterItem> getRegion() {
            return region;
        }

        public void setRegion(FilterBean<ZFGroupFilterItem> region) {
            this.region = region;
        }

        /**
         * As with region, the entries come typed as ZFGroupFilterItem.
         */
        public FilterBean<ZFGroupFilterItem> getSubway() {
            return subway;
        }

        public void setSubway(FilterBean<ZFGroupFilterItem> subway) {
            this.subway = subway;
        }

        /**
         * Reads zfPrice only; price is kept by the separate getter above.
         */
        public FilterBean<ItemFilter> getZfPrice() {
            return zfPrice;
        }

        public void setZfPrice(FilterBean<ItemFilter> zfPrice) {
            this.zfPrice = zfPrice;
        }

        public FilterBean<ItemFilter> getZfRoomType() {
            return zfRoomType;
        }

        public void setZfRoomType(FilterBean<ItemFilter> zfRoomType) {
            this.zfRoomType = zfRoomType;
        }

        public FilterBean<ItemFilter> getRentType() {
            return rentType;
        }

        public void setRentType(FilterBean<ItemFilter> rentType) {
            this.rentType = rentType;
        }

        public FilterBean<ItemFilter> getDecorate() {
            return decorate;
        }

        public void setDecorate(FilterBean<ItemFilter> decorate) {
            this.decorate = decorate;
        }

        public FilterBean<ItemFilter> getZfHouseType() {
            return zfHouseType;
        }

        public void setZfHouseType(FilterBean<ItemFilter> zfHouseType) {
            this.zfHouseType = zfHouseType;
        }

        public FilterBean<ItemFilter> getZfFloor() {
            return zfFloor;
        }

        public void setZfFloor(FilterBean<ItemFilter> zfFloor) {
            this.zfFloor = zfFloor;
        }
    }
}
