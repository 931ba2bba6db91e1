/*
 * A compound view that inflates a nearby-info layout and shows an address, a static map image, a
 * title and up to three lines of transit text. Most setters return the view so calls can be
 * chained, and each hides its section when the input is empty or unusable. searchMetroNearby and
 * searchBusLines query a single shared PoiSearch around a point, and their asynchronous results
 * fill the same three text slots. Each search replaces the listener on that shared PoiSearch, so
 * only the latest search's callback is active. The PoiSearch is created once during construction
 * and destroyed when the view leaves the window.
 */
package com.fenralia.haofang.newbusiness.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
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
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.GeoBean;
import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.map.utils.MapUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 地图周边
 *
 */
public class MapNearbyView extends LinearLayout {

    protected Context context;

    private ViewGroup addressContainer;
    private TextView addressText;

    private LinearLayout trafficLayout;
    private TextView trafficText;
    private TextView metro1Text;
    private TextView metro2Text;
    private TextView metro3Text;

    private FrameLayout mapContainer;
    private ImageView mapImage;

    private TextView titleText;
    private PoiSearch poiSearch;

    private int maxBusLines = 3;
    private int maxMetroLines = -1;
    /**
     * Radius in metres, used both as the POI search radius and as the distance cutoff for metro
     * stations.
     */
    private int nearRadius = 1500;

    public MapNearbyView(Context context) {
        this(context, null);
    }

    public MapNearbyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapNearbyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Attaching the inflated layout to this view lets every findViewById below resolve against
        // it.
        LayoutInflater.from(context).inflate(R.layout.layout_nearby, this, true);

        addressContainer = (ViewGroup) findViewById(R.id.nearbyAddress_vg);
        addressText = (TextView) findViewById(R.id.nearbyAddress);

        trafficLayout = (LinearLayout) findViewById(R.id.nearbyTrafficLayout);
        trafficText = (TextView) findViewById(R.id.nearbyTraffic);
        metro1Text = (TextView) findViewById(R.id.nearbyMetro1);
        metro2Text = (TextView) findViewById(R.id.nearbyMetro2);
        metro3Text = (TextView) findViewById(R.id.nearbyMetro3);

        mapContainer = (FrameLayout) findViewById(R.id.nearbyMap);
        mapImage = (ImageView) findViewById(R.id.nearbyImg);

        titleText = (TextView) findViewById(R.id.nearbyTitle);
        // The only PoiSearch this view creates; both search methods reuse it until
        // onDetachedFromWindow destroys it.
        poiSearch = PoiSearch.newInstance();
    }

    public MapNearbyView setMapCoordinates(double latitude, double longitude) {
        return setMapLocation(String.valueOf(latitude), String.valueOf(longitude));
    }

    public MapNearbyView setMapLocation(String latitude, String longitude) {
        // A string that fails to parse leaves its coordinate at 0, and either coordinate being 0
        // hides the map. For example, ("31.2", "abc") parses the latitude, then throws on the
        // longitude, leaving it 0, so the map container becomes GONE.
        double lat = 0, lon = 0;
        try {
            lat =  Double.parseDouble(latitude);
            lon = Double.parseDouble(longitude);
        } catch (NumberFormatException e) {
        }
        if (lat != 0 && lon != 0) {
            mapContainer.setVisibility(VISIBLE);
            GeoBean geoBean = new GeoBean(latitude, longitude);
            // The static map is requested at this view's measured width and height as they stand
            // when the method is called.
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            final String url = MapUtils.getInstance().getStaticMapUrl(width,
                    height, geoBean, 17);
            ImageLoader.getInstance().display(mapImage, url);
        } else {
            mapContainer.setVisibility(GONE);
        }
        return this;
    }

    public MapNearbyView setAddress(String address) {
        addressText.setText(address);
        // TextUtils.isEmpty treats both null and "" as empty, so either hides the whole address
        // row.
        addressContainer.setVisibility(TextUtils.isEmpty(address) ? GONE : VISIBLE);
        return this;
    }

    public MapNearbyView setMetroText(String metros) {
        // Puts the whole string into the first slot with no line limit, unlike setMetro, which
        // spreads entries over three slots.
        trafficText.setText(context.getResources().getString(R.string.metro));
        metro1Text.setVisibility(VISIBLE);
        metro1Text.setMaxLines(Integer.MAX_VALUE);
        metro1Text.setText(metros);
        trafficLayout.setVisibility(VISIBLE);
        return this;
    }

    public void setMetro(List<String> metros) {
        trafficText.setText(context.getResources().getString(R.string.nearby_traffic));
        int size = metros.size();
        trafficLayout.setVisibility(VISIBLE);
        // Only the first three entries fill the three text slots; the loop stops at the fourth.
        for (int i = 0; i < size; i++) {
            if (i == 0) {
                metro1Text.setVisibility(VISIBLE);
                metro1Text.setText(metros.get(i));
            } else if (i == 1) {
                metro2Text.setVisibility(VISIBLE);
                metro2Text.setText(metros.get(i));
            } else if (i == 2) {
                metro3Text.setVisibility(VISIBLE);
                metro3Text.setText(metros.get(i));
            } else {
                break;
            }
        }
    }

    public MapNearbyView setBusLines(List<String> busLines) {
        // Bus lines reuse the three metro text slots and only change the heading, so this output
        // and metro output overwrite each other.
        trafficText.setText(context.getResources().getString(R.string.busline));
        int size = busLines.size();
        trafficLayout.setVisibility(VISIBLE);
        for (int i = 0; i < size; i++) {
            if (i == 0) {
                metro1Text.setVisibility(VISIBLE);
                metro1Text.setText(busLines.get(i));
            } else if (i == 1) {
                metro2Text.setVisibility(VISIBLE);
                metro2Text.setText(busLines.get(i));
            } else if (i == 2) {
                metro3Text.setVisibility(VISIBLE);
                metro3Text.setText(busLines.get(i));
            } else {
                break;
            }
        }
        return this;
    }

    public MapNearbyView setTitle(String title) {
        titleText.setText(title);
        return this;
    }

    public void setMaxBusLines(int maxBusLines) {
        this.maxBusLines = maxBusLines;
    }

    public void setMaxMetroLines(int maxMetroLines) {
        this.maxMetroLines = maxMetroLines;
    }

    public void setNearRadius(int nearRadius) {
        this.nearRadius = nearRadius;
    }

    /**
     * Parameters are longitude first, then latitude, and this entry point never falls back to a
     * bus-line search.
     */
    public void searchMetro(double longitude, double latitude) {
        searchMetroNearby(longitude, latitude, false);
    }

    public void searchMetroNearby(final double longitude, final double latitude, final boolean searchBusLinesIfFail) {
        // The early return needs both coordinates to be 0; a point with only one zero coordinate
        // still runs the search.
        if (latitude == 0 && longitude == 0) {
            return;
        }
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                // Keyed by station name, with insertion order preserved. Because results arrive
                // sorted nearest first, the displayed stations stay in distance order.
                Map<String, MetroInfo> metroInfoMap = new LinkedHashMap<>();
                if (poiResult != null && poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    List<PoiInfo> poiInfos = poiResult.getAllPoi();
                    if (poiInfos != null && poiInfos.size() > 0) {
                        for (PoiInfo info : poiInfos) {
                            // Skips POIs with an empty name or address, or one holding the literal
                            // text "null".
                            if (TextUtils.isEmpty(info.address)
                                    || TextUtils.isEmpty(info.name)
                                    || info.name.equals("null")
                                    || info.address.equals("null")) {
                                continue;
                            }
                            String[] addresses = info.address.split(";");
                            for (String address : addresses) {
                                String name = info.name;
                                MetroInfo metroInfo = metroInfoMap.get(name);
                                if (metroInfo != null) {
                                    metroInfo.addAddress(address);
                                } else {
                                    // Distance is computed only when a station is first kept, so
                                    // later addresses for that station keep its first distance. A
                                    // station at or beyond nearRadius is never stored, and its
                                    // further addresses are measured again and dropped again.
                                    int dis = (int) DistanceUtil.getDistance(new LatLng(latitude, longitude), info.location);
                                    if (dis < nearRadius) {
                                        metroInfo = new MetroInfo(dis, address, name);
                                        metroInfoMap.put(name, metroInfo);
                                    }
                                }
                            }
                        }
                    }
                }

                if(metroInfoMap.size() > 0)
                {
                    List<String> metros = new ArrayList<>();
                    for(String key : metroInfoMap.keySet()) {
                        metros.add(metroInfoMap.get(key).toString());
                    }
                    MapNearbyView.this.setMetro(metros);
                } else if (searchBusLinesIfFail) {
                    searchBusLines(longitude, latitude);
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        });
        PoiNearbySearchOption option = new PoiNearbySearchOption()
                .keyword(context.getResources().getString(R.string.metro))
                .location(new LatLng(latitude, longitude))
                .radius(nearRadius)
                .pageCapacity(15)
                .sortType(PoiSortType.distance_from_near_to_far);
        poiSearch.searchNearby(option);
    }

    public void searchBusLines(double longitude, double latitude) {
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                if (poiResult != null && poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    List<PoiInfo> poiInfos = poiResult.getAllPoi();
                    List<String> busLines = new ArrayList<String>();
                    if (poiInfos != null && poiInfos.size() > 0) {
                        for (PoiInfo info : poiInfos) {
                            if (TextUtils.isEmpty(info.address)
                                    || TextUtils.isEmpty(info.name)
                                    || info.name.equals("null")
                                    || info.address.equals("null")) {
                                continue;
                            }
                            StringBuilder builder = new StringBuilder();
                            // Each entry reads like "name(a,b); ", with the ';' separators in the
                            // address turned into commas. The contains check drops exact duplicate
                            // entries.
                            builder.append(info.name).append("(").append(info.address.replace(";", ",")).append(")").append("; ");
                            if (!busLines.contains(builder.toString())) {
                                busLines.add(builder.toString());
                            }
                        }
                    }

                    // An error or an empty result leaves the traffic section unchanged.
                    if (busLines.size() > 0) {
                        MapNearbyView.this.setBusLines(busLines);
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
        PoiNearbySearchOption option = new PoiNearbySearchOption()
                .keyword(context.getResources().getString(R.string.busline))
                .location(new LatLng(latitude, longitude))
                .radius(nearRadius)
                .pageCapacity(15)
                .sortType(PoiSortType.distance_from_near_to_far);
        poiSearch.searchNearby(option);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the search created in initView; no new instance is made later.
        poiSearch.destroy();
    }

    /**
     * Collects the distinct line addresses of one station, with the distance from the search point
     * measured when the station was first seen.
     */
    private class MetroInfo {

        List<String> addresses = new ArrayList<>();
        int distance;
        String name;

        /**
         * The constructor always adds one address, so the list is never empty when toString runs.
         */
        public MetroInfo(int distance, String address, String name) {
            addresses.add(address);
            this.distance = distance;
            this.name = name;
        }

        void addAddress(String address) {
            if (!addresses.contains(address)) {
                this.addresses.add(address);
            }
        }

        @Override
        public String toString() {
            StringBuffer addressBuffer = new StringBuffer();
            for (String a : addresses) {
                addressBuffer.append(a).append("、");
            }
            StringBuffer metroBuffer = new StringBuffer();
            metroBuffer.append("距").append(addressBuffer.substring(0, addressBuffer.length() - 1))
                    .append(this.name)
                    .append("站")
                    .append(this.distance)
                    .append("米");
            return metroBuffer.toString();
        }
    }
}
