package com.fenralia.haofang.business.map;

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
}
