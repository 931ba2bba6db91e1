/*
 * Pairs a BaseEntity subclass with one nested holder carrying a single int, pws_status; the
 * message constructor passes its text to BaseEntity.
 */
package com.fenralia.haofang.api.entity.doorlock;

import com.fenralia.haofang.api.entity.BaseEntity;

public class LockCheckPwsEntity extends BaseEntity {

    private LockCheckPwsDate data;

    public LockCheckPwsEntity() {
    }

    public LockCheckPwsEntity(String message) {
        super(message);
    }

    public LockCheckPwsDate getData() {
        return data;
    }

    public void setData(LockCheckPwsDate data) {
        this.data = data;
    }

    public static class LockCheckPwsDate {
        /**
         * Defaults to 0 until set, so an unset status reads the same as a 0 status.
         */
        private int pws_status;

        public int getPws_status() {
            return pws_status;
        }

        public void setPws_status(int pws_status) {
            this.pws_status = pws_status;
        }
    }
}
