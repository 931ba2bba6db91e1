/*
 * Declares the two sides of the map result screen. The View shows the title, map center, filter
 * conditions, overlays, community info and errors, and moves the map. The Presenter loads data and
 * community lists, applies conditions, searches POIs, places and nearby houses, and tracks the
 * selected list item. MapResultActivity pairs a fragment with a presenter through setPresenter
 * before calling initialize.
 */
package com.fenralia.haofang.newbusiness.commutehouse.mapresult;

import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.fenralia.haofang.App;
import com.fenralia.haofang.base.IBasePresenter;
import com.fenralia.haofang.base.IBaseView;
import com.fenralia.haofang.business.condition.CRConverter;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;

import java.util.List;
import java.util.Map;

public interface MapResultContract {
    interface View extends IBaseView {
        void showTitle(String title);

        void showCenter(double latitude, double longitude);

        void showConditions(Map<String, ConditionItem> conditionItemMap);

        void showOverlays(List<OverlayOptions> overlayOptionsList);

        void showCommunityInfo(MapCommunityListEntity.DataBean dataBean);

        void moveToLocation(LatLng latLng, int level);

        void showError(int code, String message);
    }

    interface Presenter extends IBasePresenter {
        void loadData();

        void loadCommunityList(App app, Map<String, String> sourceMap, boolean isRefresh);

        void applyCondition(App app, int mainTabId, CRConverter crConverter);

        void searchPoi(String query, LatLng latLng, int page, int code);

        void searchPlace(String query, double latitude, double longitude);

        /**
         * Marking type final in an interface declaration has no effect on implementers.
         */
        void requestNearbyHouses(int projectId, int page, int limit,
                                        LatLng point, Map<String, String> city,
                                        final int type);

        /**
         * Takes the current selection alongside the new item; the value getSelectedItem returns
         * can be passed as the first argument.
         */
        void switchSelectedItem(MapResultEntity.DataBean.ListBean selectedItem,
                                MapResultEntity.DataBean.ListBean listBean);

        MapResultEntity.DataBean.ListBean getSelectedItem();

        void refresh();

        void selectCategory(String selectPosition);
    }
}
