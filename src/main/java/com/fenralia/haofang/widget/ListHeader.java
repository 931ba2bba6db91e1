/*
 * A pull-to-refresh header that turns a chosen child view as the user pulls and spins it
 * continuously while loading. The child's id comes from the rotateView XML attribute. The view and
 * its animation are resolved in a one-shot layout listener, so onPullProgress and setLoading do
 * nothing until the first layout. The Context-only constructor reads no attributes and adds no
 * listener, so a header built that way never rotates.
 */
package com.fenralia.haofang.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;

import com.fenralia.haofang.R;

/**
 * A list Header with a rotating loading view. The attribute named rotateView
 * should be set in XML to choose the rotate view.
 */
public class ListHeader extends RelativeLayout implements PullToRefresh.HeaderFooter {

    private View rotateView;

    private Animation rotateAnimation;

    /**
     * Holds 0 when the attribute is absent.
     */
    private int headerResId;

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

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ListHeader, 0, 0);
        headerResId = attributes.getResourceId(R.styleable.ListHeader_rotateView, 0);
        attributes.recycle();

        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            @SuppressLint("NewApi")
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Removing the listener first keeps the lookup and animation setup to a single
                // run.
                v.removeOnLayoutChangeListener(this);

                rotateView = findViewById(headerResId);

                if (rotateView != null) {
                    // The pivot is the view's centre at that first layout; later size changes do
                    // not move it.
                    rotateAnimation = new RotateAnimation(0, 360, rotateView.getWidth() / 2, rotateView.getHeight() / 2);
                    rotateAnimation.setDuration(500);
                    rotateAnimation.setRepeatCount(Animation.INFINITE);
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The animation repeats indefinitely, so it is cancelled on detach.
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }
    }

    /**
     * {@inheritDoc}
     */
    @SuppressLint("NewApi")
    @Override
    public void onPullProgress(float pullProgress) {
        if (rotateView != null) {
            // A progress of 0.5 gives 90 degrees, and 1 gives a half turn.
            float rotation = pullProgress * 180;
            rotateView.setRotation(rotation);
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (rotateView != null && rotateAnimation != null) {
            if (isLoading) {
                rotateView.startAnimation(rotateAnimation);
            } else {
                rotateAnimation.cancel();
            }
        }
    }

}
