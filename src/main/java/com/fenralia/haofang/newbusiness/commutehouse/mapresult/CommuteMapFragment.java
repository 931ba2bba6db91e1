/*
 * Shows commute-search results on a Baidu map: house clusters around the target address, a target
 * pin, nearby-POI toggles, a filter bar and a slide-up list panel. The fragment arguments feed a
 * CommuteMapPresenter, which sends results back through the CommuteMapContract.View callbacks such
 * as showMarkers, moveMapTo, showFilters and the detail methods. Map setup waits for
 * MapController's onMapReady unless the map is already ready; it then moves to the cached city,
 * drops the target marker and loads the filters. Map idle events and filter changes both send the
 * current center, business level and search range to the presenter. Marker views are built on
 * demand and reused through overlayCache, which is emptied in onStop.
 */
package com.fenralia.haofang.newbusiness.commutehouse.mapresult;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.fenralia.haofang.App;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.map.MapResultEntity;
import com.fenralia.haofang.api.entity.pub.NewCitySelectEntity;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.map.MapController;
import com.fenralia.haofang.map.MapSearch;
import com.fenralia.haofang.map.bean.Location;
import com.fenralia.haofang.map.bean.MarkerInfo;
import com.fenralia.haofang.map.overlay.MapCommunityOverly;
import com.fenralia.haofang.map.overlay.MapRegionSectorOverly;
import com.fenralia.haofang.map.utils.MapUtils;
import com.fenralia.haofang.newbusiness.commutehouse.map.CommuteTargetOverlay;
import com.fenralia.haofang.newbusiness.commutehouse.map.MapNearbyOverlay;
import com.fenralia.haofang.newbusiness.commutehouse.util.CommuteUtil;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;
import com.fenralia.haofang.newbusiness.map.view.MapHouseListFragment;
import com.fenralia.haofang.newbusiness.map.view.MapRentHouseListFragment;
import com.fenralia.haofang.newbusiness.renthouse.Constant;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.widget.IconFontView;
import com.fenralia.haofang.widget.conditionwidget.CategoryBar;
import com.fenralia.haofang.widget.conditionwidget.ConditionContainer;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;
import com.fenralia.haofang.widget.conditionwidget.FilterContainer;
import com.fenralia.haofang.widget.conditionwidget.RangeSorterContainer;
import com.fenralia.haofang.widget.conditionwidget.SorterContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class CommuteMapFragment extends BaseFragment implements
        View.OnClickListener, MapController.MapControllerCallback, CommuteMapContract.View, MapHouseListFragment.OnLoadMoreListener {

    /**
     * Nearby-POI labels. Each one is the keyword sent to the nearby search and the name of the
     * marker group, and index i matches tabTitleRes[i] and tabIconRes[i].
     */
    private static final String[] tabLabels = new String[]{"地铁", "公交", "银行", "学校", "医院", "购物", "美食"};
    /**
     * Icon-font strings for the POI buttons, in the same order as tabLabels.
     */
    private static final int[] tabTitleRes = new int[]{
        R.string.string_icon_subway,
        R.string.string_icon_gongjiao,
        R.string.string_icon_surrond_bank,
        R.string.string_icon_surrond_school,
        R.string.string_icon_surrond_hospital,
        R.string.string_icon_surrond_shopping,
        R.string.string_icon_surrond_food
    };

    /**
     * Pin drawables for the POI overlays at show levels 2 and 3, in tabLabels order.
     */
    private static final int[] tabIconRes = new int[]{
        R.drawable.pin_metro_ic,
        R.drawable.pin_bus_ic,
        R.drawable.pin_bank_ic,
        R.drawable.pin_school_ic,
        R.drawable.pin_hospital_ic,
        R.drawable.pin_shop_ic,
        R.drawable.pin_food_ic
    };

    private LinearLayout headLayout;
    private TextView titleView;
    private CategoryBar categoryBar;
    private LinearLayout nearContainer;
    private TextView loadingView;
    private MapView mapView;

    /**
     * Commute mode from the "type" argument; it picks the mode name in the title and the list
     * fragment's mode index.
     */
    private int houseType;
    /**
     * Commute minutes, 15 when the argument is absent; shown in the title and forwarded to the
     * list screen.
     */
    private int timeLimit;

    /**
     * Holds the slide-up list panel; its visibility is the open/closed state that moveMapTo,
     * onBackPressed and the show/hide animations check.
     */
    private View extraContainer;
    private MapRentHouseListFragment listFragment;

    private MapController mapController;
    /**
     * Target address and coordinates from the arguments, used for the target pin, the list
     * fragment and the list-screen route.
     */
    private String address;
    private double latitude;
    private double longitude;
    private int minPrice;
    private int maxPrice;
    /**
     * Extra filter conditions from the arguments, handed to the presenter unchanged.
     */
    private Map<String, String> extraCondition;

    private CommuteMapContract.Presenter presenter;

    /**
     * One reusable marker view per key made of a HOUSE or POI prefix plus a business level;
     * emptied in onStop so that fresh views are built after the fragment comes back.
     */
    private Map<String, View> overlayCache = new HashMap<>();

    /**
     * Set once MapController reports onMapReady; decides whether onViewCreated runs the first-time
     * setup at once or defers it.
     */
    private boolean mapReady = false;

    /**
     * The arguments are read later in onViewCreated, under the keys address, type, time, latitude,
     * longitude, min_price, max_price and extra_condition.
     */
    public static CommuteMapFragment newInstance(Bundle args) {
        CommuteMapFragment fragment = new CommuteMapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates fragment_map_result only when the base class supplies no view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view == null ? inflater.inflate(R.layout.fragment_map_result, container, false) : view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        headLayout = (LinearLayout) view.findViewById(R.id.ll_head);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        categoryBar = (CategoryBar) view.findViewById(R.id.category_bar);
        nearContainer = (LinearLayout) view.findViewById(R.id.ll_near_container);
        loadingView = (TextView) view.findViewById(R.id.tv_map_loading);
        mapView = (MapView) view.findViewById(R.id.map_view_nb);
        extraContainer = view.findViewById(R.id.fl_extra_container);

        view.findViewById(R.id.tv_back).setOnClickListener(this);
        view.findViewById(R.id.tv_icon_list).setOnClickListener(this);
        view.findViewById(R.id.iv_location).setOnClickListener(this);

        // The order matters: readArguments parses the arguments and creates the presenter, and
        // both the category bar setup and the list fragment setup use those values.
        readArguments();
        setupCategoryBar();
        setupListFragment();

        mapController = new MapController(mapView);
        mapController.setCallback(this, false);
        // On a first creation mapReady is still false, so the setup below is deferred to
        // onMapReady. If the map was already ready, the setup runs here and onMapReady skips it.
        initInConstruct = !mapReady;
        if (mapReady) {
            moveToCachedCity();
            addTargetMarker();
            presenter.loadFilters();
        }
        // Kept for showPopWindow, which needs the map's projection and its info-window calls.
        baiduMap = mapView.getMap();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Bar animations are on only between onStart and onStop; onStop also clears every checked
        // category.
        categoryBar.setAnimEnabled(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The Baidu MapView has to receive the host's resume, pause and destroy events.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dropping the cached marker views makes buildHouseOverlay and buildPoiOverlay create new
        // ones on their next call.
        overlayCache.clear();
        categoryBar.setAnimEnabled(false);
        categoryBar.uncheckAll();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map and the presenter are released with the view; if the view is created again,
        // readArguments builds a new presenter and onViewCreated a new MapController.
        mapView.onDestroy();
        presenter.release();
    }

    @Override
    public void showFilters(Map<String, ConditionItem> types) {
        // Does nothing once the host activity is finishing or destroyed, because presenter results
        // can arrive after the user has left.
        if (!isHostAlive()) {
            return;
        }
        categoryBar.setVisibility(View.VISIBLE);
        categoryBar.uncheckAll();
        // Walks the presenter's keys rather than the given map, so a type without a bar button, or
        // a button without a loaded type, is skipped.
        for (String key: presenter.getFilterKeys()) {
            ConditionItem item = types.get(key);
            ConditionContainer container = categoryBar.getContainer(key);
            if (item == null || container == null) {
                continue;
            }
            String value = presenter.getConditionValue(key);
            // A non-empty current value labels and highlights the button; a null or empty value
            // resets the label and removes the highlight.
            if (!TextUtils.isEmpty(value)){
                categoryBar.setItemText(key, value);
                categoryBar.setItemHighlight(key, true);
            } else {
                categoryBar.setItemText(key, null);
                categoryBar.setItemHighlight(key, false);
            }

        }
    }

    /**
     * Places the commute target pin in its own TARGET group, with type and showLevel -1, so it
     * stays apart from the HOUSE and POI markers. The creation callback returns the same
     * CommuteTargetOverlay, titled with the address, on every call.
     */
    public void addTargetMarker() {
        final CommuteTargetOverlay view = new CommuteTargetOverlay(App.getAppContext());
        view.setTitle(address);
        MarkerInfo markerInfo = new MarkerInfo();
        markerInfo.type = - 1;
        markerInfo.location = new Location(latitude, longitude);
        Bundle bundle = new Bundle();
        bundle.putString("group", "TARGET");
        bundle.putInt("showLevel", - 1);
        markerInfo.extras = bundle;
        List<MarkerInfo> targetList = new ArrayList<>();
        targetList.add(markerInfo);
        mapController.setMarkers("TARGET", targetList, -1, new MapController.CreateMakerCall() {
            @Override
            public View createMarkerView(Bundle bundle, int pos) {
                return view;

            }
        });

    }

    /**
     * Replaces the HOUSE markers with the presenter's list for the given business level, using
     * each item id as the marker type. The id of a selected house is remembered before deselecting
     * it, so the matching new marker starts with isFocused true; for example, if item 42 was
     * selected and the new list still contains id 42, that marker is focused.
     */
    @Override
    public void showMarkers(List<MapResultEntity.DataBean.ListBean> list, int level) {
        List<MarkerInfo> houseMarkers = new ArrayList<>();

        Bundle selected = mapController.getSelectedMarkerExtra();
        MapResultEntity.DataBean.ListBean selectedItem;
        int selectedId = -1;
        if (selected != null && "HOUSE".equals(selected.getString("group"))) {
            selectedItem = selected.getParcelable("item");
            if (selectedItem != null) {
                selectedId = selectedItem.getId();
            }
        }

        // Only a HOUSE selection is cleared before the swap; a POI or target selection is left
        // alone.
        Bundle bundle = mapController.getSelectedMarkerExtra();
        if (bundle != null && "HOUSE".equals(bundle.getString("group"))) {
            mapController.deselectMarker();
        }

        // The show level picks the overlay style in buildHouseOverlay: 0 and 1 give region
        // overlays, 2 and 3 community overlays.
        int type = MapUtils.getInstance().getShowLevel(level, false);

        for (MapResultEntity.DataBean.ListBean item : list) {
            MarkerInfo markerInfo = new MarkerInfo();
            Location location = new Location(item.getLat(), item.getLng());
            Bundle extras = new Bundle();
            extras.putString("group", "HOUSE");
            extras.putInt("businessLevel", level);
            extras.putInt("showLevel", type);
            extras.putParcelable("item", item);
            // getMarkerView later compares this flag with the requested selection state to decide
            // whether to return a new view.
            extras.putBoolean("isFocused", item.getId() == selectedId);

            markerInfo.type = item.getId();
            markerInfo.extras = extras;
            markerInfo.location = location;

            houseMarkers.add(markerInfo);
        }

        mapController.setMarkers("HOUSE", houseMarkers, type, new MapController.CreateMakerCall() {
            @Override
            public View createMarkerView(Bundle bundle, int pos) {
                MapResultEntity.DataBean.ListBean item = bundle.getParcelable("item");
                int level = bundle.getInt("businessLevel");
                int newLevel = MapUtils.getInstance().getShowLevel(level, false);
                return buildHouseOverlay(item, newLevel, false);
            }
        });

        // 800 ms after setMarkers, the controller is asked to re-read the center and report which
        // markers are visible.
        mapView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mapController.refreshCenter();
                mapController.notifyVisibleMarkers();
            }
        }, 800);
    }

    @Override
    public void moveMapTo(Location center, int level) {
        if (!isHostAlive()) {
            return;
        }
        // The camera does not move while the list panel is open.
        if (extraContainer.getVisibility() == View.VISIBLE) {
            return;
        }
        // A level of -1 means no level is given, so zoom stays 0 for animateTo; any other level
        // goes through MapUtils.getZoom.
        float zoom = 0;
        if (level != -1) {
            zoom = MapUtils.getInstance().getZoom(level, false);
        }
        mapController.animateTo(center.latitude, center.longitude, zoom);

    }

    @Override
    public void showCurrentLocation(Location current) {
        // Animates to the zoom for level 3 and also places the my-location indicator.
        mapController.animateTo(current.latitude, current.longitude, MapUtils.getInstance().getZoom(3, false));
        mapController.showMyLocation(current.latitude, current.longitude);
    }

    @Override
    public void showCommunityDetail(MapCommunityListEntity.DataBean data) {
        // Binds the first page of communities into the list, then slides the panel up if it is
        // closed.
        listFragment.bindFirstPage(data);
        showDetailPanel();
    }

    @Override
    public void showListItem(MapResultEntity.DataBean.ListBean selectedItem) {
        // Fills the list header from the chosen cluster (name, count, address and coordinates),
        // uses its address as the from-name, and opens the panel.
        listFragment.updateCommuteInfo(selectedItem.getName(),
                selectedItem.getCount(),
                selectedItem.getAddress(),
                new Location(selectedItem.getLat(), selectedItem.getLng()));
        listFragment.setFromName(selectedItem.getAddress());
        showDetailPanel();
    }

    public void dismissPanels() {
        hideDetailPanel();
    }

    @Override
    public void showLoading4(String loading, int duration) {
        // A pending hide is cancelled first, so an earlier timer cannot hide this newer message
        // early. A positive duration hides the banner after that many milliseconds; zero or less
        // keeps it until hideLoading is called.
        loadingView.removeCallbacks(hideLoadingTask);
        loadingView.setText(loading);
        loadingView.setVisibility(View.VISIBLE);
        if (duration > 0) {
            loadingView.postDelayed(hideLoadingTask, duration);
        }
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.INVISIBLE);
    }

    /**
     * Checks loadingView because the delayed task can run after the view is gone.
     */
    private final Runnable hideLoadingTask = new Runnable() {
        @Override
        public void run() {
            if (loadingView != null) {
                loadingView.setVisibility(View.INVISIBLE);
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_back:
            CommuteMapFragment.this.getActivity().finish();
            break;

        case R.id.tv_icon_list:
            // Opens the commute list screen with the same target, mode, time, price range and the
            // presenter's current filters. This screen finishes only in onArrival, so it stays
            // open if navigation never arrives.
            HaofangStatisProxy.onEvent("PA:CLICK_TQZF_LB", new String[0]);
            // The cast requires getParams to return a TreeMap; any other Map type throws
            // ClassCastException here.
            TreeMap<String, String> allParams = (TreeMap<String, String>) presenter.getParams();
            ARouter.getInstance()
                .build("/view/commuteList")
                .withString("address", address)
                .withDouble("latitude",latitude)
                .withDouble("longitude", longitude)
                .withInt("type", houseType)
                .withInt("time", timeLimit)
                .withInt("min_price", minPrice)
                .withInt("max_price", maxPrice)
                .withObject("extra_condition", allParams)
                .navigation(getActivity(), new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        CommuteMapFragment.this.getActivity().finish();
                    }
                });
            break;

        case R.id.iv_location: {
            presenter.locate();
            break;
        }

        default:
            break;
        }
    }

    /**
     * Loads the next community page only for the selected HOUSE marker; with no selection, or with
     * a POI or target selection, the request is dropped.
     */
    @Override
    public void onLoadMore(int pageNo, int cityCode) {
        Bundle bundle = mapController.getSelectedMarkerExtra();
        if (bundle != null && "HOUSE".equals(bundle.getString("group"))) {
            MapResultEntity.DataBean.ListBean item = bundle.getParcelable("item");
            if (item != null) {
                presenter.loadCommunities(pageNo, item);
            }
        }
    }

    /**
     * Last drag offset reported by the list header; onMoveEnd closes the panel when it is
     * positive.
     */
    private float headOffset = 0;
    /**
     * Back first closes an open list panel and consumes the event; otherwise it returns false so
     * the host handles it.
     */
    @Override
    public boolean onBackPressed() {
        if (extraContainer.getVisibility() == View.VISIBLE) {
            hideDetailPanel();
            return true;
        }
        return false;
    }

    private void readArguments() {
        // Missing keys fall back to 0 or null, except time, which falls back to 15.
        Bundle arguments = getArguments();
        if (arguments != null) {
            address = arguments.getString("address");
            houseType = arguments.getInt("type");
            timeLimit = arguments.getInt("time", 15);
            latitude = arguments.getDouble("latitude");
            longitude = arguments.getDouble("longitude");
            minPrice = arguments.getInt("min_price");
            maxPrice = arguments.getInt("max_price");
            //noinspection unchecked
            extraCondition = (Map<String, String>) arguments.getSerializable("extra_condition");
        }
        // The presenter is created even when there are no arguments; it then gets zero coordinates
        // and a null condition map.
        presenter = new CommuteMapPresenter(this, latitude, longitude,
                houseType, timeLimit, minPrice, maxPrice, extraCondition);
    }

    private void setupCategoryBar() {
        // The title combines the commute mode name with the minute limit.
        titleView.setText(getString(R.string.commute_title,
                CommuteUtil.getModeName(houseType),
                "" + timeLimit));

        // The host must be a BaseActivity, since that is where the view the filter panels open
        // into comes from.
        categoryBar.setContainerView((((BaseActivity) getActivity()).getFilterContainerView()));
        categoryBar.setOnControllerListener(conditionListener);
        // Adds the rent range, sort and more-filter buttons under filterKeys 1 to 3, each with its
        // own container type.
        categoryBar.addButton(Constant.filterKeys[1], getString(R.string.empty), Constant.menuTitles[1], 5,
                new RangeSorterContainer(getActivity(), getString(R.string.category_min_rent),
                        getString(R.string.category_max_rent), getString(R.string.category_unit_yuan)));
        categoryBar.addButton(Constant.filterKeys[2], getString(R.string.empty), Constant.menuTitles[2], 5, new SorterContainer(getActivity()));
        categoryBar.addButton(Constant.filterKeys[3], getString(R.string.empty), Constant.menuTitles[3], 5, new FilterContainer(getActivity(), 0));
        // Adds one button per tabLabels entry, each tagged with a PoiButtonHolder that
        // poiClickListener toggles.
        for (int i = 0; i < tabLabels.length; i++) {
            View conditionItemView = createConditionItemView(i, tabTitleRes[i], tabLabels[i]);
            nearContainer.addView(conditionItemView);
            conditionItemView.setOnClickListener(poiClickListener);
        }
    }

    /**
     * Runs the deferred first-time setup only when onViewCreated found the map not yet ready;
     * clearing the flag keeps later callbacks from running it again.
     */
    @Override
    public void onMapReady() {
        mapReady = true;
        if (initInConstruct) {
            initInConstruct = false;
            moveToCachedCity();
            addTargetMarker();
            presenter.loadFilters();
        }
    }

    /**
     * Calls with force true are ignored. A HOUSE marker goes to presenter.onItemClick with its
     * stored level; any other group is read as a PoiInfo, and its name is shown in an info window
     * when the item exists.
     */
    @Override
    public void onMarkerSelected(Bundle bundle, boolean force) {
        if (force) {
            return;
        }
        if (bundle != null) {
            String group = bundle.getString("group");
            if ("HOUSE".equals(group)) {
                MapResultEntity.DataBean.ListBean item = bundle.getParcelable("item");
                int level = bundle.getInt("businessLevel");
                presenter.onItemClick(item, level);
            } else {
                PoiInfo item = bundle.getParcelable("item");
                if (item != null) {
                    showPopWindow(item.name, item.location);
                }
            }
        }
    }

    /**
     * Redraw hook for MapController. A HOUSE view is returned only when the bundle's stored
     * businessLevel equals the level derived from businessLevel and the stored isFocused differs
     * from isSelected; the flag is then updated, so the same change does not redraw twice. For
     * example, with stored level 2 and focus false, a call with isSelected true returns a selected
     * community view, and a second call with true returns null.
     */
    @Override
    public View getMarkerView(Bundle bundle, int businessLevel, boolean isSelected) {
        if (bundle == null) {
            return null;
        }
        String group = bundle.getString("group");
        int newLevel = MapUtils.getInstance().getBusinessLevel(businessLevel, false);
        if ("HOUSE".equals(group)) {
            Parcelable data = bundle.getParcelable("item");
            if (data == null || !(data instanceof MapResultEntity.DataBean.ListBean)) {
                return null;
            }
            MapResultEntity.DataBean.ListBean item = (MapResultEntity.DataBean.ListBean) data;
            int lastLevel = bundle.getInt("businessLevel");
            if (lastLevel == newLevel && bundle.getBoolean("isFocused") != isSelected) {
                bundle.putBoolean("isFocused", isSelected);
            } else {
                return null;
            }

            return buildHouseOverlay(item, MapUtils.getInstance().getShowLevel(newLevel, false), isSelected);
        } else if (tabLabels[0].equals(group) ||
                tabLabels[1].equals(group) ||
                tabLabels[2].equals(group) ||
                tabLabels[3].equals(group) ||
                tabLabels[4].equals(group) ||
                tabLabels[5].equals(group) ||
                tabLabels[6].equals(group)) {
            // POI groups are named after their labels, so a matching group is drawn by
            // buildPoiOverlay with the raw businessLevel as its type.
            return buildPoiOverlay(group, businessLevel);
        }
        return null;
    }

    /**
     * Each time the map settles, the zoom level is converted to a business level and a search
     * range, and the presenter refreshes for the new center.
     */
    @Override
    public void onMapIdle(double latitude, double longitude, int level) {
        presenter.updateCenter(latitude, longitude, MapUtils.getInstance().getBusinessLevel(level, false),
                MapUtils.getInstance().getSearchRange(level, false));
    }

    /**
     * Adds up the counts of the visible HOUSE clusters and shows the total for 1500 ms; for
     * example, two clusters with 12 and 30 houses give 42. An empty list still shows 0, while a
     * null list shows nothing.
     */
    @Override
    public void onMarkersVisible(List<Bundle> list) {
        if (list != null) {
            int count = 0;
            for (Bundle b : list) {
                String group = b.getString("group");
                Parcelable data = b.getParcelable("item");
                if ("HOUSE".equals(group) && data instanceof MapResultEntity.DataBean.ListBean) {
                    MapResultEntity.DataBean.ListBean item = (MapResultEntity.DataBean.ListBean) data;
                    count += item.getCount();
                }
            }
            showLoading4(String.format(Locale.CHINA, "可视范围内%d套房源", count), 1500);
        }
    }

    @Override
    public void onMapClicked(double latitude, double longitude) {
        // do nothing
    }

    /**
     * View tag for a POI button, holding its icon and label views and the toggle state that
     * poiClickListener flips.
     */
    private static class PoiButtonHolder {
        int position;
        IconFontView iconView;
        TextView textView;
        boolean selected;

        PoiButtonHolder(int position, IconFontView icon, TextView text) {
            this.position = position;
            this.iconView = icon;
            this.textView = text;
        }

        /**
         * Color.parseColor throws IllegalArgumentException for a string it cannot parse; the icon
         * and the text get the same tint.
         */
        public void setTintColor(String color) {
            int colorInt = Color.parseColor(color);
            iconView.setTextColor(colorInt);
            textView.setTextColor(colorInt);
        }
    }

    /**
     * Connects the filter bar to the presenter. The presenter holds the chosen conditions, and the
     * bar only shows their display values.
     */
    private CategoryBar.ControllerListener conditionListener = new CategoryBar.ControllerListener() {
        @Override
        public void onCategorySelected(String categoryCode, ConditionContainer conditionContainer) {
            // Nothing happens when the container has no selection. Otherwise the condition is
            // stored, the label follows the presenter's value and is highlighted unless that value
            // is null, the list panel closes, and the presenter reloads for the current center and
            // zoom.
            ConditionItem selectedItem = conditionContainer.getConditionItem();
            if (selectedItem != null) {
                presenter.setCondition(selectedItem, categoryCode);
                String value = presenter.getConditionValue(categoryCode);
                categoryBar.setItemText(categoryCode, value);
                if (value != null) {
                    categoryBar.setItemHighlight(categoryCode, true);
                } else {
                    categoryBar.setItemHighlight(categoryCode, false);
                }

                // finally apply filters
                dismissPanels();
                presenter.updateCenter(mapController.getCenter().latitude,
                        mapController.getCenter().longitude,
                        MapUtils.getInstance().getBusinessLevel(mapController.getZoomLevel(), false),
                        MapUtils.getInstance().getSearchRange(mapController.getZoomLevel(), false));
            }
        }

        @Override
        public void onCategoryShown(String categoryCode, ConditionContainer conditionContainer) {
            // The button is highlighted while its panel is open, and the container gets a deep
            // copy of the stored item, so edits in the open panel act on a separate instance.
            categoryBar.setItemHighlight(categoryCode, true);
            if (categoryBar.getContainer(categoryCode) != null && presenter.getConditionItem(categoryCode) != null) {
                categoryBar.getContainer(categoryCode).setConditionItem(presenter.getConditionItem(categoryCode).deepCopy());
            }
        }

        @Override
        public void onCategoryHidden(String categoryCode, ConditionContainer conditionContainer) {
            // When a panel closes, the label and highlight are restored from the presenter and the
            // keyboard is hidden; with no stored item for the code, none of this happens.
            ConditionItem item = presenter.getConditionItem(categoryCode);
            if (item == null) {
                return;
            }

            String value = presenter.getConditionValue(categoryCode);
            categoryBar.setItemText(categoryCode, value);
            if (value != null) {
                categoryBar.setItemHighlight(categoryCode, true);
            } else {
                categoryBar.setItemHighlight(categoryCode, false);
            }
            ((BaseActivity) getActivity()).hideInputMethod();
        }

        @Override
        public void onSwitchChanged(String switchCode, boolean checked, CategoryBar.SwitchChangedResponse response) {

        }
    };

    /**
     * Toggles a POI category. Selecting it runs a nearby search for the label text around the map
     * center; deselecting it cancels that search and clears that group's overlays, both keyed by
     * the label.
     */
    private View.OnClickListener poiClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PoiButtonHolder holder = (PoiButtonHolder) v.getTag();
            if (holder != null) {
                holder.selected = !holder.selected;
                holder.setTintColor(holder.selected ? "#FF4400" : "#666666");

                if (holder.selected) {
                    // The search range here is taken from the business level, not directly from
                    // the zoom level as in onMapIdle.
                    int businessLevel = MapUtils.getInstance().getBusinessLevel(mapController.getZoomLevel(), false);
                    int level = MapUtils.getInstance().getSearchRange(businessLevel, false);
                    mapController.getMapSearch().searchNearby(holder.textView.getText().toString(), mapController.getCenter(), businessLevel, level, new MapSearch.OnSearchPoiCallback() {
                        @Override
                        public void onPoiResult(List<PoiInfo> list, final String query, int level) {
                            // A null or empty result shows a toast and adds no markers.
                            if (list == null || list.size() == 0) {
                                showToast("当前位置无" + query + "信息");
                                return;
                            }

                            List<MarkerInfo> markerInfoList = new ArrayList<>();
                            buildPoiOverlay(query, level);
                            // Marker types number the results 1, 2, 3 and so on in order; a result
                            // without a location is skipped and uses no number.
                            int type = 1;
                            for (PoiInfo info : list) {
                                if (info.location == null) {
                                    continue;
                                }
                                MarkerInfo markerInfo = new MarkerInfo();
                                Bundle bundle = new Bundle();
                                // The group name is the query text, which is the same key used
                                // later to cancel the search and clear these overlays.
                                bundle.putString("group", query);
                                bundle.putInt("businessLevel", MapUtils.getInstance().getBusinessLevel(level, false));
                                bundle.putParcelable("item", info);
                                markerInfo.type = type ++;
                                markerInfo.extras = bundle;
                                markerInfo.location = new Location(info.location.latitude, info.location.longitude);
                                markerInfoList.add(markerInfo);
                            }
                            mapController.setMarkers(query, markerInfoList, level, new MapController.CreateMakerCall() {
                                @Override
                                public View createMarkerView(Bundle bundle, int pos) {
                                    return buildPoiOverlay(query, pos);
                                }
                            });
                        }
                    });
                } else {
                    mapController.getMapSearch().cancelSearch(holder.textView.getText().toString());
                    mapController.clearOverlays(holder.textView.getText().toString());
                }
            }
        }
    };

    /* move to a cached location */
    private void moveToCachedCity() {
        // Moves to the saved city's coordinates at the zoom for level 0; if there is no saved
        // city, or either coordinate is 0, the map stays where it is.
        NewCitySelectEntity.CityEntity currCity = SpProxy.getCurrCity(getContext());
        if (currCity != null) {
            if (currCity.getLatitude() != 0 && currCity.getLongitude() != 0) {
                mapController.animateTo(currCity.getLatitude(), currCity.getLongitude(), MapUtils.getInstance().getZoom(0, false));
            }
        }
    }

    /**
     * True while the first-time setup is waiting for onMapReady.
     */
    private boolean initInConstruct = false;

    private View createConditionItemView(int position, int iconResId, String text) {
        // The container is passed only to supply layout params; the caller adds the view itself.
        View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_map_condition_item, nearContainer, false);
        IconFontView iconFontView = (IconFontView) view.findViewById(R.id.map_detail_condition_ic);
        TextView textView = (TextView) view.findViewById(R.id.map_detail_condition_tv);
        iconFontView.setText(iconResId);
        textView.setText(text);
        view.setTag(new PoiButtonHolder(position, iconFontView, textView));
        return view;
    }

    /**
     * Follows the drag of the list panel's header. The panel shifts by the offset, and the head
     * bar and loading banner shift proportionally between minus the head height and 0, with the
     * map shifting twice as far. With a 100 px head, a 1000 px panel and offset 500, top is
     * 500*100/1000-100 = -50, so the map moves by -100.
     */
    private MapHouseListFragment.OnHeadMoveListener headMoveListener = new MapHouseListFragment.OnHeadMoveListener() {
        @Override
        public void onMove(float offset) {
            headOffset = offset;
            // A negative offset is still recorded for onMoveEnd, but nothing moves.
            if (headOffset < 0) {
                return;
            }
            headLayout.setVisibility(View.VISIBLE);
            extraContainer.setTranslationY(offset);
            float top = offset * headLayout.getHeight() / extraContainer.getHeight()
                    - headLayout.getHeight();
            headLayout.setTranslationY(top);
            loadingView.setTranslationY(top);
            mapView.setTranslationY(top * 2);
        }

        @Override
        public void onMoveEnd() {
            // A drag that ends at a positive offset closes the panel; an offset of exactly 0 or
            // less keeps it open.
            if (headOffset > 0) {
                hideDetailPanel();
            }
        }
    };

    private void setupListFragment() {
        FragmentManager fm = getChildFragmentManager();
        // Reuses a list fragment already held by the child FragmentManager; a new one is added
        // only when none is tagged listFragment.
        listFragment = (MapRentHouseListFragment) fm.findFragmentByTag("listFragment");
        if (listFragment == null) {
            listFragment = MapRentHouseListFragment.newInstance(CommuteUtil.getModeIndex(houseType),
                    new Location(latitude, longitude), null, address);
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.fl_extra_container, listFragment, "listFragment");
            // commitAllowingStateLoss lets the commit run even after state has been saved; the
            // transaction is then lost if that state is restored.
            ft.commitAllowingStateLoss();
        }
        // Listeners are attached to both a reused fragment and a new one.
        listFragment.setOnLoadMoreListener(this);
        listFragment.setOnHeadMoveListener(headMoveListener);
    }

    /**
     * Picks the house marker view for a show level: 0 or 1 gives a region overlay with name and
     * count, 2 or 3 a community overlay with name, count, time and selection, and any other level
     * gives null. One view per level key is cached and its data is overwritten on each call, so
     * all markers built at that level share the returned instance.
     */
    private View buildHouseOverlay(MapResultEntity.DataBean.ListBean item, int type, boolean isSelected) {
        MapCommunityOverly communityOverly;
        String sendTag = "HOUSE" + MapUtils.getInstance().getBusinessLevel(type, false);
        switch (type) {
        case 0:
        case 1:
            MapRegionSectorOverly regionSectorOverly;
            if (overlayCache.get(sendTag) != null) {
                regionSectorOverly = (MapRegionSectorOverly) overlayCache.get(sendTag);
            } else {
                regionSectorOverly = new MapRegionSectorOverly(App.getAppContext());
                overlayCache.put(sendTag, regionSectorOverly);
            }
            regionSectorOverly.setData(item.getName(), item.getCount() + "");
            return regionSectorOverly;
        case 2:
        case 3:
            if (overlayCache.get(sendTag) != null) {
                communityOverly = (MapCommunityOverly) overlayCache.get(sendTag);
            } else {
                communityOverly = new MapCommunityOverly(App.getAppContext());
                overlayCache.put(sendTag, communityOverly);
            }
            communityOverly.setData(item.getName(), item.getCount(), item.getTime());
            communityOverly.setSelect(isSelected);
            return communityOverly;
        }
        return null;
    }

    /**
     * Builds a POI marker view. Show levels 2 and 3 get a pin icon with a colour; other levels get
     * a small coloured icon-font dot. Colours follow the tabLabels index, and any label other than
     * the first six falls through to the last entry's icon and colour. Views are cached per
     * business-level key, as house overlays are.
     */
    private View buildPoiOverlay(String query, int type) {
        String bidTag = "POI" + MapUtils.getInstance().getBusinessLevel(type, false);
        if (type == 3 || type == 2) {
            MapNearbyOverlay nearbyView;
            if (overlayCache.get(bidTag) != null) {
                nearbyView = (MapNearbyOverlay) overlayCache.get(bidTag);
            } else {
                nearbyView = new MapNearbyOverlay(App.getAppContext());
                overlayCache.put(bidTag, nearbyView);
            }
            if (query.equals(tabLabels[0])) {
                nearbyView.setIcon(tabIconRes[0], "#CC5267F2");
            } else if (query.equals(tabLabels[1])) {
                nearbyView.setIcon(tabIconRes[1], "#CC0077BE");
            } else if (query.equals(tabLabels[2])) {
                nearbyView.setIcon(tabIconRes[2], "#CCA53AF1");
            } else if (query.equals(tabLabels[3])) {
                nearbyView.setIcon(tabIconRes[3], "#CC00ADEE");
            } else if (query.equals(tabLabels[4])) {
                nearbyView.setIcon(tabIconRes[4], "#CCFE008F");
            } else if (query.equals(tabLabels[5])) {
                nearbyView.setIcon(tabIconRes[5], "#CCEC1B24");
            } else {
                nearbyView.setIcon(tabIconRes[6], "#CCF89219");
            }
            return nearbyView;
        } else {
            TextView textView;
            if (overlayCache.get(bidTag) != null) {
                textView = (TextView) overlayCache.get(bidTag);
            } else {
                textView = new TextView(App.getAppContext());
                overlayCache.put(bidTag, textView);
            }
            // Layout params, size and glyph are set again on every call because the view may come
            // from the cache.
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                    .LayoutParams.WRAP_CONTENT));
            textView.setTextSize(10);
            IconFontUtil.setIconText(App.getAppContext(), textView, new int[]{R.string.string_ic_map_point});
            if (query.equals(tabLabels[0])) {
                textView.setTextColor(Color.parseColor("#A65267F2"));
            } else if (query.equals(tabLabels[1])) {
                textView.setTextColor(Color.parseColor("#A60077BE"));
            } else if (query.equals(tabLabels[2])) {
                textView.setTextColor(Color.parseColor("#A6A53AF1"));
            } else if (query.equals(tabLabels[3])) {
                textView.setTextColor(Color.parseColor("#A600ADEE"));
            } else if (query.equals(tabLabels[4])) {
                textView.setTextColor(Color.parseColor("#A6FE008F"));
            } else if (query.equals(tabLabels[5])) {
                textView.setTextColor(Color.parseColor("#A6EC1B24"));
            } else {
                textView.setTextColor(Color.parseColor("#A6F89219"));
            }
            return textView;
        }
    }

    private BaiduMap baiduMap;
    private TextView popTextView;
    /**
     * Shows the tapped POI's name in an info window with a y offset of -47, and tapping the window
     * hides it. Each call inflates a new view, and the position is converted to a screen point and
     * back through the map projection.
     */
    private void showPopWindow(String markerName, LatLng latLng) {
        popTextView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_map_pop_layout, null);
        popTextView.setText(markerName);
        popTextView.setTextColor(getResources().getColor(R.color.hfstd_color_text_major));
        Point p = baiduMap.getProjection().toScreenLocation(latLng);
        LatLng ll = baiduMap.getProjection().fromScreenLocation(p);
        InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick() {
                baiduMap.hideInfoWindow();
            }
        };
        //创建InfoWindow , 传入 view， 地理坐标， y 轴偏移量
        InfoWindow infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(popTextView), ll, -47, listener);
        //显示InfoWindow
        baiduMap.showInfoWindow(infoWindow);
    }

    /**
     * Slides the list panel up from its own height to 0 over 300 ms, while the head bar and
     * loading banner rise by the head height and the map rises twice as far; with a 120 px head,
     * the map ends at -240. The panel becomes visible when the animation starts, and a call while
     * it is already visible does nothing.
     */
    private void showDetailPanel() {
        if (extraContainer.getVisibility() == View.VISIBLE) {
            return;
        }
        AnimatorSet set = new AnimatorSet();
        List<Animator> animators = new ArrayList<>();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(extraContainer, View.TRANSLATION_Y, extraContainer.getHeight(), 0);
        animators.add(animator1);
        int headHeight = -headLayout.getHeight();
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(headLayout, View.TRANSLATION_Y, 0, headHeight);
        animator4.setStartDelay(20);
        animators.add(animator4);

        ObjectAnimator animator5 = ObjectAnimator.ofFloat(loadingView, View.TRANSLATION_Y, 0, headHeight);
        animators.add(animator5);
        ObjectAnimator animator6 = ObjectAnimator.ofFloat(mapView, View.TRANSLATION_Y, 0, headHeight * 2);
        animators.add(animator6);
        set.playTogether(animators);
        set.setDuration(300);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                extraContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        set.start();
    }

    /**
     * Reverses showDetailPanel, starting from the current translations so it continues smoothly
     * from a partial drag. Only when the animation ends is the marker deselected and the panel set
     * to GONE, which is the state that onBackPressed and moveMapTo check.
     */
    private void hideDetailPanel() {
        if (extraContainer.getVisibility() != View.VISIBLE) {
            return;
        }
        AnimatorSet set = new AnimatorSet();
        List<Animator> animators = new ArrayList<>();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(extraContainer, View.TRANSLATION_Y,
                extraContainer.getTranslationY(), extraContainer.getHeight());
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(headLayout, View.TRANSLATION_Y,
                headLayout.getTranslationY(), 0);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(loadingView, View.TRANSLATION_Y,
                loadingView.getTranslationY(), 0);
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(mapView, View.TRANSLATION_Y,
                mapView.getTranslationY(), 0);
        animators.add(animator2);
        animators.add(animator4);
        animators.add(animator3);
        animators.add(animator1);
        set.playTogether(animators);
        set.setDuration(300);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                headLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                mapController.deselectMarker();
                extraContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        set.start();
    }

    /**
     * The host counts as alive only when mContext exists and is neither finishing nor destroyed.
     */
    private boolean isHostAlive() {
        return !(mContext == null || mContext.isFinishing() || mContext.isDestroyed());
    }
}
