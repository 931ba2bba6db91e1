/*
 * Models a response whose data wraps a list of CreditBean rows, each with a display name, an
 * account number, a count with its unit, a link string and an integer status. The String
 * constructor passes raw JSON text to BaseEntity, while the no-argument constructor and the
 * setters let the object be filled field by field.
 */
package com.fenralia.haofang.api.entity.credit;

import com.fenralia.haofang.api.entity.BaseEntity;

import java.util.List;

public class CreditEntity extends BaseEntity {

    /**
     * Stays null until set, so getData can return null and callers must check it before reaching
     * the list.
     */
    private CreditData data;

    public CreditEntity() {
    }

    public CreditEntity(String jsonData) {
        super(jsonData);
    }

    public CreditData getData() {
        return data;
    }

    public void setData(CreditData data) {
        this.data = data;
    }

    public static class CreditData {
        /**
         * sUserName : 信用卡
         * iCount : 7
         * sCountUnit : 张
         * sUrlLink : #/creditcard
         * iStatus : 1
         */

        private List<CreditBean> aList;

        /**
         * The accessor names keep the field's lowercase prefix (getaList, setaList), so tools that
         * derive property names from accessors see aList; renaming them changes that name.
         */
        public List<CreditBean> getaList() {
            return aList;
        }

        public void setaList(List<CreditBean> aList) {
            this.aList = aList;
        }

        /**
         * iCount and iStatus are ints and read 0 when never set, while the String fields read
         * null.
         */
        public static class CreditBean {
            private String sUserName;
            private String sAcountNo;
            private int iCount;
            private String sCountUnit;
            private String sUrlLink;
            private int iStatus;

            public String getsUserName() {
                return sUserName;
            }

            public void setsUserName(String sUserName) {
                this.sUserName = sUserName;
            }

            public String getsAcountNo() {
                return sAcountNo;
            }

            public void setsAcountNo(String sAcountNo) {
                this.sAcountNo = sAcountNo;
            }

            public int getiCount() {
                return iCount;
            }

            public void setiCount(int iCount) {
                this.iCount = iCount;
            }

            public String getsCountUnit() {
                return sCountUnit;
            }

            public void setsCountUnit(String sCountUnit) {
                this.sCountUnit = sCountUnit;
            }

            public String getsUrlLink() {
                return sUrlLink;
            }

            public void setsUrlLink(String sUrlLink) {
                this.sUrlLink = sUrlLink;
            }

            public int getiStatus() {
                return iStatus;
            }

            public void setiStatus(int iStatus) {
                this.iStatus = iStatus;
            }
        }

    }
}
