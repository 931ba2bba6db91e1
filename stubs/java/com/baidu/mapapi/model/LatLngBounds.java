// Stand-in for the Baidu map SDK's LatLngBounds: the north-east and south-west corners of a box (no real SDK here).
package com.baidu.mapapi.model;

public class LatLngBounds {
    public final LatLng northeast;
    public final LatLng southwest;

    LatLngBounds(LatLng northeast, LatLng southwest) {
        this.northeast = northeast;
        this.southwest = southwest;
    }

    public LatLng getCenter() {
        return new LatLng((northeast.latitude + southwest.latitude) / 2,
                (northeast.longitude + southwest.longitude) / 2);
    }

    public static class Builder {
        private double north = Double.NaN;
        private double south;
        private double east;
        private double west;

        public Builder include(LatLng point) {
            if (point == null)
                return this;
            if (Double.isNaN(north)) {
                north = south = point.latitude;
                east = west = point.longitude;
            } else {
                north = Math.max(north, point.latitude);
                south = Math.min(south, point.latitude);
                east = Math.max(east, point.longitude);
                west = Math.min(west, point.longitude);
            }
            return this;
        }

        /**
         * Without any included point there is no box: both corners are null.
         */
        public LatLngBounds build() {
            if (Double.isNaN(north))
                return new LatLngBounds(null, null);
            return new LatLngBounds(new LatLng(north, east), new LatLng(south, west));
        }
    }
}
