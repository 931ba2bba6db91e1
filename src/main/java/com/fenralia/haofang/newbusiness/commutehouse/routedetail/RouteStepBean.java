/*
 * Holds the display data for one step of a route: an integer kind plus four text fields set
 * through plain accessors. It is handed to the multi-type list adapter as an item whose adapter
 * key is fixed.
 */
package com.fenralia.haofang.newbusiness.commutehouse.routedetail;

import android.support.annotation.NonNull;

import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.common.widget.MultiTypeAdapter;

public class RouteStepBean extends BaseBean implements MultiTypeAdapter.ProviderType {

    /**
     * Kind codes stored in type; nothing in this class checks that type holds one of them.
     */
    public static final int START = 1;
    public static final int END = 2;
    public static final int MIDDLE = 3;
    public static final int TRANSIT = 4;
    public static final int WALK = 5;
    public static final int TRANSIT_START = 6;
    public static final int TRANSIT_END = 7;

    private int type;
    private String mainText;
    private String subLine;
    private String duration;
    private String bottomText;

    /**
     * Leaves type at 0, which matches none of the constants above.
     */
    public RouteStepBean() {
    }

    public RouteStepBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMainText() {
        return mainText;
    }

    public void setMainText(String mainText) {
        this.mainText = mainText;
    }

    public String getSubLine() {
        return subLine;
    }

    public void setSubLine(String subLine) {
        this.subLine = subLine;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getBottomText() {
        return bottomText;
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
    }

    @NonNull
    @Override
    public Object getItemType() {
        // The key is the same for every instance whatever its type, so any per-kind difference has
        // to be read from getType.
        return "routeStepBean";
    }
}
