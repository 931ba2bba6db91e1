/*
 * Holds the state behind the commute map's filters and requests. It keeps a CommuteParamsBuilder
 * for commute and map parameters, a RentHouseListParamBuilder for rental list filters, and the
 * ConditionItems for the keys price, rent and more. A converter moves values between the server
 * filter data, the condition items and the list builder. Each fetch calls MapApi and maps the
 * response to its data, substituting an empty DataBean when the response is not ok or has no data.
 * fetchCommuteMapData and fetchCommuteHouseList dereference listParamBuilder, so
 * createListParamBuilder, getListParamBuilder or fetchCommonFilters must run first.
 */
package com.fenralia.haofang.newbusiness.commutehouse.mapresult;

import com.fenralia.haofang.App;
import com.fenralia.haofang.api.MapApi;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.filter.ListFilterBean;
import com.fenralia.haofang.api.entity.map.MapResultEntity;
import com.fenralia.haofang.api.listbuilder.ListParamBuilder;
import com.fenralia.haofang.api.listbuilder.RentHouseListParamBuilder;
import com.fenralia.haofang.business.condition.CRConverter;
import com.fenralia.haofang.business.condition.RentHouseCRConverter;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

public class CommuteMapModel {

    /**
     * Conditions are built, applied and reset for these keys only; getFilterKeys hands out this
     * same array, so any change to it is seen by every caller.
     */
    private static final String[] filterKeys = new String[]{
            "price", "rent", "more"
    };

    private CommuteParamsBuilder paramsBuilder;
    private RentHouseListParamBuilder listParamBuilder;
    private MapApi mapApi;

    /**
     * Keyed by filter key; replaced by a new map on every filter fetch, so items stored earlier
     * through setCondition are dropped then.
     */
    private Map<String, ConditionItem> conditionItems = new HashMap<>();
    private CRConverter converter;

    public CommuteMapModel(CommuteParamsBuilder paramsBuilder) {
        this.paramsBuilder = paramsBuilder;
        mapApi = RetrofitExt.create(MapApi.class);
        converter = new RentHouseCRConverter(App.getInstance());
    }

    public CommuteParamsBuilder getParamsBuilder() {
        return paramsBuilder;
    }

    String[] getFilterKeys() {
        return filterKeys;
    }

    public void setCondition(ConditionItem item, String tag) {
        // Stores the item and applies it to the list builder at once, so the next fetch sends the
        // new filter.
        conditionItems.put(tag, item);
        converter.fromRoot.applyRoot(tag, item, listParamBuilder);
    }

    public ConditionItem getCondition(String key) {
        return conditionItems.get(key);
    }

    public String getConditionText(String key) {
        return converter.fromRoot.getRootValue(key, conditionItems.get(key));
    }

    public Flowable<Map<String, ConditionItem>> fetchCommonFilters() {
        // Sends the stored city id, a fixed list of filter group names and a fixed type code; only
        // the three filterKeys are built from the response.
        return mapApi.getCommonListFilter(SpProxy.getCityCodeId(App.getAppContext()),
                "totalPrice,layout,rentalType,situation,other,buildingArea,rentPrice,checkInTime", "zf")
                .map(new Function<GeneralEntity<ListFilterBean>, Map<String, ConditionItem>>() {
                    @Override
                    public Map<String, ConditionItem> apply(GeneralEntity<ListFilterBean> resp) throws Exception {
                        // A fresh map gives the View new objects and drops any earlier selections.
                        conditionItems = new HashMap<>();
                        for (String key : filterKeys) {
                            ConditionItem conditionItem = converter.fromFilterBean.buildCondition(key, resp.data);
                            conditionItems.put(key, conditionItem);
                        }
                        // A builder is created here only if none exists, so one set up earlier
                        // keeps its params.
                        if (listParamBuilder == null) {
                            listParamBuilder = new RentHouseListParamBuilder();
                        }
                        // Runs after every key's item is built, so applyParam sees each item
                        // together with the current builder.
                        for (String key : filterKeys) {
                            ConditionItem conditionItem = conditionItems.get(key);
                            converter.fromParam.applyParam(key, listParamBuilder, conditionItem);
                        }
                        return conditionItems;
                    }
                });
    }

    public ListParamBuilder getListParamBuilder() {
        // Lazily creates an empty builder, and resetConditions then clears any selection on the
        // stored items so they match it.
        if (listParamBuilder == null) {
            listParamBuilder = new RentHouseListParamBuilder();
            resetConditions(filterKeys);
        }
        return listParamBuilder;
    }

    public ListParamBuilder createListParamBuilder(Map<String, String> params) {
        // The builder is replaced in both branches, so an earlier builder's filters are lost; null
        // params give an empty builder.
        if (params == null) {
            listParamBuilder = new RentHouseListParamBuilder();
        } else {
            listParamBuilder = new RentHouseListParamBuilder(params);
        }
        resetConditions(filterKeys);
        return listParamBuilder;
    }

    public Flowable<MapResultEntity.DataBean> fetchCommuteMapData() {
        // The price range is copied from the list filters before each request, so a changed price
        // filter reaches the commute params too; a null bound removes that key from the request.
        paramsBuilder.setMinExpectPrice(listParamBuilder.getMinPrice());
        paramsBuilder.setMaxExpectPrice(listParamBuilder.getMaxPrice());
        return mapApi.getCommuteHouseMapData(paramsBuilder.toParams(), listParamBuilder.build())
                .map(new Function<MapResultEntity, MapResultEntity.DataBean>() {
                    @Override
                    public MapResultEntity.DataBean apply(MapResultEntity resp) throws Exception {
                        if (resp.isOk() && resp.getData() != null) {
                            return resp.getData();
                        } else {
                            return new MapResultEntity.DataBean();
                        }
                    }
                });
    }

    public Flowable<MapCommunityListEntity.DataBean> fetchCommuteHouseList(int itemId, int page, int commuteType,
                                                                    double destLat, double destLng) {
        // Works on a copy so that clearing the community id does not change the shared builder
        // used by map fetches.
        ListParamBuilder listParamBuilder = this.listParamBuilder.copy();
        listParamBuilder.setCommonCommunityId(null);
        // The page size is fixed at 20.
        return mapApi.getCommuteHouseList(SpProxy.getCityCodeId(App.getAppContext()),
                itemId, commuteType, destLat, destLng, page, 20, listParamBuilder.build())
                .map(new Function<MapCommunityListEntity, MapCommunityListEntity.DataBean>() {
                    @Override
                    public MapCommunityListEntity.DataBean apply(MapCommunityListEntity resp) throws Exception {
                        if (resp.isOk() && resp.getData() != null) {
                            return resp.getData();
                        } else {
                            return new MapCommunityListEntity.DataBean();
                        }
                    }
                });
    }

    private void resetConditions(String[] keys) {
        // Keys with no stored item are skipped, so this does nothing before any filters have
        // loaded.
        for (String key : keys) {
            ConditionItem conditionItem = conditionItems.get(key);
            if (conditionItem != null) {
                conditionItem.clearSelection();
            }
        }
    }
}
