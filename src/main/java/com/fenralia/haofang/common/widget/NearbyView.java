/*
 * Compound view that shows a place's title, its address, a static map image and up to three lines
 * of nearby transit text. The transit lines are set directly or found by an asynchronous Baidu
 * nearby POI search. searchMetroWithFallback runs a metro search, groups the hits by name and
 * writes them into the three metro slots. When nothing is found and a fallback was requested, it
 * starts a bus search on the same PoiSearch. That bus search replaces the listener before sending
 * its own request. The shared PoiSearch is created in init and destroyed when the view leaves the
 * window.
 */
package com.fenralia.haofang.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.baidu.mapapi.utils.DistanceUtil;
import com.fenralia.haofang.App;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.GeoBean;
import com.fenralia.haofang.business.map.MapUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NearbyView  extends LinearLayout{

    protected Context context;

    private TextView addressView;
    private TextView titleView;
    private LinearLayout trafficLayout;
    private TextView trafficView;
    private TextView metroView1;
    private TextView metroView2;
    private TextView metroView3;

    private FrameLayout mapLayout;
    private ImageView imageView;

    private PoiSearch poiSearch;

    private int maxBusLines = 3;
    private int maxMetroLines = -1;
    /**
     * Radius in metres, used both as the search radius and as the distance cutoff in the metro
     * grouping. Set it before starting a search.
     */
    private int nearRadius = 1500;


    public NearbyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public NearbyView(Context context) {
        this(context, null);
    }


    public NearbyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates layout_nearby into this view and caches its child views. It also creates the single
     * PoiSearch that both search methods reuse.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_nearby, this, true);
        addressView = (TextView) findViewById(R.id.nearbyAddress);
        trafficLayout = (LinearLayout) findViewById(R.id.nearbyTrafficLayout);
        trafficView = (TextView) findViewById(R.id.nearbyTraffic);
        metroView1 = (TextView) findViewById(R.id.nearbyMetro1);
        metroView2 = (TextView) findViewById(R.id.nearbyMetro2);
        metroView3 = (TextView) findViewById(R.id.nearbyMetro3);
        mapLayout = (FrameLayout) findViewById(R.id.nearbyMap);
        imageView = (ImageView) findViewById(R.id.nearbyImg);
        titleView = (TextView) findViewById(R.id.nearbyTitle);
        poiSearch = PoiSearch.newInstance();
    }

    public NearbyView setLocation(double lat, double lon) {
        return setLocationMap(String.valueOf(lat), String.valueOf(lon));
    }

    /**
     * Coordinates arrive as strings. If either one fails to parse, both are treated as 0, so the
     * map is hidden. The map is also hidden when either value is exactly 0, for example lat "31.2"
     * with lon "0".
     */
    public NearbyView setLocationMap(String lat, String lon) {
        double dLat, dLon;
        try {
            dLat = Double.parseDouble(lat);
            dLon = Double.parseDouble(lon);
        } catch (NumberFormatException e) {
            dLat = 0;
            dLon = 0;
        }

        if(dLat != 0 && dLon != 0) {
            mapLayout.setVisibility(View.VISIBLE);

            GeoBean geoBean = new GeoBean(lat, lon);

            // The image URL is sized from the last measure pass. If this runs before the view is
            // measured, both values are 0.
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            // Zoom level 17 is fixed for the static map.
            String url = MapUtils.getInstance(context).getStaticMapUrl(width, height, geoBean, 17);
            App app = (App) context.getApplicationContext();
            app.getImageLoader().loadImage(imageView, url);
        } else {
            mapLayout.setVisibility(View.GONE);
        }

        return this;
    }

    public NearbyView setAddress(String address) {
        addressView.setText(address);
        return this;
    }

    /**
     * Puts the whole metro text into the first slot with no line limit. The other two slots are
     * left as they are.
     */
    public NearbyView setMetroLine(String metroLine) {
        trafficView.setText("地铁");
        metroView1.setVisibility(View.VISIBLE);
        metroView1.setMaxLines(Integer.MAX_VALUE);
        metroView1.setText(metroLine);

        trafficLayout.setVisibility(View.VISIBLE);
        return this;
    }



    /**
     * Only the first three entries are shown, in slot order; a fifth item hits the break. Slots
     * past the list size keep their previous text and visibility. The label in trafficView is not
     * changed here, unlike setBusLines.
     */
    public void setMetro(List<String> metroList){
        int size = metroList.size();
        trafficLayout.setVisibility(View.VISIBLE);
        for (int i = 0; i < size; i++) {
            if (i == 0) {
                metroView1.setVisibility(View.VISIBLE);
                metroView1.setText(metroList.get(i));
            } else if (i == 1) {
                metroView2.setVisibility(View.VISIBLE);
                metroView2.setText(metroList.get(i));
            } else if (i == 2) {
                metroView3.setVisibility(View.VISIBLE);
                metroView3.setText(metroList.get(i));
            } else {
                break;
            }
        }
    }

    /**
     * Same three-slot filling as setMetro, but it first sets the label to the bus text and returns
     * this for chaining.
     */
    public NearbyView setBusLines(List<String> busLines) {
        trafficView.setText("公交");
        int size = busLines.size();

        trafficLayout.setVisibility(View.VISIBLE);
        for (int i = 0; i < size; i++) {
            if (i == 0) {
                metroView1.setVisibility(View.VISIBLE);
                metroView1.setText(busLines.get(i));
            } else if (i == 1) {
                metroView2.setVisibility(View.VISIBLE);
                metroView2.setText(busLines.get(i));
            } else if (i == 2) {
                metroView3.setVisibility(View.VISIBLE);
                metroView3.setText(busLines.get(i));
            } else {
                break;
            }
        }
        return this;
    }

    public NearbyView setTitle(String title) {
        titleView.setText(title);

        return this;
    }


    public void setMaxBusLines(int maxLines) {
        this.maxBusLines = maxLines;
    }

    public void setMaxMetroLines(int maxLines) {
        this.maxMetroLines = maxLines;
    }

    public void setNearRadius(int radius) {
        this.nearRadius = radius;
    }

    /**
     * Takes longitude first and latitude second. It never falls back to a bus search.
     */
    public void searchMetro(double lon, double lat) {
        searchMetroWithFallback(lon, lat, false);
    }

    /**
     * Returns early only when both coordinates are 0; a single zero still searches. The listener
     * is installed on the shared PoiSearch before the request is sent, so any earlier listener is
     * replaced.
     */
    public void searchMetroWithFallback(double lon,double lat,boolean ifSecondBus){
        if (lat == 0 && lon == 0) {
            return;
        }
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                // LinkedHashMap keeps lines in first-seen order. Results are sorted near to far,
                // so the first-seen order is also nearest first.
                Map<String, MetroInfo> metroMap = new LinkedHashMap<>();
                if (poiResult != null &&
                        poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    List<PoiInfo> result = poiResult.getAllPoi();
                    if (result != null && result.size() > 0) {
                        //解析地址，归类到同一条地铁线，
                        for (PoiInfo poi : result) {
                            // Entries whose name or address is empty or the literal text "null"
                            // are skipped.
                            if (TextUtils.isEmpty(poi.address) || TextUtils.isEmpty(poi.name) || poi.name.equals("null") || poi.address.equals("null")) {
                                continue;
                            }
                            // The address holds semicolon-separated station names. Each station is
                            // merged into the MetroInfo keyed by poi.name.
                            String[] stations = poi.address.split(";");
                            for (String s : stations) {
                                MetroInfo metroInfo = metroMap.get(poi.name);
                                if (metroInfo == null) {
                                    // Distance is measured only when no entry exists yet for this
                                    // name, so the entry keeps the distance of its first, nearest
                                    // hit. If that hit lies at or beyond nearRadius, nothing is
                                    // stored, and the next station of the same POI computes the
                                    // distance again.
                                    int distatce = (int) DistanceUtil.getDistance(new LatLng(lat, lon), poi.location);
                                    if (distatce < nearRadius) {
                                        metroMap.put(poi.name, new MetroInfo(distatce, s, poi.name));
                                    }
                                } else {
                                    metroInfo.addStation(s);
                                }
                            }
                        }
                    }
                }
                // Each MetroInfo becomes one display string. If none qualified and ifSecondBus is
                // true, a bus search starts with the same lon/lat order.
                if (metroMap.size() > 0) {
                    List<String> metrolist = new ArrayList<>();
                    Set<String> mapKey = metroMap.keySet();
                    for (String key : mapKey) {
                        metrolist.add(metroMap.get(key).toString());
                    }
                    setMetro(metrolist);
                }else if (ifSecondBus){
                    searchBus(lon,lat);
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        });

        //搜周边
        PoiNearbySearchOption nearbySearchOption = new PoiNearbySearchOption().
                keyword("地铁").
                location(new LatLng(lat, lon)).
                radius(nearRadius).pageCapacity(15).
                sortType(PoiSortType.distance_from_near_to_far);

        poiSearch.searchNearby(nearbySearchOption);
    }

    /**
     * Replaces the shared listener, then searches within nearRadius for up to 15 bus POIs sorted
     * by distance. A failed or empty response leaves the view unchanged.
     */
    public void searchBus(double lon,double lat){
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                if (poiResult == null ||
                        poiResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    return;
                }

                List<PoiInfo> result = poiResult.getAllPoi();
                List<String> busLineList = new ArrayList<>();
                if (result != null && result.size() > 0) {
                    for (PoiInfo poi : result) {
                        if (TextUtils.isEmpty(poi.address) || TextUtils.isEmpty(poi.name) || poi.name.equals("null") || poi.address.equals("null")) {
                            continue;
                        }
                        StringBuilder builder = new StringBuilder();
                        // Builds "name(address); " with semicolons in the address turned into
                        // commas. For example, name "X" and address "a;b" give "X(a,b); ".
                        builder.append(poi.name).append("(").append(poi.address.replace(";", ",")).append(")").append("; ");
                        // Identical strings are added only once, so repeated POIs do not take
                        // extra slots.
                        if (!busLineList.contains(builder.toString())) {
                            busLineList.add(builder.toString());
                        }
                    }
                }
                // setBusLines runs only when at least one entry survived, so old slot contents
                // stay after an empty result.
                if (busLineList.size() > 0) {
                    setBusLines(busLineList);
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        });

        //搜周边
        PoiNearbySearchOption nearbySearchOption = new PoiNearbySearchOption().
                keyword("公交").
                location(new LatLng(lat, lon)).
                radius(nearRadius).pageCapacity(15).
                sortType(PoiSortType.distance_from_near_to_far);

        poiSearch.searchNearby(nearbySearchOption);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the PoiSearch made in init. Any search callback still pending after this point
        // is not expected to arrive.
        poiSearch.destroy();
    }

    /**
     * 地铁信息
     */
    private class MetroInfo{
        /**
         * Distance in metres from the search point to the first POI stored under this name.
         */
        int distance;
        List<String> stationList = new ArrayList<>();
        String name;
        /**
         * The constructor always adds one station, so stationList is never empty. toString relies
         * on this when it trims the separator.
         */
        public MetroInfo(int distance, String stationName,String name) {
            this.stationList.add(stationName);
            this.distance = distance;
            this.name = name;
        }

        /**
         * Duplicate station names, which can repeat across POIs with the same name, are kept only
         * once.
         */
        void addStation(String stationName) {
            if(!this.stationList.contains(stationName)) {
                this.stationList.add(stationName);
            }
        }

        /**
         * 格式化地铁描述
         */
        @Override
        public String toString() {
            // Joins the stations with "、" and then drops the trailing separator with substring.
            // For stations [A, B], name N and distance 320, the result is "距A、BN站320米".
            StringBuffer sb  = new StringBuffer();
            for (String s : stationList) {
                sb.append(s).append("、");
            }
            return new StringBuffer()
                    .append("距")
                    .append(sb.substring(0,sb.length()-1))
                    .append(name)
                    .append("站")
                    .append(distance)
                    .append("米")
                    .toString();
        }
    }

}
