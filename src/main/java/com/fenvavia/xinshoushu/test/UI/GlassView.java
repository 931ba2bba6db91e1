/*
 * Hosts child views over a blurred snapshot of the hosting window. When built from an Activity it
 * creates a GlassDrawable, installs it as the background, and paints it under the children on
 * every draw. setViewBounds moves the part of the snapshot that is shown, then requests a redraw.
 */
package com.fenvavia.xinshoushu.test.UI;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

public class GlassView extends RelativeLayout {
    private Context mContext;
    private GlassDrawable mBG;

    public GlassView(Context context) {
        super(context);
        init(context);
    }

    public GlassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GlassView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Only an Activity gives access to a window to snapshot. Any other context leaves mBG
        // null, and the view then draws like a plain RelativeLayout.
        if (context instanceof Activity) {
            mBG = new GlassDrawable((Activity)context);
            setBackgroundDrawable(mBG);
        }
    }

    /**
     * The bounds are in the snapshot's coordinates, not this view's, and invalidate makes the new
     * region appear on the next draw.
     */
    public void setViewBounds(Rect bounds) {
        if (mBG != null)
            mBG.setBlurBounds(bounds);
        Log.e("XSS", "invalidate called:"+System.currentTimeMillis());
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        Log.e("XSS", "draw called:"+System.currentTimeMillis());
        // The blur is painted before super.draw so the children end up on top of it.
        if (mBG != null)
            mBG.draw(canvas);
        super.draw(canvas);
    }
}
