package com.fenralia.haofang.ananzu.ananzuhousedetail.main.model;

import java.util.ArrayList;

/**
 * 租房详情中带总数的列表（如房源图片）
 */
public class ZuFangListBaseBean<T> {
    private int total_num;
    private ArrayList<T> list;

    public int getTotal_num() {
        return total_num;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    public ArrayList<T> getList() {
        return list;
    }

    public void setList(ArrayList<T> list) {
        this.list = list;
    }
}
