/*
 * Carries one page of LouPanBean results plus search suggestions. The entity wraps a
 * LouPanListDataEntity that holds the page number, row count, total count and the two lists.
 */
package com.fenralia.haofang.api.entity.xf;

import com.fenralia.haofang.api.entity.BaseEntity;

import java.util.ArrayList;

public class LouPanListEntity extends BaseEntity {

    private LouPanListDataEntity data;

    public LouPanListEntity(){

    }

    public LouPanListEntity(String detailMessage) {
        super(detailMessage);
    }

    public LouPanListDataEntity getData() {
        return data;
    }

    public void setData(LouPanListDataEntity data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be built on its own without an enclosing LouPanListEntity.
     */
    public static class LouPanListDataEntity {

        /**
         * These counts are boxed Integers, so they may be null; assigning a getter result to an
         * int unboxes it and throws NullPointerException when it is null.
         */
        private Integer iRows;
        private Integer iPage;
        private Integer iTotalNum;
        /**
         * Both lists stay null until set, so callers must check them before iterating.
         */
        private ArrayList<LouPanBean> list;
        //搜索词建议结果
        private ArrayList<LouPanBean> suggest;

        public Integer getiRows() {
            return iRows;
        }

        public void setiRows(Integer iRows) {
            this.iRows = iRows;
        }

        public Integer getiPage() {
            return iPage;
        }

        public void setiPage(Integer iPage) {
            this.iPage = iPage;
        }

        public ArrayList<LouPanBean> getList() {
            return list;
        }

        public void setList(ArrayList<LouPanBean> list) {
            this.list = list;
        }

        public Integer getiTotalNum() {
            return iTotalNum;
        }

        public void setiTotalNum(Integer iTotalNum) {
            this.iTotalNum = iTotalNum;
        }

        public ArrayList<LouPanBean> getSuggest() {
            return suggest;
        }

        public void setSuggest(ArrayList<LouPanBean> suggest) {
            this.suggest = suggest;
        }
    }
}
