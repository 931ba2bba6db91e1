/*
 * Holds a list of map points as plain data: the entity extends BaseEntity and carries one
 * EsfXqData, whose list holds ListEntity rows with an ID, a name, an average price with its unit,
 * coordinates and a count. Accessors only store and return fields, so callers handle nulls and
 * parsing.
 */
package com.fenralia.haofang.map.model.bean;

import com.fenralia.haofang.api.entity.BaseEntity;

import java.util.List;

/**
 * 二手房小区实体
 *
 */
public class EsfXqEntity extends BaseEntity {

    /**
     * Assigned only by setData here; getData may return null.
     */
    private EsfXqData data;

    public EsfXqEntity() {
    }

    public EsfXqEntity(String jsonString) {
        super(jsonString);
    }

    public EsfXqData getData() {
        return data;
    }

    public void setData(EsfXqData data) {
        this.data = data;
    }

    public static class EsfXqData{
        /**
         * Null until setList; the getter hands back this same list object.
         */
        private List<ListEntity> list;

        public void setList(List<ListEntity> list){
            this.list = list;
        }

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * Inner, not static, so building a row directly requires an EsfXqData instance: data.new
         * ListEntity().
         */
        public class ListEntity {
            private int loupan_id;		// 楼盘ID
            private String loupan_name;     // 楼盘名称
            private int average_price  ;    // 价格
            private String average_price_unit;
            /**
             * Coordinates are kept as text; numeric use needs parsing such as Double.parseDouble,
             * which throws on null or malformed values.
             */
            private String lat;    // 纬度
            private String lng;   // 经度
            /**
             * An unset count and a real 0 look the same.
             */
            private int count;

            public void setLoupan_id(int loupan_id){
                this.loupan_id = loupan_id;
            }
            public void setLoupan_name(String loupan_name){
                this.loupan_name = loupan_name;
            }
            public void setAverage_price(int average_price){
                this.average_price = average_price;
            }
            public void setAverage_price_unit(String average_price_unit){
                this.average_price_unit = average_price_unit;
            }
            public void setLat(String lat){
                this.lat = lat;
            }
            public void setLng(String lng){
                this.lng = lng;
            }
            public void setCount(int count){
                this.count = count;
            }

            public int getLoupan_id() {
                return loupan_id;
            }

            public String getLoupan_name() {
                return loupan_name;
            }

            public int getAverage_price() {
                return average_price;
            }

            public String getAverage_price_unit() {
                return average_price_unit;
            }

            public String getLat() {
                return lat;
            }

            public String getLng() {
                return lng;
            }

            public int getCount() {
                return count;
            }
        }
    }

}
