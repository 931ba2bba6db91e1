/*
 * Shows one center item on a Baidu map at zoom 17, with markers for related items, and lets the
 * user look up what lies around it by category. onCreate passes its real body to
 * PermissionAspect's around advice through a closure; when the advice proceeds, that body runs
 * findViews, setupViews and initMapData in that order, so every view field is bound before the
 * intent extras are read and the map is drawn. A category tap goes through selectCondition. Seven
 * categories rebuild a PoiSearch and run a keyword nearby search whose listener redraws the map,
 * while the building category asks MapApi for nearby housing instead. The user's position comes
 * from cached app data or a LocationClient callback and feeds the route chooser and the panorama
 * screen.
 */
package com.fenralia.haofang.newbusiness.map.view;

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
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.norronia.android.library.util.DevUtil;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.MapApi;
import com.fenralia.haofang.api.entity.GeoBean;
import com.fenralia.haofang.api.entity.ListBaseBean;
import com.fenralia.haofang.api.entity.map.MapShowItem;
import com.fenralia.haofang.api.entity.pub.HousingEstateBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.constant.StatEventKeyConfig;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.map.bean.Location;
import com.fenralia.haofang.map.overlay.MapDetailOverly;
import com.fenralia.haofang.map.overlay.PoiOverlay;
import com.fenralia.haofang.map.thirdpartymap.NavParamEntity;
import com.fenralia.haofang.map.thirdpartymap.ThirdPartyMapManager;
import com.fenralia.haofang.map.utils.GPSUtil;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.MarklessDetector;
import com.fenralia.haofang.widget.IconFontView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Reached by the ARouter path below. The activity is itself the one click listener for every
 * button, and onClick dispatches by view id.
 */
@Instrumented
@Route(path = "/view/mapDetail")
public class MapDetailActivity extends BaseActivity implements View.OnClickListener, StatEventKeyConfig.StatMapDetailInterface {

    // 切面连接点静态信息
    private static JoinPoint.StaticPart onCreateJoinPoint;
    /**
     * Call-site descriptors for the three statistics events in initMapData, one for each mapType
     * branch; onCreateJoinPoint is the execution descriptor for onCreate.
     */
    private static JoinPoint.StaticPart xfMapEventJoinPoint;
    private static JoinPoint.StaticPart esfMapEventJoinPoint;
    private static JoinPoint.StaticPart aazMapEventJoinPoint;

    static {
        // Runs once when the class loads, so all four static parts are non-null before any
        // instance calls onCreate or initMapData.
        initJoinPoints();
    }

    /**
     * Radius of every keyword nearby search, passed to PoiNearbySearchOption.radius, which takes
     * meters.
     */
    private static final int SEARCH_RADIUS = 3000;
    /**
     * Starting colors only; setupViews replaces both with the theme and text color resources
     * before any tab is highlighted.
     */
    private int themeColor = Color.rgb(34, 139, 34);
    private int textColor = Color.rgb(66, 66, 66);
    /**
     * These TYPE values are compared against mapType from the intent, and they are also the case
     * labels in selectCondition and in the POI result listener.
     */
    private static final int METRO_TYPE = 1;// 地铁
    private static final int SCHOOL_TYPE = 2;
    private static final int BUILDING_TYPE = 3;
    private static final int HOSPITAL_TYPE = 4;
    private static final int BANK_TYPE = 5;
    private static final int BUS_TYPE = 6;
    private static final int FOOD_TYPE = 7;
    private static final int SHOPPING_TYPE = 8;

    /**
     * Set by selectCondition for the seven keyword categories and read by poiSearchListener to
     * pick the pin icon. It stays -1 until the first such selection, and the building branch
     * leaves it unchanged.
     */
    private int currentCondition = -1;
    /**
     * First read in setupViews from the "type" extra with default -1, then overwritten in
     * initMapData by bundle.getInt("type"), which gives 0 when the key is absent. It picks the
     * marker style in createMarkerIcon and is sent to searchExceptXF.
     */
    private int mapType = -1;// 当前分类
    /**
     * These condition values equal the TYPE values, so onClick can pass them straight to
     * selectCondition, whose switch matches on the TYPE labels.
     */
    private static final int metroCondition = 1;
    private static final int schoolCondition = 2;
    private static final int buildingCondition = 3;
    private static final int hospitalCondition = 4;
    private static final int bankCondition = 5;
    private static final int busCondition = 6;
    private static final int foodCondition = 7;
    private static final int shoppingCondition = 8;
    /**
     * Set to this in setupViews and used as the Context for inflating popups, building marker
     * views and creating the LocationClient; it is null before setupViews runs.
     */
    private FragmentActivity activity;
    /**
     * Replaced by createPoiSearch before each keyword search and released in onDestroy; null until
     * the first keyword category is selected.
     */
    private PoiSearch poiSearch;

    //返回上一页
    private IconFontView backView;
    //返回上一页标题
    private TextView pageLabel;
    //navigationBar上的线路按钮
    private TextView lineView;
    //导航栏
    private LinearLayout navigationBar;
    //导航栏，地铁，公交。。。
    private LinearLayout metroConditionLayout;
    private LinearLayout schoolConditionLayout;
    private LinearLayout buildingConditionLayout;
    private LinearLayout hospitalConditionLayout;
    private LinearLayout bankConditionLayout;
    private LinearLayout busConditionLayout;
    private LinearLayout foodConditionLayout;
    private LinearLayout shoppingConditionLayout;

    private LinearLayout panoramaCheckLayout;


    /**
     * Its lifecycle calls are forwarded from onResume, onPause, onSaveInstanceState and onDestroy.
     */
    private MapView mapView;
    private LocationClient locationClient;
    /**
     * Inflated again for every info window, so it holds only the most recent popup.
     */
    private TextView popupView;

    //==================
    //地铁
    private TextView metroLabel;
    private IconFontView metroIcon;
    //学校
    private TextView schoolLabel;
    private IconFontView schoolIcon;
    //楼盘
    private TextView buildingLabel;
    private IconFontView buildingIcon;
    //医院
    private TextView hospitalLabel;
    private IconFontView hospitalIcon;
    //银行
    private TextView bankLabel;
    private IconFontView bankIcon;
    //公交
    private TextView busLabel;
    private IconFontView busIcon;
    //美食
    private TextView foodLabel;
    private IconFontView foodIcon;
    //购物
    private TextView shoppingLabel;
    private IconFontView shoppingIcon;
    //==================

    //中心楼盘
    private MapShowItem centerItem;

    //其他小区
    private ArrayList<MapShowItem> otherItems;
    /**
     * Parsed from the center item's geo strings, with a fixed fallback for each coordinate. Used
     * as the route destination, the panorama extras and the searchExceptXF arguments.
     */
    private double latitude;
    private double longitude;

    /**
     * The center item's id, sent as the first argument of searchExceptXF.
     */
    private int housingId;

    /**
     * Anchor for the center marker, the initial zoom and every keyword nearby search.
     */
    private LatLng centerLatLng;
    /**
     * Null until locateUser reads the cached position or locationListener receives a fix; the
     * route button refuses to open while it is null.
     */
    private LatLng currentLatLng;

    /**
     * Comes from SpProxy when the cached position is used, otherwise from the BDLocation; it is
     * passed to the panorama as is and may still be null.
     */
    private String cityName;

    /**
     * Kept across searches, so when currentCondition matches no case the listener reuses whatever
     * icon the previous search set.
     */
    private BitmapDescriptor selectedMarkerIcon;

    //百度地图
    BaiduMap baiduMap;

        /**
         * Builds one method-execution part for onCreate and three method-call parts for
         * HaofangStatisProxy.onEvent: one for the Context, String, String overload and two for the
         * String, String[] overload.
         */
        private static void initJoinPoints() {
            Factory factory = new Factory("MapDetailActivity.java", MapDetailActivity.class);
            onCreateJoinPoint = factory.makeSJP("method-execution",
                    factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.newbusiness.map.view.MapDetailActivity",
                    "android.os.Bundle", "savedInstanceState", "", "void"), 179);
            xfMapEventJoinPoint = factory.makeSJP("method-call",
                    factory.makeMethodSig("9", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                    "android.content.Context:java.lang.String:java.lang.String", "context:eventId:extraValue", "", "void"),
                    284);
            esfMapEventJoinPoint = factory.makeSJP("method-call",
                    factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                    "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 286);
            aazMapEventJoinPoint = factory.makeSJP("method-call",
                    factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                    "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 288);
        }

        // onCreate 的实际内容，由 PermissionAspect 环绕执行
        static final void onCreateAdvice(MapDetailActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
            // super.onCreate must come first. setContentView must run before findViews so the ids
            // resolve, and setupViews dereferences the fields that findViews binds.
            activity.superOnCreate(savedInstanceState);
            activity.getWindow().setFormat(PixelFormat.TRANSLUCENT);
            activity.setContentView(R.layout.activity_map_detail);
            activity.findViews();
            activity.setupViews();
        }

        /**
         * Wraps a join point for this call and a closure holding this activity, the bundle and the
         * join point, then hands the closure to PermissionAspect's around advice;
         * OnCreateAdviceClosure calls onCreateAdvice when the advice proceeds. The trace calls
         * bracket the advice, and any Throwable, checked ones included, leaves unchanged through
         * rethrow, which skips endTraceActivity.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            try {
                ActivityInfo.startTraceActivity(getClass().getName());
                JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
                PermissionAspect aspect = PermissionAspect.aspectOf();
                Object[] state = {this, savedInstanceState, joinPoint};
                aspect.aroundMethodExecution(new OnCreateAdviceClosure(state).linkClosureAndJoinPoint(69648));
                ActivityInfo.endTraceActivity(getClass().getName());
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }


        /**
         * Binds the top bar, the eight category layouts, the map and the panorama button.
         * setupViews and initMapData dereference each of these without a null check, so every id
         * must exist in activity_map_detail.
         */
        @Override
        protected void findViews() {
            super.findViews();

            backView=findViewById(R.id.map_detail_back_tv);
            pageLabel=findViewById(R.id.map_detail_page_label_tv);
            lineView=findViewById(R.id.map_detail_line_tv);
            navigationBar=findViewById(R.id.map_detail_navigation_bar);

            metroConditionLayout=findViewById(R.id.map_detail_conditon_metro);
            schoolConditionLayout=findViewById(R.id.map_detail_conditon_school);
            buildingConditionLayout=findViewById(R.id.map_detail_conditon_loupan);
            hospitalConditionLayout=findViewById(R.id.map_detail_conditon_hospital);
            bankConditionLayout=findViewById(R.id.map_detail_conditon_bank);
            busConditionLayout=findViewById(R.id.map_detail_conditon_bus);
            foodConditionLayout=findViewById(R.id.map_detail_conditon_cate);
            shoppingConditionLayout=findViewById(R.id.map_detail_conditon_shopping);

            mapView=findViewById(R.id.map_detail_baidu_map);
            panoramaCheckLayout=findViewById(R.id.map_check_panorame);

        }


    /**
     * Reads the theme colors and binds each category's label and icon, then sets their texts and
     * this activity as click listener, and finally calls initMapData. The eight category layouts
     * share the same child ids, so each lookup is scoped to its own layout.
     */
    void setupViews() {

            activity = this;

            themeColor = ActivityCompat.getColor(this,R.color.hfstd_color_theme);
            textColor = ActivityCompat.getColor(this,R.color.hfstd_color_text);

            // Only the building-label choice below uses this value; initMapData overwrites mapType
            // before it is used again.
            mapType = getIntent().getIntExtra("type", -1);

            //获取地铁以下各个布局的子控件
            metroLabel= metroConditionLayout.findViewById(R.id.map_detail_condition_tv);
            metroIcon=metroConditionLayout.findViewById(R.id.map_detail_condition_ic);

            busLabel= busConditionLayout.findViewById(R.id.map_detail_condition_tv);
            busIcon=busConditionLayout.findViewById(R.id.map_detail_condition_ic);

            bankLabel= bankConditionLayout.findViewById(R.id.map_detail_condition_tv);
            bankIcon=bankConditionLayout.findViewById(R.id.map_detail_condition_ic);

            schoolLabel= schoolConditionLayout.findViewById(R.id.map_detail_condition_tv);
            schoolIcon=schoolConditionLayout.findViewById(R.id.map_detail_condition_ic);

            hospitalLabel= hospitalConditionLayout.findViewById(R.id.map_detail_condition_tv);
            hospitalIcon=hospitalConditionLayout.findViewById(R.id.map_detail_condition_ic);

            shoppingLabel=shoppingConditionLayout.findViewById(R.id.map_detail_condition_tv);
            shoppingIcon=shoppingConditionLayout.findViewById(R.id.map_detail_condition_ic);

            foodLabel= foodConditionLayout.findViewById(R.id.map_detail_condition_tv);
            foodIcon=foodConditionLayout.findViewById(R.id.map_detail_condition_ic);

            buildingLabel= buildingConditionLayout.findViewById(R.id.map_detail_condition_tv);
            buildingIcon=buildingConditionLayout.findViewById(R.id.map_detail_condition_ic);

            //初始化 固定标签名字
            metroLabel.setText(getString(R.string.metro));
            schoolLabel.setText(getString(R.string.school));

            // 如果要搜的type为2，则是新房，类别为3则为二手房
            if (SCHOOL_TYPE == mapType) {// 新房
                // For mapType 2 the building tab shows the nearby-building text; for 1, 3 or 4 it
                // shows the plot text. Any other value keeps the layout's own text, which the
                // building toast in selectCondition then quotes.
                buildingLabel.setText((getString(R.string.map_near_building)));
            }
            else if (METRO_TYPE == mapType || BUILDING_TYPE == mapType
                    || HOSPITAL_TYPE == mapType) {

                buildingLabel.setText(getString(R.string.plot));
            }

            hospitalLabel.setText(getString(R.string.map_hospital));
            bankLabel.setText(getString(R.string.map_bank));

            busLabel.setText(getString(R.string.busline));
            foodLabel.setText(getString(R.string.map_delicious_food));
            shoppingLabel.setText(getString(R.string.map_shopping));

            //初始化 设置icon
            metroIcon.setText(getResources().getString(R.string.string_icon_subway));

            busIcon.setText(getResources().getString(R.string.string_icon_gongjiao));
            bankIcon.setText(getResources().getString(R.string.string_icon_surrond_bank));
            schoolIcon.setText(getResources().getString(R.string.string_icon_surrond_school));
            hospitalIcon.setText(getResources().getString(R.string.string_icon_surrond_hospital));
            shoppingIcon.setText(getResources().getString(R.string.string_icon_surrond_shopping));
            foodIcon.setText(getResources().getString(R.string.string_icon_surrond_food));

            buildingIcon.setText(getResources().getString(R.string.string_icon_buiding));
            backView.setText(getResources().getString(R.string.string_ic_back));

            backView.setOnClickListener(this);
            lineView.setOnClickListener(this);
            lineView.setTextColor(getResources().getColor(R.color.black));
            //导航栏

            metroConditionLayout.setOnClickListener(this);
            schoolConditionLayout.setOnClickListener(this);
            buildingConditionLayout.setOnClickListener(this);
            hospitalConditionLayout.setOnClickListener(this);
            bankConditionLayout.setOnClickListener(this);
            busConditionLayout.setOnClickListener(this);
            foodConditionLayout.setOnClickListener(this);
            shoppingConditionLayout.setOnClickListener(this);

            panoramaCheckLayout.setOnClickListener(this);

            // Must run last, because it writes pageLabel and navigationBar and may call
            // selectCondition, which needs every label and icon bound above.
            initMapData();

        }


    /**
     * Precondition: the intent carries extras with a non-null center_item, since both are
     * dereferenced. It fires one statistics event chosen by mapType, parses the center coordinates
     * and applies the title and bar flags. Then it starts locating the user, draws the center
     * marker and zooms, selects an initial category and adds markers for the other items.
     */
    private void initMapData() {

            Bundle bundle = getIntent().getExtras();


            centerItem = bundle.getParcelable("center_item");

            if (mapType==SCHOOL_TYPE) {//新房
                // Before each onEvent call, MarklessDetector's before-advice receives a join point
                // for that exact call with the same arguments.
                JoinPoint joinPoint = Factory.makeJP(xfMapEventJoinPoint, this, null, new Object[]{this, "PA:CLICK_XF_MAP", ""});
                MarklessDetector.aspectOf().beforeStatisEventCall(joinPoint);
                HaofangStatisProxy.onEvent(this,"PA:CLICK_XF_MAP","");
            }
            else if(mapType==BUILDING_TYPE){
                // The id becomes a string value, e.g. id 1024 gives {"FYID","1024"}.
                String[] eventKVs={"FYID",centerItem.getId()+""};
                JoinPoint joinPoint = Factory.makeJP(esfMapEventJoinPoint, this, null, "PA:CLICK_ESF_MAP", eventKVs);
                MarklessDetector.aspectOf().beforeStatisEventCall(joinPoint);
                HaofangStatisProxy.onEvent("PA:CLICK_ESF_MAP",eventKVs);
            }
            else if(mapType==METRO_TYPE){//出租

                // TYPE falls back to -1 when zf_house_type is absent, giving the value "-1".
                String[] eventKVs={"FYID",centerItem.getId()+"","TYPE",bundle.getInt("zf_house_type",-1)+""};
                JoinPoint joinPoint = Factory.makeJP(aazMapEventJoinPoint, this, null, "PA:CLICK_AAZ_MAP", eventKVs);
                MarklessDetector.aspectOf().beforeStatisEventCall(joinPoint);
                HaofangStatisProxy.onEvent("PA:CLICK_AAZ_MAP",eventKVs);
            }



            String titleString;
            otherItems = bundle.getParcelableArrayList("other_items");

            // Each coordinate is parsed on its own. A null geo, a null string or an unparseable
            // string sets only that coordinate to its fixed fallback, so one can be real while the
            // other is the fallback. For example, "31.23" parses to 31.23.
            try {
                latitude =Double.parseDouble(centerItem.getGeo().getLat());

            } catch (Exception e) {
                latitude = 39.8742;
            }
            try {
                longitude = Double.parseDouble(centerItem.getGeo().getLng());

            } catch (Exception e) {

                longitude = 121.2363;
            }
            housingId = centerItem.getId();

            // The statistics branch above used the setupViews value; from here on mapType is this
            // bundle value, and it is 0 when "type" is missing.
            mapType = bundle.getInt("type");
            // Both flags default to true when the keys are absent, which turns on the initial
            // metro selection below.
            boolean isFromDetailMetro = bundle.getBoolean("is_from_detail_metro", true);
            boolean isShowNavigationBar = bundle.getBoolean("is_show_navigation_bar", true);

            titleString = bundle.getString("title");
            if (!TextUtils.isEmpty(titleString)) {
                pageLabel.setText(titleString);
            }

            // Hiding the category bar also hides the route button.
            if (!isShowNavigationBar) {
                navigationBar.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
            }

            centerLatLng = new LatLng(latitude, longitude);

            // May set currentLatLng right away from the cache; otherwise it starts an asynchronous
            // request, so currentLatLng can still be null when the map is drawn.
            locateUser();//初始化 currentLatLng 用户最新位置，根据需要


            baiduMap = mapView.getMap();
            baiduMap.setMyLocationEnabled(true);

            // The center marker is a MapDetailOverly view rendered into a bitmap, labeled with the
            // item's name and styled by mapType.
            MarkerOptions ooA = new MarkerOptions().icon(createMarkerIcon(centerItem.getName(), mapType)).position(centerLatLng);
            baiduMap.addOverlay(ooA);

            MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(centerLatLng, 17);
            baiduMap.animateMapStatus(u);
            mapView.showZoomControls(false);

            // A positive "condition" extra wins. Otherwise category 1 is selected only when both
            // flags are true. For example, with no extras at all, selectCondition(1) starts a
            // metro search; a condition of 3 requests nearby housing; a condition of 9 matches no
            // case and selects nothing.
            if (bundle.containsKey("condition") && bundle.getInt("condition") > 0) {
                selectCondition(bundle.getInt("condition"));
            } else if (isFromDetailMetro && isShowNavigationBar) {
                selectCondition(1);
            }

            // Each other item with parseable coordinates gets its own named marker in the same
            // mapType style; a null or empty list adds nothing.
            if (null != otherItems && otherItems.size() > 0) {
                for (MapShowItem itemTemp : otherItems) {

                    GeoBean geoBean = itemTemp.getGeo();
                    // There is no fallback here. An other item without parseable lat and lng
                    // strings is skipped.
                    LatLng item;
                    try {
                        item = new LatLng(Double.parseDouble(geoBean.getLat()), Double.parseDouble(geoBean.getLng()));
                    } catch (Exception e) {
                        continue;
                    }

                    MarkerOptions ooA2 = new MarkerOptions().icon(createMarkerIcon(itemTemp.getName(), mapType)).position(item);
                    baiduMap.addOverlay(ooA2);
                }
            }
        }


        @Override
        protected void onResume() {
            // The MapView gets each lifecycle step the activity receives, which the Baidu map SDK
            // requires.
            ActivityInfo.resumeActivity(getClass().getName(),getClass().getName());
            mapView.onResume();
            super.onResume();
            ActivityInfo.endResumeTrace(getClass().getName());


        }

        @Override
        protected void onSaveInstanceState(Bundle outState) {
            // The map writes its state into the same bundle before the base class saves its own.
            mapView.onSaveInstanceState(outState);

            super.onSaveInstanceState(outState);

        }

        @Override
        protected void onRestoreInstanceState(Bundle savedInstanceState) {

            super.onRestoreInstanceState(savedInstanceState);

        }

        @Override
        protected void onPause() {
            ActivityInfo.pauseActivity(getClass().getName());
            mapView.onPause();
            super.onPause();
        }


        @Override
        protected void onDestroy() {

            // Releases the map, the POI search and the location client. Any exception from these
            // is swallowed, so super.onDestroy always runs.
            try {

                mapView.onDestroy();
                if (poiSearch != null) {
                    poiSearch.destroy();
                    poiSearch = null;
                }
                if (locationClient != null) {
                    if (locationClient.isStarted()) {
                        locationClient.stop();
                    }
                    locationClient = null;
                }
            } catch (Exception e) {

            }
            super.onDestroy();


        }


        /**
         * CrashTrail is told of every click before dispatch. The route case builds a
         * NavParamEntity from the user's position to the center coordinates, converts both points
         * with GPSUtil, and opens ThirdPartyMapManager's chooser.
         */
        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, this);

            switch (v.getId()) {
                case R.id.map_detail_back_tv:
                    finish();

                    break;
                // 路线
                case R.id.map_detail_line_tv:
                // Until a location has arrived there is no start point; the user is told so.
                if (currentLatLng == null) {
                    showToast(getString(R.string.locating));
                    break;
                }
                // The start is the user's last known position; the end is the center coordinates,
                // which may be the parse fallbacks.
                Location from = new Location(currentLatLng.latitude, currentLatLng.longitude);
                Location to = new Location(latitude, longitude);
                NavParamEntity entity = new NavParamEntity(from, to);
                entity.setFromName(getString(R.string.map_current_location));
                // The destination name becomes the empty string resource when there is no center
                // item.
                entity.setToName(centerItem != null ? centerItem.getName() : getString(R.string.empty));

                // 坐标转换
                double[] result = GPSUtil.gcj02ToWgs84(entity.getToLocation().getLatitude(), entity.getToLocation().getLongitude());

                // gcj02ToWgs84 returns latitude at index 0 and longitude at index 1, and both are
                // written back into the entity's Location objects in place.
                entity.getToLocation().setLatitude(result[0]);
                entity.getToLocation().setLongitude(result[1]);

                double[] result2 = GPSUtil.gcj02ToWgs84(entity.getFromLocation().getLatitude(), entity.getFromLocation().getLongitude());
                entity.getFromLocation().setLatitude(result2[0]);
                entity.getFromLocation().setLongitude(result2[1]);

                //使用封装的第三方地图调用工具
                ThirdPartyMapManager manager = new ThirdPartyMapManager(MapDetailActivity.this, entity);

                manager.showMapChooser();

                break;

                // Each category layout maps to its condition; the cate layout goes to
                // foodCondition and the loupan layout to buildingCondition.
                case R.id.map_detail_conditon_metro:
                    selectCondition(metroCondition);
                    break;
                case R.id.map_detail_conditon_bus:
                    selectCondition(busCondition);
                    break;
                case R.id.map_detail_conditon_school:
                    selectCondition(schoolCondition);
                    break;
                case R.id.map_detail_conditon_loupan:
                    selectCondition(buildingCondition);
                    break;
                case R.id.map_detail_conditon_hospital:
                    selectCondition(hospitalCondition);
                    break;
                case R.id.map_detail_conditon_bank:
                    selectCondition(bankCondition);
                    break;
                case R.id.map_detail_conditon_shopping:
                    selectCondition(shoppingCondition);
                    break;
                case R.id.map_detail_conditon_cate:
                    selectCondition(foodCondition);
                    break;
                case R.id.map_check_panorame:
                    openPanorama();
                    break;
                default:
                    break;
            }

        }

        /**
         * Paints the chosen category's label and icon in themeColor and the other seven pairs in
         * textColor, then starts its lookup. The seven keyword categories record currentCondition
         * and search with the same string resource their tab shows. BUILDING_TYPE shows a toast
         * and requests nearby housing instead. A value outside 1 to 8 matches no case and changes
         * nothing.
         */
        private void selectCondition(int type) {

            switch (type) {
                case METRO_TYPE:

                    metroLabel.setTextColor(themeColor);
                    metroIcon.setTextColor(themeColor);

                    busLabel.setTextColor(textColor);
                    busIcon.setTextColor(textColor);
                    bankLabel.setTextColor(textColor);
                    bankIcon.setTextColor(textColor);
                    schoolLabel.setTextColor(textColor);
                    schoolIcon.setTextColor(textColor);
                    hospitalLabel.setTextColor(textColor);
                    hospitalIcon.setTextColor(textColor);
                    shoppingLabel.setTextColor(textColor);
                    shoppingIcon.setTextColor(textColor);
                    foodLabel.setTextColor(textColor);
                    foodIcon.setTextColor(textColor);
                    buildingLabel.setTextColor(textColor);
                    buildingIcon.setTextColor(textColor);


                    currentCondition = METRO_TYPE;

                    // createPoiSearch must come before searchNearby, because searchNearby uses the
                    // poiSearch field, which is null before the first creation.
                    createPoiSearch();
                    searchNearby(getString(R.string.metro));
                    break;
                case SCHOOL_TYPE:

                    schoolLabel.setTextColor(themeColor);
                    schoolIcon.setTextColor(themeColor);

                    busLabel.setTextColor(textColor);
                    busIcon.setTextColor(textColor);
                    bankLabel.setTextColor(textColor);
                    bankIcon.setTextColor(textColor);
                    hospitalLabel.setTextColor(textColor);
                    hospitalIcon.setTextColor(textColor);
                    shoppingLabel.setTextColor(textColor);
                    shoppingIcon.setTextColor(textColor);
                    foodLabel.setTextColor(textColor);
                    foodIcon.setTextColor(textColor);
                    buildingLabel.setTextColor(textColor);
                    buildingIcon.setTextColor(textColor);
                    metroLabel.setTextColor(textColor);
                    metroIcon.setTextColor(textColor);


                    currentCondition = SCHOOL_TYPE;

                    createPoiSearch();
                    searchNearby(getString(R.string.school));
                    break;
                case BUILDING_TYPE:

                    buildingLabel.setTextColor(themeColor);
                    buildingIcon.setTextColor(themeColor);

                    busLabel.setTextColor(textColor);
                    busIcon.setTextColor(textColor);
                    bankLabel.setTextColor(textColor);
                    bankIcon.setTextColor(textColor);
                    metroLabel.setTextColor(textColor);
                    metroIcon.setTextColor(textColor);
                    schoolLabel.setTextColor(textColor);
                    schoolIcon.setTextColor(textColor);
                    hospitalLabel.setTextColor(textColor);
                    hospitalIcon.setTextColor(textColor);
                    shoppingLabel.setTextColor(textColor);
                    shoppingIcon.setTextColor(textColor);
                    foodLabel.setTextColor(textColor);
                    foodIcon.setTextColor(textColor);

                    // The toast quotes the building tab's current text, so its wording follows the
                    // label that setupViews chose from mapType.
                    String msg1 = String.format(getString(R.string.map_getting_you_around), buildingLabel.getText());
                    showToast(msg1);

                    loadNearbyHousing();

                    break;
                case HOSPITAL_TYPE:
                    hospitalLabel.setTextColor(themeColor);
                    hospitalIcon.setTextColor(themeColor);

                    busLabel.setTextColor(textColor);
                    busIcon.setTextColor(textColor);
                    bankLabel.setTextColor(textColor);
                    bankIcon.setTextColor(textColor);
                    shoppingLabel.setTextColor(textColor);
                    shoppingIcon.setTextColor(textColor);
                    foodLabel.setTextColor(textColor);
                    foodIcon.setTextColor(textColor);
                    buildingLabel.setTextColor(textColor);
                    buildingIcon.setTextColor(textColor);

                    metroLabel.setTextColor(textColor);
                    metroIcon.setTextColor(textColor);
                    schoolLabel.setTextColor(textColor);
                    schoolIcon.setTextColor(textColor);

                    currentCondition = HOSPITAL_TYPE;

                    createPoiSearch();
                    searchNearby(getString(R.string.map_hospital));
                    break;
                case BANK_TYPE:

                    bankLabel.setTextColor(themeColor);
                    bankIcon.setTextColor(themeColor);

                    busLabel.setTextColor(textColor);
                    busIcon.setTextColor(textColor);
                    schoolLabel.setTextColor(textColor);
                    schoolIcon.setTextColor(textColor);
                    hospitalLabel.setTextColor(textColor);
                    hospitalIcon.setTextColor(textColor);
                    shoppingLabel.setTextColor(textColor);
                    shoppingIcon.setTextColor(textColor);
                    foodLabel.setTextColor(textColor);
                    foodIcon.setTextColor(textColor);
                    buildingLabel.setTextColor(textColor);
                    buildingIcon.setTextColor(textColor);
                    metroLabel.setTextColor(textColor);
                    metroIcon.setTextColor(textColor);



                    currentCondition = BANK_TYPE;

                    createPoiSearch();
                    searchNearby(getString(R.string.map_bank));
                    break;
                case BUS_TYPE:
                    busLabel.setTextColor(themeColor);
                    busIcon.setTextColor(themeColor);
                    bankLabel.setTextColor(textColor);
                    bankIcon.setTextColor(textColor);
                    schoolLabel.setTextColor(textColor);
                    schoolIcon.setTextColor(textColor);
                    hospitalLabel.setTextColor(textColor);
                    hospitalIcon.setTextColor(textColor);
                    shoppingLabel.setTextColor(textColor);
                    shoppingIcon.setTextColor(textColor);
                    foodLabel.setTextColor(textColor);
                    foodIcon.setTextColor(textColor);
                    buildingLabel.setTextColor(textColor);
                    buildingIcon.setTextColor(textColor);
                    metroLabel.setTextColor(textColor);
                    metroIcon.setTextColor(textColor);

                    currentCondition = BUS_TYPE;

                    createPoiSearch();
                    searchNearby(getString(R.string.busline));
                    break;
                case FOOD_TYPE:
                    foodLabel.setTextColor(themeColor);
                    foodIcon.setTextColor(themeColor);


                    busLabel.setTextColor(textColor);
                    busIcon.setTextColor(textColor);

                    bankLabel.setTextColor(textColor);
                    bankIcon.setTextColor(textColor);
                    buildingLabel.setTextColor(textColor);
                    buildingIcon.setTextColor(textColor);
                    metroLabel.setTextColor(textColor);
                    metroIcon.setTextColor(textColor);
                    schoolLabel.setTextColor(textColor);
                    schoolIcon.setTextColor(textColor);
                    hospitalLabel.setTextColor(textColor);
                    hospitalIcon.setTextColor(textColor);
                    shoppingLabel.setTextColor(textColor);
                    shoppingIcon.setTextColor(textColor);



                    currentCondition = FOOD_TYPE;

                    createPoiSearch();
                    searchNearby(getString(R.string.map_delicious_food));
                    break;
                case SHOPPING_TYPE:
                    shoppingLabel.setTextColor(themeColor);
                    shoppingIcon.setTextColor(themeColor);

                    busLabel.setTextColor(textColor);
                    busIcon.setTextColor(textColor);
                    bankLabel.setTextColor(textColor);
                    bankIcon.setTextColor(textColor);
                    foodLabel.setTextColor(textColor);
                    foodIcon.setTextColor(textColor);
                    buildingLabel.setTextColor(textColor);
                    buildingIcon.setTextColor(textColor);
                    metroLabel.setTextColor(textColor);
                    metroIcon.setTextColor(textColor);
                    schoolLabel.setTextColor(textColor);
                    schoolIcon.setTextColor(textColor);
                    hospitalLabel.setTextColor(textColor);
                    hospitalIcon.setTextColor(textColor);



                    currentCondition = SHOPPING_TYPE;

                    createPoiSearch();
                    searchNearby(getString(R.string.map_shopping));
                    break;


            }

        }

        /**
         * Receives the results of searchNearby. A null result or RESULT_NOT_FOUND shows a toast
         * and leaves the map as it is, and any other error code is ignored. NO_ERROR clears the
         * map, redraws the center marker, picks a pin by currentCondition and draws the POIs
         * through a MyPoiOverlay, which also becomes the marker click listener.
         */
        OnGetPoiSearchResultListener poiSearchListener =new OnGetPoiSearchResultListener() {

            @Override
            public void onGetPoiResult(PoiResult result) {

                if (result == null
                        || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {

                    Toast.makeText(MapDetailActivity.this, "未找到结果", Toast.LENGTH_LONG)
                            .show();
                    return;
                }
                if (result.error == SearchResult.ERRORNO.NO_ERROR) {

                    // clear removes every overlay, including the other-item markers and earlier
                    // pins, so the center marker is added again right after.
                    baiduMap.clear();

                    baiduMap.addOverlay(new MarkerOptions()
                            .icon(createMarkerIcon(centerItem.getName(), mapType))
                            .position(centerLatLng));

                    PoiOverlay overlay = new MyPoiOverlay(baiduMap);
                    // currentCondition -1 or BUILDING_TYPE falls to default and keeps the icon
                    // already in the field.
                    switch (currentCondition) {
                        case METRO_TYPE:
                            selectedMarkerIcon = BitmapDescriptorFactory
                                    .fromResource(R.drawable.pin_metro_ic);
                            break;
                        case SCHOOL_TYPE:
                            selectedMarkerIcon = BitmapDescriptorFactory
                                    .fromResource(R.drawable.pin_school_ic);
                            break;
                        case HOSPITAL_TYPE:
                            selectedMarkerIcon = BitmapDescriptorFactory
                                    .fromResource(R.drawable.pin_hospital_ic);
                            break;
                        case BANK_TYPE:
                            selectedMarkerIcon = BitmapDescriptorFactory
                                    .fromResource(R.drawable.pin_bank_ic);
                            break;
                        case BUS_TYPE:
                            selectedMarkerIcon = BitmapDescriptorFactory
                                    .fromResource(R.drawable.pin_bus_ic);
                            break;
                        case FOOD_TYPE:
                            selectedMarkerIcon = BitmapDescriptorFactory
                                    .fromResource(R.drawable.pin_food_ic);
                            break;
                        case SHOPPING_TYPE:
                            selectedMarkerIcon = BitmapDescriptorFactory
                                    .fromResource(R.drawable.pin_shop_ic);
                            break;
                        default:
                            break;
                    }
                    overlay.setIcon(selectedMarkerIcon);
                    overlay.setPoiResult(result);
                    baiduMap.setOnMarkerClickListener(overlay);
                    overlay.refresh();
                    overlay.zoomToFit();
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult result) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult result) {

            }
        };

        /**
         * An inner class so its click handlers can reach the activity's info-window methods. When
         * the item at the clicked index exists it shows a popup, and the return value still comes
         * from PoiOverlay's own handler.
         */
        class MyPoiOverlay extends PoiOverlay {

            public MyPoiOverlay(BaiduMap baiduMap) {
                super(baiduMap);
            }

            @Override
            public boolean onPoiClick(int index) {
                PoiResult result = getPoiResult();
                if (result.getAllPoi() != null && result.getAllPoi().get(index) != null) {
                    showPoiInfoWindow(index, result);
                }
                return super.onPoiClick(index);
            }

            @Override
            public boolean onEstateClick(int index) {
                ArrayList<HousingEstateBean> beans = getHousingList();
                if (beans != null && beans.get(index) != null) {
                    showHousingInfoWindow(index, beans);
                }
                return super.onEstateClick(index);
            }

        }

        /**
         * Centers the search on the center item, not on the user, with radius SEARCH_RADIUS.
         * Results arrive later in poiSearchListener, and createPoiSearch must have run first.
         */
        private void searchNearby(String keyword) {
            // 配置搜索参数,然后调用poiSearchNearBy搜索,之后会在poiSearch的回调中返回查询得到的数据。
            PoiNearbySearchOption option = new PoiNearbySearchOption();
            option.location(centerLatLng);
            option.keyword(keyword);
            option.radius(SEARCH_RADIUS);
            poiSearch.searchNearby(option);
        }

        private void createPoiSearch() {
            // Builds a new instance on every call and replaces the field; the one it replaces is
            // destroyed.
            if (poiSearch != null) {
                poiSearch.destroy();
            }
            poiSearch = PoiSearch.newInstance();
            // Attaching the shared listener here is what sends every search's result to
            // poiSearchListener.
            poiSearch.setOnGetPoiSearchResultListener(poiSearchListener);

        }


        /**
         * Renders a TextView with the POI's name into a bitmap and shows it as an info window at
         * the POI's location, with a vertical offset of -47; tapping the window hides it.
         */
        private void showPoiInfoWindow(int index, final PoiResult result) {



        String title = result.getAllPoi().get(index).name;
        popupView = (TextView) LayoutInflater.from(activity)
                .inflate(R.layout.layout_map_pop_layout, null);
        popupView.setText(title);
        popupView.setTextColor(getResources().getColor(R.color.hfstd_color_text_major));


        LatLng ptLatLng = result.getAllPoi().get(index).location;

        // The POI location goes to a screen point and back, and the LatLng that comes back is the
        // window's anchor.
        Point pt = baiduMap.getProjection().toScreenLocation(ptLatLng);
        LatLng myptLatLng = baiduMap.getProjection().fromScreenLocation(pt);

        // 定义信息浮动窗口的点击事件
        InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {

            @Override
            public void onInfoWindowClick() {
                baiduMap.hideInfoWindow();
            }
        };

        InfoWindow infoWindow = new InfoWindow(
                BitmapDescriptorFactory.fromView(popupView), myptLatLng,
                -47, listener);

        // 显示信息浮动窗口，事先定义好相关参数，如位置，要显示的view。
        baiduMap.showInfoWindow(infoWindow);
    }



        /**
         * If the app has a cached user position whose strings parse, it uses that with the city
         * from SpProxy and returns. Otherwise it creates one LocationClient, reused on later
         * calls, starts it if needed and requests a fix that arrives in locationListener. It needs
         * activity to be set, which setupViews does before initMapData.
         */
        private void locateUser() {
            // 本地用户信息还在 那就用这些信息
            if (app.hasUserLocation()) {
                try {
                    currentLatLng = new LatLng(Double.parseDouble(app.getUserLatitude()),
                            Double.parseDouble(app.getUserLongitude()));
                    cityName = SpProxy.getCityName(activity);
                    return;
                } catch (Exception e) {
                }
            }
            if (null == locationClient) {

                locationClient = new LocationClient(activity);
                // 注册监听函数
                locationClient.registerLocationListener(locationListener);
                LocationClientOption option = new LocationClientOption();

                option.setOpenGps(true);// 打开gps
                // Positions come back in Baidu's bd09ll coordinates.
                option.setCoorType("bd09ll");
                option.setAddrType("all");
                option.setIsNeedAddress(true);// 需要地址信息
                option.setIsNeedLocationPoiList(true);
                locationClient.setLocOption(option);
            }

            if (!locationClient.isStarted()) {
                locationClient.start();
            }

            locationClient.requestLocation();

        }

        /**
         * Stores the position and city from each fix; a null fix keeps the earlier values.
         * closeLoadingProgress runs in both cases.
         */
        private BDLocationListener locationListener = new BDLocationListener() {

            @Override
            public void onReceiveLocation(BDLocation location) {
                if (null != location) {

                    DevUtil.d("MapDetailActivity", "User location longitude : "
                            + location.getLongitude());
                    DevUtil.d("MapDetailActivity", "User location la titude : "
                            + location.getLatitude());

                    currentLatLng = new LatLng(location.getLatitude(),
                            location.getLongitude());

                    cityName = location.getCity();


                }
                closeLoadingProgress();
            }

        };


        /**
         * Builds a new MapDetailOverly view for each call, fills it with the title and type, and
         * renders it into a bitmap descriptor.
         */
        private BitmapDescriptor createMarkerIcon(String title, int type) {

            MapDetailOverly markIcon = new MapDetailOverly(activity);
            markIcon.setCommunityData(title, type);
            return BitmapDescriptorFactory.fromView(markIcon);
        }

        void openPanorama() {
            Intent intent = new Intent(activity, PanoramaMainActivity.class);
            // The panorama gets the center coordinates, the item name, the user position and the
            // city. centerItem must be non-null here; the user position is left out until known.
            intent.putExtra("latitude", latitude);
            // These are the parsed center coordinates without the conversion the route button
            // applies.
            intent.putExtra("longitude", longitude);
            intent.putExtra("map_route_end", centerItem.getName());

            if (currentLatLng != null) {
                intent.putExtra("current_latitude", currentLatLng.latitude);
                intent.putExtra("current_longitude", currentLatLng.longitude);
            }
            intent.putExtra("city", cityName);
            startActivity(intent);
        }

    /**
     * Calls MapApi.searchExceptXF with housingId, then longitude before latitude, a fixed "3",
     * mapType and the city code id, all as strings. The response is unwrapped by
     * GeneralResponseFunc on the io scheduler, delivered on the main thread and bound to this
     * activity's lifecycle.
     */
    void loadNearbyHousing() {

        RetrofitExt.create(MapApi.class).searchExceptXF(String.valueOf(housingId), String.valueOf(longitude), String.valueOf(latitude), "3", String.valueOf(mapType), String.valueOf(SpProxy.getCityCodeId(getApplicationContext())))
                .map(new GeneralResponseFunc<ListBaseBean<HousingEstateBean>>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(this.<ListBaseBean<HousingEstateBean>>bindLifecycle()).subscribe(new GeneralSubscriber<ListBaseBean<HousingEstateBean>>() {

            @Override
            public void handleServerSuccess(ListBaseBean<HousingEstateBean> data) {
                showHousingList(data);
            }

            @Override
            public void handleDefaultFailure(Throwable e, String reason) {
                super.handleDefaultFailure(e, reason);
                // The reason text supplied by GeneralSubscriber is shown in the toast after the
                // default failure handling.
                showMessage("搜索出错啦 :" + reason);

            }

            // A null body or null list shows a toast and leaves the map; an empty list still goes
            // on and clears the map.
            void showHousingList(ListBaseBean<HousingEstateBean> bean) {
                if (null == bean || null == bean.getList()) {

                    showMessage("抱歉，未找到结果");

                    return;
                }
                showHousingOverlay(bean);

            }


        });
    }

    /**
     * Clears every overlay, the center marker included, and draws the estates with the district
     * pin through a MyPoiOverlay that also handles marker clicks.
     */
    void showHousingOverlay(ListBaseBean<HousingEstateBean> bean) {

        baiduMap.clear();

        ArrayList<HousingEstateBean> estateList = bean.getList();
        PoiOverlay overlay = new MyPoiOverlay(baiduMap);
        overlay.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.pin_district_ic));
        overlay.setHousingData(estateList, true);
        baiduMap.setOnMarkerClickListener(overlay);
        overlay.refresh();
        overlay.zoomToFit();
    }

    /**
     * Lets the anonymous subscriber show a toast through the activity's showToast.
     */
    void showMessage(String msg) {
        showToast(msg);
    }

    /**
     * An index of -1 returns at once. Otherwise it works like the POI popup, with the map_pad
     * background and the estate's getsName as title. The geo strings are parsed without a
     * fallback, so a string Double.parseDouble rejects throws here.
     */
    private void showHousingInfoWindow(final int index, ArrayList<HousingEstateBean> beans) {

        if (index == -1) {
            return;
        }
        String title = beans.get(index).getsName();
        popupView = (TextView) LayoutInflater.from(activity)
                .inflate(R.layout.layout_map_pop_layout, null);
        popupView.setBackgroundResource(R.drawable.map_pad);
        popupView.setTextColor(getResources().getColor(
                R.color.hfstd_color_text_major));
        popupView.setText(title);


        LatLng ptLatLng = new LatLng(Double.parseDouble(beans.get(index)
                .getGeo().getLat()), Double.parseDouble(beans.get(index)
                .getGeo().getLng()));

        Point pt = baiduMap.getProjection().toScreenLocation(ptLatLng);
        LatLng myptLatLng = baiduMap.getProjection().fromScreenLocation(pt);

        // 定义信息浮动窗口的点击事件
        InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {

            @Override
            public void onInfoWindowClick() {
                baiduMap.hideInfoWindow();
            }
        };

        InfoWindow infoWindow = new InfoWindow(
                BitmapDescriptorFactory.fromView(popupView), myptLatLng,
                -47, listener);

        // 显示信息浮动窗口，事先定义好相关参数，如位置，要显示的view。
        baiduMap.showInfoWindow(infoWindow);
    }

    // 不声明即抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Since T has no other bound, the call site in onCreate infers RuntimeException, and the
        // unchecked cast lets any Throwable, checked ones included, leave without a throws clause.
        // The return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    /**
     * onCreateAdvice is static and cannot call super itself, so this instance method gives it
     * BaseActivity.onCreate.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


}
