/*
 * Generic holder for a list of T plus two int counts, iTotalNum and rows;
 * CollectRentHouseListEntity uses it with ZfHouseBean.
 */
package com.fenralia.haofang.api.entity.uc.collect;

import java.util.ArrayList;

public class CollectZFDataEntity<T> {
    private ArrayList<T> list;
    private int iTotalNum;
    /**
     * rows and iTotalNum are set independently of the list, and nothing here checks either one
     * against list.size().
     */
    private int rows;

    public ArrayList<T> getList() {
        return list;
    }

    public void setList(ArrayList<T> list) {
        this.list = list;
    }

    public int getiTotalNum() {
        return iTotalNum;
    }

    public void setiTotalNum(int iTotalNum) {
        this.iTotalNum = iTotalNum;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }
}
