// Stand-in for the Baidu search SDK's TransitRouteLine (no real SDK here).
package com.baidu.mapapi.search.route;

import android.os.Parcel;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.search.core.VehicleInfo;

import java.util.List;

public class TransitRouteLine extends RouteLine<TransitRouteLine.TransitStep> {
    TransitRouteLine(RouteNode starting, RouteNode terminal, List<TransitStep> steps, int distance, int duration) {
        super(starting, terminal, steps, distance, duration);
    }

    private TransitRouteLine(Parcel in) {
        super(in, TransitStep.CREATOR);
    }

    public static final Creator<TransitRouteLine> CREATOR = new Creator<TransitRouteLine>() {
        @Override
        public TransitRouteLine createFromParcel(Parcel in) {
            return new TransitRouteLine(in);
        }

        @Override
        public TransitRouteLine[] newArray(int size) {
            return new TransitRouteLine[size];
        }
    };

    /**
     * The stand-in knows no bus or subway lines, so every step it plans is a walk: it has no
     * entrance, exit or vehicle.
     */
    public static class TransitStep extends RouteStep {
        private final TransitRouteStepType stepType;

        TransitStep(TransitRouteStepType stepType, String instructions, List<LatLng> wayPoints) {
            super(instructions, wayPoints);
            this.stepType = stepType;
        }

        private TransitStep(Parcel in) {
            super(in);
            stepType = TransitRouteStepType.valueOf(in.readString());
        }

        public TransitRouteStepType getStepType() {
            return stepType;
        }

        public RouteNode getEntrance() {
            return null;
        }

        public RouteNode getExit() {
            return null;
        }

        public VehicleInfo getVehicleInfo() {
            return null;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(stepType.name());
        }

        public static final Creator<TransitStep> CREATOR = new Creator<TransitStep>() {
            @Override
            public TransitStep createFromParcel(Parcel in) {
                return new TransitStep(in);
            }

            @Override
            public TransitStep[] newArray(int size) {
                return new TransitStep[size];
            }
        };

        public enum TransitRouteStepType {
            BUSLINE,
            SUBWAY,
            WAKLING
        }
    }
}
