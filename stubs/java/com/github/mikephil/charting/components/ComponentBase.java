// Small replacement for MPAndroidChart's ComponentBase (not the library): the on/off switch, text
// and offsets that axes, legend and description share.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.utils.Utils;

public abstract class ComponentBase {

    private boolean mEnabled = true;
    /** Sizes and offsets in dp. */
    private float mXOffset = 5f;
    private float mYOffset = 5f;
    private float mTextSize = 10f;
    private int mTextColor = Color.BLACK;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setXOffset(float xOffset) {
        mXOffset = xOffset;
    }

    /** In pixels. */
    public float getXOffset() {
        return Utils.convertDpToPixel(mXOffset);
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
    }

    /** In pixels. */
    public float getYOffset() {
        return Utils.convertDpToPixel(mYOffset);
    }

    public void setTextSize(float size) {
        mTextSize = size;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    /** Sets the paint to this component's text size and colour. */
    public void applyText(Paint paint) {
        paint.setTextSize(Utils.convertDpToPixel(mTextSize));
        paint.setColor(mTextColor);
    }
}
