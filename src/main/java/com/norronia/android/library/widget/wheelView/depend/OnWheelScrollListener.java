package com.norronia.android.library.widget.wheelView.depend;

/**
 * Wheel scrolled listener interface.
 * <p>The onScrollingStarted() and onScrollingFinished() method is
 * called when the respective changing state is occurred:
 * <li> Wheel scrolling is started
 * <li> Wheel scrolling is finished
 */
public interface OnWheelScrollListener {

	/**
	 * 滚动中
	 * Callback method to be invoked when scrolling is started.
	 * @param wheel the wheel view
	 */
	void onScrollingStarted(WheelView wheel);
	
	/**
	 * 滚动结束
	 * Callback method to be invoked when scrolling is finished.
	 * @param wheel the wheel view 
	 */
	void onScrollingFinished(WheelView wheel);
}
