/*
 * Drives a Baidu map screen that lists houses for three tabs: 1 for rent, 2 for new houses and 3
 * for second-hand houses. The MapPresenter decides what to load and calls back into the
 * MapContract.View methods here. Those methods draw markers, enclosure outlines, the category
 * filter bar and the sliding house-list and search-result panels. MapController reports map events
 * (ready, idle, clicks, marker selection), which are turned into presenter queries. Intents and
 * search results are held in fields and applied only once the map is ready, on the next resume. A
 * separate subway mode changes how queries are issued and how markers are drawn.
 */
package com.fenralia.haofang.newbusiness.map.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.norronia.android.library.util.DensityUtil;
import com.norronia.android.library.util.JsonUtil;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.api.entity.main.bean.ListBean;
import com.fenralia.haofang.api.entity.map.EnclosureBean;
import com.fenralia.haofang.api.entity.map.MapData;
import com.fenralia.haofang.api.entity.map.MapItem;
import com.fenralia.haofang.api.entity.pub.NewCitySelectEntity;
import com.fenralia.haofang.api.entity.pub.SearchEstateBean;
import com.fenralia.haofang.api.entity.search.SearchKey;
import com.fenralia.haofang.api.listbuilder.ListParamBuilder;
import com.fenralia.haofang.api.util.HFAESUtil;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.condition.CategoryId;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.constant.StatEventKeyConfig;
import com.fenralia.haofang.map.MapConstant;
import com.fenralia.haofang.map.MapController;
import com.fenralia.haofang.map.MapSearch;
import com.fenralia.haofang.map.bean.Location;
import com.fenralia.haofang.map.bean.MarkerInfo;
import com.fenralia.haofang.map.overlay.MapCommunityOverly;
import com.fenralia.haofang.map.overlay.MapRegionSectorOverly;
import com.fenralia.haofang.map.utils.MapUtils;
import com.fenralia.haofang.newbusiness.main.main.view.MainActivity;
import com.fenralia.haofang.newbusiness.map.MapContract;
import com.fenralia.haofang.newbusiness.map.presenter.MapPresenter;
import com.fenralia.haofang.newbusiness.pushnotification.view.PushNotificationDialogFragment;
import com.fenralia.haofang.newbusiness.search.util.SearchKeyUtil;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.widget.IconFontView;
import com.fenralia.haofang.widget.conditionwidget.CategoryBar;
import com.fenralia.haofang.widget.conditionwidget.CompoundPriceContainer;
import com.fenralia.haofang.widget.conditionwidget.ConditionContainer;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;
import com.fenralia.haofang.widget.conditionwidget.FilterContainer;
import com.fenralia.haofang.widget.conditionwidget.ListContainer;
import com.fenralia.haofang.widget.conditionwidget.MapSubwayContainer;
import com.fenralia.haofang.widget.conditionwidget.RangeSorterContainer;
import com.fenralia.haofang.widget.conditionwidget.SorterContainer;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the map view, the MapController callback, the category-bar and subway-picker listener,
 * and the load-more listener of the house list. Every presenter callback that touches views first
 * checks isActivityAlive, so callbacks arriving after onDestroyView do nothing.
 */
public class MapFragment
    extends BaseFragment
        implements MapConstant, MapController.MapControllerCallback, CategoryId, MainActivity.IMainChild, MapContract.View,
    MapHouseListFragment.OnLoadMoreListener, CategoryBar.ControllerListener, MapSubwayContainer.MapSubwayListener ,StatEventKeyConfig.StatMapInterface {

    /**
     * Tag under which the current MapHouseListFragment is placed in the child fragment manager;
     * each replace reuses it.
     */
    private static final String TAG_LIST_FRAGMENT = "houseListFragment";
    private static final String TAG_SEARCH_FRAGMENT = "tagSearch";

    /**
     * Last search keyword per tab code (1, 2 or 3). showCityName fills it, while clearSearch,
     * openMapSearch and onSelected reset it to "". openHouseList and openSearchPage read it back.
     */
    private ArrayMap<Integer, String> keywordsByType = new ArrayMap<>();

    /**
     * Milliseconds the visible-count title stays up before hideLoadingTask hides it.
     */
    private static final int TITLE_HIDE_DELAY = 1500;

    private RadioButton newHouseRadio;
    private RadioButton secondHandRadio;
    private RadioButton rentRadio;
    private View locatorLayout;
    private View layout3D;
    private IconFontView icon3D;
    private View deleterLayout;
    private View searchDeleteIcon;
    private CategoryBar categoryBar;
    private TextView loadingText;
    private View backIcon;
    private View tabsLayout;
    private View searchLayout;
    private TextView searchText;
    private View searchIcon;
    private TextView singleBusinessName;
    private View rightIconsLayout;
    private MapView mapView;
    private LinearLayout subwayLayout;
    private View houseListContainer;
    private View searchResultContainer;
    private LinearLayout titleLayout;
    private MapHouseListFragment houseListFragment = null;
    private MapSearchListFragment searchListFragment;
    private MapController mapController;
    /**
     * Intent handed in by handleChildIntent; applyPendingIntent reads it once and then nulls it.
     */
    private Intent pendingIntent = null;
    /**
     * Intent forwarded as "back_intent" to the list pages; comes from the fragment arguments or
     * from the latest pending intent.
     */
    private Intent backIntent;
    /**
     * Result data of the search page (result code 7), consumed by handlePendingSearch on the next
     * resume together with hasSearchResult.
     */
    private Intent searchResultIntent = null;
    private boolean hasSearchResult;
    /**
     * Reserved list parameters from the last applied intent, forwarded as "reservedParams" when
     * opening a list page. Tab switches null it, while clearSearch and dismissDialog strip its
     * keyword and subway parts.
     */
    private ListParamBuilder listParamBuilder = null;

    /**
     * Cache of city-centre coordinates keyed by city name, so that the MapSearch lookup runs once
     * per city.
     */
    private ArrayMap<String, LatLng> cityCenters = new ArrayMap<>();

    /**
     * True when the arguments carry mode 1; this shows the back-and-search header instead of the
     * tabs and changes the statistics event sent by openHouseList.
     */
    private boolean isSecondaryMode = false;
    /**
     * isReady and pendingRefresh form a handshake. onResume marks a refresh as pending when the
     * map is not ready yet, and onMapReady then runs applyPendingIntent.
     */
    private boolean isReady = false;
    private boolean pendingRefresh = false;
    /**
     * Starts true so that the first applyPendingIntent loads nearby data even without an intent;
     * reset to false after each load and set again by every new intent.
     */
    private boolean needParamSync = true;

    /**
     * Toggled by the 3D button. When true, overlook is enabled on the map and the icon shows the
     * 2D glyph.
     */
    private boolean isMap2D = false;

    /**
     * Hides the title text; posted with a delay by showTitleAt and removed before each repost, so
     * only the latest title's timer fires.
     */
    private final Runnable hideLoadingTask = new Runnable() {
        @Override
        public void run() {
            if (loadingText != null) {
                loadingText.setVisibility(View.INVISIBLE);
            }
        }
    };

    private MapSubwayContainer mSubwayContainer;
    private boolean isSubwayMode = false;

    /**
     * Selected subway line and station codes from the subway picker; -1 means none is chosen. Both
     * must be set before onMapIdle and onCategorySelected switch to radius queries.
     */
    private int subwayPosition = -1;
    private int subwayChildPosition = -1;


    /**
     * Follows drags of a list panel's header. offset is the panel's distance from its open
     * position, and title, loading text and map move in proportion to it. Negative offsets are
     * ignored.
     */
    private MapHouseListFragment.OnHeadMoveListener headMoveListener
        = new MapHouseListFragment.OnHeadMoveListener() {
        float lastOffset = 0f;

        @Override
        public void onMove(float offset) {
            lastOffset = offset;
            if (lastOffset < 0) {
                return;
            }

            // Example: with a title of 100 px and a panel of 600 px, an offset of 300 gives
            // 300*100/600-100 = -50. The title and loading text then move up 50 px and the map 100
            // px. At offset 0 the title sits fully above the screen (-100); at offset 600 it is
            // back at 0.
            float target;
            if (searchResultContainer != null && searchResultContainer.isShown()) {
                searchResultContainer.setTranslationY(offset);
                target = offset * titleLayout.getHeight()
                    / searchResultContainer.getHeight() - titleLayout.getHeight();
            } else {
                houseListContainer.setTranslationY(offset);
                target = offset * titleLayout.getHeight()
                    / houseListContainer.getHeight() - titleLayout.getHeight();
            }

            loadingText.setTranslationY(target);
            titleLayout.setTranslationY(target);
            mapView.setTranslationY(target * 2);
        }

        // Any release below the open position closes both panels; hidePanel skips whichever one is
        // not visible.
        @Override
        public void onMoveEnd() {
            if (lastOffset > 0) {
                hidePanel(searchResultContainer);
                hidePanel(houseListContainer);
            }
        }
    };

    /**
     * Single listener shared by all header and control views; it dispatches on the clicked view's
     * identity after recording the click with CrashTrail.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, MapFragment.class);
            if (v == newHouseRadio) {
                selectNewHouseTab();
            } else if (v == secondHandRadio) {
                selectSecondHandTab();
            } else if (v == rentRadio) {
                selectRentTab();
            } else if (v == deleterLayout || v == searchDeleteIcon) {
                clearSearch();
            } else if (v == locatorLayout) {
                requestLocation2();
            } else if (v == layout3D) {
                toggle3DMode();
            } else if (v == searchIcon) {
                openMapSearch();
            } else if (v == backIcon) {
                goBack();
            } else if (v == searchLayout) {
                openSearchPage();
            } else if (v == rightIconsLayout) {
                openHouseList();
            }else if(v == subwayLayout){
                exitSubwayMode();
            }
        }
    };

    /**
     * The presenter is built with this fragment before any view exists. Its callbacks can
     * therefore arrive before onViewCreated or after onDestroyView, which is why the
     * isActivityAlive checks are there.
     */
    private MapContract.Presenter presenter = new MapPresenter(this);

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Uses the base class's view when it supplies one and inflates fragment_map only when it
        // returns null.
        View content = super.onCreateView(inflater, container, savedInstanceState);
        if (content == null) {
            content = inflater.inflate(R.layout.fragment_map, container, false);
        }
        return content;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        newHouseRadio = (RadioButton) view.findViewById(R.id.rb_new_house_fragment_map);
        secondHandRadio = (RadioButton) view.findViewById(R.id.rb_second_hand_house_fragment_map);
        rentRadio = (RadioButton) view.findViewById(R.id.rb_rent_house_fragment_map);
        locatorLayout = view.findViewById(R.id.layout_locator_map_fragment);
        layout3D = view.findViewById(R.id.layout_3D_map_fragment);
        icon3D = (IconFontView) view.findViewById(R.id.layout_3D_map_icon);
        categoryBar = (CategoryBar) view.findViewById(R.id.category_bar_fragment_map);
        loadingText = (TextView) view.findViewById(R.id.tv_map_loading);
        backIcon = view.findViewById(R.id.map_icon_back);
        searchLayout = view.findViewById(R.id.layout_search_map_fragment);
        tabsLayout = view.findViewById(R.id.layout_tabs_map_fragment);
        searchIcon = view.findViewById(R.id.tv_icon_search_fragment_map);
        searchText = (TextView) view.findViewById(R.id.tv_search_map_fragment);
        deleterLayout = view.findViewById(R.id.layout_deleter_map_fragment);
        singleBusinessName = (TextView) view.findViewById(
            R.id.tv_single_business_name_map_fragment);
        mapView = (MapView) view.findViewById(R.id.map_view_nb);
        titleLayout = (LinearLayout) view.findViewById(R.id.ll_show_title);
        rightIconsLayout = view.findViewById(R.id.layout_right_icons_map_fragment);
        houseListContainer = view.findViewById(R.id.map_house_list_container);
        searchResultContainer = view.findViewById(R.id.map_search_result_list_container);
        subwayLayout = (LinearLayout) view.findViewById(R.id.ic_map_subway_ly);
        searchDeleteIcon = view.findViewById(R.id.search_delete_icon);

        newHouseRadio.setOnClickListener(clickListener);
        secondHandRadio.setOnClickListener(clickListener);
        rentRadio.setOnClickListener(clickListener);
        deleterLayout.setOnClickListener(clickListener);
        locatorLayout.setOnClickListener(clickListener);
        layout3D.setOnClickListener(clickListener);
        searchIcon.setOnClickListener(clickListener);
        backIcon.setOnClickListener(clickListener);
        searchLayout.setOnClickListener(clickListener);
        rightIconsLayout.setOnClickListener(clickListener);
        subwayLayout.setOnClickListener(clickListener);
        searchDeleteIcon.setOnClickListener(clickListener);


        // Hides the built-in zoom and scale controls, since zooming is driven by the controller
        // and the presenter.
        mapView.showZoomControls(false);
        mapView.showScaleControl(false);

        // The controller starts outside subway mode (second argument false) and centres on the
        // city saved in SpProxy before any data arrives.
        mapController = new MapController(this.mapView);
        mapController.setCallback(this, false);
        mapController.moveToCity(SpProxy.getCityName(getContext()));

        // Filter panels open in a container supplied by the hosting BaseActivity, so the host must
        // be a BaseActivity.
        categoryBar.setContainerView(((BaseActivity) getActivity()).getFilterContainerView());
        categoryBar.setOnControllerListener(this);
        categoryBar.setAnimEnabled(true);

        // Raises both list panels by 10 dp so they draw above the map while sliding over it.
        ViewCompat.setElevation(houseListContainer, DensityUtil.dip2px(getActivity(), 10f));
        ViewCompat.setElevation(searchResultContainer, DensityUtil.dip2px(getActivity(), 10f));

        // The locate button is shown only in the presenter's nearby mode; onHiddenChanged repeats
        // this check when the fragment reappears.
        locatorLayout.setVisibility(presenter.isNearbyMode() ? View.VISIBLE : View.GONE);

        // Without arguments the fragment stays in primary mode with no back intent.
        Bundle bundle = getArguments();
        if (bundle != null) {
            isSecondaryMode = bundle.getInt("mode") == 1;
            backIntent = bundle.getParcelable("back_intent");
        }
        initSearchList();
        // The push-notification dialog is shown each time the view is created and again each time
        // the fragment is unhidden.
        PushNotificationDialogFragment.newInstance().show(getActivity().getFragmentManager(), "pushdialog");
    }

    /**
     * Puts a new MapSearchListFragment into its container and wires it to the same head-move
     * listener as the house list, so both panels drag alike. commitAllowingStateLoss lets this run
     * even after state has been saved.
     */
    private void initSearchList() {
        searchListFragment = new MapSearchListFragment();
        searchListFragment.setOnHeadMoveListener(headMoveListener);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.map_search_result_list_container, searchListFragment, TAG_SEARCH_FRAGMENT);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        categoryBar.setAnimEnabled(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();

        // Secondary mode uses the back-and-search header built by hideLoading. Primary mode resets
        // the header through setFilterVisibility with no business enabled, which only logs an
        // error for the tabs.
        if (isSecondaryMode) {
            hideLoading();
        } else {
            setFilterVisibility(false, false, false);
        }

        // If the map is not ready, the work is left to onMapReady, which only applies the pending
        // intent. If it is ready, the search result, the pending intent and the keyword tracking
        // run after the map view's next layout pass.
        pendingRefresh = !isReady;
        if (isReady) {
            mapView.post(new Runnable() {
                @Override
                public void run() {
                    handlePendingSearch();
                    applyPendingIntent();
                    trackSearchKeyword(presenter.getCityName());
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        categoryBar.setAnimEnabled(false);
        categoryBar.uncheckAll();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mapView.onDestroy();

        // Nulls the cached context so that isActivityAlive turns false, then asks the presenter to
        // refresh its current city.
        mContext = null;
        presenter.refreshCurrentCity();
    }

    /**
     * Being hidden has the same effect as onStop on the category bar; being shown again refreshes
     * the locate button, tells the presenter the view is ready and shows the push dialog.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            categoryBar.setAnimEnabled(false);
            categoryBar.uncheckAll();
        } else {
            locatorLayout.setVisibility(presenter.isNearbyMode() ? View.VISIBLE : View.GONE);

            categoryBar.setAnimEnabled(true);
            presenter.onViewReady();
            PushNotificationDialogFragment.newInstance().show(getActivity().getFragmentManager(), "pushdialog");
        }

    }

    /**
     * Called by MapController once the map can accept commands; it also settles a refresh that
     * onResume had deferred.
     */
    @Override
    public void onMapReady() {
        isReady = true;
        if (pendingRefresh) {
            pendingRefresh = false;
            mapView.post(new Runnable() {
                @Override
                public void run() {
                    applyPendingIntent();
                }
            });
        }
    }

    /**
     * A tap on empty map drops the marker selection and slides the house list away.
     */
    @Override
    public void onMapClicked(double latitude, double longitude) {
        mapController.deselectMarker();
        hideHouseList();
    }

    /**
     * Subway-station markers are ignored except on the new-house tab (2). Markers that carry no
     * extras, belong to another group or have no item are ignored too. The rest are logged by
     * business level and handed to the presenter.
     */
    @Override
    public void onMarkerSelected(Bundle extras, boolean isSubwayStation) {
        if (isSubwayStation && presenter.getCurrentTab() != 2) {
            return;
        }
        if (extras == null) {
            return;
        }

        final String group = extras.getString("group");
        final MapItem item = extras.getParcelable("item");
        if (!"MapFragment_group".equals(group) || item == null) {
            return;
        }

        // businessLevel comes from buildMarkerInfo. Levels 1, 2, 3 and 11 each send their own
        // click event; any other level sends none but still reaches the presenter.
        final int businessLevel = extras.getInt("businessLevel");
        String type = "";
        if (presenter.getCurrentTab() == 2) {
            type = "XF";
        } else if (presenter.getCurrentTab() == 3) {
            type = "ESF";
        } else if (presenter.getCurrentTab() == 1) {
            type = "ZF";
        }
        String keyWord = "";
        if (TextUtils.isEmpty(item.name)) {
            keyWord = "";
        } else {
            keyWord = item.name;
        }
        if (businessLevel == 1) {
            HaofangStatisProxy.onEvent("PA:CLICK_DTQP_QY", new String[]{"name", keyWord, "TYPE", type});
        } else if (businessLevel == 2) {
            HaofangStatisProxy.onEvent("PA:CLICK_DTQP_BK", new String[]{"name", keyWord, "TYPE", type});
        } else if (businessLevel == 3) {
            HaofangStatisProxy.onEvent("PA:CLICK_DTQP_XQ", new String[]{"name", keyWord, "TYPE", type});
        } else if (businessLevel == 11){
            HaofangStatisProxy.onEvent("PA:CLICK_DTQP_DTZD", new String[]{"name", keyWord, "TYPE", type});
        }

        presenter.onMarkerSelected(item, false, businessLevel, item.id, isSubwayMode);
    }

    /**
     * MapController asks whether a marker needs a new view for the current level or selection
     * state. Returning null keeps the existing view. When a new view is returned, the stored
     * extras are updated so that the next call compares against the new state.
     */
    @Override
    public View getMarkerView(Bundle extras, int showLevel, boolean selected) {
        if (extras == null) {
            return null;
        }

        final String group = extras.getString("group");
        final MapItem item = extras.getParcelable("item");
        final int zoomLevel = extras.getInt("showLevel");
        final int businessLevel = extras.getInt("businessLevel");
        final boolean isSelected = extras.getBoolean("isFocused");
        if (!"MapFragment_group".equals(group) || item == null) {
            return null;
        }

        // A marker is rebuilt when its stored showLevel differs from the new one and the two sum
        // to 5. Example: stored 2 and new 3 rebuild it with 3, while stored 2 and new 1 do not.
        // Failing that, a change of focus is redrawn, but only at level 2 or above.
        if (zoomLevel != showLevel && zoomLevel + showLevel == 5) {
            extras.putInt("showLevel", showLevel);
            return createOverlay(item, businessLevel, showLevel, selected);
        } else if (isSelected != selected && showLevel >= 2) {
            extras.putBoolean("isFocused", selected);
            return createOverlay(item, businessLevel, showLevel, selected);
        }
        return null;
    }

    /**
     * Adds up the house counts of this fragment's visible markers and shows the total as a title
     * for TITLE_HIDE_DELAY ms.
     */
    @Override
    public void onMarkersVisible(List<Bundle> extras) {
        if (extras == null) {
            return;
        }

        int sum = 0;
        for (Bundle b : extras) {
            String group = b.getString("group");
            Parcelable p = b.getParcelable("item");
            if (!"MapFragment_group".equals(group) || p == null || !(p instanceof MapItem)) {
                continue;
            }

            MapItem item = (MapItem) p;
            // On the new-house tab an item with count 0 still adds one, while other tabs add the
            // raw count. Example: counts 0, 5 and 0 give 7 on tab 2 and 5 on tabs 1 and 3.
            if (presenter.getCurrentTab() == 2) {
                if (item.count == 0) {    //如果count不存在就加1
                    ++sum;
                } else {
                    sum += item.count;
                }
            } else {
                sum += item.count;
            }
        }

        if (presenter.getCurrentTab() == 2) {
            showTitleAt(String.format(Locale.CHINA,
                getString(R.string.map_visible_range_new_house), sum), TITLE_HIDE_DELAY);
        } else {
            showTitleAt(String.format(Locale.CHINA, getString(R.string.map_visible_range), sum),
                TITLE_HIDE_DELAY);
        }
    }

    /**
     * Each time the map stops moving, data is requested again. In subway mode with a line and
     * station chosen, the query is a radius around the centre sized to the screen and carries the
     * subway codes. Otherwise it is a centre query whose business level and search radius MapUtils
     * derives from the zoom level.
     */
    @Override
    public void onMapIdle(double mlat, double mlng, int level) {
        if (isSubwayMode && subwayPosition != -1 && subwayChildPosition != -1) {
            presenter.queryRadius(new Location(mlat, mlng), MapUtils.getInstance().getBusinessLevel(level, isSubwayMode),
                mapController.getScreenRadiusMeters(), subwayPosition, subwayChildPosition);
        } else {
            presenter.queryCenter(new Location(mlat, mlng), MapUtils.getInstance().getBusinessLevel(level, isSubwayMode), MapUtils.getInstance().getSearchRadius(level, isSubwayMode));
        }

    }

    /**
     * Sets up the primary-mode header from the businesses enabled for the city; the tab layout
     * depends on how many flags are true.
     */
    @Override
    public void setFilterVisibility(boolean newHouse, boolean secondHand, boolean rent) {
        if (!isActivityAlive()) {
            return;
        }

        // Example: newHouse and rent true give 2, so the tab row shows with the second-hand radio
        // hidden. A single flag shows only that business's name and hides the list button. 0 only
        // logs, leaving tabs and name as they were.
        int count = (newHouse ? 1 : 0) + (secondHand ? 1 : 0) + (rent ? 1 : 0);

        searchLayout.setVisibility(View.GONE);
        searchIcon.setVisibility(View.VISIBLE);
        backIcon.setVisibility(View.GONE);

        if (count == 0) {
            Log.e("MapFragment", "NO BUSINESS ENABLED, RETURN");
        } else if (count == 1) {
            tabsLayout.setVisibility(View.GONE);
            singleBusinessName.setVisibility(View.VISIBLE);
            rightIconsLayout.setVisibility(View.GONE);
            if (newHouse) {
                singleBusinessName.setText(getString(R.string.new_house));
            } else if (secondHand) {
                singleBusinessName.setText(getString(R.string.used_house));
            } else {
                singleBusinessName.setText(getString(R.string.rent_house));
            }
        } else {
            tabsLayout.setVisibility(View.VISIBLE);
            singleBusinessName.setVisibility(View.GONE);
            rightIconsLayout.setVisibility(View.VISIBLE);

            newHouseRadio.setVisibility(newHouse ? View.VISIBLE : View.GONE);
            secondHandRadio.setVisibility(secondHand ? View.VISIBLE : View.GONE);
            rentRadio.setVisibility(rent ? View.VISIBLE : View.GONE);
        }
        showHouseListFragment();
    }

    /**
     * Builds the secondary-mode header: back icon and search box instead of tabs, with a search
     * hint chosen by the current tab. For a tab other than 1, 2 or 3 it stops before the
     * house-list fragment is set up.
     */
    @Override
    public void hideLoading() {
        if (!isActivityAlive()) {
            return;
        }
        searchIcon.setVisibility(View.GONE);
        backIcon.setVisibility(View.VISIBLE);
        tabsLayout.setVisibility(View.GONE);
        rightIconsLayout.setVisibility(View.GONE);
        searchLayout.setVisibility(View.VISIBLE);
        singleBusinessName.setVisibility(View.GONE);

        int tab = presenter.getCurrentTab();
        if (tab == 2) { //新房
            searchText.setHint(R.string.hint_new_house_search);
        } else if (tab == 3) { //二手房
            searchText.setHint(R.string.hint_second_house_search);
        } else if (tab == 1) { //租房
            searchText.setHint(R.string.hint_rent_house_search);
        } else {
            return;
        }
        showHouseListFragment();
    }

    /**
     * Checks the radio button matching the tab code and rebuilds the category bar for it. Any
     * other code leaves the radios alone and leaves the bar empty.
     */
    @Override
    public void showCount(int type) {
        if (!isActivityAlive()) {
            return;
        }

        switch (type) {
            case 1:
                rentRadio.setChecked(true);
                break;
            case 2:
                newHouseRadio.setChecked(true);
                break;
            case 3:
                secondHandRadio.setChecked(true);
                break;
            default:
                break;
        }

        showTabAt(type);
    }

    /**
     * Rebuilds the filter buttons for a tab. All three tabs get subway, price and "more" buttons.
     * Tabs 2 and 3 add a layout list, while tab 1 has a rent-type sorter instead. Other codes
     * leave the bar empty.
     */
    @Override
    public void showTabAt(int type) {
        categoryBar.uncheckAll();
        categoryBar.clearItems();
        // A fresh subway container is made on every rebuild, and mSubwayContainer always refers to
        // the one in the current bar; showConditions and dismissDialog act on it.
        mSubwayContainer = new MapSubwayContainer(categoryBar.getContext());
        mSubwayContainer.setMapSubwayListener(this);
        if (type == 2) {
            categoryBar.addButton("subway", "", "地铁", 1, mSubwayContainer);
            categoryBar.addButton("price", getString(R.string.empty),
                getString(R.string.category_price),
                1,
                new CompoundPriceContainer(categoryBar.getContext()));
            categoryBar.addButton("layout", "", "户型", 1,
                new ListContainer(categoryBar.getContext()));
            categoryBar.addButton("more", "", "更多",
                1,
                new FilterContainer(categoryBar.getContext(), 0, "确定", "清空"));
        } else if (type == 3) {
            categoryBar.addButton("subway", "", "地铁", 1, mSubwayContainer);
            categoryBar.addButton("price", getString(R.string.empty),
                getString(R.string.category_price),
                1,
                new RangeSorterContainer(categoryBar.getContext(),
                    getString(R.string.category_min_price),
                    getString(R.string.category_max_price),
                    getString(R.string.category_unit_million_yuan)));
            categoryBar.addButton("layout", "", "户型", 1,
                new ListContainer(categoryBar.getContext()));
            categoryBar.addButton("more", "", "更多",
                1,
                new FilterContainer(mContext));
        } else if (type == 1) {
            categoryBar.addButton("subway", "", "地铁", 1, mSubwayContainer);
            categoryBar.addButton("price", getString(R.string.empty),
                getString(R.string.category_rent),
                1,
                new RangeSorterContainer(categoryBar.getContext(),
                    getString(R.string.category_min_rent),
                    getString(R.string.category_max_rent),
                    getString(R.string.category_unit_yuan)));
            categoryBar.addButton("rent", "", "整租/合租",
                1, new SorterContainer(categoryBar.getContext()));
            categoryBar.addButton("more", "", "更多",
                1,
                new FilterContainer(categoryBar.getContext(), 0, "确定", "清空"));
        }
    }

    /**
     * Mirrors the presenter's current conditions onto the bar, visiting only the keys the
     * presenter reports as filter keys.
     */
    @Override
    public void showConditions(Map<String, ConditionItem> conditions) {
        if (!isActivityAlive()) {
            return;
        }

        categoryBar.setVisibility(View.VISIBLE);
        categoryBar.uncheckAll();
        for (String key : presenter.getFilterKeys()) {
            ConditionItem item = conditions.get(key);
            // A subway condition with children restores the chosen line and station through
            // onSelected, but only when both levels have a selection. Without children the city
            // has no subway data, so the button is removed and subway mode is left.
            if (item  != null && key.equals("subway")) {
                if (item.children != null && item.children.size() > 0) {
                    ConditionItem lineItem = item.getSelectedChild();
                    if (lineItem != null) {
                        int position = lineItem.code;
                        String firstName = lineItem.getLabel();
                        ConditionItem stationItem = lineItem.getSelectedChild();
                        if (stationItem != null) {
                            int position2 = stationItem.code;
                            String secondName = stationItem.getLabel();
                            mSubwayContainer.setConditionItem(item);
                            onSelected(firstName, position,secondName, position2);
                        }
                    }
                }else {
                    categoryBar.removeItem("subway"); // 地铁不显示，当前城市没有地铁数据
                    isSubwayMode = false;
                }
            }

            // Keys whose button was not added for this tab are skipped. An empty label resets the
            // button to its default text and removes its highlight.
            if (item != null && categoryBar.getContainer(key) != null) {
                String label = presenter.getConditionLabel(key);
                if (!TextUtils.isEmpty(label)) {
                    categoryBar.setItemText(key, label);
                    categoryBar.setItemHighlight(key, true);
                } else {
                    categoryBar.setItemText(key, null);
                    categoryBar.setItemHighlight(key, false);
                }
            }
        }
    }

    @Override
    public void moveToLocationWithZoom(Location location, float zoom) {
        mapController.animateTo(location.latitude, location.longitude, zoom);
    }

    /**
     * Ignored while the house list is open, so the map does not jump under the panel. Level -1
     * passes zoom 0 to animateTo, otherwise MapUtils maps the level to a zoom.
     */
    @Override
    public void moveToLocationWithLevel(Location location, int level) {
        if (!isActivityAlive()) {
            return;
        }

        if (houseListContainer.getVisibility() != View.VISIBLE) {
            float zoom = 0;
            if (level != -1) {
                zoom = MapUtils.getInstance().getZoom(level, isSubwayMode);
            }

            mapController.animateTo(location.latitude, location.longitude, zoom);
        }
    }

    /**
     * Same guard as moveToLocationWithLevel. The value passed on is what MapUtils.getZoom returns
     * for the level, or 0 for level -1.
     */
    @Override
    public void drawCircle(Location location, int level) {
        if (!isActivityAlive()) {
            return;
        }

        if (houseListContainer.getVisibility() != View.VISIBLE) {
            float halfScreenDiagonalLength = 0;
            if (level != -1) {
                halfScreenDiagonalLength = MapUtils.getInstance().getZoom(level, isSubwayMode);
            }

            mapController.zoomAndMoveTo(location.latitude, location.longitude, halfScreenDiagonalLength);
        }
    }

    /**
     * Moves to the saved city's centre at level 0 and passes the centre to cb. It returns early
     * when the view is gone, no controller exists, no city is saved or cb is null.
     */
    @Override
    public void setCityCenterCallback(final MapSearch.OnSearchCityCenterCallback cb) {
        if (!isActivityAlive() || mapController == null) {
            return;
        }

        final String cityName = SpProxy.getCityName(getContext());
        if (TextUtils.isEmpty(cityName) || cb == null) {
            return;
        }

        // First request for a city asks MapSearch and caches the answer; later requests reuse the
        // cached LatLng without a search.
        if (cityCenters.get(cityName) == null) {
            mapController.getMapSearch()
                .searchCityCenter(cityName, new MapSearch.OnSearchCityCenterCallback() {
                    @Override
                    public void onCityCenter(LatLng latLng) {
                        cityCenters.put(cityName, latLng);
                        moveToLocationWithLevel(new Location(latLng.latitude, latLng.longitude), 0);
                        cb.onCityCenter(latLng);
                    }
                });
        } else {
            moveToLocationWithLevel(new Location(cityCenters.get(cityName).latitude, cityCenters.get(cityName).longitude), 0);
            cb.onCityCenter(cityCenters.get(cityName));
        }
    }

    @Override
    public void moveToLocation(Location location) {
        mapController.showMyLocation(location.latitude, location.longitude);
    }

    /**
     * Packs an item into marker extras. The "group" tag lets every callback here pick out its own
     * markers; showLevel, businessLevel and isFocused are read back and updated by getMarkerView.
     * The marker's type is the item id.
     */
    private MarkerInfo buildMarkerInfo(MapItem item, int businessLevel, int showLevel) {
        MarkerInfo markerInfo = new MarkerInfo();
        Bundle extras = new Bundle();
        extras.putString("group", "MapFragment_group");
        extras.putInt("showLevel", showLevel);
        extras.putInt("businessLevel", businessLevel);
        extras.putParcelable("item", item);
        extras.putBoolean("isFocused", false);
        markerInfo.extras = extras;
        markerInfo.type = item.id;
        markerInfo.location = new Location(item.lat, item.lng);
        return markerInfo;
    }

    /**
     * Redraws this fragment's markers from new data. The work runs 500 ms later on the main thread
     * and is bound to the fragment's lifecycle.
     */
    @Override
    public void showMapData(final MapData mapData) {
        if (!isActivityAlive()) {
            return;
        }

        // 延迟500毫秒后在主线程绘制标注
        Flowable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // The old selection is dropped only if it belongs to this fragment's
                        // group, leaving other marker groups alone.
                        Bundle extra = mapController.getSelectedMarkerExtra();
                        if (extra != null && "MapFragment_group".equals(extra.getString("group"))) {
                            mapController.deselectMarker();
                        }

                        final int zoomLevel = mapController.getZoomLevel();

                        // Null data or a null list clears this group's markers; an empty list goes
                        // to setMarkers with no markers.
                        if (mapData == null || mapData.list == null) {
                            mapController.clearOverlays("MapFragment_group");
                        } else {
                            final List<MapItem> list = mapData.list;
                            List<MarkerInfo> markers = new ArrayList<>();
                            for (MapItem item : list) {
                                // All markers use the zoom level read when the timer fires as
                                // their initial showLevel, so getMarkerView compares later levels
                                // against it.
                                markers.add(buildMarkerInfo(item, mapData.businessLevel, zoomLevel));
                            }
                            mapController.setMarkers("MapFragment_group", markers, zoomLevel,
                                    new MapController.CreateMakerCall() {
                                        @Override
                                        public View createMarkerView(Bundle extras, int showLevel) {
                                            MapItem item = extras.getParcelable("item");
                                            int businessLevel = extras.getInt("businessLevel");

                                            return createOverlay(item, businessLevel, showLevel, false);
                                        }
                                    });
                            // The first item is looked up by id, and a positive page count from
                            // the presenter is taken as a marker id to select. After that the
                            // presenter is told the zoom changed with 0.
                            if (list.size() > 0) {
                                mapController.findMarkerById(list.get(0).id);
                            }
                            if (presenter.getPageCount() > 0) {
                                mapController.selectMarker(presenter.getPageCount());
                                presenter.onMapZoomChanged(0);
                            }
                        }

                        // In subway mode, metro lines are drawn only at zoom level 12.
                        if (isSubwayMode) {
                            mapController.setMetroVisibility(zoomLevel == 12);
                        }
                        // Finally re-centres and reports visible markers, which triggers
                        // onMarkersVisible and the count title.
                        mapController.refreshCenter();
                        mapController.notifyVisibleMarkers();
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });

    }

    /**
     * Draws the outline of an area. A null bean only clears the existing outline through
     * showProgress.
     */
    @Override
    public void showEnclosure(EnclosureBean enclosureBean) {
        if (enclosureBean == null) {
            showProgress();
            return;
        }

        // Outline width is 2 dp; HFAESUtil supplies the key used to decrypt each outline string.
        int width = DensityUtil.dip2px(mContext, 2f);
        String key = HFAESUtil.getMD5Key();
        List<List<LatLng>> points = new ArrayList<>();
        for (String src : enclosureBean.getEnclosure()) {
            List<LatLng> list = new ArrayList<>();

            // Each decrypted string holds points separated by commas, and each point is two
            // numbers separated by a space, longitude first. Example: "116.3 39.9" becomes
            // LatLng(39.9, 116.3).
            String enclosure = HFAESUtil.decrypt(key, src);
            String[] encData = null;
            if (!TextUtils.isEmpty(enclosure)) {
                encData = enclosure.split(",");
            }
            if (encData != null) {
                for (String oneCoord : encData) {
                    // Points that do not split into exactly two parts are skipped. An outline with
                    // no valid points is still added as an empty list.
                    String[] coord = oneCoord.split(" ");
                    if (coord != null && coord.length == 2) {
                        LatLng pt = new LatLng(Double.parseDouble(coord[1]),
                            Double.parseDouble(coord[0]));
                        list.add(pt);
                    }
                }
            }
            points.add(list);
        }
        mapController.showEnclosure(width, points);
    }

    /**
     * Shows info in the loading text; a positive millis hides it again after that delay, while 0
     * or less leaves it showing.
     */
    @Override
    public void showTitleAt(String info, int millis) {
        if (!isActivityAlive()) {
            return;
        }

        loadingText.setVisibility(View.VISIBLE);
        loadingText.setText(info);

        // Removing the pending hide first keeps an earlier timer from hiding this newer text too
        // soon.
        loadingText.removeCallbacks(hideLoadingTask);
        if (millis > 0) {
            loadingText.postDelayed(hideLoadingTask, millis);
        }
    }

    /**
     * Only hides the title text; markers themselves are not touched here.
     */
    @Override
    public void clearMarkers() {
        if (loadingText != null) {
            loadingText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showToast(String message) {
        if (isActivityAlive()) {
            ((BaseActivity) getActivity()).showToast(message);
        }
    }

    /**
     * A non-empty keyword goes into the search box, is remembered for the current tab and shows
     * the delete icon. Otherwise the box gets the tab's prompt text and the delete icon becomes
     * invisible.
     */
    @Override
    public void showCityName(String keywords) {
        if (!isActivityAlive()) {
            return;
        }

        if (!TextUtils.isEmpty(keywords)) {
            searchText.setText(keywords);
            keywordsByType.put(presenter.getCurrentTab(), keywords);
            searchDeleteIcon.setVisibility(View.VISIBLE);
        } else {
            searchText.setText("");
            switch (presenter.getCurrentTab()) {
                case 1:
                    searchText.setText(getString(R.string.hint_rent_brand_house_search));
                    break;
                case 2:
                    searchText.setText(getString(R.string.hint_new_house_search));
                    break;
                case 3:
                    searchText.setText(getString(R.string.hint_second_house_search));
                    break;
                default:
                    break;
            }
            searchDeleteIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Binds list data to the current house-list fragment, adds a statistics hook for item views on
     * the second-hand tab, then slides the panel in at once.
     */
    @Override
    public void showListData(ListBean<BaseItemBean> data) {
        houseListFragment.bindData(data);
        houseListFragment.setOnViewClickListener(new MapOldHouseViewHolder.OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                if (presenter.getCurrentTab() == 3) {
                    HaofangStatisProxy.onEvent("PA:XQ_CLICK_SUBWAYHOUSE", new String[]{"TYPE", "ESF"});
                }
            }
        });
        showPanel(houseListContainer, false);
    }

    @Override
    public void showMarkerInfo(String name, String address, String distance, int amount) {
        houseListFragment.updateHeader(name, amount, address, distance);
    }

    /**
     * Public entry for closing the house-list panel; it does nothing when the panel is not
     * visible.
     */
    public void hideHouseList() {
        hidePanel(houseListContainer);
    }

    /**
     * Opens the detail page by id through ARouter whatever the tab, and logs the subway state when
     * the tab is 2.
     */
    @Override
    public void onHouseItemClick(int id) {
        if (presenter.getCurrentTab() == 2) {  //点击新房
            HaofangStatisProxy.onEvent("PA:PUBLIC_CLICK_SUBWAYHOUSE", new String[]{"SUBWAY",isSubwayMode?"YES":"NO"});
        }
        // 打开房源详情
        ARouter.getInstance()
            .build("/view/newHouseDetail")
            .withInt("_id", id)
            .navigation();
    }

    /**
     * Reports the selected subway line code (-1 when none) through the subway-listener interface.
     */
    @Override
    public int getZoomLevel() {
        return subwayPosition;
    }

    /**
     * Reports the selected subway station code (-1 when none).
     */
    @Override
    public int getListPosition() {
        return subwayChildPosition;
    }

    /**
     * Commits a filter choice to the presenter, updates the button and reloads the map. Containers
     * with no item are ignored.
     */
    @Override
    public void onCategorySelected(String key, ConditionContainer container) {
        ConditionItem item = container.getConditionItem();
        if (item == null) {
            return;
        }

        presenter.selectCondition(item, key);

        String label = presenter.getConditionLabel(key);
        categoryBar.setItemText(key, label);
        categoryBar.setItemHighlight(key, label != null);

        this.hideHouseList();

        // With a subway line and station chosen, the query is a radius of 2000 around Location(0,
        // 0). Its level is 11 when the station code is 0 and 12 otherwise. All other cases clear
        // the markers and query around the map centre at the current zoom.
        if (isSubwayMode &&  subwayPosition != -1 && subwayChildPosition != -1 ){
            presenter.queryRadius(new Location(0, 0),
                    subwayChildPosition == 0 ? 11 : 12,
                    2000, subwayPosition, subwayChildPosition);
        }else {
            mapController.clearOverlays("MapFragment_group");
            presenter.queryCenter(mapController.getCenter(),
                    MapUtils.getInstance().getBusinessLevel(mapController.getZoomLevel(), isSubwayMode),
                    MapUtils.getInstance().getSearchRadius(mapController.getZoomLevel(), isSubwayMode));
        }

    }

    /**
     * Highlights the opened button and loads a deep copy of the committed condition into its
     * panel. Edits in the panel therefore stay off the presenter until onCategorySelected.
     */
    @Override
    public void onCategoryShown(String key, ConditionContainer container) {
        if ("subway".equals(key)) {
            if (presenter.getCurrentTab() == 2) {
                HaofangStatisProxy.onEvent("PA:PUBLIC_CLICK_CLICKSUBWAYFILTER", new String[]{"TYPE","XF"});
            }else if (presenter.getCurrentTab() == 3) {
                HaofangStatisProxy.onEvent("PA:PUBLIC_CLICK_CLICKSUBWAYFILTER", new String[]{"TYPE","ESF"});
            }else if (presenter.getCurrentTab() == 1) {
                HaofangStatisProxy.onEvent("PA:PUBLIC_CLICK_CLICKSUBWAYFILTER", new String[]{"TYPE","ZF"});
            }
        }
        categoryBar.setItemHighlight(key, true);
        // Buttons with no container or no committed condition open with the panel's existing
        // content.
        if (categoryBar.getContainer(key) != null && presenter.findCondition(key) != null) {
            categoryBar.getContainer(key).setConditionItem(presenter.findCondition(key).deepCopy());
        }
    }

    /**
     * Closing a panel without choosing restores text and highlight from the committed condition,
     * which undoes the highlight set when it opened. It also closes the soft keyboard.
     */
    @Override
    public void onCategoryHidden(String key, ConditionContainer container) {
        if (presenter.findCondition(key) == null) {
            return;
        }

        String label = presenter.getConditionLabel(key);
        categoryBar.setItemText(key, label);
        categoryBar.setItemHighlight(key, label != null);

        ((BaseActivity) getActivity()).hideInputMethod();
    }

    /**
     * Loads another page for the marker that is currently selected; with no selection or no item
     * nothing is requested.
     */
    @Override
    public void onLoadMore(int position, int count) {
        Bundle extras = mapController.getSelectedMarkerExtra();
        if (extras != null) {
            MapItem item = extras.getParcelable("item");
            if (item != null) {
                presenter.refreshList(item.id, position);
            }
        }
    }

    @Override
    public void onSwitchChanged(String key, boolean isOn,
                                CategoryBar.SwitchChangedResponse response) {

    }

    /**
     * Back first closes the house list, else the search results; true means the press was consumed
     * here.
     */
    @Override
    public boolean onBackPressed() {
        if (houseListContainer != null && houseListContainer.isShown()) {
            hidePanel(houseListContainer);
            return true;
        } else if (searchResultContainer != null && searchResultContainer.isShown()) {
            hidePanel(searchResultContainer);
            return true;
        }
        return false;
    }

    /**
     * Only stores the intent; it is applied on the next resume once the map is ready.
     */
    @Override
    public void handleChildIntent(Intent intent) {
        pendingIntent = intent;
    }

    /**
     * Result code 7 comes back from the map search page opened with request code 7. Subway mode is
     * left right away, and the data is processed in onResume by handlePendingSearch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 7) {
            dismissDialog();//点击区域 地铁 板块 区域搜索取消地铁模式
            searchResultIntent = data;
            hasSearchResult = true;
        }
    }

    /**
     * Fills the search-result panel and slides it in after 500 ms. Tapping an entry closes the
     * panel, saves it to the tab's history, leaves subway mode and runs it as a search key. A null
     * entry shows a network-error toast instead.
     */
    @Override
    public void showEstateList(final int type, String keywords, List<SearchEstateBean> data) {
        searchListFragment.updateHeader(null, 0, keywords, null);
        searchListFragment.bindData(data);
        searchListFragment.setOnItemClickCallBack(new MapSearchListFragment.OnItemClickCallBack() {
            @Override
            public void onItemClick(SearchEstateBean item) {
                hidePanel(searchResultContainer);
                if (item == null) {
                    showToast(getString(R.string.net_anomaly));
                    return;
                }

                SearchKey k = new SearchKey(item);
                showSearchKey(type, k);
                //点击区域 地铁 板块 区域搜索取消地铁模式
                dismissDialog();
                showSearchKeyResult(k);

            }
        });
        searchListFragment.showResults();
        showPanel(searchResultContainer, true);
    }

    /**
     * Adds the key to the search history stored for that tab.
     */
    @Override
    public void showSearchKey(int tab, SearchKey key) {
        String spKey = SearchKeyUtil.getHistorySpKey(tab);
        SearchKeyUtil.saveKeyToHistory(SpProxy.loadSearchKeys(spKey), spKey, key);
    }

    /**
     * Clears this fragment's markers.
     */
    @Override
    public void hideProgress() {
          mapController.clearOverlays("MapFragment_group");
    }

    /**
     * Clears the drawn enclosure outline.
     */
    @Override
    public void showProgress() {
        mapController.clearEnclosure();
    }

    /**
     * Puts in a list fragment that matches the tab. Tab 1 uses the rent list with traffic hidden,
     * tab 3 the second-hand list. Any other tab, or a tab that already has the right type, returns
     * without a transaction.
     */
    @SuppressLint("CommitTransaction")
    private void showHouseListFragment() {
        if (1 == presenter.getCurrentTab() && !(houseListFragment instanceof MapRentHouseListFragment)) {
            houseListFragment = new MapRentHouseListFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("hide_traffic", true);
            houseListFragment.setArguments(bundle);
        } else if (3 == presenter.getCurrentTab() && !(houseListFragment instanceof MapOldHouseListFragment)) {
            houseListFragment = new MapOldHouseListFragment();
        } else {
            return;
        }

        houseListFragment.setOnHeadMoveListener(headMoveListener);
        houseListFragment.setOnLoadMoreListener(this);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.map_house_list_container, houseListFragment, TAG_LIST_FRAGMENT);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Turns a chosen search key into a presenter action based on its type. Types 1 and 2 search
     * around a point when lat and lng are present, type 4 handles subway keys, and other types
     * centre on one item or search by keyword.
     */
    @Override
    public void showSearchKeyResult(final SearchKey key) {
        if (key == null) {
            return;
        }

        int type = key.getType();
        String keywords = key.getKeywords();
        String lat = key.getLat();
        String lng = key.getLng();
        Location loc = null;
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            loc = new Location(Double.parseDouble(lat), Double.parseDouble(lng));
        }

        switch (type) {
            case 1:
                if (loc != null) {
                    // Zoom only when the map is at level 0 for type 1, or level 1 for type 2; the
                    // fourth argument passes that same level.
                    boolean willZoom = mapController.getZoomLevel() == 0;
                    presenter.searchAroundDetailed(key.getId(), loc, willZoom, 0, false);
                } else {
                    presenter.onMapLevelChanged(key.getId(), type);
                }
                break;
            case 2:
                if (loc != null) {
                    boolean willZoom = mapController.getZoomLevel() == 1;
                    presenter.searchAroundDetailed(key.getId(), loc, willZoom, 1, false);
                } else {
                    presenter.onMapLevelChanged(key.getId(), type);
                }
                break;
            // A positive parent id marks a subway key; subway mode is turned on before the
            // presenter gets the parent and child ids. Otherwise the key is handled by id like a
            // map level change.
            case 4:
                if (key.getParentId() > 0) {
                    isSubwayMode = true;
                    presenter.onRegionChanged(key.getParentId(), key.getChildId());
                } else {
                    presenter.onMapLevelChanged(key.getId(), type);
                }
                break;
            default:
                // 搜索到了单个结果
                int id = key.getId();
                // Without an id, a non-empty keyword becomes a keyword search. With neither,
                // nothing happens.
                if (id > 0) {
                    if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
                        presenter.onMapLevelChanged(id, type);
                    } else {
                        loc = new Location(Double.parseDouble(lat), Double.parseDouble(lng));
                        presenter.searchAround(id, loc);
                        presenter.onMapReady();
                    }
                } else {
                    if (!TextUtils.isEmpty(keywords)) {
                        presenter.onKeywordChanged(keywords);
                    }
                }
                break;
        }
    }

    /**
     * Processes a stored search-page result once, then clears the search box.
     */
    private void handlePendingSearch() {
        if (!hasSearchResult) {
            return;
        }

        // The flag is cleared before the intent is checked, so one result is never handled twice.
        hasSearchResult = false;
        if (searchResultIntent == null) {
            return;
        }

        showCityName((String) null);
        String strSearchKey = searchResultIntent.getStringExtra("searchKey");
        if (TextUtils.isEmpty(strSearchKey)) {
            return;
        }

        // The "searchKey" extra is a JSON SearchKey and "searchList" an optional JSON list of
        // matching estates.
        SearchKey key = JsonUtil.parseObject(strSearchKey, SearchKey.class);
        String strSearchList = searchResultIntent.getStringExtra("searchList");
        if (TextUtils.isEmpty(strSearchList)) {
            showSearchKeyResult(key);
        } else {
            List<SearchEstateBean> result
                = JsonUtil.parseList(strSearchList, SearchEstateBean.class);
            if (result == null || result.size() == 0) {
                return;
            }

            // One match is saved to history and shown directly; several open the result panel. An
            // empty list or a null single entry does nothing.
            if (result.size() == 1) {
                SearchEstateBean item = result.get(0);
                if (item == null) {
                    return;
                }

                SearchKey k = new SearchKey(item);
                showSearchKey(presenter.getCurrentTab(), k);
                showSearchKeyResult(k);
            } else {
                showEstateList(presenter.getCurrentTab(), key.getKeywords(), result);
            }
        }
    }

    /**
     * Applies the newest handed-in intent and, when needed, asks the presenter for nearby data
     * with its type, search parameters and nearby settings.
     */
    private void applyPendingIntent() {
        // 100 is the type sent when no intent, or no "type" extra, was given.
        int type = 100;
        ListParamBuilder builder = null;
        ListParamBuilder.Nearby nearby = null;

        //通过Intent更新
        if (pendingIntent != null) {
            //更新backIntent
            backIntent = pendingIntent.getParcelableExtra("back_intent");

            // All four values come from the same extras; reserved params fall back to the search
            // params when absent.
            type = getSearchType(pendingIntent.getExtras());

            builder = getSearchParam(pendingIntent.getExtras());
            nearby = getNearbyParam(pendingIntent.getExtras());
            listParamBuilder = getReservedParams(pendingIntent.getExtras());
            if (listParamBuilder == null) {
                listParamBuilder = builder;
            }

            // A keyword search clears any subway filter from the parameters and leaves subway
            // mode.
            if (builder != null && !TextUtils.isEmpty(builder.getCommonKeyword())) {
                //清除地铁
                builder.clear("subway");
                dismissDialog();
            }
            needParamSync = true;
            pendingIntent = null;
        }

        // When neither a first load nor a new intent is pending, later resumes skip the reload.
        if (needParamSync) {
            presenter.loadNearby(type, builder, nearby);
            needParamSync = false;
        }
    }


    /**
     * Records the keyword and the tab's business type for statistics. A non-empty keyword records
     * KEYWORD and TYPE, and TYPE is then recorded once more in either case. Tab codes other than 1
     * to 3 record nothing.
     */
    private void trackSearchKeyword(String keyword) {
        String searchType = "";
        switch (presenter.getCurrentTab()) {
            case 1:
                searchType = "ZF";
                break;
            case 2:
                searchType = "XF";
                break;
            case 3:
                searchType = "ESF";
                break;
            default:
                break;
        }

        if (!TextUtils.isEmpty(searchType)) {
            if (!TextUtils.isEmpty(keyword)) {
                HaofangStatisProxy.trackPaEventPairs("KEYWORD",keyword);
                HaofangStatisProxy.trackPaEventPairs("TYPE",searchType);
            }
            HaofangStatisProxy.trackPaEventPairs("TYPE", searchType);
        }
    }

    /**
     * Example: extras holding type 3 give 3, and extras without "type", or null extras, give 100.
     */
    private Integer getSearchType(Bundle bundle) {
        return bundle != null && bundle.containsKey("type")
            ? bundle.getInt("type", 2) : 100;
    }

    /**
     * Returns the "search_param" extra only when it is a ListParamBuilder; anything else yields
     * null.
     */
    @Nullable
    private ListParamBuilder getSearchParam(Bundle bundle) {
        if (bundle == null) {
            return null;
        }

        Serializable param = bundle.getSerializable("search_param");
        if (param == null || !(param instanceof ListParamBuilder)) {
            return null;
        }
        return (ListParamBuilder) param;
    }

    /**
     * Returns the "reservedParams" extra only when it is a ListParamBuilder; anything else yields
     * null.
     */
    @Nullable
    private ListParamBuilder getReservedParams(Bundle bundle) {
        if (bundle == null) {
            return null;
        }

        Serializable param = bundle.getSerializable("reservedParams");
        if (param == null || !(param instanceof ListParamBuilder)) {
            return null;
        }
        return (ListParamBuilder) param;
    }

    /**
     * Returns the "nearby" extra only when it is a ListParamBuilder.Nearby; anything else yields
     * null.
     */
    @Nullable
    private ListParamBuilder.Nearby getNearbyParam(Bundle bundle) {
        if (bundle == null) {
            return null;
        }

        Serializable param = bundle.getSerializable("nearby");
        if (param == null || !(param instanceof ListParamBuilder.Nearby)) {
            return null;
        }
        return (ListParamBuilder.Nearby) param;
    }

    /**
     * Switches to the new-house tab. The presenter is told about the click first, and subway mode
     * is left even if the tab turns out to be disabled.
     */
    private void selectNewHouseTab() {
        presenter.onMapClick();

        // Leaving subway mode removes the city's metro line, puts the controller callback back in
        // normal mode and hides the subway bar.
        if (isSubwayMode && mapController!=null) {
            NewCitySelectEntity.CityEntity currentCity = SpProxy.getCurrCity(getContext());
            if (currentCity != null && !TextUtils.isEmpty(currentCity.getName())) {
                mapController.clearMetroLine(currentCity.getName());
            }
            isSubwayMode = false;
            mapController.setCallback(this, isSubwayMode);
            subwayLayout.setVisibility(View.INVISIBLE);
        }

        // Only an enabled tab is switched. The outline is cleared, radio and filter bar are
        // rebuilt, the keyword is reset, markers are removed and reserved params are dropped
        // before the presenter changes tab.
        if (presenter.isCategoryEnabled(2)) {
            showProgress();
            showCount(2);
            showCityName((String) null);

            mapController.clearOverlays("MapFragment_group");
            listParamBuilder = null;
            presenter.onTabChanged(2);
            Context cxt = this.getContext();
            HaofangStatisProxy.onEvent(cxt, "PA:CLICK_DT_XF", "");
        }
    }

    /**
     * Same steps as selectNewHouseTab for tab 3, plus swapping in the second-hand list fragment
     * after the presenter has changed tab.
     */
    private void selectSecondHandTab() {
        presenter.onMapClick();

        if (isSubwayMode && mapController!=null) {
            NewCitySelectEntity.CityEntity currentCity = SpProxy.getCurrCity(getContext());
            if (currentCity != null && !TextUtils.isEmpty(currentCity.getName())) {
                mapController.clearMetroLine(currentCity.getName());
            }
            isSubwayMode = false;
            mapController.setCallback(this, isSubwayMode);
            subwayLayout.setVisibility(View.INVISIBLE);
        }

        if (presenter.isCategoryEnabled(3)) {
            showProgress();
            showCount(3);
            showCityName((String) null);

            mapController.clearOverlays("MapFragment_group");
            listParamBuilder = null;
            presenter.onTabChanged(3);
            showHouseListFragment();
            Context cxt = this.getContext();
            HaofangStatisProxy.onEvent(cxt, "PA:CLICK_DT_ESF", "");
        }
    }

    /**
     * Same steps as selectNewHouseTab for tab 1, plus swapping in the rent list fragment after the
     * presenter has changed tab.
     */
    private void selectRentTab() {
        presenter.onMapClick();

        if (isSubwayMode && mapController!=null) {
            NewCitySelectEntity.CityEntity currentCity = SpProxy.getCurrCity(getContext());
            if (currentCity != null && !TextUtils.isEmpty(currentCity.getName())) {
                mapController.clearMetroLine(currentCity.getName());
            }
            isSubwayMode = false;
            mapController.setCallback(this, isSubwayMode);
            subwayLayout.setVisibility(View.INVISIBLE);
        }

        if (presenter.isCategoryEnabled(1)) {
            showProgress();
            showCount(1);
            showCityName((String) null);

            mapController.clearOverlays("MapFragment_group");
            listParamBuilder = null;
            presenter.onTabChanged(1);
            showHouseListFragment();
            Context cxt = this.getContext();
            HaofangStatisProxy.onEvent(cxt, "PA:CLICK_DT_ZF", "");
        }
    }

    /**
     * Removes the keyword from the search box, the reserved params and the per-tab map, and gives
     * the presenter a null keyword.
     */
    private void clearSearch() {
        showCityName((String) null);
        if (listParamBuilder != null) {
            listParamBuilder.setCommonKeyword(null);
        }
        keywordsByType.put(presenter.getCurrentTab(), "");
        presenter.onSearchKeyword((String) null);
        // The presenter is then taken through onDestroy, onPause and onResume in that order before
        // the house list closes.
        presenter.onDestroy();
        presenter.onPause();
        presenter.onResume();
        hideHouseList();
    }

    /**
     * Records the locate click and gives the presenter a null nearby type.
     */
    private void requestLocation2() {
        Context cxt = this.getActivity();
        HaofangStatisProxy.onEvent(cxt, "PA:PUBLIC_CLICK_LOCATION", "");
        presenter.setNearbyType((ListParamBuilder.Nearby) null);
    }

    /**
     * Each tap flips isMap2D. Enabling overlook goes with the 2D glyph, and disabling it goes with
     * the 3D glyph.
     */
    private void toggle3DMode() {
        isMap2D = !isMap2D;
        if (isMap2D) {
            mapController.enableOverlook();
            icon3D.setText(getResources().getText(R.string.string_icon_map_2d));
        } else {
            mapController.disableOverlook();
            icon3D.setText(getResources().getText(R.string.string_icon_map_3d));
        }
    }

    /**
     * Opens the map search page with an empty keyword after recording the tab; the result comes
     * back through onActivityResult with code 7.
     */
    private void openMapSearch() {
        if (presenter.getCurrentTab() == 2) {  //点击新房
            HaofangStatisProxy.onEvent("PA:CLICK_DT_SEARCH", new String[]{"TYPE", "XF"});
        }else if (presenter.getCurrentTab() == 3) {  //点击二手房
            HaofangStatisProxy.onEvent("PA:CLICK_DT_SEARCH", new String[]{"TYPE", "ESF"});
        }else if (presenter.getCurrentTab() == 1) {  //点击租房
            HaofangStatisProxy.onEvent("PA:CLICK_DT_SEARCH", new String[]{"TYPE", "ZF"});
        }

        // The remembered keyword for this tab is dropped at once, so openHouseList no longer
        // forwards it.
        keywordsByType.put(presenter.getCurrentTab(), "");
        ARouter.getInstance()
            .build("/view/mapSearch")
            .withString("key_word", "")
            .withInt("type", presenter.getCurrentTab())
            .navigation(getActivity(), 7);
    }

    /**
     * Opens the full list page for the current tab with the presenter's parameters; nothing
     * happens while the presenter has none.
     */
    private void openHouseList() {
        if (presenter.getParamBuilder() == null) {
            return;
        }

        // Works on a copy so that setting the keyword does not change the presenter's builder. The
        // keyword is the one remembered for this tab, or "" when there is none.
        ListParamBuilder param = presenter.getParamBuilder().copy();
        param.setCommonKeyword("");
        if (!TextUtils.isEmpty(keywordsByType.get(presenter.getCurrentTab()))) {
            param.setCommonKeyword(keywordsByType.get(presenter.getCurrentTab()));
        }

        switch (presenter.getCurrentTab()) {
            case 2:
                String xf = isSecondaryMode ? "PA:CLICK_DTPD_LB" : "PA:CLICK_DTSY_LB";
                HaofangStatisProxy.onEvent(xf, new String[]{"TYPE", "XF"});

                ARouter.getInstance()
                    .build("/view/newHouseList")
                    .withParcelable("back_intent", backIntent)
                    .withObject("search_param", param)
                    .withObject("reservedParams", listParamBuilder)
                    .withFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    .navigation(getActivity());
                break;
            case 3:
                String esf = isSecondaryMode ? "PA:CLICK_DTPD_LB" : "PA:CLICK_DTSY_LB";
                HaofangStatisProxy.onEvent(esf, new String[]{"TYPE", "ESF"});
                ARouter.getInstance()
                    .build("/view/secondHandList")
                    .withParcelable("back_intent", backIntent)
                    .withObject("search_param", param)
                    .withObject("reservedParams", listParamBuilder)
                    .withFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    .navigation(getActivity());
                break;
            case 1:
                String zf = isSecondaryMode ? "PA:CLICK_DTPD_LB" : "PA:CLICK_DTSY_LB";
                HaofangStatisProxy.onEvent(zf, new String[]{"TYPE", "ZF"});
                int rentStyle = 1;
                // On the rent tab, a positive map level from the presenter is sent as the
                // community id, and the rent style is always 1.
                if (presenter.getMapLevel() > 0) {
                    param.setCommonCommunityId(presenter.getMapLevel());
                }
                ARouter.getInstance()
                    .build("/view/rentingList")
                    .withParcelable("back_intent", backIntent)
                    .withSerializable("search_param", param)
                    .withSerializable("reservedParams", listParamBuilder)
                    .withInt("_rentStyle", rentStyle)
                    .withFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    .navigation(getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * The back icon acts like the system back key of the hosting activity.
     */
    private void goBack() {
        getActivity().onBackPressed();
    }

    /**
     * Opens the map search page with the keyword remembered for this tab, or "", after recording
     * the tab; the result returns with code 7.
     */
    private void openSearchPage() {
        if (presenter.getCurrentTab() == 2) {
            HaofangStatisProxy.onEvent("PA:PUBLIC_CLICK_SEARCH", new String[]{"TYPE", "XF"});
        } else if (presenter.getCurrentTab() == 3) {
            HaofangStatisProxy.onEvent("PA:PUBLIC_CLICK_SEARCH", new String[]{"TYPE", "ESF"});
        } else if (presenter.getCurrentTab() == 1) {
            HaofangStatisProxy.onEvent("PA:PUBLIC_CLICK_SEARCH", new String[]{"TYPE", "ZF"});
        }

        String key = keywordsByType.get(presenter.getCurrentTab());

        ARouter.getInstance()
            .build("/view/mapSearch")
            .withString("key_word", TextUtils.isEmpty(key) ? "" : key)
            .withInt("type", presenter.getCurrentTab())
            .navigation(getActivity(), 7);
    }

    /**
     * Builds a marker view for an item from the current tab, the subway mode, the business level
     * and the zoom level.
     */
    private View createOverlay(MapItem item, int businessLevel, int zoomLevel, boolean selected) {
        int tab = presenter.getCurrentTab();

        // Subway mode ignores businessLevel. At zoom 12 it shows community labels whose fields
        // depend on the tab; other zooms show region labels with counts.
        if (isSubwayMode) {
            if (zoomLevel == 12) {
                MapCommunityOverly overly = new MapCommunityOverly(getActivity());
                if (tab == 2) {
                    overly.setData(item.name, item.price);
                } else if (tab == 3) {
                    overly.setData(item.name, item.price, item.count);
                } else {
                    overly.setData(item.name, item.count);
                }
                overly.setSelect(item.id == presenter.getPageCount()
                    || selected);
                return overly;
            } else {
                MapRegionSectorOverly overly = new MapRegionSectorOverly(getActivity());
                if (tab == 2) {
                    overly.setData(item.name, item.count + getString(R.string.unit));
                }else {
                    overly.setData(item.name, String.valueOf(item.count) + getString(R.string.suite));
                }
                return overly;
            }
        }
        // Level-3 items are communities. At zoom level 2 they show a short label: the name on tab
        // 2, or the house count on the other tabs. Other zooms show name with price and/or count.
        if (businessLevel == 3) { //小区显示
            MapCommunityOverly overly = new MapCommunityOverly(getActivity());
            if (zoomLevel == 2 && !isSubwayMode) {
                if (tab == 2) {
                    overly.setData(item.name);
                } else if (tab == 3) {
                    overly.setData(item.count + getString(R.string.suite));
                } else {
                    overly.setData(item.count + getString(R.string.suite));
                }
            } else {
                if (tab == 2) {
                    overly.setData(item.name, item.price);
                } else if (tab == 3) {
                    overly.setData(item.name, item.price, item.count);
                } else {
                    overly.setData(item.name, item.count);
                }
            }

            // Marked selected when the item id equals the presenter's page count, or when the
            // caller asks for selection.
            overly.setSelect(item.id == presenter.getPageCount()
                || selected);
            return overly;
        } else { // 行政区,版块显示
            MapRegionSectorOverly overly = new MapRegionSectorOverly(getActivity());

            if (tab == 2) {
                overly.setData(item.name, item.count + getString(R.string.unit));
            } else {
                overly.setData(item.name, String.valueOf(item.count) + getString(R.string.suite));
            }

            return overly;
        }
    }

    /**
     * Slides a panel up from below while moving the title and loading text up by the title's
     * height and the map by twice that. The subway bar is hidden first, even when the panel is
     * already showing.
     */
    private void showPanel(final View panel, boolean withDelay) {
        if (subwayLayout != null && isSubwayMode) {
            subwayLayout.setVisibility(View.INVISIBLE);
        }
        // A panel that is already visible is left as it is.
        if (panel == null || panel.getVisibility() == View.VISIBLE) {
            return;
        }

        AnimatorSet set = new AnimatorSet();
        List<Animator> animators = new ArrayList<>();
        Animator animator;

        final float dest;
        animator = ObjectAnimator.ofFloat(panel, View.TRANSLATION_Y,
            panel.getHeight(), 0);
        animators.add(animator);

        dest = -titleLayout.getHeight();
        animator = ObjectAnimator.ofFloat(titleLayout, View.TRANSLATION_Y, 0, dest);
        animator.setStartDelay(20);
        animators.add(animator);

        animator = ObjectAnimator.ofFloat(loadingText, View.TRANSLATION_Y, 0, dest);
        animators.add(animator);

        // Example: a 100 px title gives -100 for title and loading text and -200 for the map,
        // matching the ratio used by headMoveListener.
        animator = ObjectAnimator.ofFloat(mapView, View.TRANSLATION_Y, 0, dest * 2);
        animators.add(animator);
        set.playTogether(animators);


        // The search panel waits 500 ms before it starts; the house list starts at once.
        if (withDelay) {
            set.setStartDelay(500);
        }

        set.setDuration(300);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The panel is made visible only when the animation starts, so it stays hidden
                // during the 500 ms delay.
                panel.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();
    }

    /**
     * Reverses showPanel from wherever things are now, which may be mid-drag, back to rest. When
     * it ends, the marker is deselected, the panel is gone and the subway bar is back if subway
     * mode is on.
     */
    private void hidePanel(final View panel) {
        if (panel == null || panel.getVisibility() != View.VISIBLE) {
            return;
        }

        AnimatorSet set = new AnimatorSet();
        List<Animator> animators = new ArrayList<>();
        Animator animator;
        // Starting from the current translation lets a partial drag continue smoothly instead of
        // snapping back to the open position.
        animator = ObjectAnimator.ofFloat(panel, View.TRANSLATION_Y, panel.getTranslationY(),
            panel.getHeight());
        animators.add(animator);

        animator = ObjectAnimator.ofFloat(titleLayout, View.TRANSLATION_Y,
            titleLayout.getTranslationY(), 0);
        animators.add(animator);

        animator = ObjectAnimator.ofFloat(loadingText, View.TRANSLATION_Y,
            loadingText.getTranslationY(), 0);
        animators.add(animator);

        animator = ObjectAnimator.ofFloat(mapView, View.TRANSLATION_Y, mapView.getTranslationY(),
            0);
        animators.add(animator);

        set.playTogether(animators);
        set.setDuration(300);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mapController.deselectMarker();
                panel.setVisibility(View.GONE);
                if ( isSubwayMode ) {
                    subwayLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();
    }

    private boolean isActivityAlive() {
        // Returns false when mContext is null, or when the activity is finishing or destroyed.
        // onDestroyView nulls mContext, so presenter callbacks that arrive after the
        // view is gone become no-ops.
        return mContext != null
            && (!mContext.isFinishing() && !mContext.isDestroyed());
    }

    /**
     * Reports the subway-mode flag to callers of this interface method.
     */
    @Override
    public boolean isMapLoaded() {
        return isSubwayMode;
    }

    /**
     * Called when a subway line and station are picked. It clears the outline and any keyword,
     * enters subway mode if the subway bar is not visible yet, draws the line and stores both
     * codes.
     */
    @Override
    public void onSelected(String firstName, int position,String secondName, int position2) {
        showProgress();
        showCityName((String) null);
        keywordsByType.put(presenter.getCurrentTab(), "");
        presenter.onSearchKeyword((String) null);

        // Visibility of the subway bar is the guard against re-entering subway mode while it is
        // already active.
        if (subwayLayout.getVisibility() != View.VISIBLE) {
            isSubwayMode = true;
            mapController.setCallback(this, isSubwayMode);
            subwayLayout.setVisibility(View.VISIBLE);
        }
        NewCitySelectEntity.CityEntity currentCity = SpProxy.getCurrCity(getContext());
        if (currentCity != null && !TextUtils.isEmpty(currentCity.getName()) && !TextUtils.isEmpty(firstName)) {
            mapController.showMetroLine(getActivity(), currentCity.getName(), firstName, secondName);
        }
        // Stored codes drive later radius queries in onMapIdle and onCategorySelected, and
        // getZoomLevel and getListPosition report them back.
        subwayPosition = position;
        subwayChildPosition = position2;

        if (presenter.getCurrentTab() == 2) {  //点击新房
            HaofangStatisProxy.onEvent("PA:PUBLIC_CLICK_SUBWAYFILTER", new String[]{"TYPE", "XF"});
        }else if (presenter.getCurrentTab() == 3) {  //点击二手房
            HaofangStatisProxy.onEvent("PA:PUBLIC_CLICK_SUBWAYFILTER", new String[]{"TYPE", "ESF"});
        }else if (presenter.getCurrentTab() == 1) {  //点击租房
            HaofangStatisProxy.onEvent("PA:PUBLIC_CLICK_SUBWAYFILTER", new String[]{"TYPE", "ZF"});
        }
    }

    /**
     * Leaves subway mode and does nothing when it is not on. It removes the metro line and resets
     * the subway picker and its button, then clears markers and the reserved subway filter.
     */
    @Override
    public void dismissDialog() {
        if ( isSubwayMode ) {
            NewCitySelectEntity.CityEntity currentCity = SpProxy.getCurrCity(getContext());
            if (currentCity != null && !TextUtils.isEmpty(currentCity.getName())) {
                mapController.clearMetroLine(currentCity.getName());
            }
            // The flag is cleared before onCategorySelected, so that call clears markers and runs
            // a centre query instead of another subway radius query.
            isSubwayMode = false;
            mapController.setCallback(this,isSubwayMode);
            if (mSubwayContainer!=null){
                mSubwayContainer.reset();
                onCategorySelected("subway",mSubwayContainer);
                categoryBar.setItemText("subway","地铁");
                categoryBar.setItemHighlight("subway",false);
            }
            subwayLayout.setVisibility(View.INVISIBLE);
            mapController.clearOverlays("MapFragment_group");
            if (listParamBuilder != null) {
                listParamBuilder.clear("subway");
            }

        }
    }

    /**
     * 取消地铁
     */
    private void exitSubwayMode(){
        // The subway bar's close action: leave subway mode, then call the presenter's onResume.
        dismissDialog();
        presenter.onResume();
    }
}
