/*
 * Counts a TextView up from 0 to the number it shows. startRising reads the target from the
 * current text once, checks it is a plain unsigned number, records its integer and decimal digit
 * counts and starts an int or float ValueAnimator; each update formats the value with a
 * zero-padded pattern of those counts. Window visibility changes pause and resume the count, or
 * cancel it on older platforms, where the cancel listener puts the target text back at once.
 */
package com.fenralia.haofang.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

/**
 * 功能描述: 数字变化动画
 */
public class RiseNumberTextView extends AppCompatTextView implements ValueAnimator.AnimatorUpdateListener {

    private final String TAG = "RiseNumberTextView";
    private ValueAnimator animator;
    private String targetText;
    private boolean isDecimal;  //是否包含小数点
    private int integerDigits;  //整数位数
    private int decimalDigits;  //小数位数

    public RiseNumberTextView(Context context) {
        super(context);
        initAnimator();
    }

    public RiseNumberTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAnimator();
    }

    public RiseNumberTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimator();
    }

    private void initAnimator() {
        animator = new ValueAnimator();
        animator.setDuration(2000);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(this);
        // Only cancellation is handled here; a normal end leaves the last formatted frame on
        // screen.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                setText(targetText);  //动画被取消时,需要立即设置当前文本为目标文本
            }
        });
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
    }

    /**
     * 设置时长
     */
    public void setDuration(int duration) {
        animator.setDuration(duration);
    }

    /**
     * 开始动画
     */
    public void startRising() {

        // The target is captured only once; text set later, including each animation frame, does
        // not replace it.
        if (targetText == null) targetText = getText().toString();
        // The pattern accepts digits with at most one dot followed by at least one digit, such as
        // 7, 12.5 or .5; a sign, a trailing dot or empty text fails.
        if (isInvalidNumber(targetText)) {
            Log.e(TAG, "不是有效的数字:::" + targetText);
            return;
        }
        // A call while counting is ignored.
        if (animator.isRunning()) {
            return;
        }
        integerDigits = targetText.length(); //目标文本长度

        if (targetText.contains(".")) {     //判断是否是浮点数
            isDecimal = true;

            // For 12.50, integerDigits is 2 and decimalDigits is 2.
            integerDigits = targetText.substring(0, targetText.indexOf(".")).length();
            decimalDigits = targetText.substring(targetText.indexOf(".") + 1, targetText.length()).length();
            animator.setFloatValues(0f, Float.parseFloat(targetText));
        } else {
            isDecimal = false;
            int targetNum = 1;
            // A digit string beyond int range, such as 99999999999, passes the pattern but fails
            // here and is shown as it is, without animation.
            try {
                targetNum = Integer.parseInt(targetText);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                setText(targetText);
                return;
            }
            // Targets of 10 or less count for 1 second; the shorter duration stays on the animator
            // for later runs.
            if (targetNum <= 10) animator.setDuration(1000);
            animator.setIntValues(0, targetNum);
        }
        animator.start();

    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {

        StringBuilder format = new StringBuilder();
        // The pattern has the target's digit counts, so values are zero-padded: for 120 it is 000
        // and 45 shows as 045; for 12.50 it is 00.00 and 3.7 shows as 03.70.
        for (int i = 0; i < integerDigits; i++) {
            format.append("0");
        }
        for (int i = 0; i < decimalDigits; i++) {
            if (i == 0) format.append(".");
            format.append("0");
        }

        DecimalFormat decimalFormat = new DecimalFormat(format.toString());

        // The cast matches the values set in startRising: Integer after setIntValues, Float after
        // setFloatValues.
        if (!isDecimal) setText(decimalFormat.format((Integer) valueAnimator.getAnimatedValue()));
        else setText(decimalFormat.format((Float) valueAnimator.getAnimatedValue()));
    }

    //视图隐藏或显示时调用
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        // Only GONE and VISIBLE are acted on; pause and resume exist from KITKAT on, so older
        // versions cancel instead and later restart from 0.
        if (visibility == View.GONE && animator != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                animator.pause();
            } else {
                animator.cancel();
            }
        } else if (visibility == View.VISIBLE && animator != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (animator.isPaused()) {
                    animator.resume();
                } else if (!animator.isRunning() && targetText != null) {
                    startRising();
                }
            } else if (!animator.isRunning() && targetText != null) {
                startRising();
            }
        }
    }

    private boolean isInvalidNumber(String text) {
        return !Pattern.compile("[0-9]*\\.?[0-9]+").matcher(text).matches();
    }
}
