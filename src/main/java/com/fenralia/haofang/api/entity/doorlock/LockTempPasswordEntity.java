/*
 * Wraps a nested holder of two strings, tem_lock_password and description, in a BaseEntity
 * subclass; data is both public and exposed through getter and setter, so it can be read or
 * replaced either way.
 */
package com.fenralia.haofang.api.entity.doorlock;

import com.fenralia.haofang.api.entity.BaseEntity;

public class LockTempPasswordEntity extends BaseEntity {

    public LockTempPasswordDate data;

    public LockTempPasswordEntity() {
    }

    public LockTempPasswordEntity(String message) {
        super(message);
    }


    public LockTempPasswordDate getData() {
        return data;
    }

    public void setData(LockTempPasswordDate data) {
        this.data = data;
    }

    public static class LockTempPasswordDate {

        /**
         * Both strings stay null until set; nothing here checks their format or length.
         */
        private String tem_lock_password;
        private String description;

        public String getTem_lock_password() {
            return tem_lock_password;
        }

        public void setTem_lock_password(String tem_lock_password) {
            this.tem_lock_password = tem_lock_password;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
