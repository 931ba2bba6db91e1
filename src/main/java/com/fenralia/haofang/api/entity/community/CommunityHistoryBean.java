package com.fenralia.haofang.api.entity.community;

import java.util.ArrayList;

public class CommunityHistoryBean {
    private ArrayList<CommunityHistoryList> list;
    private int totalNum;

    public ArrayList<CommunityHistoryList> getList() {
        return list;
    }

    public void setList(ArrayList<CommunityHistoryList> list) {
        this.list = list;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
