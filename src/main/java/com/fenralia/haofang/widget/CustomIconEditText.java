/*
 * Builds a single-line input row from three children created in code: a left TextView label, an
 * EditText that takes the remaining width, and a right TextView that appears only while the field
 * holds text. Styling comes from IconEditView attributes, read once in initAttributes, and most
 * public setters pass straight through to one of the children. A text watcher wrapped around the
 * EditText toggles the right view and then forwards every callback to the caller's watcher. When
 * underlined is set, onDraw replaces the background with a bottom line and short end ticks drawn
 * with the shared paint.
 */
package com.fenralia.haofang.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norronia.android.library.util.DensityUtil;
import com.norronia.android.library.util.DevUtil;
import com.fenralia.haofang.R;

@SuppressLint("NewApi")
public class CustomIconEditText extends LinearLayout {
	
	 /**
	  * Caller's watcher; the internal watcher reads this field at each callback, so it may be set
	  * or replaced at any time after construction.
	  */
	 private TextWatcher watcher;
	 private Context context;
	 private TextView leftIcon;
	 private EditText edit;
	 private TextView rightIcon;
	 /**
	  * Mode.DELETE is the only value; it decides whether afterTextChanged shows the right view for
	  * non-empty text.
	  */
	 private Mode mode = Mode.DELETE;
	 private static final Paint.Style strokeStyle = Paint.Style.STROKE;
	 private Paint paint;
	 private int paintColor;
	 /**
	  * Stroke width in dp; onDraw converts it to pixels on each draw.
	  */
	 private int paintWidth;
	 /**
	  * Chooses between the drawn underline and the background the row was inflated with.
	  */
	 private boolean underlined = false;
	 
	public enum Mode{
		DELETE;
	}
	

	public CustomIconEditText(Context context) {
		super(context);
		initAttributes(context, null, 0);
	}
	
	public CustomIconEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs, 0);
	}
	
	public CustomIconEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs, defStyle);
	}
	
	/**
	 * All three constructors route here, so the children are created once per instance, in left,
	 * edit, right order.
	 */
	private void initAttributes(Context context, AttributeSet attrs, int defStyle){
		this.context = context;
		// Attributes are read by position in the IconEditView styleable array, so each numeric
		// index must follow that array's order; missing dimensions default to 18 pixels and
		// missing colours to gray.
		TypedArray array=context.obtainStyledAttributes(attrs, R.styleable.IconEditView);
        final int inputType = array.getInteger(0, EditorInfo.TYPE_CLASS_TEXT);
        float rightIconSize = array.getDimension(13, 18f);
        float leftIconSize = array.getDimension(8, 18f);
        int leftIconColor = array.getColor(7, Color.GRAY);
        int rightIconColor = array.getColor(12, Color.GRAY);
        float editSize = array.getDimension(1, 18f);
        int editColor = array.getColor(6, Color.GRAY);
        int editHintColor = array.getColor(4, Color.GRAY);
        int paintColor = array.getColor(11, Color.GRAY);
        final String editHint = array.getString(3);
        underlined = array.getBoolean(2, false);
        float editPaddingLeft = array.getDimension(14, 5);
        String leftText = array.getString(9);
        // Zero means no length filter; any other value caps the input length, e.g. 11 lets at most
        // 11 characters in.
        int limit = array.getInt(10, 0);
        // Background from inflation; the non-underlined branch sets it again so the row keeps it.
        Drawable editBackground = getBackground();
        array.recycle();
        if (underlined)
        {
        	setBackgroundColor(Color.TRANSPARENT);
        	// Five pixels of bottom padding leave room under the children for the line drawn in
        	// onDraw.
        	setPadding(0, 0, 0, 5);
        } else {
		    // setBackground needs Jelly Bean; older versions use the deprecated call.
		    if (DevUtil.hasJellyBean()) {
		    	setBackground(editBackground);
		    } else {
		    	setBackgroundDrawable(editBackground);
		    }
        }
        
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        paintWidth = 1;
        this.paintColor = paintColor;
        paint = new Paint();
        // Colour and width are applied in onDraw, so setPaintColor and setPaintWidth take effect
        // on the next draw.
        paint.setStyle(strokeStyle);
        
        
        leftIcon = new TextView(context);
        leftIcon.setTextColor(leftIconColor);
        // Attribute sizes are already pixels, hence COMPLEX_UNIT_PX rather than the default sp.
        leftIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftIconSize);
        leftIcon.setPadding(5, 0, 0, 0);
        leftIcon.setText(leftText);
        leftIcon.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams leftIconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(leftIcon,leftIconParams);
        
        edit = new EditText(context);
        if (limit != 0)
        {
        	edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(limit)});
        }
        edit.setInputType(inputType);
        edit.setHint(editHint);
        edit.setHintTextColor(editHintColor);
        edit.setTextColor(editColor);
        edit.setSingleLine();
        edit.setTextSize(TypedValue.COMPLEX_UNIT_PX, editSize);
        edit.setBackgroundColor(Color.TRANSPARENT);
        edit.setPadding((int)editPaddingLeft, 0, 0, 0);
        edit.setGravity(Gravity.CENTER_VERTICAL);
        // Must run after edit is created, since the watcher attaches to it.
        addTextWatcher();
        // Zero width with weight 1 lets the field take all the space the two side views leave.
        LayoutParams editParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        editParams.weight = 1;
        addView(edit,editParams);
        
        rightIcon = new TextView(context);
        rightIcon.setTextColor(rightIconColor);
        rightIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightIconSize);
        rightIcon.setPadding(5, 0, 5, 0);
        // INVISIBLE rather than GONE keeps its width reserved, so the field does not resize when
        // the view appears.
        rightIcon.setVisibility(INVISIBLE);
        rightIcon.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams rightIconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(rightIcon,rightIconParams);
                          
	}
	
	private void addTextWatcher(){
		edit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if( watcher != null ){  
					   watcher.onTextChanged( s, start, before, count );  
					  }  				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				if( watcher != null ){  
					   watcher.beforeTextChanged( s, start, count, after );  
					  }  
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// The right view is updated before the caller's watcher runs, so that watcher
				// already sees the new visibility.
				if (mode == Mode.DELETE) {
					if (TextUtils.isEmpty(s.toString())) {
						rightIcon.setVisibility(INVISIBLE);
					} else {
						rightIcon.setVisibility(VISIBLE);
					}
				}

				if (watcher != null) {
					watcher.afterTextChanged(s);
				}
			}
		});
	}
	
	public void setMode(Mode mode){
		this.mode = mode;
	}
	
	public EditText getEditext(){
		return edit;
	}
	
	public void setImeOptions(int imeOptions){
		edit.setImeOptions(imeOptions);
	}
	
	public void setRequestFocus(boolean set) {
		if (set) {
			edit.requestFocus();
		}
	}
	
	public void setTextColor(int color) {
		edit.setTextColor(color);
	}
	
	public void setHintTextColor(int color) {
		edit.setHintTextColor(color);
	}
	
	/**
	 * Without a unit, TextView treats the size as sp.
	 */
	public void setTextSize(float size) {
		edit.setTextSize(size);
	}
	
	public void setTextSize(int unit, float size) {
		edit.setTextSize(unit, size);
	}
	
	public void setHint(CharSequence hint) {
		edit.setHint(hint);
	}
	
	public void setInputType(int type) {
		edit.setInputType(type);
	}
	
	public TextView getLeftIcon()
	{
		return leftIcon;
	}
	
	public TextView getRightIcon()
	{
		return rightIcon;
	}
	
	public void setLeftIconSize(float size)
	{
		leftIcon.setTextSize(size);
	}
	
	public void setLeftIconSize(int unit, float size)
	{
		leftIcon.setTextSize(unit, size);
	}
	
	public void setLeftText(CharSequence text)
	{
		leftIcon.setText(text);
	}
	
	public void setLeftIconColor(int color)
	{
		leftIcon.setTextColor(color);
	}
	
	public void setLeftIconPadding(int left, int top, int right, int bottom)
	{
		leftIcon.setPadding(left, top, right, bottom);
	}
	
	public void setRightIconSize(float size)
	{
		rightIcon.setTextSize(size);
	}
	
	public void setRightIconSize(int unit, float size)
	{
		rightIcon.setTextSize(unit, size);
	}
	
	public void setRightIconColor(int color)
	{
		rightIcon.setTextColor(color);
	}
	
	public void setRightIconPadding(int left, int top, int right, int bottom)
	{
		rightIcon.setPadding(left, top, right, bottom);
	}
	
	public void setPaintColor(int color)
	{
		this.paintColor = color;
	}
	
	public void setPaintStyle(Paint.Style style)
	{
		paint.setStyle(style);
	}
	
	public void setPaintWidth(int paintWidth)
	{
		this.paintWidth = paintWidth;
	}
	
	public String getText()
	{
		return edit.getText().toString();
	}
	
	public void setText(CharSequence text) {
		edit.setText(text);
	}
	
	public void setTextWatcher(TextWatcher watcher){  
		this.watcher = watcher;
	}
	
	public void setError(CharSequence error) {
		edit.setError(error);
	}
	
	/**
	 * This and setRightIconOnClickListener set the same listener on the right view, so the last
	 * call wins.
	 */
	public void setOnRightIconClickListener(OnClickListener listener)
	{
		rightIcon.setOnClickListener(listener);
	}
	
	public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
		edit.setOnEditorActionListener(listener);
	}
	
	public void setRightIconOnClickListener(OnClickListener listener)
	{
		rightIcon.setOnClickListener(listener);
	}
	
	public void setRightIconOnTouchListener(OnTouchListener listener)
	{
		rightIcon.setOnTouchListener(listener);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// A row without the underline draws only what the superclass draws.
		if (!underlined)
			return;
		
		paint.setColor(paintColor);
		paint.setStrokeWidth(DensityUtil.dip2px(context, paintWidth));
		int w = getWidth();
		int h = getHeight();
		int scrollX = getScrollX();
		int scrollY = getScrollY();
		
        // Positive scroll offsets push the right end and the bottom edge out, e.g. width 300 with
        // scrollX 20 draws the bottom line to x 320.
        if (scrollX > 0)
        {
            w += scrollX;
        }
        if (scrollY > 0)
        {
            h += scrollY;
        }
        
		// d moves the lines inward by half the stroke width, so the bottom line and right tick sit
		// inside the view rather than half past its edge.
		int d = (int)Math.ceil(Math.ceil((DensityUtil.dip2px(context, paintWidth) / 2)) / 1);
		canvas.drawLine(0, h - d, w, h - d, paint); // 底线
		// End ticks are 10 pixels tall, so views shorter than that get only the bottom line; with
		// h 48 the ticks run from y 38 to 48.
		if (h < 10) {
			return;
		} else {
			canvas.drawLine(w-d, h-10, w-d, h, paint); // 右纵线
			canvas.drawLine(0, h-10, 0, h, paint); // 左纵线
		}
	}

}
