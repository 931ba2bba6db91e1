/*
 * Response holding a list of hot-word entries, each an integer type and a name string. Unlike most
 * entities here, the no-argument constructor has no explicit super(), but Java still calls the
 * BaseEntity no-argument constructor implicitly.
 */
package com.fenralia.haofang.api.entity.search;

import com.fenralia.haofang.api.entity.BaseEntity;

import java.util.List;

public class HomeHotWordsData extends BaseEntity {
    private HomeHotWordsBean data;

    public HomeHotWordsData() {
    }

    public HomeHotWordsData(String jsonStr) {
        super(jsonStr);
    }

    public HomeHotWordsBean getData() {
        return data;
    }

    public void setData(HomeHotWordsBean data) {
        this.data = data;
    }

    public static class HomeHotWordsBean {
        /**
         * aList is public and is also reached through getAList and setAList, so both paths read
         * and write the same list reference.
         */
        public List<AListEntity> aList;
        public HomeHotWordsBean(){}

        public void setAList(List<AListEntity> aList) {
            this.aList = aList;
        }

        public List<AListEntity> getAList() {
            return aList;
        }

        /**
         * AListEntity is a non-static inner class, so each instance needs an enclosing
         * HomeHotWordsBean, as in bean.new AListEntity().
         */
        public class AListEntity {

            public int iType;
            public String sName;

            public AListEntity(){}

            public void setSName(String sName) {
                this.sName = sName;
            }

            public void setIType(int iType) {
                this.iType = iType;
            }

            public String getSName() {
                return sName;
            }

            public int getIType() {
                return iType;
            }
        }
    }
}
