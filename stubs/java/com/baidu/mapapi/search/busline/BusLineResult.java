// Stand-in for the Baidu search SDK's BusLineResult: a bus or subway line with its stations and the track between them (no real SDK here).
package com.baidu.mapapi.search.busline;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * The stand-in knows no lines: a result it gives has no stations and no steps.
 */
public class BusLineResult extends SearchResult {
    public List<BusStation> getStations() {
        return null;
    }

    public List<BusStep> getSteps() {
        return null;
    }

    public static final class BusStation {
        private BusStation() {
        }

        public LatLng getLocation() {
            return null;
        }

        public String getTitle() {
            return null;
        }
    }

    public static final class BusStep {
        private BusStep() {
        }

        public List<LatLng> getWayPoints() {
            return null;
        }
    }
}
