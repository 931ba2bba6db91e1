package com.norronia.android.library.widget.wheelView.depend;

/** 
 * 主要是供wheelview需要的数据源，用来显示wheelview布局中的item
 */
public interface WheelAdapter {

	/**
	 * 获取数据源的个数，即显示的itemCount个数
	 * @return the items count
	 */
	public int getItemsCount();
	
	/** 
	 * 获取显示文本的方法，但主要是调用后在textView中显示出来的文本
	 * @return the wheel item by <code>index</code>
	 */
	public String getItem(int index);
	
	/**
	 * @return maximum length of wheel item
	 */
	public int getMaximumLength();
}
