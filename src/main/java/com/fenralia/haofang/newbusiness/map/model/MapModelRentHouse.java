/*
 * Supplies rent-house data for the main map. It turns a filter response into condition items and
 * keeps those conditions in step with a RentHouseListParamBuilder, both held in the inherited
 * conditionItems and paramBuilder fields. A condition chosen by the user is stored and then pushed
 * into paramBuilder by the converter, and list requests read their parameters from paramBuilder
 * rather than from conditionItems. Map, metro, list, search and enclosure requests go through the
 * inherited mapApi and searchApi, and each result is unwrapped from its GeneralEntity into the
 * shape the map layer expects.
 */
package com.fenralia.haofang.newbusiness.map.model;

import com.fenralia.haofang.App;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.filter.ListFilterBean;
import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.api.entity.main.bean.ListBean;
import com.fenralia.haofang.api.entity.main.bean.RentHouseSmallImageItemBean;
import com.fenralia.haofang.api.entity.map.EnclosureBean;
import com.fenralia.haofang.api.entity.map.ListQueryBean;
import com.fenralia.haofang.api.entity.map.MapData;
import com.fenralia.haofang.api.entity.map.MapQueryBean;
import com.fenralia.haofang.api.entity.map.MapQueryMetroBean;
import com.fenralia.haofang.api.entity.map.RentHouseMapData;
import com.fenralia.haofang.api.entity.search.NewSearchResultData;
import com.fenralia.haofang.api.entity.search.SearchHouseResultData;
import com.fenralia.haofang.api.entity.search.SearchKey;
import com.fenralia.haofang.api.entity.zf.publish.RentHouseListBean;
import com.fenralia.haofang.api.listbuilder.ListParamBuilder;
import com.fenralia.haofang.api.listbuilder.RentHouseListParamBuilder;
import com.fenralia.haofang.business.condition.CategoryId;
import com.fenralia.haofang.business.condition.RentHouseCRConverter;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc 主地图租房
 */

public class MapModelRentHouse extends MapBaseModel implements CategoryId {

    /**
     * Condition keys this model manages, in order. loadConditionFilter builds one ConditionItem
     * per key, and getListParamBuilder and buildListParam pass the same array to resetConditions.
     */
    private final static String[] filterKeys = new String[]{"subway", "price", "rent", "more"};


    public MapModelRentHouse() {
        // The converter's fromRoot, fromFilterBean and fromParam parts translate between
        // ConditionItem objects, filter responses and list parameters for this category.
        converter = new RentHouseCRConverter(App.getInstance());
    }

    @Override
    public String[] getConditionKeys() {
        return filterKeys;
    }

    /**
     * Keeps the condition map and the parameters in step: the item is stored under its key, then
     * applied to paramBuilder, so a later list request sees the new filter.
     */
    @Override
    public void setCondition(ConditionItem condition, String key) {
        conditionItems.put(key, condition);
        converter.fromRoot.applyRoot(key, condition, paramBuilder);
    }

    @Override
    public ConditionItem getConditionItem(String key) {
        return conditionItems.get(key);
    }

    /**
     * 加载筛选条件
     */
    @Override
    public Flowable<Map<String, ConditionItem>> loadConditionFilter() {
        // Asks for the filter definitions of the listed fields for the "zf" category in the
        // current mapMode. The response is then turned into conditions and applied to the
        // parameters.
        return mapApi.getCommonListFilter(mapMode,
                "subway,totalPrice,layout,rentalType,situation,other,rentPrice,buildingArea,checkInTime", "zf")
                .map(new Function<GeneralEntity<ListFilterBean>, Map<String, ConditionItem>>() {
                    @Override
                    public Map<String, ConditionItem> apply(GeneralEntity<ListFilterBean> listFilterBeanGeneralEntity) throws Exception {
                        //保存条件列表
                        conditionItems = new HashMap<>();
                        // A new map replaces any earlier conditions, so keys set before this load
                        // are overwritten by the fresh defaults built from the response.
                        for (String key : getConditionKeys()) {
                            conditionItems.put(key, converter.fromFilterBean.buildCondition(key, listFilterBeanGeneralEntity.data));
                        }

                        // 填充参数
                        if (paramBuilder == null) {
                            paramBuilder = new RentHouseListParamBuilder();
                        }
                        // Runs only after every condition has been built, so each key's condition
                        // is written into paramBuilder as its starting parameter value.
                        for (String key : getConditionKeys()) {
                            ConditionItem conditionItem = conditionItems.get(key);
                            converter.fromParam.applyParam(key, paramBuilder, conditionItem);
                        }
                        return conditionItems;
                    }
                });

    }

    /**
     * Creates the builder lazily on first use and resets the conditions for filterKeys so they
     * start from the same empty state as the new parameters.
     */
    @Override
    public ListParamBuilder getListParamBuilder() {
        if (paramBuilder == null) {
            paramBuilder = new RentHouseListParamBuilder();
            resetConditions(filterKeys);
        }
        return paramBuilder;
    }


    /**
     * Replaces paramBuilder. A null map gives an empty builder. Otherwise every key in
     * Constant.paramKeys is removed from the caller's map, and the map itself is changed. Then the
     * conditions are reset in both cases.
     */
    @Override
    public ListParamBuilder buildListParam(Map<String, String> params) {
        if (params == null) {
            paramBuilder = new RentHouseListParamBuilder();
        } else {
            for (String key : com.fenralia.haofang.newbusiness.renthouse.Constant.paramKeys) {
                if (params.containsKey(key)) {
                    params.remove(key);
                }
            }
            paramBuilder = new RentHouseListParamBuilder(params);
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
        // Strips station and line from bean.params in place before the area query, so rail filters
        // don't narrow the map data.
        removeStationAndLine(bean.params);
        // Level 3 is sent as 4; levels such as 1, 2 or 4 are sent unchanged. On return any
        // businessLevel of 4 is reported as 3, including for a request made at level 4.
        return mapApi.getRentHouseMapData(bean.cityId, bean.level == 3 ? 4 : bean.level, bean.lat, bean.lng, bean.radius, bean.params)
                .map(new Function<GeneralEntity<RentHouseMapData>, MapData>() {
                    @Override
                    public MapData apply(GeneralEntity<RentHouseMapData> rentHouseMapDataGeneralEntity) throws Exception {
                        //请求时层级 3 按 4 查询，返回后还原为 3
                        if (rentHouseMapDataGeneralEntity.data.businessLevel == 4) {
                            rentHouseMapDataGeneralEntity.data.businessLevel = 3;
                        }
                        return rentHouseMapDataGeneralEntity.data;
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
        Map<String, String> params = bean.params;
        // bean.params is edited in place, so the caller's map loses these keys too.
        for (String key : com.fenralia.haofang.newbusiness.renthouse.Constant.paramKeys) {
            params.remove(key);
        }
        params.remove("line");
        params.remove("station");

        // A faceType of 12 selects queryType 2 and keeps stationId. Any other faceType selects
        // queryType 1 and sets stationId to 0, so only the line is sent. For example, faceType 11
        // becomes queryType 1 with stationId 0.
        int queryType;
        if (bean.faceType == 12) {
            queryType = 2;
        } else {
            queryType = 1;
            bean.stationId = 0;
        }
        // A longitude or latitude of zero or below counts as no position, so both are sent as null
        // rather than one coordinate alone.
        if (bean.lng <= 0 || bean.lat <= 0) {
            bean.lng = null;
            bean.lat = null;
        }

        return mapApi.getRentHouseMetroMapData(bean.cityId, queryType, "zf",
                bean.lat, bean.lng, bean.lineId, bean.stationId, bean.radius, params)
                .map(new Function<GeneralEntity<RentHouseMapData>, MapData>() {
                    @Override
                    public MapData apply(GeneralEntity<RentHouseMapData> rentHouseMapDataGeneralEntity) throws Exception {
                        // The returned businessLevel is overwritten with the requested faceType,
                        // whatever the server sent.
                        rentHouseMapDataGeneralEntity.data.businessLevel = bean.faceType;
                        return rentHouseMapDataGeneralEntity.data;
                    }
                });
    }


    /**
     * 获取房源列表参数的拷贝
     */
    public ListParamBuilder filterParams(ListParamBuilder builder) {
        Map<String, String> params = builder.build();
        for (String key : com.fenralia.haofang.newbusiness.renthouse.Constant.paramKeys) {
            if (params.containsKey(key)) {
                params.remove(key);
            }
        }
        return new RentHouseListParamBuilder(params);
    }

    /**
     * 加载列表数据
     *
     * @param page 页码
     * @return 列表数据，条目为 RentHouseSmallImageItemBean
     */
    @Override
    public Flowable<ListBean<BaseItemBean>> loadListData(int communityId, final int page) {
        // Page size is fixed at 20. The community id goes on the filtered copy, and station and
        // line are stripped from the built map before the request.
        final ListQueryBean query = new ListQueryBean();
        ListParamBuilder builder = filterParams(paramBuilder);
        builder.setCommonCommunityId(communityId);
        query.cityId = mapMode;
        query.params = builder.build();
        query.page = page;
        query.pageSize = 20;

        removeStationAndLine(query.params);
        return mapApi.getRentHouseList(query.cityId, query.page, query.pageSize, query.params)
                .map(new Function<GeneralEntity<RentHouseListBean<RentHouseSmallImageItemBean>>, ListBean<BaseItemBean>>() {
                    @Override
                    public ListBean<BaseItemBean> apply(GeneralEntity<RentHouseListBean<RentHouseSmallImageItemBean>> result) throws Exception {
                        // page and pageSize echo the request, not the server. total comes from
                        // getTotal and the items are appended as BaseItemBean.
                        ListBean<BaseItemBean> listBean = new ListBean<>();
                        listBean.total = result.data.getTotal();
                        listBean.page = query.page;
                        listBean.pageSize = query.pageSize;
                        listBean.list.addAll(result.data.getList());
                        return listBean;
                    }
                });
    }


    @Override
    public Flowable<SearchKey> getSearchKeyById(int type, int id) {
        // After GeneralResponseFunc unwraps the response, only type, id, lat, lng and parentId are
        // copied into a new SearchKey.
        return searchApi.getSearchResultById(type, id, "zf")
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
        return searchApi.getKeywordHotResult(cityId, keyword, "pr")
                .map(new GeneralResponseFunc<NewSearchResultData.HomeSearchResultBean>());
    }

    /**
     * 获取围栏数据
     */
    @Override
    public Flowable<EnclosureBean> getEnclosureData(int cityId, int communityId, int houseType) {
        // The enclosure response is unwrapped by GeneralResponseFunc and passed on unchanged.
        return mapApi.getEnclosureData(cityId, communityId, houseType).map(new GeneralResponseFunc<>());
    }

    /**
     * Unlike loadListData, this copies paramBuilder with copy() and does not remove
     * Constant.paramKeys; it strips only station and line. A null data field is replaced by an
     * empty RentHouseListBean, so subscribers get a non-null value.
     */
    public Flowable<RentHouseListBean<RentHouseSmallImageItemBean>> loadListByCommunity(int cid, int page) {
        ListQueryBean bean = new ListQueryBean();
        ListParamBuilder builder = paramBuilder.copy();
        builder.setCommonCommunityId(cid);
        bean.cityId = mapMode;
        bean.params = builder.build();
        bean.page = page;
        bean.pageSize = 20;
        removeStationAndLine(bean.params);
        return mapApi.getListByCommunity(bean.cityId, bean.page, bean.pageSize, bean.params)
                .map(new Function<GeneralEntity<RentHouseListBean<RentHouseSmallImageItemBean>>, RentHouseListBean<RentHouseSmallImageItemBean>>() {
                    @Override
                    public RentHouseListBean<RentHouseSmallImageItemBean> apply(GeneralEntity<RentHouseListBean<RentHouseSmallImageItemBean>> result) throws Exception {
                        RentHouseListBean<RentHouseSmallImageItemBean> data = new RentHouseListBean<>();
                        return result.data != null ? result.data : data;
                    }
                });
    }


    /**
     * Removes the rail keys from the given map in place; absent keys are left alone.
     */
    private void removeStationAndLine(Map<String, String> params){
        if (params.containsKey("station")) {
            params.remove("station");
        }
        if (params.containsKey("line")) {
            params.remove("line");
        }
    }

    @Override
    public int getBusinessType() {
        return 1;
    }

}
