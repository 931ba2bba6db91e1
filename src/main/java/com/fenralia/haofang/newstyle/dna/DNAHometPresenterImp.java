/*
 * Drives the home screen's tab animations and fetches a setting through the activity's application
 * API. The activity passes its views in. playIntroAnimation slides two pairs of views up with a
 * 100 ms stagger; when the first slide ends it swaps a tab text and starts endless
 * scale-and-rotate loops on both background views. The loop and pulse animators cancel themselves
 * when their view leaves the window. fadeOutView and moveToCenter run one-shot animations, and
 * loadDnaSetting hands the city id and the caller's callback to the API.
 */
package com.fenralia.haofang.newstyle.dna;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.norronia.android.library.util.UIUtil;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.dna.DNAEditEntity;
import com.fenralia.haofang.business.pub.util.SpProxy;

public class DNAHometPresenterImp implements DNAHometPresenter {
    private final DNAHomeActivity activity;
    public DNAHometPresenterImp(DNAHomeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void playIntroAnimation(final TextView mfBackground , final TextView mfTab , final TextView zfBackground , final TextView zfTab) {

        mfBackground.setVisibility(View.VISIBLE);
        mfTab.setVisibility(View.VISIBLE);
        // Slides from 2.5 times the view's own height below its place up to it; one instance is
        // started on both views so they run on the same timing.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF ,0 ,Animation.RELATIVE_TO_SELF ,0 ,Animation.RELATIVE_TO_SELF , 2.5f,Animation.RELATIVE_TO_SELF , -0.0f);
        translateAnimation.setDuration(600);
        mfBackground.startAnimation(translateAnimation);
        mfTab.startAnimation(translateAnimation);
        // Posted 100 ms after the first pair; with 500 ms against 600 ms, the second slide ends at
        // about the same moment as the first (100 + 500 = 600).
        mfTab.postDelayed(new Runnable() {
            @Override
            public void run() {
                zfBackground.setVisibility(View.VISIBLE);
                zfTab.setVisibility(View.VISIBLE);
                // Starts 2.0 heights below, a shorter distance than the first pair's 2.5.
                final TranslateAnimation translateAnimation1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF ,0 ,Animation.RELATIVE_TO_SELF ,0 ,Animation.RELATIVE_TO_SELF , 2.0f,Animation.RELATIVE_TO_SELF , 0.0f);
                translateAnimation1.setDuration(500);
                zfBackground.startAnimation(translateAnimation1);
                zfTab.startAnimation(translateAnimation1);
                translateAnimation1.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Once this slide ends, the tab gets its text from a string resource and
                        // the background's text is emptied.
                        zfTab.setText(activity.getString(R.string.newstyle_i_do_rent));
                        zfBackground.setText("");
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        } ,100);

        // The listener is attached after startAnimation; this still works because the animation
        // starts on a later frame, not during the call.
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mfTab.setText(activity.getString(R.string.i_want_buy_house));

                mfBackground.setText("");
                // show animation
                startLoopAnimation(1500 ,mfBackground);
                startLoopAnimation(2000 , zfBackground);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Scales between 1.0 and 0.9, taking duration ms each way. It rotates 0 to 180 degrees and
     * back over 6000 ms each way. With an infinite repeat count the loop does not end
     * on its own; the set is cancelled when the view is detached from its window.
     */
    public void startLoopAnimation(int duration , View view) {
        // Each scale axis goes 1.0 to 0.9 over duration ms; for example, 1500 gives a full
        // shrink-and-grow cycle of 3000 ms.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.9f);
        animatorX.setRepeatMode(ValueAnimator.REVERSE);
        animatorX.setRepeatCount(ValueAnimator.INFINITE);
        animatorX .setDuration(duration);

        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.9f);
        animatorY.setRepeatMode(ValueAnimator.REVERSE);
        animatorY.setRepeatCount(ValueAnimator.INFINITE);
        animatorY .setDuration(duration);

        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(view, "rotation", 0f, 180f);
        animatorAlpha.setDuration(6000);
        animatorAlpha.setRepeatMode(ValueAnimator.REVERSE);
        animatorAlpha.setRepeatCount(ValueAnimator.INFINITE);

        final AnimatorSet set = new AnimatorSet();
        set.playTogether(animatorX, animatorY, animatorAlpha);
        // The listener removes itself before cancelling so it is not left on the view; each call
        // adds its own listener and set, so two calls on one view run two sets on the same
        // properties.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                set.cancel();
            }
        });
        set.start();

    }

    @Override
    public void fadeOutView(TextView view) {
        // Clears any running view animation, such as the intro slide, before this one starts.
        view.clearAnimation();
        // Absolute pixel deltas: a 200 by 80 view drifts 200 px right and 80 px down while
        // shrinking to 0.3 about its center and fading to 0.3 opacity; an unmeasured view has
        // width and height 0 and does not move.
        TranslateAnimation translateAnimation = new TranslateAnimation(0 , view.getWidth() , 0 ,view.getHeight());
        AlphaAnimation animationAlpha = new AlphaAnimation(1 , 0.3f);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1 ,0.3f ,1 ,0.3f , Animation.RELATIVE_TO_SELF, 0.5f ,Animation.RELATIVE_TO_SELF, 0.5f);
        // With false, each child keeps its own interpolator; the 500 ms set on the set applies to
        // all three children, including those added after it. With no fill-after, the view snaps
        // back when the set ends.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(translateAnimation);
        animationSet.setDuration(500);
        animationSet.addAnimation(animationAlpha);
        animationSet.addAnimation(scaleAnimation);
        view.startAnimation(animationSet);
    }

    @Override
    public void loadDnaSetting(PaJsonResponseCallback<DNAEditEntity.EditEntity> callback) {
        // The city id is turned into a string by concatenation; activity.app must already be set,
        // which DNAHomeActivity_.init_ does during onCreate.
        activity.app.getApi().getDNASetting(SpProxy.getCityId(activity) + "", callback);
    }

    @Override
    public void startPulseAnimation(int duration, TextView view) {
        // Starts at 1.2, so the view jumps to that size at once, then passes 1.3 and reaches 1.4
        // over duration ms before reversing; with 800 ms it is at 1.3 at 400 ms and back at 1.2 at
        // 1600 ms.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", 1.2f, 1.3f , 1.4f);
        animatorX.setRepeatMode(ValueAnimator.REVERSE);
        animatorX.setRepeatCount(ValueAnimator.INFINITE);
        animatorX .setDuration(duration);

        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", 1.2f, 1.3f, 1.4f);
        animatorY.setRepeatMode(ValueAnimator.REVERSE);
        animatorY.setRepeatCount(ValueAnimator.INFINITE);
        animatorY .setDuration(duration);

        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(view, "rotation", 0f, 180f);
        animatorAlpha.setDuration(6000);
        animatorAlpha.setRepeatMode(ValueAnimator.REVERSE);
        animatorAlpha.setRepeatCount(ValueAnimator.INFINITE);

        final AnimatorSet set = new AnimatorSet();
        set.playTogether(animatorX, animatorY, animatorAlpha);
        // Same detach cleanup as startLoopAnimation, cancelling this endless set when the view
        // leaves the window.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                set.cancel();
            }
        });
        set.start();
    }

    @Override
    public void moveToCenter(TextView view) {
        // The shift centers the view horizontally: with window width 1080, view width 200 and x
        // 100 it is (1080 - 200) / 2 - 100 = 340 px. getX includes any current translationX, and
        // the animator starts from 0, so the result is exact only when translationX is 0 at the
        // call.
        ObjectAnimator translateX = ObjectAnimator.ofFloat(view, "translationX", 0, (UIUtil.getWindowWidth(activity) - view.getWidth())/2 - view.getX());
        // Moves the view 450 px up whatever the screen size.
        ObjectAnimator translateY = ObjectAnimator.ofFloat(view, "translationY", 0, -450);

        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f , 1.2f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f, 1.2f);

        final AnimatorSet set = new AnimatorSet();

        set.playTogether(translateY , translateX , animatorX , animatorY);
        // One 500 ms duration for all four animators; with no repeat, the view stays shifted and
        // scaled to 1.2 after the set ends.
        set.setDuration(500);
        set.start();
    }
}
