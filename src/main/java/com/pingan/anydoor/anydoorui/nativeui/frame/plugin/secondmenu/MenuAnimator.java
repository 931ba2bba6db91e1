/*
 * Animates the second menu in or out. startMenuAnimation fades the menu container and scales it
 * vertically over 300 ms, pivoting on its bottom edge, and reports the end through
 * AnimationCallback. Fifty milliseconds after starting, it slides each row vertically, with travel
 * distances that grow toward the top row. It posts through a new Handler, so it must run on a
 * thread with a Looper.
 */
package com.pingan.anydoor.anydoorui.nativeui.frame.plugin.secondmenu;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

class MenuAnimator {
    public static void startMenuAnimation(final ViewGroup contentView, final View contentParentView, final boolean isVisible, final AnimationCallback callback) {
        // When any argument is null it returns without animating and never calls the callback, so
        // a caller that resets state in the callback keeps its old state.
        if (contentView == null || contentParentView == null || callback == null)
            return;
        float startScale = 1.0f;
        float endScale = 0.0f;
        float startAlpha = 1.0f;
        float endAlpha = 0.0f;

        if (isVisible) {
            startScale = 0.0f;
            endScale = 1.0f;
            startAlpha = 0.0f;
            endAlpha = 1.0f;
        }

        ScaleAnimation scaleAnimation = createScaleAnimation(startScale, endScale);
        AlphaAnimation alphaAnimation = createAlphaAnimation(startAlpha, endAlpha);

        // false lets the alpha and scale animations each keep their own interpolator instead of
        // sharing the set's.
        AnimationSet menuAnimationSet = new AnimationSet(false);
        menuAnimationSet.addAnimation(alphaAnimation);
        menuAnimationSet.addAnimation(scaleAnimation);
        contentParentView.clearAnimation();
        contentParentView.startAnimation(menuAnimationSet);
        contentParentView.setAnimation(menuAnimationSet);
        menuAnimationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The animation is cleared before the callback, so the container holds no
                // animation when the caller detaches or reuses it.
                contentParentView.clearAnimation();
                callback.onAnimationFinished(contentView, contentParentView, isVisible);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                animateChildren(contentView, isVisible);
            }
        }, 50);
    }

    private static void animateChildren(ViewGroup contentView, boolean isVisible) {
        if (contentView == null)
            return;

        final int totalItems = contentView.getChildCount();
        for (int i = 0; i < totalItems; i++) {
            float fromYDelta = 0.0f;
            float toYDelta = 0.0f;
            // When showing, row at index k starts n − k + 1 own heights below its place and ends
            // at 0; when hiding, row i ends n − i + 1 heights below. With 3 rows, showing starts
            // rows 0, 1, 2 at 4, 3, 2 heights down; all take 300 ms, so the top row moves fastest.
            int index = totalItems - i - 1;
            if (isVisible) {
                fromYDelta = totalItems - index + 1;
            } else {
                index = i;
                toYDelta = totalItems - i + 1;
            }

            final View view = contentView.getChildAt(index);
            long duration = 300;
            slideChild(view, fromYDelta, toYDelta, (int)duration);
        }
    }


    private static ScaleAnimation createScaleAnimation(float startScale, float endScale) {
        // X scale stays 1, and Y scales between the given values around a pivot at the view's own
        // bottom-right corner, so the menu grows up from its bottom edge and shrinks back down to
        // it.
        ScaleAnimation animation = new ScaleAnimation(1.0f, 1.0f, startScale, endScale, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 1.0f);
        animation.setDuration(300);

        return animation;
    }

    private static AlphaAnimation createAlphaAnimation(float startAlpha, float endAlpha) {
        AlphaAnimation animation = new AlphaAnimation(startAlpha, endAlpha);
        animation.setDuration(300);

        return animation;
    }

    private static void slideChild(final View view, float fromYDelta, float toYDelta, int duration) {
        // Y deltas are fractions of the row's own height, so a delta of 3 means three row heights.
        TranslateAnimation menuItemAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, fromYDelta, Animation.RELATIVE_TO_SELF, toYDelta);
        menuItemAnimation.setDuration(duration);

        view.clearAnimation();
        view.startAnimation(menuItemAnimation);
        view.setAnimation(menuItemAnimation);

        menuItemAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clears the finished animation so the row is left holding none.
                view.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * SecondMenu implements this to clear its animation flag and, after hiding, to detach the
     * menu.
     */
    public interface AnimationCallback {
        void onAnimationFinished(ViewGroup contentView, View contentParentView, boolean isVisible);
    }
}
