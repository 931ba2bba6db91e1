/*
 * Shows an image icon inside a container whose height toggles between zero and 60 dip, with alpha
 * following the height. expand and collapse either jump straight to the end state or run a
 * 300-unit ValueAnimator that scales the 60 dip height and the alpha together. Only one animator
 * is kept, and each call cancels the previous one before starting. Both methods write
 * getLayoutParams(), so the view must already have layout params from a parent before either is
 * called.
 */
package com.fenralia.haofang.newbusiness.main.newhome.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.norronia.android.library.util.DensityUtil;
import com.fenralia.haofang.R;

/**
 * Floating image button that can expand and collapse its height.
 */
public class FloatingButton extends FrameLayout {

    /**
     * Filled once by initView from the inflated layout; setIcon relies on it being non-null, which
     * every constructor ensures.
     */
    private ImageView ivFloating;
    /**
     * Last animation started by expand or collapse; kept so the next call can cancel it and the
     * two animators don't both write the height.
     */
    private ValueAnimator animator;

    public FloatingButton(Context context) {
        super(context);
        initView();
    }

    public FloatingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FloatingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflates with this as root, so iv_floating is looked up inside this container.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_floating_imageview_button, this);
        ivFloating = (ImageView) findViewById(R.id.iv_floating);
    }

    public void setIcon(int resId) {
        // Sets the icon as the background drawable, not the image source.
        ivFloating.setBackgroundResource(resId);
    }

    public void setText(String name) {

    }

    public void expand(boolean easing) {
        if (animator != null) {
            animator.cancel();
        }


        // Without easing, the final state is applied at once: full 60 dip height and opaque.
        if (!easing) {
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = DensityUtil.dip2px(getContext(), 60);
            setLayoutParams(params);
            setAlpha(1f);
        } else {
            // Always runs from 0, not from the current height, so expanding halfway through a
            // collapse first drops to zero height.
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(300);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Float value = (Float) animation.getAnimatedValue();
                    ViewGroup.LayoutParams params = getLayoutParams();
                    // The animated fraction scales the 60 dip height; if dip2px returns 180, a
                    // value of 0.5 gives a height of 90 and an alpha of 0.5.
                    params.height = Math.round(value * DensityUtil.dip2px(getContext(), 60));
                    setLayoutParams(params);
                    setAlpha(value);
                }
            });
            animator.start();
        }
    }

    public void collapse(boolean easing) {
        if (animator != null) {
            animator.cancel();
        }
        if (!easing) {
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = 0;
            setLayoutParams(params);
            setAlpha(0f);
        } else {
            // Always runs from 1 down to 0, so a collapse started mid-expand first jumps to full
            // height.
            animator = ValueAnimator.ofFloat(1f, 0f);
            animator.setDuration(300);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Float value = (Float) animation.getAnimatedValue();
                    ViewGroup.LayoutParams params = getLayoutParams();
                    // Same scaling as in expand, run in reverse: at 0 the height is 0 and the view
                    // is fully transparent.
                    params.height = Math.round(value * DensityUtil.dip2px(getContext(), 60));
                    setLayoutParams(params);
                    setAlpha(value);
                }
            });
            animator.start();
        }
    }
}
