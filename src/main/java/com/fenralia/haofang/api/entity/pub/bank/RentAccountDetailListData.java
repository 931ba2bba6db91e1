package com.fenralia.haofang.api.entity.pub.bank;

import com.fenralia.haofang.api.entity.pub.bank.RentAccountDeailBean;

import java.util.ArrayList;

public class RentAccountDetailListData {
    private ArrayList<RentAccountDeailBean> list;
    private int total;

    public ArrayList<RentAccountDeailBean> getList() {
        return list;
    }

    public void setList(ArrayList<RentAccountDeailBean> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
