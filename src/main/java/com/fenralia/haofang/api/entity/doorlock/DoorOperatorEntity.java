/*
 * Wraps one nested DataBean holding two int status codes, lock_status and success_status, in a
 * BaseEntity subclass; the message constructor hands its text to BaseEntity.
 */
package com.fenralia.haofang.api.entity.doorlock;

import com.fenralia.haofang.api.entity.BaseEntity;

public class DoorOperatorEntity extends BaseEntity {

    /**
     * Stays null until setData is called, so check it before reading either status.
     */
    private DataBean data;

    public DoorOperatorEntity() {
    }

    public DoorOperatorEntity(String message) {
        super(message);
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Both ints default to 0 when never set, so an unset status reads the same as a 0 status.
         */
        private int lock_status;
        private int success_status;

        public int getLock_status() {
            return lock_status;
        }

        public void setLock_status(int lock_status) {
            this.lock_status = lock_status;
        }

        public int getSuccess_status() {
            return success_status;
        }

        public void setSuccess_status(int success_status) {
            this.success_status = success_status;
        }
    }
}
