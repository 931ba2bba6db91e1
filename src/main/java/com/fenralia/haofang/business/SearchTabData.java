/*
 * Holds four integers named xf, esf, zf and hw, with plain getters and setters and a toString that
 * lists all four. Unset fields read as 0. Serializable allows Java serialization, and @Keep stops
 * code shrinking from removing or renaming the class.
 */
package com.fenralia.haofang.business;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class SearchTabData implements Serializable {

    private int xf;

    private int esf;

    private int zf;

    private int hw;

    public int getXf() {
        return xf;
    }

    public void setXf(int xf) {
        this.xf = xf;
    }

    public int getEsf() {
        return esf;
    }

    public void setEsf(int esf) {
        this.esf = esf;
    }

    public int getZf() {
        return zf;
    }

    public void setZf(int zf) {
        this.zf = zf;
    }

    public int getHw() {
        return hw;
    }

    public void setHw(int hw) {
        this.hw = hw;
    }

    @Override
    public String toString() {
        return "SearchTabData{" +
                "xf=" + xf +
                ", esf=" + esf +
                ", zf=" + zf +
                ", hw=" + hw +
                '}';
    }
}
