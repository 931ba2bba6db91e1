/*
 * Animates a TextView's text counting up from 0 to a target integer or float, optionally wrapped
 * in a format string. Duration and format are set fluently beforehand and read when a count
 * starts. Each new count cancels the previous animator, and updates from any animator other than
 * the current one are ignored.
 */
package com.fenralia.haofang.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Function:递增文本框
 *
 */
public class IncreaseTextView extends TextView implements ValueAnimator.AnimatorUpdateListener {

	private int duration = 300;
	/**
	 * The value 1 means an int count and 2 a float count; it chooses how onAnimationUpdate reads
	 * the animated value.
	 */
	private int valueType;
	private String format;
	private ValueAnimator animator;

	public IncreaseTextView(Context context) {
		super(context);
	}

	public IncreaseTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public IncreaseTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 动画时长，毫秒
	 */
	public IncreaseTextView setDuration(int duration) {
		this.duration = duration;
		return this;
	}

	/**
	 * 显示格式，数字以字符串代入，如 "%s万"
	 */
	public IncreaseTextView setFormat(String format) {
		this.format = format;
		return this;
	}

	/**
	 * 从 0 递增到 number 显示
	 */
	public void setIntNumber(int number) {
		cancelAnimator();
		valueType = 1;
		// Duration is read at this point, so setDuration must come before this call to affect it;
		// a negative number counts down from 0.
		animator = ValueAnimator.ofInt(0, number);
		animator.setDuration(duration);
		animator.addUpdateListener(this);
		animator.start();
	}

	/**
	 * 从 0 递增到 number 显示，保留两位小数
	 */
	public void setFloatNumber(float number) {
		cancelAnimator();
		valueType = 2;
		animator = ValueAnimator.ofFloat(0F, number);
		animator.setDuration(duration);
		animator.addUpdateListener(this);
		animator.start();
	}

	private void cancelAnimator() {
		if (animator != null) {
			// Removing the listeners before cancel keeps the old animator from writing text once a
			// new one has started.
			animator.removeAllUpdateListeners();
			animator.cancel();
			animator = null;
		}
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		if (animation != animator) {
			return;
		}
		String text = "";
		if (valueType == 1) {
			text = String.valueOf((Integer) animation.getAnimatedValue());
		} else if (valueType == 2) {
			// Rounds to two decimals: 12.3456 becomes 1234.56, rounds to 1235, then becomes 12.35.
			// String.valueOf drops trailing zeros, so 12.5 shows as 12.5, not 12.50.
			float cent = Math.round(100 * ((Float) animation.getAnimatedValue())) / 100.0F;
			text = String.valueOf(cent);
		}
		// The number is passed as a string, so the format needs a %s slot; for example "%s万" with
		// 120 gives 120万.
		if (!TextUtils.isEmpty(format)) {
			setText(String.format(format, text));
		} else {
			setText(text);
		}
	}
}
