/*
 * Declares the data side of the map screen: tab keys and titles, list-parameter builders, the
 * converter, and reactive loaders for location, city houses, condition items, map data and list
 * pages. Each loader takes an Observable of inputs, such as city ids or query beans, and returns
 * an Observable of results. A caller can therefore pipe a changing stream of requests straight
 * into it instead of calling once per request.
 */
package com.fenralia.haofang.newbusiness.map.contract;

import com.baidu.mapapi.model.LatLng;
import com.fenralia.haofang.api.entity.house.CityHouseData;
import com.fenralia.haofang.api.entity.map.MapData;
import com.fenralia.haofang.api.util.ListParamBuilder;
import com.fenralia.haofang.business.condition.CRConverter;
import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.api.entity.main.bean.ListBean;
import com.fenralia.haofang.newbusiness.map.bean.ListQueryBean;
import com.fenralia.haofang.newbusiness.map.bean.MapQueryBean;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;

import java.util.Map;

import rx.Observable;

public interface IMapModel {
    String[] tabKeys();

    String[] tabTitles();

    /**
     * buildListParam starts from a condition map, while createListParam starts with no input.
     */
    ListParamBuilder buildListParam(Map<String, String> condition);

    ListParamBuilder createListParam();

    Observable<LatLng> location();

    Observable<CityHouseData> cityHouses(
            Observable<Integer> cityId
    );

    Observable<Map<String,ConditionItem>> conditionItems(Observable<Integer> cityId);

    Observable<MapData> mapData(Observable<MapQueryBean> mapRequest);

    Observable<ListBean<BaseItemBean>> listBeans(Observable<ListQueryBean> listRequest);

    CRConverter getConverter();
}
