/*
 * New-house map model. Every search, filter and metro request sends the "xf" tag. Filter
 * conditions are built from the server filter bean through NewHouseCRConverter and kept in step
 * with a NewHouseListParamBuilder. loadConditionFilter rebuilds all conditions and runs them
 * against the builder, setCondition updates one condition and applies it to the builder, and
 * buildListParam replaces the builder and clears selections. getMetroMapData rewrites its query
 * bean before sending, and loadListData returns a single empty list.
 */
package com.fenralia.haofang.newbusiness.map.model;

import com.fenralia.haofang.App;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.filter.ListFilterBean;
import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.api.entity.main.bean.ListBean;
import com.fenralia.haofang.api.entity.map.EnclosureBean;
import com.fenralia.haofang.api.entity.map.MapData;
import com.fenralia.haofang.api.entity.map.MapQueryBean;
import com.fenralia.haofang.api.entity.map.MapQueryMetroBean;
import com.fenralia.haofang.api.entity.map.NewHouseMapData;
import com.fenralia.haofang.api.entity.search.NewSearchResultData;
import com.fenralia.haofang.api.entity.search.SearchHouseResultData;
import com.fenralia.haofang.api.entity.search.SearchKey;
import com.fenralia.haofang.api.listbuilder.ListParamBuilder;
import com.fenralia.haofang.api.listbuilder.NewHouseListParamBuilder;
import com.fenralia.haofang.business.condition.CategoryId;
import com.fenralia.haofang.business.condition.NewHouseCRConverter;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.newbusiness.renthouse.Constant;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

public class MapModelNewHouse extends MapBaseModel implements CategoryId {

    /**
     * Condition keys in the order conditions are built, applied and reset.
     */
    private static final String[] defaultConditionKeys = new String[]{
            "subway",
            "price",
            "layout",
            "more",
    };

    public MapModelNewHouse() {
        // Sets the converter that getConditionText, setCondition and loadConditionFilter depend
        // on.
        converter = new NewHouseCRConverter(App.getInstance());
    }

    @Override
    public Flowable<SearchKey> getSearchKeyById(int rid, int type) {
        // The response goes through GeneralResponseFunc to a SearchHouseResultData, and then only
        // type, id, lat, lng and parentId are copied into the SearchKey.
        return searchApi.getSearchResultById(rid, type, "xf")
                .map(new GeneralResponseFunc<SearchHouseResultData>())
                .map(new Function<SearchHouseResultData, SearchKey>() {
                    @Override
                    public SearchKey apply(SearchHouseResultData data) throws Exception {
                        SearchKey key = new SearchKey();
                        key.setType(data.getType());
                        key.setId(data.getId());
                        key.setLat(data.getLat());
                        key.setLng(data.getLng());
                        key.setParentId(data.getParentId());
                        return key;
                    }
                });
    }

    @Override
    public Flowable<NewSearchResultData.HomeSearchResultBean> searchKeywordHot(int type, String cityName) {
        return searchApi.getKeywordHotResult(type, cityName, "xf").map(new GeneralResponseFunc<NewSearchResultData.HomeSearchResultBean>());
    }

    @Override
    public Flowable<EnclosureBean> getEnclosureData(int cityId, int businessType, int level) {
        // Arguments are forwarded to the API in the order cityId, businessType, level.
        return mapApi.getEnclosureData(cityId, businessType, level).map(new GeneralResponseFunc<EnclosureBean>());
    }

    @Override
    public String[] getConditionKeys() {
        return defaultConditionKeys;
    }

    @Override
    public void setCondition(ConditionItem conditionItem, String key) {
        conditionItems.put(key, conditionItem);
        // The item is stored first, then applied to whatever builder paramBuilder holds at the
        // time.
        converter.fromRoot.applyRoot(key, conditionItem, paramBuilder);
    }

    @Override
    public ConditionItem getConditionItem(String key) {
        return conditionItems.get(key);
    }

    @Override
    public Flowable<Map<String, ConditionItem>> loadConditionFilter() {
        // Uses the static mapMode shared by all models as the first argument, together with the
        // comma-separated filter fields to request.
        return mapApi.getCommonListFilter(mapMode, "subway,layout,feature,houseType,saleState,averagePrice,housePrice", "xf")
                .map(new Function<GeneralEntity<ListFilterBean>, Map<String, ConditionItem>>() {
                    @Override
                    public Map<String, ConditionItem> apply(GeneralEntity<ListFilterBean> listFilterNewHouseGeneralEntity) throws Exception {
                        // The map is replaced wholesale, so selections held in earlier items are
                        // dropped.
                        conditionItems = new HashMap<>();
                        for (String key : getConditionKeys()) {
                            conditionItems.put(key, converter.fromFilterBean.buildCondition(key, listFilterNewHouseGeneralEntity.data));
                        }
                        // An existing builder is kept, and each newly built condition is run
                        // through fromParam.applyParam together with it.
                        if (paramBuilder == null) paramBuilder = new NewHouseListParamBuilder();
                        for (String key : getConditionKeys()) {
                            ConditionItem conditionItem = conditionItems.get(key);
                            converter.fromParam.applyParam(key, paramBuilder, conditionItem);
                        }
                        return conditionItems;
                    }
                });
    }

    @Override
    public ListParamBuilder getListParamBuilder() {
        if (paramBuilder == null) {
            paramBuilder = new NewHouseListParamBuilder();
            // Conditions are cleared only when the builder is newly created; an existing builder
            // is returned as is.
            resetConditions(defaultConditionKeys);
        }
        return paramBuilder;
    }

    @Override
    public ListParamBuilder buildListParam(Map<String, String> filterObjMap) {
        if (filterObjMap == null) {
            paramBuilder = new NewHouseListParamBuilder();
        } else {
            // Removes every key in Constant.paramKeys from the caller's map itself, not from a
            // copy.
            for (String key : Constant.paramKeys) {
                if (filterObjMap.containsKey(key)) {
                    filterObjMap.remove(key);
                }
            }
            paramBuilder = new NewHouseListParamBuilder(filterObjMap);
        }
        // Runs in both branches, so all four default conditions lose their selections whenever the
        // builder is rebuilt.
        resetConditions(defaultConditionKeys);
        return paramBuilder;
    }

    @Override
    public Flowable<MapData> getMapData(MapQueryBean mapQueryBean) {
        // Sends the bean's city, level, center, radius and params, then returns the
        // NewHouseMapData payload as MapData.
        return mapApi.getNewHouseMapData(mapQueryBean.cityId, mapQueryBean.level, mapQueryBean.lat, mapQueryBean.lng, mapQueryBean.radius, mapQueryBean.params)
                .map(new Function<GeneralEntity<NewHouseMapData>, MapData>() {
                    @Override
                    public MapData apply(GeneralEntity<NewHouseMapData> newHouseMapDataGeneralEntity) throws Exception {
                        return newHouseMapDataGeneralEntity.data;
                    }
                });
    }

    @Override
    public Flowable<MapData> getMetroMapData(final MapQueryMetroBean metroQueryBean) {
        // The bean's params map is changed in place: list parameter keys and the subway line and
        // station keys are removed.
        Map<String, String> params = metroQueryBean.params;
        for (String key : Constant.paramKeys) {
            params.remove(key);
        }
        params.remove("subwayLineId");
        params.remove("subwayStationIds");
        int mapMode = 1;
        // faceType 12 selects mode 2 and keeps the station id; any other value selects mode 1 and
        // sends station 0. For example, faceType 12 with station 305 sends (2, 305), while
        // faceType 11 sends (1, 0).
        if (metroQueryBean.faceType == 12) {
            mapMode = 2;
        } else {
            metroQueryBean.stationId = 0;
        }
        // If either coordinate is zero or negative, both are sent as null. For example, lat 0 with
        // lng 116.4 sends no center.
        if (metroQueryBean.lng <= 0 || metroQueryBean.lat <= 0) {
            metroQueryBean.lng = null;
            metroQueryBean.lat = null;
        }
        return mapApi.getNewHouseMetroMapData(metroQueryBean.cityId, mapMode, "xf", metroQueryBean.lat, metroQueryBean.lng, metroQueryBean.lineId,
                metroQueryBean.stationId, metroQueryBean.radius, metroQueryBean.params)
                .map(new Function<GeneralEntity<NewHouseMapData>, MapData>() {
                    @Override
                    public MapData apply(GeneralEntity<NewHouseMapData> newHouseMapDataGeneralEntity) throws Exception {
                        // The result is tagged with the request's faceType as its businessLevel.
                        newHouseMapDataGeneralEntity.data.businessLevel = metroQueryBean.faceType;
                        return newHouseMapDataGeneralEntity.data;
                    }
                });
    }

    @Override
    public Flowable<ListBean<BaseItemBean>> loadListData(int count, int position) {
        // Ignores both arguments and emits one empty ListBean.
        return Flowable.just(new ListBean<BaseItemBean>());
    }

    @Override
    public int getBusinessType() {
        // Always returns the constant 2 for this model.
        return 2;
    }
}
