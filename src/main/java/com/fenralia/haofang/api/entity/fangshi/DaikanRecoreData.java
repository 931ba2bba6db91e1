package com.fenralia.haofang.api.entity.fangshi;

import java.util.ArrayList;

public class DaikanRecoreData {
    private ArrayList<DaikanRecoreBean> list;

    public ArrayList<DaikanRecoreBean> getList() {
        return list;
    }

    public void setList(ArrayList<DaikanRecoreBean> list) {
        this.list = list;
    }
}
