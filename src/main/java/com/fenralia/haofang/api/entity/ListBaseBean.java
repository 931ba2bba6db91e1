/*
 * Generic paged-list holder that keeps several parallel forms of the same kinds of data. It has
 * four int totals (iTotalNum, total_num, iTotal, total), two element lists (list, aList) and two
 * suggestion lists (suggest, suggests), with paging held both as ints (iPage, iRows) and as
 * strings (page, page_size). Each field has its own getter and setter, with no conversion or
 * syncing between them, so a caller must read the same field that was filled. All int fields
 * default to 0 and all object fields to null.
 */
package com.fenralia.haofang.api.entity;

import java.util.ArrayList;
import java.util.List;

public class ListBaseBean<T> {

    private int iTotalNum;

    private int iPage;

    private int iRows;

    private String sTel;


    private ArrayList<T> list;


    private ArrayList<T>suggest;

    private  int total_num;

    private ArrayList<T> aList;

    private int iTotal;

    private  int total;

    /**
     * Paging kept as Strings, separate from the int iPage and iRows; nothing parses one into the
     * other.
     */
    private String page;

    private String page_size;

    /**
     * Declared as List rather than ArrayList, unlike suggest, so any List implementation can be
     * set here.
     */
    private List<T> suggests;

    /**
     * Int flag that defaults to 0 when never set; its values are not interpreted in this class.
     */
    private int is_open_city;

    public  int getTotal_num(){
        return total_num;
    }

    public  void setTotal_num(int val){
        this.total_num=val;
    }

    public String getsTel() {
        return sTel;
    }

    public void setsTel(final String sTel) {
        this.sTel = sTel;
    }

    public ArrayList<T> getaList() {
        return aList;
    }

    public void setaList(final ArrayList<T> aList) {
        this.aList = aList;
    }

    public int getiTotal() {
        return iTotal;
    }

    public void setiTotal(final int iTotal) {
        this.iTotal = iTotal;
    }

    public int getiTotalNum() {
        return iTotalNum;
    }

    public void setiTotalNum(final int iTotalNum) {
        this.iTotalNum = iTotalNum;
    }

    public int getiPage() {
        return iPage;
    }

    public void setiPage(final int iPage) {
        this.iPage = iPage;
    }

    public int getiRows() {
        return iRows;
    }

    public void setiRows(final int iRows) {
        this.iRows = iRows;
    }

    public ArrayList<T> getList() {
        return list;
    }

    public void setList(final ArrayList<T> list) {
        this.list = list;
    }

    public ArrayList<T> getSuggest() {
        return suggest;
    }

    public void setSuggest(final ArrayList<T> suggest) {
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

    public List<T> getSuggests() {
        return suggests;
    }

    public void setSuggests(List<T> suggests) {
        this.suggests = suggests;
    }

    public int getIs_open_city() {
        return is_open_city;
    }

    public void setIs_open_city(int is_open_city) {
        this.is_open_city = is_open_city;
    }

    /**
     * Prints all fourteen fields. List contents print through each element's own toString, and
     * null fields print as null.
     */
    @Override
    public String toString() {
        return "ListBaseBean{" +
                "iTotalNum=" + iTotalNum +
                ", iPage=" + iPage +
                ", iRows=" + iRows +
                ", sTel='" + sTel + '\'' +
                ", list=" + list +
                ", suggest=" + suggest +
                ", total_num=" + total_num +
                ", aList=" + aList +
                ", iTotal=" + iTotal +
                ", total=" + total +
                ", page='" + page + '\'' +
                ", page_size='" + page_size + '\'' +
                ", suggests=" + suggests +
                ", is_open_city=" + is_open_city +
                '}';
    }
}
