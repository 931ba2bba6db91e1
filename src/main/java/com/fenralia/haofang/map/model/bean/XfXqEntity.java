/*
 * Holds a list of projects for the map as plain data: the entity extends BaseEntity and carries
 * one XfXqData with a total count and AListEntity rows, each with an ID, a name, a count,
 * coordinates and an average price with its unit. No method transforms values; getters return what
 * setters stored.
 */
package com.fenralia.haofang.map.model.bean;

import com.fenralia.haofang.api.entity.BaseEntity;

import java.util.List;

/**
 * 新房小区实体
 */
public class XfXqEntity extends BaseEntity {

    /**
     * Only setData assigns it in this class, so null is possible.
     */
    private XfXqData data;

    public XfXqEntity() {
    }

    public XfXqEntity(String jsonString) {
        super(jsonString);
    }

    public XfXqData getData() {
        return data;
    }

    public void setData(XfXqData data) {
        this.data = data;
    }

    public static class XfXqData {
        private int iTotalCount; // 楼盘数量
        /**
         * Null until setAList, and returned by reference rather than copied.
         */
        private List<AListEntity> aList;

        public void setITotalCount(int iTotalCount) {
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
         * Each row is an inner instance tied to an XfXqData, so outside code creates it with
         * data.new AListEntity().
         */
        public class AListEntity {
            private int iLoupanID;       // 新房楼盘id
            private String sLoupanName;      // 新房楼盘名称
            private int iCount;      // 在售个数
            /**
             * Kept as strings, so map use needs parsing and must handle null or bad text.
             */
            private String lat;    // 纬度
            private String lng;    // 经度
            /**
             * A double, unlike the int prices in the sibling entities, so fractions such as 12.5
             * survive; reads 0.0 when unset.
             */
            private double fPrice;//均价
            private String sPriceUnit;//均价单位


            public void setILoupanID(int iLoupanID) {
                this.iLoupanID = iLoupanID;
            }

            public void setSLoupanName(String sLoupanName) {
                this.sLoupanName = sLoupanName;
            }public void setICount(int iCount) {
                this.iCount = iCount;
            }
            public void setLat(String lat) {
                this.lat = lat;
            }
            public void setLng(String lng) {
                this.lng = lng;
            }



            public void setFPrice(double fPrice) {
                this.fPrice = fPrice;
            }
            public void setSPriceUnit(String sPriceUnit) {
                this.sPriceUnit = sPriceUnit;
            }

            public int getILoupanID() {
                return iLoupanID;
            }

            public String getSLoupanName() {
                return sLoupanName;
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

            public double getFPrice() {
                return fPrice;
            }
            public String getSPriceUnit() {
                return sPriceUnit;
            }
        }
    }

}
