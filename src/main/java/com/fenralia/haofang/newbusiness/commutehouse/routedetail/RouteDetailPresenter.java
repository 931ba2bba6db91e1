/*
 * Runs Baidu route-plan searches for the route screen and sends the results back to the view.
 * initSearch must run before requestRoute, because it creates the RoutePlanSearch and attaches the
 * single listener that every result passes through; destroy releases that search. requestRoute
 * turns the two locations into plan nodes and starts a walking, driving, transit or biking search,
 * chosen by an integer type. The matching callback then either passes the route list to showRoutes
 * or shows an error toast, provided the view is still usable.
 */
package com.fenralia.haofang.newbusiness.commutehouse.routedetail;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteLine;
import com.baidu.mapapi.search.route.BikingRoutePlanOption;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.fenralia.haofang.map.bean.Location;

import java.util.List;

public class RouteDetailPresenter implements RouteDetailContract.Presenter {
    /**
     * Every callback checks isActivityEffective on this view first, so results that arrive after
     * the screen is gone are dropped.
     */
    private RouteDetailContract.View view;
    private RoutePlanSearch routePlanSearch;

    public RouteDetailPresenter(RouteDetailContract.View view) {
        this.view = view;
    }

    /**
     * 初始化检索对象
     */
    public void initSearch() {
        // Until this runs, routePlanSearch is null, and both requestRoute and destroy would throw
        // NullPointerException.
        routePlanSearch = RoutePlanSearch.newInstance();
        OnGetRoutePlanResultListener listener = new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult result) {
                if (!view.isActivityEffective()) {
                    return;
                }
                // NO_ERROR with a non-null list goes to showRoutes, and NO_ERROR with a null list
                // does nothing. ST_EN_TOO_NEAR gets its own toast, and any other error gets the
                // generic failure toast. The driving, transit and biking handlers follow the same
                // pattern.
                if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                    //获取步行线路规划结果
                    List<WalkingRouteLine> walkRouteLines = result.getRouteLines();
                    if (walkRouteLines != null) {
                        view.showRoutes(walkRouteLines);
                    }
                } else if (result.error == SearchResult.ERRORNO.ST_EN_TOO_NEAR) {
                    view.showToast("距离很近，请更换步行方式通勤方式");
                } else {
                    view.showToast("线路获取失败，可使用其他地图查询路线");
                }
            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult result) {
                if (!view.isActivityEffective()) {
                    return;
                }

                if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                    //获取换乘路线规划结果
                    List<TransitRouteLine> transitRouteLines = result.getRouteLines();
                    if (transitRouteLines != null) {
                        view.showRoutes(transitRouteLines);
                    }
                } else if (result.error == SearchResult.ERRORNO.ST_EN_TOO_NEAR) {
                    view.showToast("距离很近，请更换步行方式通勤方式");
                } else {
                    view.showToast("线路获取失败，可使用其他地图查询路线");
                }
            }

            // requestRoute never asks for mass-transit or indoor routes, so these two handlers are
            // empty.
            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult result) {
            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult result) {
                if (!view.isActivityEffective()) {
                    return;
                }

                if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                    //获取驾车路线规划结果
                    List<DrivingRouteLine> drivingRouteLines = result.getRouteLines();
                    if (drivingRouteLines != null) {
                        view.showRoutes(drivingRouteLines);
                    }
                } else if (result.error == SearchResult.ERRORNO.ST_EN_TOO_NEAR) {
                    view.showToast("距离很近，请更换步行方式通勤方式");
                } else {
                    view.showToast("线路获取失败，可使用其他地图查询路线");
                }
            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult result) {

            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult result) {
                if (!view.isActivityEffective()) {
                    return;
                }

                if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                    List<BikingRouteLine> bikingRouteLines = result.getRouteLines();
                    if (bikingRouteLines != null) {
                        view.showRoutes(bikingRouteLines);
                    }
                } else if (result.error == SearchResult.ERRORNO.ST_EN_TOO_NEAR) {
                    view.showToast("距离很近，请更换步行方式通勤方式");
                } else {
                    view.showToast("线路获取失败，可使用其他地图查询路线");
                }
            }
        };
        routePlanSearch.setOnGetRoutePlanResultListener(listener);
    }

    /**
     * Releases the search when the route screen is destroyed.
     */
    public void destroy() {
        routePlanSearch.destroy();
    }

    @Override
    public void requestRoute(int type, Location startPosition, Location endPosition) {
        // The coordinates go into LatLng unchanged, with no conversion between coordinate systems.
        PlanNode sPlanNode = PlanNode.withLocation(new LatLng(startPosition.latitude, startPosition.longitude));
        PlanNode ePlanNode = PlanNode.withLocation(new LatLng(endPosition.latitude, endPosition.longitude));
        // 0 is walking, 1 is driving, 2 is transit and 3 is biking. Any other value starts no
        // search, so the view never receives showRoutes.
        switch (type) {
            case 0:
                routePlanSearch.walkingSearch(new WalkingRoutePlanOption()
                        .from(sPlanNode)
                        .to(ePlanNode));
                break;
            case 1:
                routePlanSearch.drivingSearch(new DrivingRoutePlanOption()
                        .from(sPlanNode)
                        .to(ePlanNode));
                break;
            // Transit is the only mode that passes a city, and it sends the same city for every
            // request, whatever the two points are.
            case 2:
                // 公交检索城市固定为上海
                routePlanSearch.transitSearch(new TransitRoutePlanOption()
                        .from(sPlanNode)
                        .to(ePlanNode)
                        .city("上海"));
                break;
            case 3:
                routePlanSearch.bikingSearch(new BikingRoutePlanOption()
                        .from(sPlanNode)
                        .to(ePlanNode));
                break;
        }
    }
}
