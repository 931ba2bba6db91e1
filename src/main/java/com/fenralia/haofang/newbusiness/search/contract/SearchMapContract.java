/*
 * Defines the map search screen's parts: an empty model marker, a view with two refresh callbacks
 * that take no arguments, and a presenter that loads hot words and estates. After each callback,
 * the view reads the loaded lists through the presenter's getters.
 */
package com.fenralia.haofang.newbusiness.search.contract;

import com.fenralia.haofang.api.entity.pub.SearchEstateBean;
import com.fenralia.haofang.api.entity.search.SearchHotWordsData;
import com.fenralia.haofang.base.IBaseView;

import java.util.List;

/**
 * 功能：地图上搜索的契约类
 */
public interface SearchMapContract {

    interface SearchMapModel {

    }

    interface SearchMapView extends IBaseView {
        void showHotWords();
        void showEstates();
    }

    interface SearchMapPresenter {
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
