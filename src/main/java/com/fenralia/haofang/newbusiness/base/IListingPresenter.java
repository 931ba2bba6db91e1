/*
 * Declares starting a list and loading a page of given size.
 */
package com.fenralia.haofang.newbusiness.base;

/**
 * 列表控制器接口, 用于控制加载翻页等行为
 */
public interface IListingPresenter {

    void start();

    void loadPage(int page, int pageSize);
}
