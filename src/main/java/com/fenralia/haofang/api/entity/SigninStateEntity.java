/*
 * Wraps a SigninStateBean whose single int iCanCheckin is stored as given, with no mapping to a
 * boolean in this class.
 */
package com.fenralia.haofang.api.entity;

/**
 * 签到状态
 */

public class SigninStateEntity extends BaseEntity {

    private SigninStateBean data;

    public SigninStateBean getData() {
        return data;
    }

    public void setData(SigninStateBean data) {
        this.data = data;
    }

    public SigninStateEntity() {

    }

    public SigninStateEntity(String message) {
        super(message);
    }

    public static class SigninStateBean {
        /**
         * Reads 0 when never set, the same as an explicit 0 value.
         */
        private int iCanCheckin;

        public int getiCanCheckin() {
            return iCanCheckin;
        }

        public void setiCanCheckin(int iCanCheckin) {
            this.iCanCheckin = iCanCheckin;
        }
    }

}
