// Stand-in for the Baidu search SDK's RoutePlanSearch: plans the straight line between the two given points (no real SDK here).
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Every search answers, on the main thread, one route: a single step along the straight line from
 * the start to the end, its length the distance between them and its time that length at the
 * mode's pace (walking 1.2 m/s, biking 4 m/s, driving 8.3 m/s; transit is walked, as no lines are
 * known). Both ends must be points; ends at the same spot give ST_EN_TOO_NEAR.
 */
public class RoutePlanSearch {
    private static final double WALKING_SPEED = 1.2;
    private static final double BIKING_SPEED = 4.0;
    private static final double DRIVING_SPEED = 8.3;
    private static final String[] DIRECTIONS = {"正北", "东北", "正东", "东南", "正南", "西南", "正西", "西北"};

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }

    public void walkingSearch(WalkingRoutePlanOption option) {
        final Leg leg = new Leg(option.from, option.to, WALKING_SPEED, "步行");
        final List<WalkingRouteLine> lines = leg.error != SearchResult.ERRORNO.NO_ERROR ? null
                : Collections.singletonList(new WalkingRouteLine(leg.start(), leg.end(),
                Collections.singletonList(new WalkingRouteLine.WalkingStep(leg.instructions, leg.points())),
                leg.distance, leg.duration));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onGetWalkingRouteResult(new WalkingRouteResult(leg.error, lines));
            }
        });
    }

    public void drivingSearch(DrivingRoutePlanOption option) {
        final Leg leg = new Leg(option.from, option.to, DRIVING_SPEED, "驾车");
        final List<DrivingRouteLine> lines = leg.error != SearchResult.ERRORNO.NO_ERROR ? null
                : Collections.singletonList(new DrivingRouteLine(leg.start(), leg.end(),
                Collections.singletonList(new DrivingRouteLine.DrivingStep(leg.instructions, leg.points())),
                leg.distance, leg.duration));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onGetDrivingRouteResult(new DrivingRouteResult(leg.error, lines));
            }
        });
    }

    public void transitSearch(TransitRoutePlanOption option) {
        final Leg leg = new Leg(option.from, option.to, WALKING_SPEED, "步行");
        final List<TransitRouteLine> lines = leg.error != SearchResult.ERRORNO.NO_ERROR ? null
                : Collections.singletonList(new TransitRouteLine(leg.start(), leg.end(),
                Collections.singletonList(new TransitRouteLine.TransitStep(
                        TransitRouteLine.TransitStep.TransitRouteStepType.WAKLING, leg.instructions, leg.points())),
                leg.distance, leg.duration));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onGetTransitRouteResult(new TransitRouteResult(leg.error, lines));
            }
        });
    }

    public void bikingSearch(BikingRoutePlanOption option) {
        final Leg leg = new Leg(option.from, option.to, BIKING_SPEED, "骑行");
        final List<BikingRouteLine> lines = leg.error != SearchResult.ERRORNO.NO_ERROR ? null
                : Collections.singletonList(new BikingRouteLine(leg.start(), leg.end(),
                Collections.singletonList(new BikingRouteLine.BikingStep(leg.instructions, leg.points())),
                leg.distance, leg.duration));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onGetBikingRouteResult(new BikingRouteResult(leg.error, lines));
            }
        });
    }

    /**
     * The straight line between two plan nodes, e.g. "从起点向东北方向步行1200米，到达终点".
     */
    private static final class Leg {
        final LatLng from;
        final LatLng to;
        final SearchResult.ERRORNO error;
        final int distance;
        final int duration;
        final String instructions;

        Leg(PlanNode fromNode, PlanNode toNode, double speed, String verb) {
            from = fromNode == null ? null : fromNode.location;
            to = toNode == null ? null : toNode.location;
            if (from == null || to == null) {
                error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                distance = 0;
                duration = 0;
                instructions = null;
                return;
            }
            distance = (int) Math.round(DistanceUtil.getDistance(from, to));
            duration = (int) Math.round(distance / speed);
            error = distance == 0 ? SearchResult.ERRORNO.ST_EN_TOO_NEAR : SearchResult.ERRORNO.NO_ERROR;
            instructions = "从起点向" + direction() + "方向" + verb + distance + "米，到达终点";
        }

        private String direction() {
            double lat1 = Math.toRadians(from.latitude);
            double lat2 = Math.toRadians(to.latitude);
            double dLng = Math.toRadians(to.longitude - from.longitude);
            double bearing = Math.toDegrees(Math.atan2(Math.sin(dLng) * Math.cos(lat2),
                    Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng)));
            return DIRECTIONS[(int) Math.round((bearing + 360) % 360 / 45) % 8];
        }

        RouteNode start() {
            return new RouteNode(from, null);
        }

        RouteNode end() {
            return new RouteNode(to, null);
        }

        List<LatLng> points() {
            return new ArrayList<>(Arrays.asList(from, to));
        }
    }
}
