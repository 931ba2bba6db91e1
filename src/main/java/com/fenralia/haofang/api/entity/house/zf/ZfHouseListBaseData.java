/*
 * Generic holder for one page of rental results, where T is the item type. It keeps several
 * independent paging counters (iPageIndex, iPageSize, iTotalNum, page, totalnum, total, total_num,
 * iPage, iTotal), four separate lists (aList, aSuggests, suggests, list), and one brand_house
 * item. No method copies one field into another, so a caller must read whichever field the
 * response filled; the rest stay at 0 or null.
 */
package com.fenralia.haofang.api.entity.house.zf;

import java.util.ArrayList;

/**
 * 租房列表model对应的data
 */
public class ZfHouseListBaseData<T> {

    //wap房源列表
    private int iPageIndex;
    private int iPageSize;
    /**
     * An int stored as given; nothing here interprets its values.
     */
    private int is_open_city; //开城情况
    private int iTotalNum;
    private ArrayList<T> aList;
    private ArrayList<T> aSuggests;
    /**
     * A single T rather than a list; it is null when not set.
     */
    private T brand_house;

    public T getBrand_house() {
        return brand_house;
    }

    public void setBrand_house(T brand_house) {
        this.brand_house = brand_house;
    }

    //接口房源列表
    private int page;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getIs_open_city() {
        return is_open_city;
    }

    public void setIs_open_city(int is_open_city) {
        this.is_open_city = is_open_city;
    }

    /**
     * Returns suggests, a different field from aSuggests; nothing keeps the two in step.
     */
    public ArrayList<T> getSuggests() {
        return suggests;
    }

    public void setSuggests(ArrayList<T> suggests) {
        this.suggests = suggests;
    }

    /**
     * Declared after its accessors; a field's position in the class has no effect on behavior.
     */
    private ArrayList<T> suggests;

    private int totalnum;
    /**
     * A list separate from aList; each getter returns the stored reference itself.
     */
    private ArrayList<T> list;//房源列表

    public int getiPageIndex() {
        return iPageIndex;
    }

    public void setiPageIndex(int iPageIndex) {
        this.iPageIndex = iPageIndex;
    }

    public int getiPageSize() {
        return iPageSize;
    }

    public void setiPageSize(int iPageSize) {
        this.iPageSize = iPageSize;
    }

    public int getiTotalNum() {
        return iTotalNum;
    }

    public void setiTotalNum(int iTotalNum) {
        this.iTotalNum = iTotalNum;
    }

    public ArrayList<T> getaList() {
        return aList;
    }

    public void setaList(ArrayList<T> aList) {
        this.aList = aList;
    }

    public ArrayList<T> getaSuggests() {
        return aSuggests;
    }

    public void setaSuggests(ArrayList<T> aSuggests) {
        this.aSuggests = aSuggests;
    }

    @Override
    public String toString() {
        // Prints the first group of paging fields, the two a-prefixed lists and brand_house.
        return "ZfHouseListBaseData{" +
                "iPageIndex=" + iPageIndex +
                ", iPageSize=" + iPageSize +
                ", is_open_city=" + is_open_city +
                ", iTotalNum=" + iTotalNum +
                ", aList=" + aList +
                ", aSuggests=" + aSuggests +
                ", brand_house=" + brand_house +
                '}';
    }

    public int getTotalnum() {
        return totalnum;
    }

    public void setTotalnum(int totalnum) {
        this.totalnum = totalnum;
    }

    public ArrayList<T> getList() {
        return list;
    }

    public void setList(ArrayList<T> list) {
        this.list = list;
    }

    /**
     * total, total_num, totalnum, iTotal and iTotalNum are five separate counters; setting one
     * leaves the others unchanged.
     */
    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    private int total;

    public int getTotal_num() {
        return total_num;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    private int total_num;

    public int getiPage() {
        return iPage;
    }

    public void setiPage(int iPage) {
        this.iPage = iPage;
    }

    private int iPage;

    public int getiTotal() {
        return iTotal;
    }

    public void setiTotal(int iTotal) {
        this.iTotal = iTotal;
    }

    private int iTotal;

}
