/*
 * Declares the three roles of the map screen's view/presenter/model split as nested interfaces.
 * The Presenter receives map and UI events such as zoom, marker selection, region changes and tab
 * changes. It queries a Model, which exposes server data as RxJava Flowables and keeps filter
 * conditions and a ListParamBuilder. It pushes the results back through View methods that draw
 * markers, circles, enclosures, counts and lists. The Model also holds a map mode and a business
 * type that select which data the requests return.
 */
package com.fenralia.haofang.newbusiness.map;

import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.api.entity.main.bean.ListBean;
import com.fenralia.haofang.api.entity.map.EnclosureBean;
import com.fenralia.haofang.api.entity.map.MapData;
import com.fenralia.haofang.api.entity.map.MapItem;
import com.fenralia.haofang.api.entity.map.MapQueryBean;
import com.fenralia.haofang.api.entity.map.MapQueryMetroBean;
import com.fenralia.haofang.api.entity.pub.SearchEstateBean;
import com.fenralia.haofang.api.entity.search.NewSearchResultData;
import com.fenralia.haofang.api.entity.search.SearchKey;
import com.fenralia.haofang.api.listbuilder.ListParamBuilder;
import com.fenralia.haofang.base.IBaseView;
import com.fenralia.haofang.map.MapSearch;
import com.fenralia.haofang.map.bean.Location;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface MapContract {

    /**
     * Screen-side operations the presenter drives: camera moves, map drawing, loading indicators,
     * filter display and list rendering.
     */
    interface View extends IBaseView {
        void onHouseItemClick(int id);

        int getZoomLevel();

        boolean isMapLoaded();

        /**
         * Draws a circle of the given radius around the location.
         */
        void drawCircle(Location location, int radius);

        void clearMarkers();

        void showSearchKeyResult(SearchKey key);

        void moveToLocation(Location location);

        void moveToLocationWithLevel(Location location, int level);

        void moveToLocationWithZoom(Location location, float zoom);

        void showCount(int count);

        void hideLoading();

        void showSearchKey(int type, SearchKey key);

        void showMarkerInfo(String title, String address, String price, int status);

        void showTabAt(final int position);

        void showTitleAt(String title, int position);

        void showListData(ListBean<BaseItemBean> itemTypeListBean);

        void showProgress();

        void hideProgress();

        void setCityCenterCallback(MapSearch.OnSearchCityCenterCallback cityCallback);

        /**
         * The animator flag chooses an animated change; isShowCount controls whether the count
         * display is shown with the filter.
         */
        void setFilterVisibility(boolean animator, boolean visibility, boolean isShowCount);

        void showMapData(MapData mapData);

        void showEnclosure(EnclosureBean enclosureBean);

        void showCityName(final String cityName);

        void showConditions(Map<String, ConditionItem> storeMap);

        @Override
        void showToast(String msg);

        /**
         * Shows a titled list of estates for the given level.
         */
        void showEstateList(int level, String title, List<SearchEstateBean> list);

        void dismissDialog();

        int getListPosition();
    }

    /**
     * Reacts to lifecycle, map, search and filter events, and exposes the current tab, filters and
     * parameter builder to the view.
     */
    interface Presenter {
        boolean isNearbyMode();

        void onViewReady();

        boolean isCategoryEnabled(int category);

        int getCurrentTab();

        ListParamBuilder getParamBuilder();

        void setNearbyType(ListParamBuilder.Nearby nearby);

        void onSearchKeyword(String keyword);

        String getCityName();

        void selectCondition(ConditionItem item, String id);

        ConditionItem findCondition(String key);

        String[] getFilterKeys();

        String getConditionLabel(String key);

        int getPageCount();

        void onRegionChanged(int regionId, int id);

        void onMapZoomChanged(int level);

        void onResume();

        /**
         * Requests data inside a radius around a location at a given level, optionally scoped by
         * region and subway station ids.
         */
        void queryRadius(Location location, int level, double radius, int regionId, int subwayStationId);

        void onKeywordChanged(String keyword);

        void queryCenter(Location location, int businessLevel, Integer radius);

        /**
         * Handles a tapped marker. newSearchFlag and isClickLine distinguish fresh searches and
         * subway-line taps from ordinary selections.
         */
        void onMarkerSelected(MapItem mapItem, boolean newSearchFlag, int businessLevel, int locId, boolean isClickLine);

        void searchAround(int communityId, Location location);

        void onPause();

        void onDestroy();

        int getMapLevel();

        void refreshList(int locId, int page);

        void loadNearby(int tab, ListParamBuilder builder, ListParamBuilder.Nearby nearby);

        /**
         * Searches around a center point for a location id, choosing nearby mode and business
         * level from the flags.
         */
        void searchAroundDetailed(int locId, Location center, boolean isNearby, int businessLevel, boolean isClickLine);

        void onMapClick();

        void onTabChanged(int tab);

        void refreshCurrentCity();

        void onMapLevelChanged(int locId, int id);

        void onMapReady();
    }

    /**
     * Data source for the map: search lookups, filter conditions, map and metro data, enclosures,
     * and the list parameter builder.
     */
    interface Model {
        String getConditionText(String key);

        /**
         * In MapBaseModel the mode is static, so it is shared by every model instance.
         */
        void setMapMode(int mapMode);

        int getMapMode();

        /**
         * In MapModelNewHouse the search result is reduced to a SearchKey with type, id,
         * coordinates and parent id.
         */
        Flowable<SearchKey> getSearchKeyById(int resourceId, int businessType);

        Flowable<NewSearchResultData.HomeSearchResultBean> searchKeywordHot(int type, String cityName);

        Flowable<Map<String, ConditionItem>> loadConditionFilter();

        ListParamBuilder getListParamBuilder();

        Flowable<EnclosureBean> getEnclosureData(int cityId, int level, int mapMode);

        /**
         * Each returned Flowable performs its request only when subscribed.
         */
        Flowable<MapData> getMapData(MapQueryBean mapQueryBean);

        /**
         * In MapModelNewHouse this strips list and subway parameters from the bean's params map
         * and rewrites some of the bean's fields before sending.
         */
        Flowable<MapData> getMetroMapData(MapQueryMetroBean mapQueryMetroBean);

        Flowable<ListBean<BaseItemBean>> loadListData(int pageNum, int pageSize);

        /**
         * In MapModelNewHouse this replaces the model's builder and clears the selections of the
         * default conditions.
         */
        ListParamBuilder buildListParam(Map<String, String> filterObjMap);

        int getBusinessType();

        /**
         * In MapModelNewHouse this stores the item and applies it to the current parameter
         * builder.
         */
        void setCondition(ConditionItem conditionItem, String key);

        ConditionItem getConditionItem(String key);

        String[] getConditionKeys();
    }
}
