package com.fenralia.haofang.api.entity.pub;

import java.util.List;

public class FilterBean<T> {
    private List<T> list;
    private String sName;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }
}
