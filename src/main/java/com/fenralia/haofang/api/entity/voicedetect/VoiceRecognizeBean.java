/*
 * Holds two integer values, iStatus and result, alongside whatever it inherits from BaseBean, read
 * and written through plain getters and setters.
 */
package com.fenralia.haofang.api.entity.voicedetect;

import com.fenralia.haofang.api.entity.BaseBean;

public class VoiceRecognizeBean extends BaseBean {

    private int iStatus;
    private int result;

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
