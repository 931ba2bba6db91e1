/*
 * Drives the address search screen: it fetches keyword suggestions and a one-time current location
 * through the Baidu SDK and passes the results to the contract's view. initSearch must run before
 * start or search, because it creates both the suggestion search and the location client they use.
 * Suggestions are filtered to those with coordinates before they reach the view. The location
 * listener moves a fix to the main thread, shows it, then stops the client and drops it. detach
 * releases whatever is still held.
 */
package com.fenralia.haofang.newbusiness.commutehouse.searchaddress;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.norronia.android.library.util.DevUtil;
import com.fenralia.haofang.App;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.List;

public class SearchAddressPresenter implements SearchAddressContract.Presenter {

    /**
     * The suggestion and location handlers check isActivityEffective before they update this view.
     */
    private SearchAddressContract.View view;
    private SuggestionSearch suggestionSearch;
    /**
     * Null before initSearch and again after the first fix has been handled.
     */
    private LocationClient locationClient;

    public SearchAddressPresenter(SearchAddressContract.View view) {
        this.view = view;
    }

    public void initSearch() {
        suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                // A null result or a null suggestion list shows the empty state instead of an
                // empty list.
                if (suggestionResult == null || suggestionResult.getAllSuggestions() == null) {
                    view.showEmpty();
                    return;
                }
                // Keep only suggestions that carry coordinates
                Flowable.fromIterable(suggestionResult.getAllSuggestions())
                        .filter(new Predicate<SuggestionResult.SuggestionInfo>() {
                            @Override
                            public boolean test(SuggestionResult.SuggestionInfo suggestionInfo) {
                                // Suggestions without a point are dropped. If every one is
                                // dropped, toList still emits an empty list, and that list reaches
                                // showSuggestions.
                                return suggestionInfo != null && suggestionInfo.pt != null;
                            }
                        })
                        .toList()
                        .subscribe(new Consumer<List<SuggestionResult.SuggestionInfo>>() {
                            @Override
                            public void accept(List<SuggestionResult.SuggestionInfo> suggestions) throws Exception {
                                handleSuggestions(suggestions);
                            }

                            // No scheduler is set on this chain, so it runs on the thread that
                            // delivered the SDK callback. It logs each suggestion's key, district
                            // and coordinates before passing on the filtered list.
                            public void handleSuggestions(List<SuggestionResult.SuggestionInfo> suggestions) {
                                for (SuggestionResult.SuggestionInfo suggestion : suggestions) {
                                    DevUtil.i("tag", "key:" + suggestion.key);
                                    DevUtil.i("tag", "suggestion.district:" + suggestion.district);
                                    DevUtil.i("tag", "latitude:" + suggestion.pt.latitude);
                                    DevUtil.i("tag", "longitude:" + suggestion.pt.longitude);
                                    DevUtil.i("tag", "-------------------------------------");
                                }
                                if (view.isActivityEffective()) {
                                    view.showSuggestions(suggestions);
                                }
                            }
                        }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                handleSuggestionError(throwable);
                            }

                            // Errors from the suggestion chain end here and cause no view update.
                            public void handleSuggestionError(Throwable throwable) {
                            }
                        });

            }
        });
        // The client is built from the application context rather than from the view.
        locationClient = new LocationClient(App.getAppContext().getApplicationContext());
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // The fix is moved to the Android main thread before handleLocation touches the
                // view.
                Flowable.just(bdLocation)
                        .filter(new Predicate<BDLocation>() {
                            @Override
                            public boolean test(BDLocation bdLocation) {
                                return bdLocation != null;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<BDLocation>() {
                            @Override
                            public void accept(BDLocation bdLocation) throws Exception {
                                handleLocation(bdLocation);
                            }

                            // A single location is enough; the client is released afterwards
                            public void handleLocation(BDLocation bdLocation) {
                                if (view.isActivityEffective()) {
                                    view.showLocation(bdLocation.getAddrStr(), bdLocation.getLatitude(), bdLocation.getLongitude());
                                }
                                // Stopping and nulling the client here means detach has nothing
                                // left to stop once a fix has been shown.
                                locationClient.stop();
                                locationClient = null;
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                handleLocationError(throwable);
                            }

                            public void handleLocationError(Throwable throwable) {
                            }
                        });
            }
        });
        LocationClientOption locationClientOption = new LocationClientOption();
        // Coordinates come in the bd09ll system, and setIsNeedAddress makes getAddrStr carry a
        // readable address for showLocation.
        locationClientOption.setCoorType("bd09ll");
        locationClientOption.setIsNeedAddress(true);
        // The options are applied here, before start launches the client.
        locationClient.setLocOption(locationClientOption);
    }

    @Override
    public void detach() {
        // Releases the suggestion search and stops the location client if no fix has arrived yet.
        if (locationClient != null) {
            locationClient.stop();
        }
        // The field is cleared after destroy so that a second detach skips this step.
        if (suggestionSearch != null) {
            suggestionSearch.destroy();
            suggestionSearch = null;
        }
    }

    @Override
    public void start() {
        // The client is started only if it is not already running; each call then asks for a new
        // fix.
        if (!locationClient.isStarted()) {
            locationClient.start();
        }
        locationClient.requestLocation();
    }

    @Override
    public void search(String keyword, String city) {
        // The request is answered asynchronously through the listener registered in initSearch.
        suggestionSearch.requestSuggestion(new SuggestionSearchOption().keyword(keyword).city(city));
    }
}
