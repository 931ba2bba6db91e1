// Stand-in for the Baidu search SDK's BikingRouteLine (no real SDK here).
package com.baidu.mapapi.search.route;

import android.os.Parcel;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.List;

public class BikingRouteLine extends RouteLine<BikingRouteLine.BikingStep> {
    BikingRouteLine(RouteNode starting, RouteNode terminal, List<BikingStep> steps, int distance, int duration) {
        super(starting, terminal, steps, distance, duration);
    }

    private BikingRouteLine(Parcel in) {
        super(in, BikingStep.CREATOR);
    }

    public static final Creator<BikingRouteLine> CREATOR = new Creator<BikingRouteLine>() {
        @Override
        public BikingRouteLine createFromParcel(Parcel in) {
            return new BikingRouteLine(in);
        }

        @Override
        public BikingRouteLine[] newArray(int size) {
            return new BikingRouteLine[size];
        }
    };

    public static class BikingStep extends RouteStep {
        BikingStep(String instructions, List<LatLng> wayPoints) {
            super(instructions, wayPoints);
        }

        private BikingStep(Parcel in) {
            super(in);
        }

        public static final Creator<BikingStep> CREATOR = new Creator<BikingStep>() {
            @Override
            public BikingStep createFromParcel(Parcel in) {
                return new BikingStep(in);
            }

            @Override
            public BikingStep[] newArray(int size) {
                return new BikingStep[size];
            }
        };
    }
}
