// Small replacement for MPAndroidChart's ViewPortHandler (not the library): the chart's content
// area and its zoom window, kept as fractions of the axes' ranges.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {

    private final RectF mContent = new RectF();
    /** Zoom factor of each axis, 1 shows the whole range. */
    private float mScaleX = 1f, mScaleY = 1f;
    /** Low edge of the visible window, as a fraction of the whole range (0 to 1 - 1 / scale). */
    private float mLowX, mLowY;

    public RectF getContentRect() {
        return mContent;
    }

    public boolean isZoomedX() {
        return mScaleX > 1f;
    }

    public float getScaleX() {
        return mScaleX;
    }

    public float getScaleY() {
        return mScaleY;
    }

    public float getLowX() {
        return mLowX;
    }

    public float getLowY() {
        return mLowY;
    }

    /** Pixel x of a fraction of the x range. */
    public float toPixelX(float fraction) {
        return mContent.left + (fraction - mLowX) * mScaleX * mContent.width();
    }

    /** Pixel y of a fraction of the y range. */
    public float toPixelY(float fraction) {
        return mContent.bottom - (fraction - mLowY) * mScaleY * mContent.height();
    }

    /** Fraction of the x range under a pixel x. */
    public float toFractionX(float px) {
        return mContent.width() > 0 ? mLowX + (px - mContent.left) / (mContent.width() * mScaleX) : mLowX;
    }

    /** Zooms by the given factors, keeping the values under the pixel point where they are. */
    public void zoom(float scaleX, float scaleY, float px, float py) {
        float dx = mContent.width() > 0 ? (px - mContent.left) / mContent.width() : 0f;
        float dy = mContent.height() > 0 ? (mContent.bottom - py) / mContent.height() : 0f;
        float fx = mLowX + dx / mScaleX;
        float fy = mLowY + dy / mScaleY;
        mScaleX = Math.max(1f, mScaleX * scaleX);
        mScaleY = Math.max(1f, mScaleY * scaleY);
        mLowX = clamp(fx - dx / mScaleX, mScaleX);
        mLowY = clamp(fy - dy / mScaleY, mScaleY);
    }

    /** Drags the window by the given pixels, to the right for a positive distance. */
    public void translateX(float dx) {
        if (mContent.width() > 0) {
            mLowX = clamp(mLowX - dx / (mContent.width() * mScaleX), mScaleX);
        }
    }

    /** Puts the window's left edge at the given fraction of the x range, as far as it can go. */
    public void moveToX(float fraction) {
        mLowX = clamp(fraction, mScaleX);
    }

    private static float clamp(float low, float scale) {
        return Math.max(0f, Math.min(low, 1f - 1f / scale));
    }
}
