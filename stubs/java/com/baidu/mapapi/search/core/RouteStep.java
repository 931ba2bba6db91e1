// Stand-in for the Baidu search SDK's RouteStep: one leg of a route, with its spoken instruction and its points (no real SDK here).
package com.baidu.mapapi.search.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public abstract class RouteStep implements Parcelable {
    private final String instructions;
    private final List<LatLng> wayPoints;

    protected RouteStep(String instructions, List<LatLng> wayPoints) {
        this.instructions = instructions;
        this.wayPoints = wayPoints;
    }

    protected RouteStep(Parcel in) {
        instructions = in.readString();
        wayPoints = new ArrayList<>();
        in.readTypedList(wayPoints, LatLng.CREATOR);
    }

    public String getInstructions() {
        return instructions;
    }

    public List<LatLng> getWayPoints() {
        return wayPoints;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(instructions);
        dest.writeTypedList(wayPoints);
    }
}
