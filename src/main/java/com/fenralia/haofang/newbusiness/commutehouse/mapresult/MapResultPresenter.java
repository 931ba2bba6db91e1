/*
 * Drives a commute map screen. It keeps one combined list of map markers and always hands the
 * whole list to the view. Three kinds of marker share that list: the commute target from
 * searchPlace, nearby points of interest grouped by keyword from searchPoi, and the community or
 * area markers from loadCommunityList. The keyword groups and the community markers are also kept
 * in separate collections, so one kind can be swapped without touching the others. initialize must
 * run before any other method, because it creates every collection, the POI search and the
 * location client. Async results return to the main thread, and the view is called only while it
 * reports isActivityEffective.
 */
package com.fenralia.haofang.newbusiness.commutehouse.mapresult;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.IconfontUtil;
import com.fenralia.haofang.App;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.filter.ListFilterBean;
import com.fenralia.haofang.business.condition.CRConverter;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.map.overlay.MapCommunityOverly;
import com.fenralia.haofang.map.overlay.MapRegionSectorOverly;
import com.fenralia.haofang.newbusiness.commutehouse.map.CommuteTargetOverlay;
import com.fenralia.haofang.newbusiness.commutehouse.map.MapNearbyOverlay;
import com.fenralia.haofang.newbusiness.renthouse.Constant;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Every marker the view receives comes from overlays. overlaysByKeyword and resultOverlays hold
 * references to subsets of it, so those subsets can be removed with removeAll before their
 * replacements are added.
 */
public class MapResultPresenter implements MapResultContract.Presenter {

    private MapResultContract.View view;
    /**
     * The full marker list passed to view.showOverlays. It combines the target marker, every
     * keyword group and the current community markers.
     */
    private List<OverlayOptions> overlays;
    /**
     * Maps each POI keyword to the markers its latest search produced. searchPoi and
     * selectCategory use it to remove exactly that group from overlays.
     */
    private Map<String, List<OverlayOptions>> overlaysByKeyword;

    private PoiSearch poiSearch;

    private CompositeSubscription subscriptions;
    /**
     * The community and area markers currently inside overlays. showOverlays replaces them as a
     * block.
     */
    private List<OverlayOptions> resultOverlays;
    private LocationClient locationClient;
    /**
     * The community beans last loaded or reordered. switchSelectedItem and refresh rebuild markers
     * from this list, always at level 3.
     */
    private List<MapResultEntity.DataBean.ListBean> listBeans;
    /**
     * The bean last chosen through switchSelectedItem, or null after refresh. On reload,
     * loadCommunityList uses it to mark the equal bean as selected again.
     */
    private MapResultEntity.DataBean.ListBean selectedBean;

    public MapResultPresenter(MapResultContract.View view) {
        this.view = view;
    }

    public void initialize() {
        this.overlays = new ArrayList<>();
        this.overlaysByKeyword = new HashMap<>();
        this.resultOverlays = new ArrayList<>();
        this.listBeans = new ArrayList<>();
        this.poiSearch = PoiSearch.newInstance();
        this.subscriptions = new CompositeSubscription();

        // The listener handles one fix and then stops the client, so each loadData call centers
        // the map once.
        locationClient = new LocationClient(App.getInstance().getApplicationContext());
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // takeWhile drops a null fix, so nothing is shown and the client keeps running
                // until a non-null location arrives.
                Observable.just(bdLocation)
                        .takeWhile(new Func1<BDLocation, Boolean>() {
                            @Override
                            public Boolean call(BDLocation bdLocation) {
                                return bdLocation != null;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<BDLocation>() {
                            @Override
                            public void call(BDLocation bdLocation) {
                                if (MapResultPresenter.this.view.isActivityEffective()) {
                                    MapResultPresenter.this.view.showCenter(
                                            bdLocation.getLatitude(), bdLocation.getLongitude());
                                }
                                MapResultPresenter.this.locationClient.stop();
                            }
                        });
            }

            @Override
            public void onConnectHotSpotMessage(String s, int i) {

            }
        });

        LocationClientOption option = new LocationClientOption();
        // Asks for bd09ll coordinates, the same latitude/longitude system passed to LatLng and the
        // map elsewhere in this class.
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
    }

    @Override
    public void searchPlace(final String keyword, final double lat, final double lng) {
        // Runs synchronously on the calling thread. Each call appends one new target marker to
        // overlays and never removes an earlier one.
        Observable.just(null)
                .map(new Func1<Object, MarkerOptions>() {
                    @Override
                    public MarkerOptions call(Object o) {
                        // The marker image is drawn from a view titled with the keyword, then
                        // captured into a bitmap by BitmapDescriptorFactory.fromView.
                        CommuteTargetOverlay view = new CommuteTargetOverlay(App.getInstance());
                        view.setTitle(keyword);
                        BitmapDescriptor icon = BitmapDescriptorFactory.fromView(view);
                        return new MarkerOptions().position(new LatLng(lat, lng)).icon(icon);
                    }
                })
                .subscribe(new Action1<MarkerOptions>() {
                    @Override
                    public void call(MarkerOptions markerOptions) {
                        overlays.add(markerOptions);
                        if (view.isActivityEffective()) {
                            view.showOverlays(overlays);
                        }
                    }
                });
    }

    @Override
    public void searchPoi(final String keyword, final LatLng latLng,
                          int searchRadius, final int showLevel) {
        DevUtil.i("jdoe", "keyWord:"+keyword+"/latLng:"+latLng.latitude+"; "+latLng.longitude+"/searchRadius:"+searchRadius+" ;showLevel "+showLevel);
        // The searchRadius argument is always overwritten here. Level 1 gives Integer.MAX_VALUE
        // and 50 results, level 2 gives 8000 and 30, and any other level gives 5000 and 50. For
        // example, showLevel 3 with a radius of 1000 still searches 5000 with a page size of 50.
        int capacity = 50;
        if(showLevel == 1) {
            searchRadius = Integer.MAX_VALUE;
        }else if(showLevel == 2) {
            searchRadius = 8000;
            capacity = 30;
        }else {
            searchRadius = 5000;
        }
        PoiNearbySearchOption option = new PoiNearbySearchOption()
                .location(latLng)
                .keyword(keyword)
                .radius(searchRadius)
                .pageCapacity(capacity);

        // Each search creates its own PoiSearch and destroys it once the result arrives, so
        // overlapping searches for different keywords do not share a listener.
        final PoiSearch search = PoiSearch.newInstance();

        search.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                search.destroy();
                // A null result or RESULT_NOT_FOUND shows a toast naming the keyword. Any other
                // error code falls through both branches and changes no markers.
                if(poiResult==null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND){
                    if(view.isActivityEffective()) {
                        view.showToast(String.format("当前位置无%1$s信息", keyword));
                    }
                }else if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {

                    List<PoiInfo> infos = poiResult.getAllPoi();
                    for(PoiInfo info : infos) {
                        DevUtil.i("jdoe", "poiInfo:");
                        DevUtil.i("jdoe","----name:"+info.name);
                        DevUtil.i("jdoe","----address:"+info.address);
                        DevUtil.i("jdoe","----location:"+info.location.latitude+"/"+info.location.longitude);
                        DevUtil.i("jdoe", "----name"+info);
                        DevUtil.i("jdoe", "_______________________");
                    }

                    // All POIs become markers in one list. Because of subscribeOn(io), the map
                    // step, including the icon views built by createKeywordIcon, runs on an io
                    // thread, and only the final list reaches the main thread.
                    Observable.from(infos)
                            .map(new Func1<PoiInfo, OverlayOptions>() {
                                @Override
                                public OverlayOptions call(PoiInfo poiInfo) {

                                    LatLng latLng = new LatLng(poiInfo.location.latitude, poiInfo.location.longitude);

                                    BitmapDescriptor icon = createKeywordIcon(keyword, showLevel);

                                    return new MarkerOptions().position(latLng).icon(icon);
                                }
                            })
                            .toList()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<List<OverlayOptions>>() {
                                @Override
                                public void call(List<OverlayOptions> overlayOptions) {

                                    // Searching a keyword again replaces its old group in overlays
                                    // instead of adding to it. Groups for other keywords are left
                                    // as they are.
                                    List<OverlayOptions> removableOverlays =
                                            overlaysByKeyword.get(keyword);
                                    if (removableOverlays != null) {
                                        overlays.removeAll(removableOverlays);
                                    }
                                    overlaysByKeyword.put(keyword, overlayOptions);

                                    overlays.addAll(overlaysByKeyword.get(keyword));
                                    if (view.isActivityEffective()) {
                                        view.showOverlays(overlays);
                                    }
                                }
                            });
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        });
        search.searchNearby(option);
    }

    /**
     * Picks a style from the keyword's position in MapResultFragment.nearbyCategoryNames. Indices
     * 0 to 5 each get their own icon and color. Any other keyword falls back to
     * surroundCategoryIcons[6] and the last color.
     */
    private BitmapDescriptor createKeywordIcon(String keyword, int showLevel) {
        BitmapDescriptor icon;

        // Level 3 draws a MapNearbyOverlay with a category icon. Every other level draws a small
        // iconfont map-point glyph in a TextView, tinted per category.
        if(showLevel == 3){
            MapNearbyOverlay keywordOverlay = new MapNearbyOverlay(App.getInstance());
            if (keyword.equals(MapResultFragment.nearbyCategoryNames[0])) {
                keywordOverlay.setIcon(MapResultFragment.surroundCategoryIcons[0], "#CC5267F2");
            } else if (keyword.equals(MapResultFragment.nearbyCategoryNames[1])) {
                keywordOverlay.setIcon(MapResultFragment.surroundCategoryIcons[1], "#CC0077BE");
            } else if (keyword.equals(MapResultFragment.nearbyCategoryNames[2])) {
                keywordOverlay.setIcon(MapResultFragment.surroundCategoryIcons[2], "#CCA53AF1");
            } else if (keyword.equals(MapResultFragment.nearbyCategoryNames[3])) {
                keywordOverlay.setIcon(MapResultFragment.surroundCategoryIcons[3], "#CC00ADEE");
            } else if (keyword.equals(MapResultFragment.nearbyCategoryNames[4])) {
                keywordOverlay.setIcon(MapResultFragment.surroundCategoryIcons[4], "#CCFE008F");
            } else if (keyword.equals(MapResultFragment.nearbyCategoryNames[5])) {
                keywordOverlay.setIcon(MapResultFragment.surroundCategoryIcons[5], "#CCEC1B24");
            } else {
                keywordOverlay.setIcon(MapResultFragment.surroundCategoryIcons[6], "#CCF89219");
            }
            icon = BitmapDescriptorFactory.fromView(keywordOverlay);
        }else {
            TextView iconText = new TextView(App.getInstance());
            iconText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // The text size sets how large the glyph appears once the TextView is captured as a
            // bitmap.
            iconText.setTextSize(10);

            IconfontUtil.setIcon(App.getInstance(), iconText, HaofangIcon.IC_MAP_POINT);

            if (keyword.equals(MapResultFragment.nearbyCategoryNames[0])) {
                iconText.setTextColor(Color.parseColor("#A65267F2"));
            } else if (keyword.equals(MapResultFragment.nearbyCategoryNames[1])) {
                iconText.setTextColor(Color.parseColor("#A60077BE"));
            } else if (keyword.equals(MapResultFragment.nearbyCategoryNames[2])) {
                iconText.setTextColor(Color.parseColor("#A6A53AF1"));
            } else if (keyword.equals(MapResultFragment.nearbyCategoryNames[3])) {
                iconText.setTextColor(Color.parseColor("#A600ADEE"));
            } else if (keyword.equals(MapResultFragment.nearbyCategoryNames[4])) {
                iconText.setTextColor(Color.parseColor("#A6FE008F"));
            } else if (keyword.equals(MapResultFragment.nearbyCategoryNames[5])) {
                iconText.setTextColor(Color.parseColor("#A6EC1B24"));
            } else {
                iconText.setTextColor(Color.parseColor("#A6F89219"));
            }
            icon = BitmapDescriptorFactory.fromView(iconText);
        }

        return icon;
    }

    @Override
    public void selectCategory(String keyword) {
        List<OverlayOptions> overlayOptions = overlaysByKeyword.get(keyword);
        if (overlayOptions != null) {
            overlays.removeAll(overlayOptions);
            overlaysByKeyword.remove(keyword);
        }

        if (view.isActivityEffective()) {
            view.showOverlays(overlays);
        }
    }

    @Override
    public void loadCommunityList(final App app, final Map<String, String> params,
                                  final boolean isCorrectPosition) {
        // The loading indicator is shown before the request. Both error and success call
        // showError, which appears to also end the loading state.
        view.showLoading();

        final Subscription subscription = Observable.just(null)
                .map(new Func1<Object, MapResultEntity.DataBean>() {
                         @Override
                         public MapResultEntity.DataBean call(Object o) {
                             // A null API response throws, and the message becomes onError's
                             // localized message, shown by showError with a count of 0.
                             if (app.getHaofangApi().getCommuteHouse(params) == null) {
                                 throw new RuntimeException("网络异常，请检查网络");
                             }
                             return app.getHaofangApi().getCommuteHouse(params).getData();
                         }

                     }
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view.isActivityEffective()) {
                            view.showError(0, e.getLocalizedMessage());
                        }

                    }

                    @Override
                    public void onNext(Object o) {
                        handleBean((MapResultEntity.DataBean)o);
                    }

                    private void handleBean(MapResultEntity.DataBean bean) {
                        if (bean != null) {
                            if (bean.getList() != null) {
                                List<MapResultEntity.DataBean.ListBean> listBeen = bean.getList();
                                // Marks any bean equal to the previously selected one as selected
                                // again, so the highlight survives a reload. Equality is decided
                                // by ListBean.equals.
                                for(MapResultEntity.DataBean.ListBean listBean : listBeen) {
                                    if(listBean.equals(selectedBean)){
                                        listBean.setSelected(1);
                                    }
                                }

                                listBeans = listBeen;
                                // showOverlays replaces only the previous community markers.
                                // Keyword groups and the target marker stay in overlays.
                                List<OverlayOptions> overlayOptionses = buildOverlays(listBeen, bean.getShowLevel());
                                showOverlays(overlayOptionses);
                            }

                            if (view.isActivityEffective()) {
                                // Reports the total count, with an empty message, through
                                // showError whenever the bean is non-null, even if its list is
                                // null.
                                view.showError(bean.getTotalCount(), "");
                                if (isCorrectPosition) {
                                    // A server center is used only when both coordinates are
                                    // positive. Otherwise the center comes from params. That
                                    // fallback needs params to hold parseable "lat" and "lng"
                                    // values, or Double.parseDouble throws.
                                    if(bean.getMapCenterLat() > 0.0 && bean.getMapCenterLng() > 0.0) {
                                        LatLng center = new LatLng(bean.getMapCenterLat(), bean.getMapCenterLng());
                                        view.moveToLocation(center, bean.getShowLevel());
                                    }else {
                                        LatLng center = new LatLng(Double.parseDouble(params.get("lat")),
                                                Double.parseDouble(params.get("lng")));
                                        view.moveToLocation(center, bean.getShowLevel());
                                    }
                                }
                            }
                        }

                    }
                });
        // Kept in the composite so the request can be cancelled together with other subscriptions.
        subscriptions.add(subscription);
    }

    @Override
    public void switchSelectedItem(MapResultEntity.DataBean.ListBean listBean,
                                   MapResultEntity.DataBean.ListBean prevListBean) {
        // Removing and re-adding moves the new selection to the end of listBeans. The previous
        // selection is deselected and moved to the end first. For example, [A,B,C] with B selected
        // after A becomes [C,A,B].
        listBeans.remove(listBean);
        listBean.setSelected(1);
        selectedBean = listBean;
        if(prevListBean!=null){
            listBeans.remove(prevListBean);
            prevListBean.setSelected(0);
            listBeans.add(prevListBean);
        }
        listBeans.add(listBean);
        // Always rebuilds at level 3, the only level whose icons show selection. The markers are
        // rebuilt from the bean list rather than adjusted one by one.
        List<OverlayOptions> overlays = buildOverlays(listBeans,3);
        showOverlays(overlays);
    }

    private void showOverlays(List<OverlayOptions> overlayOptionses) {
        // Swaps the old community markers for the new ones inside overlays. resultOverlays is
        // cleared and refilled rather than reassigned, so it keeps tracking exactly what was
        // added.
        overlays.removeAll(resultOverlays);
        resultOverlays.clear();
        resultOverlays.addAll(overlayOptionses);
        overlays.addAll(resultOverlays);
        if (view.isActivityEffective()) {
            view.showOverlays(overlays);
        }
    }

    /**
     * Builds one marker per bean, in list order. Each marker carries the level and the bean as
     * extra info under "show_level" and "listBean". The bean's selected flag of 1 picks the
     * highlighted icon.
     */
    public List<OverlayOptions> buildOverlays(List<MapResultEntity.DataBean.ListBean> segmentListBeans,
                                              int showLevel) {
        List<OverlayOptions> renderedOverlays = new ArrayList<>();

        for (MapResultEntity.DataBean.ListBean beans : segmentListBeans) {
            LatLng latLng = new LatLng(beans.getLat(), beans.getLng());
            BitmapDescriptor descriptor = createListIcon(beans, beans.getSelected() == 1,showLevel);
            Bundle bundle = new Bundle();
            bundle.putInt("show_level", showLevel);
            bundle.putParcelable("listBean", beans);
            renderedOverlays.add(new MarkerOptions().position(latLng).extraInfo(bundle)
                    .icon(descriptor));
        }

        return renderedOverlays;
    }

    /**
     * Level 3 draws a community marker with name, count, time and selection state. Any other level
     * draws an area marker with name and count only, so selection is not shown there.
     */
    private BitmapDescriptor createListIcon(MapResultEntity.DataBean.ListBean bean, boolean isSelect,
                                            int mapLevel) {
        BitmapDescriptor icon;
        switch (mapLevel){
            case 3:
                MapCommunityOverly communityOverly = new MapCommunityOverly(App.getInstance());
                communityOverly.setData(bean.getName(), bean.getCount(), bean.getTime());
                communityOverly.setSelect(isSelect);
                // Runs once per bean, so the view's title ends up as the address of the last bean
                // in the list.
                view.showTitle(bean.getAddress());
                icon = BitmapDescriptorFactory.fromView(communityOverly);
                break;
            default:
                MapRegionSectorOverly sectorOverly = new MapRegionSectorOverly(App.getInstance());
                sectorOverly.setData(bean.getName(), bean.getCount());
                icon = BitmapDescriptorFactory.fromView(sectorOverly);
                break;

        }
        return icon;
    }

    @Override
    public void applyCondition(final App app, final int cityId,
                               final CRConverter converter) {

        // These keys are the filter groups requested from the server. The conditions built from
        // the response follow Constant.conditionKeys.
        String[] keys = {"totalPrice", "layout", "rentalType", "situation", "acreage"};
        app.getHaofangApi().getRentHouseListFilter(cityId, keys, "zf", "", new PaJsonResponseCallback<ListFilterBean>() {
            @Override
            public void onSuccess(int i, String s, ListFilterBean listFilterBean, PaHttpResponse paHttpResponse) {
                // Nothing is shown when the filter bean or the converter is null. Each key in
                // Constant.conditionKeys gets one ConditionItem built from the same response.
                if (listFilterBean != null && converter != null) {
                    Map<String, ConditionItem> conditionItems = new ArrayMap<>();
                    for (String key : Constant.conditionKeys) {
                        conditionItems.put(key, converter.conditionBuilder.build(key, listFilterBean));
                    }
                    if(view.isActivityEffective()){
                        view.showConditions(conditionItems);
                    }
                }
            }

            @Override
            public void onFailure(int i, String s, PaHttpException e) {
                // A failure shows a toast only when the server message is non-empty.
                if(view.isActivityEffective() && !TextUtils.isEmpty(s)){
                    view.showToast(s);
                }
            }
        });
    }


    @Override
    public void requestNearbyHouses(int cityId, int pageNo, int pageSize, LatLng location,
                                    Map<String, String> extraParams, int level) {
        // Passes the caller's level, a fixed 20 and the page size through to getMapCommunityList.
        // A successful response with a null body shows a generic failure toast.
        HaofangApi.getInstance().getMapCommunityList(cityId,pageNo,level,20,pageSize,location,extraParams, new PaJsonResponseCallback<MapCommunityListEntity.DataBean>() {
            @Override
            public void onSuccess(int i, String s, MapCommunityListEntity.DataBean dataBean, PaHttpResponse paHttpResponse) {
                if (view.isActivityEffective()) {
                    if (dataBean != null) {
                        view.showCommunityInfo(dataBean);
                    } else {
                        view.showToast("获取数据失败！");
                    }
                }
            }

            @Override
            public void onFailure(int i, String s, PaHttpException e) {
                if (view.isActivityEffective()) {
                    view.showToast(s);
                }
            }
        });
    }

    @Override
    public void loadData() {
        // Starts the client only when it is not already running. The listener stops it after the
        // first non-null fix, so calling this again starts a new lookup.
        if (!locationClient.isStarted()) {
            locationClient.start();
        }
        locationClient.requestLocation();
    }

    @Override
    public MapResultEntity.DataBean.ListBean getSelectedItem() {
        return selectedBean;
    }

    @Override
    public void refresh() {
        selectedBean = null;
        for(MapResultEntity.DataBean.ListBean listBean : listBeans) {
            listBean.setSelected(0);
        }
        List<OverlayOptions> overlays = buildOverlays(listBeans,3);
        showOverlays(overlays);
    }
}
