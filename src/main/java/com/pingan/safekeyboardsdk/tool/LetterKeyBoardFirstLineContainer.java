/*
 * Acts as the first letter row. It measures normally, then gives the measured width of its first
 * child to every registered row, so those rows size their keys to match. Rows must be registered
 * with addLineContainer before measuring; a row not registered keeps a key width of 0.
 */
package com.pingan.safekeyboardsdk.tool;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 第一行的容纳器，知道第一个按键的宽度，以便控制其他行的位置、间隔等
 * 
 *
 */
public class LetterKeyBoardFirstLineContainer extends LinearLayout{
	
	/**
	 * 各行的按键容纳器
	 */
	private List<LetterKeyBoardNormalLineContainer> lineContainers = new ArrayList<LetterKeyBoardNormalLineContainer>();
	
	public LetterKeyBoardFirstLineContainer(Context context) {
		super(context);
	}
	
	public LetterKeyBoardFirstLineContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * 添加一行按键的容器
	 * @param lineContainer 
	 */
	public void addLineContainer(LetterKeyBoardNormalLineContainer lineContainer) {
		// Duplicates are not filtered, so a row added twice receives the width twice.
		lineContainers.add(lineContainer);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int buttonWidth = 0;
		//第一个按钮的宽度，依据这个，来布局其他行的大小和位置
		if(getChildCount() > 0){
			// With no children, 0 is passed on, which makes each row skip forcing its keys' width.
			buttonWidth = getChildAt(0).getMeasuredWidth();
		}
		for (int i = 0; i < lineContainers.size(); i++) {
			//设置第一行以外的的按键宽度
			lineContainers.get(i).setKeyButtonWidth(buttonWidth);
		}
	}
}
