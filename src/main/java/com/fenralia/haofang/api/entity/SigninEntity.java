/*
 * Wraps a SigninBean with two int scores, iCheckinScore and iTotalScore, kept independently:
 * neither setter adjusts the other, so any total must arrive already computed.
 */
package com.fenralia.haofang.api.entity;

/**
 * 签到或者补签
 */

public class SigninEntity extends BaseEntity {

    private SigninBean data;

    public SigninEntity() {

    }

    public SigninEntity(String message) {
        super(message);
    }

    public SigninBean getData() {
        return data;
    }

    public void setData(SigninBean data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so creating one needs an enclosing SigninEntity instance.
     */
    public class SigninBean {
        private int iCheckinScore;

        private int iTotalScore;

        public int getiCheckinScore() {
            return iCheckinScore;
        }

        public void setiCheckinScore(int iCheckinScore) {
            this.iCheckinScore = iCheckinScore;
        }

        public int getiTotalScore() {
            return iTotalScore;
        }

        public void setiTotalScore(int iTotalScore) {
            this.iTotalScore = iTotalScore;
        }
    }

}
