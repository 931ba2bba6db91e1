// Stand-in for the Baidu search SDK's WalkingRouteLine (no real SDK here).
package com.baidu.mapapi.search.route;

import android.os.Parcel;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.List;

public class WalkingRouteLine extends RouteLine<WalkingRouteLine.WalkingStep> {
    WalkingRouteLine(RouteNode starting, RouteNode terminal, List<WalkingStep> steps, int distance, int duration) {
        super(starting, terminal, steps, distance, duration);
    }

    private WalkingRouteLine(Parcel in) {
        super(in, WalkingStep.CREATOR);
    }

    public static final Creator<WalkingRouteLine> CREATOR = new Creator<WalkingRouteLine>() {
        @Override
        public WalkingRouteLine createFromParcel(Parcel in) {
            return new WalkingRouteLine(in);
        }

        @Override
        public WalkingRouteLine[] newArray(int size) {
            return new WalkingRouteLine[size];
        }
    };

    public static class WalkingStep extends RouteStep {
        WalkingStep(String instructions, List<LatLng> wayPoints) {
            super(instructions, wayPoints);
        }

        private WalkingStep(Parcel in) {
            super(in);
        }

        public static final Creator<WalkingStep> CREATOR = new Creator<WalkingStep>() {
            @Override
            public WalkingStep createFromParcel(Parcel in) {
                return new WalkingStep(in);
            }

            @Override
            public WalkingStep[] newArray(int size) {
                return new WalkingStep[size];
            }
        };
    }
}
