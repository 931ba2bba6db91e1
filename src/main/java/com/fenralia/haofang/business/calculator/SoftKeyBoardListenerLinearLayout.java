/*
 * A LinearLayout that guesses whether the soft keyboard is up by comparing the height offered in
 * each measure pass with the tallest laid-out height it has had so far. It reports the guess to a
 * single listener set through setKbListener.
 */
package com.fenralia.haofang.business.calculator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.norronia.android.library.util.DevUtil;

public class SoftKeyBoardListenerLinearLayout extends LinearLayout {

	/**
	 * Only one listener is kept; setting another replaces it, and null stops the callbacks.
	 */
	private SoftKBListener listener;
	
	/**
	 * Largest laid-out height seen. It only grows, so after a change to a shorter layout, such as
	 * rotating to landscape, the view keeps reporting the keyboard as shown.
	 */
	private int maxHeight = 0;

	public SoftKeyBoardListenerLinearLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public SoftKeyBoardListenerLinearLayout(Context context,
			AttributeSet attrs) {
		super(context, attrs);
	}
	
	public SoftKeyBoardListenerLinearLayout(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);  

        // getHeight is the size from the previous layout, so the first pass sees 0. For example,
        // with a maximum of 1800 an offered 1100 reports shown, and an offered 1800 reports
        // hidden.
        maxHeight = Math.max(maxHeight, getHeight());
     // 对于一个Activity的根View，获取其可使用的高度，与之前高度进行比较，就能判断HOME键盘是否或者隐藏了
      	if (listener != null) {
      		// Fires on every measure pass, so the listener can get repeated calls for the same
      		// state.
      		if (maxHeight > height) {
          		listener.onKeyboardShown();
          		DevUtil.v("dale", "Keyboard is shown");
          	} else {
          		listener.onKeyboardHidden();
          		DevUtil.v("dale", "Keyboard is hidden");
          	}
      	} 
		
      	super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	public void setKbListener(SoftKBListener listener) {
		this.listener = listener;
	}
	
	public interface SoftKBListener {
		public void onKeyboardShown();
		public void onKeyboardHidden();
	}

}
