/*
 * Defines the two sides of the commute map screen. The View shows loading state, markers,
 * community details, the current location, filters and list items, and moves the map. The
 * Presenter takes filter choices, map center changes, item clicks and location requests, loads
 * data and calls back into the View. In the presenter shown, release disposes its pending
 * requests.
 */
package com.fenralia.haofang.newbusiness.commutehouse.mapresult;

import com.fenralia.haofang.api.entity.map.MapResultEntity;
import com.fenralia.haofang.map.bean.Location;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;

import java.util.List;
import java.util.Map;

public interface CommuteMapContract {

    interface View {

        void hideLoading();

        void showLoading4(String loadingText, int mode);

        void showMarkers(List<MapResultEntity.DataBean.ListBean> data, int showLevel);

        void showCommunityDetail(MapCommunityListEntity.DataBean listBean);

        void showCurrentLocation(Location location);

        void showFilters(Map<String, ConditionItem> filters);

        void showListItem(MapResultEntity.DataBean.ListBean listBean);

        void moveMapTo(Location location, int showLevel);

        void showToast(String text);
    }

    interface Presenter {

        void loadFilters();

        Map<String, String> getParams();

        void setCondition(ConditionItem filterBean, String key);

        String getConditionValue(String key);

        ConditionItem getConditionItem(String key);

        String[] getFilterKeys();

        /**
         * filterRadius is boxed so callers can pass null, which leaves the radius out of the
         * request.
         */
        void updateCenter(double cLat, double cLng, int showLevel, Integer filterRadius);

        void onItemClick(MapResultEntity.DataBean.ListBean bean, int showLevel);

        void loadCommunities(int page, MapResultEntity.DataBean.ListBean listBean);

        void locate();

        void release();
    }
}
