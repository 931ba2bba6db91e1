/*
 * Callbacks that the city-selection presenter uses to drive its screen: header visibility, city
 * data, index letters, scrolling, network error or list state, and completing the selection.
 */
package com.fenralia.haofang.newbusiness.cityselect.view;

import com.fenralia.haofang.api.entity.pub.NewCitySelectEntity;
import com.fenralia.haofang.base.IBaseView;

import java.util.List;

public interface CitySelectView extends IBaseView {
    void setHeaderVisibility(int visibility);
    void showCityData(NewCitySelectEntity.CitySelectBean citySelectBean);
    void showLetters(List<String> letters);
    void scrollToPosition(int index);
    void showNetworkError();
    void showCityList();
    void finishSelection();
}
