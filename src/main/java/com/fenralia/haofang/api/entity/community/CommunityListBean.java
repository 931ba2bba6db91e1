package com.fenralia.haofang.api.entity.community;

import java.util.List;

public class CommunityListBean {
    private List<CommunityItemBean> list;
    private int totalNum;

    public List<CommunityItemBean> getList() {
        return list;
    }

    public void setList(List<CommunityItemBean> list) {
        this.list = list;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
