/*
 * Declares the data operations of city selection: fetching the city list, storing a chosen or
 * default city, and starting a location lookup.
 */
package com.fenralia.haofang.newbusiness.cityselect.model;

import com.fenralia.haofang.api.entity.pub.NewCitySelectEntity;

import io.reactivex.Flowable;

public interface CitySelectModel {
    Flowable<NewCitySelectEntity.CitySelectBean> loadCityList();

    void saveDefaultCity();

    void saveCity(NewCitySelectEntity.CityEntity city);

    void locateCity();
}
