/*
 * Declares what the city-selection screen asks of its presenter: tab and letter navigation,
 * locating the current city and showing the result, loading the city list, and confirming,
 * defaulting or checking the choice before the screen is left.
 */
package com.fenralia.haofang.newbusiness.cityselect.presenter;

import com.fenralia.haofang.api.entity.pub.NewCitySelectEntity;
import com.fenralia.haofang.base.IBasePresenter;
import com.fenralia.haofang.newbusiness.cityselect.view.CityHeaderView;

import java.util.List;

public interface CitySelectPresenter extends IBasePresenter {
    void selectTab(int index);

    void selectCity(NewCitySelectEntity.CityEntity cityEntity);

    void setHeaderView(CityHeaderView headerView);

    void showCityName(String cityName);

    void showLocatedCity(String cityName, String descr);

    void showCities(List<String> letters);

    void onResume();

    void locateCity();

    void loadCities();

    void enterManualMode();

    void confirmCity();

    String getCurrentCityName();

    void useDefaultCity();

    void checkPreferences();
}
