/*
 * Wraps the map SDK's asynchronous district, POI and bus-line searches in RxJava observables, so
 * each lookup delivers its result to a caller's callback on the Android main thread. Every search
 * is registered under a string tag built from a prefix plus a city name or keyword. Starting a
 * search first disposes any earlier one under the same tag, so repeated calls replace rather than
 * stack. The metro lookup chains two searches: a POI search finds a subway-line uid, which flatMap
 * feeds into a bus-line search. The SDK search objects are created lazily and kept across calls,
 * except in the nearby search, which builds its own for each run.
 */
package com.fenralia.haofang.map;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.busline.BusLineResult;
import com.baidu.mapapi.search.busline.BusLineSearch;
import com.baidu.mapapi.search.busline.BusLineSearchOption;
import com.baidu.mapapi.search.busline.OnGetBusLineSearchResultListener;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.district.DistrictResult;
import com.baidu.mapapi.search.district.DistrictSearch;
import com.baidu.mapapi.search.district.DistrictSearchOption;
import com.baidu.mapapi.search.district.OnGetDistricSearchResultListener;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.fenralia.haofang.map.bean.Location;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;

public class MapSearch {
    /**
     * Shared by every metro search; each run sets its result listener anew, so a bus-line result
     * goes to whichever run set the listener last.
     */
    private BusLineSearch busLineSearch;
    /**
     * Used by searchMetro. Each run replaces its result listener, so only the most recently
     * started metro search receives results.
     */
    private PoiSearch poiSearch;
    /**
     * Created on the first city-center search and reused after that; each run replaces its
     * listener.
     */
    private DistrictSearch districtSearch;
    /**
     * Live subscriptions keyed by tag, such as "District" + city name, "Metro" + city name or
     * "Nearby" + keyword; put replaces any entry already under that tag.
     */
    private Map<String, Disposable> disposables = new ArrayMap<>();

    /**
     * An unknown tag does nothing, so this can be called before any search has run. Disposing
     * keeps a pending result from reaching the callback, and for a nearby search it also destroys
     * that run's search object.
     */
    public void cancelSearch(String tag) {
        Disposable disposable = disposables.get(tag);
        if (disposable != null) {
            disposable.dispose();
            disposables.remove(tag);
        }
    }

    /**
     * Receives the center point that searchCityCenter found for a city.
     */
    public interface OnSearchCityCenterCallback {
        void onCityCenter(LatLng center);
    }

    /**
     * Looks up the district whose city and district name both equal cityName and passes its center
     * to the callback. An empty or null name returns at once and leaves any pending search alone.
     */
    public void searchCityCenter(final String cityName, final OnSearchCityCenterCallback callback) {
        if (TextUtils.isEmpty(cityName))
            return;
        final String tag = "District" + cityName;
        if (districtSearch == null)
            districtSearch = DistrictSearch.newInstance();
        // Cancelling before subscribing keeps a late result from an earlier lookup of the same
        // city from reaching a callback once this one has started.
        cancelSearch(tag);
        // Without subscribeOn, subscribe runs at once on the calling thread, which sets the
        // listener and starts the search; only the delivery of results is moved to the main thread
        // by observeOn.
        Disposable disposable = Observable.create(new ObservableOnSubscribe<LatLng>() {
            @Override
            public void subscribe(final ObservableEmitter<LatLng> e) throws Exception {
                districtSearch.setOnDistrictSearchListener(new OnGetDistricSearchResultListener() {
                    @Override
                    public void onGetDistrictResult(DistrictResult districtResult) {
                        // If the search fails, the error code is not NO_ERROR or the center is
                        // missing, nothing is emitted, so the callback is never called for that
                        // lookup.
                        if (districtResult != null &&
                                districtResult.error == SearchResult.ERRORNO.NO_ERROR &&
                                districtResult.getCenterPt() != null) {
                            e.onNext(districtResult.getCenterPt());
                        }
                    }
                });
                districtSearch.searchDistrict(new DistrictSearchOption()
                        .cityName(cityName).districtName(cityName));
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LatLng>() {
                    @Override
                    public void accept(LatLng center) throws Exception {
                        handleCenter(center);
                    }

                    private void handleCenter(LatLng center) {
                        if (callback != null)
                            callback.onCityCenter(center);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                    }

                    private void handleError(Throwable throwable) {
                    }
                });
        // Keyed by tag, so the next search for the same city, or cancelSearch, can dispose this
        // one.
        disposables.put(tag, disposable);
    }

    /**
     * Uses the same "Metro" prefix as searchMetro, so it stops the metro search started for this
     * city.
     */
    public void cancelMetro(String cityName) {
        cancelSearch("Metro" + cityName);
    }

    public interface OnSearchMetroCallback {
        void onMetroResult(BusLineResult busLineResult);
    }

    /**
     * Finds the first subway line that matches stationName in the city and reports that line's
     * bus-line details. An empty city returns without searching; stationName is sent as the
     * keyword as given.
     */
    public void searchMetro(final String cityName, final String stationName, final OnSearchMetroCallback callback) {
        if (TextUtils.isEmpty(cityName))
            return;
        final String tag = "Metro" + cityName;
        if (poiSearch == null)
            poiSearch = PoiSearch.newInstance();
        if (busLineSearch == null)
            busLineSearch = BusLineSearch.newInstance();
        cancelSearch(tag);
        Disposable disposable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> e) throws Exception {
                poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
                    @Override
                    public void onGetPoiResult(PoiResult poiResult) {
                        // Only the first POI whose type is SUBWAY_LINE is used, and its uid
                        // identifies the line for the bus-line search. If none matches or the
                        // search fails, nothing is emitted and the callback never runs.
                        if (poiResult != null && poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
                            List<PoiInfo> allPois = poiResult.getAllPoi();
                            for (PoiInfo poi : allPois) {
                                if (poi.type == PoiInfo.POITYPE.SUBWAY_LINE) {
                                    e.onNext(poi.uid);
                                    break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

                    }

                    @Override
                    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

                    }
                });
                poiSearch.searchInCity(new PoiCitySearchOption().city(cityName).keyword(stationName));
            }
        })
                .flatMap(new Function<String, ObservableSource<BusLineResult>>() {
                    @Override
                    public ObservableSource<BusLineResult> apply(String uid) throws Exception {
                        // Each uid emitted above starts its own bus-line search, and flatMap
                        // merges their results into the one stream.
                        return searchBusLines(uid);
                    }

                    private ObservableSource<BusLineResult> searchBusLines(final String uid) {
                        return new Observable<BusLineResult>() {
                            @Override
                            protected void subscribeActual(final Observer<? super BusLineResult> observer) {
                                busLineSearch.setOnGetBusLineSearchResultListener(new OnGetBusLineSearchResultListener() {
                                    @Override
                                    public void onGetBusLineResult(BusLineResult busLineResult) {
                                        // A null result is replaced by an empty BusLineResult, so
                                        // the callback always gets a non-null object and must
                                        // check its contents itself.
                                        if (busLineResult != null)
                                            observer.onNext(busLineResult);
                                        else {
                                            BusLineResult busLineResult1 = new BusLineResult();
                                            observer.onNext(busLineResult1);
                                        }
                                    }
                                });
                                busLineSearch.searchBusLine(new BusLineSearchOption()
                                        .city(cityName).uid(uid));
                            }
                        };
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BusLineResult>() {
                    @Override
                    public void accept(BusLineResult busLineResult) throws Exception {
                        handleMetroResult(busLineResult);
                    }

                    private void handleMetroResult(BusLineResult busLineResult) {
                        if (callback != null)
                            callback.onMetroResult(busLineResult);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                    }

                    private void handleError(Throwable throwable) {

                    }
                });
        disposables.put(tag, disposable);
    }

    public void cancelNearby(String keyword) {
        cancelSearch("Nearby" + keyword);
    }

    public interface OnSearchPoiCallback {
        void onPoiResult(List<PoiInfo> result, String keyword, int level);
    }

    /**
     * Searches for POIs that match keyword within distance of location, then passes the list to
     * the callback on the main thread along with the keyword and level. The level chooses the page
     * size and is otherwise only passed through.
     */
    public void searchNearby(final String keyword, final Location location, final int level, final int distance, final OnSearchPoiCallback callback) {
        if (TextUtils.isEmpty(keyword))
            return;
        final String tag = "Nearby" + keyword;
        if (poiSearch == null)
            poiSearch = PoiSearch.newInstance();
        // Cancelling here destroys the previous run's search object for the same keyword, through
        // the cancellable set below. Searches with different keywords have different tags, so they
        // run side by side.
        cancelSearch(tag);
        Disposable disposable = Observable.create(new ObservableOnSubscribe<PoiResult>() {
            @Override
            public void subscribe(final ObservableEmitter<PoiResult> e) throws Exception {
                // A fresh search object for each run, so concurrent nearby searches each keep
                // their own listener.
                final PoiSearch nearbySearch = PoiSearch.newInstance();
                // Runs when the subscription is disposed, whether through cancelNearby,
                // cancelSearch or a new search with the same keyword, and frees this run's search
                // object.
                e.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() throws Exception {
                        nearbySearch.destroy();
                    }
                });
                nearbySearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
                    @Override
                    public void onGetPoiResult(PoiResult poiResult) {

                        // Without a callback nothing is emitted, so no result travels on to the
                        // main thread.
                        if (callback != null)
                            e.onNext(poiResult);
                    }

                    @Override
                    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

                    }

                    @Override
                    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

                    }
                });
                // page size depends on the map level
                int capacity = 20;
                // Level 0 asks for 50 results per page and level 1 for 30; any other value keeps
                // 20, so level 3 gives a page capacity of 20.
                switch (level) {
                    case 0:
                        capacity = 50;
                        break;
                    case 1:
                        capacity = 30;
                        break;
                }
                // location must be non-null, since its latitude and longitude are read here;
                // distance goes to radius unchanged.
                PoiNearbySearchOption option = new PoiNearbySearchOption()
                        .location(new LatLng(location.latitude, location.longitude))
                        .keyword(keyword).radius(distance)
                        .pageCapacity(capacity);
                nearbySearch.searchNearby(option);
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PoiResult>() {
                    @Override
                    public void accept(PoiResult poiResult) throws Exception {
                        handleResult(poiResult);
                    }

                    private void handleResult(PoiResult poiResult) {
                        if (callback != null) {
                            // The POI list from the result is passed on as returned, without
                            // filtering.
                            List<PoiInfo> pois = poiResult.getAllPoi();
                            callback.onPoiResult(pois, keyword, level);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                    }

                    private void handleError(Throwable throwable) {
                        // A null list marks a failed search, so callers must tell it apart from a
                        // real result list.
                        if (callback != null)
                            callback.onPoiResult(null, keyword, level);
                    }
                });
        disposables.put(tag, disposable);
    }
}
