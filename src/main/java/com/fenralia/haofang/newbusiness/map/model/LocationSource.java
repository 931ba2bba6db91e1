/*
 * Process-wide singleton over the Baidu location client. locate() queues each subscriber's
 * emitter, and only the first pending one starts a location request; the others wait and are all
 * served by the listener's drain loop. The latest fix is cached in latLng, city, cityCode and
 * address, and locateOnce reuses those coordinates after a successful fix. reverseGeocode turns a
 * point into an address string through a short-lived GeoCoder. The locate and reverseGeocode
 * streams emit onNext without ever calling onComplete.
 */
package com.fenralia.haofang.newbusiness.map.model;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.fenralia.haofang.R;
import com.fenralia.haofang.map.bean.Location;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class LocationSource {

    private final LocationClient locationClient;
    private final Context context;

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile LocationSource instance;

    private String city;
    private String address;
    private String cityCode;
    private long lastRequestTime = 0;
    private boolean located = false;

    /**
     * Latitude and longitude of the last callback. A failed callback resets both to 0, so
     * subscribers then receive (0, 0).
     */
    private final double[] latLng = new double[2];

    /**
     * Emitters waiting for a result; every access synchronizes on the list itself.
     */
    private ArrayList<FlowableEmitter> pendingEmitters = new ArrayList<>();


    private LocationSource(Context context) {
        this.context = context;
        locationClient = createLocationClient(this.context);
    }

    public static LocationSource getInstance(Context context) {
        if (instance == null) {
            synchronized (LocationSource.class) {
                if (instance == null) {
                    // The application context is kept, so the singleton never holds on to the
                    // caller's Activity.
                    instance = new LocationSource(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public Flowable<Location> locate() {
        return Flowable.create(new FlowableOnSubscribe<LatLng>() {
            @Override
            public void subscribe(final FlowableEmitter<LatLng> emitter) {
                synchronized (pendingEmitters) {
                    pendingEmitters.add(emitter);
                    // Another subscriber is already waiting on a request, so this emitter is left
                    // for the listener to serve.
                    if (pendingEmitters.size() > 1) return;
                }
                // A new request starts only when the client is stopped and at least 1000 ms have
                // passed since the last start. Otherwise the cached coordinates are returned at
                // once; a call 400 ms after a start gets the stored values, which are (0, 0) if no
                // fix has succeeded yet.
                if (!locationClient.isStarted() && System.currentTimeMillis() - lastRequestTime >= 1000) {
                    // A fresh listener is registered per request and unregisters itself after its
                    // first callback, so listeners never accumulate.
                    locationClient.registerLocationListener(new BDAbstractLocationListener() {
                        @Override
                        public void onReceiveLocation(BDLocation bdLocation) {
                            // A fix without an address or city counts as failure. Coordinates are
                            // zeroed and a toast is shown, while city, address and located keep
                            // their previous values.
                            if (bdLocation == null || bdLocation.getAddrStr() == null || bdLocation.getCity() == null) {
                                latLng[0] = 0;
                                latLng[1] = 0;
                                Toast.makeText(context, context.getString(R.string.not_found_current_city_info), Toast.LENGTH_SHORT).show();
                            } else {
                                latLng[0] = bdLocation.getLatitude();
                                latLng[1] = bdLocation.getLongitude();
                                city = bdLocation.getCity();
                                cityCode = bdLocation.getCityCode();
                                address = bdLocation.getAddrStr();
                                located = true;
                            }
                            locationClient.unRegisterLocationListener(this);
                            // Stopping the client makes isStarted false, so the next locate() can
                            // start a new request.
                            locationClient.stop();
                            synchronized (pendingEmitters) {
                                // The emitter that started the request is still queued, so the
                                // list is non-empty here. Cancelled emitters are removed without
                                // receiving a value.
                                do {
                                    FlowableEmitter e = pendingEmitters.remove(0);
                                    if (!e.isCancelled()) {
                                        e.onNext(new LatLng(latLng[0], latLng[1]));
                                    }
                                } while (pendingEmitters.size() > 0);
                            }

                        }
                    });
                    locationClient.start();
                    // Recorded after start so the 1000 ms throttle counts from the actual request.
                    lastRequestTime = System.currentTimeMillis();
                    locationClient.requestLocation();
                } else {
                    FlowableEmitter e;
                    synchronized (pendingEmitters) {
                        // Takes the head of the queue, which is the emitter just added, since the
                        // list held exactly one entry.
                        e = pendingEmitters.remove(0);
                    }
                    if (e.isCancelled()) return;
                    e.onNext(new LatLng(latLng[0], latLng[1]));
                }
            }
        }, BackpressureStrategy.BUFFER).map(new Function<LatLng, Location>() {
            @Override
            public Location apply(LatLng latLng) throws Exception {
                return new Location(latLng.latitude, latLng.longitude);
            }
        }).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<Location> locateOnce() {
        // located becomes true only after a successful fix. The cached point is then emitted once
        // and the stream completes, with no scheduler switch, unlike locate().
        if (located) {
            return Flowable.just(new LatLng(latLng[0], latLng[1]))
                    .map(new Function<LatLng, Location>() {
                        @Override
                        public Location apply(LatLng latLng) throws Exception {
                            return new Location(latLng.latitude, latLng.longitude);
                        }
                    });
        } else {
            return locate();
        }
    }

    /**
     * Creates one GeoCoder per subscription, which is destroyed after the result or on
     * cancellation. The stream emits one address or an error; forward-geocode results are ignored.
     */
    public Flowable<String> reverseGeocode(final LatLng point) {
        return Flowable.create(new FlowableOnSubscribe<String>() {
            @Override
            public void subscribe(final FlowableEmitter<String> emitter) {
                ReverseGeoCodeOption option = new ReverseGeoCodeOption().location(point);
                final GeoCoder geoCoder = GeoCoder.newInstance();
                geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                    @Override
                    public void onGetGeoCodeResult(GeoCodeResult result) {

                    }

                    @Override
                    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                        if (emitter.isCancelled()) {
                            geoCoder.destroy();
                            return;
                        }
                        // A null result, null address or empty address becomes an error instead of
                        // an empty string.
                        if (result == null || result.getAddress() == null || TextUtils.isEmpty(result.getAddress())) {
                            emitter.onError(new Throwable("Failed to request address"));
                        } else {
                            emitter.onNext(result.getAddress());
                        }
                        geoCoder.destroy();
                    }
                });
                geoCoder.reverseGeoCode(option);
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Requests GPS, bd09ll coordinates, the address and the POI list. The address is required
     * because the location listener treats a fix without one as a failure.
     */
    private LocationClient createLocationClient(Context context) {
        LocationClient client = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setIsNeedLocationPoiList(true);
        client.setLocOption(option);
        return client;
    }

    /**
     * Null until a fix with a city succeeds.
     */
    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }
}
