package com.fenralia.haofang.api.entity.house.xf;

import java.util.List;

public class MapHouseListBean<T> {
    private int totalNum;
    private List<T> list;

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
