// Small replacement for MPAndroidChart's Legend (not the library): the row of data set forms and
// labels under a chart.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.Utils;

public class Legend extends ComponentBase {

    public enum LegendForm {
        SQUARE, CIRCLE
    }

    public enum LegendOrientation {
        HORIZONTAL
    }

    public enum LegendHorizontalAlignment {
        CENTER
    }

    public enum LegendVerticalAlignment {
        BOTTOM
    }

    /** The legend is laid out in horizontal rows, centred, at the bottom (the one layout here). */
    private LegendOrientation mOrientation = LegendOrientation.HORIZONTAL;
    private LegendHorizontalAlignment mHorizontalAlignment = LegendHorizontalAlignment.CENTER;
    private LegendVerticalAlignment mVerticalAlignment = LegendVerticalAlignment.BOTTOM;
    /** Spaces in dp. */
    private float mFormToTextSpace = 5f;
    private float mXEntrySpace = 6f;
    private float mYEntrySpace = 0f;

    public void setOrientation(LegendOrientation orientation) {
        mOrientation = orientation;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        mHorizontalAlignment = alignment;
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
        mVerticalAlignment = alignment;
    }

    public void setFormToTextSpace(float space) {
        mFormToTextSpace = space;
    }

    /** In pixels. */
    public float getFormToTextSpace() {
        return Utils.convertDpToPixel(mFormToTextSpace);
    }

    /** Space between two entries of a row. */
    public void setXEntrySpace(float space) {
        mXEntrySpace = space;
    }

    /** In pixels. */
    public float getXEntrySpace() {
        return Utils.convertDpToPixel(mXEntrySpace);
    }

    /** Space between two rows. */
    public void setYEntrySpace(float space) {
        mYEntrySpace = space;
    }

    /** In pixels. */
    public float getYEntrySpace() {
        return Utils.convertDpToPixel(mYEntrySpace);
    }
}
