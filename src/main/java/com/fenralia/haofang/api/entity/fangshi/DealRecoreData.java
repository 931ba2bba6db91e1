package com.fenralia.haofang.api.entity.fangshi;

import java.util.List;

public class DealRecoreData {
    private List<DealRecoreBean> list;
    private int total;

    public List<DealRecoreBean> getList() {
        return list;
    }

    public void setList(List<DealRecoreBean> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
