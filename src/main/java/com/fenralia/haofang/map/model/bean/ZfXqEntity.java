/*
 * Holds per-item rental counts as plain data: the entity extends BaseEntity and holds one ZfXqData
 * with a total and ListEntity rows, each with an ID, a name, a rent count and coordinates. It
 * mirrors ZfRegionEntity in shape, differing in the row's ID and name fields; accessors only store
 * and return values.
 */
package com.fenralia.haofang.map.model.bean;

import com.fenralia.haofang.api.entity.BaseEntity;

import java.util.List;

/**
 * 租房小区实体
 *
 */
public class ZfXqEntity extends BaseEntity {
    //        bundle:{
    //            total_rent_count:**, 该区域下租房套数
    //            list:[                    小区对象
    //                {                 小区对象项
    //                    "loupan_id":"",	小区ID
    //                    "loupan_name":"",	小区名称
    //                    "rent_count":|Int|,	小区租房套数
    //                    "lat":"",	小区纬度
    //                    "lng":""	小区经度
    //                }
    //            ]
    //        }

    private ZfXqData data;

    public ZfXqEntity() {
    }

    /**
     * Only forwards the string to BaseEntity's constructor; data is not assigned here.
     */
    public ZfXqEntity(String jsonString) {
        super(jsonString);
    }

    public ZfXqData getData() {
        return data;
    }

    public void setData(ZfXqData data) {
        this.data = data;
    }

    public static class ZfXqData{
        /**
         * Reads 0 both when unset and when truly zero.
         */
        private int total_rent_count; // 该区域下租房套数
        /**
         * Null until setList, and handed out by reference.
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
         * Non-static inner class, so outside code builds rows with data.new ListEntity() from a
         * ZfXqData.
         */
        public class ListEntity {
            private int loupan_id;       // 小区ID
            private String loupan_name;      // 小区名称
            /**
             * Int count; no check keeps it non-negative.
             */
            private int rent_count  ;      // 租房套数
            /**
             * Strings, so map placement needs parsing that throws on null or bad text.
             */
            private String lat;    // 纬度
            private String lng;    // 经度

            public void setLoupan_id(int loupan_id){
                this.loupan_id = loupan_id;
            }
            public void setLoupan_name(String loupan_name){
                this.loupan_name = loupan_name;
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

            public int getLoupan_id() {
                return loupan_id;
            }

            public String getLoupan_name() {
                return loupan_name;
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
