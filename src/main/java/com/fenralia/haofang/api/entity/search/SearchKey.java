package com.fenralia.haofang.api.entity.search;

import com.fenralia.haofang.api.entity.pub.SearchEstateBean;

public class SearchKey {
    private int childId;
    private int id;
    private String keywords;
    private String lat;
    private String lng;
    private int parentId;
    private int type;

    public SearchKey() {
    }

    public SearchKey(String keywords, int type) {
        this.keywords = keywords;
        this.type = type;
    }

    public SearchKey(SearchEstateBean estate) {
        this.id = estate.getId();
        this.keywords = estate.getName();
        this.lat = estate.getLat();
        this.lng = estate.getLng();
        this.type = estate.getType();
    }

    public int getChildId() {
        return childId;
    }

    public void setChildId(int childId) {
        this.childId = childId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
