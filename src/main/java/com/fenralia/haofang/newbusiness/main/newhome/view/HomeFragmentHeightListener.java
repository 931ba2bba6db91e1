/*
 * Update listener that sets the fragment's floatingButtonsBottom height to the animated float,
 * rounded to whole pixels; both fields must be set first.
 */
package com.fenralia.haofang.newbusiness.main.newhome.view;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class HomeFragmentHeightListener implements ValueAnimator.AnimatorUpdateListener {

    ViewGroup.LayoutParams layoutParams;

    HomeFragment fragment;


    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Float animatedValue = (Float) animation.getAnimatedValue();
        layoutParams.height = Math.round(animatedValue);
        fragment.floatingButtonsBottom.setLayoutParams(layoutParams);
    }
}
