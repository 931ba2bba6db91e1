/*
 * Wraps the filter options for the second-hand house list in a BaseEntity response, with the
 * options held in the nested OldHouseListFilterBean as data. The bean holds nine FilterBean
 * groups, covering real-house status, region, subway, price, room layout, area, house age, house
 * type and floor. Region and subway are typed with GroupFilterItem; the other seven use
 * BaseFilterItem. Every getter returns the stored reference and every setter replaces it; nothing
 * is copied or defaulted, so a group stays null until it is set.
 */
package com.fenralia.haofang.api.entity.house;

import com.fenralia.haofang.api.entity.BaseEntity;
import com.fenralia.haofang.api.entity.pub.BaseFilterItem;
import com.fenralia.haofang.api.entity.pub.FilterBean;
import com.fenralia.haofang.api.entity.pub.GroupFilterItem;

public class OldHouseListFilterEntity extends BaseEntity{
    private OldHouseListFilterBean data;

    public OldHouseListFilterEntity() {
    }

    /**
     * Forwards the string to the BaseEntity constructor; this class adds nothing to it.
     */
    public OldHouseListFilterEntity(String comment) {
        super(comment);
    }

    public OldHouseListFilterBean getData() {
        return data;
    }

    public void setData(OldHouseListFilterBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created and filled without an outer
     * OldHouseListFilterEntity instance.
     */
    public static class OldHouseListFilterBean{
        private FilterBean<BaseFilterItem> realHouse;//真房
        /**
         * region and subway carry GroupFilterItem rather than BaseFilterItem, so code that reads
         * them must handle that item type.
         */
        private FilterBean<GroupFilterItem> region;//商圈
        private FilterBean<GroupFilterItem> subway;//地铁
        private FilterBean<BaseFilterItem> esfPrice;       //价格
        private FilterBean<BaseFilterItem> esfRoomType;     //户型
        private FilterBean<BaseFilterItem> acreage;         //面积
        private FilterBean<BaseFilterItem> houseYear;       //房龄
        private FilterBean<BaseFilterItem> esfHouseType;//房屋类型
        private FilterBean<BaseFilterItem> esfFloor;//楼层


        public FilterBean<BaseFilterItem> getRealHouse() {
            return realHouse;
        }

        public void setRealHouse(FilterBean<BaseFilterItem> realHouse) {
            this.realHouse = realHouse;
        }

        public FilterBean<GroupFilterItem> getRegion() {
            return region;
        }

        public void setRegion(FilterBean<GroupFilterItem> region) {
            this.region = region;
        }

        public FilterBean<GroupFilterItem> getSubway() {
            return subway;
        }

        public void setSubway(FilterBean<GroupFilterItem> subway) {
            this.subway = subway;
        }

        public FilterBean<BaseFilterItem> getEsfPrice() {
            return esfPrice;
        }

        public void setEsfPrice(FilterBean<BaseFilterItem> esfPrice) {
            this.esfPrice = esfPrice;
        }

        public FilterBean<BaseFilterItem> getEsfRoomType() {
            return esfRoomType;
        }

        public void setEsfRoomType(FilterBean<BaseFilterItem> esfRoomType) {
            this.esfRoomType = esfRoomType;
        }

        public FilterBean<BaseFilterItem> getAcreage() {
            return acreage;
        }

        public void setAcreage(FilterBean<BaseFilterItem> acreage) {
            this.acreage = acreage;
        }

        public FilterBean<BaseFilterItem> getHouseYear() {
            return houseYear;
        }

        public void setHouseYear(FilterBean<BaseFilterItem> houseYear) {
            this.houseYear = houseYear;
        }

        public FilterBean<BaseFilterItem> getEsfHouseType() {
            return esfHouseType;
        }

        public void setEsfHouseType(FilterBean<BaseFilterItem> esfHouseType) {
            this.esfHouseType = esfHouseType;
        }

        public FilterBean<BaseFilterItem> getEsfFloor() {
            return esfFloor;
        }

        public void setEsfFloor(FilterBean<BaseFilterItem> esfFloor) {
            this.esfFloor = esfFloor;
        }
    }
}
