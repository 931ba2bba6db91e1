/*
 * Declares what a map screen must support: showing messages, entity or house details, clearing,
 * adding and selecting house markers, moving the camera to coordinates, and navigating to a house.
 */
package com.fenralia.haofang.map.ui;

import com.fenralia.haofang.api.entity.BaseEntity;
import com.fenralia.haofang.map.model.bean.HouseEntity;

/**
 * 地图view接口
 */
public interface MapViewInterface {

    void showMessage(String message);

    void showEntityInfo(BaseEntity entity);

    void showHouseInfo(HouseEntity entity);

    void clearMarkers();

    void moveCamera(double lat, double lng);

    void addHouseMarker(HouseEntity entity);

    /**
     * 标记选中的房源
     *
     * @param entity
     */
    void selectHouseMarker(HouseEntity entity);

    void navigateToHouse(HouseEntity entity);
}
