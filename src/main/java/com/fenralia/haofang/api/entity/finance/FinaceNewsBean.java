/*
 * Holds a page of finance news. The data field carries the page index, the total count and a list
 * of articles. Each article has an int id, main title, source, date text, image URL and H5 URL.
 * The code and msg setters override BaseEntity and assign its fields directly, and data is public
 * with both a getter and a setter.
 */
package com.fenralia.haofang.api.entity.finance;

import com.fenralia.haofang.api.entity.BaseEntity;

import java.util.List;

/**
 * 金融资讯bean
 */

public class FinaceNewsBean extends BaseEntity {

    public DataEntity data;

    public FinaceNewsBean() {
    }

    public FinaceNewsBean(String res) {
        super(res);
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Assigns the inherited code field directly without calling super.setCode.
     */
    @Override
    public void setCode(int code) {
        this.code = code;
    }

    /**
     * The parameter is named message but is stored in the inherited msg field.
     */
    @Override
    public void setMsg(String message) {
        this.msg = message;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        /**
         * iPageIndex and iTotalNum are ints that read 0 until set; nothing here derives either
         * from the size of the article list.
         */
        public int iPageIndex;
        public int iTotalNum;

        public void setITotalNum(int iTotalNum) {
            this.iTotalNum = iTotalNum;
        }

        public void setIPageIndex(int iPageIndex) {
            this.iPageIndex = iPageIndex;
        }

        public void setAFinanceDataList(List<AFinanceDataListEntity> aFinanceDataList) {
            this.aFinanceDataList = aFinanceDataList;
        }

        public int getITotalNum() {
            return iTotalNum;
        }

        public int getIPageIndex() {
            return iPageIndex;
        }

        public List<AFinanceDataListEntity> getAFinanceDataList() {
            return aFinanceDataList;
        }

        public List<AFinanceDataListEntity> aFinanceDataList;

        /**
         * A non-static inner class, so each article object needs an enclosing DataEntity to be
         * created.
         */
        public class AFinanceDataListEntity {

            public int iID;

            public void setIID(int iID) {
                this.iID = iID;
            }

            public void setSMainTitle(String sMainTitle) {
                this.sMainTitle = sMainTitle;
            }

            public void setSSource(String sSource) {
                this.sSource = sSource;
            }

            public void setSDataTime(String sDataTime) {
                this.sDataTime = sDataTime;
            }

            public void setSImgUrl(String sImgUrl) {
                this.sImgUrl = sImgUrl;
            }

            public void setSH5Url(String sH5Url) {
                this.sH5Url = sH5Url;
            }

            public int getIID() {
                return iID;
            }

            public String getSMainTitle() {
                return sMainTitle;
            }

            public String getSSource() {
                return sSource;
            }

            public String getSDataTime() {
                return sDataTime;
            }

            public String getSImgUrl() {
                return sImgUrl;
            }

            public String getSH5Url() {
                return sH5Url;
            }

            /**
             * These string fields are declared after the accessors that use them, which Java
             * allows for fields.
             */
            public String sMainTitle;
            public String sSource;
            public String sDataTime;
            public String sImgUrl;
            public String sH5Url;
        }
    }
}
