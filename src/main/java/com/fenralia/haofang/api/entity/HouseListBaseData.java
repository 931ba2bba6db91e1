/*
 * Paged list container, generic in its element type T, that extends ListBean. It keeps page index
 * and size, four separate total counters (iTotalNum, totalnum, total, total_num) and three
 * separate lists (aList, aSuggests, list). No accessor copies one field into another, so each
 * value can be read back only through its own getter.
 */
package com.fenralia.haofang.api.entity;

import com.fenralia.haofang.api.entity.main.bean.ListBean;

import java.util.ArrayList;

public class HouseListBaseData<T> extends ListBean {

    /**
     * The primitive paging and total fields read as 0 when never set.
     */
    private int iPageIndex;

    private int iPageSize;

    private int iTotalNum;

    private int totalnum;
    private  int total;



    private  int total_num;

    private ArrayList<T> aList;

    private ArrayList<T>  aSuggests;

    private ArrayList<T> list;

    public int getiPageIndex() {
        return iPageIndex;
    }

    public void setiPageIndex(final int iPageIndex) {
        this.iPageIndex = iPageIndex;
    }

    public int getiPageSize() {
        return iPageSize;
    }

    public void setiPageSize(final int iPageSize) {
        this.iPageSize = iPageSize;
    }

    public int getiTotalNum() {
        return iTotalNum;
    }

    public void setiTotalNum(final int iTotalNum) {
        this.iTotalNum = iTotalNum;
    }

    public ArrayList<T> getaList() {
        return aList;
    }

    public void setaList(final ArrayList<T> aList) {
        this.aList = aList;
    }

    public ArrayList<T> getaSuggests() {
        return aSuggests;
    }


    public void setaSuggests(final ArrayList<T> aSuggests) {
        this.aSuggests = aSuggests;
    }

    /**
     * Prints the paging fields, iTotalNum, aList and aSuggests only; totalnum, total, total_num
     * and list do not appear in the output.
     */
    @Override
    public String toString() {
        return "HouseListBaseData{" +
                "iPageIndex=" + iPageIndex +
                ", iPageSize=" + iPageSize +
                ", iTotalNum=" + iTotalNum +
                ", aList=" + aList +
                ", aSuggests=" + aSuggests +
                '}';
    }

    public  int getTotalnum(){
        return totalnum;
    }

    public  void setTotalnum(int val){
        this.totalnum=val;
    }
    public  ArrayList<T> getList() {
        return list;
    }

    public  void setList(ArrayList<T> list) {
        this.list = list;
    }


    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public  int getTotal_num(){
        return total_num;
    }

    public  void setTotal_num(int val){
        this.total_num=val;
    }

}
