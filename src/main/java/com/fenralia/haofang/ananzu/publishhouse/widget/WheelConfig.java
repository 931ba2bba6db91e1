/*
 * Holds the title bar colour, button text colours and divider and tips flags that the picker
 * popups apply whenever a config is passed. Each setter returns this, so values can be chained in
 * one expression.
 */
package com.fenralia.haofang.ananzu.publishhouse.widget;

public class WheelConfig {

    /**
     * An unset colour stays 0, which as an ARGB int is fully transparent. This holds for all three
     * colour fields.
     */
    private int titleBackgroundColor;

    private int cancelTextColor;

    private int okTextColor;

    private boolean hideDivider;

    /**
     * Only the three-wheel popup reads this flag; the single-wheel popup ignores it.
     */
    private boolean hideTips;

    public WheelConfig setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
        return this;
    }

    public WheelConfig setOkTextColor(int okTextColor) {
        this.okTextColor = okTextColor;
        return this;
    }

    public WheelConfig setTitleBackgroundColor(int titleBackgroundColor) {
        this.titleBackgroundColor = titleBackgroundColor;
        return this;
    }

    public WheelConfig setHideDivider(boolean hideDivider) {
        this.hideDivider = hideDivider;
        return this;
    }

    public WheelConfig setHideTips(boolean hideTips) {
        this.hideTips = hideTips;
        return this;
    }

    public int getCancelTextColor() {
        return cancelTextColor;
    }

    public int getOkTextColor() {
        return okTextColor;
    }

    public int getTitleBackgroundColor() {
        return titleBackgroundColor;
    }

    public boolean isHideDivider() {
        return hideDivider;
    }

    public boolean isHideTips() {
        return hideTips;
    }
}
