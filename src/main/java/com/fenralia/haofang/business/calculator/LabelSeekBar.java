package com.fenralia.haofang.business.calculator;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenralia.haofang.R;

import java.util.Locale;

/**
 * Des:	自定义进度条
 */

@SuppressLint("NewApi")
public class LabelSeekBar extends LinearLayout implements View.OnFocusChangeListener, 
																SeekBar.OnSeekBarChangeListener{

	private TextView labelTextView;	//标签名称
	private TextView valueUnitTextView;	//数值单位
	private EditText valueEditText;	//数值
	private LinearLayout valueLayout;	//数值容器
	private TextView minTextView;	//最小显示数值
	private TextView maxTextView;	//最大显示数值
	private SeekBar seekBar;	//seekbar
	
	/**
	 * A value maps to SeekBar progress as (value - min) / step, truncated. For example, min 0, max
	 * 30 and step 0.5 give a progress max of 60, and the value 12.5 maps to progress 25.
	 */
	private float minValue = 0.0f;	//默认最小显示数值
	private float maxValue = 100.0f;	//默认最大显示数值
	private float step = 1.0f;	//默认步长
	private int progress = 0;	//当前进度
	private float currentValue = 0;	//当前值
	
	private int unitTextSize = 10;
	private int textColor = Color.BLACK;
	private int textSize = 15;
	private int valueBackground = 0;	//默认非焦点态数值背景
	private int valueFocusBackground = Color.WHITE;	//默认焦点态数值背景
	private int labelTextColor;	//标签名称颜色
	private int labelTextSize;	//标签名称大小
	private int valueTextColor;	//数值颜色
	private int valueFocusTextColor;	//聚焦时数值颜色
	private int valueTextSize;	//数值大小
	private int thumbDrawableId;	//滑动按扭背景
	private int progressDrawableId;	//进度背景
	private int valuePaddingLeft;	//数值左边内边距
	private int valuePaddingRight;	//数值右边内边距
	
	private OnLabelSeekBarChangeListener changeListener;

	
	public LabelSeekBar(Context context) {
		this(context, null);
	}

	public LabelSeekBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LabelSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setOrientation(HORIZONTAL);
		this.setGravity(Gravity.CENTER_VERTICAL);
		
		// Must run before any setter below, because the setters write to the inflated child views.
		initViews(context);
		
		Resources resources = getResources();
		
		//默认配置
		textColor = resources.getColor(R.color.default_text_focus_color);
		// Resource defaults are read first, so each styled attribute below overrides them only
		// when it is present.
		textSize = resources.getDimensionPixelSize(R.dimen.text_size_default_dimen);
		labelTextColor = resources.getColor(R.color.default_text_focus_color);
		labelTextSize = resources.getDimensionPixelSize(R.dimen.text_size_larger_dimen);
		valueTextColor = resources.getColor(R.color.default_text_focus_color);
		valueTextSize = resources.getDimensionPixelSize(R.dimen.text_size_larger_dimen);
		valueFocusTextColor = resources.getColor(R.color.default_text_focus_color);
		
		// Attributes are read by index from the LabelSeekBar styleable. The second argument is the
		// fallback used when an attribute is absent.
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LabelSeekBar);
		textColor = array.getColor(1, textColor);
		textSize = array.getDimensionPixelSize(0, textSize);
		progress = array.getInteger(2, progress);
		thumbDrawableId = array.getResourceId(4, 0);
		progressDrawableId = array.getResourceId(3, 0);
		boolean valueFocusEnable = array.getBoolean(21, true);
		minValue =  array.getFloat(5, minValue);
		maxValue = array.getFloat(6, maxValue);
		step = array.getFloat(7, step);
		labelTextColor = array.getColor(13, labelTextColor);
		labelTextSize = array.getDimensionPixelSize(14, labelTextSize);
		valueTextColor = array.getColor(17, valueTextColor);
		valueTextSize = array.getDimensionPixelSize(16, valueTextSize);
		valueFocusTextColor = array.getColor(18, valueFocusTextColor);
		valueBackground = array.getColor(19, valueBackground);
		valueFocusBackground = array.getColor(20, valueFocusBackground);
		unitTextSize = array.getDimensionPixelSize(11, unitTextSize);
		valuePaddingLeft = array.getDimensionPixelSize(8, valuePaddingLeft);
		valuePaddingRight = array.getDimensionPixelSize(9, valuePaddingRight);
		String label = array.getString(12);
		String valueUnit = array.getString(15);
		array.recycle();	//回收资源
		
		setTextColor(textColor);
		// Attribute sizes are in pixels, hence COMPLEX_UNIT_PX instead of the one-argument
		// setters, which take sp.
		setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		setLabelTextColor(labelTextColor);
		setLabelTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
		setLabelText(label);
		setValueTextColor(valueTextColor);
		setValueBackground(valueBackground);
		setValueUnitText(valueUnit);
		
		valueEditText.setFocusable(valueFocusEnable);
		valueEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only editor action id 6 hides the keyboard and drops focus. Dropping focus runs
				// onFocusChange, which reports the typed value. Returning false keeps the default
				// handling.
				if(actionId == 6){
					hideKeyboard(valueEditText);	//隐藏输入法
					valueEditText.clearFocus();	//使EditText没有焦点
				}
				return false;
			}
		});
		
		// An id of 0 means no attribute was given, and the SeekBar keeps its own thumb.
		if(thumbDrawableId != 0){
			Drawable thumbDrawable = getResources().getDrawable(thumbDrawableId);
			seekBar.setThumb(thumbDrawable);
		}
		
		int thumbOffset = seekBar.getThumbOffset() / 4;
		if(progressDrawableId != 0){
			Drawable progressDrawable = getResources().getDrawable(progressDrawableId);
			seekBar.setProgressDrawable(progressDrawable);
		}
		LinearLayout.LayoutParams seekBarLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 
																			ViewGroup.LayoutParams.WRAP_CONTENT);
		seekBarLp.weight = 1;
		seekBar.setThumbOffset(0);	//去掉Thumb的默认偏移
		seekBar.setLayoutParams(seekBarLp);
		
		int styledProgress = progress;
		setSeekBarAttr(minValue, maxValue, step);
		seekBar.setProgress(styledProgress);
		progress = seekBar.getProgress();
		currentValue = minValue + progress * step;
		setValueText(currentValue);
	}
	
	/** 
	* @Title: hideKeyboard
	* @Description: 隐藏软键盘
	* @param @param v     
	* @throws
	 */
	private void hideKeyboard(View v){
		InputMethodManager inputMgr = (InputMethodManager) getContext().getSystemService(Service.INPUT_METHOD_SERVICE);
	    if(inputMgr != null){
	    	// Focus is cleared only when the input manager is available.
	    	inputMgr.hideSoftInputFromWindow(v.getWindowToken(), 0);
	    	v.clearFocus();
	    }
	}
	
	/** 
	* @Title: initViews
	* @Description: 初始化视图
	* @param @param context     
	* @throws
	 */
	private void initViews(Context context){
		
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.layout_calculator_seekbar, null);
		addView(view);
		
		labelTextView = (TextView) view.findViewById(R.id.seek_bar_label_tv);
		valueUnitTextView = (TextView) view.findViewById(R.id.seek_bar_current_value_unit_tv);
		valueEditText = (EditText) view.findViewById(R.id.seek_bar_current_value_edit_text);
		// Being focusable in touch mode lets a tap place the cursor in the field. The focus
		// listener drives the colours and the value reporting.
		valueEditText.setFocusableInTouchMode(true);
		valueEditText.setOnFocusChangeListener(this);	//监听焦点的改变
		valueEditText.clearFocus();
		valueLayout = (LinearLayout) view.findViewById(R.id.seek_bar_current_value_layout);
		minTextView = (TextView) view.findViewById(R.id.seek_bar_min_tv);
		maxTextView = (TextView) view.findViewById(R.id.seek_bar_max_tv);
		seekBar = (SeekBar) view.findViewById(R.id.seek_bar);
		seekBar.setOnSeekBarChangeListener(this);

	}
	
	/** 
	* @Title: formatValue
	* @Description: 将float为数值化为正确的显示
	* @param @param value
	* @param @return     
	* @throws
	 */
	private String formatValue(float value) {
		long  round = Math.round(value);
		// Whole values show without decimals; others show one decimal with a dot separator. For
		// example, 3.0 gives "3" and 4.5 gives "4.5".
		return  round != value ? String.format(Locale.US, "%.1f", value) : String.valueOf((int)value);
	}
	
	/** 
	* @Title: setIntervalIsVisibile
	* @Description: 设置起始和结束值的可视效果
	* @param @param visible     
	* @throws
	 */
	public void setIntervalIsVisibile(boolean visible){
		if(visible){
			minTextView.setVisibility(View.VISIBLE);
			maxTextView.setVisibility(View.VISIBLE);
		}else{
			minTextView.setVisibility(View.GONE);
			maxTextView.setVisibility(View.GONE);
		}
	}
	
	/** 
	* @Title: setOnLabelSeekBarChangeListener
	* @Description: 设置监听
	* @param @param lsn     
	* @throws
	 */
	public void setOnLabelSeekBarChangeListener(OnLabelSeekBarChangeListener lsn) {
		this.changeListener = lsn;
	}
	
	/** 
	* @Title: setSeekBarAttr
	* @Description: 设置SeekBar的三个重要属性
	* @param @param min
	* @param @param max
	* @param @param step     
	* @throws
	 */
	public void setSeekBarAttr(float min, float max, float step){
		setSeekBarAttr(min, max, step, Math.max(min, Math.min(0.0f, max)));
	}

	/** 
	 * @Title: setSeekBarAttr
	 * @Description: 设置SeekBar的三个重要属性及当前值
	 * @param @param min
	 * @param @param max
	 * @param @param step
	 * @param @param currentValue     
	 * @throws
	 */
	public void setSeekBarAttr(float min, float max, float step, float currentValue){
		this.minValue = min;
		this.maxValue = max;
		this.step = step;
		
		// The min and max labels refresh only while visible. Labels shown later through
		// setIntervalIsVisibile keep their previous text.
		if(minTextView.getVisibility() == View.VISIBLE){
			minTextView.setText(formatValue(min));
		}
		if(maxTextView.getVisibility() == View.VISIBLE){
			maxTextView.setText(formatValue(max));
		}
		// A truncated count of steps. For example, min 0, max 30 and step 0.5 give 60.
		seekBar.setMax((int) ((maxValue - minValue) / step));
		setCurrentValue(currentValue);
	}
	

	/** 
	* @Title: getMax
	* @Description: 获得进度条的最大值
	* @param @return     
	* @throws
	 */
	public float getMax(){
		// Returns the value maximum, not the SeekBar's progress max.
		return maxValue;
	}
	
	/** 
	* @Title: setLabelText
	* @Description: 设置标签文本
	* @param @param text     
	* @throws
	 */
	public void setLabelText(String text){
		labelTextView.setText(text);
	}

	/** 
	* @Title: setLabelTextColor
	* @Description: 设置标签文字颜色
	* @param @param color     
	* @throws
	 */
	public void setLabelTextColor(int color){
		this.labelTextColor = color;
		labelTextView.setTextColor(labelTextColor);
	}
	
	/** 
	* @Title: setLabelTextSize
	* @Description: 设置标签文字大小
	* @param @param size     
	* @throws
	 */
	public void setLabelTextSize(int size){
		this.labelTextSize = size;
		// The one-argument TextView setter treats size as sp. The constructor uses the pixel
		// overload instead.
		labelTextView.setTextSize(size);
	}
	
	/** 
	* @Title: setLabelTextSize
	* @Description: 设置标签文字大小
	* @param @param unit
	* @param @param size     
	* @throws
	 */
	public void setLabelTextSize(int unit, int size){
		this.labelTextSize = size;
		labelTextView.setTextSize(unit, size);
	}
	
	/** 
	* @Title: setValueUnitText
	* @Description: 设置进度条当前值单位显示文本
	* @param @param text     
	* @throws
	 */
	public void setValueUnitText(String text){
		valueUnitTextView.setText(text);
	}
	
	/** 
	* @Title: setValueTextColor
	* @Description: 设置数值文字颜色
	* @param @param color     
	* @throws
	 */
	public void setValueTextColor(int color){
		this.valueTextColor = color;
		valueEditText.setTextColor(color);
		valueUnitTextView.setTextColor(color);
	}
	
	/** 
	* @Title: setValueFocusTextColor
	* @Description: 设置输入框聚焦时数值文字颜色
	* @param @param color     
	* @throws
	 */
	public void setValueFocusTextColor(int color){
		this.valueFocusTextColor = color;
		// Sets the same views as setValueTextColor. The two differ only in which stored colour
		// they update.
		valueEditText.setTextColor(color);
		valueUnitTextView.setTextColor(color);
	}
	
	/** 
	* @Title: setValueBackground
	* @Description: 设置输入框的背景
	* @param @param background     
	* @throws
	 */
	public void setValueBackground(int background){
		this.valueBackground = background;
		valueLayout.setBackgroundColor(background);
	}
	
	/** 
	* @Title: setValueFocusBackground
	* @Description: 设置输入框聚焦时背景
	* @param @param background     
	* @throws
	 */
	public void setValueFocusBackground(int background){
		this.valueFocusBackground = background;
		valueLayout.setBackgroundColor(background);
	}
	
	/**
	 * 设置value文本内容
	 * @param value
	 */
	public void setValueText(float value){
		valueEditText.setText(formatValue(value));
	}
	
	public void setTextColor(int color){
		this.textColor = color;
		minTextView.setTextColor(textColor);
		maxTextView.setTextColor(textColor);
	}
	
	/**
	 * 设置字体大小
	 * @param size
	 */
	public void setTextSize(int size){
		this.textSize = size;
		minTextView.setTextSize(size);
		maxTextView.setTextSize(size);
	}
	
	
	/**
	 * 设置字体大小
	 * @param unit
	 * @param size
	 */
	public void setTextSize(int unit, int size){
		this.textSize = size;
		minTextView.setTextSize(unit, size);
		maxTextView.setTextSize(unit, size);
	}

	/**
	 * 设置当前值
	 * @param currentValue
	 */
	public void setCurrentValue(float currentValue){
		// Throws a RuntimeException when the value lies outside [minValue, maxValue]. Both ends
		// are allowed.
		if(currentValue < minValue || currentValue > maxValue){
			throw new RuntimeException("value must less than min and more than max!");
		}
		this.currentValue = currentValue;
		// Truncates to a whole step. For example, min 0, step 0.5 and value 12.3 give progress 24.
		this.progress = (int) ((this.currentValue - minValue) / step);
		
		valueEditText.setText(formatValue(this.currentValue));
		// If the progress changes and a listener is set, onProgressChanged rewrites currentValue
		// and the text to the step value and reports it. In the example above that value is 12.0,
		// shown as "12".
		seekBar.setProgress(progress);
	}
	
	/** 
	* @Title: clearFocus
	* @Description: 取消焦点
	* @param      
	* @throws
	 */
	@Override
	public void clearFocus(){
		// Only the value field loses focus; the ViewGroup's own clearFocus is not called.
		valueEditText.clearFocus();
	}
	
	/**
	 * 设置可否编辑
	 * @param focusable
	 */
	public void setValueFocus(boolean focusable){
		valueEditText.setFocusable(focusable);
	}
	
	/* (非 Javadoc) 
	* <p>Title: onProgressChanged</p> 
	* <p>Description: SeekBar滑动改变</p> 
	* @param seekBar
	* @param progress
	* @param fromUser 
	* @see android.widget.SeekBar.OnSeekBarChangeListener#onProgressChanged(android.widget.SeekBar, int, boolean)
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		
		// Clearing focus first lets onFocusChange report any typed value before the slider value
		// overwrites the text.
		valueEditText.clearFocus();
		
		// fromUser is ignored, so progress set in code is reported too. The fields and text are
		// updated only when a listener is set.
		if(changeListener != null){
			this.progress = progress;
			// For example, min 1, step 0.5 and progress 4 give 3.0.
			this.currentValue = minValue + progress * step;
			
			valueEditText.setText(formatValue(this.currentValue));
			
			changeListener.onValueChanged(this, seekBar, currentValue, progress);
		}

	}

	/* (非 Javadoc) 
	* <p>Title: onStartTrackingTouch</p> 
	* <p>Description: SeekBar触碰开始</p> 
	* @param seekBar 
	* @see android.widget.SeekBar.OnSeekBarChangeListener#onStartTrackingTouch(android.widget.SeekBar)
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	/* (非 Javadoc) 
	* <p>Title: onStopTrackingTouch</p> 
	* <p>Description: SeekBar触碰结束</p> 
	* @param seekBar 
	* @see android.widget.SeekBar.OnSeekBarChangeListener#onStopTrackingTouch(android.widget.SeekBar)
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}

	/* (非 Javadoc) 
	* <p>Title: onFocusChange</p> 
	* <p>Description: 输入框焦点改变</p> 
	* @param v
	* @param hasFocus 
	* @see android.view.View.OnFocusChangeListener#onFocusChange(android.view.View, boolean)
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		
		String text = valueEditText.getText().toString();
		
		if(hasFocus){
			setValueFocusTextColor(valueFocusTextColor);
			setValueFocusBackground(valueFocusBackground);
			// Puts the cursor after the existing text.
			valueEditText.setSelection(text.length());
		}else{
			setValueTextColor(valueTextColor);
			setValueBackground(valueBackground);
		}
		
			// Runs both when gaining and when losing focus. Empty text counts as 0, and the
			// listener hears only values that differ from currentValue.
			float value = 0.0f;
			if(!TextUtils.isEmpty(text)){
				try {
					value = Float.valueOf(text);
				} catch (NumberFormatException e) {
					value = currentValue;
				}
			}
			if(value != currentValue && changeListener != null){
				changeListener.onValueEntered(value);
			}
		
	}
	
	/**
	 * onValueChanged reports slider progress. onValueEntered reports a value read from the text
	 * field; that value is not applied to the bar here.
	 */
	public static interface OnLabelSeekBarChangeListener{
	    
	    void onValueChanged(LabelSeekBar labelSeekBar, SeekBar seekBar, float value, int progress);
		void onValueEntered(float value);
	}
}
