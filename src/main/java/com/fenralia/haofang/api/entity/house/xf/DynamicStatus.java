package com.fenralia.haofang.api.entity.house.xf;

import com.fenralia.haofang.api.entity.xf.dynamic.DynamicBean;

import java.util.List;

public class DynamicStatus {
    private List<DynamicBean> list;
    private String STel;

    public List<DynamicBean> getList() {
        return list;
    }

    public void setList(List<DynamicBean> list) {
        this.list = list;
    }

    public String getSTel() {
        return STel;
    }

    public void setSTel(String STel) {
        this.STel = STel;
    }
}
