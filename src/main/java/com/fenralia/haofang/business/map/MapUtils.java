package com.fenralia.haofang.business.map;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.fenralia.haofang.api.entity.GeoBean;

import java.util.Locale;

/**
 * 地图工具类：定位、路线规划、静态地图截图地址
 */
public class MapUtils {

    private static MapUtils instance;

    private final Context context;
    private LocationClient locationClient;
    private RoutePlanSearch routePlanSearch;

    public interface OnLocationListener {
        void onReceiveLocation(BDLocation location);
    }

    /**
     * 路线规划结果回调，type 为发起规划时的方式
     */
    public interface OnPlanRouteListener {
        void onGetDrivingRouteResult(MapConstant.PlanRouteType type, DrivingRouteResult result, SearchResult.ERRORNO error);

        void onGetWalkingRouteResult(MapConstant.PlanRouteType type, WalkingRouteResult result, SearchResult.ERRORNO error);

        void onGetTransitRouteResult(MapConstant.PlanRouteType type, TransitRouteResult result, SearchResult.ERRORNO error);
    }

    private MapUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized MapUtils getInstance(Context context) {
        if (instance == null) {
            instance = new MapUtils(context);
        }
        return instance;
    }

    public LatLng toLatLng(double latitude, double longitude) {
        return new LatLng(latitude, longitude);
    }

    /**
     * 单次定位，收到结果后停止定位
     */
    public void requestLocation(Activity activity, final OnLocationListener listener) {
        if (locationClient == null) {
            locationClient = new LocationClient(context);
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            option.setCoorType("bd09ll");
            option.setIsNeedAddress(true);
            locationClient.setLocOption(option);
        }
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                locationClient.unRegisterLocationListener(this);
                locationClient.stop();
                if (listener != null) {
                    listener.onReceiveLocation(bdLocation);
                }
            }
        });
        if (locationClient.isStarted()) {
            locationClient.requestLocation();
        } else {
            locationClient.start();
        }
    }

    /**
     * 规划起点到终点的路线，公交按起点城市规划
     */
    public void planRoute(final MapConstant.PlanRouteType routeType, String startCityName, String endAddressNames,
                          LatLng start, LatLng end, final OnPlanRouteListener listener) {
        if (routePlanSearch == null) {
            routePlanSearch = RoutePlanSearch.newInstance();
        }
        routePlanSearch.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult result) {
                if (listener != null)
                    listener.onGetWalkingRouteResult(routeType, result, result == null ? SearchResult.ERRORNO.RESULT_NOT_FOUND : result.error);
            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult result) {
                if (listener != null)
                    listener.onGetTransitRouteResult(routeType, result, result == null ? SearchResult.ERRORNO.RESULT_NOT_FOUND : result.error);
            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult result) {
            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult result) {
                if (listener != null)
                    listener.onGetDrivingRouteResult(routeType, result, result == null ? SearchResult.ERRORNO.RESULT_NOT_FOUND : result.error);
            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult result) {
            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult result) {
            }
        });
        PlanNode from = PlanNode.withLocation(start);
        PlanNode to = PlanNode.withLocation(end);
        switch (routeType) {
            case DRIVING:
                routePlanSearch.drivingSearch(new DrivingRoutePlanOption().from(from).to(to));
                break;
            case WALKING:
                routePlanSearch.walkingSearch(new WalkingRoutePlanOption().from(from).to(to));
                break;
            case BUS:
                routePlanSearch.transitSearch(new TransitRoutePlanOption().from(from).to(to)
                        .city(TextUtils.isEmpty(startCityName) ? endAddressNames : startCityName));
                break;
        }
    }

    /**
     * 释放定位与路线检索
     */
    public void release() {
        if (locationClient != null) {
            locationClient.stop();
            locationClient = null;
        }
        if (routePlanSearch != null) {
            routePlanSearch.destroy();
            routePlanSearch = null;
        }
    }

    /**
     * 百度静态地图地址，中心点即标注点
     */
    public String getStaticMapUrl(int width, int height, GeoBean geo, int zoom) {
        return String.format(Locale.US, "http://api.map.baidu.com/staticimage?center=%s,%s&width=%d&height=%d&zoom=%d&markers=%s,%s",
                geo.getLng(), geo.getLat(), width, height, zoom, geo.getLng(), geo.getLat());
    }

    /**
     * 房源位置截图地址
     */
    public String getMapSnapUrl(int width, int height, GeoBean center, int zoom) {
        return getStaticMapUrl(width, height, center, zoom);
    }
}
