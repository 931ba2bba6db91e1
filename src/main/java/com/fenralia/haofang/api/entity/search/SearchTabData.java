/*
 * A Serializable holder of six int counters, all 0 by default, with getters and setters. @Keep
 * stops code shrinking tools from removing or renaming the class and its members.
 */
package com.fenralia.haofang.api.entity.search;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class SearchTabData implements Serializable {

    private int wd;

    private int xf;

    private int esf;

    private int zf;

    private int hw;

    private int xq;

    public int getWd() {
        return wd;
    }

    public void setWd(int wd) {
        this.wd = wd;
    }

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

    public int getXq() {
        return xq;
    }

    public void setXq(int xq) {
        this.xq = xq;
    }

    /**
     * Builds a one-line text form of the counters. For a fresh instance it gives
     * SearchTabData{xf=0, esf=0, zf=0, xq=0, hw=0}.
     */
    @Override
    public String toString() {
        return "SearchTabData{" +
                "xf=" + xf +
                ", esf=" + esf +
                ", zf=" + zf +
                ", xq=" + xq +
                ", hw=" + hw +
                '}';
    }
}
