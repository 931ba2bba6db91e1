package com.fenralia.haofang.api.entity.pub;

import java.util.ArrayList;

public class FilterBean<T> {
    private ArrayList<T> list;
    private String sName;

    public ArrayList<T> getList() {
        return list;
    }

    public void setList(ArrayList<T> list) {
        this.list = list;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }
}
