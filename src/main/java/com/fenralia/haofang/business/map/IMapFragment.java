package com.fenralia.haofang.business.map;

import com.fenralia.haofang.api.entity.filter.ListFilterBean;
import com.fenralia.haofang.api.entity.map.MapData;
import com.fenralia.haofang.map.model.bean.EsfLoupanEntity;
import com.fenralia.haofang.map.model.bean.ZfLoupanEntity;

/**
 * 地图操作集合
 */
public interface IMapFragment {


    /**
     * 显示数据
     */
    void showData(MapModel model, Object target);

    /**
     * 渲染个定位点
     */
    void showLocation(MapModel model, double lat, double lng);

    /**
     * 显示位置标记
     */
    void showMarkers(MapModel model, Object target, int mode, int type, int flag, double lat, double lng);

    /**
     * 显示位置标记
     *
     * @param showOverLay  是否显示弹出层
     * @param checkOverLayExist 检查弹出层是否存在
     * @param markerSize 标记大小
     * @param zoom 缩放参数
     */
    void showMarkersWithOptions(MapModel model, Object target, boolean showOverLay, boolean checkOverLayExist, int markerSize, double lat, double lng, float zoom);


    /**
     * 显示消息
     */

    void showMessage(String msg);

    /**
     * 请求失败
     */
    void onRequestFailed(String msg);

    /**
     * 筛选条件加载完成
     */
    void onListFilterLoaded(MapModel model, ListFilterBean filterBean);

    /**
     * 地图数据加载完成
     */
    void onMapDataLoaded(MapModel model, MapData data, boolean isRefresh, boolean isNearby, int level, double lng, double lat, float zoomLevel);

    /**
     * 租房楼盘房源列表加载完成
     */
    void onZfLoupanLoaded(MapModel model, ZfLoupanEntity.ZfLoupanData data, int filterType, int pageIndex, int pageSize, double lng, double lat);

    /**
     * 二手房楼盘房源列表加载完成
     */
    void onEsfLoupanLoaded(MapModel model, EsfLoupanEntity.EsfLoupanData data, int filterType, int pageIndex, int pageSize, double lng, double lat);
}
