/*
 * Mutable bean for comment data: a total count, four ratings held as strings and a list of
 * CommentItem entries. It adds no parsing or checks.
 */
package com.fenralia.haofang.api.entity.house.xf;

import java.util.ArrayList;

/**
 * <p>新房楼盘详情评论</p>
 *
 */
public class CommentBean {
    private int totalNum;                       //评论总人数
    /**
     * The rates are kept as strings, so callers must parse them before doing arithmetic. They must
     * also handle a null or non-numeric value.
     */
    private String aroundRate;
    private String trafficRate;
    private String environmentRate;
    private String averageRate;                 //平均分
    private ArrayList<CommentItem> list;        //评论列表

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public String getAroundRate() {
        return aroundRate;
    }

    public void setAroundRate(String aroundRate) {
        this.aroundRate = aroundRate;
    }

    public String getTrafficRate() {
        return trafficRate;
    }

    public void setTrafficRate(String trafficRate) {
        this.trafficRate = trafficRate;
    }

    public String getEnvironmentRate() {
        return environmentRate;
    }

    public void setEnvironmentRate(String environmentRate) {
        this.environmentRate = environmentRate;
    }

    public String getAverageRate() {
        return averageRate;
    }

    public void setAverageRate(String averageRate) {
        this.averageRate = averageRate;
    }

    /**
     * Returns the stored list itself. It is null until setList is called, so callers should check
     * it before iterating.
     */
    public ArrayList<CommentItem> getList() {
        return list;
    }

    public void setList(ArrayList<CommentItem> list) {
        this.list = list;
    }
}
