/*
 * Header for the pull-to-refresh list that turns a loading indicator as the list is pulled and
 * spins it while loading. The indicator's id comes from an XML attribute; the view is looked up
 * after the first layout, and the spin animation is built then from its measured size. Until that
 * happens, or when no view has that id, the progress and loading calls do nothing.
 */
package com.fenralia.haofang.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;

import com.fenralia.haofang.R;

public class ListHeader extends RelativeLayout implements PullToRefresh.HeaderFooter {
    private int loadingViewId;
    private View loadingView;
    private Animation rotateAnimation;

    public ListHeader(Context context) {
        super(context);
    }

    public ListHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public ListHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * The one-argument constructor skips this, leaving the id at 0 and adding no layout listener,
     * so no indicator is ever found.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ListHeader, 0, 0);
        loadingViewId = ta.getResourceId(0, 0);
        ta.recycle();


        addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Removes itself so the lookup and animation setup happen once, after the first
                // layout, when the indicator already has a size.
                v.removeOnLayoutChangeListener(this);
                loadingView = findViewById(loadingViewId);
                if (loadingView != null) {
                    // The pivot is the indicator's centre in pixels; e.g. a 48 by 48 view spins
                    // around (24, 24), one full turn every 500 ms, repeating until cancelled.
                    rotateAnimation = new RotateAnimation(0, 360, loadingView.getWidth() / 2, loadingView.getHeight() / 2);
                    rotateAnimation.setDuration(500);
                    rotateAnimation.setRepeatCount(Animation.INFINITE);
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }
    }

    @Override
    public void onPullProgress(float progress) {
        if (loadingView != null) {
            // Rotation is set directly from the pull, up to half a turn at progress 1; e.g.
            // progress 0.5 gives 90 degrees.
            loadingView.setRotation(progress * 180);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        if (loadingView == null || rotateAnimation == null) return;

        if (loading) {
            loadingView.startAnimation(rotateAnimation);
        } else {
            rotateAnimation.cancel();
        }
    }
}
