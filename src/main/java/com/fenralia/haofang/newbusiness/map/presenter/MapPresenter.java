/*
 * Drives a house map screen through one active model, chosen by business category: category 3
 * gives a MapModelSecondHandHouse, 1 a MapModelRentHouse and 2 a MapModelNewHouse. It builds map
 * queries from that model's list parameter builder and fetches map bubbles, condition filters,
 * outlines and community listings through RxJava chains. These subscribe on the io scheduler,
 * deliver on the Android main thread and are bound to the view lifecycle. First load runs
 * onViewReady, then loadNearby(100), then loadSearchTabs, where applyTabData picks the model, and
 * then onResume queries the map. A chosen community is handed over by searchAround and consumed
 * once by onMapReady.
 */
package com.fenralia.haofang.newbusiness.map.presenter;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.mapapi.model.LatLng;
import com.fenralia.haofang.App;
import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.api.entity.main.bean.ListBean;
import com.fenralia.haofang.api.entity.main.bean.RentHouseSmallImageItemBean;
import com.fenralia.haofang.api.entity.map.EnclosureBean;
import com.fenralia.haofang.api.entity.map.MapData;
import com.fenralia.haofang.api.entity.map.MapItem;
import com.fenralia.haofang.api.entity.map.MapQueryBean;
import com.fenralia.haofang.api.entity.map.MapQueryMetroBean;
import com.fenralia.haofang.api.entity.map.OldHouseMapItem;
import com.fenralia.haofang.api.entity.map.RentHouseMapItem;
import com.fenralia.haofang.api.entity.pub.LocationCityBean;
import com.fenralia.haofang.api.entity.pub.SearchEstateBean;
import com.fenralia.haofang.api.entity.search.NewSearchResultData;
import com.fenralia.haofang.api.entity.search.SearchKey;
import com.fenralia.haofang.api.entity.search.SearchTabData;
import com.fenralia.haofang.api.entity.zf.publish.RentHouseListBean;
import com.fenralia.haofang.api.listbuilder.ListParamBuilder;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.map.MapSearch;
import com.fenralia.haofang.map.bean.Location;
import com.fenralia.haofang.map.utils.MapUtils;
import com.fenralia.haofang.newbusiness.housepreference.contract.HousePreferenceContract;
import com.fenralia.haofang.newbusiness.housepreference.model.HousePreferenceModelImpl;
import com.fenralia.haofang.newbusiness.map.MapContract;
import com.fenralia.haofang.newbusiness.map.model.LocationSource;
import com.fenralia.haofang.newbusiness.map.model.MapModelNewHouse;
import com.fenralia.haofang.newbusiness.map.model.MapModelRentHouse;
import com.fenralia.haofang.newbusiness.map.model.MapModelSecondHandHouse;
import com.fenralia.haofang.newbusiness.map.model.MapSpDataModel;
import com.fenralia.haofang.nps.NpsManager;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MapPresenter implements MapContract.Presenter {

    MapContract.View view;
    /**
     * Null until isCategoryEnabled creates one; most entry points return early or fall back to
     * defaults while it is null.
     */
    MapContract.Model model;
    /**
     * Source of the saved location and token, the saved version (used as the model's map mode and
     * query city id) and the saved tab type.
     */
    private MapSpDataModel spDataModel;
    private HousePreferenceContract.HousePreferenceModel preferenceModel;
    /**
     * Written by onMapZoomChanged and by loadCommunity (which passes a community id through
     * onMapZoomChanged), and returned by getPageCount.
     */
    private int type;
    /**
     * Set by searchAround and read by onMapReady and getMapLevel; queryCenter nulls it for
     * business types 2 and 3.
     */
    private Integer communityId;
    /**
     * Set by searchAround and nulled by onPause, so onMapReady acts on it at most once per
     * searchAround call.
     */
    private Location location;
    /**
     * Stored by onSearchKeyword and copied into the incoming builder by loadNearby when non-empty.
     */
    private String keyword;
    /**
     * Replaced by each successful condition load in loadNearby and subscribeConditions.
     */
    private Map<String, ConditionItem> conditionItems = new ArrayMap<>();
    /**
     * 缓存各分类条件
     */
    private ArrayMap<Integer, ListParamBuilder> builderCache = new ArrayMap<>();
    /**
     * Each of these three holds at most one in-flight request of its kind; a new request of that
     * kind disposes the old one first, so a late reply cannot overwrite a newer one.
     */
    private Disposable conditionDisposable;
    private Disposable dataDisposable;
    private Disposable enclosureDisposable;
    /**
     * Used to turn a business level from a map reply into a zoom value for the view.
     */
    private MapUtils mapUtils = MapUtils.getInstance();

    /**
     * The model is left null here; it is created later from the search tab data or from a tab
     * choice.
     */
    public MapPresenter(MapContract.View view) {
        this.view = view;
        preferenceModel = new HousePreferenceModelImpl();
        spDataModel = new MapSpDataModel();
    }

    @Override
    public boolean isNearbyMode() {
        // True only when a location is saved, its name is non-null and the name contains the saved
        // token; any missing piece gives false.
        LocationCityBean savedLocation = spDataModel.getSavedLocation();
        return savedLocation != null
                && savedLocation.getName() != null
                && savedLocation.getName().contains(spDataModel.getSavedToken());
    }

    @Override
    public void onViewReady() {
        // A null model means nothing has loaded yet, so 100 makes loadNearby fetch the search
        // tabs, which pick the first model. A model whose map mode differs from the saved version
        // belongs to an earlier city and is discarded.
        if(model == null) {
            loadNearby(100, null, null);
        } else if(model.getMapMode() != spDataModel.getSavedVersion()) {
            // Nulling the model is required: loadNearby(100) returns at once while a model exists.
            model = null;
            builderCache.clear();
            view.showProgress();
            view.dismissDialog();
            loadNearby(100, null, null);
        }
    }

    /**
     * 切换业务类型
     */
    @Override
    public boolean isCategoryEnabled(int category) {
        // Returns false and keeps the current model, with its builder state, when the category is
        // already active. Otherwise it replaces the model. An unknown category returns false and
        // leaves the model unchanged.
        if(model != null && model.getBusinessType() == category) {
            return false;
        }

        switch(category) {
            case 3:
                model = new MapModelSecondHandHouse();
                break;
            case 1:
                model = new MapModelRentHouse();
                break;
            case 2:
                model = new MapModelNewHouse();
                break;
            default:
                return false;
        }
        // Stamping the saved version on the new model is what lets onViewReady later detect a city
        // change.
        model.setMapMode(spDataModel.getSavedVersion());

        return true;
    }

    private void loadSearchTabs() {
        // Fetches which business tabs are open for the saved version and then brings the screen up
        // for whichever model that leaves active.
        preferenceModel.getSearchTabs(spDataModel.getSavedVersion())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new Consumer<SearchTabData>() {
                    @Override
                    public void accept(SearchTabData searchTabData) throws Exception {
                        onSearchTabs(searchTabData);
                    }

                    public void onSearchTabs(SearchTabData data) {
                        // Must run before the null check, because on first load applyTabData is
                        // what creates the model; the model stays null only when every tab is
                        // closed.
                        applyTabData(data);
                        if(model == null) {
                            return;
                        }

                        // A flag equal to 1 means that business is open; the three flags drive the
                        // new-house, second-hand and rent filters.
                        view.setFilterVisibility(data.getXf() == 1, data.getEsf() == 1, data.getZf() == 1);

                        view.showCount(model.getBusinessType());
                        // Conditions are reloaded and onResume issues the map query, so the screen
                        // shows data for the model just chosen.
                        refreshConditions();
                        onResume();
                    }
                }, errorConsumer);
    }

    private void loadSearchTabsNearby(final ListParamBuilder.Nearby nearby) {
        // Unlike loadSearchTabs, this skips applyTabData and relies on loadNearby having set the
        // model. It ends with setNearbyType instead of onResume.
        preferenceModel.getSearchTabs(spDataModel.getSavedVersion())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new Consumer<SearchTabData>() {
                    @Override
                    public void accept(SearchTabData searchTabData) throws Exception {
                        onSearchTabsNearby(searchTabData);
                    }

                    public void onSearchTabsNearby(SearchTabData data) {
                        if(model == null) {
                            return;
                        }

                        view.setFilterVisibility(data.getXf() == 1, data.getEsf() == 1, data.getZf() == 1);
                        view.showCount(model.getBusinessType());

                        setNearbyType(nearby);
                    }
                }, errorConsumer);
    }

    @Override
    public int getCurrentTab() {
        // 100 is the same "no business chosen" value that loadNearby treats as "load the search
        // tabs".
        return model != null ? model.getBusinessType() : 100;
    }

    /**
     * A null builder changes nothing. Otherwise its built params go into the model, and its
     * keyword is shown through showCityName even when no model exists.
     */
    public void applyParams(ListParamBuilder builder) {
        if(builder == null) {
            return;
        }

        if(model != null) {
            model.buildListParam(builder.build());
        }

        String keyword = builder.getCommonKeyword();
        view.showCityName(keyword);
    }

    @Override
    public ListParamBuilder getParamBuilder() {
        return model != null ? model.getListParamBuilder() : null;
    }

    @Override
    public void setNearbyType(ListParamBuilder.Nearby nearby) {
        if(nearby != null) {
            Location location = new Location(nearby.lat, nearby.lng);
            view.moveToLocation(location);
            view.moveToLocationWithLevel(location, 3);
            queryCenter(location, 3, nearby.radius);
            return;
        }

        // Branches on whether the map is loaded. Not loaded: centre query at level 3 with radius
        // 1500. Loaded: move at level 12 and run a radius query, but only when the view's zoom
        // level and list position are both not -1.
        LocationSource.getInstance(App.getAppContext())
                .locate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new Consumer<Location>() {
                    @Override
                    public void accept(Location location) throws Exception {
                        onLocation(location);
                    }

                    public void onLocation(Location location) {
                        view.moveToLocation(location);
                        if (!view.isMapLoaded()) {
                            view.moveToLocationWithLevel(location, 3);
                            queryCenter(location, 3, 1500);
                        } else {
                            view.moveToLocationWithLevel(location, 12);
                            if (view.getZoomLevel() != -1 && view.getListPosition() != -1) {
                                // The view's zoom level and list position are passed in the
                                // regionId and subwayStationId slots of queryRadius, as they are
                                // in onResume.
                                queryRadius(location, 12, 1500.0, view.getZoomLevel(), view.getListPosition());
                            }
                        }
                    }
                }, errorConsumer);
    }

    /**
     * 保存关键字，切换业务时应用到查询条件
     */
    @Override
    public void onSearchKeyword(String keyword) {
        // Only stored; it reaches a query when loadNearby next applies a builder.
        this.keyword = keyword;
    }

    @Override
    public String getCityName() {
        return keyword;
    }

    @Override
    public void selectCondition(ConditionItem item, String id) {
        // Dropping the community id first keeps a new condition from staying narrowed to a
        // previously picked community.
        if(model != null) {
            model.getListParamBuilder().setCommonCommunityId(null);
            model.setCondition(item, id);
        }
    }

    /**
     * 刷新查询条件
     */
    public void refreshConditions() {
        // subscribeConditions reads the model without a check, so the guard must stay here.
        if(model == null) {
            return;
        }

        disposeConditions();
        subscribeConditions();
    }

    @Override
    public ConditionItem findCondition(String key) {
        return model != null ? model.getConditionItem(key) : null;
    }

    @Override
    public String[] getFilterKeys() {
        // An empty array rather than null, so callers can iterate without a model.
        return model != null ? model.getConditionKeys() : new String[0];
    }

    @Override
    public String getConditionLabel(String key) {
        return model != null ? model.getConditionText(key) : null;
    }

    @Override
    public int getPageCount() {
        return type;
    }

    @Override
    public void onRegionChanged(int regionId, int id) {
        // The model's builder is cleared, so every earlier filter is dropped in favour of the line
        // and station.
        ListParamBuilder builder = getParamBuilder();
        builder.clear();
        builder.setCommonSubwayStation(id);
        builder.setCommonSubwayLine(regionId);
        applyParams(builder);
        refreshConditions();

        // A positive station id zooms to station level 12; otherwise only the line is chosen and
        // level 11 is used. For example, id 0 gives level 11 and id 57 gives level 12.
        int level = id > 0 ? 12 : 11;
        // Location(0, 0) carries no centre, so the reply's own coordinates or its middle item
        // decide where the map moves.
        queryRadius(new Location(0, 0), level, 2000.0, regionId, id);
    }

    @Override
    public void onMapZoomChanged(int level) {
        type = level;
    }

    @Override
    public void onResume() {
        // Cancels any running map-data request before starting a fresh one for the current model.
        disposeData();
        view.hideProgress();

        if(model != null) {
            // A loaded map gets a radius query at level 11 when the list position is 0 and level
            // 12 otherwise.
            if (view.isMapLoaded()) {
                queryRadius(new Location(0, 0), view.getListPosition() == 0 ? 11 : 12, 2000.0, view.getZoomLevel(), view.getListPosition());
            } else {
                view.showTitleAt("努力加载中...", 0);
                // Builds a whole-city query: the zero location becomes null lat and lng in
                // buildQuery, the radius is Integer.MAX_VALUE and the level is 1.
                final MapQueryBean query = buildQuery(model.getMapMode(),
                        new Location(0, 0),
                        Integer.MAX_VALUE,
                        1,
                        model.getListParamBuilder());
                // The fetch waits until the view reports the city centre. The callback ignores the
                // LatLng it receives and sends the query built above.
                view.setCityCenterCallback(new MapSearch.OnSearchCityCenterCallback() {
                    @Override
                    public void onCityCenter(LatLng latLng) {
                        dataDisposable = model.getMapData(query)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .as(view.bindLifecycle())
                                .subscribe(new Consumer<MapData>() {
                                    @Override
                                    public void accept(MapData mapData) throws Exception {
                                        onMapData(mapData);
                                    }

                                    public void onMapData(MapData data) {
                                        view.showMapData(data);
                                    }
                                }, errorConsumer);
                    }
                });
            }
        }
    }

    /**
     * 缩放到周边或地铁级别
     */
    @Override
    public void queryRadius(final Location location, final int level, double radius, int regionId, final int subwayStationId) {
        // Works on the result of copy() rather than the model's own builder, then sends a metro
        // query. Its faceType is the zoom level, and lineId and stationId come from regionId and
        // subwayStationId.
        if(model == null) {
            return;
        }

        ListParamBuilder builder = model.getListParamBuilder().copy();
        MapQueryMetroBean query = new MapQueryMetroBean();
        query.cityId = model.getMapMode();
        query.lat = location.latitude;
        query.lng = location.longitude;
        query.radius = radius;

        query.faceType = level;
        query.lineId = regionId;
        query.stationId = subwayStationId;

        query.params = builder.build();

        // Earlier map-data requests are cancelled first so only this reply reaches showMapData.
        disposeData();

        view.showTitleAt("努力加载中...", 0);

        dataDisposable = model.getMetroMapData(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new Consumer<MapData>() {
                    @Override
                    public void accept(MapData mapData) throws Exception {
                        onMapData(mapData);
                    }

                    public void onMapData(MapData data) {
                        // Positive coordinates in the reply are used as the centre. Otherwise,
                        // when the request had no centre, no station and a non-empty list, the
                        // centre is the middle item: 5 items gives index 5 / 2 = 2.
                        if(data.lat > 0 && data.lon > 0) {
                            Location location = new Location(data.lat, data.lon);
                            view.moveToLocationWithLevel(location, level);
                        } else if(location.latitude == 0
                                && location.longitude == 0
                                && subwayStationId == 0
                                && data.list != null
                                && data.list.size() > 0) {
                            int i = data.list.size() / 2;
                            MapItem item = (MapItem) data.list.get(i);
                            Location averageLocation = new Location(item.lat, item.lng);
                            view.moveToLocationWithLevel(averageLocation, level);
                        }

                        view.showMapData(data);
                    }
                }, errorConsumer);
    }

    /**
     * 按关键字搜索楼盘
     */
    @Override
    public void onKeywordChanged(final String keyword) {
        // Each search result is resolved against the current business type, so nothing is sent
        // without a model.
        if(model == null) {
            return;
        }

        view.showTitleAt("努力加载中...", 0);

        // With more than one hit, shows a choice list. With exactly one hit, shows its search key
        // when the name is non-empty, then resolves it through onMapLevelChanged. With zero hits,
        // shows a toast. A null list returns silently after the markers are cleared.
        model.searchKeywordHot(spDataModel.getSavedVersion(), keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new GeneralSubscriber() {
                    @Override
                    public void handleServerSuccess(Object o) {
                        onSearchResult((NewSearchResultData.HomeSearchResultBean) o);
                    }

                    public void onSearchResult(NewSearchResultData.HomeSearchResultBean data) {
                        view.clearMarkers();

                        if (data.getList() == null) {
                            return;
                        }

                        List<SearchEstateBean> list = data.getList();
                        if (list.size() > 1) {
                            view.showEstateList(model.getBusinessType(), keyword, list);
                        } else if (list.size() == 1) {
                            if(list.get(0) != null && !TextUtils.isEmpty(list.get(0).getName())) {
                                view.showSearchKey(model.getBusinessType(), new SearchKey(list.get(0)));
                            }

                            // Runs for a single hit even when its name is empty; only
                            // showSearchKey depends on the name.
                            onMapLevelChanged(list.get(0).getId(), list.get(0).getType());
                        } else {
                            view.showToast("搜索结果为空");
                        }
                    }

                    @Override
                    public void handleDefaultFailure(Throwable e, String msg) {
                        super.handleDefaultFailure(e, msg);
                        // A failed search is reported to the user the same way as an empty one.
                        view.showToast("搜索结果为空");
                        view.clearMarkers();
                    }
                });
    }

    /**
     * 缩放到指定地图等级
     */
    @Override
    public void queryCenter(Location location, final int businessLevel, Integer radius) {
        if(model == null) {
            return;
        }

        // For business types 2 and 3, the community filter is removed from the copy and from the
        // field, so getMapLevel returns -1 afterwards. Type 1 keeps it.
        final ListParamBuilder builder = model.getListParamBuilder().copy();
        if(model.getBusinessType() == 2 || model.getBusinessType() == 3) {
            builder.setCommonCommunityId(null);
            communityId = null;
        }

        // A Location with zero latitude or longitude, or a radius of zero or less, becomes null in
        // the query.
        final MapQueryBean query = buildQuery(model.getMapMode(), location, radius, businessLevel, builder);
        disposeData();

        view.showTitleAt("努力加载中...", 0);

        dataDisposable = model.getMapData(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new Consumer<MapData>() {
                    @Override
                    public void accept(MapData mapData) throws Exception {
                        onMapData(mapData);
                    }

                    public void onMapData(MapData data) {
                        // Replies at business level 3 are shown 200 ms later; all other levels are
                        // shown at once.
                        long delayTime = 0;
                        if (data.businessLevel == 3) {
                            delayTime = 200L;
                        }

                        // This delayed Flowable is not stored in dataDisposable, so disposeData
                        // cannot cancel it once the outer reply has arrived.
                        Flowable.just(data)
                                .delay(delayTime, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .as(view.bindLifecycle())
                                .subscribe(new Consumer<MapData>() {
                                    @Override
                                    public void accept(MapData mapData) throws Exception {
                                        onMapData(mapData);
                                    }

                                    public void onMapData(MapData data) {
                                        view.showMapData(data);
                                    }
                                });
                    }
                }, errorConsumer);
    }

    /**
     * 点击地图气泡事件
     */
    @Override
    public void onMarkerSelected(final MapItem mapItem, boolean newSearchFlag, int businessLevel, int locId, boolean isClickLine) {
        // On a line tap, a level 11 bubble draws a circle and runs a station-level metro query,
        // with the clicked item's id as the station id, then returns. A level 12 bubble falls
        // through and is handled like a level 3 community.
        if(isClickLine) {
            int mapLevel = view.getZoomLevel();
            if (businessLevel == 11) {
                view.drawCircle(new Location(mapItem.lat, mapItem.lng), 12);
                queryRadius(new Location(0, 0), 12, 2000.0, mapLevel, mapItem.id);
                return;
            } else if (businessLevel == 12) {
                businessLevel = 3;
            }
        }

        // A new search starts from buildListParam(null); otherwise the filters come from a copy of
        // the current builder, so the model's own builder is not changed here.
        ListParamBuilder builder = newSearchFlag ? model.buildListParam(null) : model.getListParamBuilder().copy();
        // Level 1 narrows by region id and level 2 by block id, then the next level down is
        // queried below. Level 3 is a single community and never queries deeper.
        if (businessLevel == 1) {
            builder.setCommonRegionId(locId);
        } else if (businessLevel == 2) {
            builder.setCommonBlockId(locId);
        } else if (businessLevel == 3) {
            // Business type 2 opens the item and sets the NPS type to 4. Type 1 loads the
            // community listing. Any other type also shows the info window before loading the
            // listing.
            if (model.getBusinessType() == 2) {
                NpsManager.getInstance().setNpsType(4);

                view.onHouseItemClick(mapItem.id);
            } else if (model.getBusinessType() == 1) {
                Location location = new Location(mapItem.lat, mapItem.lng);
                view.moveToLocationWithLevel(location, -1);

                view.clearMarkers();
                refreshList(mapItem.id, 1);
            } else {
                Location location = new Location(mapItem.lat, mapItem.lng);
                view.moveToLocationWithLevel(location, -1);

                view.clearMarkers();
                showHouseInfo(mapItem);
                refreshList(mapItem.id, 1);
            }

            return;
        }

        // 查询下一级的数据
        int businessLevelFixed = businessLevel + 1;
        // The zero location and zero radius both become null in buildQuery, so only the filters
        // and the level bound the request.
        final MapQueryBean query = buildQuery(model.getMapMode(),
                new Location(0, 0),
                0,
                businessLevelFixed,
                builder);
        disposeData();

        view.showTitleAt("努力加载中...", 0);

        dataDisposable = model.getMapData(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new Consumer<MapData>() {
                    @Override
                    public void accept(MapData mapData) throws Exception {
                        onMapData(mapData);
                    }

                    public void onMapData(MapData data) {
                        Location location;
                        // The map moves to the first returned item, or to the clicked bubble when
                        // the reply is empty. Level 3 replies draw a circle there instead of a
                        // plain move.
                        if (data.list != null && data.list.size() > 0) {
                            MapItem defaultMapItem = (MapItem) data.list.get(0);
                            location = new Location(defaultMapItem.lat, defaultMapItem.lng);
                        } else {
                            location = new Location(mapItem.lat, mapItem.lng);
                        }

                        if(data.businessLevel == 3) {
                            view.drawCircle(location, mapUtils.getZoomForLevel(data.businessLevel, false));
                        } else {
                            view.moveToLocationWithLevel(location, mapUtils.getZoomForLevel(data.businessLevel, false));
                        }
                        view.showMapData(data);
                    }
                }, errorConsumer);

        // A new search skips the outline, because the outline belongs to the clicked area at its
        // own level.
        if(newSearchFlag) {
            return;
        }

        disposeEnclosure();

        // Asks for the outline of the clicked item at the clicked level, not the next one.
        enclosureDisposable = model.getEnclosureData(mapItem.id, model.getMapMode(), businessLevel)// 显示轮廓数据
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new Consumer<EnclosureBean>() {
                    @Override
                    public void accept(EnclosureBean enclosureBean) throws Exception {
                        onEnclosure(enclosureBean);
                    }

                    public void onEnclosure(EnclosureBean bean) {
                        view.showEnclosure(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onEnclosureError(throwable);
                    }

                    // On failure the view gets a null outline instead of the shared network error
                    // toast.
                    public void onEnclosureError(Throwable e) {
                        view.showEnclosure((EnclosureBean) null);
                    }
                });
    }

    @Override
    public void searchAround(int communityId, Location location) {
        this.communityId = communityId;
        this.location = location;
    }

    @Override
    public void onPause() {
        // Nulling the location makes a later onMapReady return early until searchAround is called
        // again.
        location = null;

        if(model != null) {
            ListParamBuilder builder = model.getListParamBuilder();
            if(builder != null) {
                // The community filter is dropped so it does not carry into later queries on this
                // model.
                builder.setCommonCommunityId(null);
            }
        }
    }

    @Override
    public void onDestroy() {
        if(model != null) {
            ListParamBuilder builder = model.getListParamBuilder();
            if(builder != null) {
                // The keyword filter is dropped from the model's builder when the screen goes
                // away.
                builder.setCommonKeyword(null);
            }
        }
    }

    @Override
    public int getMapLevel() {
        // -1 stands for no selected community.
        return communityId == null ? -1 : communityId;
    }

    /**
     * 加载小区房源列表
     */
    @Override
    public void refreshList(final int locId/*小区id*/, int page) {
        // This also cancels any map-data request still in flight, because the list and map replies
        // share one disposable.
        disposeData();

        // The cast relies on isCategoryEnabled creating a MapModelRentHouse for category 1; only
        // that model offers loadListByCommunity.
        if(model.getBusinessType() == 1) {
            dataDisposable = ((MapModelRentHouse)model).loadListByCommunity(locId, page)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(view.bindLifecycle())
                    .subscribe(new Consumer<RentHouseListBean<RentHouseSmallImageItemBean>>() {
                        @Override
                        public void accept(RentHouseListBean<RentHouseSmallImageItemBean> rentHouseListBean) throws Exception {
                            onRentListLoaded(rentHouseListBean);
                        }

                        public void onRentListLoaded(RentHouseListBean<RentHouseSmallImageItemBean> data) {
                            RentHouseListBean.CommunityInfoBean info = data.getCommunityInfo();
                            // The community header is shown before the list, even when the list
                            // turns out empty.
                            view.showMarkerInfo(info.getCommunityName(), info.getLocation(), info.getSubway(), data.getTotal());

                            // The rent reply is reshaped into a ListBean carrying its total, page
                            // and page size, so showListData receives the same type as the other
                            // branch.
                            ListBean bean = new ListBean();
                            bean.total = data.getTotal();
                            bean.page = data.getPage();
                            bean.pageSize = data.getPageSize();
                            if (data.getList() != null) {
                                bean.list.addAll(data.getList());
                            }
                            if (bean.list != null && bean.list.size() > 0) {
                                view.showListData(bean);
                            } else {
                                view.showToast("该小区暂无房源!");
                            }
                        }
                    }, errorConsumer);
        } else {
            dataDisposable = model.loadListData(locId, page)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(view.bindLifecycle())
                    .subscribe(new Consumer<ListBean<BaseItemBean>>() {
                        @Override
                        public void accept(ListBean<BaseItemBean> baseItemBeanListBean) throws Exception {
                            onListLoaded(baseItemBeanListBean);
                        }

                        public void onListLoaded(ListBean<BaseItemBean> data) {
                            // For other business types an empty page is ignored silently, unlike
                            // the rent branch, which shows a toast.
                            if (data.list != null && data.list.size() > 0) {
                                view.showListData(data);
                            }
                        }
                    }, errorConsumer);
        }
    }

    /**
     * 切换业务类型并加载筛选条件
     */
    @Override
    public void loadNearby(int tab, ListParamBuilder builder, final ListParamBuilder.Nearby nearby) {
        // Tab 100 only starts first-time setup: it loads the search tabs when no model exists and
        // does nothing otherwise.
        if(tab == 100) {
            if(model != null) {
                return;
            }

            loadSearchTabs();
            return;
        }

        // Switches models unless this tab is already active, in which case the current model and
        // builder are kept.
        isCategoryEnabled(tab);
        // A keyword from onSearchKeyword is written into the incoming builder before applyParams
        // reads it.
        if(model != null && builder != null && !TextUtils.isEmpty(keyword)) {
            builder.setCommonKeyword(keyword);
        }

        applyParams(builder);
        view.showTabAt(model.getBusinessType());

        if(model != null) {
            disposeConditions();
            conditionDisposable = model.loadConditionFilter()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(view.bindLifecycle())
                    .subscribe(new Consumer<Map<String, ConditionItem>>() {
                        @Override
                        public void accept(Map<String, ConditionItem> stringConditionItemMap) throws Exception {
                            onConditionsLoaded(stringConditionItemMap);
                        }

                        // With a nearby target, the search tabs are reloaded and end in
                        // setNearbyType; without one, loading ends and onResume issues the normal
                        // map query.
                        public void onConditionsLoaded(Map<String, ConditionItem> result) {
                            conditionItems = result;
                            view.showConditions(result);
                            if (nearby != null) {
                                loadSearchTabsNearby(nearby);
                            } else {
                                view.hideLoading();
                                onResume();
                            }
                        }
                    }, errorConsumer);
        }
    }

    @Override
    public void searchAroundDetailed(final int locId, final Location center, final boolean isNearby, int businessLevel, final boolean isClickLine) {
        // Both a model and a centre are required; either one missing returns before any request
        // starts.
        if(model == null) {
            return;
        }

        if(center == null) {
            return;
        }

        disposeData();

        view.showTitleAt("努力加载中...", 0);

        ListParamBuilder builder = model.buildListParam(null);
        // Business level 0 asks for the whole city at level 1 with no centre. Any other value asks
        // for level 2 within 10000 around the centre.
        final MapQueryBean query = businessLevel == 0 ? buildQuery(model.getMapMode(),
                new Location(0, 0),
                Integer.MAX_VALUE,
                1,
                builder) : buildQuery(model.getMapMode(),
                new Location(center.latitude, center.longitude),
                10000,
                2,
                builder);

        dataDisposable = model.getMapData(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new Consumer<MapData>() {
                    @Override
                    public void accept(MapData mapData) throws Exception {
                        onMapData(mapData);
                    }

                    public void onMapData(MapData data) {
                        view.clearMarkers();
                        // The nearby case moves with an explicit zoom of 0.0F; otherwise the zoom
                        // comes from the reply's business level.
                        if (isNearby) {// 附近
                            view.moveToLocationWithZoom(center, 0.0F);
                        } else {
                            view.moveToLocationWithLevel(center, mapUtils.getZoomForLevel(data.businessLevel, false));
                        }

                        // 将选中的小区移到列表首位
                        MapItem remove = null;
                        // Moves the chosen community to the front of the list. For example, [A, B,
                        // C] with locId matching B becomes [B, A, C]. The loop breaks right after
                        // the removal, so the list is not changed while it is still being
                        // iterated.
                        List list = data.list;
                        if (list != null) {
                            for (MapItem mapItem : (List<MapItem>) list) {
                                if (mapItem.id == locId) {
                                    remove = mapItem;
                                    list.remove(mapItem);
                                    break;
                                }
                            }
                        }

                        if (remove != null) {
                            list.add(0, remove);
                        }

                        view.showMapData(data);
                    }
                }, errorConsumer);

        // Condition loading is started without disposing an earlier condition subscription.
        subscribeConditions();
    }

    @Override
    public void onMapClick() {
        // Stores the builder returned by getParamBuilder under the current tab, without calling
        // copy().
        if (getParamBuilder() != null) {
            builderCache.put(getCurrentTab(), getParamBuilder());
        }
    }

    @Override
    public void onTabChanged(int tab) {
        // Acts only when the tab already matches the active model. Any other tab does nothing
        // here.
        ListParamBuilder cacheBuilder = builderCache.get(tab);
        if(model != null && model.getBusinessType() == tab) {
            if (cacheBuilder != null) {
                // The cached filters are reused without the community and keyword, so the tab
                // reopens on its last conditions only.
                cacheBuilder.setCommonCommunityId(null);
                cacheBuilder.setCommonKeyword(null);// 去掉关键字
                applyParams(cacheBuilder);
                view.showTabAt(tab);
            }

            disposeConditions();
            conditionDisposable = model.loadConditionFilter()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(view.bindLifecycle())
                    .subscribe(new Consumer<Map<String, ConditionItem>>() {
                        @Override
                        public void accept(Map<String, ConditionItem> stringConditionItemMap) throws Exception {
                            onConditionsLoaded(stringConditionItemMap);
                        }

                        public void onConditionsLoaded(Map<String, ConditionItem> result) {
                            view.showConditions(result);
                            // After the conditions arrive, onResume reloads the map for the active
                            // model.
                            onResume();
                        }
                    }, errorConsumer);
        }
    }

    @Override
    public void refreshCurrentCity() {
        // Cancels every in-flight request kind without starting new ones.
        disposeData();
        disposeConditions();
        disposeEnclosure();
    }

    @Override
    public void onMapLevelChanged(int locId, int id) {
        if(model == null) {
            return;
        }

        view.showTitleAt("努力加载中...", 0);
        // Resolves a search hit into a SearchKey before the view shows it.
        model.getSearchKeyById(locId, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new GeneralSubscriber() {
                    @Override
                    public void handleServerSuccess(Object o) {
                        onSearchKey((SearchKey) o);
                    }

                    public void onSearchKey(SearchKey key) {
                        // Type 4 keys are valid only with a positive parent id. Every other type
                        // needs both latitude and longitude strings to be non-empty. Anything else
                        // clears the markers and shows a network error toast.
                        if(key.getType() == 4) {
                            if(key.getParentId() <= 0) {
                                view.clearMarkers();
                                view.showToast("网络异常");
                                return;
                            }
                        } else if(TextUtils.isEmpty(key.getLat()) || TextUtils.isEmpty(key.getLng())) {
                            view.clearMarkers();
                            view.showToast("网络异常");
                            return;
                        }

                        view.showSearchKeyResult(key);
                    }

                    @Override
                    public void handleDefaultFailure(Throwable e, String msg) {
                        super.handleDefaultFailure(e, msg);
                        view.clearMarkers();
                        view.showToast("网络异常");
                    }
                });
    }

    /**
     * 加载已选小区
     */
    @Override
    public void onMapReady() {
        // Needs both values from searchAround; onPause clears the location afterwards.
        if(communityId == null || location == null) {
            return;
        }

        // Coordinates that are zero or negative are treated as a community without listings.
        if(location.getLatitude() > 0 && location.getLongitude() > 0) {
            // The community id is written into the builder returned by buildListParam(null) before
            // the community is loaded.
            ListParamBuilder builder = model.buildListParam(null);
            builder.setCommonCommunityId(communityId);
            loadCommunity(communityId, location);
        } else {
            view.showToast("该小区暂无房源");
        }
        // Always runs, so the stored location is used only once.
        onPause();
    }

    private void disposeData() {
        if(dataDisposable != null) {
            dataDisposable.dispose();
            dataDisposable = null;
        }
    }

    private void disposeEnclosure() {
        if(enclosureDisposable != null) {
            enclosureDisposable.dispose();
            enclosureDisposable = null;
        }
    }

    /**
     * Reads the model without a null check; refreshConditions and searchAroundDetailed both make
     * sure a model exists first.
     */
    private void subscribeConditions() {
        conditionDisposable = model.loadConditionFilter()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new Consumer<Map<String, ConditionItem>>() {
                    @Override
                    public void accept(Map<String, ConditionItem> stringConditionItemMap) throws Exception {
                        onConditionsLoaded(stringConditionItemMap);
                    }

                    public void onConditionsLoaded(Map<String, ConditionItem> result) {
                        conditionItems = result;
                        view.showConditions(result);
                    }
                }, errorConsumer);
    }

    private void disposeConditions() {
        if(conditionDisposable != null) {
            conditionDisposable.dispose();
            conditionDisposable = null;
        }
    }

    /**
     * 合并列表数据和地图数据
     */
    class CommunityDetailInfo {
        /**
         * Pairs the listing page and the map reply, which Flowable.zip in loadCommunity emits
         * together.
         */
        ListBean<BaseItemBean> list;
        MapData mapData;

        private CommunityDetailInfo() {}
    }

    private void loadCommunity(final Integer communityId, Location location) {
        // The map moves to the community at level 3 before the id is checked, so an invalid id
        // still moves the view.
        view.moveToLocationWithLevel(location, 3);
        // A missing or non-positive id stops here; an id of exactly 0 under business type 3 also
        // shows an empty-listing toast.
        if(communityId == null || communityId <= 0) {
            if(communityId == 0 && model.getBusinessType() == 3) {
                view.showToast("暂无房源");
            }
            return;
        }

        view.showTitleAt("努力加载中...", 0);

        // Writes the community id into type, so getPageCount returns it afterwards.
        onMapZoomChanged(communityId);
        // The copy is cleared, so this query is bounded only by the position, the 2000 radius and
        // level 3.
        ListParamBuilder builder = model.getListParamBuilder().copy();
        builder.clear();// 清空参数

        final MapQueryBean query = buildQuery(model.getMapMode(),
                location,
                2000,
                3,
                builder);

        disposeData();
        // Rent loads the listing only when the community appears in the map reply. New house shows
        // map data only. Other types fetch the listing and the map together.
        if(model.getBusinessType() == 1) {
            dataDisposable = model.getMapData(query)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(view.bindLifecycle())
                    .subscribe(new Consumer<MapData>() {
                        @Override
                        public void accept(MapData mapData) throws Exception {
                            onMapData(mapData);
                        }

                        public void onMapData(MapData data) {
                            boolean contain = false;
                            if (data != null && data.list != null) {
                                for (MapItem item : (List<MapItem>) data.list) {
                                    if (item.id == communityId) {
                                        contain = true;
                                        break;
                                    }
                                }
                            }

                            view.showMapData(data);
                            if (contain) {
                                refreshList(communityId, 1);
                            }
                        }
                    }, errorConsumer);
        } else if(model.getBusinessType() == 2) {
            dataDisposable = model.getMapData(query)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(view.bindLifecycle())
                    .subscribe(new Consumer<MapData>() {
                        @Override
                        public void accept(MapData mapData) throws Exception {
                            onMapData(mapData);
                        }

                        public void onMapData(MapData data) {
                            view.showMapData(data);
                        }
                    }, errorConsumer);
        } else {
            // zip emits once both sources have emitted, and an error from either goes to
            // errorConsumer.
            dataDisposable = Flowable.zip(model.loadListData(communityId, 1), model.getMapData(query), new BiFunction<ListBean<BaseItemBean>, MapData, CommunityDetailInfo>() {
                @Override
                public CommunityDetailInfo apply(ListBean<BaseItemBean> baseItemBeanListBean, MapData mapData) {
                    CommunityDetailInfo detailInfo = new CommunityDetailInfo();
                    detailInfo.list = baseItemBeanListBean;
                    detailInfo.mapData = mapData;
                    return detailInfo;
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(view.bindLifecycle())
                    .subscribe(new Consumer<CommunityDetailInfo>() {
                        @Override
                        public void accept(CommunityDetailInfo data) throws Exception {
                            onListLoaded(data);
                        }

                        public void onListLoaded(CommunityDetailInfo data) {
                            // && binds tighter than ||, so results are shown when either the
                            // listing or the map list is non-empty.
                            if (data.list.list != null && data.list.list.size() > 0
                                    || data.mapData.list != null && data.mapData.list.size() > 0) {
                                view.showListData(data.list);
                                view.showMapData(data.mapData);
                            } else {
                                view.showToast("暂无房源");
                            }
                        }
                    }, errorConsumer);
        }
    }

    private void showHouseInfo(MapItem item) {
        // Rent items supply their first subway and first location entries, or null when those
        // lists are empty. Second-hand items join location and address with a space. Any other
        // item type shows neither.
        String location = null;
        String subway = null;

        // 显示浮窗
        if (item instanceof RentHouseMapItem) {
            RentHouseMapItem rentItem = (RentHouseMapItem) item;
            subway = rentItem.subway == null || rentItem.subway.size() <= 0 ? null : rentItem.subway.get(0);
            location = rentItem.location == null || rentItem.location.size() <= 0 ? null : rentItem.location.get(0);
        } else if(item instanceof OldHouseMapItem) {
            OldHouseMapItem oldItem = (OldHouseMapItem) item;
            location = oldItem.location + " " + oldItem.address;
        }

        view.showMarkerInfo(item.name, location, subway, item.count);
    }

    /**
     * Shared failure handler for most requests: clears the markers and shows a network error
     * toast. The outline request uses its own handler.
     */
    private Consumer<Throwable> errorConsumer = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            onError(throwable);
        }

        public void onError(Throwable e) {
            view.clearMarkers();
            view.showToast("网络异常");
        }
    };

    /**
     * 当前业务类型未开通时，切换到第一个开通的业务类型
     */
    private void applyTabData(SearchTabData data) {
        // With no model, a tab is always picked. With a model, a new tab is picked only when the
        // current business's tab is closed.
        int currentCity = model == null ? spDataModel.getSavedCityId() : model.getBusinessType();
        if(model == null || !isTabAvailable(currentCity, data)) {
            int tabType = pickTabType(data);
            if (tabType != 100) {
                isCategoryEnabled(tabType);
                // The picked tab type is saved through setSavedCityId.
                spDataModel.setSavedCityId(tabType);
            }
        }
    }

    private boolean isTabAvailable(int type, SearchTabData data) {
        // Maps each business type to its flag: 2 to xf, 3 to esf and 1 to zf, with open meaning
        // equal to 1.
        return type == 2 && data.getXf() == 1
                || type == 3 && data.getEsf() == 1
                || type == 1 && data.getZf() == 1;
    }

    private int pickTabType(SearchTabData data) {
        // Priority is xf (2), then esf (3), then zf (1).
        if(data.getXf() == 1)
            return 2;
        else if(data.getEsf() == 1)
            return 3;
        else if(data.getZf() == 1)
            return 1;

        view.showToast("网络异常");
        Log.e("MapPresenter", "SO CRAZY THAT ALL BUSINESS IS CLOSED!!");
        // 100 tells applyTabData to leave the model unchanged, so with every tab closed the model
        // stays null on first load.
        return 100;
    }

    private MapQueryBean buildQuery(Integer mapMode, Location location, Integer radius, Integer businessLevel, ListParamBuilder builder) {
        // Zero coordinates and non-positive radii become null. For example, Location(0, 0), radius
        // 0 and level 2 give null lat, lng and radius with level 2. A latitude of exactly 0 is
        // always treated as absent.
        MapQueryBean query = new MapQueryBean();
        query.cityId = mapMode;
        query.lat = location.latitude == 0 ? null : location.latitude;
        query.lng = location.longitude == 0 ? null : location.longitude;
        query.radius = radius <= 0 ? null : radius;
        query.level = businessLevel;
        query.params = builder.build();
        return query;
    }
}
