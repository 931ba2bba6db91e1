/*
 * Holds rental counts per region as plain data: the entity extends BaseEntity and holds one
 * ZfEegionData with a total and ListEntity rows, each with an ID, a name, a rent count and
 * coordinates. Getters return stored values and setters overwrite them without checks.
 */
package com.fenralia.haofang.map.model.bean;

import com.fenralia.haofang.api.entity.BaseEntity;

import java.util.List;

/**
 * 区域实体
 *
 */
public class ZfRegionEntity extends BaseEntity {
    //        bundle:{
    //            total_rent_count:**, 该区域下租房套数
    //            list:[                    区域对象
    //                {                 区域对象项
    //                    auto_id:    区域ID
    //                    name:       区域名称
    //                    rent_count: 区域租房套数
    //                    lat:        区域纬度
    //                    lng:        区域经度
    //                }
    //            ]
    //        }

    private ZfEegionData data;

    public ZfRegionEntity() {
    }

    /**
     * Hands the string to BaseEntity's constructor only; this class's own code leaves data unset.
     */
    public ZfRegionEntity(String jsonString) {
        super(jsonString);
    }

    /**
     * May return null, since only setData assigns data within this class.
     */
    public ZfEegionData getData() {
        return data;
    }

    public void setData(ZfEegionData data) {
        this.data = data;
    }

    public static class ZfEegionData{
        /**
         * An int, so a missing total and a real 0 read the same.
         */
        private int total_rent_count; // 该区域下租房套数
        /**
         * Null until setList; getList returns the same object rather than a copy.
         */
        private List<ListEntity> list;

        public void setTotal_rent_count(int total_rent_count){
            this.total_rent_count = total_rent_count;
        }
        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public int getTotal_rent_count() {
            return total_rent_count;
        }

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * Non-static inner class; direct creation needs an enclosing ZfEegionData instance:
         * data.new ListEntity().
         */
        public class ListEntity {
            private int auto_id;       // 区域ID
            private String name;      // 区域名称
            private int rent_count  ;      // 个数
            /**
             * Coordinates as strings; numeric use must parse them and handle null or malformed
             * text.
             */
            private String lat;    // 纬度
            private String lng;    // 经度

            public void setAuto_id(int auto_id){
                this.auto_id = auto_id;
            }
            public void setName(String name){
                this.name = name;
            }
            public void setRent_count(int rent_count){
                this.rent_count = rent_count;
            }
            public void setLat(String lat){
                this.lat = lat;
            }
            public void setLng(String lng){
                this.lng = lng;
            }

            public int getAuto_id() {
                return auto_id;
            }

            public String getName() {
                return name;
            }

            public int getRent_count() {
                return rent_count;
            }

            public String getLat() {
                return lat;
            }

            public String getLng() {
                return lng;
            }
        }
    }

}
