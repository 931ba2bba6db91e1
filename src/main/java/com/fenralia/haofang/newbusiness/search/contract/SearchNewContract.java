/*
 * Defines the new search screen's parts. Tabs and brand lists reach the view as arguments of
 * showTabs and showBrands. Hot words and estates stay in the presenter and are read through its
 * getters after showHotWords or showEstates fires. In the shown presenter, onTabsLoaded fires
 * after showTabs, once the requested type has been applied.
 */
package com.fenralia.haofang.newbusiness.search.contract;

import com.fenralia.haofang.api.entity.pub.SearchEstateBean;
import com.fenralia.haofang.api.entity.search.SearchHotWordsData;
import com.fenralia.haofang.api.entity.search.SearchTabData;
import com.fenralia.haofang.api.entity.zf.brand.BrandList;
import com.fenralia.haofang.base.IBaseView;

import java.util.List;

/**
 * 功能：新版搜索页契约类
 */
public interface SearchNewContract {

    interface SearchNewModel {

    }

    interface SearchNewView extends IBaseView {
        void onTabsLoaded();
        void showTabs(SearchTabData tabs);
        void showBrands(BrandList brands);
        void showHotWords();
        void showEstates();
    }

    interface SearchNewPresenter {
        // 加载tabs
        void loadTabs(int type);
        // 加载品牌公寓列表
        void loadBrands();
        // 获取热搜词
        void loadHotWords();
        // 用户输入关键词搜索小区楼盘等
        void searchEstates(String searchWord);

        int getType();
        void setType(int type);
        // 获取热搜词
        List<SearchHotWordsData.HomeHotWordsBean.AListEntity> getHotWords();
        // 获取搜索到的小区楼盘
        List<SearchEstateBean> getEstates();
    }
}
