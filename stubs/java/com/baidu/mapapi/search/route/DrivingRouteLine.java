// Stand-in for the Baidu search SDK's DrivingRouteLine (no real SDK here).
package com.baidu.mapapi.search.route;

import android.os.Parcel;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.List;

public class DrivingRouteLine extends RouteLine<DrivingRouteLine.DrivingStep> {
    DrivingRouteLine(RouteNode starting, RouteNode terminal, List<DrivingStep> steps, int distance, int duration) {
        super(starting, terminal, steps, distance, duration);
    }

    private DrivingRouteLine(Parcel in) {
        super(in, DrivingStep.CREATOR);
    }

    /**
     * A straight line passes no known traffic lights.
     */
    public int getLightNum() {
        return 0;
    }

    public static final Creator<DrivingRouteLine> CREATOR = new Creator<DrivingRouteLine>() {
        @Override
        public DrivingRouteLine createFromParcel(Parcel in) {
            return new DrivingRouteLine(in);
        }

        @Override
        public DrivingRouteLine[] newArray(int size) {
            return new DrivingRouteLine[size];
        }
    };

    public static class DrivingStep extends RouteStep {
        DrivingStep(String instructions, List<LatLng> wayPoints) {
            super(instructions, wayPoints);
        }

        private DrivingStep(Parcel in) {
            super(in);
        }

        public static final Creator<DrivingStep> CREATOR = new Creator<DrivingStep>() {
            @Override
            public DrivingStep createFromParcel(Parcel in) {
                return new DrivingStep(in);
            }

            @Override
            public DrivingStep[] newArray(int size) {
                return new DrivingStep[size];
            }
        };
    }
}
