/*
 * Declares what the map screen's view offers its presenter. It has direct setters for tabs,
 * markers, tips and zoom range. Each bind method takes an Observable and returns the Subscription
 * it made, so the caller can cancel it later. filterMapData instead returns a transformed stream
 * for the caller to subscribe to, and getListParam and getConditions read back current view state.
 */
package com.fenralia.haofang.newbusiness.map.contract;

import com.baidu.mapapi.model.LatLng;
import com.fenralia.haofang.api.entity.map.MapData;
import com.fenralia.haofang.api.util.ListParamBuilder;
import com.fenralia.haofang.base.IBaseView;
import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.api.entity.main.bean.ListBean;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;

import java.util.Map;

import rx.Observable;
import rx.Subscription;

public interface IMapView extends IBaseView {
    ListParamBuilder getListParam();

    void setTabSelected(int tab, boolean selected);

    void clearMarkers();

    /**
     * The tip text comes with a display duration in milliseconds.
     */
    void showTip(String message, long millis);

    Subscription bindHouseList(Observable<ListBean<BaseItemBean>> single);

    Subscription bindListParam(Observable<ListParamBuilder> single);

    Subscription bindConditions(Observable<Map<String, ConditionItem>> items);

    Subscription bindLocation(Observable<LatLng> single);

    Subscription bindMapData(Observable<MapData> single);

    Observable<MapData> filterMapData(Observable<MapData> single);

    /**
     * Unlike the other binders, this one takes two streams: city ids and list parameters.
     */
    Subscription bindListQuery(Observable<Integer> cityId, Observable<ListParamBuilder> parma);

    Subscription bindMapCenter(Observable<LatLng> single);

    void setZoomRange(Integer min, Integer max);

    Map<String, ConditionItem> getConditions();

}
