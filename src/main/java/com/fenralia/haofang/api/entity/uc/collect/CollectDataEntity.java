package com.fenralia.haofang.api.entity.uc.collect;

import com.fenralia.haofang.api.entity.xf.LouPanBean;

import java.util.ArrayList;

public class CollectDataEntity<T> {
    private ArrayList<LouPanBean> result;

    public ArrayList<LouPanBean> getResult() {
        return result;
    }

    public void setResult(ArrayList<LouPanBean> result) {
        this.result = result;
    }
}
