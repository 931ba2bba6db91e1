/*
 * Represents one step of a route display, holding a step type plus main text, sub line, duration
 * and bottom text strings. It serves as an item for MultiTypeAdapter through getItemType.
 */
package com.fenralia.haofang.api.entity.map;

import android.support.annotation.NonNull;

import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.widget.MultiTypeAdapter;

public class RouteStepBean extends BaseBean implements MultiTypeAdapter.ProviderType {

    private int type;
    private String mainText;
    private String subLine;
    private String duration;
    private String bottomText;

    /**
     * Possible values for type; the no-argument constructor leaves type at 0, which matches none
     * of them until setType is called.
     */
    public static final int START = 1;
    public static final int END = 2;
    public static final int MIDDLE = 3;
    public static final int TRANSIT = 4;
    public static final int WALK = 5;
    public static final int TRANSIT_START = 6;
    public static final int TRANSIT_END = 7;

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
        // Returns the same key for every instance whatever its type field holds, so the step kind
        // is not part of the item type reported here.
        return "routeStepBean";
    }
}
