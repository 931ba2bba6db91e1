/*
 * Expands and collapses a view by animating its layout height, using an animator from
 * createHeightAnimator that writes each value into the view's LayoutParams. hideWithAnimation runs
 * from the current height to 0 and only then sets GONE. showWithAnimation makes the view visible,
 * measures its unconstrained height and runs from 0 to that height. No duration is set, so the
 * animator's default applies.
 */
package com.pingan.im.imlibrary.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * 功能描述：
 *      + 通过高度动画展开、收起视图
 *
 */

public class ShowMoreViewAnimUtil {

    public static void hideWithAnimation(final View view) {
        ValueAnimator animator = createHeightAnimator(view, view.getHeight(), 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Waiting for the end keeps the shrinking view visible until it reaches height 0.
                view.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    public static void showWithAnimation(View view) {
        view.setVisibility(View.VISIBLE);

        // UNSPECIFIED specs in both directions measure the content's natural height without the
        // parent's limits.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int measuredHeight = view.getMeasuredHeight();
        // When the animation ends the view keeps this fixed pixel height as its layout height.
        ValueAnimator animator = createHeightAnimator(view, 0, measuredHeight);
        animator.start();
    }


    public static ValueAnimator createHeightAnimator(final View view, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The value is an Integer because the animator was built with ofInt.
                int value = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }
}
