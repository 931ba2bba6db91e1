/*
 * Shows commute-based rental results on a Baidu map and lets the user filter them, tap markers,
 * and toggle nearby-facility searches. Arguments read once in readArguments seed a
 * CommuteParamsBuilder, and that builder's parameter map goes to the presenter's loadCommunityList
 * on each of these events: map load, a pan or zoom past the thresholds, a confirmed filter, a
 * marker tap, and a recentre. The presenter answers through the MapResultContract.View methods to
 * draw overlays, move the camera, fill the category bar and show loading or result text. Filter
 * state is shared between conditionItems (UI items) and conditionParams (their request
 * parameters), and buildParams merges the latter into every request. setPresenter must have run
 * before init, and init must call readArguments before setupMap, because setupMap and the map
 * callbacks read paramsBuilder, the coordinates and the commute settings.
 */
package com.fenralia.haofang.newbusiness.commutehouse.mapresult;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.DistanceUtil;
import com.norronia.android.library.helper.SharedPreferencesHelper;
import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.house.CityHouseData;
import com.fenralia.haofang.api.util.ListParamBuilder;
import com.fenralia.haofang.api.util.RentHouseListParamBuilder;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.base.IBaseView;
import com.fenralia.haofang.business.condition.CRConverter;
import com.fenralia.haofang.business.condition.RentHouseCRConverter;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.map.HouseListFragment;
import com.fenralia.haofang.business.map.MapHouseListSlider;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.newbusiness.commutehouse.map.OverlayManager;
import com.fenralia.haofang.newbusiness.commutehouse.util.CommuteUtil;
import com.fenralia.haofang.newbusiness.renthouse.Constant;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.widget.conditionwidget.CategoryBar;
import com.fenralia.haofang.widget.conditionwidget.ConditionContainer;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;
import com.fenralia.haofang.widget.conditionwidget.FilterContainer;
import com.fenralia.haofang.widget.conditionwidget.SorterContainer;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_map_result)
public class MapResultFragment extends BaseFragment implements View.OnClickListener,
        HouseListFragment.OnLoadMoreListener, MapHouseListSlider.OnSettledListener, MapResultContract.View {

    /**
     * Button labels, matched by index to nearbyCategoryIcons; the click handler passes the label
     * text itself to presenter.searchPoi and presenter.selectCategory, so editing a label also
     * changes what is searched.
     */
    public static final String[] nearbyCategoryNames = {"地铁", "公交", "银行", "学校", "医院", "购物", "美食"};
    public static final Icon[] nearbyCategoryIcons = {HaofangIcon.ICON_NEARBY_SUBWAY, HaofangIcon.ICON_NEW_BUS, HaofangIcon.ICON_NEW_BANK, HaofangIcon.ICON_SCHOOL,
                HaofangIcon.ICON_HOSPITAL, HaofangIcon.ICON_NEW_SHOPPING, HaofangIcon.ICON_FOOD};
    /**
     * A second icon set in the same seven-category order as nearbyCategoryNames.
     */
    public static final Icon[] surroundCategoryIcons = {HaofangIcon.ICON_SUBWAY, HaofangIcon.ICON_BUS, HaofangIcon.ICON_SURROND_BANK, HaofangIcon.ICON_SURROND_SCHOOL,
            HaofangIcon.ICON_SURROND_HOSPITAL, HaofangIcon.ICON_SURROND_SHOPPING, HaofangIcon.ICON_SURROND_FOOD};

    @ViewById(R.id.ll_head)
    LinearLayout headLayout;
    @ViewById(R.id.tv_title)
    TextView titleView;
    @ViewById(R.id.tv_icon_list)
    TextView iconListView;
    @ViewById(R.id.category_bar)
    CategoryBar categoryBar;
    @ViewById(R.id.iv_location)
    View locationButton;
    @ViewById(R.id.ll_near_container)
    LinearLayout nearContainer;
    @ViewById(R.id.scrollView)
    HorizontalScrollView scrollView;
    @ViewById(R.id.tv_map_loading)
    TextView loadingView;
    @ViewById(R.id.map_view_nb)
    MapView mapView;
    /**
     * One holder per nearby button, in nearbyCategoryNames order; each click listener finds its
     * holder by the loop index it captured.
     */
    private List<NearButtonHolder> nearButtons;

    private MapResultContract.Presenter presenter;
    private BaiduMap baiduMap;
    private UiSettings uiSettings;
    private OverlayManager overlayManager;
    private HouseListFragment houseListFragment;

    private String address;
    private int commuteType;
    private int commuteTime;
    private double latitude;
    private double longitude;
    private double cityLat,cityLng;
    private int cityId;
    /**
     * Id of the community last tapped at show level 3; onLoadMore reuses it so later pages belong
     * to the same community.
     */
    private int selectedId;

    /**
     * Recomputed from the visible bounds by updateCenterRadius, together with currentRadius, after
     * every camera move.
     */
    private LatLng currentCenter;
    /**
     * Centre used for the last reload; a finished pan is measured against it to decide whether to
     * request again.
     */
    private LatLng lastRequestCenter;
    private int currentRadius;

    private CommuteParamsBuilder paramsBuilder;
    /**
     * Request parameters per category key. setupMap creates an empty map only for the keys its
     * loop covers, and onConfirm calls get(category).clear() without a null check, so a category
     * added to the bar must also get an entry here.
     */
    protected final Map<String, Map<String, String>> conditionParams = new ArrayMap<>();
    /**
     * Last confirmed item per category. onOpen gives the container a copy, so edits made in an
     * open panel only become real when onConfirm stores the container's item.
     */
    protected final Map<String, ConditionItem> conditionItems = new ArrayMap<>();
    protected CRConverter converter = new RentHouseCRConverter(app);
    /**
     * Conditions passed from the previous screen. When none were passed, readArguments builds a
     * map from the price ids, so showConditions can always rebuild the category bar from this map.
     */
    private Map<String, String> conditionMap;
    private int minPriceId;
    private int maxPriceId;
    /**
     * Show level 1, 2 or 3 rather than a raw map zoom; zoomForLevel and zoomToLevel convert
     * between the two. It starts at 1, so the first moveMap uses zoom 12.5.
     */
    private int zoomLevel = 1;
    /**
     * Cleared by a nearby-button tap and set again only in showOverlays, so further taps are
     * ignored until the presenter delivers overlays for the previous one.
     */
    private boolean overlayReady = true;
    /**
     * Counts moveToLocation calls; the city-centre or argument-location substitution applies only
     * while it is 0.
     */
    private int loadCount = 0;
    /**
     * Set to false when the city info request fails, after which moveToLocation always uses the
     * position the presenter gives.
     */
    private boolean useCityLocation=true;

    /**
     * Posted two seconds after showError. Both showLoading and showError remove it first, so a
     * delayed hide left over from an earlier message cannot remove a newer one.
     */
    private final Runnable hideLoadingTask= new Runnable() {
        @Override
        public void run() {
            if (loadingView!=null) loadingView.setVisibility(View.GONE);
        }
    };
    private String extraKey;

    public static MapResultFragment newInstance(Bundle bundle) {
        MapResultFragment fragment = new MapResultFragment_();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The order matters. readArguments fills paramsBuilder and the coordinates that setupMap and
     * showHouseList use, and applyCondition runs last so the presenter's later showConditions
     * finds the category bar already populated.
     */
    @AfterViews
    void init() {
        readArguments();
        setupMap();
        showHouseList();
        presenter.applyCondition(app, cityId, converter);
    }
    /**
     * Hook for the parameter builder used when a filter is confirmed; onConfirm makes a fresh one
     * per category so parameters of other categories are not mixed in.
     */
    protected ListParamBuilder createParamBuilder() {
        return new RentHouseListParamBuilder();
    }
    /**
     * Wires the category bar, map gestures and callbacks, the city-centre request, the nearby
     * buttons and the marker handler, then positions the camera at the argument coordinates.
     */
    private void setupMap() {
        categoryBar.setOnControllerListener(new CategoryBar.ControllerListener() {
            @Override
            public void onSwitchChanged(String name, boolean selected, CategoryBar.SwitchChangedResponse changedResponse) {

            }

            @Override
            public void onConfirm(String category, ConditionContainer container) {
                ConditionItem item = container.getConditionItem();
                if (item == null) {
                    categoryBar.setCategoryHighlighted(category, false);
                    categoryBar.setCategoryText(category, null);
                } else {
                    String desc = converter.itemConverter.getDisplayText(category, item);
                    categoryBar.setCategoryText(category, desc);
                    categoryBar.setCategoryHighlighted(category, desc != null);
                    conditionItems.put(category, item);
                    // Clearing before putAll drops keys that the previous item produced but the
                    // new one does not.
                    conditionParams.get(category).clear();
                    ListParamBuilder builder = createParamBuilder();
                    converter.itemConverter.fillParams(category, item, builder);
                    conditionParams.get(category).putAll(builder.build());
                    refreshList();
                }
            }

            @Override
            public void onOpen(String name, ConditionContainer container) {
                categoryBar.setCategoryHighlighted(name, true);
                if (categoryBar.getContainer(name) != null && conditionItems.get(name) != null) {
                    categoryBar.getContainer(name).setConditionItem(conditionItems.get(name).copy());
                }
            }

            @Override
            public void onClose(String name, ConditionContainer container) {
                ConditionItem item = conditionItems.get(name);
                if (item == null) {
                    categoryBar.setCategoryHighlighted(name, false);
                    categoryBar.setCategoryText(name, null);
                } else {
                    String desc = converter.itemConverter.getDisplayText(name, item);
                    categoryBar.setCategoryText(name, desc);
                    categoryBar.setCategoryHighlighted(name, desc != null);
                }
            }
        });
        // Registers categories at key indexes 1 to 3; index 2 is a sorter and the others are
        // filters.
        categoryBar.addCategory(Constant.CATEGORY_KEYS[1], "", Constant.CATEGORY_TITLES[1], 5, new FilterContainer(getActivity(), 1));
        categoryBar.addCategory(Constant.CATEGORY_KEYS[2], "", Constant.CATEGORY_TITLES[2], 5, new SorterContainer(getActivity()));
        categoryBar.addCategory(Constant.CATEGORY_KEYS[3], "", Constant.CATEGORY_TITLES[3], 5, new FilterContainer(getActivity(), 1));

        // Same index range that buildParams and showConditions walk, so each category they read
        // has a map.
        for (int i = 1; i < Constant.CATEGORY_KEYS.length - 1; i++) {
            conditionParams.put(Constant.CATEGORY_KEYS[i], new HashMap<String, String>());
        }
        mapView.showZoomControls(false);
        mapView.showScaleControl(false);
        baiduMap = mapView.getMap();
        uiSettings = baiduMap.getUiSettings();
        // Rotation and tilt stay off; showError turns them off again after
        // setAllGesturesEnabled(true), which would otherwise turn them back on.
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setOverlookingGesturesEnabled(false);
        uiSettings.setCompassEnabled(false);

        // First data request, made once the map has real bounds. It sends the builder as
        // readArguments left it (map centre, prices, previous conditions) and also asks the
        // presenter to geocode the address.
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
               updateCenterRadius(baiduMap.getMapStatus());
                presenter.searchPlace(address, latitude, longitude);
                presenter.loadCommunityList(app, paramsBuilder.build2(), true);
            }
        });
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                updateCenterRadius(mapStatus);
                double distance = DistanceUtil.getDistance(currentCenter, lastRequestCenter);
                int currentZoomStatus = zoomToLevel(mapStatus.zoom);
                boolean update = (zoomLevel != currentZoomStatus || shouldReload(currentZoomStatus, distance));
                DevUtil.w("linken", "distance " + distance + "; currentZoomStatus " + currentZoomStatus + "; update " + update);
                if (update) {
                    zoomLevel = currentZoomStatus;
                    lastRequestCenter = currentCenter;
                    DevUtil.i("tag", "_______________________");
                    DevUtil.i("tag", "重新加载");
                    DevUtil.i("tag", "ZoomStatus:" + currentZoomStatus);
                    DevUtil.i("tag", "distance:" + distance);
                    DevUtil.i("tag", "mCurrentCenter:" + currentCenter);
                    DevUtil.i("tag", "mCurrentRadius:" + currentRadius);
                    DevUtil.i("tag", "*----------------------*");
                    DevUtil.i("tag", "                    ");
                    // reset removes the id and map centre left by a marker tap or by the
                    // arguments, so the request is defined by the filter centre and radius only.
                    // reset also empties extraParams, which is why setExtraParams comes after it.
                    paramsBuilder.reset();
                    paramsBuilder.setExtraParams(buildParams());
                    paramsBuilder.setShowLevel("" + zoomLevel);
                    paramsBuilder.setFilterLat("" + currentCenter.latitude);
                    paramsBuilder.setFilterLng("" + currentCenter.longitude);
                    paramsBuilder.setFilterRadius("" + currentRadius);
                    presenter.loadCommunityList(app, paramsBuilder.build2(), false);
                }
            }
        });
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            // A tap on empty map hides the location button.
            @Override
            public void onMapClick(LatLng latLng) {
                houseListFragment.isSliderCollapsed();
                locationButton.setVisibility(View.GONE);
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                // Returning false does not consume POI taps.
                return false;
            }
        });

        //获取城市位置信息
       HaofangApi.getInstance().getCityHouseInfo(SpProxy.getCityId(mContext), new PaJsonResponseCallback<CityHouseData>() {

            @Override
            public void onSuccess(int i, String s, CityHouseData cityHouseData, PaHttpResponse paHttpResponse) {
                if (cityHouseData == null) {
                    showToast("网络不给力");
                } else {
                    cityLat = cityHouseData.getLat();
                    cityLng = cityHouseData.getLng();
                    SharedPreferencesHelper.getInstance(mContext).putObject("current_location", new LatLng(cityLat, cityLng));
                    DevUtil.w("linken", "data.getLat() " + cityHouseData.getLat() + "; data.getLng()" + cityHouseData.getLng());
                }
            }

            @Override
            public void onFailure(int i, String s, PaHttpException e) {
                DevUtil.w("linken", "mas" + s);
               useCityLocation =false;

            }
        });
        // Initial camera at the argument coordinates at level 1 (zoom 12.5); moveMap also records
        // this point as lastRequestCenter, so the first pan is measured from here.
        moveMap(new LatLng(latitude, longitude), zoomLevel);
        nearButtons = new ArrayList<>();
        // createNearButton stores a NearButtonHolder as the view tag, and it is read back here to
        // keep the list index-aligned with the names.
        for (int i = 0; i < nearbyCategoryNames.length; i++) {
            View view = createNearButton(nearbyCategoryIcons[i], nearbyCategoryNames[i]);
            nearContainer.addView(view);
            nearButtons.add((NearButtonHolder) view.getTag());
            final int index = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Lock against overlapping searches; both branches below rely on the presenter
                    // eventually calling showOverlays, or every button stays locked.
                    if (!overlayReady) return;
                    overlayReady = false;
                    NearButtonHolder holder = nearButtons.get(index);
                    // Toggles the button. Selecting it colours it orange and searches that
                    // category around the current centre, radius and level; deselecting it colours
                    // it grey and hands the label to selectCategory.
                    holder.selected = !holder.selected;
                    holder.setColor(holder.selected ? "#FF4400" : "#333333");
                    if (holder.selected) {
                        presenter.searchPoi(holder.textView.getText().toString(), currentCenter, currentRadius, zoomLevel);
                    } else {
                        presenter.selectCategory(holder.textView.getText().toString());
                    }
                }
            });
        }
        // Title is filled from the commute_title string with the traffic mode name and the commute
        // minutes.
        titleView.setText(getString(R.string.commute_title, CommuteUtil.getTrafficName(commuteType), commuteTime));
        iconListView.setOnClickListener(this);
        locationButton.setOnClickListener(this);

        overlayManager = new OverlayManager(baiduMap);
        // Markers carry a bundle with "listBean" and "show_level". Level 3 markers are single
        // communities: the tap selects one, shows it in the list with its traffic info, and
        // requests its houses from page 1. Markers at lower levels reload the map one level
        // deeper, centred on the marker and filtered by its id. For example, a level-1 marker
        // requests show level 2.
        overlayManager.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                Bundle bundle = marker.getExtraInfo();
                if (bundle != null) {
                    MapResultEntity.DataBean.ListBean item = bundle.getParcelable("listBean");
                    if (item != null) {
                        int showLevel = bundle.getInt("show_level");
                        if (showLevel == 3) {
                            MapResultEntity.DataBean.ListBean preItem = presenter.getSelectedItem();
                            // A second tap on the already selected community is not consumed and
                            // triggers nothing new.
                            if (item.equals(preItem)) {
                                return false;
                            }
                            presenter.switchSelectedItem(item, preItem);

                            houseListFragment.showCommunityWithTraffic(item.getName(),item.getCount(), item.getAddress(),new LatLng(item.getLat(),item.getLng()));
                            houseListFragment.isSliderExpanded();
                            selectedId = item.getId();
                            // Nearby houses are requested relative to the commute origin from the
                            // arguments, not the marker position.
                            presenter.requestNearbyHouses(cityId, selectedId, commuteType, new LatLng(latitude, longitude), buildParams(), 1);
                        } else {
                            houseListFragment.isSliderCollapsed();
                            paramsBuilder.reset();
                            paramsBuilder.setMapCenterLat(""+item.getLat());
                            paramsBuilder.setMapCenterLng(""+item.getLng());
                            paramsBuilder.setFilterLat(""+item.getLat());
                            paramsBuilder.setFilterLng(""+item.getLng());
                            paramsBuilder.setShowLevel(""+ (zoomLevel + 1));
                            paramsBuilder.setId(""+item.getId());
                            paramsBuilder.setExtraParams(buildParams());
                            presenter.loadCommunityList(app, paramsBuilder.build2(), true);
                        }
                        // Consumes the tap; bundles without a listBean fall through to false.
                        return true;
                    }
                }


                return false;
            }
        });
    }

    /**
     * Unlike the pan path, this does not reset the builder; it replaces only extraParams, so the
     * centre, radius, level and id of the last request are reused with the new filters.
     */
    private void refreshList(){
        houseListFragment.isSliderCollapsed();
        paramsBuilder.setExtraParams(buildParams());
        presenter.loadCommunityList(app, paramsBuilder.build2(), false);
    }
    /**
     * Merges every category's parameters into a sorted map; when two categories share a key, the
     * later index wins. The merged map then goes through RentHouseListParamBuilder, and each call
     * returns a new map.
     */
    private Map<String, String> buildParams() {
        Map<String, String> map = new TreeMap<>();
        for (int i = 1; i < Constant.CATEGORY_KEYS.length - 1; i++) {
            String key = Constant.CATEGORY_KEYS[i];
            if (conditionParams.containsKey(key) && conditionParams.get(key) != null) {
                map.putAll(conditionParams.get(key));
            }
        }
        return new RentHouseListParamBuilder(map).build();
    }

    /**
     * Applies defaults. A cityId of -1000 becomes 1, and a time of 0 becomes 15 minutes. A max
     * price id is sent only below 10500 and a min price id only above 0, so min 0 with max 10500
     * sends neither. Without a passed condition map, one is built from the prices under the same
     * rules and stored in conditionMap only; it is not set as extraParams.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        address = bundle.getString("address");
        commuteType = bundle.getInt("type");
        commuteTime = bundle.getInt("time");
        latitude = bundle.getDouble("latitude");
        longitude = bundle.getDouble("longitude");

        minPriceId = bundle.getInt("min_price_id");
        maxPriceId = bundle.getInt("max_price_id");
        conditionMap = (Map<String, String>) bundle.getSerializable("condition");

        // Taken from preferences, not from the arguments.
        cityId = SpProxy.getCityId(getActivity());

        DevUtil.w("linken","bundle--mMinPrice: "+ minPriceId+"; mMaxPrice"+ maxPriceId);

        if (cityId == -1000){
            cityId = 1;
        }
        if(commuteTime==0){
            commuteTime=15;
        }
        paramsBuilder = new CommuteParamsBuilder(cityId, latitude, longitude, commuteType, commuteTime);
        if (maxPriceId < 10500) {
            paramsBuilder.setMaxExpectPrice("" + maxPriceId);
        }
        if (minPriceId > 0) {
            paramsBuilder.setMinExpectPrice("" + minPriceId);
        }
        paramsBuilder.setMapCenterLat("" + latitude);
        paramsBuilder.setMapCenterLng("" + longitude);

        //上个页面的条件参数
        if (conditionMap != null) {
            paramsBuilder.setExtraParams(conditionMap);
        } else {
            Map<String, String> map = new TreeMap<>();
            if (maxPriceId < 10500) {
                map.put("priceMax", "" + maxPriceId);
            }
            if (minPriceId > 0) {
                map.put("priceMin", "" + minPriceId);
            }
            conditionMap = map;
        }
    }

    /**
     * After recreation the child fragment is found by tag and reused; the listeners are set on
     * both paths. commitAllowingStateLoss lets the transaction run even after state is saved, at
     * the risk of it being lost on restore.
     */
    private void showHouseList() {
        FragmentManager fragmentManager = getChildFragmentManager();
        houseListFragment = (HouseListFragment) fragmentManager.findFragmentByTag("houseListFragment");
        if (houseListFragment == null) {
            houseListFragment = HouseListFragment.newInstance(CommuteUtil.getTrafficMode(commuteType), new LatLng(latitude, longitude), extraKey,address);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fl_extra_container, houseListFragment, "houseListFragment");
            transaction.commitAllowingStateLoss();
        }
        houseListFragment.setLoadMoreListener(this);//设置加载更多监听
        houseListFragment.setSettledListener(this);
    }

    @Click(R.id.cv_back)
    void onBackClick() {
        getActivity().finish();
    }

    /**
     * Distance limits in metres per show level; closer levels reload after shorter pans. Any other
     * level never reloads on distance.
     */
    private boolean shouldReload(int zoom, double distance) {
        switch (zoom) {
            case 1:
                return distance > 8000;
            case 2:
                return distance > 4000;
            case 3:
                return distance > 2000;
            default:
                return false;
        }
    }

    /**
     * Inverse of zoomToLevel: 12.5 maps back to 1, 14.8 to 2 and 15.4 to 3, so moving to a level
     * does not change the level detected afterwards.
     */
    private float zoomForLevel(int zoom) {
        switch (zoom) {
            case 1:
                return 12.5f;
            case 2:
                return 14.8f;
            default:
                return 15.4f;
        }
    }

    /**
     * Example: a 6000 m by 8000 m view gives a half-diagonal, and so a currentRadius, of 5000 m.
     */
    private void updateCenterRadius(MapStatus status) {
        LatLngBounds bounds = status.bound;
        currentCenter = bounds.getCenter();
        //返回的是相比正方形,矩形一条对角线的一半距离
        currentRadius = (int) DistanceUtil.getDistance(currentCenter, bounds.northeast);
    }

    /**
     * Inflates without attaching so the caller can add the view; the holder keeps both text views
     * so setColor can recolour icon and label together.
     */
    private View createNearButton(Icon icon, String text) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_map_condition_item, nearContainer, false);
        TextView iconView = (TextView) view.findViewById(R.id.map_detail_condition_ic);
        TextView textView = (TextView) view.findViewById(R.id.map_detail_condition_tv);
        IconfontUtil.addIcon(getActivity(), iconView, icon);
        textView.setText(text);
        view.setTag(new NearButtonHolder(iconView, textView));
        return view;
    }

    /**
     * Records the target as lastRequestCenter and the level as zoomLevel, so a following status
     * change is compared with this position and level instead of the previous one.
     */
    private void moveMap(LatLng latLng, int zoomLevel) {
        MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                .target(latLng).zoom(zoomForLevel(zoomLevel)).build());
        baiduMap.setMapStatus(update);
        lastRequestCenter = latLng;
        this.zoomLevel = zoomLevel;
        updateCenterRadius(baiduMap.getMapStatus());
    }

    /**
     * Example: zoom 14.0 gives level 1, 14.5 and 14.9 give level 2, and 15.0 gives level 3.
     */
    private int zoomToLevel(float zoom) {
        if (zoom <= 14.3f) {
            return 1;
        } else if (zoom > 14.3f && zoom <= 14.9f) {
            return 2;
        }
        return 3;
    }

    @Override
    public void setPresenter(MapResultContract.Presenter presenter) {
        this.presenter = presenter;
    }

    //显示覆盖物
    @Override
    public void showOverlays(List<OverlayOptions> overlays) {
        overlayManager.addOverlays(overlays);
        overlayReady = true;
    }

    @Override
    public void moveToLocation(LatLng latLng, int zoomLevel) {
        if (loadCount == 0 && zoomLevel == 1&&useCityLocation ) {
            moveMap(new LatLng(cityLat, cityLng), zoomLevel);
        } else if (loadCount == 0 && zoomLevel == 3&&useCityLocation) {
            moveMap(new LatLng(latitude,longitude), zoomLevel);
        } else {
            moveMap(latLng, zoomLevel);
        }
        loadCount++;
    }

    @Override
    public void showConditions(Map<String, ConditionItem> conditions) {
        conditionItems.clear();
        conditionItems.putAll(conditions);
        if (conditionMap != null) {
            for (int i = 1; i < Constant.CATEGORY_KEYS.length - 1; i++) {
                String category = Constant.CATEGORY_KEYS[i];
                Map<String, String> map = conditionParams.get(category);
                map.clear();
                RentHouseListParamBuilder builder = new RentHouseListParamBuilder(conditionMap);
                map.putAll(builder.build(category));

                //分类 (筛选过滤 排序)
                converter.builderConverter.fillItem(category, builder, conditionItems.get(category));
                String text = converter.itemConverter.getDisplayText(category, conditionItems.get(category));
                categoryBar.setCategoryText(category, text);
                categoryBar.setCategoryHighlighted(category, text != null);
            }
        }
    }

    //显示小区信息
    @Override
    public void showCommunityInfo(MapCommunityListEntity.DataBean dataBean) {
        // Hands the community data to the list with 0 as the second argument and hides the
        // location button.
        houseListFragment.onDataLoaded(dataBean, 0);
        locationButton.setVisibility(View.GONE);

    }

    //显示房源列表
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_icon_list:
                HaofangStatisProxy.onEvent("PA:CLICK_TQZF_LB");

                // The cast requires buildParams to produce a TreeMap.
                TreeMap<String,String> params= (TreeMap<String, String>) buildParams();

                ARouter.getInstance().build("/commute/list")
                .withString("address", address)
                .withDouble("latitude", latitude)
                .withDouble("longitude", longitude)
                .withInt("type", commuteType)
                .withInt("time", commuteTime)
                .withInt("min_price_id", minPriceId)
                .withInt("max_price_id", maxPriceId)
                .withSerializable("condition",params)
                .navigation(getActivity());
                getActivity().finish();
                break;
            case R.id.iv_location:
                presenter.loadData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (overlayManager != null) {
            overlayManager.removeAll();
            overlayManager = null;
        }
        if (baiduMap != null) {
            baiduMap.setOnMapClickListener(null);
            baiduMap.setOnMapStatusChangeListener(null);
            baiduMap.setOnMapLoadedCallback(null);
            baiduMap = null;
        }
    }

    @Override
    public void onLoadMore(int page, int totalPage) {
        presenter.requestNearbyHouses(cityId, selectedId,commuteType,
                new LatLng(latitude, longitude), buildParams(), page);
    }

    @Override
    public void onSettled(int state) {
        if (state == 1) {
            mapView.scrollTo(0, mapView.getHeight() / 4); //MapView滚动距离
        } else if (state == 2) {
            mapView.scrollTo(0, 0);
            presenter.refresh();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Category panel animations run only while the fragment is started; onStop also closes any
        // open panel.
        categoryBar.setAnimEnabled(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        categoryBar.setAnimEnabled(false);
        categoryBar.closeContainer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView needs its host's resume, pause and destroy forwarded.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mapView.onDestroy();
    }

    @Override
    public void showLoading(@IBaseView.LoadingType int... types) {
        loadingView.removeCallbacks(hideLoadingTask);
        loadingView.setText("努力加载中...");
        loadingView.setVisibility(View.VISIBLE);
        uiSettings.setAllGesturesEnabled(false);
    }

    @Override
    public void showError(int dataSize, String msg) {
        loadingView.removeCallbacks(hideLoadingTask);

        uiSettings.setAllGesturesEnabled(true);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setOverlookingGesturesEnabled(false);
        loadingView.setVisibility(View.VISIBLE);
        if (dataSize > 0) {
            loadingView.setText(this.getResources().getString(R.string.find_foryou)+ dataSize + this.getResources().getString(R.string.pic_house) );
        } else {
            loadingView.setText(msg);
        }
        //2秒后自动消除
        loadingView.postDelayed(hideLoadingTask,2000);
    }

    @Override
    public void showCenter(double latitude, double longitude) {
        baiduMap.setMyLocationEnabled(true);
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(0)
                .direction(0)
                .latitude(latitude)
                .longitude(longitude)
                .build();
        baiduMap.setMyLocationData(locData);
        //设置自定义图标
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true,
                BitmapDescriptorFactory.fromResource(R.drawable.loc_marker)));
        MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(new LatLng(latitude, longitude)).zoom(zoomForLevel(zoomLevel)).build());
        baiduMap.setMapStatus(update);
        updateCenterRadius(baiduMap.getMapStatus());

        //刷新列表
        paramsBuilder.reset();
        paramsBuilder.setShowLevel(""+zoomLevel);
        paramsBuilder.setMapCenterLat(""+currentCenter.latitude);
        paramsBuilder.setMapCenterLng(""+currentCenter.longitude);
        paramsBuilder.setFilterLat(""+currentCenter.latitude);
        paramsBuilder.setFilterLng(""+currentCenter.longitude);
        paramsBuilder.setFilterRadius("" + currentRadius);
        paramsBuilder.setExtraParams( buildParams());

        presenter.loadCommunityList(app,paramsBuilder.build2(),false);
    }

    @Override
    public void showTitle(String name) {  //更新列表中标题
        houseListFragment.setFromName(name);
    }

    /**
     * Holds a nearby button's views and its toggle state; only the click handler in setupMap
     * changes selected.
     */
    public static class NearButtonHolder {
        boolean selected;
        TextView iconView;
        TextView textView;
        public NearButtonHolder(TextView iconView, TextView textView) {
            this.iconView = iconView;
            this.textView = textView;
        }
        /**
         * Color.parseColor accepts strings such as "#FF4400" and throws IllegalArgumentException
         * on anything it cannot parse.
         */
        public void setColor(String s) {
            int color = Color.parseColor(s);
            iconView.setTextColor(color);
            textView.setTextColor(color);
        }
    }
    /**
     * Builds the community request map. The city, origin, commute type, commute time and the two
     * price fields survive reset; the view-dependent fields (level, id, filter centre, radius, map
     * centre and extras) are cleared by reset.
     */
    public static class CommuteParamsBuilder {
        private String cityId;
        private String lat;
        private String lng;
        private String trafficType;
        private String trafficTime;
        private String minExpectPrice;
        private String maxExpectPrice;
        private String showLevel;
        private String id;
        private String filterLat;
        private String filterLng;
        private String filterRadius;
        private Map<String, String> extraParams;
        private String mapCenterLat;
        private String mapCenterLng;

        public CommuteParamsBuilder(int cityId, double latitude, double longitude, int commuteType, int commuteTime) {
            this.cityId = "" + cityId;
            this.lat = "" + latitude;
            this.lng = "" + longitude;
            this.trafficType = "" + commuteType;
            this.trafficTime = "" + commuteTime;
        }
        /**
         * Keeps its own sorted copy, so build2 removing price keys never changes the caller's map;
         * null becomes an empty map.
         */
        public CommuteParamsBuilder setExtraParams(Map<String, String> extraParams) {
            if (extraParams != null) {
                this.extraParams = new TreeMap<>(extraParams);
            } else {
                this.extraParams = new TreeMap<>();
            }
            return this;
        }

        public CommuteParamsBuilder setMinExpectPrice(String minExpectPrice) {
            this.minExpectPrice = minExpectPrice;
            return this;
        }

        public CommuteParamsBuilder setMaxExpectPrice(String maxExpectPrice) {
            this.maxExpectPrice = maxExpectPrice;
            return this;
        }
        public CommuteParamsBuilder setShowLevel(String showLevel) {
            this.showLevel = showLevel;
            return this;
        }

        public CommuteParamsBuilder setId(String id) {
            this.id = id;
            return this;
        }

        public CommuteParamsBuilder setFilterLat(String filterLat) {
            this.filterLat = filterLat;
            return this;
        }

        public CommuteParamsBuilder setFilterLng(String filterLng) {
            this.filterLng = filterLng;
            return this;
        }

        public CommuteParamsBuilder setFilterRadius(String filterRadius) {
            this.filterRadius = filterRadius;
            return this;
        }

        public void setMapCenterLat(String mapCenterLat) {
            this.mapCenterLat = mapCenterLat;
        }

        public void setMapCenterLng(String mapCenterLng) {
            this.mapCenterLng = mapCenterLng;
        }

        /**
         * Clears with empty strings, which build2 treats like null through TextUtils.isEmpty, so
         * these keys are left out.
         */
        public CommuteParamsBuilder reset() {
            setExtraParams((Map<String, String>) null);
            setFilterLat("");
            setFilterLng("");
            setFilterRadius("");
            setId("");
            setShowLevel("");
            setMapCenterLat("");
            setMapCenterLng("");
            return this;
        }

        /**
         * Adds only non-empty fields, then the extras, into a sorted map. Example: a
         * maxExpectPrice field of 5000 with extras holding priceMax 3000 sends maxExpectPrice
         * 3000, because the extras are applied afterwards.
         */
        public Map<String, String> build2() {
            Map<String, String> params = new TreeMap<>();
            if (!TextUtils.isEmpty(cityId)) {
                params.put("cityId", cityId);
            }
            if (!TextUtils.isEmpty(lat)) {
                params.put("lat", lat);
            }
            if (!TextUtils.isEmpty(lng)) {
                params.put("lng", lng);
            }
            if (!TextUtils.isEmpty(trafficType)) {
                params.put("trafficType", trafficType);
            }
            if (!TextUtils.isEmpty(trafficTime)) {
                params.put("trafficTime", trafficTime);
            }
            if (!TextUtils.isEmpty(minExpectPrice)) {
                params.put("minExpectPrice", minExpectPrice);
            }
            if (!TextUtils.isEmpty(maxExpectPrice)) {
                params.put("maxExpectPrice", maxExpectPrice);
            }
            if (!TextUtils.isEmpty(showLevel)) {
                params.put("showLevel", showLevel);
            }
            if (!TextUtils.isEmpty(id)) {
                params.put("id", id);
            }
            if (!TextUtils.isEmpty(filterLat)) {
                params.put("filterLat", filterLat);
            }
            if (!TextUtils.isEmpty(filterLng)) {
                params.put("filterLng", filterLng);
            }
            if (!TextUtils.isEmpty(filterRadius)) {
                params.put("filterRadius", filterRadius);
            }
            if (!TextUtils.isEmpty(mapCenterLat)) {
                params.put("mapCenterLat", mapCenterLat);
            }
            if (!TextUtils.isEmpty(mapCenterLng)) {
                params.put("mapCenterLng", mapCenterLng);
            }
            if (extraParams != null && extraParams.size() > 0) {
                // The price keys are removed from the builder's copy, so they are sent only under
                // the expect-price names and not also as priceMax or priceMin.
                String maxPrice = extraParams.remove("priceMax");
                if (!TextUtils.isEmpty(maxPrice)) {
                    params.put("maxExpectPrice", maxPrice);
                }
                String minPrice = extraParams.remove("priceMin");
                if (!TextUtils.isEmpty(minPrice)) {
                    params.put("minExpectPrice", minPrice);
                }
                // Remaining extras are added last and overwrite any field key with the same name.
                params.putAll(extraParams);
            }

            return params;
        }
    }
}
