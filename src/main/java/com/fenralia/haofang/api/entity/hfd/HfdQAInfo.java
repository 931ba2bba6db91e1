/*
 * Pairs the hfdTel string with a list of HfdQAItem entries. The setter stores the given list
 * reference and the getter returns that same reference, with no copy.
 */
package com.fenralia.haofang.api.entity.hfd;

import java.util.List;

public class HfdQAInfo {
    private String hfdTel;
    private List<HfdQAItem> hfdQAList;

    public String getHfdTel() {
        return hfdTel;
    }

    public void setHfdTel(String hfdTel) {
        this.hfdTel = hfdTel;
    }

    public List<HfdQAItem> getHfdQAList() {
        return hfdQAList;
    }

    public void setHfdQAList(List<HfdQAItem> hfdQAList) {
        this.hfdQAList = hfdQAList;
    }
}
