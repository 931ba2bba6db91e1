package com.fenralia.haofang.api.entity.house.xf;

import com.fenralia.haofang.api.entity.house.xf.NewHouseItem;

import java.util.List;

public class NewHouseList {
    private List<NewHouseItem> list;
    private int total;

    public List<NewHouseItem> getList() {
        return list;
    }

    public void setList(List<NewHouseItem> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
