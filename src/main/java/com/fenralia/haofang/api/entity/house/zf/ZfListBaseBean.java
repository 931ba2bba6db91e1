/*
 * Generic holder for one page of results, where T is the item type, with plain getters and setters
 * and no logic linking its fields. Counts sit in several separate fields (iTotalNum, iTotal,
 * total, total_num). Paging comes in two styles: the ints iPage and iRows, and the strings page
 * and page_size. Items can sit in list, suggest or aList, with brand_house as one extra item, and
 * toString prints every field.
 */
package com.fenralia.haofang.api.entity.house.zf;

import java.util.ArrayList;

/**
 * 租房列表model对应的data
 */
public class ZfListBaseBean<T> {
    private int iTotalNum;
    private int iPage;
    private int iRows;
    /**
     * Phone number text, stored as given.
     */
    private String sTel;//400电话
    private ArrayList<T> list;//房源列表
    private ArrayList<T> suggest;//推荐房源列表
    /**
     * One item of type T, not a list; it is null when not set.
     */
    private T brand_house;
    private int total_num;//总共量
    private ArrayList<T> aList;//房源
    private int iTotal;
    private int total; //房源条数
    /**
     * page and page_size are strings here, so callers that need numbers must parse them; they are
     * separate from the int fields iPage and iRows.
     */
    private String page;
    private String page_size;

    public T getBrand_house() {
        return brand_house;
    }

    public void setBrand_house(T brand_house) {
        this.brand_house = brand_house;
    }

    public int getTotal_num() {
        return total_num;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    public int getIs_open_city() {
        return is_open_city;
    }

    public void setIs_open_city(int is_open_city) {
        this.is_open_city = is_open_city;
    }

    /**
     * Declared after its accessors; its position has no effect.
     */
    private int is_open_city;

    public String getsTel() {
        return sTel;
    }

    public void setsTel(String sTel) {
        this.sTel = sTel;
    }

    public ArrayList<T> getaList() {
        return aList;
    }

    public void setaList(ArrayList<T> aList) {
        this.aList = aList;
    }

    public int getiTotal() {
        return iTotal;
    }

    public void setiTotal(int iTotal) {
        this.iTotal = iTotal;
    }

    public int getiTotalNum() {
        return iTotalNum;
    }

    public void setiTotalNum(int iTotalNum) {
        this.iTotalNum = iTotalNum;
    }

    public int getiPage() {
        return iPage;
    }

    public void setiPage(int iPage) {
        this.iPage = iPage;
    }

    public int getiRows() {
        return iRows;
    }

    public void setiRows(int iRows) {
        this.iRows = iRows;
    }


    public ArrayList<T> getList() {
        return list;
    }

    public void setList(ArrayList<T> list) {
        this.list = list;
    }

    public ArrayList<T> getSuggest() {
        return suggest;
    }

    public void setSuggest(ArrayList<T> suggest) {
        this.suggest = suggest;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPage_size() {
        return page_size;
    }

    public void setPage_size(String page_size) {
        this.page_size = page_size;
    }

    @Override
    public String toString() {
        // Lists print through their own toString, so each item's toString appears inside this
        // string.
        return "ZfListBaseBean{" +
                "iTotalNum=" + iTotalNum +
                ", iPage=" + iPage +
                ", iRows=" + iRows +
                ", sTel='" + sTel + '\'' +
                ", list=" + list +
                ", suggest=" + suggest +
                ", brand_house=" + brand_house +
                ", total_num=" + total_num +
                ", aList=" + aList +
                ", iTotal=" + iTotal +
                ", total=" + total +
                ", page='" + page + '\'' +
                ", page_size='" + page_size + '\'' +
                ", is_open_city=" + is_open_city +
                '}';
    }
}
