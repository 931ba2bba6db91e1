// Stand-in for the Baidu search SDK's RouteLine: a planned route, its steps, length (m) and time (s) (no real SDK here).
package com.baidu.mapapi.search.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public abstract class RouteLine<T extends RouteStep> implements Parcelable {
    private final RouteNode starting;
    private final RouteNode terminal;
    private final List<T> steps;
    private final int distance;
    private final int duration;

    protected RouteLine(RouteNode starting, RouteNode terminal, List<T> steps, int distance, int duration) {
        this.starting = starting;
        this.terminal = terminal;
        this.steps = steps;
        this.distance = distance;
        this.duration = duration;
    }

    protected RouteLine(Parcel in, Creator<T> stepCreator) {
        starting = in.readParcelable(RouteNode.class.getClassLoader());
        terminal = in.readParcelable(RouteNode.class.getClassLoader());
        distance = in.readInt();
        duration = in.readInt();
        steps = new ArrayList<>();
        in.readTypedList(steps, stepCreator);
    }

    public List<T> getAllStep() {
        return steps;
    }

    public RouteNode getStarting() {
        return starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(starting, flags);
        dest.writeParcelable(terminal, flags);
        dest.writeInt(distance);
        dest.writeInt(duration);
        dest.writeTypedList(steps);
    }
}
