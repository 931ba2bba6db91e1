/*
 * Carries a face token plus two integer codes, iStatus and result, alongside the fields it
 * inherits from BaseBean.
 */
package com.fenralia.haofang.api.entity.facedetect;

import com.fenralia.haofang.api.entity.BaseBean;

/**
 * get token bean.
 */
public class FaceDetectBean extends BaseBean {
    private String sFaceToken;
    /**
     * iStatus and result are separate fields; nothing here links them or interprets either value,
     * and both start at 0.
     */
    private int iStatus;
    private int result;

    public String getsFaceToken() {
        return sFaceToken;
    }

    public void setsFaceToken(String sFaceToken) {
        this.sFaceToken = sFaceToken;
    }

    public int getiStatus() {
        return iStatus;
    }

    public void setiStatus(int iStatus) {
        this.iStatus = iStatus;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
