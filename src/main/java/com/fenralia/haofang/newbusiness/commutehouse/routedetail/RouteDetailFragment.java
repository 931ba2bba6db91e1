/*
 * Shows the commute routes between two points on a Baidu map, with a pager of route cards inside a
 * slide-up panel. The host must pass in the MapView through setMapView and the presenter through
 * setPresenter before the view is created, because onViewCreated wires up the map and the
 * map-loaded callback calls the presenter. Once the map loads, it centres on the app's location
 * and asks the presenter for a route of the stored type. The presenter answers through showRoutes,
 * which fills the list shared with the pager adapter and draws the first route. Swiping to another
 * page redraws that page's route, and the navigation button hands the two points to an external
 * map chooser.
 */
package com.fenralia.haofang.newbusiness.commutehouse.routedetail;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.route.BikingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.norronia.android.library.helper.SharedPreferencesHelper;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.map.bean.Location;
import com.fenralia.haofang.map.overlay.BikingRouteOverlay;
import com.fenralia.haofang.map.overlay.DrivingRouteOverlay;
import com.fenralia.haofang.map.overlay.TransitRouteOverlay;
import com.fenralia.haofang.map.overlay.WalkingRouteOverlay;
import com.fenralia.haofang.map.thirdpartymap.NavParamEntity;
import com.fenralia.haofang.map.thirdpartymap.ThirdPartyMapManager;
import com.fenralia.haofang.map.utils.GPSUtil;
import com.fenralia.haofang.newbusiness.commutehouse.map.CommuteBikingRouteOverlay;
import com.fenralia.haofang.newbusiness.commutehouse.map.CommuteDrivingRouteOverlay;
import com.fenralia.haofang.newbusiness.commutehouse.map.CommuteTransitRouteOverlay;
import com.fenralia.haofang.newbusiness.commutehouse.map.CommuteWalkingRouteOverlay;
import com.fenralia.haofang.newbusiness.commutehouse.util.DistanceUtil;
import com.fenralia.haofang.newbusiness.commutehouse.widget.CircleIndicator;
import com.fenralia.haofang.newbusiness.commutehouse.widget.UpperSlideLayout;
import com.fenralia.haofang.widget.IconFontView;

import java.util.ArrayList;
import java.util.List;

public class RouteDetailFragment extends BaseFragment implements RouteDetailContract.View {

    /**
     * Argument keys written by newInstance and read back by loadArguments, so both sides must use
     * these same constants.
     */
    private static final String ARG_START_POSITION = "arg_start_position";
    private static final String ARG_END_POSITION = "arg_end_position";
    private static final String ARG_ROUTE_TYPE = "arg_route_type";
    private static final String ARG_FROM_NAME = "arg_route_fromName";
    private static final String ARG_TO_NAME = "arg_route_toName";

    /**
     * Zoom applied when the map first loads, before the first route's zoomToFit replaces the
     * camera position.
     */
    private static final float DEFAULT_ZOOM_LEVEL = 11.7f;

    private MapView mapView;
    private TextView navigationText;
    private ViewPager routePager;
    private CircleIndicator indicator;
    private UpperSlideLayout slideLayout;
    private IconFontView arrowIcon;


    private RouteDetailContract.Presenter presenter;

    private BaiduMap baiduMap;

    /**
     * This is the same list instance that is handed to RoutePagerAdapter. Routes are only ever
     * appended to it, and pager positions index straight into it.
     */
    private List<RouteLine> routeLines;
    private RoutePagerAdapter pagerAdapter;

    /**
     * Mirrors the slide layout's state and is updated only by its state-change listener. The arrow
     * and map click handlers read it to decide whether to collapse or expand.
     */
    private boolean slideExpanded;

    /**
     * One overlay per route kind, created lazily on first use and then reused. Each is cleared
     * before every redraw.
     */
    private WalkingRouteOverlay walkingOverlay;
    private DrivingRouteOverlay drivingOverlay;
    private TransitRouteOverlay transitOverlay;
    private BikingRouteOverlay bikingOverlay;

    /**
     * True until the first route has been drawn. Only that first draw zooms the camera to fit, so
     * later page swipes keep whatever view the user has set.
     */
    private boolean initialFit = true;

    private Location startLocation;
    private Location endLocation;
    private int routeType;

    private String fromName;
    private String toName;
    /**
     * Builds the parameters for navigating in an external map app. If a "current_location" object
     * is saved in preferences, it replaces the endLocation field itself, not just a local copy, so
     * later reads of endLocation see it. Navigation starts at endLocation and ends at
     * startLocation. Both points are converted from BD-09 to GCJ-02 before the handoff, the origin
     * is labelled with the mine_location string, and the destination is labelled with fromName.
     */
    void openThirdPartyMap() {
        Location mMineLocation = SharedPreferencesHelper.getInstance(mContext).getObject("current_location", Location.class);
        if (mMineLocation != null) {
            endLocation = mMineLocation;
        }

        Location startBaiduLoction = new Location(endLocation.latitude, endLocation.longitude);
        Location endBaiduLoction = new Location(startLocation.latitude, startLocation.longitude);
        NavParamEntity param = new NavParamEntity(startBaiduLoction, endBaiduLoction);
        // 转换起终点坐标
        double[] end = GPSUtil.bd09ToGcj02(param.getToLocation().getLatitude(), param.getToLocation().getLongitude());
        param.getToLocation().setLatitude(end[0]);
        param.getToLocation().setLongitude(end[1]);

        end = GPSUtil.bd09ToGcj02(param.getFromLocation().getLatitude(), param.getFromLocation().getLongitude());
        param.getFromLocation().setLatitude(end[0]);
        param.getFromLocation().setLongitude(end[1]);

        param.setFromName(getString(R.string.mine_location));
        param.setToName(fromName);
        // 弹出选择地图框
        ThirdPartyMapManager mapBuilder = new ThirdPartyMapManager(getActivity(), param);
        mapBuilder.showMapChooser();
    }

    /**
     * Use this factory instead of the plain constructor, because loadArguments reads getArguments
     * without a null check.
     */
    public static RouteDetailFragment newInstance(int routeType,
                                                  Location startPosition, Location endPosition,String fromName,String toName) {
        RouteDetailFragment fragment = new RouteDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_START_POSITION, startPosition);
        args.putParcelable(ARG_END_POSITION, endPosition);
        args.putInt(ARG_ROUTE_TYPE, routeType);
        args.putString(ARG_FROM_NAME,fromName);
        args.putString(ARG_TO_NAME,toName);
        fragment.setArguments(args);
        return fragment;
    }

    public void setPresenter(RouteDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Reuses a view from the base class when it supplies one, and only otherwise inflates the
        // route-detail layout.
        return view == null ? inflater.inflate(R.layout.fragment_route_detail, container, false) : view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navigationText = (TextView) view.findViewById(R.id.tv_navigation);
        routePager = (ViewPager) view.findViewById(R.id.vp);
        indicator = (CircleIndicator) view.findViewById(R.id.indicator);
        slideLayout = (UpperSlideLayout) view.findViewById(R.id.slide_layout);
        arrowIcon = (IconFontView) view.findViewById(R.id.tv_arrow);

        view.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, RouteDetailFragment.class);
                // Back closes the whole host activity rather than popping this fragment.
                getActivity().finish();
            }
        });
        view.findViewById(R.id.rl_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, RouteDetailFragment.class);
                // The toggle depends on slideExpanded, which reflects only the last state callback
                // from the layout.
                if (slideExpanded) {
                    slideLayout.collapse();
                } else {
                    slideLayout.expand();
                }
            }
        });
        view.findViewById(R.id.tv_navigation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, RouteDetailFragment.class);
                openThirdPartyMap();
            }
        });
        setupMap();
    }

    /**
     * The order matters here. setupViews obtains baiduMap from mapView, and loadArguments fills in
     * routeType and both locations, before the load callback can run and use them.
     */
    void setupMap() {

        setupViews();
        loadArguments();

        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {

                // Centres the map on the app's stored latitude and longitude, parsed from strings,
                // at the default zoom. The route request below runs whether or not the centring
                // happens.
                if(null != baiduMap) {
                    // 改变地图状态
                    MapStatus mMapStatus = new MapStatus.Builder().target(new LatLng(Double.parseDouble(app.getLatitude())
                            , Double.parseDouble(app.getLongitude()))).zoom(DEFAULT_ZOOM_LEVEL).build();
                    MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
                    baiduMap.setMapStatus(mMapStatusUpdate);
                }
                // The presenter must already be set and its search initialised at this point. Its
                // result arrives asynchronously through showRoutes.
                presenter.requestRoute(routeType, startLocation, endLocation);

            }
        });

    }

    private void loadArguments(){
        Bundle args = getArguments();
        startLocation = args.getParcelable(ARG_START_POSITION);
        endLocation = args.getParcelable(ARG_END_POSITION);
        routeType = args.getInt(ARG_ROUTE_TYPE);
        fromName = args.getString(ARG_FROM_NAME);
        toName = args.getString(ARG_TO_NAME);
    }
    /**
     * The arrow stays hidden until showRoutes runs or the pager becomes idle. Its glyph follows
     * the panel state: up when collapsed, down when expanded.
     */
    private void setupViews() {

        arrowIcon.setText(R.string.string_rob_house_arrow_up);
        arrowIcon.setVisibility(View.GONE);

        slideLayout.setOnStateChangeListener(new UpperSlideLayout.OnStateChangeListener() {
            @Override
            public void onCollapsed() {
                slideExpanded = false;
                arrowIcon.setText(R.string.string_rob_house_arrow_up);
            }

            @Override
            public void onExpanded() {
                slideExpanded = true;
                arrowIcon.setText(R.string.string_rob_house_arrow_down);
            }
        });

        mapView.showZoomControls(false);
        mapView.showScaleControl(false);
        // baiduMap comes from the MapView supplied through setMapView, so that call must already
        // have happened.
        baiduMap = mapView.getMap();


        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Tapping the map collapses an expanded panel. POI taps return false, so they are
                // not consumed.
                if (slideExpanded) {
                    slideLayout.collapse();
                }
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
        UiSettings uiSettings = baiduMap.getUiSettings();
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setOverlookingGesturesEnabled(false);
        uiSettings.setCompassEnabled(false);

        routeLines = new ArrayList<>();
        // Sets a gap of 12 dp between pages, converted to pixels for the current screen density.
        routePager.setPageMargin(DistanceUtil.dp2px(getContext(), 12.0F));
        routePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                CrashTrail.getInstance().onPageSelectedEnter(position, RouteDetailFragment.class);
                // The position indexes routeLines, the same list the adapter counts, so the
                // selected page and the drawn route always match.
                showRoute(routeLines.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The arrow shows only while the pager is at rest and hides during drags and
                // settling.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    arrowIcon.setVisibility(View.VISIBLE);
                } else {
                    arrowIcon.setVisibility(View.GONE);
                }
            }
        });
        pagerAdapter = new RoutePagerAdapter(getChildFragmentManager(), routeLines);
        routePager.setAdapter(pagerAdapter);
        indicator.setViewPager(routePager);
        // The indicator observes the adapter, so its dots follow every notifyDataSetChanged call
        // made from showRoute.
        pagerAdapter.registerDataSetObserver(indicator.getDataSetObserver());
    }

    /**
     * Drawing follows the same steps in all four show methods: clear this overlay's old drawing,
     * load the new line, send marker taps to this overlay, then redraw.
     */
    private void showWalkingRoute(WalkingRouteLine routeLine) {
        if (walkingOverlay == null) {
            walkingOverlay = new CommuteWalkingRouteOverlay(baiduMap);
        }
        walkingOverlay.clearOverlays();
        walkingOverlay.setData(routeLine);
        // The marker listener is replaced on every draw, so taps always go to the overlay of the
        // route currently shown.
        baiduMap.setOnMarkerClickListener(walkingOverlay);
        walkingOverlay.refresh();
        if (initialFit) {
            walkingOverlay.zoomToFit();
            initialFit = false;
        }

    }

    private void showDrivingRoute(DrivingRouteLine routeLine) {
        if (drivingOverlay == null) {
            drivingOverlay = new CommuteDrivingRouteOverlay(baiduMap);
        }
        drivingOverlay.clearOverlays();
        drivingOverlay.setData(routeLine);
        baiduMap.setOnMarkerClickListener(drivingOverlay);
        drivingOverlay.refresh();
        if (initialFit) {
            drivingOverlay.zoomToFit();
            initialFit = false;
        }
    }

    private void showTransitRoute(TransitRouteLine routeLine) {
        if (transitOverlay == null) {
            transitOverlay = new CommuteTransitRouteOverlay(baiduMap);
        }
        transitOverlay.clearOverlays();
        // The transit overlay takes its data through setRouteLine rather than setData.
        transitOverlay.setRouteLine(routeLine);
        baiduMap.setOnMarkerClickListener(transitOverlay);
        transitOverlay.refresh();
        if (initialFit) {
            transitOverlay.zoomToFit();
            initialFit = false;
        }

    }

    private void showBikingRoute(BikingRouteLine routeLine) {
        if (bikingOverlay == null) {
            bikingOverlay = new CommuteBikingRouteOverlay(baiduMap);
        }
        bikingOverlay.clearOverlays();
        bikingOverlay.setData(routeLine);
        baiduMap.setOnMarkerClickListener(bikingOverlay);
        bikingOverlay.refresh();
        if (initialFit) {
            bikingOverlay.zoomToFit();
            initialFit = false;
        }

    }

    /**
     * New routes are appended and the list is never cleared, so a second callback adds more pages.
     * At least one route is required, because get(0) on an empty list throws
     * IndexOutOfBoundsException.
     */
    @Override
    public void showRoutes(List<? extends RouteLine> routeLines) {
        this.routeLines.addAll(routeLines);
        // For example, one route hides the dots and three routes show them.
        if (this.routeLines.size() <= 1) {
            indicator.setVisibility(View.GONE);
        } else {
            indicator.setVisibility(View.VISIBLE);
        }
        showRoute(this.routeLines.get(0));
        arrowIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Dispatches on the route's runtime class. Any other RouteLine subtype draws nothing, but the
     * adapter is still notified.
     */
    private void showRoute(RouteLine routeLine) {
        if (routeLine instanceof BikingRouteLine) {
            showBikingRoute(((BikingRouteLine) routeLine));
        } else if (routeLine instanceof TransitRouteLine) {
            showTransitRoute((TransitRouteLine) routeLine);
        } else if (routeLine instanceof DrivingRouteLine) {
            showDrivingRoute((DrivingRouteLine) routeLine);
        } else if (routeLine instanceof WalkingRouteLine) {
            showWalkingRoute((WalkingRouteLine) routeLine);
        }
        // Lets the pager and indicator pick up routes just appended to the shared list.
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Must be called before onViewCreated, because setupViews reads mapView immediately.
     */
    public void setMapView(MapView mapView) {
        this.mapView = mapView;
    }
}
