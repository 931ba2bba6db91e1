/*
 * SeekBar that draws a label at its thumb: "不限" while untouched, or a centre value with lower and
 * upper bounds while touched. setData turns a value range, step and label span into the bar's max,
 * and drawLabel maps progress back to values. The static currentType and the instance seekIndex (0
 * price, 1 area), both set by callers, choose which static touched flag applies. Every draw while
 * touched reports the label and bounds to OnProgressChangedListener, so the listener runs on each
 * redraw.
 */
package com.fenralia.haofang.map.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.fenralia.haofang.R;

public class MapScreeningSeekBar extends SeekBar {

	private OnProgressChangedListener progressChangedListener;

	public static int currentType = 0;
	private Paint valuePaint, unitPaint;
	private String unit;

	/**
	 * contentWidth and contentHeight come from onMeasure. thumbOffset is read once at setup, and
	 * labelSpan is 2 until setData changes it.
	 */
	private int contentWidth, contentHeight, thumbOffset, step, minValue,
			maxValue, labelSpan;

	/**
	 * Static touched flags, one per type and slider, shared by every bar and the popup's
	 * listeners. Type 0 has no area flag.
	 */
	public static boolean priceTouchedType0 = false,
			areaTouchedType1 = false, priceTouchedType1 = false,
			areaTouchedType2 = false, priceTouchedType2 = false;

	public MapScreeningSeekBar(Context context) {
		super(context);
		setupFromContext(context);
	}

	public MapScreeningSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupFromContext(context);

	}

	public MapScreeningSeekBar(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		setupFromContext(context);
	}

	public void setupFromContext(Context context) {
		initPaints();
		Drawable seekBarThumb = context.getResources().getDrawable(
				R.drawable.dialog_map_slide_icon);
		this.setThumb(seekBarThumb);
		// Read after setThumb so it matches the new thumb. onMeasure later sets the bar's own
		// offset to 0, but this field keeps the value used to shift labels.
		thumbOffset = getThumbOffset();
		labelSpan = 2;
	}

	private void initPaints() {
		valuePaint = new Paint();
		valuePaint.setTextAlign(Paint.Align.CENTER);
		valuePaint.setColor(Color.parseColor("#FE7800"));
		valuePaint.setTextSize(30);
		unitPaint = new Paint();
		unitPaint.setTextAlign(Paint.Align.CENTER);
		unitPaint.setColor(Color.parseColor("#330000"));
		unitPaint.setTextSize(26);

	}

	public void setTextColor(String value, String unit) {
		// A null or empty string keeps the current colour; any other value must parse as a colour.
		if (!TextUtils.isEmpty(value))
			valuePaint.setColor(Color.parseColor(value));
		if (!TextUtils.isEmpty(unit))
			unitPaint.setColor(Color.parseColor(unit));
	}

	public void setTextSize(int valueSize, int unitSize) {
		if (valueSize > 0)
			valuePaint.setTextSize(valueSize);
		if (unitSize > 0)
			unitPaint.setTextSize(unitSize);

	}

	@Override
	public synchronized void setMax(int max) {
		super.setMax(max);
	}

	public void setData(int maxValue, int minValue, int step, String unit,
			int labelSpan) {

		// Example: (85000, 5000, 1000, span 3) gives 80000/1000 − 6 + 2 = 76.
		int max = (maxValue - minValue) / step - labelSpan * 2 + 2;
		setMax(max);
		this.step = step;
		this.unit = unit;

		this.minValue = minValue;
		this.labelSpan = labelSpan;
		this.maxValue = maxValue;
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec,
			int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		contentHeight = getHeight();
		contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		setThumbOffset(0);
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// No label is drawn for a type outside 0–2, or for a seekIndex other than 0 or 1 in types
		// 1 and 2. Type 0 ignores seekIndex.
		switch (currentType) {
		case 0:
			drawLabel(canvas, priceTouchedType0);
			break;
		case 1:
			switch (seekIndex) {
			case 0:
				drawLabel(canvas, priceTouchedType1);
				break;
			case 1:
				drawLabel(canvas, areaTouchedType1);
				break;
			}
			break;
		case 2:
			switch (seekIndex) {
			case 0:
				drawLabel(canvas, priceTouchedType2);
				break;
			case 1:
				drawLabel(canvas, areaTouchedType2);
				break;
			}
			break;

		}

	}

	private void drawLabel(Canvas canvas, boolean isTouched) {
		int value = getProgress();
		// Uses integer division of progress × width by max, so the position moves in whole pixels.
		float x = value * contentWidth / getMax() + getPaddingLeft();
		// Adds a shift that runs from +thumbOffset at progress 0 down to −thumbOffset at max.
		x += (getMax() - value) * 2 * thumbOffset / getMax() - thumbOffset;
		float y = getPaddingTop();

		int valueGap = step * labelSpan;
		// Progress 1 maps to minValue + valueGap. For type 0 (step 1000, span 3) the gap is 3000,
		// so progress 1 gives 8000 with bounds 5000 and 11000, and progress 0 gives 7000.
		int val = minValue + step * (getProgress() - 1) + valueGap;
		if (isTouched) {
			String bDeviation = (val + valueGap) + "";
			String sDeviation = (val - valueGap) + "";

			bDeviation = bDeviation + unit;
			sDeviation = sDeviation + unit;
			// A low bound under minValue becomes "<min><unit>以下" and the label shifts 25 px right,
			// so progress 0 above gives "5000元以下". At progress 76, 83000 + 3000 exceeds 85000,
			// which gives "85000元以上". A zero minValue or maxValue skips that side's check.
			if (val - valueGap < minValue && minValue > 0) {
				sDeviation = (minValue + unit) + "以下";
				x = x + 25;
			}
			if (val + valueGap > maxValue && maxValue > 0) {
				bDeviation = (maxValue + unit) + "以上";
				x = x - 25;
			}

			String tar = "";

			// An edge label is drawn alone and the bounds sent to the listener are emptied, so the
			// listener rebuilds them from the label's digits.
			if (sDeviation.contains("以下")) {
				tar = sDeviation;
				canvas.drawText(tar, x, y, valuePaint);
				bDeviation = "";
				sDeviation = "";
			} else if (bDeviation.contains("以上")) {
				tar = bDeviation;
				canvas.drawText(tar, x, y, valuePaint);
				bDeviation = "";
				sDeviation = "";
			} else {
				tar = val + unit;
				canvas.drawText(tar, x, y, valuePaint);
				canvas.drawText(bDeviation, x + thumbOffset, contentHeight
						- getPaddingBottom() / 2, unitPaint);
				canvas.drawText(sDeviation, x - thumbOffset, contentHeight
						- getPaddingBottom() / 2, unitPaint);
			}

			if (progressChangedListener != null)
				progressChangedListener.onRangeChanged(tar, sDeviation,
						bDeviation);
		} else {

			canvas.drawText("不限", x, y, valuePaint);
		}

	}

	public OnProgressChangedListener getOnProgressChangedListener() {
		return progressChangedListener;
	}

	public void setOnProgressChangedListener(
			OnProgressChangedListener progressChangedListener) {
		this.progressChangedListener = progressChangedListener;
	}

	public static interface OnProgressChangedListener {
		void onRangeChanged(String selectedText, String minText, String maxText);
	}

	public int seekIndex;

}
