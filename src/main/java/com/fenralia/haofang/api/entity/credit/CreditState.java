/*
 * Models a response whose data holds a single int, iHasCredit, which reads 0 until set; the String
 * constructor passes raw JSON to BaseEntity, and data itself stays null until set.
 */
package com.fenralia.haofang.api.entity.credit;

import com.fenralia.haofang.api.entity.BaseEntity;

public class CreditState extends BaseEntity {

    /**
     * iHasCredit : 0
     */

    private CreditStateData data;

    public CreditState() {
    }

    public CreditState(String jsonData) {
        super(jsonData);
    }

    public CreditStateData getData() {
        return data;
    }

    public void setData(CreditStateData data) {
        this.data = data;
    }

    public static class CreditStateData {
        private int iHasCredit;

        public int getiHasCredit() {
            return iHasCredit;
        }

        public void setiHasCredit(int iHasCredit) {
            this.iHasCredit = iHasCredit;
        }
    }
}
