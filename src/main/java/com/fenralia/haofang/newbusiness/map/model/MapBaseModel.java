/*
 * Base for map models. It creates the Retrofit MapApi and SearchApi once, on the first
 * construction, and stores them and the map mode in static fields shared by every model. Each
 * instance keeps its own condition items and list parameter builder. Subclasses must assign
 * converter, because getConditionText reads converter.fromRoot.
 */
package com.fenralia.haofang.newbusiness.map.model;

import com.fenralia.haofang.api.MapApi;
import com.fenralia.haofang.api.SearchApi;
import com.fenralia.haofang.api.listbuilder.ListParamBuilder;
import com.fenralia.haofang.business.condition.CRConverter;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.map.bean.Location;
import com.fenralia.haofang.newbusiness.map.MapContract;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;

import java.util.HashMap;
import java.util.Map;

public abstract class MapBaseModel implements MapContract.Model {

    /**
     * -1 until setMapMode is called; static, so one mode applies to all model instances.
     */
    static int mapMode = -1;

    static MapApi mapApi;
    static SearchApi searchApi;

    protected CRConverter converter;
    private static Location cachedLocation;
    ListParamBuilder paramBuilder;
    Map<String, ConditionItem> conditionItems = new HashMap<>();

    MapBaseModel() {
        if (mapApi == null) mapApi = RetrofitExt.create(MapApi.class);
        if (searchApi == null) searchApi = RetrofitExt.create(SearchApi.class);
    }

    @Override
    public void setMapMode(int mapMode) {
        if (mapMode != MapBaseModel.mapMode) {
            // The cached location is dropped only when the mode actually changes.
            cachedLocation = null;
        }
        MapBaseModel.mapMode = mapMode;
    }

    @Override
    public int getMapMode() {
        return mapMode;
    }

    @Override
    public String getConditionText(String key) {
        return converter.fromRoot.getRootValue(key, conditionItems.get(key));
    }

    /**
     * Clears the selection of existing items for the given keys and skips keys with no item; the
     * items themselves stay in the map.
     */
    void resetConditions(String[] keys) {
        for (String key : keys) {
            ConditionItem conditionItem = conditionItems.get(key);
            if (conditionItem != null) {
                conditionItem.clearSelection();
            }
        }
    }
}
