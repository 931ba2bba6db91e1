/*
 * Holds the progress steps as an ArrayList of ProcessDetailBean; the list is null until setaList
 * is called and is kept by reference, not copied.
 */
package com.fenralia.haofang.api.entity.hfd.sercured.myhfd;

import java.util.ArrayList;

public class ProcessDetailData {

    /**
     * sProgressName : 状态名称
     * sProgressDate : 状态达到时间
     */

    private ArrayList<ProcessDetailBean> aList;

    public ArrayList<ProcessDetailBean> getaList() {
        return aList;
    }

    public void setaList(ArrayList<ProcessDetailBean> aList) {
        this.aList = aList;
    }
}
