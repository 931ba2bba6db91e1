/*
 * Draws a vertical strip of letters in equal-height slots and turns touches on it into
 * letter-change callbacks. A touch's height picks a slot, which becomes the highlight only if the
 * attached AlphaIndexer has that section, and the listener gets the slot, its letter and a status.
 * Until an indexer is attached, touches only clear the pressed state; attaching one also replaces
 * the letters with its own.
 */
package com.fenralia.haofang.widget.indexablelistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class IndexableSideBarView extends View {
	// 触摸事件
	private OnTouchingLetterChangedListener listener;
	private AlphaIndexer alphaIndexer;
	// 26个字母+#
	String letters = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	// 选中
	int selectedIndex = -1;
	Paint paint = new Paint();
	boolean pressed = false;
	
	public IndexableSideBarView(Context context) {
		super(context);
	}
	
	public IndexableSideBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public IndexableSideBarView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * 重写这个方法
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 获取焦点改变背景颜色.
		if (pressed) {
			canvas.drawColor(Color.parseColor("#40000000"));
		}
		// 获取高和宽
		int height = getHeight();
		int width = getWidth();
		// 获取每一个字母的高度
		int singleHeight = height / letters.length();
		
		for (int i = 0; i < letters.length(); i++) {
			paint.setColor(Color.BLACK);
			// 设置字体
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setTextSize(dp2px(getContext(), 10));
			paint.setAntiAlias(true);
			if (i == selectedIndex) {
				paint.setColor(Color.parseColor("#FFFF0000"));
				paint.setFakeBoldText(true);
			}
			
			// x坐标等于中间-字符串宽度的一半.
			float xPos = width / 2
					- paint.measureText(String.valueOf(letters.charAt(i))) / 2;
			// Centers the text's ascent-to-descent height in its slot; ascent is negative, so
			// subtracting it below moves the baseline down into the slot.
			float yPos = (singleHeight - (paint.descent() - paint.ascent()))
					/ 2;
			canvas.drawText(String.valueOf(letters.charAt(i)), xPos, singleHeight
					* i + yPos - paint.ascent(), paint);
			paint.reset();// 重置画笔
		}
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float y = event.getY();
		final OnTouchingLetterChangedListener listener = this.listener;
		// Maps height to a slot: at 540 px tall and 27 letters, y = 45 gives 2.25, slot 2.
		int i = (int)(y / getHeight() * letters.length());
		
		// Outside the strip the last selection is kept; with none, the index is clamped to the
		// first or last slot.
		if((i<0 && selectedIndex >=0) || (i >= letters.length() && selectedIndex >=0))
			i=selectedIndex;
		else if(i<0 && selectedIndex<0)
			i = 0;
		else if(i >= letters.length() && selectedIndex<0){
			i = letters.length()-1;
		}
		
		if(alphaIndexer == null){
			Log.e(getClass().getSimpleName(), "IndexableLayout setAlphaIndexer()必须被调用");
			clearPressed();
			return true;
		}

		// The listener below still gets i even when the highlight stays put.
		if(alphaIndexer.hasSection(i)){
			selectedIndex = i;
		}
		
		switch (action) {
		// Status codes passed are 0 for down, 2 for move and 1 for up; cancel only clears the
		// pressed look.
		case MotionEvent.ACTION_DOWN:
			pressed = true;
			invalidate();
			if (listener != null) {
				listener.onTouchingLetterChanged(i,String.valueOf(letters.charAt(i)),0);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			invalidate();
			if (listener != null) {
				listener.onTouchingLetterChanged(i,String.valueOf(letters.charAt(i)),2);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			clearPressed();
			break;
		case MotionEvent.ACTION_UP:
			pressed = false;
			invalidate();
			if (listener != null) {
				listener.onTouchingLetterChanged(i,String.valueOf(letters.charAt(i)),1);
			}
			break;
		}
		
		// Every event is consumed, and because the base dispatch is not called, onTouchEvent below
		// is not reached through this path.
		return true;
	}

	private void clearPressed() {
		pressed = false;
		invalidate();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
	
	/**
	 * 点击事件接口
	 */
	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(int position, String key, int status);
	}
	
	/**
	 * 设置onTouchingLetterChangedListener事件
	 *
	 * @param listener
	 */
	public void setOnTouchingLetterChangedListener(
			OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}
	
	public static int dp2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adds 0.5 before truncating to round: 10 dp at density 2.75 gives 28 px.
		return (int) (dpValue * scale + 0.5f);
	}

	public AlphaIndexer getAlphaIndexer() {
		return alphaIndexer;
	}

	public void setAlphaIndexer(AlphaIndexer alphaIndexer) {
		this.alphaIndexer = alphaIndexer;
		letters = alphaIndexer.getLetters();
		invalidate();
	}
}
