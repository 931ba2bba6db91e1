/*
 * Carries a CheckCreditBean payload on top of BaseEntity; the message constructor only forwards
 * its text to BaseEntity, and data stays null until setData is called.
 */
package com.fenralia.haofang.api.entity;

/**
 * 积分体现之前查看是否认证信用了
 */

public class CheckCreditEntity extends BaseEntity {

    private CheckCreditBean data;

    public CheckCreditBean getData() {
        return data;
    }

    public void setData(CheckCreditBean data) {
        this.data = data;
    }

    public CheckCreditEntity(String message) {
        super(message);
    }

    public CheckCreditEntity() {
    }
    public static class CheckCreditBean {
        /**
         * Plain int with no range check; it reads 0 when never set.
         */
        private int iCreditStatus;

        public int getiCreditStatus() {
            return iCreditStatus;
        }

        public void setiCreditStatus(int iCreditStatus) {
            this.iCreditStatus = iCreditStatus;
        }
    }

}
