/*
 * Shows a housing item on a Baidu map and lets the user explore what is nearby. initViews runs
 * once the layout's views are bound: it builds the bottom condition menu, then reads the intent
 * extras, places the centre marker and any surrounding markers, and may preselect a condition.
 * Each condition either runs a Baidu POI keyword search around the item or loads nearby estates
 * from the app's server. Either result replaces everything on the map with a PoiOverlay whose taps
 * open a name popup. The user's position comes from cached app values or from a LocationClient,
 * and the navigation button and street view both use it.
 */
package com.fenralia.haofang.business.map;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.xutils.util.LogUtils;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.norronia.android.library.util.IconfontUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.GeoBean;
import com.fenralia.haofang.api.entity.ListBaseBean;
import com.fenralia.haofang.api.entity.pub.HousingEstateBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.map.utils.GPSUtil;
import com.fenralia.haofang.map.bean.Location;
import com.fenralia.haofang.map.thirdpartymap.NavParamEntity;
import com.fenralia.haofang.map.thirdpartymap.ThirdPartyMapManager;
import com.fenralia.haofang.map.overlay.PoiOverlay;
import com.fenralia.haofang.business.map.panorama.view.PanoramaMainActivity_;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * PoiOverlay	√ (覆盖物)
 * <p/>
 * MapShowItem	(地图展示对象)
 */
@NBSInstrumented
@EActivity(R.layout.activity_map_detail)
public class MapDetailActivity extends BaseActivity implements View.OnClickListener {

    // 初始化地图
    @ViewById(R.id.map_detail_baidu_map)
    MapView mapView;
    /**
     * Taken from mapView in initMapData. Every marker, overlay, popup and marker-click listener in
     * this class goes through this one instance.
     */
    BaiduMap baiduMap;
    /**
     * Read from the "center_item" extra. Its title labels the centre marker, the navigation
     * destination and the street-view end point.
     */
    private MapShowItem centerItem;
    /**
     * Optional "other_items" extra. Each entry with parseable coordinates becomes an extra titled
     * marker.
     */
    private ArrayList<MapShowItem> otherItems;
    /**
     * Parsed from centerItem, with a fixed fallback when parsing fails. Used as the navigation end
     * point, the street-view position and the coordinates sent to the nearby-estate request.
     */
    private double latitude;//纬度
    private double longitude;//经度
    /**
     * Set from centerItem.getShowType() and sent as the first argument of searchExceptXF.
     */
    private int houseId;

    /**
     * Replaced on every POI condition by createPoiSearch and destroyed in onDestroy. It stays null
     * until the first POI condition is chosen.
     */
    private PoiSearch poiSearch;

    /**
     * Built from latitude and longitude. It is the initial camera target and the centre of every
     * nearby POI search, so POI searches never use the user's own position.
     */
    private LatLng centerLatLng;
    /**
     * Created lazily, and only when startLocation cannot use the cached app location.
     */
    private LocationClient locationClient;
    /**
     * User position, either from the cache or from locationListener. A null value makes the
     * navigation button show a prompt and makes openPanorama omit the current-position extras.
     */
    private LatLng currentLatLng;
    /**
     * Kept as a context for views, intents and the location client created outside the activity's
     * own methods.
     */
    private FragmentActivity activity;

    /**
     * 周边搜索频半径单位m
     */
    private final int searchRadius = 3000;

    /**
     * 主题颜色rgb(34,139,34)
     */
    private int themeColor = Color.rgb(34, 139, 34);

    /**
     * 字体颜色
     */
    private int textColor = Color.rgb(66, 66, 66);

    /**
     * Condition ids. selectCondition and poiListener switch on them, and the "condition" extra may
     * carry one of them directly.
     */
    private final int metroType = 1;//地铁类型
    private final int schoolType = 2;//学校类型
    private final int loupanType = 3;//片区类型
    private final int hospitalType = 4;//医院类型
    private final int bankType = 5;//银行类型
    private final int busType = 6;//站点类型
    private final int cateType = 7;//美食类型
    private final int shopType = 8;//购物类型

    /**
     * Set by each POI branch of selectCondition before its search starts. poiListener reads it
     * when the result arrives to choose the marker icon. The estate branch leaves it unchanged.
     */
    private int selectedType = -1;//当前选中模式
    /**
     * Read first from the intent's "type" extra with a default of -1, then overwritten in
     * initMapData by Bundle.getInt("type"), which gives 0 when the key is missing. Values 1 to 4
     * choose the estate label and the statistics event.
     */
    private int pageType = -1;


    private final int metroCode = 1;

    private final int schoolCode = 2;

    private final int loupanCode = 3;

    private final int hospitalCode = 4;

    private final int bankCode = 5;

    private final int busCode = 6;

    private final int cateCode = 7;

    private final int shopCode = 8;

    /**
     * Comes from SpProxy when the cached location is used, or from the location fix. Passed to the
     * street view and may be null there.
     */
    private String city;

    @ViewById(R.id.map_detail_navigation_bar)
    LinearLayout navigationBar;

    @ViewById(R.id.map_detail_back_tv)
    TextView backTv;

    @ViewById(R.id.map_detail_page_label_tv)
    TextView pageLabelTv;

    @ViewById(R.id.map_detail_line_tv)
    TextView lineTv;

    /**
     * Each of the eight condition layouts holds a map_detail_condition_tv label and a
     * map_detail_condition_ic icon, which initBottomNavigatorMenu looks up into the pairs below.
     */
    @ViewById(R.id.map_detail_conditon_metro)
    LinearLayout metroLayout;

    @ViewById(R.id.map_detail_conditon_school)
    LinearLayout schoolLayout;

    @ViewById(R.id.map_detail_conditon_loupan)
    LinearLayout loupanLayout;

    @ViewById(R.id.map_detail_conditon_hospital)
    LinearLayout hospitalLayout;

    @ViewById(R.id.map_detail_conditon_bank)
    LinearLayout bankLayout;

    @ViewById(R.id.map_detail_conditon_bus)
    LinearLayout busLayout;

    @ViewById(R.id.map_detail_conditon_cate)
    LinearLayout cateLayout;

    @ViewById(R.id.map_detail_conditon_shopping)
    LinearLayout shoppingLayout;

    /**
     * Label and icon pairs are recoloured together: the chosen pair gets themeColor and all others
     * get textColor.
     */
    private TextView metroText;
    private TextView metroIcon;

    private TextView schoolText;
    private TextView schoolIcon;

    private TextView loupanText;
    private TextView loupanIcon;

    private TextView hospitalText;
    private TextView hospitalIcon;

    private TextView bankText;
    private TextView bankIcon;

    private TextView busText;
    private TextView busIcon;

    private TextView cateText;
    private TextView cateIcon;

    private TextView shoppingText;
    private TextView shoppingIcon;

    /**
     * Set in poiListener from selectedType. If no case matches it keeps the icon from the previous
     * result, or stays null.
     */
    private BitmapDescriptor markerIcon;//覆盖物图标

    /**
     * Reinflated for every popup, so it always holds the most recently shown popup.
     */
    private TextView popupView;

    public MapDetailActivity() {
    }

    /**
     * Only sets the window pixel format here. View lookup and map setup wait for initViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //窗口透明闪屏
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    /**
     * Order matters: colours and pageType are resolved first, and the menu is built before
     * initMapData because initMapData may call selectCondition, which recolours the menu's
     * TextViews.
     */
    @AfterViews
    void initViews() {
        activity = this;
        themeColor = ActivityCompat.getColor(this, R.color.hfstd_color_theme);
        textColor = ActivityCompat.getColor(this, R.color.hfstd_color_text_major);
        pageType = this.getIntent().getIntExtra("type", -1);
        initBottomNavigatorMenu();
        initMapData();
    }

    /**
     * Reads the extras, fixes the centre coordinates, starts locating the user, places the markers
     * and camera, and may start a condition search. getExtras is dereferenced without a check, so
     * the activity expects to be started with a bundle.
     */
    private void initMapData() {

        Bundle mapDataBundle = this.getIntent().getExtras();

        //主要数据
        centerItem = mapDataBundle.getParcelable("center_item");

        //添加搜索埋点
        if (pageType == 2) {
            // Statistics events depend on pageType as read from the intent. Types 1 and 3 also
            // send centerItem.getShowType() under "FYID".
            HaofangStatisProxy.onEvent(this, "PA:CLICK_XF_MAP", "");
        } else if (pageType == 3) {
            HaofangStatisProxy.onEvent("PA:CLICK_ESF_MAP", new String[]{"FYID", centerItem.getShowType() + ""});
        } else if (pageType == 1) {
            HaofangStatisProxy.onEvent("PA:CLICK_AAZ_MAP", new String[]{"FYID", centerItem.getShowType() + ""});
        }


        //其他数据
        otherItems = mapDataBundle.getParcelableArrayList("other_items");

        //纬度
        try {
            // Any failure here, including a missing location or an unparseable string, falls back
            // to the fixed default. The same applies to longitude below.
            latitude = Double.parseDouble(centerItem.getLocation().getLat());
        } catch (Exception e) {
            latitude = 39.8742;//默认纬度
        }

        //经度
        try {
            longitude = Double.parseDouble(centerItem.getLocation().getLng());
        } catch (Exception e) {
            longitude = 121.2363;//默认经度
        }
        // houseId is taken from the same getShowType value that the statistics events send as
        // "FYID".
        houseId = centerItem.getShowType();
        // From here on pageType is the bundle value, and marker icons and the estate request use
        // it. The menu label was set earlier from the intent value.
        pageType = mapDataBundle.getInt("type");

        //是否与地铁信息联动
        boolean mIsFromDetailMetro = mapDataBundle.getBoolean("is_from_detail_metro", false);
        // The navigation bar is shown unless the extra is explicitly false.
        boolean isShowNavBar = mapDataBundle.getBoolean("is_show_navigation_bar", true);//是否显示导航栏

        // The title extra replaces the page label only when it is non-empty. Otherwise the
        // layout's text stays.
        String mNavigationBarText = mapDataBundle.getString("title");
        if (!TextUtils.isEmpty(mNavigationBarText)) {
            pageLabelTv.setText(mNavigationBarText);
        }
        // Hiding the bar also hides lineTv, which is the button that starts third-party
        // navigation.
        if (!isShowNavBar) {
            navigationBar.setVisibility(View.GONE);
            lineTv.setVisibility(View.GONE);
        }


        // With unparseable extras the centre falls back to the default pair from the two catch
        // blocks.
        centerLatLng = new LatLng(latitude, longitude);

        // Called before the map is configured. With a usable cached location it returns at once.
        // Otherwise the fix arrives later through locationListener.
        startLocation();

        baiduMap = mapView.getMap();
        baiduMap.setMyLocationEnabled(true);
        // The centre marker is a rendered view carrying the item's title instead of a drawable.
        OverlayOptions options = new MarkerOptions()
                .icon(buildCommunityIcon(centerItem.getTitle(), pageType)) // new MapDetailOverly
                .position(centerLatLng);
        baiduMap.addOverlay(options);

        // Animates to zoom level 17 on the centre.
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(centerLatLng, 17);
        baiduMap.animateMapStatus(u);

        // An explicit positive "condition" extra wins. The metro condition is chosen only when the
        // metro flag is set and the nav bar is shown. For example, condition 3 loads nearby
        // estates. Results arrive asynchronously and their handlers call baiduMap.clear(), so they
        // also remove the centre and surrounding markers added here.
        if (mapDataBundle.containsKey("condition") && mapDataBundle.getInt("condition") > 0) {
            selectCondition(mapDataBundle.getInt("condition"));
        } else if (mIsFromDetailMetro && isShowNavBar) {
            selectCondition(metroType);//与地铁联动
        }

        //添加周边覆盖物
        if (otherItems != null && otherItems.size() > 0) {
            // Items whose location is null or whose coordinates do not parse throw inside the try
            // and are skipped. The remaining items are still drawn.
            for (MapShowItem singleItem : otherItems) {
                GeoBean itemGeoBean = singleItem.getLocation();

                //覆盖物坐标
                LatLng geoPoint;
                try {
                    geoPoint = new LatLng(Double.parseDouble(itemGeoBean.getLat()),
                            Double.parseDouble(itemGeoBean.getLng()));
                } catch (Exception e) {
                    continue;
                }
                MarkerOptions markerOptions = new MarkerOptions()
                        .icon(buildCommunityIcon(singleItem.getTitle(), pageType))
                        .position(geoPoint);
                baiduMap.addOverlay(markerOptions);
            }

        }



    }


    /**
     * Fills a MapDetailOverly view with the title and page type, then turns that view into a
     * marker bitmap. A new view is built for each marker.
     */
    private BitmapDescriptor buildCommunityIcon(String mapContent, int pageType) {
        MapDetailOverly mapOverly = new MapDetailOverly(activity);
        mapOverly.setCommunityData(mapContent, pageType);

        return BitmapDescriptorFactory.fromView(mapOverly);
    }


    private void initBottomNavigatorMenu() {
        metroText = (TextView) metroLayout.findViewById(R.id.map_detail_condition_tv);
        metroIcon = (TextView) metroLayout.findViewById(R.id.map_detail_condition_ic);

        busText = (TextView) busLayout.findViewById(R.id.map_detail_condition_tv);
        busIcon = (TextView) busLayout.findViewById(R.id.map_detail_condition_ic);

        bankText = (TextView) bankLayout.findViewById(R.id.map_detail_condition_tv);
        bankIcon = (TextView) bankLayout.findViewById(R.id.map_detail_condition_ic);

        schoolText = (TextView) schoolLayout.findViewById(R.id.map_detail_condition_tv);
        schoolIcon = (TextView) schoolLayout.findViewById(R.id.map_detail_condition_ic);

        hospitalText = (TextView) hospitalLayout.findViewById(R.id.map_detail_condition_tv);
        hospitalIcon = (TextView) hospitalLayout.findViewById(R.id.map_detail_condition_ic);

        shoppingText = (TextView) shoppingLayout.findViewById(R.id.map_detail_condition_tv);
        shoppingIcon = (TextView) shoppingLayout.findViewById(R.id.map_detail_condition_ic);

        cateText = (TextView) cateLayout.findViewById(R.id.map_detail_condition_tv);
        cateIcon = (TextView) cateLayout.findViewById(R.id.map_detail_condition_ic);

        loupanText = (TextView) loupanLayout.findViewById(R.id.map_detail_condition_tv);
        loupanIcon = (TextView) loupanLayout.findViewById(R.id.map_detail_condition_ic);

        metroText.setText("地铁");
        schoolText.setText(this.getString(R.string.school));
        // Runs before initMapData, so pageType is still the intent value here. 2 gives "附近楼盘", 1,
        // 3 or 4 give the plot string, and any other value keeps the layout's text.
        // selectCondition later reuses this label in its toast.
        if (2 == pageType) {
            loupanText.setText("附近楼盘");
        } else if (1 == pageType
                || 3 == pageType
                || 4 == pageType) {
            loupanText.setText(this.getString(R.string.plot));
        }
        hospitalText.setText("医院");
        bankText.setText("银行");
        busText.setText("公交");
        cateText.setText("美食");
        shoppingText.setText("购物");

//        iconfont 初始化
        IconfontUtil.addIcon(this, metroIcon, 18, HaofangIcon.ICON_METRO);
        IconfontUtil.addIcon(this, busIcon, 18, HaofangIcon.ICON_NEW_BUS);
        IconfontUtil.addIcon(this, bankIcon, 18, HaofangIcon.ICON_NEW_BANK);
        // The school glyph is drawn at size 20, while the other condition icons use 18.
        IconfontUtil.addIcon(this, schoolIcon, 20, HaofangIcon.ICON_SCHOOL);
        IconfontUtil.addIcon(this, hospitalIcon, 18, HaofangIcon.ICON_HOSPITAL);
        IconfontUtil.addIcon(this, shoppingIcon, 18, HaofangIcon.ICON_NEW_SHOPPING);
        IconfontUtil.addIcon(this, cateIcon, 18, HaofangIcon.ICON_FOOD);
        IconfontUtil.addIcon(this, loupanIcon, 18, HaofangIcon.ICON_BUILD);
        // 返回键
        IconfontUtil.addIcon(this, backTv, HaofangIcon.IC_BACK);
        backTv.setOnClickListener(this);
        lineTv.setOnClickListener(this);
        // The navigation button text is forced to black, independent of the theme colours.
        lineTv.setTextColor(getResources().getColor(R.color.black));
        metroLayout.setOnClickListener(this);
        schoolLayout.setOnClickListener(this);
        loupanLayout.setOnClickListener(this);
        hospitalLayout.setOnClickListener(this);
        bankLayout.setOnClickListener(this);
        busLayout.setOnClickListener(this);
        cateLayout.setOnClickListener(this);
        shoppingLayout.setOnClickListener(this);
    }

    /**
     * Every click is wrapped between the tracing engine's enter and exit calls. Ids that match no
     * case fall through to the exit call only.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, MapDetailActivity.this);
        switch (v.getId()) {
            case R.id.map_detail_back_tv://导航栏返回按钮
                finish();
                break;
            case R.id.map_detail_line_tv://导航栏导航按钮
                // currentLatLng is null until startLocation finds cached values or
                // locationListener receives a fix. Until one of the two has happened, a prompt is
                // shown instead.
                if (currentLatLng == null) {
                    showToast("正在定位，请稍后再试");
                    break;
                }
                // The start is the user's position and the end is the item's centre coordinates,
                // both before the conversion below.
                Location startPoint = new Location(currentLatLng.latitude, currentLatLng.longitude);
                Location endPoint = new Location(this.latitude, this.longitude);
                NavParamEntity navParamEntity = new NavParamEntity(startPoint, endPoint);
                navParamEntity.setFromName("当前位置");
                // The destination name falls back to an empty string when centerItem is null.
                navParamEntity.setToName(centerItem != null ? centerItem.getTitle() : "");
                // Both endpoints go from Baidu to GCJ-02 coordinates: element 0 of the result is
                // the latitude and element 1 the longitude.
                double[] gdlocation = GPSUtil.bd09ToGcj02(navParamEntity.getToLocation().getLatitude(), navParamEntity.getToLocation().getLongitude());
                navParamEntity.getToLocation().setLatitude(gdlocation[0]);
                navParamEntity.getToLocation().setLongitude(gdlocation[1]);
                double[] hflocation = GPSUtil.bd09ToGcj02(navParamEntity.getFromLocation().getLatitude(), navParamEntity.getFromLocation().getLongitude());
                navParamEntity.getFromLocation().setLatitude(hflocation[0]);
                navParamEntity.getFromLocation().setLongitude(hflocation[1]);
                // Hands the converted endpoints to ThirdPartyMapManager, which shows the map-app
                // chooser.
                new ThirdPartyMapManager(this, navParamEntity).showMapChooser();
                break;
            // Each condition layout maps to its type constant, and selectCondition does the rest.
            case R.id.map_detail_conditon_metro://地铁
                selectCondition(metroType);
                break;
            case R.id.map_detail_conditon_bus:
                selectCondition(busType);
                break;
            case R.id.map_detail_conditon_bank:
                selectCondition(bankType);
                break;
            case R.id.map_detail_conditon_school:
                selectCondition(schoolType);
                break;
            case R.id.map_detail_conditon_hospital:
                selectCondition(hospitalType);
                break;
            case R.id.map_detail_conditon_shopping:
                selectCondition(shopType);
                break;
            case R.id.map_detail_conditon_cate:
                selectCondition(cateType);
                break;
            case R.id.map_detail_conditon_loupan:
                selectCondition(loupanType);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Highlights the chosen condition and starts its search. POI branches set selectedType, create
     * a fresh PoiSearch and then search, and that order is needed because searchNearby uses
     * poiSearch. The estate branch calls the server instead. Unknown types change nothing.
     */
    private void selectCondition(int type) {
        switch (type) {
            case metroType:
                metroText.setTextColor(themeColor);
                metroIcon.setTextColor(themeColor);
                busText.setTextColor(textColor);
                busIcon.setTextColor(textColor);
                bankText.setTextColor(textColor);
                bankIcon.setTextColor(textColor);
                schoolText.setTextColor(textColor);
                schoolIcon.setTextColor(textColor);
                hospitalText.setTextColor(textColor);
                hospitalIcon.setTextColor(textColor);
                shoppingText.setTextColor(textColor);
                shoppingIcon.setTextColor(textColor);
                cateText.setTextColor(textColor);
                cateIcon.setTextColor(textColor);
                loupanText.setTextColor(textColor);
                loupanIcon.setTextColor(textColor);
                // Must be set before the search, because poiListener reads it when the result
                // returns.
                selectedType = metroType;
                createPoiSearch();
                searchNearby("地铁");
                break;
            case schoolType:
                schoolText.setTextColor(themeColor);
                schoolIcon.setTextColor(themeColor);
                busText.setTextColor(textColor);
                busIcon.setTextColor(textColor);
                bankText.setTextColor(textColor);
                bankIcon.setTextColor(textColor);
                hospitalText.setTextColor(textColor);
                hospitalIcon.setTextColor(textColor);
                shoppingText.setTextColor(textColor);
                shoppingIcon.setTextColor(textColor);
                cateText.setTextColor(textColor);
                cateIcon.setTextColor(textColor);
                loupanText.setTextColor(textColor);
                loupanIcon.setTextColor(textColor);
                metroText.setTextColor(textColor);
                metroIcon.setTextColor(textColor);
                selectedType = schoolType;
                createPoiSearch();
                searchNearby("学校");
                break;
            case loupanType:
                loupanText.setTextColor(themeColor);
                loupanIcon.setTextColor(themeColor);
                busText.setTextColor(textColor);
                busIcon.setTextColor(textColor);
                bankText.setTextColor(textColor);
                bankIcon.setTextColor(textColor);
                metroText.setTextColor(textColor);
                metroIcon.setTextColor(textColor);
                schoolText.setTextColor(textColor);
                schoolIcon.setTextColor(textColor);
                hospitalText.setTextColor(textColor);
                hospitalIcon.setTextColor(textColor);
                shoppingText.setTextColor(textColor);
                shoppingIcon.setTextColor(textColor);
                cateText.setTextColor(textColor);
                cateIcon.setTextColor(textColor);
                // The toast reuses the label text chosen in initBottomNavigatorMenu, e.g.
                // "正在为您获取附近的附近楼盘" when pageType was 2.
                showToast("正在为您获取附近的" + loupanText.getText());
                // No PoiSearch is created here. Results come back through showHouseOverlay.
                loadNearbyHouses();
                break;
            case hospitalType:
                hospitalText.setTextColor(themeColor);
                hospitalIcon.setTextColor(themeColor);
                busText.setTextColor(textColor);
                busIcon.setTextColor(textColor);
                bankText.setTextColor(textColor);
                bankIcon.setTextColor(textColor);
                shoppingText.setTextColor(textColor);
                shoppingIcon.setTextColor(textColor);
                cateText.setTextColor(textColor);
                cateIcon.setTextColor(textColor);
                loupanText.setTextColor(textColor);
                loupanIcon.setTextColor(textColor);
                metroText.setTextColor(textColor);
                metroIcon.setTextColor(textColor);
                schoolText.setTextColor(textColor);
                schoolIcon.setTextColor(textColor);
                selectedType = hospitalType;
                createPoiSearch();
                searchNearby("医院");
                break;
            case bankType:
                bankText.setTextColor(themeColor);
                bankIcon.setTextColor(themeColor);
                busText.setTextColor(textColor);
                busIcon.setTextColor(textColor);
                schoolText.setTextColor(textColor);
                schoolIcon.setTextColor(textColor);
                hospitalText.setTextColor(textColor);
                hospitalIcon.setTextColor(textColor);
                shoppingText.setTextColor(textColor);
                shoppingIcon.setTextColor(textColor);
                cateText.setTextColor(textColor);
                cateIcon.setTextColor(textColor);
                loupanText.setTextColor(textColor);
                loupanIcon.setTextColor(textColor);
                metroText.setTextColor(textColor);
                metroIcon.setTextColor(textColor);
                selectedType = bankType;
                createPoiSearch();
                searchNearby("银行");
                break;
            case busType:
                busText.setTextColor(themeColor);
                busIcon.setTextColor(themeColor);
                bankText.setTextColor(textColor);
                bankIcon.setTextColor(textColor);
                schoolText.setTextColor(textColor);
                schoolIcon.setTextColor(textColor);
                hospitalText.setTextColor(textColor);
                hospitalIcon.setTextColor(textColor);
                shoppingText.setTextColor(textColor);
                shoppingIcon.setTextColor(textColor);
                cateText.setTextColor(textColor);
                cateIcon.setTextColor(textColor);
                loupanText.setTextColor(textColor);
                loupanIcon.setTextColor(textColor);
                metroText.setTextColor(textColor);
                metroIcon.setTextColor(textColor);
                selectedType = busType;
                createPoiSearch();
                searchNearby("公交");
                break;
            case cateType:
                cateText.setTextColor(themeColor);
                cateIcon.setTextColor(themeColor);
                busText.setTextColor(textColor);
                busIcon.setTextColor(textColor);
                bankText.setTextColor(textColor);
                bankIcon.setTextColor(textColor);
                loupanText.setTextColor(textColor);
                loupanIcon.setTextColor(textColor);
                metroText.setTextColor(textColor);
                metroIcon.setTextColor(textColor);
                schoolText.setTextColor(textColor);
                schoolIcon.setTextColor(textColor);
                hospitalText.setTextColor(textColor);
                hospitalIcon.setTextColor(textColor);
                shoppingText.setTextColor(textColor);
                shoppingIcon.setTextColor(textColor);
                selectedType = cateType;
                createPoiSearch();
                searchNearby("美食");
                break;
            case shopType:
                shoppingText.setTextColor(themeColor);
                shoppingIcon.setTextColor(themeColor);
                busText.setTextColor(textColor);
                busIcon.setTextColor(textColor);
                bankText.setTextColor(textColor);
                bankIcon.setTextColor(textColor);
                cateText.setTextColor(textColor);
                cateIcon.setTextColor(textColor);
                loupanText.setTextColor(textColor);
                loupanIcon.setTextColor(textColor);
                metroText.setTextColor(textColor);
                metroIcon.setTextColor(textColor);
                schoolText.setTextColor(textColor);
                schoolIcon.setTextColor(textColor);
                hospitalText.setTextColor(textColor);
                hospitalIcon.setTextColor(textColor);
                selectedType = shopType;
                createPoiSearch();
                searchNearby("购物");
                break;
        }
    }

    /**
     * The street view needs only the house's place. The user's position is passed when it is
     * known; city may still be null if no location has arrived.
     */
    @Click(R.id.map_detail_streetscape)
    void openPanorama() {
        // Latitude and longitude are the centre coordinates, including the fallback values if
        // parsing failed.
        Intent intent = new Intent(activity, PanoramaMainActivity_.class);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        // centerItem is dereferenced without a null check here, unlike in the navigation button
        // handler.
        intent.putExtra("map_route_end", centerItem.getTitle());
        if (currentLatLng != null) {
            intent.putExtra("current_latitude", currentLatLng.latitude);
            intent.putExtra("current_longitude", currentLatLng.longitude);
        }
        intent.putExtra("city", city);
        startActivity(intent);
    }


    /**
     * Fills currentLatLng and city, either from the cache at once or later from locationListener.
     */
    private void startLocation() {
        // When the app has a location and both cached values parse, the cached position and the
        // city from SpProxy are used and no LocationClient is started. A parse failure drops
        // through to live location.
        if (app.hasLocation()) {
            try {
                currentLatLng = new LatLng(Double.parseDouble(app.getLatitude()), Double.parseDouble(app.getLongitude()));
                city = SpProxy.getCityName(activity);
                return;
            } catch (Exception e) {
                //ignore
            }
        }

        // The client and its options are set up once and reused on later calls.
        if (null == locationClient) {
            locationClient = new LocationClient(activity);
            locationClient.registerLocationListener(locationListener);
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);//是否打开gps进行定位
            // Baidu coordinates match the bd09 to GCJ-02 conversion done in onClick for the start
            // point.
            option.setCoorType("bd09ll");//返回的定位结果是百度经纬度，默认值gcj02
            option.setAddrType("all");
            option.setIsNeedAddress(true);
            option.setIsNeedLocationPoiList(true);
            locationClient.setLocOption(option);
        }
        // Starts the client only if it is not running, then asks for a fresh fix on every call.
        if (!locationClient.isStarted()) {
            locationClient.start();
        }
        locationClient.requestLocation();
    }

    /**
     * 定位监听器
     */
    private BDLocationListener locationListener = new BDLocationListener() {

        // A null location leaves currentLatLng and city unchanged. closeLoadingProgress runs in
        // both cases.
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                //定位信息
                LogUtils.d("User location longitude : " + location.getLongitude());
                LogUtils.d("User location la titude : " + location.getLatitude());
                // From now on the navigation button and the street view use this position.
                currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                city = location.getCity();
            }

            closeLoadingProgress();
        }

        @Override
        public void onConnectHotSpotMessage(String arg0, int arg1) {
        }
    };

    /**
     * Asks the server for nearby estates. It sends houseId, then longitude before latitude, then a
     * fixed 3, pageType and the stored city code id. It reports through showHouseOverlay or
     * showMessage.
     */
    void loadNearbyHouses() {

        app.getHaofangApi().searchExceptXF(String.valueOf(houseId),
                String.valueOf(longitude),
                String.valueOf(latitude),
                3, String.valueOf(pageType), String.valueOf(SpProxy.getCityCodeId(getApplicationContext())),
                new PaJsonResponseCallback() {

                    // The data object is cast unchecked to a list of HousingEstateBean.
                    @Override
                    public void onSuccess(int statusCode, String msg, Object data, PaHttpResponse response) {
                        handleResult(statusCode, msg, (ListBaseBean<HousingEstateBean>) data, response);
                    }


                    protected void handleResult(int statusCode, String msg, ListBaseBean<HousingEstateBean> results, PaHttpResponse response) {
                        // A null result or a null list shows the not-found message. An empty list
                        // still goes to showHouseOverlay and draws no markers.
                        if (null == results || null == results.getList()) {
                            showMessage("抱歉，未找到结果");
                            return;
                        }
                        showHouseOverlay(results);

                    }

                    @Override
                    public void onFailure(int statusCode, String msg, PaHttpException e) {
                        // showMessage runs at once when already on the UI thread (REUSE
                        // propagation) and is posted otherwise.
                        showMessage("搜索出错啦 :" + statusCode + "," + msg);
                    }

                });
    }

    /**
     * 批量加载群众图层
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void showHouseOverlay(ListBaseBean<HousingEstateBean> houseBean) {
        // Clears the centre marker, the surrounding markers and any earlier POI overlay before
        // drawing estates.
        baiduMap.clear();
        ArrayList<HousingEstateBean> houses = houseBean.getList();

        // The house list goes to setHousingData(houses, true) after the marker icon is set, in the
        // same order poiListener uses for POI results.
        PoiOverlay infoOverlay = new MyPoiOverlay(baiduMap);
        // Estates always use the same house drawable, whatever the selected condition.
        infoOverlay.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_house));
        infoOverlay.setHousingData(houses, true);
        // Replaces any earlier marker-click listener, so taps now open estate popups through
        // MyPoiOverlay.onEstateClick.
        baiduMap.setOnMarkerClickListener(infoOverlay);
        // Markers are drawn before zoomToFit, so the fit covers the new estate markers.
        infoOverlay.refresh();
        // 调整地图视野到设置好了的marker区域内
        infoOverlay.zoomToFit();

    }

    /**
     * Lets network callbacks show a toast from any thread.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void showMessage(String message) {
        showToast(message);
    }

    /**
     * The MapView is resumed before the activity's own onResume runs. onPause below follows the
     * same order.
     */
    @Override
    protected void onResume() {
        //地图
        mapView.onResume();
        super.onResume();
    }

    /**
     * The MapView writes its state into the same bundle before the superclass saves the rest.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

        //地图
        mapView.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onPause() {
        //地图
        mapView.onPause();
        super.onPause();

    }

    /**
     * All cleanup sits in one try block, so an exception stops the remaining steps but
     * super.onDestroy still runs.
     */
    @Override
    protected void onDestroy() {
        try {
            mapView.onDestroy();
            if (poiSearch != null) {
                poiSearch.destroy();
                poiSearch = null;
            }
            if (locationClient != null) {
                // The client is stopped only if it was started, and the reference is then dropped.
                if (locationClient.isStarted()) {
                    locationClient.stop();
                }
                locationClient = null;
            }

        } catch (Exception ignored) {
        }

        super.onDestroy();
    }

    /**
     * Searches for the keyword within searchRadius (3000 m) of centerLatLng. It needs
     * createPoiSearch to have run first, or poiSearch is null.
     */
    private void searchNearby(String typeWord) {
        PoiNearbySearchOption poiNearbySearchOption = new PoiNearbySearchOption();
        poiNearbySearchOption.location(centerLatLng);
        poiNearbySearchOption.keyword(typeWord);
        poiNearbySearchOption.radius(searchRadius);
        poiSearch.searchNearby(poiNearbySearchOption);

    }


    /**
     * Destroys any previous instance first, so only one PoiSearch is held at a time, and attaches
     * poiListener to the new one.
     */
    private void createPoiSearch() {
        if (poiSearch != null) {
            poiSearch.destroy();
        }
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(poiListener);
    }

    /**
     * Receives nearby POI results and draws them as a new overlay. selectedType chooses the icon.
     */
    OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {

        @Override
        public void onGetPoiResult(PoiResult result) {
            //获取POI检索结果
//            判断返回结果是否正确
            if (result == null
                    || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                // A null result or RESULT_NOT_FOUND shows a long toast. Any other error besides
                // NO_ERROR does nothing and leaves the map as it was.
                Toast.makeText(MapDetailActivity.this, "未找到结果", Toast.LENGTH_LONG)
                        .show();
                return;
            }
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                // Removes everything, including the centre marker and any estate overlay, before
                // adding the POI markers.
                baiduMap.clear();
                PoiOverlay poiOverlay = new MyPoiOverlay(baiduMap);
                switch (selectedType) {
                    case metroType:
                        markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.map_motro);
                        break;
                    case schoolType:
                        markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.map_school);
                        break;
                    case hospitalType:
                        markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.map_hospital);
                        break;
                    case bankType:
                        markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.map_bank);
                        break;
                    case busType:
                        markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.map_trans);
                        break;
                    case cateType:
                        markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.map_cate);
                        break;
                    case shopType:
                        markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.map_shop);
                        break;
                    default:
                        break;
                }
                // For example, with selectedType == bankType every POI marker uses map_bank.
                poiOverlay.setIcon(markerIcon);
                poiOverlay.setPoiResult(result);
                // Taps now go to this overlay. MyPoiOverlay.onPoiClick shows the POI popup for the
                // tapped index.
                baiduMap.setOnMarkerClickListener(poiOverlay);
                // Markers are drawn before zoomToFit so the viewport fits the new POIs.
                poiOverlay.refresh();
                poiOverlay.zoomToFit();


            }
        }

        // Detail and indoor results are not requested by this class and are ignored.
        @Override
        public void onGetPoiDetailResult(PoiDetailResult result) {
            //获取Place详情页检索结果
        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }
    };

    /**
     * Shows the tapped POI's name in a popup at its location. The popup is built from a fresh
     * inflated TextView, and tapping the popup hides it.
     */
    private void showPoiPopup(int index, PoiResult mPoiSearchResult) {
        String popName = mPoiSearchResult.getAllPoi().get(index).name;
        popupView = (TextView) LayoutInflater.from(activity).inflate(R.layout.layout_map_pop_layout, null);
        popupView.setText(popName);
        popupView.setBackgroundResource(R.drawable.map_pad);
        popupView.setTextColor(getResources().getColor(R.color.default_text_color));
        LatLng latLng = mPoiSearchResult.getAllPoi().get(index).location;
        // The location is projected to the screen and back, and the popup anchors to the returned
        // map point.
        Point location = baiduMap.getProjection().toScreenLocation(latLng);
        LatLng ll = baiduMap.getProjection().fromScreenLocation(location);

        InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick() {
                baiduMap.hideInfoWindow();
            }
        };
        // The popup is anchored at ll with a y offset of -47.
        InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(popupView), ll, -47, listener);
        baiduMap.showInfoWindow(mInfoWindow);
    }

    /**
     * Same popup as showPoiPopup, but the name and the position come from the estate's name and
     * its geo strings. An index of -1 shows nothing.
     */
    private void showHousePopup(int index, ArrayList<HousingEstateBean> houses) {
        if (index != -1) {
            String popName = houses.get(index).getsName();
            popupView = (TextView) LayoutInflater.from(activity).inflate(R.layout.layout_map_pop_layout, null);
            popupView.setBackgroundResource(R.drawable.map_pad);
            popupView.setTextColor(getResources().getColor(R.color.default_text_color));
            popupView.setText(popName);
            // The estate coordinates are parsed from strings at the moment of the tap.
            LatLng latLng = new LatLng(Double.parseDouble(houses.get(index).getGeo().getLat()),
                    Double.parseDouble(houses.get(index).getGeo().getLng()));
            Point location = baiduMap.getProjection().toScreenLocation(latLng);
            LatLng ll = baiduMap.getProjection().fromScreenLocation(location);

            InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClick() {
                    baiduMap.hideInfoWindow();
                }
            };
            InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(popupView), ll, -47, listener);
            baiduMap.showInfoWindow(mInfoWindow);
        }
    }

    /**
     * Routes marker taps from PoiOverlay to this activity's popups. The POI index and the estate
     * index refer to the lists the overlay was given.
     */
    class MyPoiOverlay extends PoiOverlay {

        public MyPoiOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public boolean onPoiClick(int i) {
            // Returns the PoiResult passed to setPoiResult in poiListener. The tapped index i
            // points into its getAllPoi list.
            PoiResult result = getPoiResult();
            // 获取POI详情
            if (result.getAllPoi() != null && result.getAllPoi().get(i) != null) {
                showPoiPopup(i, result);
            }
            // The superclass result is returned whether or not a popup was shown.
            return super.onPoiClick(i);
        }

        @Override
        public boolean onEstateClick(int i) {
            // The list passed to setHousingData in showHouseOverlay.
            ArrayList<HousingEstateBean> houses = getHousingList();
            // houses must contain index i. A null list or null entry skips the popup, but
            // super.onEstateClick is still called.
            if (houses != null && houses.get(i) != null) {
                showHousePopup(i, houses);
            }
            return super.onEstateClick(i);
        }
    }
}
