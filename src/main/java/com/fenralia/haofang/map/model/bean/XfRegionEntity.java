/*
 * Holds region-level data as plain fields: the entity extends BaseEntity and carries one
 * XfEegionData with a total and a list of AListEntity rows, each with an ID, a name, a count and
 * coordinates. Accessors only store and return values.
 */
package com.fenralia.haofang.map.model.bean;

import com.fenralia.haofang.api.entity.BaseEntity;

import java.util.List;

/**
 * 区域实体
 *
 */
public class XfRegionEntity extends BaseEntity {

    /**
     * Set only via setData; may be null when read.
     */
    private XfEegionData data;

    public XfRegionEntity() {
    }

    public XfRegionEntity(String jsonString) {
        super(jsonString);
    }

    public XfEegionData getData() {
        return data;
    }

    public void setData(XfEegionData data) {
        this.data = data;
    }

    public static class XfEegionData{
        private int iTotalCount; // 楼盘数量
        /**
         * Null until setAList; getAList returns the stored reference itself.
         */
        private List<AListEntity> aList;

        /**
         * Overwrites the total with no check; it reads 0 until called.
         */
        public void setITotalCount(int iTotalCount){
            this.iTotalCount = iTotalCount;
        }
        public void setAList(List<AListEntity> aList) {
            this.aList = aList;
        }

        public int getITotalCount() {
            return iTotalCount;
        }

        public List<AListEntity> getAList() {
            return aList;
        }

        /**
         * Non-static inner class, so direct creation needs an XfEegionData instance as the outer
         * object.
         */
        public class AListEntity {
            private int iAutoID;       // 区域ID
            private String sName;      // 区域名称
            private int iCount  ;      // 个数
            /**
             * Latitude and longitude stay strings; parsing them fails on null or non-numeric text.
             */
            private String lat;    // 纬度
            private String lng;    // 经度

            public void setIAutoID(int iAutoID){
                this.iAutoID = iAutoID;
            }
            public void setSName(String sName){
                this.sName = sName;
            }
            public void setICount(int iCount){
                this.iCount = iCount;
            }
            public void setLat(String lat){
                this.lat = lat;
            }
            public void setLng(String lng){
                this.lng = lng;
            }

            public int getIAutoID() {
                return iAutoID;
            }

            public String getSName() {
                return sName;
            }

            public int getICount() {
                return iCount;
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
