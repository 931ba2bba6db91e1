/*
 * Wraps a SubmitBean holding a single int iIsCheck, stored as given with no interpretation here;
 * data is null until setData runs.
 */
package com.fenralia.haofang.api.entity;

/**
 * 签到提交后是否被审核
 */

public class SubmitEntity extends BaseEntity {

    private SubmitBean data;

    public SubmitBean getData() {
        return data;
    }

    public void setData(SubmitBean data) {
        this.data = data;
    }

    public SubmitEntity() {

    }

    public SubmitEntity(String message) {
        super(message);
    }

    public static class SubmitBean {
        /**
         * Reads 0 when never set.
         */
        private int iIsCheck;

        public int getiIsCheck() {
            return iIsCheck;
        }

        public void setiIsCheck(int iIsCheck) {
            this.iIsCheck = iIsCheck;
        }
    }

}
