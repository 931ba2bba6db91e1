/*
 * Wraps a verification-code check result: data holds a CheckBaseResult whose iStatus is turned
 * into a yes/no answer.
 */
package com.fenralia.haofang.api.entity.hfb;

import com.fenralia.haofang.api.entity.BaseEntity;

/**
 * 检测校验码Entity
 */
public class CheckBaseEntity extends BaseEntity {
    private CheckBaseResult data;

    public CheckBaseResult getData() {
        return data;
    }

    public void setData(CheckBaseResult data) {
        this.data = data;
    }

    public CheckBaseEntity() {

    }

    public CheckBaseEntity(String jsonStr) {
        super(jsonStr);
    }


    public static class CheckBaseResult {

        private int iStatus = 0;

        public int getiStatus() {
            return iStatus;
        }

        public void setiStatus(int iStatus) {
            this.iStatus = iStatus;
        }

        /**
         * Only iStatus 1 counts as correct; the default 0 and any other value, such as 2 or -1,
         * return false.
         */
        public boolean isCorrectAuthcode() {
            return iStatus == 1;
        }
    }
}
