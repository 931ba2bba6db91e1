/*
 * Holds one page of second-hand house results: a main list, a suggestions list, the page number
 * and page size as strings, and the total result count as an int. It is a plain holder with no
 * parcelling.
 */
package com.fenralia.haofang.api.entity.house.Esf;

import java.util.List;

public class EsfListData {

    private List<EsfListBean> list;
    private List<EsfListBean> suggests;
    /**
     * page and page_size are stored as strings while total_num is an int, so callers parse them if
     * they need numbers.
     */
    private String page;
    private String page_size;
    private int total_num;

    public void setList(List<EsfListBean> list) {
        this.list = list;
    }

    public List<EsfListBean> getList() {
        return list;
    }

    public void setSuggests(List<EsfListBean> suggests) {
        this.suggests = suggests;
    }

    public List<EsfListBean> getSuggests() {
        return suggests;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPage() {
        return page;
    }

    public void setPage_size(String page_size) {
        this.page_size = page_size;
    }

    public String getPage_size() {
        return page_size;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    public int getTotal_num() {
        return total_num;
    }
}
