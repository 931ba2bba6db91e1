/*
 * Holds one row of letter keys. Keys are forced to the width the first row reports and placed left
 * to right with a 6 dp gap. setKeyButtonWidth stores the width and requests layout. onMeasure then
 * sizes the keys and the row, and onLayout places them using the same width and gap.
 */
package com.pingan.safekeyboardsdk.tool;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * letter键盘的正常行按键容器
 * 
 *
 */
public class LetterKeyBoardNormalLineContainer extends LinearLayout{
	
	/**
	 * 键盘按键的buttonWidth
	 */
	private int buttonWidth;
	/**
	 * 按键间隔
	 */
	private static int keyGap;
	/**
	 * 上下文
	 */
	private Context context;
	
	public LetterKeyBoardNormalLineContainer(Context context) {
		super(context);
		this.context = context;
	}
	
	public LetterKeyBoardNormalLineContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	
	/**
	 * 设置按键的buttonWidth
	 * @param btnWidth
	 */
	public void setKeyButtonWidth(int btnWidth){
		this.buttonWidth = btnWidth;
		// keyGap is static, so all rows share one value. It stays 0 until the first call and is
		// then 6 dp rounded, for example 17 px at density 2.75.
		keyGap = KeyBoardUtils.dpToPx(context, 6.0);
		requestLayout();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		//先重新设置各个按键的宽度
		if(buttonWidth != 0){
			// Each key is measured with an exact width and the row's own height spec. The row
			// width is then keys plus gaps: 10 keys of 90 px with 17 px gaps give 10*90 + 9*17 =
			// 1053.
			for (int i = 0; i < getChildCount(); i++) {
				View viewButton = getChildAt(i);
				viewButton.measure(MeasureSpec.makeMeasureSpec(buttonWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
			}
		}
		//设置大小
		setMeasuredDimension(getChildCount() * buttonWidth + (getChildCount() - 1) * keyGap, getMeasuredHeight());
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		//按键总数
		int count = getChildCount();
		//获取左边空白的宽度
		int paddingWidth = (getMeasuredWidth() - (count * buttonWidth + (count - 1) * keyGap)) / 2;
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			// Once buttonWidth is nonzero, the offset is 0 if count, buttonWidth and keyGap are
			// unchanged since onMeasure set this exact width. With a zero buttonWidth, keys keep
			// their own measured widths, so the offset is computed on zero-width keys. Example:
			// with offset 0, keys of 90 px and a 17 px gap, key i starts at 107*i.
			int itemStartX = paddingWidth + (child.getMeasuredWidth() + keyGap) * i;
			child.layout(itemStartX, 0, child.getMeasuredWidth() + itemStartX, getMeasuredHeight());
		}
	}
}
