/*
 * Paged list payload holding total, page, pageSize, the page's items and its ad banners. Both
 * lists start empty instead of null.
 */
package com.fenralia.haofang.api.entity.main.bean;

import com.fenralia.haofang.base.PaNotProgeard;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表数据
 */
@PaNotProgeard
public class ListBean<T> {
    public int total;
    public int page;
    public List<T> list = new ArrayList<>();
    public ArrayList<AdvBean> adBanner = new ArrayList<>();
    public int pageSize;
}
