/*
 * Supplies second-hand house data for the main map. It follows the same flow as the rent model: a
 * filter response is turned into condition items, and each condition is applied to a
 * SecondHandHouseListParamBuilder held in the inherited paramBuilder. List requests then read
 * their parameters from that builder. setCondition and getConditionItem do nothing, or return
 * null, until conditionItems exists. The area map query sends the level unchanged and, like the
 * list query, does not strip station or line. Requests use the "esf" category and results are
 * unwrapped from their GeneralEntity wrappers.
 */
package com.fenralia.haofang.newbusiness.map.model;

import com.fenralia.haofang.App;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.filter.ListFilterBean;
import com.fenralia.haofang.api.entity.house.xf.MapHouseListBean;
import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.api.entity.main.bean.ListBean;
import com.fenralia.haofang.api.entity.main.bean.OldHouseSmallImageItemBean;
import com.fenralia.haofang.api.entity.map.EnclosureBean;
import com.fenralia.haofang.api.entity.map.ListQueryBean;
import com.fenralia.haofang.api.entity.map.MapData;
import com.fenralia.haofang.api.entity.map.MapQueryBean;
import com.fenralia.haofang.api.entity.map.MapQueryMetroBean;
import com.fenralia.haofang.api.entity.map.OldHouseMapData;
import com.fenralia.haofang.api.entity.search.NewSearchResultData;
import com.fenralia.haofang.api.entity.search.SearchHouseResultData;
import com.fenralia.haofang.api.entity.search.SearchKey;
import com.fenralia.haofang.api.listbuilder.ListParamBuilder;
import com.fenralia.haofang.api.listbuilder.SecondHandHouseListParamBuilder;
import com.fenralia.haofang.business.condition.CategoryId;
import com.fenralia.haofang.business.condition.SecondHandHouseCRConverter;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.newbusiness.renthouse.Constant;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc 主地图二手房
 */

public class MapModelSecondHandHouse extends MapBaseModel implements CategoryId {

    /**
     * Condition keys for this category. loadConditionFilter builds one condition per key, and
     * resetConditions receives the same array.
     */
    private final static String[] filterKeys = new String[]{ "subway", "price", "layout", "more"};

    public MapModelSecondHandHouse() {
        converter = new SecondHandHouseCRConverter(App.getInstance());
    }

    @Override
    public String[] getConditionKeys() {
        return filterKeys;
    }

    /**
     * Calls made while conditionItems is null are dropped: nothing is stored and paramBuilder is
     * left unchanged.
     */
    @Override
    public void setCondition(ConditionItem condition, String key) {
        if (conditionItems != null) {
            conditionItems.put(key, condition);
            converter.fromRoot.applyRoot(key, condition, paramBuilder);
        }
    }

    @Override
    public ConditionItem getConditionItem(String key) {
        if (conditionItems != null)
            return conditionItems.get(key);
        else
            return null;
    }

    /**
     * 加载筛选条件
     */
    @Override
    public Flowable<Map<String, ConditionItem>> loadConditionFilter() {
        // Requests filter definitions for the listed fields under "esf". The condition map is
        // rebuilt from scratch and each condition is then applied to paramBuilder, in that order,
        // so every key is applied with the condition just built.
        return mapApi.getCommonListFilter(mapMode,
                "subway,housePrice,layout,buildingArea,decoration,feature,floor", "esf")
                .map(new Function<GeneralEntity<ListFilterBean>, Map<String, ConditionItem>>() {
                    @Override
                    public Map<String, ConditionItem> apply(GeneralEntity<ListFilterBean> listFilterBeanGeneralEntity) throws Exception {
                        conditionItems = new HashMap<>();
                        for (String key : getConditionKeys()) {
                            conditionItems.put(key, converter.fromFilterBean.buildCondition(key, listFilterBeanGeneralEntity.data));
                        }

                        // A builder set earlier is kept, and the fresh conditions are written over
                        // its values key by key.
                        if (paramBuilder == null)
                            paramBuilder = new SecondHandHouseListParamBuilder();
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
        // Lazy creation. The conditions are reset only when a new builder is made, so an existing
        // builder and its conditions are returned as they are.
        if (paramBuilder == null){
            paramBuilder = new SecondHandHouseListParamBuilder();
            resetConditions(filterKeys);
        }
        return paramBuilder;
    }

    /**
     * A null map gives an empty builder. Otherwise the Constant.paramKeys entries are removed from
     * the caller's own map before the new builder is made from it. The conditions are reset either
     * way.
     */
    @Override
    public ListParamBuilder buildListParam(Map<String, String> params) {
        if (params == null) {
            paramBuilder = new SecondHandHouseListParamBuilder();
        } else {
            for (String key : com.fenralia.haofang.newbusiness.renthouse.Constant.paramKeys) {
                if (params.containsKey(key)) {
                    params.remove(key);
                }
            }
            paramBuilder = new SecondHandHouseListParamBuilder(params);
        }
        resetConditions(filterKeys);
        return paramBuilder;
    }


    /**
     * 获取地图楼盘信息
     *
     * @param bean MapQueryBean
     */
    @Override
    public Flowable<MapData> getMapData(MapQueryBean bean) {
        // Level, position, radius and params go to the server as given, and the response data is
        // returned without changes.
        return mapApi.getOldHouseMapData(bean.cityId, bean.level, bean.lat, bean.lng, bean.radius, bean.params)
                .map(new Function<GeneralEntity<OldHouseMapData>, MapData>() {
                    @Override
                    public MapData apply(GeneralEntity<OldHouseMapData> oldHouseMapDataGeneralEntity) throws Exception {
                        return oldHouseMapDataGeneralEntity.data;
                    }
                });

    }

    /**
     * 获取地铁地图数据
     *
     * @param bean MapQueryMetroBean
     */
    @Override
    public Flowable<MapData> getMetroMapData(final MapQueryMetroBean bean) {
        //删除排除的参数及轨交参数 line、station
        final Map<String,String> params = bean.params;
        for (String key : Constant.paramKeys) {
            params.remove(key);
        }
        params.remove("line");
        params.remove("station");

        // A faceType of 12 gives queryType 2 and keeps stationId. Any other value gives queryType
        // 1 and clears stationId to 0.
        int queryType;
        if (bean.faceType == 12) {
            queryType = 2;
        } else {
            queryType = 1;
            bean.stationId = 0;
        }
        // If either coordinate is zero or negative, both are sent as null so the query does not
        // use a partial position.
        if (bean.lng <= 0 || bean.lat <= 0) {
            bean.lng = null;
            bean.lat = null;
        }

        return mapApi.getOldHouseMetroMapData(bean.cityId, queryType, "esf",
                bean.lat, bean.lng, bean.lineId, bean.stationId, bean.radius, params)
                .map(new Function<GeneralEntity<OldHouseMapData>, MapData>() {
                    @Override
                    public MapData apply(GeneralEntity<OldHouseMapData> oldHouseMapDataGeneralEntity) throws Exception {
                        // The result is tagged with the requested faceType, replacing the server's
                        // businessLevel.
                        oldHouseMapDataGeneralEntity.data.businessLevel = bean.faceType;
                        return oldHouseMapDataGeneralEntity.data;
                    }
                });
    }

    /**
     * 获取房源列表参数的拷贝
     */
    public ListParamBuilder filterParams(ListParamBuilder builder) {
        Map<String, String> params = builder.build();
        for (String key : Constant.paramKeys) {
            if (params.containsKey(key)) {
                params.remove(key);
            }
        }
        return new SecondHandHouseListParamBuilder(params);
    }

    /**
     * 加载列表数据
     *
     * @param page 页码
     * @return 列表数据，条目为 OldHouseSmallImageItemBean
     */
    @Override
    public Flowable<ListBean<BaseItemBean>> loadListData(int communityId, final int page) {
        // Uses the filtered copy with a fixed page size of 20. station and line are not removed
        // here.
        final ListQueryBean query = new ListQueryBean();
        ListParamBuilder builder = filterParams(paramBuilder);
        builder.setCommonCommunityId(communityId);
        query.cityId = mapMode;
        query.params = builder.build();
        query.page = page;
        query.pageSize = 20;

        return mapApi.getOldHouseList(query.cityId, query.page, query.pageSize, query.params)
                .map(new Function<GeneralEntity<MapHouseListBean<OldHouseSmallImageItemBean>>, ListBean<BaseItemBean>>() {
                    @Override
                    public ListBean<BaseItemBean> apply(GeneralEntity<MapHouseListBean<OldHouseSmallImageItemBean>> result) throws Exception {
                        ListBean<BaseItemBean> listBean = new ListBean<>();
                        // total comes from getTotalNum, while page and pageSize repeat the request
                        // values.
                        listBean.total = result.data.getTotalNum();
                        listBean.page = query.page;
                        listBean.pageSize = query.pageSize;
                        listBean.list.addAll(result.data.getList());
                        return listBean;
                    }
                });
    }

    @Override
    public Flowable<SearchKey> getSearchKeyById(int type, int id) {
        // Unwraps the result with GeneralResponseFunc and keeps only type, id, lat, lng and
        // parentId.
        return searchApi.getSearchResultById(type, id, "esf")
                .map(new GeneralResponseFunc<SearchHouseResultData>())
                .map(new Function<SearchHouseResultData, SearchKey>() {
                    @Override
                    public SearchKey apply(SearchHouseResultData searchHouseResultData) throws Exception {
                        SearchKey searchKey = new SearchKey();
                        searchKey.setType(searchHouseResultData.getType());
                        searchKey.setId(searchHouseResultData.getId());
                        searchKey.setLat(searchHouseResultData.getLat());
                        searchKey.setLng(searchHouseResultData.getLng());
                        searchKey.setParentId(searchHouseResultData.getParentId());
                        return searchKey;
                    }
                });
    }

    @Override
    public Flowable<NewSearchResultData.HomeSearchResultBean> searchKeywordHot(int cityId, String keyword) {
        return searchApi.getKeywordHotResult(cityId, keyword, "esf")
                .map(new GeneralResponseFunc<NewSearchResultData.HomeSearchResultBean>());
    }

    @Override
    public Flowable<EnclosureBean> getEnclosureData(int cityId, int bid, int bType) {
        // The enclosure response is unwrapped by GeneralResponseFunc and returned as is.
        return mapApi.getEnclosureData(cityId, bid, bType).map(new GeneralResponseFunc<>());
    }

    @Override
    public int getBusinessType() {
        return 3;
    }

}
