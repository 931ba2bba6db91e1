/*
 * Holds one page of listing results: the main list and a second suggests list, both of
 * OldHouseListItem, plus paging numbers (page, pageSize, totalNum), an optional Community and an
 * isOpenCity flag. It has only getters and setters with no checks, so any list or number set here
 * is stored and returned exactly as given.
 */
package com.fenralia.haofang.api.entity.oldhouse;

import java.util.List;

public class ListWrapper {
    private Community community;
    private int isOpenCity;
    /**
     * Same element type as suggests, so code reading one list can render the other the same way.
     */
    private List<OldHouseListItem> list;
    private int page;
    private int pageSize;
    private List<OldHouseListItem> suggests;
    /**
     * Stored independently of page and pageSize; nothing here checks that the three numbers agree
     * with each other or with the list sizes.
     */
    private int totalNum;

    public Community getCommunity() {
        return community;
    }

    public void setCommunity(Community community) {
        this.community = community;
    }

    public int getIsOpenCity() {
        return isOpenCity;
    }

    public void setIsOpenCity(int isOpenCity) {
        this.isOpenCity = isOpenCity;
    }

    public List<OldHouseListItem> getList() {
        return list;
    }

    public void setList(List<OldHouseListItem> list) {
        this.list = list;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<OldHouseListItem> getSuggests() {
        return suggests;
    }

    public void setSuggests(List<OldHouseListItem> suggests) {
        this.suggests = suggests;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
