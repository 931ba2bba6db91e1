/*
 * Shows the step-by-step description of one Baidu route line: a header with an icon, title and
 * summary, and a RecyclerView of RouteStepBean rows. newInstance stores the RouteLine in the
 * fragment's arguments. onViewCreated finds the views and calls showRoute, which builds a new
 * adapter and picks one of four builders by the line's runtime type. The walking, driving and
 * biking lists share one shape: an item of type 1, one type-3 item per step instruction, then a
 * type-2 item. Transit starts with type 6, uses type 5 for walking legs and type 4 for vehicle
 * legs, and ends with type 2 or 7 depending on its last leg.
 */
package com.fenralia.haofang.newbusiness.commutehouse.routedetail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.VehicleInfo;
import com.baidu.mapapi.search.route.BikingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.map.RouteStepBean;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.newbusiness.commutehouse.util.CommuteUtil;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;
import com.fenralia.haofang.widget.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 步行，公交，驾车都用这个描述详情
 */
public class RouteDescFragment extends BaseFragment {

    private TextView titleView;
    private TextView iconView;
    private TextView subTextView;
    private RecyclerView routeList;
    private MultiTypeAdapter adapter;

    /**
     * The route line is stored as a Parcelable under "routeLine", so it comes back with the
     * arguments when the fragment is recreated. showRoute reads it back under the same key.
     */
    public static RouteDescFragment newInstance(RouteLine routeLine) {
        RouteDescFragment fragment = new RouteDescFragment();
        Bundle args = new Bundle();
        args.putParcelable("routeLine", routeLine);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the view that BaseFragment returns when there is one, and inflates the route layout
        // only when it returns null.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_route_desc, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        iconView = (TextView) view.findViewById(R.id.tv_icon_type);
        subTextView = (TextView) view.findViewById(R.id.tv_sub_text);
        routeList = (RecyclerView) view.findViewById(R.id.rv);
        // showRoute needs all four views found above, so it must run after these lookups.
        showRoute();
    }

    void showRoute() {
        // A new adapter is made on every call, so each created view starts from an empty list
        // instead of appending to an old one.
        adapter = new MultiTypeAdapter();
        adapter.registerProviderClass(RouteStepBean.class, new RouteStepProvider());
        routeList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        routeList.setAdapter(adapter);

        RouteLine routeLine = getArguments().getParcelable("routeLine");
        // A route line of any other type, or none at all, leaves the list empty and the header
        // unchanged.
        if (routeLine instanceof WalkingRouteLine) {
            showWalkingRoute((WalkingRouteLine) routeLine);
        } else if (routeLine instanceof DrivingRouteLine) {
            showDrivingRoute((DrivingRouteLine) routeLine);
        } else if (routeLine instanceof TransitRouteLine) {
            showTransitRoute((TransitRouteLine) routeLine);
        } else if (routeLine instanceof BikingRouteLine) {
            showBikingRoute((BikingRouteLine) routeLine);
        }
    }

    private void showBikingRoute(BikingRouteLine routeLine) {
        IconFontUtil.setIconText(getActivity(), iconView, new int[]{R.string.string_icon_ride});
        titleView.setText(getString(R.string.ride_a_straight_line));
        // The summary joins formatted duration and distance as "<duration> · 共<distance>公里".
        subTextView.setText(String.format(Locale.CHINA, "%s · 共%s公里", CommuteUtil.formatDuration(routeLine.getDuration()), CommuteUtil.formatDistance(routeLine.getDistance())));
        List<BikingRouteLine.BikingStep> allStep = routeLine.getAllStep();
        List<RouteStepBean> items = new ArrayList<>();
        // A type-1 item before the steps and a type-2 item after them frame the list, the same
        // framing the walking and driving lists use.
        items.add(new RouteStepBean(1));
        for (int i = 0; i < allStep.size(); i++) {
            BikingRouteLine.BikingStep bikingStep = allStep.get(i);
            RouteStepBean routeStepBean = new RouteStepBean(3);
            routeStepBean.setMainText(bikingStep.getInstructions());
            items.add(routeStepBean);
        }
        items.add(new RouteStepBean(2));
        adapter.addItems(items);
    }

    private void showTransitRoute(TransitRouteLine routeLine) {
        IconFontUtil.setIconText(getActivity(), iconView, new int[]{R.string.string_icon_bus});
        // allStationCount sums the stops passed across every vehicle leg for the summary, and
        // routeTitle collects each vehicle line's name followed by " · ".
        int allStationCount = 0;
        StringBuilder routeTitle = new StringBuilder();
        List<RouteStepBean> items = new ArrayList<>();
        items.add(new RouteStepBean(6));

        List<TransitRouteLine.TransitStep> allStep = routeLine.getAllStep();
        RouteStepBean lastItem = null;
        for (int i = 0; i < allStep.size(); i++) {
            TransitRouteLine.TransitStep transitStep = allStep.get(i);
            TransitRouteLine.TransitStep.TransitRouteStepType stepType = transitStep.getStepType();
            // The closing item depends on the last leg: a walking leg ends the list with type 2,
            // and any other leg with type 7. It is chosen on the final pass and added after all
            // step items.
            if (i == allStep.size() - 1) {
                lastItem = stepType == TransitRouteLine.TransitStep.TransitRouteStepType.WAKLING
                        ? new RouteStepBean(2)
                        : new RouteStepBean(7);
            }
            RouteStepBean transitStepBean;
            switch (stepType) {
                // WAKLING is the SDK's own spelling of the walking step type.
                case WAKLING:
                    transitStepBean = new RouteStepBean(5);
                    transitStepBean.setMainText(transitStep.getInstructions());
                    break;
                default:
                    // A vehicle leg shows its boarding stop as main text and its exit stop as
                    // bottom text, plus the line name and the number of stops passed; 5 stops
                    // gives "途径5站".
                    transitStepBean = new RouteStepBean(4);
                    transitStepBean.setMainText(transitStep.getEntrance().getTitle());
                    transitStepBean.setBottomText(transitStep.getExit().getTitle());

                    VehicleInfo vehicleInfo = transitStep.getVehicleInfo();
                    String lineTitle = vehicleInfo.getTitle();
                    routeTitle.append(lineTitle).append(" · ");

                    transitStepBean.setSubLine(lineTitle);
                    int passStationNum = vehicleInfo.getPassStationNum();
                    allStationCount += passStationNum;
                    transitStepBean.setDuration(String.format(Locale.CHINA, "途径%d站", passStationNum));
                    break;
            }
            items.add(transitStepBean);
        }
        // Drop the trailing " · " separator
        String s = routeTitle.toString();
        // Lines "1路" and "2路" build "1路 · 2路 · ", and cutting the last three characters gives "1路
        // · 2路". A route with only walking legs gives an empty title, and the length check keeps
        // substring in range.
        String title = s.length() >= 3 ? s.substring(0, s.length() - 3).trim() : s.trim();
        titleView.setText(title);
        // Legs passing 5 and 3 stops give "共8站" in the summary.
        subTextView.setText(String.format(Locale.CHINA, "%s · 共%d站", CommuteUtil.formatDuration(routeLine.getDuration()), allStationCount));
        items.add(lastItem);
        adapter.addItems(items);
    }

    private void showWalkingRoute(WalkingRouteLine routeLine) {
        IconFontUtil.setIconText(getActivity(), iconView, new int[]{R.string.string_icon_walk});
        titleView.setText(getString(R.string.walk_straight));
        subTextView.setText(String.format(Locale.CHINA, "%s · 共%s公里", CommuteUtil.formatDuration(routeLine.getDuration()), CommuteUtil.formatDistance(routeLine.getDistance())));
        List<WalkingRouteLine.WalkingStep> allStep = routeLine.getAllStep();
        List<RouteStepBean> items = new ArrayList<>();
        items.add(new RouteStepBean(1));
        for (int i = 0; i < allStep.size(); i++) {
            WalkingRouteLine.WalkingStep walkingStep = allStep.get(i);
            RouteStepBean routeStepBean = new RouteStepBean(3);
            routeStepBean.setMainText(walkingStep.getInstructions());
            items.add(routeStepBean);
        }
        items.add(new RouteStepBean(2));
        adapter.addItems(items);
    }


    private void showDrivingRoute(DrivingRouteLine routeLine) {
        IconFontUtil.setIconText(getActivity(), iconView, new int[]{R.string.string_icon_car});
        titleView.setText(getString(R.string.direct_driving));
        int distance = routeLine.getDistance();
        int lightNum = routeLine.getLightNum();
        int duration = routeLine.getDuration();
        // Driving adds the traffic light count: "<duration> · 共<distance>公里 · 共<n>个红绿灯".
        subTextView.setText(String.format(Locale.CHINA, "%s · 共%s公里 · 共%d个红绿灯", CommuteUtil.formatDuration(duration), CommuteUtil.formatDistance(distance), lightNum));
        List<DrivingRouteLine.DrivingStep> allStep = routeLine.getAllStep();
        List<RouteStepBean> items = new ArrayList<>();
        items.add(new RouteStepBean(1));
        for (int i = 0; i < allStep.size(); i++) {
            DrivingRouteLine.DrivingStep drivingStep = allStep.get(i);
            RouteStepBean routeStepBean = new RouteStepBean(3);
            // Each driving step adds only its instruction text.
            routeStepBean.setMainText(drivingStep.getInstructions());
            items.add(routeStepBean);
        }
        items.add(new RouteStepBean(2));
        adapter.addItems(items);
    }
}
