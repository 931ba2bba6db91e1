/*
 * Shows a Baidu map route from the user's position to a destination passed in the launching
 * Intent, in driving, walking or bus mode. After views bind, initFromIntent reads the destination
 * and the start point, or asks MapUtils for a location fix, then runs initMap, setupIcons and a
 * simulated driving-button click, so the map exists before any route is requested. Each mode
 * button calls planRoute. Driving and walking results draw their first route line at once via
 * showRoute and an overlay. Bus results open TransitRouteActivity_ as a picker, and
 * onActivityResult draws the chosen transit line. The route-line fields, transitRouteResult and
 * busMode are shared between these callbacks and the route-detail screen opened by
 * openRouteDetail.
 */
package com.fenralia.haofang.business.map;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.VehicleInfo;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.map.overlayutil.DrivingRouteOverlay;
import com.fenralia.haofang.business.map.overlayutil.TransitRouteOverlay;
import com.fenralia.haofang.business.map.overlayutil.WalkingRouteOverlay;
import com.fenralia.haofang.business.pub.util.SpProxy;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_map_route)
public class MapRouteActivity extends BaseActivity {

    @ViewById(R.id.map_route_back_tv)
    TextView backTv;

    @ViewById(R.id.map_route_bus_btn)
    TextView busBtn;

    @ViewById(R.id.map_route_taxi_btn)
    TextView taxiBtn;

    @ViewById(R.id.map_route_walk_btn)
    TextView walkBtn;

    @ViewById(R.id.map_route_scheme_tv)
    TextView schemeTv;

    @ViewById(R.id.map_route_change_route_tv)
    TextView changeRouteTv;

    @ViewById(R.id.map_route_map_view)
    MapView mapView;

    /**
     * Assigned only in initMap, so every callback that clears or draws on the map depends on
     * initMap having run first.
     */
    private BaiduMap baiduMap;

    /**
     * Full bus search result, stored by the transit callback; openTransitList, openRouteDetail and
     * onActivityResult all read it and need it to be non-null.
     */
    private TransitRouteResult transitRouteResult;

    /**
     * Written by showTransitRoute with the index picked in the transit list.
     */
    private int selectedRouteIndex;

    /**
     * Line currently drawn for its mode. showRoute keeps walking and driving mutually exclusive,
     * while the transit line is set only by showTransitRoute and is never cleared by the other
     * modes.
     */
    private TransitRouteLine transitRouteLine;
    private WalkingRouteLine walkingRouteLine;
    private DrivingRouteLine drivingRouteLine;

    private MapUtils mapUtils;

    /**
     * city is passed to the route search as the end city and currentCity as the start city.
     */
    private String endAddress;
    private String city;

    /**
     * endLatLng stays null when the Intent carries zero destination coordinates.
     */
    private LatLng endLatLng;
    private LatLng currentLatLng;

    /**
     * 是否为公交路线模式
     */
    private boolean busMode = false;

    /**
     * Taken from the "city" extra, then replaced in initFromIntent by the name stored in SpProxy.
     */
    private String currentCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set in onCreate, which runs before the generated code binds the views and calls
        // initFromIntent.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    /**
     * Runs once the views are bound. It must finish initMap before the driving click, because
     * planRoute's callbacks call baiduMap.clear().
     */
    @AfterViews
    void initFromIntent() {
        mapUtils = MapUtils.getInstance(getApplicationContext());

        // A missing extra reads as 0, and 0 is treated below as "no coordinate", so a real
        // latitude or longitude of exactly 0 is handled the same way.
        double latitude = getIntent().getDoubleExtra("latitude", 0);
        double longitude = getIntent().getDoubleExtra("longitude", 0);
        city = getIntent().getStringExtra("city");
        endAddress = getIntent().getStringExtra("map_route_end");
        double currentLat = getIntent().getDoubleExtra("current_latitude", 0);
        double currentLng = getIntent().getDoubleExtra("current_longitude", 0);
        currentCity = getIntent().getStringExtra("city");

        schemeTv.setVisibility(View.GONE);

        // When either destination coordinate is zero, a warning dialog is shown but startup goes
        // on with endLatLng null.
        if (latitude != 0 && longitude != 0) {
            endLatLng = mapUtils.toLatLng(latitude, longitude);
        } else {
            showGpsFailureDialog();
        }

        DevUtil.v("MapRoute",
                "===== current lat = " + currentLat + ", current lng = " + currentLng + ", current city = " + currentCity);

        // The start city for route searches comes from SpProxy, not from the Intent.
        currentCity = SpProxy.getCityName(app);
        // With a start point in the Intent the map starts at once. Otherwise setup waits for the
        // asynchronous location callback.
        if (currentLat != 0 && currentLng != 0) {
            currentLatLng = mapUtils.toLatLng(currentLat, currentLng);
            initMap();
            setupIcons();
            taxiBtn.performClick();
        } else {
            // The loading indicator stays up until the first location arrives.
            showLoadingProgress(R.string.locating, new String[]{""});
            //获取当前位置，设置当前位置的经纬度
            MapUtils.getInstance(this).requestLocation(this, new MapUtils.OnLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    closeLoadingProgress();
                    // The raw BDLocation coordinates are used here without the mapUtils.toLatLng
                    // conversion applied to the Intent coordinates.
                    currentLatLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                    // The located city replaces city, which planRoute passes as the end city.
                    city = bdLocation.getCity();
                    initMap();
                    setupIcons();
                    taxiBtn.performClick();
                }
            });
        }
    }

    /**
     * Zoom level 17 centres the map on the start point until a route overlay calls zoomToSpan.
     */
    private void initMap() {
        baiduMap = mapView.getMap();
        mapView.showZoomControls(true);
        moveCamera(currentLatLng, 17);
    }

    /**
     * 用于移动地图Camera
     */
    public void moveCamera(LatLng latlng, float zoom) {
        // Builds a status with both target and zoom and applies it at once. It is used for the
        // initial view and for every marker and node tap.
        MapStatus ms = new MapStatus.Builder().target(latlng).zoom(zoom).build();
        MapStatusUpdate u = MapStatusUpdateFactory
                .newMapStatus(ms);
        baiduMap.setMapStatus(u);
    }

    /**
     * The three mode buttons get a size argument of 26 for their icons, while the back icon uses
     * the default overload.
     */
    private void setupIcons() {
        IconfontUtil.setIcon(this, backTv, new Icon[]{HaofangIcon.IC_BACK});

        IconfontUtil.setIcon(this, busBtn, 26, new Icon[]{HaofangIcon.MAP_BUS});
        IconfontUtil.setIcon(this, taxiBtn, 26, new Icon[]{HaofangIcon.MAP_DRIVING});
        IconfontUtil.setIcon(this, walkBtn, 26, new Icon[]{HaofangIcon.MAP_WALKING});

    }

    /**
     * REUSE runs the body directly when already on the UI thread, and posts it there otherwise.
     * Route callbacks also use this dialog for failed or empty searches.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void showGpsFailureDialog() {
        showWaringDialog(getString(R.string.warning_get_gps_info_failure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
    }

    @Click(R.id.map_route_back_tv)
    void onBackClick() {
        finish();
    }

    /**
     * Each mode handler sets busMode, the selected states and text colours, then starts a search.
     * busMode decides which route list openRouteDetail builds.
     */
    @Click(R.id.map_route_bus_btn)
    void onBusClick() {
        busMode = true;
        taxiBtn.setSelected(false);
        busBtn.setSelected(true);
        walkBtn.setSelected(false);

        // The active mode gets dark text and the other two get grey. The walking and driving
        // handlers below repeat this pattern.
        busBtn.setTextColor(Color.parseColor("#ff4c4c4c"));
        walkBtn.setTextColor(Color.parseColor("#b2b2b2"));
        taxiBtn.setTextColor(Color.parseColor("#b2b2b2"));
        // A successful bus search does not draw anything here. It opens the transit picker from
        // the callback.
        planRoute(MapConstant.PlanRouteType.BUS, currentLatLng, endLatLng, currentCity, city);
    }

    @Click(R.id.map_route_taxi_btn)
    void onTaxiClick() {
        busMode = false;
        busBtn.setSelected(false);
        taxiBtn.setSelected(true);
        walkBtn.setSelected(false);

        busBtn.setTextColor(Color.parseColor("#b2b2b2"));
        walkBtn.setTextColor(Color.parseColor("#b2b2b2"));
        taxiBtn.setTextColor(Color.parseColor("#ff4c4c4c"));
        // The startup code triggers this handler through taxiBtn.performClick(), so driving is the
        // first route shown.
        planRoute(MapConstant.PlanRouteType.DRIVING, currentLatLng, endLatLng, currentCity, city);
    }

    @Click(R.id.map_route_walk_btn)
    void onWalkClick() {
        busMode = false;
        walkBtn.setSelected(true);
        busBtn.setSelected(false);
        taxiBtn.setSelected(false);

        busBtn.setTextColor(Color.parseColor("#b2b2b2"));
        walkBtn.setTextColor(Color.parseColor("#ff4c4c4c"));
        taxiBtn.setTextColor(Color.parseColor("#b2b2b2"));
        planRoute(MapConstant.PlanRouteType.WALKING, currentLatLng, endLatLng, currentCity, city);
    }

    @Click(R.id.map_route_scheme_tv)
    void openRouteDetail() {
        // showRoute keeps only the line of the mode shown last, so at most one of the walking and
        // driving fields is set here.
        ArrayList<String> mapRoutes = new ArrayList<>();
        // In bus mode, tapping before any transit result exists does nothing. Once a result
        // exists, the screen opens even if no line has been picked yet, with an empty step list.
        if (busMode) {
            if (null == transitRouteResult) {
                return;
            }
            // Each step's instruction text becomes one entry in the list sent to the detail
            // screen.
            if (transitRouteLine != null && transitRouteLine.getAllStep() != null && transitRouteLine.getAllStep().size() > 0) {
                List<TransitRouteLine.TransitStep> transitSteps = transitRouteLine.getAllStep();
                for (int i = 0; i < transitSteps.size(); i++) {
                    mapRoutes.add(transitSteps.get(i).getInstructions());
                }
            }
        } else {
            if (walkingRouteLine != null) {
                for (int i = 0; i < walkingRouteLine.getAllStep().size(); i++) {
                    mapRoutes.add(walkingRouteLine.getAllStep().get(i).getInstructions());
                }
            } else if (drivingRouteLine != null) {
                for (int i = 0; i < drivingRouteLine.getAllStep().size(); i++) {
                    mapRoutes.add(drivingRouteLine.getAllStep().get(i).getInstructions());
                }
            }

        }
        // The detail route gets the step texts, the current summary text from schemeTv and the
        // destination address from the Intent.
        ARouter.getInstance().build("/commute/routeDetail/map").withStringArrayList("map_route", mapRoutes).withCharSequence("map_route_scheme", schemeTv.getText())
                .withString("map_route_end", endAddress).navigation(this);
    }

    /**
     * Builds one TransitRouteBean for each transit line, in result order, so a list position maps
     * straight back to getRouteLines() in onActivityResult. It is called right after a bus search
     * and from the change-route button.
     */
    @Click(R.id.map_route_change_route_tv)
    void openTransitList() {
        List<TransitRouteLine> transitRouteLines = transitRouteResult.getRouteLines();
        ArrayList<TransitRouteBean> transitRouteBeans = new ArrayList<>();
        for (int i = 0; i < transitRouteLines.size(); i++) {
            TransitRouteBean transitRouteBean = new TransitRouteBean();
            TransitRouteLine transitRouteLine = transitRouteLines.get(i);
            int walkingDist = 0;
            List<TransitRouteLine.TransitStep> transitStepList = transitRouteLine.getAllStep();
            String title = "";
            // Only bus, subway and walking steps add anything. Other step types are skipped.
            for (int j = 0; j < transitStepList.size(); j++) {
                TransitRouteLine.TransitStep transitStep = transitStepList.get(j);
                switch (transitStep.getStepType()) {
                    case BUSLINE:
                    case SUBWAY:
                        VehicleInfo v = transitStep.getVehicleInfo();
                        title += (v.getTitle() + "-");
                        break;
                    case WAKLING:
                        int dist = 0;
                        String instructions = transitStep.getInstructions();
                        // Walking distance is read from the instruction text by deleting every
                        // non-digit character and parsing the rest. For example, "步行350米" becomes
                        // "350".
                        Pattern p = Pattern.compile("[^0-9]");
                        Matcher m = p.matcher(instructions);
                        try {
                            // An instruction with no digits leaves "", which throws
                            // NumberFormatException, so that step adds 0.
                            dist = Integer.parseInt(m.replaceAll("").trim());
                        } catch (NumberFormatException e) {
                        }
                        walkingDist += dist;
                        break;
                }
            }

            int totalTime = transitRouteLine.getDuration(); //时间，单位：秒
            // A plan with no bus or subway step keeps an empty name instead of failing in
            // substring.
            transitRouteBean.setRouteName(title.isEmpty() ? title : title.substring(0, title.length() - 1));
            transitRouteBean.setRouteInfo(formatDuration(totalTime));
            transitRouteBean.setWalkingDist("步行" + walkingDist + "米");
            transitRouteBeans.add(transitRouteBean);
        }

        // Request code 0. onActivityResult does not check it and reads the chosen index from the
        // returned data instead.
        Intent intent = new Intent(this, TransitRouteActivity_.class);
        intent.putParcelableArrayListExtra("transit_routes", transitRouteBeans);
        startActivityForResult(intent, 0);
    }

    /**
     * 规划路线方法
     *
     * @param routeType       查询类型
     * @param currentLatLng   起点位置经纬度数据
     * @param searchedLatLng  终点位置经纬度数据
     * @param startCityName   起点城市名
     * @param endAddressNames 城市名
     */
    private void planRoute(final MapConstant.PlanRouteType routeType, final LatLng currentLatLng,
                           final LatLng searchedLatLng, String startCityName,
                           String endAddressNames) {

        DevUtil.v("MapRoute", "planRoute");
        // The listener's three callbacks each clear the map before handling their result, so a new
        // search always removes the previous overlay. The start and end points are captured from
        // the parameters, not the fields.
        mapUtils.planRoute(routeType, startCityName, endAddressNames, currentLatLng,
                searchedLatLng, new MapUtils.OnPlanRouteListener() {

                    @Override
                    public void onGetDrivingRouteResult(MapConstant.PlanRouteType type, DrivingRouteResult result, SearchResult.ERRORNO error) {
                        boolean result2 = false;
                        baiduMap.clear();
                        DevUtil.v("MapRoute", "===== onGetDrivingRouteResult : error = " + error + "======");
                        // A search error and a search with no route lines both end in the
                        // GPS-failure dialog, and the map stays cleared.
                        if (error != SearchResult.ERRORNO.NO_ERROR) {
                            showGpsFailureDialog();
                        } else {
                            // Only the first returned route line is shown. Alternatives are not
                            // offered for driving or walking.
                            if (result != null && result.getRouteLines().size() > 0) {
                                DrivingRouteLine drivingRouteLine = result.getRouteLines().get(0);

                                // showRoute must run before the overlay is drawn, because it
                                // stores drivingRouteLine, and the overlay's node-click handler
                                // reads that field.
                                showRoute(drivingRouteLine, currentLatLng, searchedLatLng, type);

                                drawDrivingOverlay(drivingRouteLine, currentLatLng, searchedLatLng);
                                result2 = true;
                            }
                            if (!result2) {
                                showGpsFailureDialog();
                            }
                        }
                    }

                    @Override
                    public void onGetWalkingRouteResult(MapConstant.PlanRouteType type, WalkingRouteResult result, SearchResult.ERRORNO error) {
                        boolean result2 = false;
                        baiduMap.clear();
                        if (error != SearchResult.ERRORNO.NO_ERROR) {
                            showGpsFailureDialog();
                        } else {
                            if (result != null && result.getRouteLines().size() > 0) {
                                WalkingRouteLine walkingRouteLine = result.getRouteLines().get(0);

                                showRoute(walkingRouteLine, currentLatLng, searchedLatLng, type);

                                drawWalkingOverlay(walkingRouteLine, currentLatLng, searchedLatLng);
                                result2 = true;
                            }
                            if (!result2) {
                                showGpsFailureDialog();
                            }
                        }
                    }

                    @Override
                    public void onGetTransitRouteResult(MapConstant.PlanRouteType type, TransitRouteResult result, SearchResult.ERRORNO error) {
                        // Unlike the other two callbacks, a successful transit search draws
                        // nothing here. The line is drawn only after a choice returns through
                        // onActivityResult.
                        baiduMap.clear();
                        if (error != SearchResult.ERRORNO.NO_ERROR) {
                            showGpsFailureDialog();
                        } else {
                            // Stored before openTransitList, which reads this field.
                            MapRouteActivity.this.transitRouteResult = result;
                            openTransitList();
                        }
                    }
                });
    }

    /**
     * Records the line in the field for its type and fills the summary text. A transit line
     * matches neither instanceof branch, and no template is set for it here.
     */
    private void showRoute(RouteLine routeLine, LatLng currentLatLng, LatLng searchedLatLng, MapConstant.PlanRouteType type) {
        DevUtil.v("MapRoute", "showRoute");
        // Setting one field and nulling the other is what lets openRouteDetail test
        // walkingRouteLine first.
        if (routeLine instanceof WalkingRouteLine) {
            walkingRouteLine = (WalkingRouteLine) routeLine;
            drivingRouteLine = null;
        } else if (routeLine instanceof DrivingRouteLine) {
            drivingRouteLine = (DrivingRouteLine) routeLine;
            walkingRouteLine = null;
        }

        // Driving and walking each have a single line, so the change-route button is hidden.
        changeRouteTv.setVisibility(View.GONE);
        schemeTv.setVisibility(View.VISIBLE);

        if (type == MapConstant.PlanRouteType.WALKING) {
            schemeTv.setText(
                    getString(R.string.map_route_walking_scheme_template,
                            formatDuration(routeLine.getDuration()),
                            formatDistance(routeLine.getDistance())));
        } else if (type == MapConstant.PlanRouteType.DRIVING) {
            schemeTv.setText(
                    getString(R.string.map_route_driving_scheme_template,
                            formatDuration(routeLine.getDuration()),
                            formatDistance(routeLine.getDistance())));
        }

    }

    /**
     * Draws the transit line at routeIndex and shows a summary numbered from 1. For example, index
     * 0 shows as plan 1. routeIndex must be within getRouteLines(), and walkingDist is the text
     * returned by the picker.
     */
    private void showTransitRoute(TransitRouteResult result, int routeIndex, String walkingDist) {
        baiduMap.clear();
        selectedRouteIndex = routeIndex;
        transitRouteLine = result.getRouteLines().get(routeIndex);
        drawTransitOverlay(transitRouteLine, transitRouteLine.getStarting().getLocation(),
                transitRouteLine.getTerminal().getLocation());
        // The change-route button is made visible only when there is more than one plan to switch
        // to.
        if (result.getRouteLines().size() > 1) {
            changeRouteTv.setVisibility(View.VISIBLE);
        }
        schemeTv.setText(
                getString(R.string.map_route_bus_scheme_template,
                        routeIndex + 1, formatDuration(transitRouteLine.getDuration()),
                        formatDistance(transitRouteLine.getDistance()), walkingDist));
    }

    /**
     * 用于显示公交导航Overlay，赋予路线及节点数据
     */
    private void drawTransitOverlay(TransitRouteLine routeLine, LatLng startLatLng,
                                    LatLng endLatLng) {
        // Each draw method builds an overlay subclass below, sets the line, and registers it as
        // the map's marker-click listener so taps on its markers reach that subclass. zoomToSpan
        // then fits the camera to the drawn route.
        TransitRouteOverlay overlay = new MyTransitRouteOverlay(baiduMap);
        overlay.setData(routeLine);
        baiduMap.setOnMarkerClickListener(overlay);
        overlay.addToMap();
        overlay.zoomToSpan();
    }

    /**
     * 用于显示步行导航Overlay，赋予路线及节点数据
     */
    private void drawWalkingOverlay(WalkingRouteLine routeLine, LatLng startLatLng,
                                    LatLng endLatLng) {
        WalkingRouteOverlay overlay = new MyWalkingRouteOverlay(baiduMap);
        overlay.setData(routeLine);
        baiduMap.setOnMarkerClickListener(overlay);
        overlay.addToMap();
        overlay.zoomToSpan();
    }

    /**
     * 用于显示驾车导航Overlay，赋予路线及节点数据
     */
    private void drawDrivingOverlay(DrivingRouteLine routeLine, LatLng currentLatLng,
                                    LatLng endLatLng) {

        // Same sequence as the transit and walking overlays. The current and end points passed in
        // are not used.
        DrivingRouteOverlay overlay = new MyDrivingRouteOverlay(
                baiduMap);
        overlay.setData(routeLine);
        baiduMap.setOnMarkerClickListener(overlay);
        overlay.addToMap();
        overlay.zoomToSpan();

    }

    /**
     * 秒转换 格式化
     */
    private String formatDuration(int duration) {
        // Turns seconds into hours and minutes with integer division, so leftover seconds are
        // dropped. For example, 3725 s gives 62 min, which shows as 1 hour and 2 minutes. 3600 s
        // shows the hour alone, and 59 s shows 0 minutes.
        String res;
        int minute = duration / 60;
        if (minute < 60) {
            res = getString(R.string.minute_template, minute);
        } else {
            int hour = minute / 60;
            minute = minute % 60;
            res = getString(R.string.hour_template, hour);
            if (minute != 0) {
                res += getString(R.string.minute_template, minute);
            }
        }
        return res;
    }

    /**
     * 米转换 格式化
     */
    private String formatDistance(int distance) {
        // Under 1000 m the distance is shown in metres. From 1000 m up it is shown in kilometres
        // with at most two decimals and no trailing ".0".
        String res;
        if (distance < 1000) {
            res = getString(R.string.distance_meter_template, String.valueOf(distance));
        } else {
            // DecimalFormat ".00" with US symbols always uses "." as the separator, so
            // Double.valueOf can parse the text back. For example, 1234 m gives "1.23" and then
            // 1.23, and 1500 m gives "1.50" and then 1.5.
            double doubleDistance = Double.valueOf(new DecimalFormat(".00", DecimalFormatSymbols.getInstance(Locale.US))
                    .format(distance / 1000.0));
            // Whole kilometre values drop the decimal part. For example, 2000 m gives 2.0, which
            // prints as "2" and not "2.0".
            res = getString(R.string.distance_km_template, doubleDistance == (int) doubleDistance ?
                    String.valueOf((int) doubleDistance) : String.valueOf(doubleDistance));
        }
        return res;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the picker without a result Intent leaves the map as it was.
        if (data == null) {
            return;
        }

        // -1 is the default when no index was returned. In that case nothing is drawn.
        int routeIndex = data.getIntExtra("transit_route_index", -1);

        String walkingDist = data.getStringExtra("walkingDist");

        if (routeIndex != -1) {
            busBtn.setSelected(true);
            taxiBtn.setSelected(false);
            walkBtn.setSelected(false);
            // transitRouteResult must still hold the result that the picker's list was built from,
            // because the index is used directly on its getRouteLines().
            showTransitRoute(transitRouteResult, routeIndex, walkingDist);
        }
    }

    @Override
    protected void onPause() {
        // The MapView is forwarded the host lifecycle events (pause, resume, destroy, save), as
        // the Baidu map SDK requires of its host activity.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        // MapUtils is released only here, after the map view is destroyed.
        mapUtils.release();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        mapView.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Each overlay subclass reads the activity's route-line field for its mode. Tapping a step
     * node shows that step's instruction and centres on its first waypoint. The start and end
     * markers centre on currentLatLng and endLatLng at zoom 17.
     */
    class MyTransitRouteOverlay extends TransitRouteOverlay {
        public MyTransitRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public boolean onRouteNodeClick(int index) {
            // index is a position in getAllStep() of the line drawn by this overlay.
            if (transitRouteLine.getAllStep() != null && transitRouteLine.getAllStep().get(index) != null) {
                Toast.makeText(mContext, transitRouteLine.getAllStep().get(index).getInstructions(),
                        Toast.LENGTH_SHORT).show();
                List<LatLng> wayPoints = transitRouteLine.getAllStep().get(index).getWayPoints();
                // Centres on the first waypoint of the tapped step, so the camera jumps to where
                // that step begins.
                moveCamera(wayPoints.get(0), 17);
            }
            return super.onRouteNodeClick(index);
        }

        @Override
        public void onStartMarkerClick() {
            // mContext is inherited from the overlay base class.
            Toast.makeText(mContext, "起点", Toast.LENGTH_SHORT).show();
            moveCamera(currentLatLng, 17);
        }

        @Override
        public void onEndMarkerClick() {
            Toast.makeText(mContext, "终点", Toast.LENGTH_SHORT).show();
            moveCamera(endLatLng, 17);
        }
    }

    /**
     * Same behaviour as the transit overlay, reading walkingRouteLine, which showRoute sets before
     * this overlay is drawn.
     */
    class MyWalkingRouteOverlay extends WalkingRouteOverlay {
        public MyWalkingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public boolean onRouteNodeClick(int index) {
            if (walkingRouteLine.getAllStep() != null && walkingRouteLine.getAllStep().get(index) != null) {
                Toast.makeText(mContext, walkingRouteLine.getAllStep().get(index).getInstructions(),
                        Toast.LENGTH_SHORT).show();
                List<LatLng> wayPoints = walkingRouteLine.getAllStep().get(index).getWayPoints();
                moveCamera(wayPoints.get(0), 17);
            }
            return super.onRouteNodeClick(index);
        }


        @Override
        public void onStartMarkerClick() {
            Toast.makeText(mContext, "起点", Toast.LENGTH_SHORT).show();
            moveCamera(currentLatLng, 17);
        }

        @Override
        public void onEndMarkerClick() {
            Toast.makeText(mContext, "终点", Toast.LENGTH_SHORT).show();
            moveCamera(endLatLng, 17);
        }
    }

    /**
     * Same behaviour as the transit overlay, reading drivingRouteLine, which showRoute sets before
     * this overlay is drawn.
     */
    class MyDrivingRouteOverlay extends DrivingRouteOverlay {

        public MyDrivingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public boolean onRouteNodeClick(int index) {
            if (drivingRouteLine.getAllStep() != null && drivingRouteLine.getAllStep().get(index) != null) {
                Toast.makeText(mContext, drivingRouteLine.getAllStep().get(index).getInstructions(),
                        Toast.LENGTH_SHORT).show();
                List<LatLng> wayPoints = drivingRouteLine.getAllStep().get(index).getWayPoints();
                moveCamera(wayPoints.get(0), 17);
            }
            return super.onRouteNodeClick(index);
        }

        @Override
        public void onStartMarkerClick() {
            Toast.makeText(mContext, "起点", Toast.LENGTH_SHORT).show();
            moveCamera(currentLatLng, 17);
        }

        @Override
        public void onEndMarkerClick() {
            Toast.makeText(mContext, "终点", Toast.LENGTH_SHORT).show();
            moveCamera(endLatLng, 17);
        }
    }

}
