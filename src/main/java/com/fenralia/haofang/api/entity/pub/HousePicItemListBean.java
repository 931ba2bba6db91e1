/*
 * Pairs a list of HousePicItemBean with a separately stored iTotalNum. The count is not derived
 * from list.size(), so the two can differ and each must be set on its own.
 */
package com.fenralia.haofang.api.entity.pub;

import java.util.ArrayList;

/**
 * 户型图大图列表
 */
public class HousePicItemListBean {

    int iTotalNum;//总个数
    ArrayList<HousePicItemBean> list; //户型列表


    public ArrayList<HousePicItemBean> getList() {
        return list;
    }

    public void setList(ArrayList<HousePicItemBean> list) {
        this.list = list;
    }

    public int getiTotalNum() {
        return iTotalNum;
    }

    public void setiTotalNum(int iTotalNum) {
        this.iTotalNum = iTotalNum;
    }
}
