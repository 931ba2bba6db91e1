/*
 * Holds a key, a display value and an optional child list as a WheelItem; the booking model fills
 * the flat date and time columns with these.
 */
package com.fenralia.haofang.ananzu.bookingroom.model;

import com.norronia.android.library.widget.wheelView.WheelItem;

import java.util.ArrayList;

public class DateWheelView implements WheelItem {
    private ArrayList<WheelItem> children;
    private String key;
    private String value;

    public DateWheelView() {
    }

    public DateWheelView(String key, String value, ArrayList<WheelItem> children) {
        this.key = key;
        this.value = value;
        this.children = children;
    }

    @Override
    public String getWheelKey() {
        // A null key yields the text null, not a null reference.
        return String.valueOf(key);
    }

    @Override
    public String getWheelValue() {
        return value;
    }

    @Override
    public ArrayList<? extends WheelItem> getWheelChildren() {
        return children;
    }
}
