/*
 * A loading dialog that slides two image views vertically while stepping them through six frame
 * drawables. It must be built with createDialog, because only that method inflates the layout and
 * fills the image fields that playLoadingAnimation uses. On each 500 ms loop the first image rises
 * into place from one height below and advances the shared frameIndex on every repeat. The second
 * image moves up out of place by its own height and shows whatever frame the first has reached.
 */
package com.fenralia.haofang.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.fenralia.haofang.R;

import java.util.ArrayList;

public class HouseLoadingDialog extends Dialog {

    /**
     * Frame order shared by all instances; frameIndex always indexes into this list and wraps
     * after the sixth entry.
     */
    private static ArrayList<Integer> frameIcons = new ArrayList<Integer>();

    static {
        frameIcons.add(R.drawable.icon_loading_step1);
        frameIcons.add(R.drawable.icon_loading_step2);
        frameIcons.add(R.drawable.icon_loading_step3);
        frameIcons.add(R.drawable.icon_loading_step4);
        frameIcons.add(R.drawable.icon_loading_step5);
        frameIcons.add(R.drawable.icon_loading_step6);
    }

    /**
     * Current frame of progressImage, which the second animation also reads.
     */
    private int frameIndex;
    private ImageView progressImage;
    private ImageView secondProgressImage;

    public HouseLoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    public static HouseLoadingDialog createDialog(Activity activity) {
        HouseLoadingDialog customDialog = new HouseLoadingDialog(activity, R.style.house_loading_dialog_style);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_loading_house, null);
        // An alpha of 230 out of 255 makes the dialog background slightly translucent.
        view.getBackground().setAlpha(230);
        customDialog.frameIndex = 0;
        customDialog.progressImage = (ImageView) view.findViewById(R.id.progress_house_loading);
        customDialog.secondProgressImage = (ImageView) view.findViewById(R.id.progress_house_loading_second);
        customDialog.setContentView(view);

        return customDialog;
    }

    public void playLoadingAnimation() {
        // From-Y of 1 and to-Y of 0, both relative to the view's own height: the image starts one
        // height lower and slides up into place, overshooting with tension 4 before it settles.
        final TranslateAnimation firstProgressAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF,
                0);
        firstProgressAnim.setInterpolator(new OvershootInterpolator(4));
        firstProgressAnim.setRepeatCount(Animation.INFINITE);
        firstProgressAnim.setDuration(500);

        // Moves from its own place to one height above, so this image leaves upward while the
        // first arrives.
        final TranslateAnimation secondProgressAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1);
        secondProgressAnim.setRepeatCount(Animation.INFINITE);
        secondProgressAnim.setInterpolator(new OvershootInterpolator(4));
        secondProgressAnim.setDuration(500);

        firstProgressAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Each start of the loop restarts the frame sequence at frame 0.
                frameIndex = 0;
                progressImage.setImageResource(frameIcons.get(0));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // The second image is brought in on the first repeat while it is GONE.
                // onAnimationEnd hides it again, which happens only when the endlessly repeating
                // animation is stopped.
                if (secondProgressImage.getVisibility() == View.GONE) {
                    secondProgressImage.setVisibility(View.VISIBLE);
                    secondProgressImage.startAnimation(secondProgressAnim);
                }
                // Advances cyclically: from frame 5, frameIndex becomes 6, which equals the list
                // size, so it wraps to 0.
                frameIndex++;
                if (frameIndex >= frameIcons.size()) {
                    frameIndex = 0;
                }
                progressImage.setImageResource(frameIcons.get(frameIndex));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                secondProgressImage.setVisibility(View.GONE);
            }
        });

        secondProgressAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {
                // Picks up the frame the first image has just switched to, so both images show the
                // same frame.
                secondProgressImage.setImageResource(frameIcons.get(frameIndex));
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {
                secondProgressImage.setImageResource(frameIcons.get(0));
            }
        });

        // 短暂的空动画结束后再同时启动两个进度动画
        TranslateAnimation kickoffAnimation = new TranslateAnimation(0f, 0f, 0f, 0f);
        // The 10 ms no-op animation only serves as a start signal for the two loops.
        kickoffAnimation.setDuration(10);
        kickoffAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                progressImage.startAnimation(firstProgressAnim);
                secondProgressImage.startAnimation(secondProgressAnim);
            }
        });
        // The kickoff runs on secondProgressImage, and when it ends secondProgressAnim replaces it
        // on that view.
        secondProgressImage.startAnimation(kickoffAnimation);

    }
}
