/*
 * Drives the commute map screen. The constructor turns the destination, commute settings, price
 * range and any saved list params into a CommuteParamsBuilder and a CommuteMapModel. The other
 * methods change those params and start RxJava requests on the io scheduler, delivering results to
 * the View on the main thread. Map, filter and house list loads each keep a Disposable, and a new
 * map or list load disposes the previous one so only the latest result reaches the View. Request
 * errors share errorConsumer, and release disposes all three slots.
 */
package com.fenralia.haofang.newbusiness.commutehouse.mapresult;

import com.fenralia.haofang.App;
import com.fenralia.haofang.api.entity.map.MapResultEntity;
import com.fenralia.haofang.api.listbuilder.RentHouseListParamBuilder;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.map.bean.Location;
import com.fenralia.haofang.map.utils.MapUtils;
import com.fenralia.haofang.newbusiness.map.model.LocationSource;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class CommuteMapPresenter implements CommuteMapContract.Presenter {

    /**
     * Shared by locate and loadMapData, so a new call to either disposes whatever the other still
     * has pending.
     */
    private Disposable loadDisposable;
    private Disposable filterDisposable;
    private Disposable communityDisposable;
    private CommuteMapContract.View view = null;
    private CommuteMapModel model;

    public CommuteMapPresenter(CommuteMapContract.View view,
                               double destLat, double destLng, int commuteType, int commuteTime,
                               int minPrice, int maxPrice,
                               Map<String, String> params) {
        this.view = view;
        // The city id is read from stored preferences and reused later by the model's own
        // requests.
        final int cityId = SpProxy.getCityCodeId(App.getAppContext());
        final CommuteParamsBuilder paramsBuilder = new CommuteParamsBuilder(cityId,
                destLat, destLng, commuteType, commuteTime);
        final Map<String, String> listParams;
        // Without saved params, the list filters come from the arguments. With minPrice 1000 and
        // maxPrice 3000 both bounds are set. A maxPrice of 10500 or more, or one not above
        // minPrice, leaves the maximum open.
        if (params == null) {
            final RentHouseListParamBuilder rentHouseListParamBuilder = new RentHouseListParamBuilder();
            if (minPrice > 0) {
                rentHouseListParamBuilder.setMinPrice(minPrice);
            }
            if (maxPrice > minPrice && maxPrice < 10500) {
                rentHouseListParamBuilder.setMaxPrice(maxPrice);
            }
            listParams = rentHouseListParamBuilder.build();
        } else {
            // With saved params, any price bounds they hold override the arguments, and the params
            // are then used unchanged.
            RentHouseListParamBuilder builder = new RentHouseListParamBuilder(params);
            if (builder.getMinPrice() != null)
                minPrice = builder.getMinPrice();
            if (builder.getMaxPrice() != null)
                maxPrice = builder.getMaxPrice();
            listParams = params;
        }
        // The same bounds rule fills the commute params, so both builders start with matching
        // prices; for example, min 0 and max 2000 set only the maximum.
        if (minPrice > 0) {
            paramsBuilder.setMinExpectPrice(minPrice);
        }
        if (maxPrice > minPrice && maxPrice < 10500) {
            paramsBuilder.setMaxExpectPrice(maxPrice);
        }
        model = new CommuteMapModel(paramsBuilder);
        // Creates the model's list builder before any fetch, which fetchCommuteMapData needs.
        model.createListParamBuilder(listParams);
    }

    @Override
    public void loadFilters() {
        filterDisposable = model.fetchCommonFilters()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Map<String, ConditionItem>>() {
                    @Override
                    public void accept(Map<String, ConditionItem> filters) throws Exception {
                        view.showFilters(filters);
                    }
                }, errorConsumer);
        // Map data loads right away, with centering, alongside the filter request rather than
        // after it.
        loadMapData(true);
    }

    @Override
    public Map<String, String> getParams() {
        return model.getListParamBuilder().build();
    }

    @Override
    public void setCondition(ConditionItem filterBean, String tagKey) {
        model.setCondition(filterBean, tagKey);
    }

    @Override
    public ConditionItem getConditionItem(String tagKey) {
        if (model != null) {
            return model.getCondition(tagKey);
        }
        return null;
    }

    @Override
    public String[] getFilterKeys() {
        if (model != null) {
            return model.getFilterKeys();
        }
        return new String[0];
    }

    @Override
    public String getConditionValue(String tagKey) {
        if (model != null) {
            return model.getConditionText(tagKey);
        }
        return null;
    }

    @Override
    public void updateCenter(double cLat, double cLng, int showLevel, Integer filterRadius) {
        // Moving the map puts both the filter point and the center at the new position and clears
        // itemId, so the request no longer carries an item id; loadMapData(false) leaves the
        // camera where the user moved it.
        CommuteParamsBuilder paramsBuilder = model.getParamsBuilder();
        paramsBuilder.setFilterLat(cLat);
        paramsBuilder.setFilterLng(cLng);

        paramsBuilder.setMapCenterLat(cLat);
        paramsBuilder.setMapCenterLng(cLng);

        paramsBuilder.setFilterRadius(filterRadius);
        paramsBuilder.setShowLevel(showLevel);
        paramsBuilder.setItemId(null);
        loadMapData(false);
    }

    @Override
    public void onItemClick(MapResultEntity.DataBean.ListBean bean, int showLevel) {
        // Levels 1 and 2 drill down one level; other levels load the item's house list
        if (showLevel == 1 || showLevel == 2) {
            CommuteParamsBuilder paramsBuilder = model.getParamsBuilder();
            paramsBuilder.setMapCenterLat(bean.getLat());
            paramsBuilder.setMapCenterLng(bean.getLng());
            paramsBuilder.setFilterLat(bean.getLat());
            paramsBuilder.setFilterLng(bean.getLng());
            // Example: a click at level 1 asks for level 2 with the clicked item's id, centered on
            // it; loadMapData(true) then moves the camera to the center the server returns.
            paramsBuilder.setShowLevel(showLevel + 1);
            paramsBuilder.setItemId(bean.getId());
            loadMapData(true);
        } else {
            view.moveMapTo(new Location(bean.getLat(), bean.getLng()), -1);
            // Asking for page 1 also makes the View show the clicked item before its houses.
            loadCommunities(1, bean);
        }
    }

    @Override
    public void loadCommunities(final int page, final MapResultEntity.DataBean.ListBean listBean) {
        // A new page or item request disposes the one in flight, so a slow earlier page cannot
        // overwrite a later one.
        if (communityDisposable != null) {
            communityDisposable.dispose();
        }
        final CommuteParamsBuilder paramsBuilder = model.getParamsBuilder();
        communityDisposable = model.fetchCommuteHouseList(listBean.getId(), page, paramsBuilder.getTrafficType(),
                paramsBuilder.getDestinationLat(), paramsBuilder.getDestinationLng())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MapCommunityListEntity.DataBean>() {
                    @Override
                    public void accept(MapCommunityListEntity.DataBean data) throws Exception {
                        // Only the first page shows the item itself; later pages only pass on
                        // community detail.
                        if (page == 1) {
                            view.showListItem(listBean);
                        }
                        view.showCommunityDetail(data);
                    }
                }, errorConsumer);
    }

    @Override
    public void locate() {
        // Disposes any pending map load or location lookup before a new lookup starts.
        if (loadDisposable != null) {
            loadDisposable.dispose();
            loadDisposable = null;
        }
        loadDisposable = LocationSource.getInstance(App.getAppContext())
                .locateOnce()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Location>() {
                    @Override
                    public void accept(Location location) throws Exception {
                        view.showCurrentLocation(location);

                        CommuteParamsBuilder paramsBuilder = model.getParamsBuilder();
                        paramsBuilder.setItemId(null);
                        // After a fix, the search switches to level 3 within a radius of 2000
                        // around the device, with both the filter point and the center there and
                        // no item id.
                        paramsBuilder.setShowLevel(3);
                        paramsBuilder.setFilterRadius(2000);
                        paramsBuilder.setFilterLat(location.latitude);
                        paramsBuilder.setFilterLng(location.longitude);

                        paramsBuilder.setMapCenterLat(location.latitude);
                        paramsBuilder.setMapCenterLng(location.longitude);
                        loadMapData(false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Location failures get their own toast instead of errorConsumer and leave
                        // the loading state untouched.
                        view.showToast("无法获取位置信息");
                    }
                });
    }

    @Override
    public void release() {
        // Each slot is nulled after disposing, so calling release again does nothing.
        if (loadDisposable != null) {
            loadDisposable.dispose();
            loadDisposable = null;
        }
        if (filterDisposable != null) {
            filterDisposable.dispose();
            filterDisposable = null;
        }
        if (communityDisposable != null) {
            communityDisposable.dispose();
            communityDisposable = null;
        }
    }

    /**
     * A field initializer runs before the constructor body, so this consumer already exists when
     * any request is subscribed.
     */
    private final Consumer<Throwable> errorConsumer = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            view.hideLoading();
            view.showToast("网络异常");
        }
    };

    /**
     * With center true, the camera moves to the server's center and zoom; with false, only the
     * markers are replaced.
     */
    private void loadMapData(final boolean center) {
        if (loadDisposable != null) {
            // The previous load is disposed before loading is shown, so at most one map request is
            // pending.
            loadDisposable.dispose();
        }
        view.showLoading4("努力加载中...", 0);
        loadDisposable = model.fetchCommuteMapData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MapResultEntity.DataBean>() {
                    @Override
                    public void accept(MapResultEntity.DataBean data) throws Exception {
                        if (center) {
                            Location location = new Location(data.getMapCenterLat(), data.getMapCenterLng());
                            // The server's show level is converted to a camera zoom level, while
                            // the markers receive the raw level.
                            view.moveMapTo(location, MapUtils.getInstance().toZoomLevel(data.getShowLevel(), false));
                        }
                        view.showMarkers(data.getList(), data.getShowLevel());
                    }
                }, errorConsumer);
    }
}
