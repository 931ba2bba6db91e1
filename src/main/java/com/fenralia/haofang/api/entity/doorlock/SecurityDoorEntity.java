package com.fenralia.haofang.api.entity.doorlock;

public class SecurityDoorEntity {

    public static class DataBean {
        private int lock_status;

        public int getLock_status() {
            return lock_status;
        }

        public void setLock_status(int lock_status) {
            this.lock_status = lock_status;
        }
    }
}
