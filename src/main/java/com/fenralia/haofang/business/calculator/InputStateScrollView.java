/*
 * A ScrollView that reports each size change to at most one listener; measuring and layout are
 * left to the superclass unchanged.
 */
package com.fenralia.haofang.business.calculator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Des:	尺寸改变时通知监听者的ScrollView
 */

public class InputStateScrollView extends ScrollView{
	
	private OnSizeChangedListener mSizeChangedListener;

	public InputStateScrollView(Context context) {
		super(context);
	}

	public InputStateScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public InputStateScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The superclass runs first; with no listener set the change is ignored.
		if(mSizeChangedListener != null)
		{
			mSizeChangedListener.onSizeChanged2(w, h, oldw, oldh);
		}
		
	}
	
	public void setOnSizeChangedListener(OnSizeChangedListener listener)
	{
		// Replaces any earlier listener; passing null stops the callbacks.
		this.mSizeChangedListener = listener;
	}

	
	public interface OnSizeChangedListener
	{
		/**
		 * Receives the new and previous width and height in pixels; the previous values are 0 the
		 * first time the view is sized.
		 */
		public void onSizeChanged2(int w, int h, int oldw, int oldh);
	}
}
