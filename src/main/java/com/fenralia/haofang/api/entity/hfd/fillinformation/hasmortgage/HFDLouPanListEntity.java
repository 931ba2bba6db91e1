/*
 * Models a list response with three int counters, a main list of entries and a separate suggest
 * list. Entries in both lists hold the same eight fields: iLoupanID, name, price and its unit,
 * rate id and description, region and image. It extends BaseEntity and has only the
 * response-string constructor, so every instance starts from a response string. The outer class
 * and DataEntity override toString, while the two element classes do not.
 */
package com.fenralia.haofang.api.entity.hfd.fillinformation.hasmortgage;

import com.fenralia.haofang.api.entity.BaseEntity;

import java.util.List;

/**
 * 获取楼盘实体类
 */
public class HFDLouPanListEntity extends BaseEntity {

    private DataEntity data;

    /**
     * This is the only constructor, so new HFDLouPanListEntity() does not compile and every
     * instance must receive a response string.
     */
    public HFDLouPanListEntity(String responseString) {
        super(responseString);
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public DataEntity getData() {
        return data;
    }

    @Override
    public String toString() {
        return "HFDLouPanListEntity{" +
                "data=" + data +
                '}';
    }

    public static class DataEntity {
        /**
         * The three counters are ints that default to 0 and are stored as received; nothing here
         * checks them against the size of list.
         */
        private int iTotalNum;
        private int iPage;
        private int iRows;

        /**
         * list and suggest are independent: suggest is not derived from list, and either may be
         * null until set.
         */
        private List<ListEntity> list;
        private List<SuggestEntity> suggest;

        public void setITotalNum(int iTotalNum) {
            this.iTotalNum = iTotalNum;
        }

        public void setIPage(int iPage) {
            this.iPage = iPage;
        }

        public void setIRows(int iRows) {
            this.iRows = iRows;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public void setSuggest(List<SuggestEntity> suggest) {
            this.suggest = suggest;
        }

        public int getITotalNum() {
            return iTotalNum;
        }

        public int getIPage() {
            return iPage;
        }

        public int getIRows() {
            return iRows;
        }

        public List<ListEntity> getList() {
            return list;
        }

        public List<SuggestEntity> getSuggest() {
            return suggest;
        }

        @Override
        public String toString() {
            // Element lists print through List.toString, and since ListEntity and SuggestEntity
            // lack toString, each element shows only its class name and hash.
            return "DataEntity{" +
                    "iTotalNum=" + iTotalNum +
                    ", iPage=" + iPage +
                    ", iRows=" + iRows +
                    ", list=" + list +
                    ", suggest=" + suggest +
                    '}';
        }

        /**
         * SuggestEntity and ListEntity declare identical fields and accessors yet are distinct
         * types. A SuggestEntity cannot go into the list field, or the reverse, without copying
         * each field.
         */
        public static class SuggestEntity {
            private int iLoupanID;
            private String sName;
            /**
             * Price is held as text next to a separate unit string, so any arithmetic needs
             * parsing by the caller; nothing here converts it.
             */
            private String sPrice;
            private String sPriceUnit;
            /**
             * iRateId is a numeric id while sRateDes carries text. The two are set independently,
             * and nothing keeps them consistent.
             */
            private int iRateId;
            private String sRateDes;
            private String sRegion;
            private String sImg;

            public void setILoupanID(int iLoupanID) {
                this.iLoupanID = iLoupanID;
            }

            public void setSName(String sName) {
                this.sName = sName;
            }

            public void setSPrice(String sPrice) {
                this.sPrice = sPrice;
            }

            public void setSPriceUnit(String sPriceUnit) {
                this.sPriceUnit = sPriceUnit;
            }

            public void setIRateId(int iRateId) {
                this.iRateId = iRateId;
            }

            public void setSRateDes(String sRateDes) {
                this.sRateDes = sRateDes;
            }

            public void setSRegion(String sRegion) {
                this.sRegion = sRegion;
            }

            public void setSImg(String sImg) {
                this.sImg = sImg;
            }

            public int getILoupanID() {
                return iLoupanID;
            }

            public String getSName() {
                return sName;
            }

            public String getSPrice() {
                return sPrice;
            }

            public String getSPriceUnit() {
                return sPriceUnit;
            }

            public int getIRateId() {
                return iRateId;
            }

            public String getSRateDes() {
                return sRateDes;
            }

            public String getSRegion() {
                return sRegion;
            }

            public String getSImg() {
                return sImg;
            }
        }

        public static class ListEntity {
            private int iLoupanID;
            private String sName;
            /**
             * As in SuggestEntity, sPrice and sPriceUnit are both strings, and the caller does any
             * display or parsing.
             */
            private String sPrice;
            private String sPriceUnit;
            private int iRateId;
            private String sRateDes;
            private String sRegion;
            /**
             * sImg is stored as a plain String; nothing here validates its form.
             */
            private String sImg;

            public void setILoupanID(int iLoupanID) {
                this.iLoupanID = iLoupanID;
            }

            public void setSName(String sName) {
                this.sName = sName;
            }

            public void setSPrice(String sPrice) {
                this.sPrice = sPrice;
            }

            public void setSPriceUnit(String sPriceUnit) {
                this.sPriceUnit = sPriceUnit;
            }

            public void setIRateId(int iRateId) {
                this.iRateId = iRateId;
            }

            public void setSRateDes(String sRateDes) {
                this.sRateDes = sRateDes;
            }

            public void setSRegion(String sRegion) {
                this.sRegion = sRegion;
            }

            public void setSImg(String sImg) {
                this.sImg = sImg;
            }

            public int getILoupanID() {
                return iLoupanID;
            }

            public String getSName() {
                return sName;
            }

            public String getSPrice() {
                return sPrice;
            }

            public String getSPriceUnit() {
                return sPriceUnit;
            }

            public int getIRateId() {
                return iRateId;
            }

            public String getSRateDes() {
                return sRateDes;
            }

            public String getSRegion() {
                return sRegion;
            }

            public String getSImg() {
                return sImg;
            }
        }
    }
}
